// Stand-in for the WeChat open SDK (it reaches only the WeChat app, not here): a link to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {

    public String webpageUrl;
}
