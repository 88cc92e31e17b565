package com.zenlavik.homepage.provider;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.homepage.R;
import com.zenlavik.homepage.model.bean.MenuBean;
import com.renbeto.core.bz_component.imageLoader.ImageLoaderHelper;
import com.renbeto.core.recyclerview.BaseItemProvider;

public class HomeHeaderMenuProvider extends BaseItemProvider {

    private static int[] titleColors = new int[]{R.color.home_menu_title0, R.color.home_menu_title1,
            R.color.home_menu_title2, R.color.home_menu_title3};
    private OnMenuItemClickListener listener;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume only MenuBean items reach this provider, otherwise ClassCastException
        // is thrown.
        bindMenuItem((HomeMenuHolder) holder, (MenuBean) item);
    }

    /*实际上的Holder创建*/
    protected HomeMenuHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        // With a null parent, layout params declared on the item root are not applied.
        return new HomeMenuHolder(inflater.inflate(R.layout.home_menu_item, null));
    }

    /*实际上的Item绑定*/
    protected void bindMenuItem(HomeMenuHolder holder, final MenuBean item) {
        Context context = holder.itemView.getContext();

        // A null item leaves a recycled holder showing the previous item's image, text and click
        // listener.
        if (item != null) {
            // imgUrl is an int resource value, not a string.
            ImageLoaderHelper.getInstance(context).load(context, item.imgUrl, 0, 0, holder.mIvAroundProductImg);
            holder.mTvAroundProductTitle.setText(item.title);
            holder.mTvAroundProductDesc.setText(item.desc);

            // Each bind replaces the holder's listener, so a click always reports the item most
            // recently bound there.
            holder.mRlMenuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time. A later setListener still takes effect,
                    // and null makes clicks do nothing.
                    if (listener != null) {
                        listener.onMenuItemClick(item);
                    }
                }
            });
        }
    }

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuBean item);
    }

    public static class HomeMenuHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_around_product_img)
        ImageView mIvAroundProductImg;
        @BindView(R.id.tv_around_product_title)
        TextView mTvAroundProductTitle;
        @BindView(R.id.tv_around_product_desc)
        TextView mTvAroundProductDesc;
        @BindView(R.id.rl_menu_item)
        RelativeLayout mRlMenuItem;

        public HomeMenuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
