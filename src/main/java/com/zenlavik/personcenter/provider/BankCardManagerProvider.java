/*
 * Drives a RecyclerView list of bank cards. Each row shows a card background, the bank name and
 * the last four digits. Unless authStatus is "0", it also shows a verification-state block with an
 * underlined action link. The adapter fills its card list in place through updateBankCards. Each
 * bind reads a card by position, styles the row by authStatus, then attaches click handlers that
 * report to one OnBankCardActionListener. Rows sit in SwipeLayouts, but every bind turns swiping
 * off and closes the row.
 */
package com.zenlavik.personcenter.provider;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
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

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.BankCardBean;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 提现银行卡管理界面-功能-provider
 */
public class BankCardManagerProvider extends RecyclerSwipeAdapter<BankCardManagerProvider.BankCardHolder> {

    /**
     * Used to inflate rows and to resolve drawables and colors.
     */
    private Activity activity;
    /**
     * updateBankCards mutates this same instance instead of replacing it, and getItemCount treats
     * null as an empty list.
     */
    private ArrayList<BankCardBean> bankCards;

    /**
     * May stay null. Each click handler reads this field at click time, so setting it after rows
     * are bound still takes effect.
     */
    private OnBankCardActionListener listener;

    public BankCardManagerProvider(Activity activity, ArrayList<BankCardBean> bankCards) {
        this.activity = activity;
        this.bankCards = bankCards;
    }

