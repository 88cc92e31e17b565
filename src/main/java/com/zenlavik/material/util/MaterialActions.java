/*
 * Helpers for the material screens that open image previews, download and share materials, build
 * and play audio playlists, turn saved playback positions into percentages, and send analytics
 * events. Audio playback is routed through the shared AudioPlayerManager playlist: when it is
 * empty, a playlist for the material's category is fetched, audio resources are attached to each
 * item, and the chosen bean is moved to the front before the player screen may open. Sharing
 * requires a stored login token, and each share channel pairs the platform share with a Sensors
 * "share" event. Download first asks for storage permission and only then rewrites resource URLs
 * and shows the progress dialog.
 */
package com.zenlavik.material.util;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.ui.activity.CheckPictureActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.PageNameUtils;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForProShare;
import com.zenlavik.common.widget.dialogFragment.ProShareDialogHelper;
import com.zenlavik.material.api.MaterialRepository;
import com.zenlavik.material.player.AudioPlayerManager;
import com.zenlavik.material.ui.activity.AudioPlayActivity;
import com.zenlavik.material.widget.dialogFragment.MatDownloadIngDialogHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless utility class; every member is static and the only shared state is the
 * AudioPlayerManager singleton and the preference-stored token.
 */
public class MaterialActions {

    public static void showPictures(FragmentActivity activity,
            int currentIndex,
            List<MaterialContentBean.ResourceBean> resourceBeanList) {
        if (resourceBeanList == null || resourceBeanList.isEmpty()) {
            return;
        }
        // An out-of-range index falls back to the first picture instead of failing, so index 5 on
        // a three-item list opens at 0.
        if (currentIndex < 0 || currentIndex >= resourceBeanList.size()) {
            currentIndex = 0;
        }
        LogUtils2.info("checkPicture: resourceBeanList = " + StringUtils.replace(GsonUtils.toJson(resourceBeanList), "\\u003d", "="));
        List<String> imageList = new ArrayList<>();
        for (MaterialContentBean.ResourceBean resourceBean : resourceBeanList) {
            // Each URL is resized to the screen width before all of them are passed to
            // CheckPictureActivity as one JSON array, in the order of the input list.
            String bigUrl = ImageUrlUtils.resizeWidth(resourceBean.resourceUrl, DisplayUtils.getScreenWidth());
            LogUtils2.info("checkPicture: big image = " + bigUrl);
            imageList.add(bigUrl);
        }
        CheckPictureActivity.startActivity(activity, GsonUtils.toJson(imageList), currentIndex);
    }

