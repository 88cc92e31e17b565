/*
 * Builds and shows the lottery screens' dialogs and routes their button actions to activities,
 * broadcasts, a LotteryPresenter or a caller's callback. Every dialog is attached to the activity
 * given to the constructor and is found and dismissed again by a string tag. Dialog text comes
 * from the official document list when it has non-empty content, and otherwise from built-in
 * defaults. The share flow picks a WeChat channel, builds a ShareBean from a doc bean and a draw
 * URL, and then sends a tracking event for that channel.
 */
package com.zenlavik.market.ui.helper;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arouter.ARouterManager;

import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.NotificationPermissionUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentForProShare;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNew;
import com.zenlavik.common.widget.dialogFragment.ProShareDialogHelper;
import com.zenlavik.market.model.bean.LotteryWinUserBean;
import com.zenlavik.market.model.bean.LuckIndexBean;
import com.zenlavik.market.presenter.LotteryPresenter;
import com.zenlavik.market.ui.activity.LotteryPrizeActivity;
import com.zenlavik.market.ui.activity.LuckDrawActivity;
import com.zenlavik.market.ui.activity.RedeemPointsActivity;
import com.zenlavik.market.ui.fragment.GetLotteryFragment;
import com.zenlavik.market.ui.fragment.LotteryCodeFragment;
import com.zenlavik.market.ui.fragment.LotteryWinUserFragment;
import com.zenlavik.market.util.FragmentHelper;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.EventTracker;

public class LotteryDialogHelper {

    /**
     * Lets the caller of showLotteryCodeDialog react to the code dialog's buttons. The fragment's
     * action names map onto these methods by the wiring in that method, not by matching names.
     */
    public interface LotteryCodeCallback{
        void onClose();
        void onBuyMore();
        void onContinue();
    }
    /**
     * Each tag identifies one fragment dialog in FragmentHelper.showFragment, so each kind of
     * dialog has its own tag.
     */
    private final String winUserDialogTag = "Lottery_Win_User_Dialog";
    private final String codeDialogTag = "Lottery_Code_Dialog";
    private final String getLotteryDialogTag = "Get_Lottery_Dialog";

    /**
     * Host activity for every dialog, route and launch started here. The win-user and exchange
     * flows may finish it.
     */
    BaseMVPActivity activity;

    public LotteryDialogHelper(BaseMVPActivity activity) {
        this.activity = activity;
    }

    /**
     * 获奖名单弹窗
     */
    public void showWinUserDialog(LuckIndexBean bean, List<LotteryWinUserBean> winUsers, boolean prized){
        // Continuing routes to the draw screen by path and finishes the current activity, so going
        // back does not return here. The prize action logs the event with bean.id and passes the
        // same bean on, so bean must be non-null when that button is pressed.
        LotteryWinUserFragment fragment = new LotteryWinUserFragment();
        fragment.setWinUsers(winUsers);
        fragment.setPrized(prized);
        fragment.setListener(new LotteryWinUserFragment.LotteryWinUserActionListener() {
            @Override
            public void onContinueLottery() {
                ARouterManager.routerActivity("/market/LuckDrawActivity");
                activity.finish();
            }

            @Override
            public void onExchangePoints() {
                RedeemPointsActivity.launch(activity);
            }

            @Override
            public void onViewPrize() {
                EventTracker.trackEvent("中奖名单弹窗中奖点击领取", "活动ID="+ bean.id);
                GiftTakeRouter.openGiftTake(bean);
            }
        });
        FragmentHelper.showFragment(activity, fragment, winUserDialogTag);
    }

    public void showLotteryCodeDialog(List<String> codes, LuckIndexBean bean, LotteryCodeCallback callback){
        LotteryCodeFragment fragment = new LotteryCodeFragment();
        fragment.setCodes(codes);
        fragment.setLuckIndex(bean);
        // The fragment's continue action calls onBuyMore, its share action calls onClose, and its
        // view-prize action calls onContinue. With a null callback these three do nothing, while
        // exchange points always opens the redeem screen.
        fragment.setListener(new LotteryCodeFragment.LotteryCodeActionListener() {
            @Override
            public void onContinueLottery() {
                if(callback!=null){
                    callback.onBuyMore();
                }
            }

            @Override
            public void onShareActivity() {
                if(callback!=null){
                    callback.onClose();
                }
            }

            @Override
            public void onExchangePoints() {
                RedeemPointsActivity.launch(activity);
            }

            @Override
            public void onViewPrize() {
                if(callback!=null){
                    callback.onContinue();
                }
            }
        });
        FragmentHelper.showFragment(activity, fragment, codeDialogTag);
    }

