/*
 * Fills one coupon list row from a CouponCommonBean and wires the row's two tap handlers.
 * createViewHolder inflates the row, and CouponHolder binds its widgets in its own constructor.
 * bindViewHolder sets the texts and shows the status view chosen from bean.status. It then calls
 * applyCouponStyle for the card's colour scheme and toggleDescription for the description panel.
 * Both helpers read the context field, which bindViewHolder assigns at the start of every bind, so
 * they must run only after that assignment.
 */
package com.zenlavik.personcenter.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.TaskParamBean;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.ui.activity.CouponToUseActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponPersonProvider extends ItemProvider<CouponCommonBean, CouponPersonProvider.CouponHolder> {

    private CouponListener listener;
    /**
     * Start context passed to CouponToUseActivity; it stays null when the constructor receives
     * null.
     */
    private Activity activity;

    public CouponPersonProvider(Activity activity) {
        if (activity != null) {
            this.activity = activity;
        }
    }

    @NonNull
    @Override
    protected CouponHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without attaching it to parent; the RecyclerView adds the returned
        // view itself.
        return new CouponHolder(inflater.inflate(R.layout.coupon_person_list_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull CouponHolder holder, @NonNull CouponCommonBean bean) {

        // Set before the null check and on every bind, so applyCouponStyle and toggleDescription
        // always use the context of the view being bound.
        context = holder.itemView.getContext();

        // A null bean returns early, leaving a recycled holder showing whatever the previous bind
        // put there.
        if (bean == null) {
            return;
        }
        holder.mTvCouponMoneySet.setText(MoneyUtils.formatFlexTwo(bean.couponValue));
        holder.mTvCouponDescSet.setText(bean.conditionStub);
        holder.mTvCouponTitleSet.setText(bean.couponName);

        // StringUtils.isEmpty is true for null too. In that case the raw validityEndTime is shown
        // with every hyphen turned into a dot, plus a suffix. A null end time gives null from
        // replace, which concatenates as the text "null".
        if (StringUtils.isEmpty(bean.validityStartTimeStr)) {
            holder.mTvCouponTimeSet.setText(StringUtils.replace(bean.validityEndTime, "-", ".") + "后失效");
        } else {
            // This branch reads validityEndTimeStr, not the validityEndTime field used above, and
            // joins start and end with a hyphen.
            holder.mTvCouponTimeSet.setText(bean.validityStartTimeStr
                    + "-" + bean.validityEndTimeStr);
        }
        holder.mTvCouponTimeSet.setVisibility(View.VISIBLE);
        holder.mTvCouponDescShowSet.setText(bean.couponDesc);
        // The three status-dependent views are hidden first, because a recycled holder keeps the
        // previous row's visibility. The chain below then reveals at most one of them.
        holder.mTvGetNowClick.setVisibility(View.GONE);
        holder.mTvCouponConditionSet.setVisibility(View.GONE);
        holder.mIvCouponStatesSet.setVisibility(View.GONE);
        // The extra label after the amount appears only for conditionType 1; every other value
        // hides it.
        if (bean.conditionType == 1) {
            holder.mTvQiSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvQiSet.setVisibility(View.GONE);
        }

        // Logged at error level on every bind, regardless of status.
        LogUtils2.logError("onBindViewHolder: bean.status" + bean.status);

        //状态，0未领取，1未使用，2占用中，3已使用， 4 已过期, 5 失效 , 6-撤回
        boolean isOpenCoupon = true;
        // Status 0 reveals the condition text and 1 reveals the use-now button, both keeping the
        // open style. Statuses 2 to 6 each show the badge with their own image and switch to the
        // closed style. Any other value, such as 7 or -1, matches no branch: isOpenCoupon stays
        // true and all three status views stay hidden.
        if (bean.status == 0) {
            holder.mTvCouponConditionSet.setVisibility(View.VISIBLE);
            isOpenCoupon = true;
        } else if (bean.status == 1) {
            holder.mTvGetNowClick.setVisibility(View.VISIBLE);
            isOpenCoupon = true;
        } else if (bean.status == 2) {
            holder.mIvCouponStatesSet.setVisibility(View.VISIBLE);
            holder.mIvCouponStatesSet.setImageResource(R.mipmap.coupon_zhanyong);
            isOpenCoupon = false;
        } else if (bean.status == 3) {
            holder.mIvCouponStatesSet.setVisibility(View.VISIBLE);
            holder.mIvCouponStatesSet.setImageResource(R.mipmap.coupon_shiyong);
            isOpenCoupon = false;
        } else if (bean.status == 4) {
            holder.mIvCouponStatesSet.setVisibility(View.VISIBLE);
            holder.mIvCouponStatesSet.setImageResource(R.mipmap.coupon_yiguoqi);
            isOpenCoupon = false;
        } else if (bean.status == 5) {
            holder.mIvCouponStatesSet.setVisibility(View.VISIBLE);
            holder.mIvCouponStatesSet.setImageResource(R.mipmap.coupon_shixiao);
            isOpenCoupon = false;
        } else if (bean.status == 6) {
            holder.mIvCouponStatesSet.setVisibility(View.VISIBLE);
            holder.mIvCouponStatesSet.setImageResource(R.mipmap.coupon_chehui);
            isOpenCoupon = false;
        }
        // Must follow the status chain, because the colour scheme depends on the isOpenCoupon
        // value it settled.
        applyCouponStyle(holder, isOpenCoupon);

        holder.mTvCouponTypeSet.setText(bean.couponCategoryName);
        // The category tag is hidden when the name is null or empty, so no blank badge is shown.
        holder.mTvCouponTypeSet.setVisibility(StringUtils.isNotEmpty(bean.couponCategoryName) ? View.VISIBLE : View.GONE);
        // Every bind starts collapsed, so a panel expanded on one row does not stay open when its
        // holder is recycled for another bean.
        toggleDescription(false, isOpenCoupon, holder);

        // The listener is replaced on each bind, and the lambda captures this bind's bean, so a
        // tap always acts on the coupon the row currently shows.
        holder.mTvGetNowClick.setOnClickListener(v -> {
                try {
                    // The JSON event is sent first; a JSONException is reported and swallowed, so
                    // tracking and navigation below still run. The following click event labels
                    // the coupon type from couponType: 0, 1 and any other value each map to a
                    // different literal.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("discountName", bean.couponName);
                    jsonObject.put("discountAmount", bean.couponValue);
                    jsonObject.put("discountID", bean.detailCode);
                    EventTracker.trackEventWithJson("discountUse", jsonObject);
                } catch (JSONException e) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                }

                // 神策-点击[立即使用]
                SensorsTracker.trackButtonClickSimple(
                        "立即使用",
                        "优惠券列表",
                        "优惠券列表",
                        bean.couponCode,
                        bean.couponType == 0 ? "指定发放" : (bean.couponType == 1) ? "用户领取" : "订单任务",
                        bean.couponName,
                        "",
                        ""
                );

                //优惠券的使用跳转
                if (StringUtils.equals("0", bean.whetherItCanBeJumped)) {
                    // Reached only when whetherItCanBeJumped is exactly "0". Null or any other
                    // value falls to the navigation branch.
                    ToastFacade.show("该券仅支持在微信视频号中下单使用");
                } else {
                    // linkInfo holds JSON for a TaskParamBean; when it is null or empty the tap
                    // ends after tracking, with no navigation.
                    String position = bean.linkInfo;
                    if (StringUtils.isNotEmpty(position)) {
                        TaskParamBean taskParamBean = GsonUtils.fromJson(position, TaskParamBean.class);
                        // A null parse result also ends the tap silently.
                        if (taskParamBean != null) {
                            // linkType is a string and must hold a decimal integer.
                            // Integer.parseInt throws NumberFormatException otherwise, and the tap
                            // then ends with no navigation.
                            int linkType;
                            try {
                                linkType = Integer.parseInt(taskParamBean.linkType);
                            } catch (NumberFormatException e) {
                                // This return leaves only the click lambda, not bindViewHolder,
                                // which finished long before the tap.
                                return;
                            }
                            String linkValue = taskParamBean.linkValue;
                            // Only linkType 3 together with linkValue "couponSpuList" opens
                            // CouponToUseActivity, passing the whole bean serialised to JSON.
                            // Every other pair, such as 3 with another value or 5 with anything,
                            // is delegated to ClickActionUtils with fixed page labels.
                            if (linkType == 3 && StringUtils.equals("couponSpuList", linkValue)) {
                                CouponToUseActivity.startActivity(activity, GsonUtils.toJson(bean));
                            } else {
                                ClickActionUtils.handleClickActionCurrent(linkType, linkValue, "", "优惠券可用商品页", "优惠券可用商品");
                            }
                        }
                    }
                }
        });
        // isOpenCoupon is reassigned above, so it is not effectively final and cannot be captured
        // by the lambda; this copy can.
        boolean isAvailable = isOpenCoupon;
        holder.mTvUseDescClick.setOnClickListener(v -> {
                // Expands only when the panel is GONE; VISIBLE or INVISIBLE collapses it. Each tap
                // therefore flips the state.
                boolean shouldExpand = holder.mLlCouponDescShowSet.getVisibility() == View.GONE;
                toggleDescription(shouldExpand, isAvailable, holder);
        });
    }

    public void setListener(CouponListener listener) {
        this.listener = listener;
    }

    /**
     * Widgets are looked up by the R2 ids in the annotations when the constructor calls
     * ButterKnife.bind.
     */
    public static class CouponHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_coupon_root)
        LinearLayout mLlCouponRootSet;
        @BindView(R2.id.tv_coupon_money_set)
        TextView mTvCouponMoneySet;
        @BindView(R2.id.tv_money_symbol_set)
        TextView mTvMoneySymbolSet;
        @BindView(R2.id.tv_qi_set)
        TextView mTvQiSet;
        @BindView(R2.id.tv_coupon_desc_set)
        TextView mTvCouponDescSet;
        @BindView(R2.id.rl_left_root_set)
        RelativeLayout mRlLeftRootSet;
        @BindView(R2.id.rl_right_root_set)
        RelativeLayout mRlRightRootSet;
        @BindView(R2.id.tv_coupon_type_set)
        TextView mTvCouponTypeSet;
        @BindView(R2.id.tv_coupon_title_set)
        TextView mTvCouponTitleSet;
        @BindView(R2.id.tv_coupon_time_set)
        TextView mTvCouponTimeSet;
        @BindView(R2.id.tv_use_desc_click)
        TextView mTvUseDescClick;
        @BindView(R2.id.tv_get_now_click)
        TextView mTvGetNowClick;
        @BindView(R2.id.tv_coupon_condition_set)
        TextView mTvCouponConditionSet;
        @BindView(R2.id.iv_coupon_states_set)
        ImageView mIvCouponStatesSet;
        @BindView(R2.id.ll_use_desc_show_set)
        LinearLayout mLlCouponDescShowSet;
        @BindView(R2.id.tv_use_desc_show_set)
        TextView mTvCouponDescShowSet;

        public CouponHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor, so every field is set before bindViewHolder
            // first reads it.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CouponListener {

    }

    /**
     * Null until the first bindViewHolder call; afterwards it holds the context of the most
     * recently bound row.
     */
    private Context context;

    /**
     * First sets the panel visibility and the arrow icon on the toggle text. It then picks the
     * left panel background from both flags. Expanded and available gives coupon_left_2; expanded
     * and not available gives coupon_left_4. Collapsed and available gives coupon_left_1;
     * collapsed and not available gives coupon_left_3.
     */
    private void toggleDescription(boolean shouldExpand, boolean isAvailable, @NonNull CouponHolder holder) {
        if (shouldExpand) {
            holder.mLlCouponDescShowSet.setVisibility(View.VISIBLE);
            Drawable arrowUp = ColorUtil.getCompatDrawable(context, com.zenlavik.common.R.mipmap.arrow_top_1);
            holder.mTvUseDescClick.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
            // 5 dp is converted to pixels for the current screen density, so the arrow gap looks
            // the same across devices.
            holder.mTvUseDescClick.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 5.0F));
        } else {
            holder.mLlCouponDescShowSet.setVisibility(View.GONE);
            Drawable arrowDown = ColorUtil.getCompatDrawable(context, com.zenlavik.common.R.mipmap.arrow_bottom_1);
            holder.mTvUseDescClick.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
            holder.mTvUseDescClick.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 5.0F));
        }

        // The left background pairs the open or closed style with the expanded or collapsed shape,
        // so it must be reset whenever either state changes.
        if (shouldExpand) {
            if (isAvailable) {
                holder.mRlLeftRootSet.setBackgroundResource(R.mipmap.coupon_left_2);
            } else {
                holder.mRlLeftRootSet.setBackgroundResource(R.mipmap.coupon_left_4);
            }
        } else {
            if (isAvailable) {
                holder.mRlLeftRootSet.setBackgroundResource(R.mipmap.coupon_left_1);
            } else {
                holder.mRlLeftRootSet.setBackgroundResource(R.mipmap.coupon_left_3);
            }
        }

    }
    /**
     * Sets the same views in both branches, so a recycled row never keeps the previous bean's
     * scheme. The available branch uses text_color_1 for the amount, symbol, label, condition and
     * title, plus its own root and tag backgrounds. The other branch uses text_color_2 and
     * grey-named backgrounds. Both branches give the right panel background and the time, toggle
     * and description colours the same values.
     */
    private void applyCouponStyle(@NonNull CouponHolder holder, boolean available) {
        if (available) {
            holder.mLlCouponRootSet.setBackgroundResource(R.drawable.bg_radius_6_6fd300_to_92d800);
            holder.mTvCouponMoneySet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1));
            holder.mTvMoneySymbolSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1));
            holder.mTvQiSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1));
            holder.mTvCouponDescSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1));
            holder.mRlRightRootSet.setBackground(ColorUtil.getCompatDrawable(context, R.mipmap.coupon_right_1));
            holder.mTvCouponTypeSet.setBackgroundResource(R.drawable.bg_radius_3_6fd300_to_92d800);
            holder.mTvCouponTitleSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1));
            holder.mTvCouponTimeSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_4));
            holder.mTvUseDescClick.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
            holder.mTvCouponDescShowSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
        } else {
            holder.mLlCouponRootSet.setBackgroundResource(R.drawable.bg_radius_6_cccccc);
            holder.mTvCouponMoneySet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
            holder.mTvMoneySymbolSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
            holder.mTvQiSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
            holder.mTvCouponDescSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
            holder.mRlRightRootSet.setBackground(ColorUtil.getCompatDrawable(context, R.mipmap.coupon_right_1));
            holder.mTvCouponTypeSet.setBackgroundResource(R.drawable.bg_radius_3_aaaaaa);
            holder.mTvCouponTitleSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
            holder.mTvCouponTimeSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_4));
            holder.mTvUseDescClick.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
            holder.mTvCouponDescShowSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
        }
    }

}