    /**
     * The download runs only from the permission success callback, under request code 10001; if
     * the permission is refused, onFailed does nothing and no dialog appears.
     */
    public static void requestDownload(FragmentActivity activity, MaterialContentBean bean) {
        new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
                MaterialActions.startDownload(activity, bean);
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {

            }
        }).request(activity, 10001,
                true, true, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private static void startDownload(FragmentActivity activity, MaterialContentBean bean) {
        if (bean == null) {
            return;
        }
        //资源下载
        List<MaterialContentBean.ResourceBean> matMaterialResourceList = bean.matMaterialResourceList;
        if (matMaterialResourceList == null || matMaterialResourceList.isEmpty()) {
            return;
        }
        // The beans are changed in place: each resourceUrl becomes the value returned by
        // ImageUrlUtils.stripQuery, so the caller's object carries the rewritten URLs after this
        // call.
        for (MaterialContentBean.ResourceBean resourceBean : matMaterialResourceList) {
            resourceBean.resourceUrl = ImageUrlUtils.stripQuery(resourceBean.resourceUrl);
        }
        MatDownloadIngDialogHelper.show(activity,
                "download_material_ing",
                bean,
                null);
    }

    /**
     * Sends a heat action for the material and ignores both the success and the failure result;
     * the share dialog passes 3 for the WeChat chat share and 4 for Moments.
     */
    public static void reportMaterial(String materialId, int action) {
        MaterialRepository.getInstance().putHeat(materialId, action, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {

            }

            @Override
            protected void onCallFail(int code, String desp) {

            }
        });
    }


    public static void showShareDialog(FragmentActivity activity,
            MaterialContentBean bean,
            boolean captureOnShare) {
        if (activity == null || bean == null) {
            return;
        }
        // When the token fails the StringUtils.isEmpty check, the login screen opens and no share dialog
        // is shown.
        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(token)) {
            LoginActivity.startActivity(activity);
            return;
        }
        // Each channel shares first and then logs a Sensors share event; only the chat and Moments
        // channels also send a heat report, while the favorites channel does not call
        // reportMaterial.
        ProShareDialogHelper.show(activity,
                "material_detail_share",
                new DialogFragmentForProShare.OnShareChannelListener() {
                    @Override
                    public void onWeChatShare() {
                        shareToPlatform(Wechat.NAME, bean, captureOnShare);
                        MaterialActions.reportShare(bean);
                        reportMaterial(bean.id, 3);
                    }

                    @Override
                    public void onWeChatFriendShare() {
                        shareToPlatform(WechatMoments.NAME, bean, captureOnShare);
                        MaterialActions.reportShare(bean);
                        reportMaterial(bean.id, 4);
                    }

                    @Override
                    public void onWeChatCollectionShare() {
                        shareToPlatform(WechatFavorite.NAME, bean, captureOnShare);
                        MaterialActions.reportShare(bean);
                    }
                });
    }

    /**
     * Returns silently unless title, subtitle and thumbnail are all non-empty, so a material
     * without share fields produces no share at all.
     */
    public static void shareToPlatform(String shareName, MaterialContentBean bean, boolean capture) {
        if (bean == null
                || StringUtils.isEmpty(bean.shareTitle)
                || StringUtils.isEmpty(bean.shareSubTitle)
                || StringUtils.isEmpty(bean.shareThumbnailUrl)) {
            return;
        }
        ShareBean shareBean =
                new ShareBean(bean.shareTitle,
                        bean.shareSubTitle,
                        bean.shareThumbnailUrl,
                        ShareUrls.materialShareUrl(bean.id));
        // This second check also covers the URL built by ShareUrls.materialShareUrl, which the
        // first check cannot see.
        if (StringUtils.isEmpty(shareBean.title)
                || StringUtils.isEmpty(shareBean.text)
                || StringUtils.isEmpty(shareBean.imgUrl)
                || StringUtils.isEmpty(shareBean.url)) {
            return;
        }
        ShareHelper.getInstance().shareToPlatform(shareName, shareBean);
    }

    /**
     * Linear search that compares with MaterialContentBean.equals and skips null entries; returns
     * -1 when either argument is null or nothing matches.
     */
    public static int indexOfMaterial(List<MaterialContentBean> list, MaterialContentBean target) {
        if (target == null || list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); ++i) {
            MaterialContentBean item = list.get(i);
            if (item != null && item.equals(target)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With an empty playlist the category playlist is fetched with actCall false, so no player
     * screen opens; otherwise append adds the bean through addAudio, and without append playback
     * is paused.
     */
    public static void playOrQueue(Activity activity, MaterialContentBean bean, boolean append) {
        if (AudioPlayerManager.getInstance(CoreApplication.getInstance())
                .getPlayList().isEmpty()) {
            loadPlaylistFromNet(activity, bean, false);
        } else if (append) {
            AudioPlayerManager.getInstance(CoreApplication.getInstance()).addAudio(bean, true);
        } else {
            AudioPlayerManager.getInstance(CoreApplication.getInstance()).pause();
        }
    }

    /**
     * Opens the player screen: straight away if a playlist exists, or after the network playlist
     * has loaded.
     */
    public static void play(Activity activity, MaterialContentBean bean) {
        playMaterial(activity, bean, true);
    }

    private static void playMaterial(Activity activity, MaterialContentBean bean, boolean actCall) {
        if (AudioPlayerManager.getInstance(activity)
                .getPlayList().isEmpty()) {
            loadPlaylistFromNet(activity, bean, actCall);
        } else {
            AudioPlayActivity.startActivity(activity, GsonUtils.toJson(bean), true);
        }
    }

    /**
     * The category of the given bean picks the playlist, so bean must be non-null here because
     * materialCategoryId is read at once.
     */
    private static void loadPlaylistFromNet(Activity activity, MaterialContentBean bean, boolean actCall) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("materialCategoryId", bean.materialCategoryId);
        LogUtils2.debug("loadDataFromNet:  paramMap = " + GsonUtils.toJson(paramMap));
        MaterialRepository.getInstance().searchAudio(paramMap, new ApiCallback<List<MaterialContentBean>>() {
            @Override
            protected void onCallSuccess(List<MaterialContentBean> data) {
                // A null or empty result leaves the current playlist unchanged and shows no toast.
                if (data == null) {
                    return;
                }
                List<MaterialContentBean> list = data;
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Resources are attached before the list is installed, so cover, audio file and
                // length are set on each audio item when the playlist is replaced.
                prepareAudioList(list);
                ToastFacade.show("已为您推荐播放清单");
                addToPlaylistAndPlay(activity, list, bean, actCall);
            }

            @Override
            protected void onCallFail(int code, String desp) {
                // If the fetch fails, the single bean is handed to addAudio so that at least that
                // item can play.
                AudioPlayerManager.getInstance(CoreApplication.getInstance()).addAudio(bean, true);
            }
        });
    }

    /**
     * 1. list去重，确保没有重复的bean。
     * 2. 播放。
     */
    private static void addToPlaylistAndPlay(Activity activity,
            List<MaterialContentBean> list,
            MaterialContentBean bean,
            boolean actCall) {
        // Any existing copy of bean is removed before it is put at the front, so it appears once;
        // for example [A, B, C] with bean B becomes [B, A, C].
        final int index = indexOfMaterial(list, bean);
        if (index != -1) {
            list.remove(index);
        }
        list.add(0, bean);
        // The whole list becomes the new playlist; the player screen opens only when an activity
        // is given and actCall is true, with false as its last flag, unlike the true passed when a
        // playlist already exists.
        AudioPlayerManager.getInstance(CoreApplication.getInstance()).setPlayList(list);
        //播放
        if (activity != null && actCall) {
            AudioPlayActivity.startActivity(activity, GsonUtils.toJson(bean), false);
        }
    }

    /**
     * 为列表中的音频素材准备资源。
     *
     * @param list 音频集合
     */
    public static void prepareAudioList(List<MaterialContentBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); ++i) {
            MaterialContentBean item = list.get(i);
            if (item == null) {
                continue;
            }
            //添加资源
            if (item.materialType == 2) {
                attachAudioResources(item);
            }
        }
    }

    /**
     * 为音频素材添加资源，如封面图，音频文件。
     * 1. 添加封面、音频、时长。
     * 2. 恢复进度。
     *
     * @param bean 音频素材
     */
    public static void attachAudioResources(MaterialContentBean bean) {
        if (bean == null) {
            return;
        }
        //添加资源
        List<MaterialContentBean.ResourceBean> matMaterialResourceList = bean.matMaterialResourceList;
        if (matMaterialResourceList == null || matMaterialResourceList.isEmpty()) {
            // do nothing
        } else {
            for (int i = 0; i < matMaterialResourceList.size(); ++i) {
                MaterialContentBean.ResourceBean resourceBean = matMaterialResourceList.get(i);
                // The first pass scans every resource; if several share a code, the last one wins
                // for both the cover and the audio file.
                if (StringUtils.equals(resourceBean.resourceCode,
                        "AUDIO_PLAY_IMAGE")) {
                    // 封面
                    if (resourceBean != null) {
                        bean.mAudioPlayImage = resourceBean;
                    }
                } else if (StringUtils.equals(resourceBean.resourceCode,
                        "AUDIO_FILE")) {
                    // 音频文件
                    if (resourceBean != null) {
                        bean.mAudioResource = resourceBean;
                        //时长
                        bean.resourceLength = resourceBean.resourceLength;
                    }
                }
            }
        }
        //恢复进度。
        List<MaterialContentBean> list = AudioPlayerManager.getInstance(CoreApplication.getInstance()).getPlayList();
        // Playlist progress is looked up only after the fields above are set, because the URL
        // comparison below needs mAudioResource.
        if (list == null) {
            return;
        }
        // The playlist slot is replaced with this newly prepared bean. Saved progress is carried
        // over only when the StringUtils.equals check on both audio URLs passes.
        final int index = indexOfMaterial(list, bean);
        if (index >= 0) {
            MaterialContentBean matchBean = list.get(index);
            if (bean != null
                    && matchBean != null
                    && bean.mAudioResource != null
                    && matchBean.mAudioResource != null) {
                if (StringUtils.equals(bean.mAudioResource.resourceUrl,
                        matchBean.mAudioResource.resourceUrl)) {
                    bean.mCurrProgress = matchBean.mCurrProgress;
                }
            }
            list.set(index, bean);
        }
    }

    public static String getPlayProgressText(@NonNull MaterialContentBean bean) {
        if (bean == null) {
            return "";
        }
        // A progress of 0 gives an empty string, so items that were never played show no label;
        // 100 gives the finished text.
        int percentValue = getPlayProgress(bean);
        if (percentValue == 0) {
            return "";
        }
        if (percentValue == 100) {
            return "已播完";
        }
        return "已播" + percentValue + "%";
    }

    public static boolean isPlayFinished(@NonNull MaterialContentBean bean) {
        if (bean == null) {
            return false;
        }
        int percentValue = getPlayProgress(bean);
        return percentValue == 100;
    }

    public static int getPlayProgress(@NonNull MaterialContentBean bean) {
        if (bean == null) {
            return 0;
        }
        // A zero length returns 0 before the division, so no division by zero or infinite ratio
        // can reach the MoneyUtils steps.
        if (bean.resourceLength == 0) {
            LogUtils2.info("getPlayProgress: bean.resourceLength is 0");
            return 0;
        }
        float currProgress = bean.mCurrProgress;
        // The length is multiplied by 1000 before the ratio is taken; for example mCurrProgress
        // 30000 with resourceLength 120 gives 30000 / 120000 = 0.25, which becomes 25 after the
        // multiplication by 100 and the integer formatting.
        float totalLength = bean.resourceLength * 1000;
        LogUtils2.verbose("getPlayProgress: currProgress = "
                + currProgress
                + ", totalLength = "
                + totalLength);
        String progressStr = String.valueOf(currProgress / totalLength);
        progressStr = MoneyUtils.multiply2(progressStr, "100");
        progressStr = MoneyUtils.formatInteger(progressStr);

        int progressValue = 0;
        // For example 500 out of 120000 gives about 0.42 percent, which formats to "0", so 1 is
        // returned and some played audio never shows as zero.
        if (MoneyUtils.isEqual(progressStr, "0")) {
            //当有进度，但progressStr等于0时，means小于0.01。这种情况设置显示1%
            progressValue = bean.mCurrProgress > 0 ? 1 : 0;
        } else if (MoneyUtils.isGreaterOrEqual(progressStr, "100")) {
            progressValue = 100;
        } else {
            try {
                progressValue = Integer.parseInt(progressStr);
            } catch (NumberFormatException e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }
        return progressValue;
    }

    public static void reportSupport(MaterialContentBean bean) {
        reportToSensor(bean, "support");
    }

    public static void reportShare(MaterialContentBean bean) {
        reportToSensor(bean, "share");
    }

    public static void reportFavorite(MaterialContentBean bean) {
        reportToSensor(bean, "favorite");
    }

    public static void reportFavoriteCancel(MaterialContentBean bean) {
        reportToSensor(bean, "favoriteCancel");
    }

    /**
     * Builds one JSON payload from the current page title and the bean's id, title, type name and
     * categories, then sends it under the given event name; a JSONException is reported to Umeng
     * and no event is sent.
     */
    private static void reportToSensor(MaterialContentBean bean, String eventName){
        try {
            JSONObject sensorData = new JSONObject();
            String pageTitle = PageNameUtils.getPageTitle();
            sensorData.put("supportPosition",
                    StringUtils.equals("首页", pageTitle) ? "主页-素材库" : pageTitle);
            sensorData.put("contentID", bean.id);
            sensorData.put("contentTitle", bean.materialTitle);
            sensorData.put("contentShowType", getContentTypeName(bean.materialType));
            sensorData.put("topCategory", bean.materialCategoryName);
            sensorData.put("subCategory", bean.materialSubCategoryName);
            LogUtils2.info("reportDataToSensor-sensorDataGatherShare: " + GsonUtils.toJson(sensorData));
            SensorsTracker.trackEventWithJson(eventName, sensorData);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * The checks map codes 0, 1, 3 and 2 to their labels; any other code, including negative ones,
     * gets the last fallback label.
     */
    public static String getContentTypeName(int contentType) {
        return contentType == 0 ?
                "图文"
                : contentType == 1 ?
                "文章"
                : contentType == 3 ?
                "小视频"
                : contentType == 2 ?
                "音频"
                : "我的收藏";
    }
}
