/*
 * Fills the rows of the mission history list in a RecyclerView: it inflates the row layout, writes
 * a MissionListCommonBean into it, and reports taps on the order button to an optional listener.
 * createViewHolder and bindViewHolder are the entry points, and they forward to createHolder and
 * bindItem with casts. Items reaching this provider must therefore be MissionListCommonBean, and
 * holders must come from createHolder. The listener from setOrderClickListener is read when a tap
 * happens, not when the row is bound, so it can be set or replaced after rows are already shown.
 */
package com.zenlavik.personcenter.provider.pullNewer;

import android.content.Context;
import android.graphics.Paint;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.MissionListCommonBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.renbeto.core.recyclerview.ItemProvider;
import org.apache.commons.lang3.StringUtils;

/**
 * @describe 邀请好友历史记录展示
 */
public class MissionHistoryProvider extends ItemProvider {


    /**
     * Null until setOrderClickListener is called; while null, a tap only records the click for
     * tracking.
     */
    private OrderClickListener orderClickListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Throws ClassCastException if the adapter hands over a holder or item of another type.
        bindItem((MissionHistoryHolder) holder, (MissionListCommonBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return createHolder(inflater, root);
    }

    @NonNull
    protected MissionHistoryHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Inflated with a null parent, so the row is not attached here; the holder constructor
        // then binds its view fields.
        final View view = inflater.inflate(R.layout.layout_mission_history_item, null);
        return new MissionHistoryHolder(view);
    }


    protected void bindItem(@NonNull final MissionHistoryHolder holder, @NonNull final MissionListCommonBean bean) {
        Context mContext = holder.itemView.getContext();
        // Checked after getContext, which only needs the holder; with a null bean nothing on the
        // row changes, so a reused holder keeps its previous content.
        if (bean == null) {
            return;
        }

        FrescoImageUtils.setImageUri(holder.mIvProImgSet, bean.spuImageUrl);
        holder.mTvProTitleSet.setText(bean.spuName);
        // Plain concatenation, for example targetNumber 3 gives "邀请3个好友可免费领".
        holder.mTvPullNewCountSet.setText("邀请" + bean.targetNumber + "个好友可免费领");


        // Original price is the money symbol resource followed by formatMoney(salePrice), drawn
        // struck through; setFlags replaces every paint flag, which is why anti-aliasing is
        // switched back on afterwards.
        holder.mTvProPriceSet.setText(mContext.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(bean.salePrice));
        holder.mTvProPriceSet.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mTvProPriceSet.getPaint().setAntiAlias(true);

        //设置状态
        holder.mIvStatesSet.setVisibility(View.VISIBLE);
        // Visibility was just reset to VISIBLE so a reused row hidden by status -1 shows again; 2,
        // 3, 4 and 5 each set their own icon, and any other value keeps whatever image the view
        // already had.
        switch (bean.status) {
            case -1:
                holder.mIvStatesSet.setVisibility(View.GONE);
                break;
            case 2:
                //任务完成
                holder.mIvStatesSet.setImageResource(R.mipmap.mission_finish);
                break;
            case 3:
                holder.mIvStatesSet.setImageResource(R.mipmap.mission_close);
                break;
            case 4:
                //任务失败
                holder.mIvStatesSet.setImageResource(R.mipmap.mission_fail);
                break;
            case 5:
                holder.mIvStatesSet.setImageResource(R.mipmap.mission_pass);
                break;
            default:
                break;
        }

        // The order button is shown only when StringUtils.isEmpty(receiveOrderId) is false. The else branch
        // hides it again on reused rows.
        if (!StringUtils.isEmpty(bean.receiveOrderId)) {
            holder.mTvCheckOrderClick.setVisibility(View.VISIBLE);
            holder.mTvCheckOrderClick.setSelected(true);
            // A new listener is set on each bind and captures this bean, so a reused row reports
            // the order id of the item it currently shows.
            holder.mTvCheckOrderClick.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (orderClickListener != null) {
                        orderClickListener.onOrderClick(bean.receiveOrderId);
                    }
                    // Click tracking runs on every tap, whether or not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.mTvCheckOrderClick.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the row's views; the fields are package-visible so the binding class can assign and
     * clear them.
     */
    public static class MissionHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rl_pro_info_root_set)
        RelativeLayout mRlProInfoRootSet;
        @BindView(R2.id.iv_pro_img_set)
        SimpleDraweeView mIvProImgSet;
        @BindView(R2.id.tv_pro_title_set)
        TextView mTvProTitleSet;
        //邀请N个好友可免费领
        @BindView(R2.id.tv_pull_new_count_set)
        TextView mTvPullNewCountSet;
        @BindView(R2.id.tv_pro_price_now_set)
        TextView mTvProPriceNowSet;
        @BindView(R2.id.tv_pro_price_set)
        TextView mTvProPriceSet;
        @BindView(R2.id.iv_states_set)
        ImageView mIvStatesSet;
        @BindView(R2.id.tv_check_order_click)
        TextView mTvCheckOrderClick;

        public MissionHistoryHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor means every view field is filled before bindItem first
            // runs.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passing null stops taps from being forwarded.
     */
    public void setOrderClickListener(OrderClickListener listener) {
        this.orderClickListener = listener;
    }

    public interface OrderClickListener {

        /**
         * Receives the bean's receiveOrderId; the button is only wired up when that id is
         * non-empty.
         */
        void onOrderClick(String orderId);
    }
}
