package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.WithdrawRecordBean;
import com.renbeto.core.util.ResourceUtils;
import com.renbeto.core.recyclerview.BaseItemProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one withdrawal record per row: the amount with a yuan sign, the method label, the serial
 * number, the time, and a status label coloured by status. The constructor fills three lookup maps
 * that share the string keys "0", "1" and "2". Each bind uses the record's REFUND_TYPE to look up
 * the method label and its STATUS to look up both the status label and the colour resource.
 */
public class WithdrawRecordProvider extends BaseItemProvider {


    /**
     * 提现类型
     */
    private Map<String, String> typeLabels = null;
    /**
     * 提现审核结果
     */
    private Map<String, String> stateLabels = null;
    /**
     * 提现状态颜色: stateColors
     */
    private Map<String, Integer> stateColors = null;

    private final String  pendingKey = "0";
    private final String passedKey = "1";
    private final String rejectedKey = "2";

    /**
     * The label and colour maps for a status are filled with the same keys, so a STATUS value gets
     * its label and its colour from one shared key.
     */
    public WithdrawRecordProvider() {
        typeLabels = new HashMap<>();
        stateLabels = new HashMap<>();
        stateColors = new HashMap<>();
        typeLabels.put("0", "微信钱包");
        typeLabels.put("1", "支付宝");
        typeLabels.put("2", "银行卡");

        stateLabels.put("0", "申请中");
        stateLabels.put("1", "通过");
        stateLabels.put("2", "拒绝");

        stateColors.put("0", R.color.text_color_state_0);
        stateColors.put("1", R.color.text_color_state_1);
        stateColors.put("2", R.color.text_color_state_2);
    }

    /**
     * 创建ViewHolder
     */
    protected WithdrawRecordHolder createWithdrawRecordHolder(LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated with no parent and returned unattached; the RecyclerView attaches
        // it.
        View root = inflater.inflate(R.layout.withdraw_record_list_item, null);
        return new WithdrawRecordHolder(root);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        // The data object must be a WithdrawRecordBean.ListBean, or this cast throws
        // ClassCastException.
        bindWithdrawRecordHolder((WithdrawRecordHolder) holder, (WithdrawRecordBean.ListBean) data);
    }

    /**
     * 绑定数据
     */
    protected void bindWithdrawRecordHolder(WithdrawRecordHolder holder, WithdrawRecordBean.ListBean listBean) {
        if (listBean != null) {
            Context context = holder.itemView.getContext();

            // The amount is formatted to two decimals and prefixed with a full-width yuan sign;
            // for example, an amount of 12.5 shows as "￥12.50" if formatTwoDecimal pads as its
            // name says.
            holder.mTvWithdrawMoneySet.setText("￥" + MoneyUtils.formatTwoDecimal(listBean.AMOUNT));
            // A REFUND_TYPE that is not in the map gives null, and the method text is then set to
            // null.
            holder.mTvWithdrawTypeSet.setText(typeLabels.get(listBean.REFUND_TYPE));
            holder.mTvWithdrawNumberSet.setText(listBean.SERIAL_ID);

            holder.mTvWithdrawTimeSet.setText(listBean.CREATE_DT);

            holder.mTvWithdrawStateSet.setText(stateLabels.get(listBean.STATUS));
            // STATUS must be "0", "1" or "2". For any other value the map returns null, and
            // unboxing it to an int parameter throws NullPointerException.
            int color = ResourceUtils.getColor(context, stateColors.get(listBean.STATUS));
            holder.mTvWithdrawStateSet.setTextColor(color);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return this.createWithdrawRecordHolder(inflater, parent);
    }


    /**
     * ViewHolder
     */
    public static class WithdrawRecordHolder extends RecyclerView.ViewHolder {

        /**提现金额: */
        @BindView(R2.id.tv_withdraw_money_set)
        TextView mTvWithdrawMoneySet;
        /**提现方式: */
        @BindView(R2.id.tv_withdraw_type_set)
        TextView mTvWithdrawTypeSet;
        /**提现订单号: */
        @BindView(R2.id.tv_withdraw_number_set)
        TextView mTvWithdrawNumberSet;
        @BindView(R2.id.tv_withdraw_time_set)
        TextView mTvWithdrawTimeSet;
        @BindView(R2.id.tv_withdraw_state_set)
        TextView mTvWithdrawStateSet;


        /**
         * Binding happens in the constructor, so the fields are ready before the first bind call.
         */
        public WithdrawRecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
