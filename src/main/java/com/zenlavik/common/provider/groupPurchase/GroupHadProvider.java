/*
 * Renders one participant row of a group-purchase order in a RecyclerView: avatar, name, creation
 * time, a leader badge and an optional status label. onCreateViewHolder passes to inflateHolder,
 * which inflates the row and builds a SaleLadderHolder whose views are bound in its constructor.
 * onBindViewHolder casts each item to OrdersDTOSBean and passes it to bindOrder, which writes the
 * bean's fields into those views.
 */
package com.zenlavik.common.provider.groupPurchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.groupPurchase.GroupPurchaseDetailBean;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.ResourceUtils;

import org.apache.commons.lang3.StringUtils;

public class GroupHadProvider extends BaseItemProvider {
    private Context context;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The adapter must pair this provider with SaleLadderHolder instances and OrdersDTOSBean
        // items, or the casts throw ClassCastException.
        bindOrder((SaleLadderHolder) holder, (GroupPurchaseDetailBean.OrdersDTOSBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected SaleLadderHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // No parent is passed, so the row is inflated detached and the RecyclerView attaches it
        // later.
        return new SaleLadderHolder(inflater.inflate(R.layout.list_item_group_had, null));
    }

    /**
     * Every call writes the name, time, badge and status views, so a recycled row shows only this
     * bean's values for them.
     */
    protected void bindOrder(@NonNull SaleLadderHolder holder, @NonNull GroupPurchaseDetailBean.OrdersDTOSBean itemBean) {
        context = holder.itemView.getContext();
        //客户图像
        if (itemBean == null) {
            return;
        }
        // The avatar is changed only when conId passes StringUtils.isNotEmpty. Otherwise the image view is not
        // touched here.
        if (StringUtils.isNotEmpty(itemBean.conId)) {
            // An empty custAvatar falls back to the default head image rather than leaving the
            // previous picture.
            if (StringUtils.isNotEmpty(itemBean.custAvatar)) {
                ImageLoader.load(holder.mIvUserIconSet, itemBean.custAvatar);
                // dp2px turns the 50dp corner radius into pixels for the current screen density.
                holder.mIvUserIconSet.setRound(DensityUtils.dp2px(50f));
            } else {
                holder.mIvUserIconSet.setImageResource(R.mipmap.head_default_1);
            }
        }
        //客户姓名
        holder.mTvUserNameSet.setText(itemBean.conName);
        //创建时间
        holder.mTvTimeSet.setText(itemBean.createTime);
        //是否是团长
        if (itemBean.memberType == 0) {
            // memberType 0 shows the leader badge; any other value, for example 1, hides it with
            // GONE.
            holder.mTvIconTzSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvIconTzSet.setVisibility(View.GONE);
        }
        //状态
        holder.mTvStateSet.setVisibility(View.GONE);
        // The label was set to GONE just above, so a recycled row loses an old status. Only status
        // 1 (orange pending-payment text) and status 4 (closed text in text_color_3) make it
        // visible; status 2 or 3, for example, leaves it hidden.
        if (itemBean.status == 1) {
            //参团待付款
            holder.mTvStateSet.setVisibility(View.VISIBLE);
            holder.mTvStateSet.setText("参团待付款...");
            holder.mTvStateSet.setTextColor(ResourceUtils.getColor(R.color.color_ff8100));
        } else if (itemBean.status == 4) {
            //已关单
            holder.mTvStateSet.setVisibility(View.VISIBLE);
            holder.mTvStateSet.setText("已关单");
            holder.mTvStateSet.setTextColor(ResourceUtils.getColor(R.color.text_color_3));
        }

    }

    /**
     * Holds the row's five views for reuse across binds; the constructor fills them, so bindOrder
     * can read them only after construction.
     */
    public static class SaleLadderHolder extends RecyclerView.ViewHolder {
        @BindView(5263)
        RoundGifImageView mIvUserIconSet; //客户图像
        @BindView(6568)
        TextView mTvIconTzSet; //团长图标
        @BindView(6574)
        TextView mTvUserNameSet; //客户姓名
        @BindView(6545)
        TextView mTvTimeSet; //创建时间
        @BindView(6522)
        TextView mTvStateSet; //状态


        public SaleLadderHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView; every field is null
            // before this line runs.
            ButterKnife.bind(this, itemView);
        }
    }

}
