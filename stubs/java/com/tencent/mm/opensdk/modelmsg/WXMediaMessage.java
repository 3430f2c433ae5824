// Stand-in for the WeChat open SDK (it reaches only the WeChat app, not here): the message a share sends.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    public String title;
    public String description;
    /** A small picture shown with the message, as encoded image bytes. */
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