    public void showGetLotteryDialog(String activityId, int drawCount, String prizeName, boolean fillDefault){
        GetLotteryFragment fragment = new GetLotteryFragment();
        fragment.setPrizeName(prizeName);
        fragment.setActivityId(activityId);
        fragment.setDrawCount(drawCount);
        fragment.setFillDefault(fillDefault);
        FragmentHelper.showFragment(activity, fragment, getLotteryDialogTag);
    }

    /**
     * Returns the reminder-on or reminder-off document text. It returns null when the list is
     * missing, the chosen entry is missing, or its content is empty, and callers then fall back to
     * a default message.
     */
    public String getDrawRemindDoc(boolean remindOn){
        String content = null;
        GetOfficialDocListBean listBean = OfficialDocUtils.getOfficialDocList();
        if(listBean!=null){
            GetOfficialDocListBean.SharewxSubBean doc = remindOn? listBean.draw_remind: listBean.draw_offremind;
            if(doc!=null && !org.apache.commons.lang3.StringUtils.isEmpty(doc.docContent)){
                content = doc.docContent;
            }
        }
        return content;
    }

    public void showSystemNotificationDialog(){
        // Both buttons dismiss by "SystemNotification", which must match the tag passed to
        // showCommonNew or the dialog stays up. Confirm then opens the notification settings and
        // passes request code 0x65 on to that call.
        DialogFragmentHelper.showCommonNew(activity,
                "",
                "APP通知已被关闭，请先设置打开权限",
                "取消", "开启推送","SystemNotification",
                false, true, new DialogFragmentCommonNew.ButtonClickListener() {
                    @Override
                    public void onCancel() {
                        DialogFragmentHelper.dismissFragment(activity, "SystemNotification");
                    }

                    @Override
                    public void onConfirm() {
                        DialogFragmentHelper.dismissFragment(activity, "SystemNotification");
                        NotificationPermissionUtils.openNotificationSettings(activity, 0x65);
                    }
                });
    }

    public void showCloseNotificationDialog(LotteryPresenter presenter, String messageId){
        // The off-reminder document replaces the default text only when it is non-empty. onCancel
        // shows the header shade and calls presenter.openMessage(messageId, 0), while onConfirm
        // only dismisses.
        String docContent = getDrawRemindDoc(false);
        final String content = docContent == null? "关闭提醒可能会错过活动信息哦": docContent;
        DialogFragmentHelper.showCommonNew(activity,
                "",
                content,
                "关闭提醒", "继续提醒", "CloseNotification",
                false, true, new DialogFragmentCommonNew.ButtonClickListener(){
                    @Override
                    public void onCancel() {
                        DialogFragmentHelper.dismissFragment(activity, "CloseNotification");
                        activity.getHeader().shadeView.setVisibility(android.view.View.VISIBLE);
                        presenter.openMessage(messageId, 0);
                    }

                    @Override
                    public void onConfirm() {
                        DialogFragmentHelper.dismissFragment(activity, "CloseNotification");
                    }
                });
    }

    /**
     * Type 0 selects exchange_confirm and 1 selects exchange_done. Any other value, such as 2 or
     * 7, selects exchange_guide. Returns null when no usable text exists.
     */
    public String getExchangeConfirmDoc(int type){
        String content = null;
        GetOfficialDocListBean listBean = OfficialDocUtils.getOfficialDocList();
        if(listBean!=null){
            GetOfficialDocListBean.SharewxSubBean doc = null;
            if(type == 0){
                doc = listBean.exchange_confirm;
            }else if(type == 1){
                doc = listBean.exchange_done;
            }else {
                doc = listBean.exchange_guide;
            }
            if(doc!=null && !org.apache.commons.lang3.StringUtils.isEmpty(doc.docContent)){
                content = doc.docContent;
            }
        }
        return content;
    }

