/*
 * Renders one product card of a group-purchase activity list: image, group size, group and
 * single-buy prices, a discount line, a tag text, a count badge and a state button. Each card's
 * button text, colour, background and click result depend on activity status, start and end times,
 * stock and reservation flags. listBean carries the activity-wide fields and must be set through
 * setListBean before any card is bound, because bindItem and trackClick read it without a null
 * check. The same timing checks are repeated in bindItem's display logic and in the button's click
 * handler, so a change to one must be made in the other.
 */
package com.zenlavik.common.provider.groupPurchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.R;
import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.model.bean.groupPurchase.GroupPurchaseListBean;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ResourceUtils;
import com.renbeto.core.util.DateUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 拼团活动列表
 */
public class GroupPurchaseListProvider extends BaseItemProvider {

    /**
     * Activity-level data shared by every card: status, start and end times, subscription flags
     * and the goods list that trackClick reads.
     */
    private GroupPurchaseListBean listBean;
    /**
     * Optional receiver of card and button clicks; each call site checks it for null, so clicks
     * are simply dropped when it is unset.
     */
    private OnItemClickListener clickListener;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items must be GoodsVOListBean and holders PrizeRecordHolder, or these casts throw.
        bindItem((PrizeRecordHolder) holder, (GroupPurchaseListBean.GoodsVOListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    /**
     * Replacing the bean affects only cards bound afterwards; cards already on screen keep the
     * values their listeners captured.
     */
    public void setListBean(GroupPurchaseListBean listBean) {
        this.listBean = listBean;
    }

    @NonNull
    protected PrizeRecordHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without a parent; the RecyclerView attaches the view itself.
        return new PrizeRecordHolder(inflater.inflate(R.layout.group_purchasel_list_item, null));
    }

    /**
     * A null bean returns before any view is touched, so the card keeps whatever an earlier bind
     * put there.
     */
    protected void bindItem(@NonNull PrizeRecordHolder holder, @NonNull GroupPurchaseListBean.GoodsVOListBean bean) {
        if (bean == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        //商品肖像
        if (StringUtils.isNotEmpty(bean.pimageUrl)) {
            ImageLoader.load(holder.ivProductImageSet, bean.pimageUrl);
            // Both branches round the image corners by 5dp, which dp2px converts to pixels.
            holder.ivProductImageSet.setRound(DensityUtils.dp2px(5f));
        } else {
            holder.ivProductImageSet.setImageResource(R.mipmap.place_holder_comment);
            holder.ivProductImageSet.setRound(DensityUtils.dp2px(5f));
        }

        //拼团所需人数
        holder.mTvCountSet.setText(bean.memberLimit + "人团");

        //商品名称
        holder.tvProductNameSet.setText(bean.productName);

        //团价
        String[] arrStr = org.apache.commons.lang3.StringUtils.split(MoneyUtils.formatMoney(bean.minSkuFirstPrice), ".");
        // The group price is split at the dot into a whole part and a fraction. For example, a
        // formatted "12.50" splits into ["12", "50"], so this view gets "12" and the second view
        // ".50"; with no dot the second view gets "".
        holder.mTvPriceSet_Group.setText(arrStr[0]);
        String string9 = "";
        if (arrStr.length > 1) {
            string9 = "." + arrStr[1];
        }
        // The "起" mark is added only when the min and max group prices are both non-zero and
        // differ. Min 9.9 with max 19.9 adds it; min 0, or max equal to min, does not.
        if (!MoneyUtils.isEqual(bean.minSkuFirstPrice, "0") && !MoneyUtils.isEqual(bean.maxSkuFirstPrice, "0")
                && !MoneyUtils.isEqual(bean.maxSkuFirstPrice, bean.minSkuFirstPrice)) {
            string9 += "起";
        }
        //单买价
        String suffix = "";
        // The same rule applied to the single-buy price range. The suffix is also reused on the
        // coupon discount line below.
        if (!MoneyUtils.isEqual(bean.markingPriceMin, "0") && !MoneyUtils.isEqual(bean.markingPriceMax, "0")
                && !MoneyUtils.isEqual(bean.markingPriceMax, bean.markingPriceMin)) {
            suffix = "起";
        }
        holder.mTvPriceSet_Group_2.setText(string9);
        // Shows the label, the currency symbol and the minimum single-buy price, plus "起" when a
        // range exists.
        holder.mTvPriceBuyOnlySet_Group.setText("单买价"
                + context.getString(R.string.string_money_symbol_)
                + MoneyUtils.formatMoney(bean.markingPriceMin) + suffix);

        //优惠价格
        String dis = bean.couponPrice;
        // A coupon price counts only when it is non-empty and strictly above zero; "0" or "" falls
        // through to the group-saving text.
        boolean isDis = StringUtils.isNotEmpty(dis) && MoneyUtils.isGreater(dis, "0");
        if (isDis) {
            holder.tvDisPriceGroupSet_1.setText("券后约");
            holder.tvDisPriceSet.setText(MoneyUtils.formatMoney(dis));
            holder.tvDisPriceGroupSet_2.setText("元" + suffix);
        } else {
            holder.tvDisPriceGroupSet_1.setText("拼团省");
            // With no coupon, the saving is the minimum single-buy price minus the minimum group
            // price: for example 59 − 39 = 20, shown without any "起".
            dis = MoneyUtils.subtract(bean.markingPriceMin, bean.minSkuFirstPrice);
            holder.tvDisPriceSet.setText(MoneyUtils.formatMoney(dis));
            holder.tvDisPriceGroupSet_2.setText("元");
        }

        //提示
        holder.tvDescSet.setText(bean.tagDesc);

        //预约次数
        long sysTime = SessionHolder.getInstance().getTimestamp();
        // now is the device clock plus SessionHolder's timestamp value. Together with startTime
        // and endTime, it is captured by the click listener below, so clicks are judged by the
        // time of binding, not the time of the click.
        long now = System.currentTimeMillis() + sysTime;
        LogUtils2.debug("initView: SYS_TIME = " + now);
        long endTime = DateUtils.toMillis(listBean.endTime);
        long startTime = DateUtils.toMillis(listBean.startTime);
        // The count badge starts hidden on every bind; only the branches below show it.
        holder.tvRemindCountSet.setVisibility(View.GONE);

        // When status is 5 or the end time has passed, nothing in this block runs. The state text
        // and background are then not set by this bind.
        if (listBean.status != 5 && now < endTime) {
            if (now >= startTime) {
                // In-stock cards show the red join button and the join background; out-of-stock
                // cards show the grey sold-out text.
                if (bean.curStock > 0) {
                    holder.tvStateTextClick.setText("立即拼团");
                    holder.tvStateTextClick.setTextColor(ResourceUtils.getColor(R.color.color_ff2400));

                    if (bean.quantitySum > 0) {
                        holder.tvRemindCountSet.setVisibility(View.VISIBLE);
                        String count = bean.quantitySum + "";
                        // Counts above 10000 are scaled: 25000 becomes MoneyUtils.divide("25000",
                        // "10000") followed by "W+". Exactly 10000 stays "10000".
                        if (MoneyUtils.isGreater(count, "10000")) {
                            count = MoneyUtils.divide(count, "10000") + "W+";
                        }
                        holder.tvRemindCountSet.setText("已拼" + count + "单");//已拼34单
                    } else {
                        holder.tvRemindCountSet.setVisibility(View.GONE);
                    }
                    holder.ivBgSet.setBackgroundResource(R.mipmap.group_purchase_item_2);
                } else {
                    holder.tvStateTextClick.setText("已售罄");
                    holder.tvStateTextClick.setTextColor(ResourceUtils.getColor(R.color.color_888888));
                    holder.ivBgSet.setBackgroundResource(R.mipmap.group_purchase_item);
                }
            } else {
                // 判断是否开启预约
                if (listBean.isSubscribe == 1) {
                    // Before the start, the reservation count appears only when subscriptions are
                    // enabled and at least one booking exists. It uses the same above-10000
                    // scaling as the sold count.
                    if (bean.bookingCount > 0) {
                        holder.tvRemindCountSet.setVisibility(View.VISIBLE);
                        String count = bean.bookingCount + "";
                        if (MoneyUtils.isGreater(count, "10000")) {
                            count = MoneyUtils.divide(count, "10000") + "W+";
                        }
                        holder.tvRemindCountSet.setText(count + "人已预约");
                    } else {
                        holder.tvRemindCountSet.setVisibility(View.GONE);
                    }

                    //未开始的拼团
                    //1、距离开团不足X分钟  2、判断是否预约过
                    if ((startTime - now) < listBean.subscribeTime * 60 * 1000) {
                        // This branch is taken when the start is nearer than subscribeTime
                        // minutes. For example, subscribeTime 30 gives 1,800,000 ms, so a start 20
                        // minutes away lands here and shows the coming-soon text even if the user
                        // already reserved.
                        holder.tvStateTextClick.setText("即将开团");
                        holder.tvStateTextClick.setTextColor(ResourceUtils.getColor(R.color.color_888888));
                        holder.ivBgSet.setBackgroundResource(R.mipmap.group_purchase_item);
                    } else if (bean.isReservation) {
                        holder.tvStateTextClick.setText("已预约");
                        holder.tvStateTextClick.setTextColor(ResourceUtils.getColor(R.color.color_888888));
                        holder.ivBgSet.setBackgroundResource(R.mipmap.group_purchase_item);
                    } else {
                        holder.tvStateTextClick.setText("立即预约");
                        holder.tvStateTextClick.setTextColor(ResourceUtils.getColor(R.color.color_ff9039));
                        holder.ivBgSet.setBackgroundResource(R.mipmap.group_purchase_item_1);
                    }
                } else {
                    // With subscriptions off, a not-yet-started card shows only the grey
                    // coming-soon state and no count.
                    holder.tvStateTextClick.setText("即将开团");
                    holder.tvStateTextClick.setTextColor(ResourceUtils.getColor(R.color.color_888888));
                    holder.tvRemindCountSet.setVisibility(View.GONE);
                    holder.ivBgSet.setBackgroundResource(R.mipmap.group_purchase_item);
                }
            }
        }
        //商品卡片点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDoubleClick filters a repeated tap on the same view so that the listener fires
                // once.
                if (ViewClickManager.isDoubleClick(holder.itemView)) {
                    return;
                }
                if (clickListener != null) clickListener.onProductClick(bean);
            }
        });

