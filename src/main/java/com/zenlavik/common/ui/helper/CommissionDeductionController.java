/*
 * Drives the promotion-fee deduction panel on the order screen from a GetPriceByCouponBean.
 * bindCoupon caches the bean and calls refreshView. refreshView takes one of these branches: no
 * bean, an activity message, no commission, zero balance, not yet authenticated, or authenticated
 * with overrun state 0, 1 or 2. Each branch sets the visibility of the auth row, the detail row,
 * the switch and the hint, and some branches force the switch off. canDeduct reads those
 * visibilities together with the switch state. When the switch is toggled, the listener asks the
 * activity to re-price. Programmatic toggles set suppressCheckEvent first so that the listener
 * recolors the switch but skips the re-price.
 */
package com.zenlavik.common.ui.helper;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import arouter.ARouterManager;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.GetPriceByCouponBean;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.TextHighlighter;
import com.zenlavik.common.widget.SwitchButton;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 佣金抵扣面板控制器
 * 负责实名认证行、开关、佣金信息行的视图刷新和事件
 */
public class CommissionDeductionController {

    // ========== 依赖 ==========
    CreateOrderActivity activity;

    // ========== 视图引用 ==========
    RelativeLayout authRow;          // 实名认证行容器
    TextView ruleView;               // 规则文字
    TextView authStatusView;         // 认证状态文字
    ImageView arrowIcon;             // 认证状态图标
    TextView tipView;                // 提示文字
    View dividerView;                // 分割线
    TextView amountView;             // 金额文字
    LinearLayout detailLayout;       // 佣金信息行
    View lineView;                   // 开关分隔线
    SwitchButton deductSwitch;       // 抵扣开关
    TextView commissionMsgView;      // 活动佣金提示文案

    // ========== 状态 ==========
    private boolean lastChecked = false;
    /**
     * When true, the next switch event only recolors the switch. The listener resets it, and
     * uncheckSwitch also resets it 500 ms later.
     */
    private boolean suppressCheckEvent = false;

    // ========== 数据缓存 ==========
    GetPriceByCouponBean couponBean;
    /**
     * This is copied from the bean on every bind and exposed through getAuthName.
     */
    private String authName;
    /**
     * The symbol is resolved once and prefixed to every amount, for example "-" + symbol + "0.00".
     */
    private String currencySymbol;

    public CommissionDeductionController( CreateOrderActivity activity,
                                          RelativeLayout authRow,
                                          TextView ruleView,
                                          TextView authStatusView,
                                          ImageView arrowIcon,
                                          TextView tipView,
                                          View dividerView,
                                          TextView amountView,
                                          LinearLayout detailLayout,
                                          View lineView,
                                          SwitchButton deductSwitch,
                                          TextView commissionMsgView ){
        this.activity = activity;
        this.authRow = authRow;
        this.ruleView = ruleView;
        this.authStatusView = authStatusView;
        this.arrowIcon = arrowIcon;
        this.tipView = tipView;
        this.dividerView = dividerView;
        this.amountView = amountView;
        this.detailLayout = detailLayout;
        this.lineView = lineView;
        this.deductSwitch = deductSwitch;
        this.commissionMsgView = commissionMsgView;

        // The symbol is read before initListeners so that every dependency is assigned before the
        // listeners can fire.
        this.currencySymbol = this.activity.getString( R.string.string_money_symbol );

        // This also resets the switch to unchecked with the grey background, so a new controller
        // always starts with deduction off.
        initListeners();
    }

    // ========== 公开方法 ==========

    /**
     * 绑定优惠券数据并刷新视图
     */
    public void bindCoupon( GetPriceByCouponBean couponBean ){
        // A null argument fails on the field read below, so the bean passed in must be non-null.
        this.couponBean = couponBean;
        this.authName = couponBean.authenticationName;
        refreshView();
    }

    /**
     * 判断当前是否使用推广费抵扣
     * <p>
     * 非活动模式下，认证行与开关均可见时，返回开关是否选中。
     *
     * @return true=使用抵扣, false=不使用抵扣
     */
    public boolean canDeduct(){
        // 活动模式：任何活动都不可用推广费抵扣
        if( couponBean != null && !TextUtils.isEmpty( couponBean.activityCommissionMsg ) ){
            // Activity mode is checked first, so it overrides even a visible and checked switch.
            return false;
        }
        if( deductSwitch == null || authRow == null ){
            return false;
        }
        // The auth row is hidden when there is no bean or no commission amount.
        if( authRow.getVisibility() != View.VISIBLE ){
            return false;
        }
        // The switch is hidden for zero balance, for no authentication and for overrun state 1, so
        // each of those returns false whatever the checked state.
        if( deductSwitch.getVisibility() != View.VISIBLE ){
            return false;
        }
        return deductSwitch.isChecked();
    }