    /**
     * The type decides both the default text and the button actions, and it uses the same 0, 1 and
     * other scheme as getExchangeConfirmDoc. Positive is passed to showCommonNew before negative.
     */
    public void showExchangePointsDialog(int type, String id, LotteryPresenter presenter){
        String defaultMessage;
        String positive;
        String negative;
        if(type == 0){
            defaultMessage = "抽奖码越多，可兑换的积分越多哦！确认兑换么？";
            positive = "确认兑换";
            negative = "我再想想";
        }else if(type == 1){
            defaultMessage = "兑换成功！积分可用于购物时抵扣，快去购物吧！";
            positive = "继续兑换";
            negative = "去购物";
        }else {
            defaultMessage = "快去抽奖获取更多抽奖码吧！";
            positive = "我知道了";
            negative = "去抽奖";
        }

        String docContent = getExchangeConfirmDoc(type);
        final String content = docContent == null? defaultMessage: docContent;
        DialogFragmentHelper.showCommonNew(activity,
                "",
                content,
                positive, negative, "ExchangePoints",
                false, true,
                new DialogFragmentCommonNew.ButtonClickListener() {
                    @Override
                    public void onCancel() {
                        DialogFragmentHelper.dismissFragment(activity, "ExchangePoints");
                        // Only the confirm-exchange dialog (type 0) starts the exchange on cancel.
                        // The shade is made visible before the presenter request is sent.
                        if(type == 0){
                            activity.getHeader().shadeView.setVisibility(android.view.View.VISIBLE);
                            presenter.exchangePoints(id);
                        }
                    }

                    @Override
                    public void onConfirm() {
                        DialogFragmentHelper.dismissFragment(activity, "ExchangePoints");
                        // For the guide dialog, each of the two checks keeps only that activity
                        // when it is open, and then a fresh draw screen starts and this one
                        // finishes. When both are open, the second call runs after the first has
                        // already trimmed the stack.
                        if(type == 2){
                            if(ActivityStack.getInstance().isActivityOpen(LuckDrawActivity.class.getSimpleName())){
                                ActivityStack.getInstance().finishActivitiesExcept(new String[]{LuckDrawActivity.class.getSimpleName()});
                            }
                            if(ActivityStack.getInstance().isActivityOpen(LotteryPrizeActivity.class.getSimpleName())){
                                ActivityStack.getInstance().finishActivitiesExcept(new String[]{LotteryPrizeActivity.class.getSimpleName()});
                            }
                            LuckDrawActivity.start(activity);
                            activity.finish();
                        }else if(type == 1){
                            // After a successful exchange, "index" and then "goHome" are sent as
                            // local broadcasts on the application context. Only receivers
                            // registered with LocalBroadcastManager get them.
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
                            Intent goHomeIntent = new Intent("goHome");
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(goHomeIntent);
                        }
                    }
                });
    }
    /**
     * Each channel shares first and then tracks it with its own label. Tracking runs even when
     * shareToPlatform skips the share.
     */
    public void showShareDialog(final CShareWechatAppletDocBean docBean, final String prizeName, final String activityId, final String triggerPage){
        ProShareDialogHelper.show(activity, "Lottery_Share", new DialogFragmentForProShare.OnShareChannelListener(){

            @Override
            public void onWeChatShare() {
                shareToPlatform(Wechat.NAME, docBean, activityId);
                trackDrawShare(prizeName, triggerPage,"微信好友");
            }

            @Override
            public void onWeChatFriendShare() {
                shareToPlatform(WechatMoments.NAME, docBean, activityId);
                trackDrawShare(prizeName, triggerPage,"微信朋友圈");
            }

            @Override
            public void onWeChatCollectionShare() {
                shareToPlatform(WechatFavorite.NAME, docBean, activityId);
                trackDrawShare(prizeName, triggerPage,"微信收藏");
            }
        });
    }
    /**
     * An activityId that is empty or "0" gets the general draw URL drawUrl(true, ""). Any other id
     * gets the activity-specific one: "123" gives drawUrl(false, "123").
     */
    private void shareToPlatform(String platform, CShareWechatAppletDocBean docBean, final String activityId){
        String url = !TextUtils.isEmpty(activityId) && !"0".equals(activityId) ?
                ShareUrls.drawUrl(false, activityId) :
                ShareUrls.drawUrl(true, "");

        // The share is dropped without any message unless the doc bean exists with non-empty
        // dataUrl, description and remark. The built ShareBean's title, text, image URL and URL
        // must then also be non-empty.
        if(docBean!=null
                && !org.apache.commons.lang3.StringUtils.isEmpty(docBean.dataUrl)
                && !org.apache.commons.lang3.StringUtils.isEmpty(docBean.description)
                && !org.apache.commons.lang3.StringUtils.isEmpty(docBean.remark)){
            ShareBean shareBean = new ShareBean(docBean.description, docBean.remark, docBean.dataUrl, url);
            if(!org.apache.commons.lang3.StringUtils.isEmpty(shareBean.title)
                    && !org.apache.commons.lang3.StringUtils.isEmpty(shareBean.text)
                    && !org.apache.commons.lang3.StringUtils.isEmpty(shareBean.imgUrl)
                    && !org.apache.commons.lang3.StringUtils.isEmpty(shareBean.url)){
                ShareHelper.getInstance().shareToPlatform(platform, shareBean);
            }
        }
    }
    /**
     * Sends one "drawActShare" event holding the prize name, the trigger page and the channel
     * label. A JSONException is swallowed, so that event is simply not sent.
     */
    private void trackDrawShare(String preName, String triggerPage, String shareType){
        try {
            JSONObject memberInfo = new JSONObject();
            memberInfo.put("prizeName",preName);
            memberInfo.put("triggerPage",triggerPage);
            memberInfo.put("shareType",shareType);
            SensorsTracker.trackEventWithJson("drawActShare",memberInfo);
        } catch (JSONException e) {}
    }
}
