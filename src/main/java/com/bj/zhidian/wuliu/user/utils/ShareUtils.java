package com.bj.zhidian.wuliu.user.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shares links and mini-program pages to WeChat through the WeChat open SDK. A thumbnail given
 * as an image url is fetched off the main thread first; the message is then sent from the main
 * thread, without a thumbnail if the image could not be had.
 */
public class ShareUtils {

    /**
     * Shares a web page. scene is SendMessageToWX.Req.WXSceneSession (0, a chat) or
     * WXSceneTimeline (1, Moments); thumbUrl may be empty for no thumbnail.
     */
    public static void shareUrlToWx(final Context context, final IWXAPI api, final String url,
                                    final String title, final String description,
                                    final String thumbUrl, final int scene) {
        // Without WeChat nothing is fetched or sent; the user only gets a toast.
        if (!wxInstalled(context, api)) {
            return;
        }
        // The thumbnail is 150 x 150 and must fit the SDK's web page thumbnail byte limit.
        withThumb(thumbUrl, 150, 150, WXMediaMessage.THUMB_LENGTH_LIMIT, new ThumbReady() {
            @Override
            public void send(byte[] thumb) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                msg.thumbData = thumb;
                sendReq(api, "webpage", msg, scene);
            }
        });
    }

    /**
     * Shares a page of a WeChat mini program to a chat. url is the web page that older WeChat
     * versions open instead; userName is the mini program's id, path the page in it, and
     * thumbUrl the cover image (may be empty).
     */
    public static void shareMiniProgramToWx(final Context context, final IWXAPI api, final String url,
                                            final String title, final String description,
                                            final String userName, final String path,
                                            final String thumbUrl) {
        if (!wxInstalled(context, api)) {
            return;
        }
        // Mini-program covers are 500 x 400 and have their own SDK byte limit.
        withThumb(thumbUrl, 500, 400, WXMediaMessage.MINI_PROGRAM__THUMB_LENGHT, new ThumbReady() {
            @Override
            public void send(byte[] thumb) {
                WXMiniProgramObject program = new WXMiniProgramObject();
                program.webpageUrl = url;
                program.userName = userName;
                program.path = path;
                program.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                WXMediaMessage msg = new WXMediaMessage(program);
                msg.title = title;
                msg.description = description;
                msg.thumbData = thumb;
                // Mini programs are always shared to a chat, never to Moments.
                sendReq(api, "miniProgram", msg, SendMessageToWX.Req.WXSceneSession);
            }
        });
    }

    private interface ThumbReady {
        void send(byte[] thumb);
    }

    private static boolean wxInstalled(Context context, IWXAPI api) {
        if (api.isWXAppInstalled()) {
            return true;
        }
        ToastUtil.showToastShort(context, "请先安装微信");
        return false;
    }

    private static void sendReq(IWXAPI api, String kind, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The kind plus the current time keeps transactions distinct between sends.
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Hands the thumbnail bytes (or null) to ready on the main thread: at once when there is no
     * url, else after fetching the image on a worker thread.
     */
    private static void withThumb(final String thumbUrl, final int width, final int height,
                                  final int maxBytes, final ThumbReady ready) {
        // With no url this sends at once, on the calling thread, with no thumbnail.
        if (TextUtils.isEmpty(thumbUrl)) {
            ready.send(null);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        // The download happens off the main thread, where Android forbids network access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final byte[] thumb = fetchThumb(thumbUrl, width, height, maxBytes);
                // The result is posted back so that building and sending the message happen on the
                // main thread.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ready.send(thumb);
                    }
                });
            }
        }).start();
    }

    /**
     * The image at the url scaled to width x height as JPEG, lowering the quality until it fits
     * in maxBytes; null if it cannot be fetched, decoded or made small enough.
     */
    private static byte[] fetchThumb(String thumbUrl, int width, int height, int maxBytes) {
        Bitmap source;
        try (InputStream in = new URL(thumbUrl).openStream()) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (source == null) {
            return null;
        }
        // Stretches to exactly width x height; the aspect ratio is not kept.
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        try {
            // Tries quality 90, 70, 50, 30 and 10. If even 10 is too large the result is null and
            // the share goes out without a thumbnail.
            for (int quality = 90; quality >= 10; quality -= 20) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() <= maxBytes) {
                    return out.toByteArray();
                }
            }
            return null;
        } finally {
            // createScaledBitmap can return the source itself when the size already matches; this
            // avoids recycling it twice.
            if (scaled != source) {
                scaled.recycle();
            }
            source.recycle();
        }
    }
}
