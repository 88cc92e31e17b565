/*
 * Sends a mini-program card to a WeChat chat through the WeChat open SDK. Each entry point builds
 * a ShareBeanMiniPre from a title string resource, a description, a page path, an image URL, the
 * home URL and a type flag. loadThumbAndShare then fetches the image through Fresco and wraps the
 * bitmap in a ShareBeanMini, and sendToWeChat turns that into thumbnail bytes and a chat-session
 * request. shareAppletDoc and shareHomeMiniProgram may first wait on an ApiManager request, so the
 * send then happens later, in a callback. Missing text, a null bitmap, empty thumbnail bytes or a
 * failed call each end quietly with nothing sent.
 */
package com.zenlavik.common.utils.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenlavik.common.R;
import com.zenlavik.common.ServerConfig;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.ShareBeanMini;
import com.zenlavik.common.model.bean.ShareBeanMiniPre;
import com.zenlavik.common.model.bean.ShareParamBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.BitmapUtil;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

public class MiniProgramShare {
    /**
     * Lazily created single instance; the class holds no other state, so every caller shares it.
     */
    private static MiniProgramShare instance;

    private MiniProgramShare() {
    }

    /**
     * The field is checked twice, once outside and once inside a lock on the ShareHelper class, so
     * the lock is only taken while the instance is still missing.
     */
    public static MiniProgramShare getInstance() {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new MiniProgramShare();
                }
            }
        }
        return instance;
    }

    /**
     * 分享到小程序
     */
    public void shareAppletDoc() {
        // Asks the server for the default share text; the body of a successful reply is cast to
        // CShareWechatAppletDocBean.
        ApiManager.getInstance().getShareDocDefault(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object body) {
                CShareWechatAppletDocBean shareWechatAppletDocBean = (CShareWechatAppletDocBean) body;
                onShareDocLoaded(shareWechatAppletDocBean);
            }

            /**
             * 加载分享文案成功
             * @param shareWechatAppletDocBean 文案
             */
            protected void onShareDocLoaded(CShareWechatAppletDocBean shareWechatAppletDocBean) {
                // A null bean means there is nothing to share, so the flow stops here.
                if (shareWechatAppletDocBean == null){
                    return;
                }
                // Image URL, description and card code are passed on unchecked; shareMiniProgram
                // itself drops the share if any of them is empty.
                getInstance().shareMiniProgram(shareWechatAppletDocBean.dataUrl, shareWechatAppletDocBean.description, shareWechatAppletDocBean.equityCardCode);
            }

            @Override
            protected void onCallFail(int errCode, String msg) {
                // A failed request is only logged; no share is attempted.
                LogUtils2.logError("onCallFail: errMsg = " + msg);
            }
        }); //分享到小程序
    }

    /**
     * 分享小程序首页
     */
    public void shareHomeMiniProgram() {
        // Image URL and description for the home card come from shared preferences, each
        // defaulting to an empty string when the key is absent.
        final String shareLinkIMmgUrl = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "share_img_url_home_mp", "");
        final String shareLinkIDesc = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "share_desc_home_mp", "");
        //本地已有的分享码
        final String iShareCode = ShareUrls.encodedShareCode();
        // Both stored values must be non-empty; otherwise the method returns without a request or
        // a share.
        if (!StringUtils.isEmpty(shareLinkIMmgUrl) && !StringUtils.isEmpty(shareLinkIDesc)) {
            //分享码为空时重新获取
            if(StringUtils.isEmpty(iShareCode)){
                // With no local code, the code is fetched from the server and its q field is used
                // as the share code.
                ApiManager.getInstance().getShareParams(new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object body) {
                        ShareParamBean shareParamBean = (ShareParamBean) body;
                        onShareLoaded(shareParamBean);
                    }

                    protected void onShareLoaded(ShareParamBean shareParamBean) {
                        // A null reply or an empty q ends the flow without sharing.
                        if (shareParamBean == null || StringUtils.isEmpty(shareParamBean.q)) {
                            return;
                        }
                        MiniProgramShare.this.shareMiniProgramLink(shareLinkIMmgUrl, shareLinkIDesc, shareParamBean.q);
                    }

                    // Failure is ignored, so no share happens and nothing is logged.
                    @Override
                    protected void onCallFail(int errCode, String msg) {
                    }
                });
            } else {
                shareMiniProgramLink(shareLinkIMmgUrl, shareLinkIDesc, iShareCode);
            }
        }
    }

    /**
     * shareMiniProgram()分享到首页
     *
     * @param dataUrl        图片地址
     * @param desc           描述
     * @param equityCardCode 卡券代码
     */
    public void shareMiniProgram(String dataUrl, String desc, String equityCardCode) {
        // All three inputs are required; a single empty value cancels the share.
        if (StringUtils.isEmpty(dataUrl)
                || StringUtils.isEmpty(desc)
                || StringUtils.isEmpty(equityCardCode)) {
            return;
        }
        //将$conName$替换为店铺名称
        if(StringUtils.containsIgnoreCase(desc, "$conName$")){
            // The store name is read from shared preferences, defaulting to empty text.
            String storeName = (String) SpUtils.get("Trgf_sp_file",CoreApplication.getInstance(),"con_name","");
            String conName = TextMaskUtils.orDefault(storeName,"");
            // Each exact-case occurrence of the placeholder is replaced by the stored name, or by
            // nothing when no name is stored.
            desc = StringUtils.replace(desc, "$conName$" , conName);
        }
        String shareID = ShareUrls.encodedShareCode();
        boolean isRelease = ServerConfig.getInstance().isDebug();
        // The page path is the home path for the current share code with the card code appended.
        // If miniHomePath returned "pages/home?s=AB" and the code were "C9", the path would become
        // "pages/home?s=AB&equityCardCode=C9".
        ShareBeanMiniPre shareBeanMiniPre = new ShareBeanMiniPre(CoreApplication.getInstance().getString(R.string.string_share_mini_program_title), desc,
                ShareUrls.miniHomePath(shareID).concat("&equityCardCode="+equityCardCode), dataUrl, ShareUrls.homeUrl(), isRelease);

        loadThumbAndShare(shareBeanMiniPre);

    }

    /**
     * shareMiniProgramLink()分享到首页
     * @param dataUrl   图片地址
     * @param desc      描述
     * @param shareCode 分享码
     */
    private void shareMiniProgramLink(String dataUrl, String desc, String shareCode) {
        boolean isRelease = ServerConfig.getInstance().isDebug();

        // Builds the same kind of bean as shareMiniProgram, but uses the given share code as is,
        // adds no card code and does no placeholder substitution in the description.
        ShareBeanMiniPre shareBeanMiniPre = new ShareBeanMiniPre(CoreApplication.getInstance().getString(R.string.string_share_mini_program_title), desc,
                ShareUrls.miniHomePath(shareCode), dataUrl, ShareUrls.homeUrl(), isRelease);

        loadThumbAndShare(shareBeanMiniPre);
    }

    /**
     * 分享已创建的小程序Bean
     * @param shareBeanMiniPre 分享的Bean对象
     */
    public void shareMiniProgramPre(ShareBeanMiniPre shareBeanMiniPre){
        // Entry point for callers that have already built the bean; it goes straight to image
        // loading.
        loadThumbAndShare(shareBeanMiniPre);
    }

    /**
     * 加載縮略圖分享
     * @param shareBeanMiniPre 分享Bean對象
     */
    private void loadThumbAndShare(ShareBeanMiniPre shareBeanMiniPre) {
        // The image is loaded asynchronously; everything after this call runs in the callback.
        FrescoImageUtils.loadBitmap(shareBeanMiniPre.imgUrl, 0, 0, new FrescoImageUtils.BitmapLoadCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                // Without a bitmap there is no thumbnail, so nothing is sent.
                if (bitmap == null) {
                    return;
                }
                // Approximate pixel memory, row bytes times height. A 500 by 400 bitmap at 4 bytes
                // per pixel has 2000 row bytes, giving 800000 bytes. The value is only logged.
                int bitmapBytesSize = bitmap.getRowBytes() * bitmap.getHeight();
                LogUtils2.logDebug("shareToMiniProgram: " + FileUtils.formatFileSize(bitmapBytesSize));
                ShareBeanMini shareBeanmini = new ShareBeanMini(shareBeanMiniPre.title, shareBeanMiniPre.desc,
                        shareBeanMiniPre.path, bitmap, shareBeanMiniPre.webpageUrl, shareBeanMiniPre.miniprogramRelease);
                // The application context is used, so the send does not depend on an activity
                // still being alive.
                getInstance().sendToWeChat(CoreApplication.getInstance(),shareBeanmini);
            }

            // Load errors are dropped and no share is sent.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Converts the loaded bean into a WeChat mini-program message and sends it to a chat session.
     * It stops before sending when the thumbnail cannot be produced.
     */
    private void sendToWeChat(Context context, ShareBeanMini shareBeanMini) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = shareBeanMini.webpageUrl; // 兼容低版本的网页链接
        LogUtils2.logError("shareToMiniProgram: shareBeanMini.miniprogramRelease =" + shareBeanMini.miniprogramRelease);
        // true selects the release type and false the preview type; the test type is never
        // chosen here.
        miniProgramObj.miniprogramType = shareBeanMini.miniprogramRelease ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                : WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;// 正式版:0，测试版:1，体验版:2
        // The mini program's account id comes from getWxUserName.
        miniProgramObj.userName = getWxUserName();     // 小程序原始id
        miniProgramObj.path = shareBeanMini.path;            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // The message title and description both take the bean's desc.
        msg.title = shareBeanMini.desc;                    // 小程序消息title
        msg.description = shareBeanMini.desc;               // 小程序消息desc

        // BitmapUtil compresses the bitmap to bytes; the result may be null or empty, which the
        // check below handles.
        byte[] thumbBmp = BitmapUtil.compressToBytes(shareBeanMini.imgBitmap, 125, false);

        LogUtils2.logInfo("shareToMiniProgram bytes length = " + FileUtils.formatFileSize(thumbBmp == null ? 0 : thumbBmp.length));

        if (thumbBmp == null || thumbBmp.length == 0) {
            return;
        }
        msg.thumbData = thumbBmp;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
        req.message = msg;
        // A fresh API object is created for each send from the given context and app id, and the
        // request is then handed to WeChat.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    /**
     * 微信小程序id
     */
    public static String getWxUserName() {
        // Returns the token held by ServerConfig, which sendToWeChat uses as the mini program's
        // user name.
        return ServerConfig.getInstance().getToken();
    }
}