    /**
     * Refills the existing list and redraws every row. If the adapter was built with a null list,
     * the call does nothing.
     */
    public void updateBankCards(ArrayList<BankCardBean> bankCards) {
        if (this.bankCards != null) {
            this.bankCards.clear();
            this.bankCards.addAll(bankCards);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BankCardHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Ignores the view type, so every row uses the same layout.
        return createBankCardHolder(viewGroup, i);
    }

    @NonNull
    protected BankCardHolder createBankCardHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent; the holder's constructor binds its views through ButterKnife.
        return new BankCardHolder(LayoutInflater.from(activity).inflate(R.layout.bank_card_list_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull BankCardHolder viewHolder, int position) {
        // Binding is delegated to the protected bindBankCard, and creation to
        // createBankCardHolder.
        bindBankCard(viewHolder, position);
    }

    protected void bindBankCard(BankCardHolder holder, int position) {
        BankCardBean bankCardBean = bankCards.get(position);
        // A null entry returns here, before any view is set or any listener is attached.
        if (bankCardBean == null) return;

        holder.mSwipeLayout.setSwipeEnabled(false); //禁用侧滑
        // Each bind switches swiping off and closes the row, so a reused holder never appears
        // open. The card click handler below fires only while the row is closed.
        holder.mSwipeLayout.close(true);
        //根据屏幕宽度设置控件宽高
        ViewGroup.LayoutParams layoutParams = holder.mSwipeLayout.getLayoutParams();
        // Width follows the screen, and height is that width divided by 3.8, truncated: a
        // 1080-pixel screen gives 1080 / 3.8 = 284.2, so 284. The same LayoutParams object is then
        // given to both the swipe layout and the card image.
        layoutParams.width = DisplayUtils.getScreenWidth();
        layoutParams.height = (int) (DisplayUtils.getScreenWidth() / 3.8f);
        LogUtils2.logError("onBindViewHolder: height = " + layoutParams.height);
        holder.mSwipeLayout.setLayoutParams(layoutParams);
        holder.mIvBankImgSet.setLayoutParams(layoutParams);

        //设置银行卡内容
        holder.mTvBankNameSet.setText(bankCardBean.bankName);
        // The last four characters are shown only when the number is longer than four. For
        // example, "1234567890123456" has length 16, so substring(12, 16) gives "3456" and the
        // text reads "尾号3456". Four characters or fewer leave the view's text unchanged.
        if (!StringUtils.isEmpty(bankCardBean.cardNo) && bankCardBean.cardNo.length() > 4)
            holder.mTvBankNumberSet.setText("尾号" + bankCardBean.cardNo.substring(bankCardBean.cardNo.length() - 4, bankCardBean.cardNo.length()));
        //设置银行卡认证状态
        if (StringUtils.equals(bankCardBean.authStatus, "0")) {
            holder.mLlIdentifySet.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(bankCardBean.bgUrl)) {
                FrescoImageUtils.setImageUri(holder.mIvBankImgSet, bankCardBean.bgUrl);
            } else {
                holder.mIvBankImgSet.setImageDrawable(ColorUtil.getCompatDrawable(activity, R.mipmap.bank_bg_2));
            }
            holder.mTvBankNameSet.setTextColor(ColorUtil.getCompatColor(activity, R.color.text_color_5));
            holder.mTvBankNumberSet.setTextColor(ColorUtil.getCompatColor(activity, R.color.text_color_5));
        } else {
            holder.mLlIdentifySet.setVisibility(View.VISIBLE);

            holder.mIvBankImgSet.setImageDrawable(ColorUtil.getCompatDrawable(activity, R.mipmap.bank_bg_1));
            holder.mTvBankNameSet.setTextColor(ColorUtil.getCompatColor(activity, R.color.text_color_1));
            holder.mTvBankNumberSet.setTextColor(ColorUtil.getCompatColor(activity, R.color.text_color_2));

            // Status "1" and every other non-"0" value differ only in the state text, its color
            // and the link label. The problem icon is shown in both cases.
            if (StringUtils.equals(bankCardBean.authStatus, "1")) {
                //认证中
                holder.mTvBankStateSet.setText("认证中");
                holder.mTvBankStateSet.setTextColor(Color.parseColor("#666666"));
                holder.mTvIdentifyAgainClick.setVisibility(View.VISIBLE);
                holder.mIvProblemClick.setVisibility(View.VISIBLE);

                // This later GONE wins, so for status "1" the link ends up hidden even though its
                // label is still set.
                holder.mTvIdentifyAgainClick.setVisibility(View.GONE);
                String text = "刷新状态";
                SpannableString spannableString = new SpannableString(text);
                // 设置下划线文字
                spannableString.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置文本
                holder.mTvIdentifyAgainClick.setText(spannableString);
            } else {
                //认证失败
                holder.mTvBankStateSet.setText("认证失败");
                holder.mTvBankStateSet.setTextColor(Color.parseColor("#FF3939"));
                holder.mTvIdentifyAgainClick.setVisibility(View.VISIBLE);
                holder.mIvProblemClick.setVisibility(View.VISIBLE);

                // Here the link stays visible. Its click handler reports only when authStatus is
                // "2".
                holder.mTvIdentifyAgainClick.setVisibility(View.VISIBLE);
                String text = "重新认证";
                SpannableString spannableString = new SpannableString(text);
                // 设置下划线文字
                spannableString.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置文本
                holder.mTvIdentifyAgainClick.setText(spannableString);
            }
        }

        // Listeners are rebound on every bind, so each handler holds this row's card and position.
        bindClickListeners(holder, position, bankCardBean);
    }

    private void bindClickListeners(BankCardHolder holder, final int position, final BankCardBean bankCardBean) {

        // position is the adapter position at bind time, captured for the callbacks that take it.
        holder.mSwipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a closed row counts as a card click.
                if (listener != null && holder.mSwipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                    listener.onCardClick(bankCardBean, position);
                }
            }
        });

        holder.mTvIdentifyAgainClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && StringUtils.equals(bankCardBean.authStatus, "2")) {
                    listener.onIdentifyAgainClick(bankCardBean, position);
                }
            }
        });

        holder.mRlDeleteCicl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDeleteClick(bankCardBean, position);
            }
        });

        holder.mIvProblemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The problem icon and the state text share one rule. Status "1" asks for a
                    // status refresh with no card data; any other status reports the card to
                    // onProblemClick.
                    if (StringUtils.equals(bankCardBean.authStatus, "1")) {
                        listener.onRefreshStatusClick();
                    } else {
                        listener.onProblemClick(bankCardBean);
                    }
                }
            }
        });

        holder.mTvBankStateSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Same dispatch as the problem icon.
                    if (StringUtils.equals(bankCardBean.authStatus, "1")) {
                        listener.onRefreshStatusClick();
                    } else {
                        listener.onProblemClick(bankCardBean);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return bankCards != null ? bankCards.size() : 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe adapter base which view in each row is the SwipeLayout; the id is the
        // same for every position.
        return R.id.swipe_layout_set;
    }

    public void setListener(OnBankCardActionListener listener) {
        this.listener = listener;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching BankCardHolder_ViewBinding
     * class. They are package-visible so that class can assign them.
     */
    public static class BankCardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe_layout_set)
        SwipeLayout mSwipeLayout;
        @BindView(R.id.rl_delete_click)
        RelativeLayout mRlDeleteCicl;
        @BindView(R.id.iv_bank_img_set)
        SimpleDraweeView mIvBankImgSet;
        @BindView(R.id.tv_bank_name_set)
        TextView mTvBankNameSet;
        @BindView(R.id.tv_bank_number_set)
        TextView mTvBankNumberSet;
        @BindView(R.id.ll_identify_set)
        LinearLayout mLlIdentifySet;
        @BindView(R.id.tv_bank_state_set)
        TextView mTvBankStateSet;
        @BindView(R.id.tv_identify_again_click)
        TextView mTvIdentifyAgainClick;
        @BindView(R.id.iv_problem_click)
        ImageView mIvProblemClick;

        public BankCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Row action callbacks. onProblemClick carries no position, and onRefreshStatusClick carries
     * neither a card nor a position.
     */
    public interface OnBankCardActionListener {
        void onCardClick(BankCardBean bankCardBean, int position);
        void onIdentifyAgainClick(BankCardBean bankCardBean, int position);
        void onDeleteClick(BankCardBean bankCardBean, int position);
        void onProblemClick(BankCardBean bankCardBean);
        void onRefreshStatusClick();
    }
}
