/*
 * Shares a group-buy or invite activity to WeChat after fetching its share copy from the API. A
 * config flag, read once before the request, sets the type sent to the server and the form of the
 * share: a mini program card, or a web link sent through ShareHelper. Both forms link to an invite
 * URL built from the activity ID and invite code.
 */
package com.zenlavik.common.utils.share;

import cn.sharesdk.wechat.friends.Wechat;

import com.zenlavik.common.R;
import com.zenlavik.common.ServerConfig;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.model.bean.ShareBeanMiniPre;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.utils.ShareConfigManager;
import com.renbeto.core.CoreApplication;

import org.apache.commons.lang3.StringUtils;

/**
 * Description : 小程序分享帮助
 */
public class MiniProgramShareHelper {
    /**
     * 拼单和邀请 分享小程序
     *
     * @param groupActiveId
     * @param inviteCode
     */
    public static void shareMiniProgram(String groupActiveId, String inviteCode) {
        // Nothing is requested when StringUtils.isEmpty reports true for groupActiveId.
        if(StringUtils.isEmpty(groupActiveId)){
            return;
        }
        // Captured here so the callback uses the same choice as the request.
        String miniShareType = ShareConfigManager.isMiniProgramShare() ? "1" : "2";
        ApiManager.getInstance().getProductSpec(groupActiveId, miniShareType, new ApiCallback() {

            // Request failures are ignored; nothing is shared and no message is shown.
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {

            }

            @Override
            protected void onCallSuccess(Object o) {
                CShareWechatAppletDocBean appletDocBean = (CShareWechatAppletDocBean) o;
                handleAppletDoc(appletDocBean);
            }

            protected void handleAppletDoc(CShareWechatAppletDocBean appletDocBean) {
                if (appletDocBean == null) {
                    return;
                }
                // "1" selects the mini program card and "2" the web link.
                if (miniShareType == "1") {//小程序
                    // A mini program share needs dataUrl and description. If either fails the
                    // StringUtils.isEmpty check, it returns with no message.
                    if (appletDocBean == null || StringUtils.isEmpty(appletDocBean.dataUrl) || StringUtils.isEmpty(appletDocBean.description)) {
                        return;
                    }
                    boolean debugFormat = ServerConfig.getInstance().isDebug();
                    // The title comes from a string resource. description is the card text,
                    // dataUrl is the image, the mini program path is built from groupActiveId, and
                    // the server debug flag is passed along.
                    ShareBeanMiniPre shareBeanMiniPre = new ShareBeanMiniPre(CoreApplication.getInstance().getString(R.string
                            .string_share_mini_program_title), appletDocBean.description, ShareUrls.miniInvitePath(groupActiveId),
                            appletDocBean.dataUrl, ShareUrls.inviteUrl(groupActiveId, inviteCode), debugFormat);
                    MiniProgramShare.getInstance().shareMiniProgramPre(shareBeanMiniPre);
                } else {//网页
                    // The web form also needs remark: description becomes the title, remark the
                    // text, dataUrl the image and the invite URL the link.
                    if (appletDocBean == null || StringUtils.isEmpty(appletDocBean.dataUrl) || StringUtils.isEmpty(appletDocBean
                            .description) || StringUtils.isEmpty(appletDocBean.remark)) {
                        return;
                    }
                    ShareBean shareBeanTwo = new ShareBean(appletDocBean.description, appletDocBean.remark, appletDocBean.dataUrl,ShareUrls.inviteUrl
                            (groupActiveId, inviteCode));
                    ShareHelper.getInstance().shareToPlatform(Wechat.NAME, shareBeanTwo);
                }
            }
        });
    }

}
