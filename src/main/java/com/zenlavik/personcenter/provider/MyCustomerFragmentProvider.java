/*
 * Draws one row of a customer list. createViewHolder inflates the row layout into a
 * MyCustomerFragmentHolder. bindViewHolder casts the item to MyCustomerBean.MemberListsBean and
 * hands it to bindItem. bindItem fills the name, the prefixed member number, the reformatted last
 * purchase time and the avatar thumbnail, and then switches the divider and the channel icon on or
 * off. The provider keeps no per-row state between binds.
 */
package com.zenlavik.personcenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.agency.MyCustomerBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DateUtil;

/**
 * @Description : 我的客户
 */
public class MyCustomerFragmentProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        MyCustomerFragmentProvider.MyCustomerFragmentHolder myHolder = (MyCustomerFragmentProvider.MyCustomerFragmentHolder) holder;
        // The cast assumes the adapter sends only MemberListsBean items to this provider. Any
        // other type throws ClassCastException.
        MyCustomerBean.MemberListsBean pageInfoBean = (MyCustomerBean.MemberListsBean) item;
        bindItem(myHolder, pageInfoBean);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected MyCustomerFragmentHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_custome_provider, null);
        return new MyCustomerFragmentProvider.MyCustomerFragmentHolder(view);
    }

    protected void bindItem(@NonNull MyCustomerFragmentProvider.MyCustomerFragmentHolder holder, @NonNull MyCustomerBean.MemberListsBean bean) {
        holder.menberName.setText(bean.conName);
        holder.menberId.setText("会员号:"+bean.conNo);
        // Converts the purchase time from the yyyy-MM-dd HH:mm:ss pattern to yyyy/MM/dd HH:mm,
        // which drops the seconds.
        String payLastTime = DateUtil.convertDateFormat(bean.lastPurchaseTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
        holder.payTime.setText(payLastTime);
        // The avatar string goes through getAvatarOrDefault before Fresco loads it as a thumbnail
        // into the SimpleDraweeView.
        String avatar = TextMaskUtils.getAvatarOrDefault(bean.custAvatar);
        FrescoImageUtils.loadThumbnail(holder.ivPicSet, avatar);

        // The row at adapter position 0 gets no divider, and every other row shows one. Visibility
        // is set on every bind, so a recycled holder matches its new position.
        if(holder.getAbsoluteAdapterPosition()==0) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // The icon shows only when registerChannel equals 9. It is hidden explicitly otherwise so
        // a recycled row does not keep it.
        if(bean.registerChannel==9){
            holder.ivIconSet.setVisibility(View.VISIBLE);
        }else{
            holder.ivIconSet.setVisibility(View.GONE);
        }
    }

    public static class MyCustomerFragmentHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_pic_set)
        SimpleDraweeView ivPicSet;
        @BindView(R2.id.menber_name)
        TextView menberName;
        @BindView(R2.id.menber_id)
        TextView menberId;
        @BindView(R2.id.pay_time)
        TextView payTime;
        @BindView(R2.id.view_line)
        View viewLine;
        @BindView(R2.id.iv_icon_set)
        ImageView ivIconSet;


        public MyCustomerFragmentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
