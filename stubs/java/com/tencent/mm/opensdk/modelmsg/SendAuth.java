// Stand-in for the WeChat open SDK (it reaches only the WeChat app, not here): sign-in with WeChat.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    public static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {
        /** The one-time code to trade for an access token; null when the sign-in failed. */
        public String code;
        /** The state of the request, handed back. */
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
