// Stand-in for the WeChat open SDK (it reaches only the WeChat app, not here): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    /** The caller's id for this request; WeChat hands it back in the answer. */
    public String transaction;

    /** The kind of request: 1 sign-in (SendAuth), 2 share (SendMessageToWX). */
    public abstract int getType();
}
