/*
 * Binds after-sale records to rows of a RecyclerView list. createViewHolder inflates the row
 * layout into an AfterSaleHolder, and bindViewHolder hands each record to fillHolder. fillHolder
 * turns service, refund and compensation codes into labels through three lookup tables filled in
 * the constructor. It shows or hides each detail row depending on whether that field has text. The
 * bottom spacer appears only on the adapter's last row, and the logistics link forwards its record
 * to a listener registered with setListener, which is read at click time.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.OrderAfterSaleDetailBean;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.HashMap;
import java.util.Map;

public class OrderAfterSaleProvider extends ItemProvider {

    /**
     * Taken from the row view on every fillHolder call. The provider receives no Context at
     * construction, so the money symbol lookup depends on fillHolder having set this field first.
     */
    private Context context;
    /**
     * May be null or replaced at any time, because the click handler reads it when the click
     * happens, not when the row is bound.
     */
    private LogisticsClickListener listener;
    //服务类型(1:补发；2：赔付；3：申请退货)
    private final String keyZero = "0";
    private final String keyOne = "1";
    /**
     * keyTwo is the only key compared in fillHolder. A serviceType equal to it switches the payout
     * wording and the amount label.
     */
    private final String keyTwo = "2";
    private final String keyThree = "3";
    private final String keyFour = "4";
    private final String keyFive = "5";
    private final String keySix = "6";
    /**
     * Code-to-label tables: serviceTypeNames by service type, refundTypeNames by payment channel,
     * compensateWayNames by compensation method. Keys are exact strings, so a code such as " 2" or
     * "02" finds no label and get returns null.
     */
    private Map<String, String> serviceTypeNames = new HashMap<>();
    private Map<String, String> refundTypeNames = new HashMap<>();
    private Map<String, String> compensateWayNames = new HashMap<>();

    /**
     * Casts without checking, so the adapter must pair this provider only with AfterSaleHolder
     * rows and OrderAfterSaleDetailBean items. Anything else throws ClassCastException.
     */
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        fillHolder((AfterSaleHolder) holder, (OrderAfterSaleDetailBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createAfterSaleHolder(inflater, parent);
    }

    /**
     * Filled once per provider. Only the constructor writes to the three private tables, so every
     * bound row reads the same labels.
     */
    public OrderAfterSaleProvider() {
        super();
        serviceTypeNames.put(keyOne, "补发");
        serviceTypeNames.put(keyTwo, "赔付");
        serviceTypeNames.put(keyThree, "申请退货");

        //支付类型
        refundTypeNames.put("0", "微信钱包");
        refundTypeNames.put("1", "支付宝");
        refundTypeNames.put("2", "银联");
        refundTypeNames.put("3", "线下支付");
        refundTypeNames.put("4", "微信APP支付");
        refundTypeNames.put("5", "微信h5支付");
        refundTypeNames.put("6", "小程序微信支付");

        compensateWayNames.put("1", "现金");
        compensateWayNames.put("2", "推广费");
        compensateWayNames.put("3", "积分");
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. parent only supplies the
     * layout parameters.
     */
    @NonNull
    protected AfterSaleHolder createAfterSaleHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new AfterSaleHolder(inflater.inflate(R.layout.order_after_sale_item, parent, false));
    }

    /**
     * Runs for every bind, including rebinds of recycled holders, so each optional row is set
     * explicitly to VISIBLE or GONE. Leaving out either branch would let a recycled row keep the
     * previous record's visibility.
     */
    protected void fillHolder(@NonNull AfterSaleHolder holder, @NonNull final OrderAfterSaleDetailBean afterSaleDetailBean) {
        if (afterSaleDetailBean == null) {
            return;
        }
        context = holder.itemView.getContext();
        // An unknown serviceType, for example "4", maps to null, which the TextView shows as empty
        // text.
        holder.mTvServiceTypeSet.setText(serviceTypeNames.get(afterSaleDetailBean.serviceType));//服务类型
        holder.mTvServiceTimeSet.setText(afterSaleDetailBean.serviceTime);//申请时间（售后时间）
        holder.mTvServiceStateSet.setText(afterSaleDetailBean.serviceStatus);//售后状态

        // Example: with 5 items the last index is 4, so only the holder at absolute position 4
        // shows the spacer and every other row hides it.
        int adapterLastIndex = getAdapter2().getItemCount() - 1;
        if (holder.getAbsoluteAdapterPosition() == adapterLastIndex) {
            holder.mViewSpaceBottomSet.setVisibility(View.VISIBLE);//显示底部空白区域
        } else {
            holder.mViewSpaceBottomSet.setVisibility(View.GONE);//不需要显示底部空白区域
        }

        //售后详情
        OrderAfterSaleDetailBean.ServiceDetailBean serviceDetail =
                afterSaleDetailBean.serviceDetail;
        // Without a serviceDetail, the type, time, status and bottom spacer are set for this
        // row and the detail rows and logistics link are hidden.
        if (serviceDetail == null) {
            holder.mLlBfOldWaybillNoSet.setVisibility(View.GONE);
            holder.mLlBfWaybillNameNewSet.setVisibility(View.GONE);
            holder.mLlBfWaybillNoNewSet.setVisibility(View.GONE);
            holder.mTvLogisticsClick.setVisibility(View.GONE);
            // Cleared so that a recycled holder does not keep a handler pointing at the record it
            // showed before.
            holder.mTvLogisticsClick.setOnClickListener(null);
            holder.mLlPfMoneyTypeSet.setVisibility(View.GONE);
            holder.mLlPfOrApplyMoneySet.setVisibility(View.GONE);
            holder.mLlThFreightSet.setVisibility(View.GONE);
            holder.mLlThActualMoneySet.setVisibility(View.GONE);
            return;
        }
        //↓↓↓补发，原运单号==================================================================================
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(serviceDetail.oldWaybillNo)) {
            // isNotEmpty treats both null and "" as absent. A whitespace-only value counts as
            // present and shows a blank row.
            holder.mLlBfOldWaybillNoSet.setVisibility(View.VISIBLE);
            holder.mTvBfOldWaybillNoSet.setText(serviceDetail.oldWaybillNo);
        } else {
            holder.mLlBfOldWaybillNoSet.setVisibility(View.GONE);
        }

        //↓↓↓补发，补发物流名称==================================================================================
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(serviceDetail.expCompanyName)) {
            holder.mLlBfWaybillNameNewSet.setVisibility(View.VISIBLE);
            holder.mTvBfWaybillNameNewSet.setText(serviceDetail.expCompanyName);
        } else {
            holder.mLlBfWaybillNameNewSet.setVisibility(View.GONE);
        }

        //↓↓↓补发，补发物流订单号==================================================================================
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(serviceDetail.waybillNo)) {
            // The logistics link follows the new waybill number: it appears only when there is a
            // number to track.
            holder.mLlBfWaybillNoNewSet.setVisibility(View.VISIBLE);
            holder.mTvBfWaybillNoNewSet.setText(serviceDetail.waybillNo);
            holder.mTvLogisticsClick.setVisibility(View.VISIBLE);
        } else {
            holder.mLlBfWaybillNoNewSet.setVisibility(View.GONE);
            holder.mTvLogisticsClick.setVisibility(View.GONE);
        }

        //↓↓↓赔付，赔付方式==================================================================================
        if (org.apache.commons.lang3.StringUtils.equals(afterSaleDetailBean.serviceType, keyTwo)) {
            //服务类型为赔付
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(serviceDetail.compensateWay)) {
                // StringUtils.equals is null-safe, so a null serviceType takes the refund branch.
                // Example: serviceType "2" with compensateWay "3" shows 赔付（积分）. Both branches
                // write the same row, so only one wording ever appears.
                holder.mLlPfMoneyTypeSet.setVisibility(View.VISIBLE);
                holder.mTvPfMoneyTypeSet.setText("赔付（"
                        + compensateWayNames.get(serviceDetail.compensateWay) + "）");//补偿方式
            } else {
                holder.mLlPfMoneyTypeSet.setVisibility(View.GONE);
            }
        } else {
            // 服务类型为其它
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(serviceDetail.refundType)) {
                // Example: serviceType "3" with refundType "1" shows 原路退回（支付宝）.
                holder.mLlPfMoneyTypeSet.setVisibility(View.VISIBLE);
                //原路退回（支付类型）
                holder.mTvPfMoneyTypeSet.setText("原路退回（"
                        + refundTypeNames.get(serviceDetail.refundType) + "）");
            } else {
                holder.mLlPfMoneyTypeSet.setVisibility(View.GONE);
            }
        }

        // Read once and reused for all three amounts below. It depends on context having been set
        // at the top of this call.
        String moneySymbol = context.getString(R.string.string_money_symbol);//货币符号

        //↓↓↓赔付，赔付金额/申请金额==============================================================
        if (org.apache.commons.lang3.StringUtils.equals(afterSaleDetailBean.serviceType, keyTwo)) {
            // The label and the amount row are decided separately, so the label is set even when
            // the amount row ends up hidden.
            holder.mTvPfOrApplyNameSet.setText("赔付金额");
        } else {
            holder.mTvPfOrApplyNameSet.setText("申请金额");
        }
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(serviceDetail.amount)) {
            holder.mLlPfOrApplyMoneySet.setVisibility(View.VISIBLE);
            // Shown as the symbol directly followed by formatMoney's result. The raw amount string
            // is passed in unparsed.
            holder.mTvPfOrApplyMoneySet.setText(
                    moneySymbol
                            + MoneyUtils.formatMoney(serviceDetail.amount));
        } else {
            holder.mLlPfOrApplyMoneySet.setVisibility(View.GONE);
        }

        //↓↓↓退货，运费==================================================================================
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(serviceDetail.logisticsCost)) {
            // Freight and actual refund amount follow the same pattern. They appear for any
            // service type whose detail carries them, not only for returns.
            holder.mLlThFreightSet.setVisibility(View.VISIBLE);
            holder.mTvThFreightSet.setText(
                    moneySymbol
                            + MoneyUtils.formatMoney(serviceDetail.logisticsCost));
        } else {
            holder.mLlThFreightSet.setVisibility(View.GONE);
        }

        //↓↓↓退货，实际退款金额 ==================================================================================
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(serviceDetail.actualAmount)) {
            holder.mLlThActualMoneySet.setVisibility(View.VISIBLE);
            holder.mTvThActualMoneySet.setText(
                    moneySymbol
                            + MoneyUtils.formatMoney(serviceDetail.actualAmount));
        } else {
            holder.mLlThActualMoneySet.setVisibility(View.GONE);
        }
        // A new handler is attached on every bind, so a click always reports the record most
        // recently bound to this holder.
        holder.mTvLogisticsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a registered listener, the click does nothing beyond the analytics call
                // below.
                if (listener != null) {
                    //查看物流
                    listener.onLogisticsClick(afterSaleDetailBean);
                }
                // Reports the click to the Sensors Data auto-tracking helper, whether or not a
                // listener handled it.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Can be called before or after rows are bound, since handlers read the field on click.
     * Passing null turns off the logistics action.
     */
    public void setListener(LogisticsClickListener listener) {
        this.listener = listener;
    }

    /**
     * 物流点击
     */
    public interface LogisticsClickListener {
        /**
         * Receives the whole record of the clicked row, not just its waybill number.
         */
        void onLogisticsClick(OrderAfterSaleDetailBean afterSaleDetailBean);
    }


    /**
     * Holds the row's child views by id. The fields are package-private because ButterKnife field
     * binding cannot assign private fields.
     */
    public static class AfterSaleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_space_top_set)
        View mViewSpaceTopSet;
        @BindView(R.id.tv_service_type_set)
        TextView mTvServiceTypeSet;
        @BindView(R.id.tv_service_time_set)
        TextView mTvServiceTimeSet;
        @BindView(R.id.tv_service_state_set)
        TextView mTvServiceStateSet;
        @BindView(R.id.ll_bf_old_waybill_no_set)
        LinearLayout mLlBfOldWaybillNoSet;
        @BindView(R.id.tv_bf_old_waybill_no_set)
        TextView mTvBfOldWaybillNoSet;
        @BindView(R.id.ll_bf_waybill_name_new_set)
        LinearLayout mLlBfWaybillNameNewSet;
        @BindView(R.id.tv_bf_waybill_name_new_set)
        TextView mTvBfWaybillNameNewSet;
        @BindView(R.id.ll_bf_waybill_no_new_set)
        LinearLayout mLlBfWaybillNoNewSet;
        @BindView(R.id.tv_bf_waybill_no_new_set)
        TextView mTvBfWaybillNoNewSet;
        @BindView(R.id.ll_pf_type_set)
        LinearLayout mLlPfTypeSet;
        @BindView(R.id.tv_pf_type_set)
        TextView mTvPfTypeSet;
        @BindView(R.id.ll_pf_reason_set)
        LinearLayout mLlPfReasonSet;
        @BindView(R.id.tv_pf_reason_set)
        TextView mTvPfReasonSet;
        @BindView(R.id.ll_th_reason_set)
        LinearLayout mLlThReasonSet;
        @BindView(R.id.tv_th_reason_set)
        TextView mTvThReasonSet;
        @BindView(R.id.ll_pf_or_apply_money_set)
        LinearLayout mLlPfOrApplyMoneySet;
        @BindView(R.id.tv_pf_or_apply_name_set)
        TextView mTvPfOrApplyNameSet;
        @BindView(R.id.tv_pf_or_apply_money_set)
        TextView mTvPfOrApplyMoneySet;
        @BindView(R.id.ll_th_freight_set)
        LinearLayout mLlThFreightSet;
        @BindView(R.id.tv_th_freight_set)
        TextView mTvThFreightSet;
        @BindView(R.id.ll_th_actual_money_set)
        LinearLayout mLlThActualMoneySet;
        @BindView(R.id.tv_th_actual_money_set)
        TextView mTvThActualMoneySet;
        @BindView(R.id.ll_pf_money_type_set)
        LinearLayout mLlPfMoneyTypeSet;
        @BindView(R.id.tv_pf_money_type_set)
        TextView mTvPfMoneyTypeSet;
        @BindView(R.id.ll_check_remark_set)
        LinearLayout mLlCheckRemarkSet;
        @BindView(R.id.tv_check_remark_set)
        TextView mTvCheckRemarkSet;
        @BindView(R.id.tv_logistics_click)
        TextView mTvLogisticsClick;
        @BindView(R.id.view_space_bottom_set)
        View mViewSpaceBottomSet;

        public AfterSaleHolder(View itemView) {
            super(itemView);
            // Fills every field above from itemView, and throws if the layout lacks any of the
            // bound ids.
            ButterKnife.bind(this, itemView);
        }
    }

}
