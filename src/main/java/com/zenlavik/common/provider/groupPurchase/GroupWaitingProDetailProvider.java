/*
 * Renders one member of a group-purchase order as a RecyclerView row. onCreateViewHolder inflates
 * the row layout through createHolder and wraps it in DailyRuleHolder, whose constructor binds its
 * views. onBindViewHolder casts the adapter item to OrdersDTOSBean and passes it to bindHolder,
 * which shows either the member's rounded avatar or a default head image and sets the leader
 * badge. mRlRootSet and mIvQuanSet are bound but never changed here.
 */
package com.zenlavik.common.provider.groupPurchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.groupPurchase.GroupPurchaseDetailBean;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.recyclerview.ItemViewProvider;

import org.apache.commons.lang3.StringUtils;

public class GroupWaitingProDetailProvider extends ItemViewProvider {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume the adapter routes only holders made by createHolder and
        // OrdersDTOSBean items to this provider; anything else throws ClassCastException.
        GroupWaitingProDetailProvider.DailyRuleHolder ruleHolder = (GroupWaitingProDetailProvider.DailyRuleHolder) holder;
        final GroupPurchaseDetailBean.OrdersDTOSBean itemBean = (GroupPurchaseDetailBean.OrdersDTOSBean) item;
        bindHolder(ruleHolder, itemBean);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        GroupWaitingProDetailProvider.DailyRuleHolder holder = createHolder(inflater, parent);
        return holder;
    }

    @NonNull
    protected GroupWaitingProDetailProvider.DailyRuleHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent argument is not used, so the inflated root gets no layout params from a
        // parent during inflation.
        View view = inflater.inflate(R.layout.group_waiting_pro_detail_list_item, null);
        GroupWaitingProDetailProvider.DailyRuleHolder holder = new GroupWaitingProDetailProvider.DailyRuleHolder(view);
        return holder;
    }

    /**
     * The leader badge is only shown when the custAvatar check passes; when it fails, the badge is
     * hidden and the view falls back to group_head_icon_default.
     */
    protected void bindHolder(@NonNull GroupWaitingProDetailProvider.DailyRuleHolder holder, @NonNull GroupPurchaseDetailBean.OrdersDTOSBean item) {
        // path stays empty unless an avatar string exists; it is only used for the image load
        // below.
        String path = "";
        if (StringUtils.isNotEmpty(item.custAvatar)) {
            path = item.custAvatar;
            ImageLoader.loadImage(holder.mIvProductDetailSet, path);
            // dp2px(50f) turns 50dp into pixels, so the corner radius scales with screen density.
            holder.mIvProductDetailSet.setRound(DensityUtils.dp2px(50f));
            //如果是团长
            if (item.memberType == 0) {
                // Visibility is set in both branches because holders are reused, and a badge left
                // visible by an earlier row would otherwise carry over.
                holder.mIvTzIconSet.setVisibility(ImageView.VISIBLE);
            } else {
                holder.mIvTzIconSet.setVisibility(ImageView.GONE);
            }
        } else {
            holder.mIvProductDetailSet.setImageResource(R.mipmap.group_head_icon_default);
            // Hiding the badge here as well stops a recycled row from showing a leader badge over
            // the default image.
            holder.mIvTzIconSet.setVisibility(ImageView.GONE);
        }

    }

    public static class DailyRuleHolder extends RecyclerView.ViewHolder {
        @BindView(5944)
        RelativeLayout mRlRootSet;

        @BindView(5201)
        RoundGifImageView mIvProductDetailSet;

        @BindView(5262)
        ImageView mIvTzIconSet;

        @BindView(5229)
        ImageView mIvQuanSet;

        public DailyRuleHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // GroupWaitingProDetailProvider$DailyRuleHolder_ViewBinding, so they are set once the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }

    }

}
