/*
 * Static entry points that open, update and close dialog fragments on a FragmentActivity's support
 * FragmentManager, keyed by a string tag. Each show method builds a fresh dialog instance and
 * pushes its cancelability, texts or data and a listener into it. It then, in one transaction,
 * hides and removes any fragment already under that tag, adds the new one without a container
 * view, and commits with state loss allowed. The tag is the only shared state: updateCommonMessage
 * and dismissFragment find a dialog by the same tag used to show it. Several overloads only fill
 * in defaults, such as colour id 0 or the activity's simple class name as tag, and delegate to a
 * fuller method.
 */
package com.zenlavik.common.widget.dialogFragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.model.bean.CheckActivityOrderBean;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.GetCouponPackageBean;
import com.zenlavik.common.model.bean.SecKillShareBean;
import com.zenlavik.common.model.bean.redPop.RedPopAwardRecordPop;
import com.zenlavik.common.model.bean.redPop.RedPopLuckyBean;
import com.zenlavik.common.widget.dialogFragment.redPop.DialogFRedPopResult;
import com.zenlavik.common.widget.dialogFragment.redPop.DialogFragmentRedPopRain;
import com.zenlavik.common.widget.dialogFragment.redPop.DialogFragmentRedPopStart;

import java.util.List;

/**
 * Holds no fields; every method is static and works only through the FragmentManager of the
 * activity passed in.
 */
public class DialogFragmentHelper {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///// 烟花雨相关
    ////////////////////////////////////////////////////////////////////////////////////////////////