    /**
     * 获取认证名称
     */
    public String getAuthName(){
        return authName;
    }

    // ========== 初始化 ==========

    private void initListeners(){
        ruleView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ){
                // The rules dialog shows the bean's commissionRule, so clicks before the first
                // bind do nothing.
                if( couponBean == null ) return;
                DialogFragmentHelper.showAlertNew( activity, "推广费抵扣使用规则",
                        couponBean.commissionRule,
                        "", "我知道了", "promotionFee", false, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                            @Override
                            public void onCancel(){
                                DialogFragmentHelper.dismissFragment( activity, "promotionFee" );
                            }

                            @Override
                            public void onConfirm(){
                                DialogFragmentHelper.dismissFragment( activity, "promotionFee" );
                            }
                        } );
            }
        } );

        authRow.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ){
                if( couponBean == null ) return;

                // 认证状态可见时，按认证状态弹窗
                if( authStatusView.getVisibility() == View.VISIBLE && authRow.getVisibility() == View.VISIBLE ){
                    if( couponBean.authenticationStatus == 0 ){
                        showAuthDialog( 0 );
                    } else if( couponBean.authenticationStatus == 2 ){
                        showAuthDialog( 2 );
                    } else if( couponBean.authenticationStatus == 3 ){
                        showAuthDialog( 3 );
                    }
                }
            }
        } );

        // The listener is attached after this reset, so the initial setChecked(false) triggers no
        // re-price.
        deductSwitch.setChecked( false );
        deductSwitch.setBackColorRes( R.color.bg_color_19 );
        lastChecked = false;
        deductSwitch.setOnCheckedChangeListener( new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( android.widget.CompoundButton buttonView, boolean isChecked ){
                // applyTitle runs on every change, programmatic ones included. When it returns
                // true while the switch turns on, the switch is forced back off and a toast
                // explains that nothing is left to deduct.
                boolean suppress = activity.applyTitle();
                if( suppress && isChecked ){
                    // uncheckSwitch sets the suppress flag, so the re-entrant event with isChecked
                    // false only recolors the switch and returns before the re-price.
                    uncheckSwitch();
                    ToastUtils.cancel( activity, "没有可以抵扣的金额啦", true );
                    return;
                }
                // The recolor happens before the suppress check, so programmatic toggles still get
                // the right background.
                if( isChecked ){
                    deductSwitch.setBackColorRes( R.color.bg_color_10 );
                } else {
                    deductSwitch.setBackColorRes( R.color.bg_color_19 );
                }

                // The flag is consumed by exactly one event.
                if( suppressCheckEvent ){
                    suppressCheckEvent = false;
                    return;
                }

                // The shade covers the header while the new price is requested with the switch's
                // new state.
                activity.getHeader().shadeView.setVisibility( View.VISIBLE );
                activity.refreshCouponPriceByTag( "", true );
            }
        } );
    }

    // ========== 弹窗 ==========

    private void showAuthDialog( final int status ){
        String message = "";
        String cancelText = "";
        String okText = "";

        switch( status ){
            case 0: // 未认证
                message = "完成实名认证即可开通推广费抵扣服务";
                cancelText = "不了，谢谢";
                okText = "去认证";
                break;
            case 2: // 认证中
                // The in-progress message comes from the official doc list and can be empty.
                message = getBankingTips();
                cancelText = "";
                okText = "好的，我知道了";
                break;
            case 3: // 认证失败
                message = "证件图片信息与身份信息不一致，请重新进行认证";
                cancelText = "不了，谢谢";
                okText = "重新认证";
                break;
            // Only statuses 0, 2 and 3 reach this method. Any other status would show a dialog
            // with empty text and buttons.
            default:
                break;
        }

        final int authStatus = status;
        DialogFragmentHelper.showAlertNew( activity, "", message, cancelText, okText, "showAuth", false,
                new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                    @Override
                    public void onCancel(){
                        DialogFragmentHelper.dismissFragment( activity, "showAuth" );
                    }

                    @Override
                    public void onConfirm(){
                        DialogFragmentHelper.dismissFragment( activity, "showAuth" );
                        // Confirming for statuses 0 and 3 opens real-name authentication with
                        // FROMWHERE 1. For status 2, confirming only closes the dialog.
                        if( authStatus != 2 ){
                            Map<String, Object> params = new HashMap<>();
                            params.put( "FROMWHERE", 1 );
                            ARouterManager.routerActivity( "/personcenter/RealNameAuthActivity", params );
                        }
                    }
                } );
    }

    private String getBankingTips(){
        // An empty string is returned when the doc list, its banking_tips entry or the entry's
        // content is missing.
        GetOfficialDocListBean bean = OfficialDocUtils.getOfficialDocList();
        if( bean != null && bean.banking_tips != null
                && !StringUtils.isEmpty( ( CharSequence ) bean.banking_tips.docContent ) ){
            return bean.banking_tips.docContent;
        }
        return "";
    }

    // ========== 开关状态 ==========

    /**
     * 恢复开关状态
     */
    public void refreshSwitch(){
        // The switch is put back to the state captured at the start of the last refreshView
        // whenever canDeduct disagrees with that state. For example, if lastChecked was true and
        // overrun state 1 hid and unchecked the switch, canDeduct is false, so the switch is set
        // back to checked while still hidden.
        boolean canDeductVal = canDeduct();
        if( canDeductVal != lastChecked ){
            if( deductSwitch != null && deductSwitch.isChecked() != lastChecked ){
                // Suppressing the event keeps the restore from triggering another re-price.
                suppressCheckEvent = true;
                deductSwitch.setChecked( lastChecked );
            }
        }
    }


    /**
     * 取消开关选中
     */
    public void uncheckSwitch(){
        // An already-unchecked switch is left alone, so the flag is never set without a change
        // event to consume it.
        if( deductSwitch.isChecked() ){
            suppressCheckEvent = true;
            deductSwitch.setChecked( false );
            // 500ms 后恢复响应开关事件
            deductSwitch.postDelayed( new Runnable() {
                @Override
                public void run(){
                    suppressCheckEvent = false;
                }
            }, 500L );
        }
    }

    // ========== 视图刷新 ==========

    /**
     * 根据传递进来的数据，刷新面板view
     */
    @SuppressLint( "SetTextI18n" )
    private void refreshView(){
        // 记录刷新前的开关状态
        lastChecked = deductSwitch.isChecked();

        // The snapshot taken just above is what refreshSwitch later restores. With no bean, both
        // rows are hidden and a checked switch is turned off silently.
        if( couponBean == null ){
            authRow.setVisibility( View.GONE );
            detailLayout.setVisibility( View.GONE );
            if( lastChecked ){
                uncheckSwitch();
            }
            return;
        }

        // ===== 活动文案模式（互斥于佣金抵扣）=====
        if( !TextUtils.isEmpty( couponBean.activityCommissionMsg ) ){
            // In activity mode the switch is hidden but the amount still shows
            // commissionAvailable, while canDeduct returns false for this mode.
            commissionMsgView.setText( couponBean.activityCommissionMsg );
            commissionMsgView.setVisibility( View.VISIBLE );
            deductSwitch.setVisibility( View.GONE );
            lineView.setVisibility( View.VISIBLE );
            tipView.setVisibility( View.GONE );
            authRow.setVisibility( View.VISIBLE );
            detailLayout.setVisibility( View.VISIBLE );
            // 隐藏认证状态图标
            arrowIcon.setVisibility( View.GONE );
            amountView.setText( "-" + currencySymbol + MoneyUtils.formatMoney( couponBean.commissionAvailable ) );
            // Activity mode gives the rule text no bottom padding, and the other branches restore
            // 30dp below.
            ruleView.setPadding( 0, 0, DensityUtils.dp2px( 10.0F ), 0 );
            return;
        } else {
            // ===== 以下部分，只在无活动时生效
            commissionMsgView.setVisibility( View.GONE );
            tipView.setVisibility( View.VISIBLE );
            ruleView.setPadding( 0, 0, DensityUtils.dp2px( 10.0F ), DensityUtils.dp2px( 30.0F ) );
            // 情形一：无佣金金额
            if( !MoneyUtils.isGreater( couponBean.commissionAmount, "0" ) ){
                authRow.setVisibility( View.GONE );
                detailLayout.setVisibility( View.GONE );
                if( lastChecked ){
                    uncheckSwitch();
                }
                return;
            }

            // 情形二：无可用佣金（余额为0）
            if( !MoneyUtils.isGreater( couponBean.commissionBalance, "0" ) ){
                // Branch two: the rows stay visible to show a zero amount and "暂无可用", but the
                // switch and the status are hidden.
                authRow.setVisibility( View.VISIBLE );
                detailLayout.setVisibility( View.VISIBLE );
                authStatusView.setVisibility( View.GONE );
                arrowIcon.setVisibility( View.GONE );
                lineView.setVisibility( View.GONE );
                deductSwitch.setVisibility( View.GONE );
                amountView.setText( "-" + currencySymbol + "0.00" );
                tipView.setText( "暂无可用" );
                uncheckSwitch();
                return;
            }

            // 情形三：有可用佣金，但未认证
            if( couponBean.authenticationStatus != 1 ){
                authRow.setVisibility( View.VISIBLE );
                detailLayout.setVisibility( View.VISIBLE );
                authStatusView.setVisibility( View.VISIBLE );
                arrowIcon.setVisibility( View.VISIBLE );

                String statusText;
                // Status 2 shows "认证中" and status 3 shows "认证失败". Status 0 and any other value
                // show "去开通".
                if( couponBean.authenticationStatus == 2 ){
                    statusText = "认证中";
                } else if( couponBean.authenticationStatus == 3 ){
                    statusText = "认证失败";
                } else {
                    statusText = "去开通";
                }
                authStatusView.setText( statusText );

                lineView.setVisibility( View.GONE );
                deductSwitch.setVisibility( View.GONE );
                uncheckSwitch();
                amountView.setText( "-" + currencySymbol + "0.00" );
                // If formatMoney gives "12.50", the hint reads "开通后可抵扣12.50元" with "12.50" drawn
                // in red.
                showDeductHint( "开通后可抵扣" + MoneyUtils.formatMoney( couponBean.commissionAvailable ) + "元",
                        MoneyUtils.formatMoney( couponBean.commissionAvailable ) );
                return;
            }

            // 已认证，根据超限状态分支
            authRow.setVisibility( View.VISIBLE );
            detailLayout.setVisibility( View.VISIBLE );
            authStatusView.setVisibility( View.GONE );
            arrowIcon.setVisibility( View.GONE );

            // 情形四：未超限
            if( couponBean.commissionOverrun == 0 ){
                lineView.setVisibility( View.VISIBLE );
                deductSwitch.setVisibility( View.VISIBLE );
                if( canDeduct() ){
                    amountView.setText( "-" + currencySymbol + MoneyUtils.formatMoney( couponBean.commissionAvailable ) );
                } else {
                    amountView.setText( "-" + currencySymbol + "0.00" );
                }
                showDeductHint( "本次可抵扣" + MoneyUtils.formatMoney( couponBean.commissionAvailable ) + "元",
                        MoneyUtils.formatMoney( couponBean.commissionAvailable ) );
                // When nothing is available but the switch is on, the switch is turned off without
                // a re-price.
                if( !MoneyUtils.isGreater( couponBean.commissionAvailable, "0" ) && canDeduct() ){
                    uncheckSwitch();
                }
            }
            // 情形五：本月累计超限，不可再使用
            else if( couponBean.commissionOverrun == 1 ){
                // Overrun state 1 hides the switch and forces it off, so canDeduct returns false
                // until a later refresh shows the switch again.
                lineView.setVisibility( View.GONE );
                deductSwitch.setVisibility( View.GONE );
                uncheckSwitch();
                amountView.setText( "-" + currencySymbol + "0.00" );
                tipView.setText( "本月累计抵扣已超过限额，本月不可使用" );
            }
            // 情形六：超限但有剩余可用
            else if( couponBean.commissionOverrun == 2 ){
                // Overrun state 2 behaves like state 0 with a different hint. Any other overrun
                // value leaves the line, the switch, the amount and the tip as the previous
                // refresh set them.
                lineView.setVisibility( View.VISIBLE );
                deductSwitch.setVisibility( View.VISIBLE );
                if( canDeduct() ){
                    amountView.setText( "-" + currencySymbol + MoneyUtils.formatMoney( couponBean.commissionAvailable ) );
                } else {
                    amountView.setText( "-" + currencySymbol + "0.00" );
                }
                showDeductHint( "本月累计抵扣超过限额，本次可抵扣" + MoneyUtils.formatMoney( couponBean.commissionAvailable ) + "元",
                        MoneyUtils.formatMoney( couponBean.commissionAvailable ) );
                if( !MoneyUtils.isGreater( couponBean.commissionAvailable, "0" ) && canDeduct() ){
                    uncheckSwitch();
                }
            }
        }
    }

    private void showDeductHint( String fullText, String highlightText ){
        // The highlighted amount is matched inside fullText and colored red.
        TextHighlighter.highlightText( tipView, fullText, highlightText, Color.parseColor( "#FF3A3A" ) );
    }
}
