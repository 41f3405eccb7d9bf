/*
 * Sends text or a local image to WeChat through the Tencent open SDK. The public methods wrap
 * their content in a WXMediaMessage, and send puts that message into a SendMessageToWX.Req with
 * the caller's scene. The result is whatever IWXAPI.sendReq returns.
 */
package com.QuataLia;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeiXin {
    public static boolean sendText(IWXAPI api, int scene, String text)
    {
        return send(api, scene, new WXMediaMessage(new WXTextObject(text)));
    }

    public static boolean sendImage(IWXAPI api, int scene, String imagepath)
    {
        WXImageObject image = new WXImageObject();
        // The image is passed by file path and is not loaded into memory here.
        image.setImagePath(imagepath);
        return send(api, scene, new WXMediaMessage(image));
    }

    private static boolean send(IWXAPI api, int scene, WXMediaMessage msg)
    {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = scene;
        // There is no retry or fallback, so a false from sendReq goes straight to the caller.
        return api.sendReq(req);
    }
}
