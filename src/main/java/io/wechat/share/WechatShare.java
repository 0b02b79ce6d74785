/*
 * Prepares and sends one share request at a time through an IWXAPI, keeping the media object,
 * message, request and scene in a single shared instance between calls. Callers run prepare, which
 * picks a media object by content type and fills the message, then send, which joins them into the
 * request; reset clears them. An image given by path is downloaded through Tasks.runOnThreadPool,
 * and send stays a no-op until that load calls it again.
 */
package io.wechat.share;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.android.utils.util.Strings;
import io.android.utils.util.Tasks;
import io.image.util.BitmapUtil;

public class WechatShare {

    /**
     * While this is true, send returns at once without sending; only loadImage clears it, after a
     * successful download.
     */
    private boolean imageLoading = false;
    private static int thumbWidth = 120;
    private static int thumbHeight = 120;
    private WXMediaMessage.IMediaObject mediaObject;
    private SendMessageToWX.Req request;
    private WXMediaMessage message;
    private int scene;

    private IWXAPI api;

    private WechatShare() {
    }

    public static WechatShare getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Adopts the bitmap as an image object only if no media object has been chosen yet. It always
     * stores the bitmap's PNG bytes as the message thumbnail, so message must already exist.
     */
    private void attachThumbnail(Bitmap bitmap) {
        if (mediaObject == null) {
            mediaObject = new WXImageObject(bitmap);
        }
        message.thumbData = BitmapUtil.compressToPng(bitmap, true);
    }

    /**
     * Downloads the image, scales it to 120 by 120 and sends. On any exception it only prints the
     * trace, leaving imageLoading set and nothing sent.
     */
    private void loadImage(String path) {
        try {
            Bitmap downloaded = BitmapUtil.downloadBitmap(path);
            Bitmap thumb = Bitmap.createScaledBitmap(downloaded, thumbWidth, thumbHeight, true);
            attachThumbnail(thumb);
            imageLoading = false;
            send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unknown types return null, and so does "img", whose image is set up by handleImage instead.
     * A null type throws NullPointerException in the string switch.
     */
    protected WXMediaMessage.IMediaObject createMediaObject(Activity activity, ShareContent content) {
        WXMediaMessage.IMediaObject media = null;
        switch (content.getType()) {
            case "text":
                media = new WXTextObject();
                ((WXTextObject) media).text = content.getText();
                break;
            case "img":
                handleImage(activity, content);
                break;
            case "music":
                media = new WXMusicObject();
                ((WXMusicObject) media).musicDataUrl = content.getMusicUrl();
                break;
            case "video":
                media = new WXVideoObject();
                ((WXVideoObject) media).videoUrl = content.getVideoUrl();
                break;
            case "webpage":
                media = new WXWebpageObject();
                ((WXWebpageObject) media).webpageUrl = content.getWebpageUrl();
                break;
        }

        return media;
    }

    /**
     * Must run before send. Every call replaces the api, media object, request and message, and
     * resets the scene to WXSceneSession.
     */
    public WechatShare prepare(Activity activity, IWXAPI api, ShareContent content) {
        this.api = api;

        mediaObject = createMediaObject(activity, content);

        request = new SendMessageToWX.Req();

        message = new WXMediaMessage();

        message.description = content.getDescription();
        message.title = content.getTitle();

        if (content.getThumbnail() != null) {
            message.thumbData = BitmapUtil.compressToLimit(content.getThumbnail(), 32);
        }

        scene = SendMessageToWX.Req.WXSceneSession;
        request.transaction = BitmapUtil.makeUniqueName(content.getType());

        return this;
    }

    protected void loadImageAsync(String url) {
        Tasks.runOnThreadPool(() -> {
            loadImage(url);
        });
    }

    /**
     * Uses the first source present, in the order path, URL, resource id. Only the path is loaded
     * asynchronously, and if none is set nothing is attached.
     */
    protected void handleImage(Activity activity, ShareContent content) {
        if (Strings.isNotEmpty(content.getImagePath())) {
            // the request is sent once the image has been loaded
            imageLoading = true;
            loadImageAsync(content.getImagePath());
        } else if (Strings.isNotEmpty(content.getImageUrl())) {
            attachThumbnail(BitmapUtil.loadThumbnail(content.getImageUrl()));
        } else if (content.getImageResId() != 0) {
            Resources res = activity.getResources();
            Bitmap bmp = BitmapFactory.decodeResource(res, content.getImageResId());
            attachThumbnail(bmp);
        }
    }

    /**
     * Returns true whether the request was sent or deferred; prepare must have run since the last
     * reset.
     */
    public boolean send() {
        if (imageLoading) return true;

        message.mediaObject = mediaObject;
        request.message = message;
        request.scene = scene;
        api.sendReq(request);
        return true;
    }

    /**
     * The api, scene and imageLoading flag are kept.
     */
    public void reset() {
        message = null;
        request = null;
        mediaObject = null;
    }

    public static class SingletonHolder {
        static WechatShare instance = new WechatShare();
    }
}
