/*
 * Fills one withdrawal-record row from a WithdrawRecordBean.ListBean: the formatted amount, a
 * payout-method label, a status section, two timestamps and a tax/actual-amount line. The
 * constructor loads three lookup maps keyed by the string codes "0" to "2", for method names,
 * status texts and status color resources, and bindRecord reads them for every row. Status "0"
 * hides both the status container and the failure hint. "1" and "2" show the status text, color
 * and result time, and "2" also shows a failure reason.
 */
package com.zenlavik.personcenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.WithdrawRecordBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class WithdrawRecordProviderNew extends ItemProvider {

    /**
     * Compared with equals against the bean's status string, so matching is exact, with no
     * trimming or number parsing.
     */
    private final String statusCode0 = "0"; // 状态：0-申请提现，1：成功，2：失败
    private final String statusCode1 = "1"; // 状态：0-申请提现，1：成功，2：失败
    private final String statusCode2 = "2"; // 状态：0-申请提现，1：成功，2：失败

    /**
     * Keyed by the bean's refundType code; bindRecord replaces the looked-up name for code "2"
     * with a bank label.
     */
    private Map<String, String> refundTypeNames = new HashMap<>(); // 提现方式 0:微信钱包  1:支付宝  2:银行卡

    /**
     * Status display text keyed by the same codes as statusColors.
     */
    private Map<String, String> statusTexts = new HashMap<>();
    /**
     * Values are color resource ids, turned into actual colors at bind time.
     */
    private Map<String, Integer> statusColors = new HashMap<>();

    public static class WithdrawRecordHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_withdraw_money_set)
        TextView mTvWithdrawMoneySet;
        @BindView(R2.id.tv_withdraw_type)
        TextView mTvWithdrawType;
        @BindView(R2.id.tv_withdraw_status)
        TextView mTvWithdrawStatus;
        @BindView(R2.id.tv_withdraw_result_time)
        TextView mTvWithdrawResultTime;
        @BindView(R2.id.tv_withdraw_apply_time)
        TextView mTvWithdrawApplyTime;
        @BindView(R2.id.tv_withdraw_money)
        TextView mTvWithdrawMoney;
        @BindView(R2.id.tv_withdraw_fail_hint) // 失败提示
        TextView mTvWithdrawNetProblemHint;
        @BindView(R2.id.ly_withdraw_status_container) // 提现记录状态(除“申请提现”外)
        LinearLayout mStatusContainer;
        /**
         * Taken from the layout's text before any bind overwrites it, so a recycled row that last
         * showed a server remark can get the default back.
         */
        CharSequence mDefaultFailHint;

        public WithdrawRecordHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, because the hint view field is null before that.
            mDefaultFailHint = mTvWithdrawNetProblemHint.getText();
        }
    }

    public WithdrawRecordProviderNew() {
        super();

        refundTypeNames.put("0", "微信钱包");
        refundTypeNames.put("1", "支付宝");
        refundTypeNames.put("2", "银联");

        statusTexts.put("0", "·申请提现");
        statusTexts.put("1", "·提现成功");
        statusTexts.put("2", "·支付失败");
        statusColors.put("0", R.color.text_color_1);
        statusColors.put("1", R.color.text_color_10);
        statusColors.put("2", R.color.text_color_3);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        bindRecord((WithdrawRecordHolder) holder, (WithdrawRecordBean.ListBean) o);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected WithdrawRecordHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a null parent, the root's XML layout params are not applied when it is inflated.
        View itemView = inflater.inflate(R.layout.withdraw_record_list_item_new, null);
        return new WithdrawRecordHolder(itemView);
    }

    protected void bindRecord(@NonNull WithdrawRecordHolder holder, @NonNull WithdrawRecordBean.ListBean listBean) {
        holder.mTvWithdrawMoneySet.setText(MoneyUtils.formatMoney(listBean.amount));
        String refundType = listBean.refundType;

        // An unknown or null refundType finds no entry, so the type view gets null text.
        String typeText = refundTypeNames.get(listBean.refundType);
        // For code "2" the label is the bank name, or the fixed fallback when it is empty, plus
        // the card's last four characters. Example: bankCard "12345678" has length 8, substring(4)
        // gives "5678". Cards shorter than four characters get no suffix.
        if ("2".equals(refundType)){
            typeText = StringUtils.isEmpty(listBean.bankName) ? "银联" : listBean.bankName;
            if (!StringUtils.isEmpty(listBean.bankCard) && listBean.bankCard.length() >= 4){
                typeText += "(尾号" + listBean.bankCard.substring(listBean.bankCard.length() - 4) + ")";
            }
        }
        holder.mTvWithdrawType.setText(typeText);

        String status = listBean.status;
        // 状态：0-申请提现，1：成功，2：失败
        if (statusCode0.equals(status)){
            holder.mStatusContainer.setVisibility(View.GONE);
            holder.mTvWithdrawNetProblemHint.setVisibility(View.GONE);
        }else{
            holder.mStatusContainer.setVisibility(View.VISIBLE);
            if (statusCode1.equals(status)){
                holder.mTvWithdrawNetProblemHint.setVisibility(View.GONE);
            }else if (statusCode2.equals(status)){
                holder.mTvWithdrawNetProblemHint.setVisibility(View.VISIBLE);
                // 显示出失败原因
                if (!StringUtils.isEmpty(listBean.financeCheckRemark)){
                    holder.mTvWithdrawNetProblemHint.setText(listBean.financeCheckRemark);
                }else{
                    holder.mTvWithdrawNetProblemHint.setText(holder.mDefaultFailHint);
                }
            }
            // Text, color and result time are set for every status other than "0", replacing
            // whatever a recycled row showed.
            holder.mTvWithdrawStatus.setText(statusTexts.get(status));
            holder.mTvWithdrawStatus.setTextColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), statusColors.get(status)));
            holder.mTvWithdrawResultTime.setText(listBean.updatetime);
        }

        // The apply time is set for every status.
        holder.mTvWithdrawApplyTime.setText(listBean.createDt);

        // The tax and the actual amount are passed as format arguments to the
        // tax_and_actual_amount string resource, resolved through the row view's context.
        holder.mTvWithdrawMoney.setText(holder.mTvWithdrawMoney.getContext().getString(R.string.tax_and_actual_amount, listBean.tax, listBean.actualAmount));

    }

}