        // 预约按钮点击
        holder.rlBookingClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewClickManager.isDoubleClick(holder.rlBookingClick)) {
                    return;
                }
                // These checks reuse the values captured at bind time and mirror the display
                // branches above. An ended or status-5 activity ignores the button entirely.
                if (listBean.status == 5 || now >= endTime) return;
                if (now >= startTime) {
                    // 立即拼团
                    if (bean.curStock > 0) {
                        // The join click is tracked only when stock remains, but the product click
                        // is forwarded either way.
                        trackClick("立即拼团");
                    }
                    if (clickListener != null) clickListener.onProductClick(bean);
                } else if (listBean.isSubscribe == 1) {
                    // 判断是否开启预约
                    //未开始的拼团
                    //1、距离开团不足X分钟  2、判断是否预约过
                    if ((startTime - now) < listBean.subscribeTime * 60 * 1000) {
                        if (clickListener != null) clickListener.onProductClick(bean);
                    } else if (bean.isReservation) {
                        if (clickListener != null) clickListener.onProductClick(bean);
                    } else {
                        trackClick("立即预约");
                        // Only the reserve state calls onReserveClick, passing the holder's
                        // adapter position read at click time; every other state opens the
                        // product.
                        if (clickListener != null)
                            clickListener.onReserveClick(bean, holder.getAbsoluteAdapterPosition());
                    }
                } else {
                    // 未开启预约
                    if (clickListener != null) clickListener.onProductClick(bean);
                }
            }
        });

    }

    /**
     * Sends a button-click event for the list page. The product fields come from the first entry
     * of listBean.goodsVOList, and are empty strings when that list is null or empty.
     */
    private void trackClick(String elementContent) {
        String spuId = "";
        String productName = "";
        if (listBean.goodsVOList != null && !listBean.goodsVOList.isEmpty()) {
            GroupPurchaseListBean.GoodsVOListBean bean = listBean.goodsVOList.get(0);
            spuId = bean.spuId;
            productName = bean.productName;
        }
        SensorsTracker.trackButtonClick(elementContent,
                "拼团活动列表页", "拼团活动列表页",
                "", "", "",
                "", "", spuId, productName);
    }

    /**
     * Holds the card's fifteen views for reuse; ButterKnife fills them in the constructor before
     * bindItem reads them.
     */
    public static class PrizeRecordHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product_image_set)
        RoundGifImageView ivProductImageSet; //商品肖像
        @BindView(R.id.tv_product_name_set)
        TextView tvProductNameSet; //商品标题
        @BindView(R.id.tv_group_count_set)
        TextView mTvCountSet; //组团人数

        @BindView(R.id.tv_dis_price_set)
        TextView tvDisPriceSet; //优惠价
        @BindView(R.id.tv_dis_group_1_set)
        TextView tvDisPriceGroupSet_1; //优惠价1
        @BindView(R.id.tv_dis_group_2_set)
        TextView tvDisPriceGroupSet_2; //优惠价2
        @BindView(R.id.tv_desc_set)
        TextView tvDescSet; //副标题
        @BindView(R.id.tv_count_set)
        TextView tvRemindCountSet; //提醒次数
        @BindView(R.id.rl_bottom_root_set)
        RelativeLayout rlBottomRootSet; //底部背景
        @BindView(R.id.iv_bg)
        ImageView ivBgSet; //底部背景


        @BindView(R.id.tv_price_group_set)
        TextView mTvPriceSet_Group; //团价
        @BindView(R.id.tv_price_group_set_2)
        TextView mTvPriceSet_Group_2; //团价小数部分
        @BindView(R.id.tv_price_buy_only_set)
        TextView mTvPriceBuyOnlySet_Group; //单买价
        @BindView(R.id.tv_state_text_click)
        TextView tvStateTextClick; //立即拼团  已售罄  即将开团  已预约  立即预约
        @BindView(R.id.rl_booking_click)
        RelativeLayout rlBookingClick; //预约

        public PrizeRecordHolder(View itemView) {
            super(itemView);
            // Until this bind runs, every annotated field is null.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May be set before or after binding, since the listeners read this field at click time.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * onProductClick handles card taps and most button states. onReserveClick fires only from the
     * reserve button state and also receives the card's adapter position.
     */
    public interface OnItemClickListener {
        void onProductClick(GroupPurchaseListBean.GoodsVOListBean goodsVOListBean);

        void onReserveClick(GroupPurchaseListBean.GoodsVOListBean vo, int position);
    }

}
