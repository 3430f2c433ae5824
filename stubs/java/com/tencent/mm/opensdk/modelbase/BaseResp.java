// Stand-in for the WeChat open SDK (it reaches only the WeChat app, not here): WeChat's answer to a request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
    }

    /** ErrCode.ERR_OK when WeChat carried the request out. */
    public int errCode;
    /** The transaction of the request this answers. */
    public String transaction;

    /** The kind of request answered: 1 sign-in (SendAuth), 2 share (SendMessageToWX). */
    public abstract int getType();
}
