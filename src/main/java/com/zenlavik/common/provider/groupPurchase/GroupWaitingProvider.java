/*
 * Renders one seat of a waiting group as a RecyclerView row. onCreateViewHolder inflates
 * group_waiting_list_item through createHolder, and onBindViewHolder casts the item to
 * OrdersDTOSBean and passes it to bindHolder. bindHolder picks one of three looks: a row with no
 * conId gets group_head_icon_default with both icons hidden; a member without an avatar gets
 * head_default_1; a member with an avatar gets it loaded and rounded. For members, memberType 0
 * shows mIvTzIconSet and mIvQuanSet together and any other value hides both.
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
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.ItemViewProvider;

import org.apache.commons.lang3.StringUtils;

public class GroupWaitingProvider extends ItemViewProvider {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume only holders from createHolder and OrdersDTOSBean items reach this
        // provider; anything else throws ClassCastException.
        GroupWaitingProvider.DailyRuleHolder ruleHolder = (GroupWaitingProvider.DailyRuleHolder) holder;
        final GroupPurchaseDetailBean.OrdersDTOSBean itemBean = (GroupPurchaseDetailBean.OrdersDTOSBean) item;
        bindHolder(ruleHolder, itemBean);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        GroupWaitingProvider.DailyRuleHolder holder = createHolder(inflater, parent);
        return holder;
    }

    @NonNull
    protected GroupWaitingProvider.DailyRuleHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // No parent is passed, so the row root gets no parent layout params while inflating.
        View view = inflater.inflate(R.layout.group_waiting_list_item, null);
        GroupWaitingProvider.DailyRuleHolder holder = new GroupWaitingProvider.DailyRuleHolder(view);
        return holder;
    }

    protected void bindHolder(@NonNull GroupWaitingProvider.DailyRuleHolder holder, @NonNull GroupPurchaseDetailBean.OrdersDTOSBean item) {
        // Runs on every bind, so it logs each time a row is bound again during scrolling.
        LogUtils2.debug("onBindViewHolder: GroupWaitingProvider ============");
        String path = "";
        //不是空人
        if (StringUtils.isNotEmpty(item.conId)) {
            // Within a member row, custAvatar only chooses the image; the icon rule below applies
            // either way.
            if (StringUtils.isNotEmpty(item.custAvatar)) {
                path = item.custAvatar;
                ImageLoader.loadImage(holder.mIvProductDetailSet, path);
                // 50dp converted to pixels sets the corner radius, so rounding scales with screen
                // density.
                holder.mIvProductDetailSet.setRound(DensityUtils.dp2px(50f));
            } else {
                //没有头像
                holder.mIvProductDetailSet.setImageResource(R.mipmap.head_default_1);
            }
            //如果是团长
            if (item.memberType == 0) {
                // Both icons are set in each branch because holders are reused, and icons left
                // visible from an earlier row would otherwise carry over.
                holder.mIvTzIconSet.setVisibility(ImageView.VISIBLE);
                holder.mIvQuanSet.setVisibility(ImageView.VISIBLE);
            } else {
                holder.mIvTzIconSet.setVisibility(ImageView.GONE);
                holder.mIvQuanSet.setVisibility(ImageView.GONE);
            }
        } else {
            // A row with no conId always takes this branch, whatever custAvatar or memberType
            // hold.
            holder.mIvProductDetailSet.setImageResource(R.mipmap.group_head_icon_default);
            holder.mIvTzIconSet.setVisibility(ImageView.GONE);
            holder.mIvQuanSet.setVisibility(ImageView.GONE);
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
            // ButterKnife.bind fills the fields through
            // GroupWaitingProvider$DailyRuleHolder_ViewBinding, so they are set when the
            // constructor returns.
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
