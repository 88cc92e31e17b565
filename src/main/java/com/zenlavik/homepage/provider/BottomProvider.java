package com.zenlavik.homepage.provider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.homepage.R;
import com.zenlavik.homepage.model.bean.CoverImageBean;
import com.renbeto.core.bz_component.imageLoader.ImageLoaderHelper;
import com.renbeto.core.recyclerview.BaseItemProvider;

public class BottomProvider extends BaseItemProvider {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Both casts assume this provider only receives CoverImageBean.LISTBean items. Any other
        // item throws ClassCastException.
        bindItem((HomeBottomHolder) holder, (CoverImageBean.LISTBean) item);
    }

    /*实际上的Holder创建*/
    protected HomeBottomHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        // With a null parent, layout params declared on the item root are not applied.
        return new HomeBottomHolder(inflater.inflate(R.layout.bottom_item, null));
    }

    /*实际上的Item绑定*/
    protected void bindItem(HomeBottomHolder holder, CoverImageBean.LISTBean item) {
        Context context = holder.itemView.getContext();
        // The image at item.URL is loaded into the holder's image view.
        ImageLoaderHelper.getInstance(context).load(context, item.URL, 0, 0, holder.mIvHomeBottom);
    }

    public static class HomeBottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_home_bottom)
        ImageView mIvHomeBottom;

        public HomeBottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
