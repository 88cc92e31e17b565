package com.zenlavik.common.utils;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 分享配置管理
 */

public class ShareConfigManager {

    /**
     * Stores the share way, then refreshes the share text and image only when a token is stored.
     * Without a token, only the way is saved.
     */
    public static void fetchShareConfig() {
        //1.分享H5还是分享小程序

        ApiManager.getInstance().getHomeUrl(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object baseBean) {
                String shareWay = (String) baseBean;
                onShareWayLoaded(shareWay);
            }

            protected void onShareWayLoaded(String shareWay) {
                // When StringUtils.isEmpty accepts the reply, the stored share way stays as it was and no doc is
                // fetched.
                if (StringUtils.isEmpty(shareWay)) {
                    return;
                }

                if (!StringUtils.isEmpty(shareWay)) {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "share_way_type", shareWay);
                }

                final String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    return;
                } else {
                    refreshShareWay();
                }
            }

            @Override
            protected void onCallFail(int errId, String msg) {
                //do nothing
            }
        });

    }

    /**
     * The result is StringUtils.equals on the stored way and "0". Before any way is stored, the default "1" is
     * checked instead.
     */
    public static boolean isMiniProgramShare() {
        String stringValue = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "share_way_type", "1");
        if (StringUtils.equals(stringValue, "0")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fetches only the doc for the current share way, with type "0" either way. The other way's
     * stored values are left alone.
     */
    public static void refreshShareWay() {
        if (isMiniProgramShare()) {
            fetchWechatAppletDoc("0");
        } else {
            fetchH5ShareDoc("0");
        }
    }

    public static void fetchWechatAppletDoc(String type) {
        ApiManager.getInstance().getShareDocByTypeOne(type, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object baseBean) {
                CShareWechatAppletDocBean docBean = (CShareWechatAppletDocBean) baseBean;
                saveAppletDoc(docBean);
            }

            // Each field is written only when StringUtils.isEmpty does not reject it; otherwise the earlier
            // value under that key stays. The applet doc stores description as its desc and keeps
            // no title.
            protected void saveAppletDoc(CShareWechatAppletDocBean bean) {
                if (bean == null) {
                    return;
                }
                //图片地址
                final String imagePath = bean.dataUrl;
                if (!StringUtils.isEmpty(imagePath)) {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                            "share_img_url_home_mp", imagePath);
                }

                //描述
                final String title = bean.description;
                if (!StringUtils.isEmpty(title)) {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                            "share_desc_home_mp", title);
                }
            }

            @Override
            protected void onCallFail(int errId, String msg) {
                // do nothing
            }

        });

    }

    public static void fetchH5ShareDoc(String type) {
        ApiManager.getInstance().getShareDocByTypeTwo(type, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object baseBean) {
                CShareWechatAppletDocBean docBean = (CShareWechatAppletDocBean) baseBean;
                saveH5ShareDoc(docBean);
            }

            // Same bean type as the applet doc, but here description becomes the H5 title and
            // remark the H5 desc, each kept as before when StringUtils.isEmpty rejects it.
            protected void saveH5ShareDoc(CShareWechatAppletDocBean bean) {
                if (bean == null) {
                    return;
                }

                //图片地址
                final String imagePath = bean.dataUrl;
                if (!StringUtils.isEmpty(imagePath)) {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                            "share_img_url_home_h5", imagePath);
                }

                //标题 title
                final String title = bean.description;
                if (!StringUtils.isEmpty(title)) {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                            "share_title_home_h5", title);
                }

                //描述 remark
                final String desc = bean.remark;
                if (!StringUtils.isEmpty(desc)) {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(),
                            "share_desc_home_h5", desc);
                }
            }

            @Override
            protected void onCallFail(int errId, String msg) {
                // do nothing
            }
        });
    }
}