    //弹出烟花雨红包奖品弹框
    public static void showRedPopResult(FragmentActivity fragmentActivity, RedPopLuckyBean redPopLuckyBean, boolean useValidityShowThree, List<RedPopAwardRecordPop> redPopAwardRecordPop, String beforePriceDesc, String afterPriceDesc, String tag, boolean canceable, DialogFRedPopResult.DismissListener dismissListener) {
        // Every show method below follows this same sequence: new instance, setters on the
        // still-detached instance, lookup of the tag's current holder, hide and remove, add,
        // commit.
        DialogFRedPopResult dialogFRedPopResult = new DialogFRedPopResult();

        // The activity's own support manager is used, so these dialogs belong to the activity, not
        // to any child fragment of it.
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        // The lookup runs before anything is queued, so it returns the previous fragment under
        // this tag or null, never the dialog created above; fragments from transactions that have
        // not executed yet are not found either.
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFRedPopResult.setCancelable(canceable);
        dialogFRedPopResult.setData(redPopLuckyBean, useValidityShowThree, redPopAwardRecordPop, beforePriceDesc, afterPriceDesc);
        dialogFRedPopResult.setDismissListener(dismissListener);

        //判断显示或者关闭
        if (mContent != null) {
            // Both steps are queued on the same transaction as the add below; remove is what takes
            // the old fragment out of the manager, so the tag is free for the new dialog.
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        // Added with a tag and no container id, so the fragment gets no slot in the activity's
        // view hierarchy; this is the same call DialogFragment.show makes.
        mFragTransaction.add(dialogFRedPopResult, tag);
        // Queued for the main thread instead of running now, and allowed after the activity saved
        // its state; a dialog committed that late may be lost when the activity is recreated.
        mFragTransaction.commitAllowingStateLoss();
    }

    //弹出烟花雨 红包雨弹框
    public static void showRedPopRainDialog(FragmentActivity fragmentActivity, String redPopId, String tag, boolean canceable, DialogFragmentRedPopRain.RedPopCallback redPopCallback) {
        DialogFragmentRedPopRain dialogFragmentRedPopRain = new DialogFragmentRedPopRain();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFragmentRedPopRain.setCancelable(canceable);
        // Only redPopId and the callback reach the rain dialog; canceable is applied separately
        // above.
        dialogFragmentRedPopRain.setRedPopId(redPopId);
        dialogFragmentRedPopRain.setListener(redPopCallback);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFragmentRedPopRain, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    //弹出烟花雨开始弹框
    public static void showRedPopStartDialog(FragmentActivity fragmentActivity, String startImgUrl, String tag, boolean canceable, DialogFragmentRedPopStart.OnRedPopActionListener actionListener) {
        DialogFragmentRedPopStart dialogFragmentRedPopStart = new DialogFragmentRedPopStart();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFragmentRedPopStart.setCancelable(canceable);
        // startImgUrl is forwarded unchanged; a null or empty value reaches setImageUrl as is.
        dialogFragmentRedPopStart.setImageUrl(startImgUrl);
        dialogFragmentRedPopStart.setActionListener(actionListener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFragmentRedPopStart, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * 订单操作的弹框
     *
     * @param fragmentActivity
     * @param actionTitle
     * @param tag
     * @param canceable
     * @param orderOperationCallback
     */
    public static void showOrderOperation(FragmentActivity fragmentActivity, String productTitle, List<CheckActivityOrderBean.CheckProductDTOListBean> productList, String productImg, String productPrice, String actionTitle, String tag, boolean canceable, DialogFragmentOrderOperationNew.OrderOperationCallback orderOperationCallback) {
        DialogFragmentOrderOperationNew dialogFragmentOrderOperationNew = new DialogFragmentOrderOperationNew();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFragmentOrderOperationNew.setCancelable(canceable);
        // setData takes the values in a different order from this method's parameters: image,
        // price, action title, then product title and product list. Keep that mapping when adding
        // or reordering parameters.
        dialogFragmentOrderOperationNew.setData(productImg, productPrice, actionTitle, productTitle, productList);
        dialogFragmentOrderOperationNew.setListener(orderOperationCallback);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFragmentOrderOperationNew, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * 分享弹框
     *
     * @param fragmentActivity
     * @param listener
     */
    public static void showCartShare(FragmentActivity fragmentActivity, String tag, DialogFCartShare.CartShareListener listener) {
        DialogFCartShare dialogFCartShare = new DialogFCartShare();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        // Cancelability is fixed to true here; callers have no parameter to change it.
        dialogFCartShare.setCancelable(true);
        dialogFCartShare.setShareListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFCartShare, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * 兑换成功的弹框
     *
     * @param fragmentActivity
     * @param title
     * @param message
     * @param listener
     */
    public static void showPointExchangeResult(FragmentActivity fragmentActivity, String tag, String title, String message, String joinActionType, String imgUrl, DialogFPointExchangeResult.PointExchangeResultCallback listener) {
        DialogFPointExchangeResult dialogFPointExchangeResult = new DialogFPointExchangeResult();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFPointExchangeResult.setCancelable(true);
        // The four values go in one call in the order title, message, joinActionType, imgUrl,
        // while in the method signature tag sits between the activity and title.
        dialogFPointExchangeResult.setExchangeData(title, message, joinActionType, imgUrl);
        dialogFPointExchangeResult.setResultListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFPointExchangeResult, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * 兑换产品的弹框
     *
     * @param fragmentActivity
     * @param tag
     * @param couponBean
     */
    public static void showPointExchangePro(FragmentActivity fragmentActivity, String tag, String exchangeType, String couponBean, DialogFPointExchangePro.ExchangeDialogListener listener) {
        DialogFPointExchangePro dialogFPointExchangePro = new DialogFPointExchangePro();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFPointExchangePro.setCancelable(true);
        // exchangeType and couponBean are both Strings and are passed through in that order with
        // no checks.
        dialogFPointExchangePro.setData(exchangeType, couponBean);
        dialogFPointExchangePro.setListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFPointExchangePro, tag);
        mFragTransaction.commitAllowingStateLoss();

    }

    /**
     * vip收益的弹框
     *
     * @param fragmentActivity
     * @param tag
     * @param vipName
     */
    public static void showVipEarningsAlert(FragmentActivity fragmentActivity, String tag, String vipName, boolean cancelable, DialogFVipEarningsAlert.VipEarningsDismissCallback listener) {
        DialogFVipEarningsAlert dialogFVipEarningsAlert = new DialogFVipEarningsAlert();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        // Here cancelability comes from the caller, unlike the share and point-exchange dialogs
        // above, which force true.
        dialogFVipEarningsAlert.setCancelable(cancelable);
        dialogFVipEarningsAlert.setVipName(vipName);
        dialogFVipEarningsAlert.setDismissListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFVipEarningsAlert, tag);
        mFragTransaction.commitAllowingStateLoss();

    }

    /**
     * 升级弹框
     *
     * @param fragmentActivity
     * @param tag
     * @param presentName
     */
    public static void showQiWeiProduct(FragmentActivity fragmentActivity, CheckWxProductBean checkWxProductBean, String presentName, String tag, boolean cancelable, DialogQiWeiProduct.DismissCallback listener) {
        DialogQiWeiProduct dialogQiWeiProduct = new DialogQiWeiProduct();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogQiWeiProduct.setCancelable(cancelable);
        // checkWxProductBean and presentName go to the dialog together in one setter call.
        dialogQiWeiProduct.setProductData(checkWxProductBean, presentName);
        dialogQiWeiProduct.setDismissListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogQiWeiProduct, tag);
        mFragTransaction.commitAllowingStateLoss();

    }

    /**
     * The parameter named checkWxProductBean holds a GetCouponPackageBean.PopBgDataBean, not a
     * CheckWxProductBean; it is passed with the coupon list to setPopData.
     */
    public static void showCouponPop(FragmentActivity fragmentActivity, String tag, GetCouponPackageBean.PopBgDataBean checkWxProductBean, List<CouponCommonBean> couponList, boolean cancelable, DialogFCouponPop.CouponPopListener listener) {
        DialogFCouponPop dialogFCouponPop = new DialogFCouponPop();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFCouponPop.setCancelable(cancelable);
        dialogFCouponPop.setPopData(checkWxProductBean, couponList);
        dialogFCouponPop.setListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFCouponPop, tag);
        mFragTransaction.commitAllowingStateLoss();

    }

    /**
     * The reason dialog receives only cancelability and a listener; no data is set on it before it
     * is added.
     */
    public static void showReturnReason(FragmentActivity fragmentActivity, String tag, boolean cancelable, DialogFragmentReturnReason.ReasonListener listener) {
        DialogFragmentReturnReason dialogFragmentReturnReason = new DialogFragmentReturnReason();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFragmentReturnReason.setCancelable(cancelable);
        dialogFragmentReturnReason.setListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFragmentReturnReason, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * Unlike most show methods, this one returns the new dialog so the caller can keep a handle on
     * it. The instance is returned before the queued transaction has run, so it is not yet added
     * when the caller receives it.
     */
    public static DialogFragment showChangePhoneNumber(FragmentActivity fragmentActivity, String showPhoneNum, String tag, boolean cancelable, DialogFChangePhoneNumber.ChangeListener listener) {
        DialogFChangePhoneNumber dialogFChangePhoneNumber = new DialogFChangePhoneNumber();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFChangePhoneNumber.setCancelable(cancelable);
        // showPhoneNum is handed over here, before the change listener is set and before the
        // dialog is attached.
        dialogFChangePhoneNumber.showToast(showPhoneNum);
        dialogFChangePhoneNumber.setChangeListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFChangePhoneNumber, tag);
        mFragTransaction.commitAllowingStateLoss();

        return dialogFChangePhoneNumber;
    }

    /**
     * Also returns the instance before its transaction runs; onDismissHook is invoked on it while
     * it is still detached, ahead of setListener.
     */
    public static DialogFragment showChangeWithdrawCode(FragmentActivity fragmentActivity, String tag, boolean cancelable, DialogFChangeWithdrawCode.CodeSubmitListener listener) {
        DialogFChangeWithdrawCode dialogFChangeWithdrawCode = new DialogFChangeWithdrawCode();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFChangeWithdrawCode.setCancelable(cancelable);
        dialogFChangeWithdrawCode.onDismissHook();
        dialogFChangeWithdrawCode.setListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFChangeWithdrawCode, tag);
        mFragTransaction.commitAllowingStateLoss();

        return dialogFChangeWithdrawCode;
    }


    /**
     * 修改昵称
     */
    public static void showChangeNick(FragmentActivity fragmentActivity, String nickName, String tag, boolean cancelable, DialogFChangeNick.ChangeNickListener listener) {
        DialogFChangeNick dialogFChangeNick = new DialogFChangeNick();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFChangeNick.setCancelable(cancelable);
        // nickName is forwarded as the preset text without any null or empty filtering.
        dialogFChangeNick.setPresetNick(nickName);
        dialogFChangeNick.setChangeNickListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFChangeNick, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * 秒杀专用的分享弹窗
     *
     * @param fragmentActivity
     * @param postersListBeans
     * @param selectIndex
     * @param tag
     * @param cancelable
     * @param listener
     */
    public static void showSecKillShare(FragmentActivity fragmentActivity, String shareTitleUrl, SecKillShareBean.ShareSecKillPoster postersListBeans, String selectIndex,
                                        String tag, boolean cancelable, DialogFSecKillShare.SecKillShareCallback listener) {
        DialogFSecKillShare dialogFSecKillShare = new DialogFSecKillShare();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFSecKillShare.setCancelable(cancelable);
        // selectIndex is a String and is passed through unparsed, together with the poster bean
        // and the share title url.
        dialogFSecKillShare.setShareData(shareTitleUrl, postersListBeans, selectIndex);
        dialogFSecKillShare.setDismissListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFSecKillShare, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * 秒杀专用规则弹窗
     *
     * @param fragmentActivity
     * @param ruleTitle
     * @param rule
     * @param tag
     * @param cancelable
     * @param listener
     */
    public static void showSecKillRule(FragmentActivity fragmentActivity, String ruleTitle, String rule,
                                       String tag, boolean cancelable, DialogFSecKillRule.SecKillRuleCallback listener) {
        DialogFSecKillRule dialogFSecKillRule = new DialogFSecKillRule();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFSecKillRule.setCancelable(cancelable);
        // ruleTitle and rule are passed as given; the callback is registered through
        // setDismissListener.
        dialogFSecKillRule.setRuleData(ruleTitle, rule);
        dialogFSecKillRule.setDismissListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFSecKillRule, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * 显示客服
     */
    public static void showService(FragmentActivity fragmentActivity, String title, int ruleResId, String phone,
                                   String tag, boolean cancelable, DialogFService.DismissCallback listener) {
        DialogFService dialogFService = new DialogFService();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFService.setCancelable(cancelable);
        // ruleResId is an int passed straight through with the title and phone text; no check is
        // made here that it is non-zero.
        dialogFService.initParams(title, ruleResId, phone);
        dialogFService.setDismissListener(listener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFService, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * 用activity类名做标记的通用弹窗
     *
     * @param fragmentActivity
     * @param title
     * @param subTitle
     * @param content
     * @param actionMainText
     */
    public static void showAlertWithDefaultTag(FragmentActivity fragmentActivity, String title, String subTitle, String content, String actionMainText, DialogFragmentAlertNew.AlertActionCallback actionCallback) {
        // The tag is the activity's simple class name; for example, an activity class
        // com.example.OrderActivity yields the tag "OrderActivity". Any other dialog shown under
        // that same tag on this activity, such as one from showCommonNewWithIcon, is therefore
        // replaced by this one, and cancelability is forced to true.
        DialogFragmentHelper.showAlertNew(fragmentActivity, title, subTitle, content, actionMainText, fragmentActivity.getClass().getSimpleName(), true, actionCallback);
    }

    /**
     * 通用弹窗
     */
    public static void showAlertNew(FragmentActivity fragmentActivity, String title, String subTitle, String content, String actionMainText, String tag, boolean cancelable, DialogFragmentAlertNew.AlertActionCallback actionListener) {
        DialogFragmentAlertNew dialogFragmentAlertNew = new DialogFragmentAlertNew();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFragmentAlertNew.setCancelable(cancelable);
        // initParams takes title, subtitle, content and main action text in that order; the
        // listener is set after it, still before the add.
        dialogFragmentAlertNew.initParams(title, subTitle, content, actionMainText);
        dialogFragmentAlertNew.setActionListener(actionListener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFragmentAlertNew, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * 通用弹窗
     */
    public static void showCommonNewVerBtn(FragmentActivity fragmentActivity, String title, String subTitle, String message, String actionMsg, String tag, boolean cancelable, boolean isCancelCopy, DialogFragmentCommonNewVerBtn.ButtonClickListener buttonListener) {
        // Passes colorId 0, which the delegate treats as "leave the confirm colour alone" by
        // skipping setConfirmColor.
        showCommonNewVerBtnWithIcon(fragmentActivity, title, subTitle, message, actionMsg, 0, tag, cancelable, isCancelCopy, buttonListener);
    }

    /**
     * Same steps as showCommonNewIconTag, applied to DialogFragmentCommonNewVerBtn instead of
     * DialogFragmentCommonNew.
     */
    public static void showCommonNewVerBtnWithIcon(FragmentActivity fragmentActivity, String title, String subTitle, String message, String actionMsg, int colorId, String tag, boolean cancelable, boolean isCancelCopy, DialogFragmentCommonNewVerBtn.ButtonClickListener buttonListener) {
        DialogFragmentCommonNewVerBtn dfcn = new DialogFragmentCommonNewVerBtn();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dfcn.setCancelable(cancelable);
        dfcn.setTexts(title, subTitle, message, actionMsg);
        // 0 is the sentinel for no colour. For example, colorId 0 skips the call, while any
        // non-zero id is forwarded unchanged to setConfirmColor.
        if (0 != colorId) {
            dfcn.setConfirmColor(colorId);
        }
        dfcn.setListener(buttonListener);
        // isCancelCopy goes to setCopyEnabled, not to setCancelable; cancelability comes only from
        // the cancelable parameter.
        dfcn.setCopyEnabled(isCancelCopy);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dfcn, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * Fills in defaults: the activity's simple class name as tag, cancelable true, and false for
     * the copy flag. colorId is forwarded, so 0 still means no confirm colour.
     */
    public static void showCommonNewWithIcon(FragmentActivity fragmentActivity, String title, String subTitle, String message, String actionMsg, int colorId, DialogFragmentCommonNew.ButtonClickListener buttonListener) {
        showCommonNewIconTag(fragmentActivity, title, subTitle, message, actionMsg, colorId, fragmentActivity.getClass().getSimpleName(), true, false, buttonListener);
    }

    /**
     * 通用弹窗
     */
    public static void showCommonNew(FragmentActivity fragmentActivity, String title, String subTitle, String message, String actionMsg, String tag, boolean cancelable, boolean isCancelCopy, DialogFragmentCommonNew.ButtonClickListener buttonListener) {
        // Delegates with colorId 0, so setConfirmColor is never called on this path.
        showCommonNewIconTag(fragmentActivity, title, subTitle, message, actionMsg, 0, tag, cancelable, isCancelCopy, buttonListener);
    }

    /**
     * Full form behind showCommonNew and showCommonNewWithIcon; the zero check on colorId and the
     * copy flag work exactly as in showCommonNewVerBtnWithIcon.
     */
    public static void showCommonNewIconTag(FragmentActivity fragmentActivity, String title, String subTitle, String message, String actionMsg, int colorId, String tag, boolean cancelable, boolean isCancelCopy, DialogFragmentCommonNew.ButtonClickListener buttonListener) {
        DialogFragmentCommonNew dfcn = new DialogFragmentCommonNew();

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dfcn.setCancelable(cancelable);
        dfcn.setTexts(title, subTitle, message, actionMsg);
        if (0 != colorId) {
            dfcn.setConfirmColor(colorId);
        }
        dfcn.setListener(buttonListener);
        dfcn.setCopyEnabled(isCancelCopy);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dfcn, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * Delegates with isCopy false, so setCopyOnClick(false) is always called on this path.
     */
    public static void showCommon(FragmentActivity fragmentActivity, String title, String subTitle, String message, String actionMsg, String tag, boolean cancelable, DialogFragmentcCommon.CommonDialogListener actionListener) {
        showCommonWithCopy(fragmentActivity, title, subTitle, message, actionMsg, tag, cancelable, false, actionListener);
    }

    /**
     * Builds a DialogFragmentcCommon from four texts and a listener. The isCopy flag goes to
     * setCopyOnClick last, after the listener, still before the add.
     */
    public static void showCommonWithCopy(FragmentActivity fragmentActivity, String title, String subTitle, String message, String actionMsg, String tag, boolean cancelable, boolean isCopy, DialogFragmentcCommon.CommonDialogListener actionListener) {
        DialogFragmentcCommon dialogFragmentCommon = new DialogFragmentcCommon();
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFragmentCommon.setCancelable(cancelable);
        dialogFragmentCommon.setDialogData(title, subTitle, message, actionMsg);
        dialogFragmentCommon.setListener(actionListener);
        dialogFragmentCommon.setCopyOnClick(isCopy);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFragmentCommon, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * Variant of showCommonWithCopy that sets a content colour and never calls setCopyOnClick,
     * leaving that flag as the dialog starts with. Note that colorId is the last parameter here,
     * after the listener, not before tag as in the other colour variants.
     */
    public static void showCommonWithIconAndTag(FragmentActivity fragmentActivity, String title, String subTitle, String message, String actionMsg, String tag, boolean cancelable, DialogFragmentcCommon.CommonDialogListener actionListener, int colorId) {
        DialogFragmentcCommon dialogFragmentCommon = new DialogFragmentcCommon();
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        dialogFragmentCommon.setCancelable(cancelable);
        // Unlike the confirm colour in the CommonNew methods, there is no zero check, so colorId 0
        // is also passed to setContentColor.
        dialogFragmentCommon.setContentColor(colorId);
        dialogFragmentCommon.setDialogData(title, subTitle, message, actionMsg);
        dialogFragmentCommon.setListener(actionListener);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }
        mFragTransaction.add(dialogFragmentCommon, tag);
        mFragTransaction.commitAllowingStateLoss();
    }

    /**
     * Changes the message of a dialog already shown under the tag. The cast assumes any fragment
     * there is a DialogFragmentcCommon; a fragment of another type under that tag throws
     * ClassCastException, while a null lookup result passes the cast and is caught below.
     */
    public static void updateCommonMessage(FragmentActivity fragmentActivity, String tag, String message) {
        DialogFragmentcCommon dialogFragmentCommon = (DialogFragmentcCommon) fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is found but no longer added is skipped, so the message is dropped
        // without error.
        if (null != dialogFragmentCommon && dialogFragmentCommon.isAdded()) {
            dialogFragmentCommon.setContent(message);
        }
    }

    /**
     * Closes whatever fragment holds the tag, using the same hide-and-remove steps as the show
     * methods but adding nothing.
     */
    public static void dismissFragment(FragmentActivity fragmentActivity, String tag) {
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment mContent = fragmentManager.findFragmentByTag(tag);

        //判断显示或者关闭
        if (mContent != null) {
            mFragTransaction.hide(mContent);
            mFragTransaction.remove(mContent);
        }

        // Commits even when nothing was found under the tag, which then queues an empty
        // transaction.
        mFragTransaction.commitAllowingStateLoss();
    }

}
