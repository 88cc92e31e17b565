/*
 * Lists the products of a bargain activity, one per row. Each row shows an
 * ActivityConditionListBean's image, name, bargain price, struck-through sale price, stock count
 * and an action button, and reports button and row taps to a BargainActionListener. The flags
 * dimmed and showGuide are set from outside and read during each bind, so a change shows only on
 * rows bound afterwards. The first row may also carry a FingerGuideView added at runtime, and
 * bindItem adds or strips it on every bind because holders are recycled between positions.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.BargainHomeBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.FingerGuideView;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

public class BargainProductProvider extends ItemProvider {

    private BargainActionListener listener;
    /**
     * When true, bound rows draw the action button at half opacity; the setter does not rebind
     * anything.
     */
    private boolean dimmed = false;
    /**
     * Read only while binding position 0, where it decides whether the finger guide is attached.
     */
    private boolean showGuide;


    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }


    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((BargainProductHolder) holder, (BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean) item);
    }


    @NonNull
    protected BargainProductHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.bargain_product_list_item, parent, false);
        BargainProductHolder holder = new BargainProductHolder(view);
        return holder;
    }


    // 数据绑定
    protected void bindItem(@NonNull final BargainProductHolder holder, @NonNull final BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean bean) {
        final Context mContext = holder.itemView.getContext();
        if (bean == null) {
            return;
        }
        // Serializes the whole bean to JSON for a debug log on every bind.
        LogUtils2.logDebug("onBindViewHolder: bean = " + GsonUtils.toJson(bean));

        if (StringUtils.isNotEmpty(bean.bargainGoodsImage)) {
            // The tag records the image URL last loaded into this view, so a rebind with the same
            // URL skips the reload. With tag u1, bean u1 loads nothing, while bean u2 loads and
            // retags the view with u2.
            String tagImage = (String) holder.mIvProImageSet.getTag();
            if (StringUtils.isNotEmpty(tagImage) && StringUtils.equals(bean.bargainGoodsImage, tagImage)) {
                // 已加载过该图片时不重新加载
            } else {
                FrescoImageUtils.loadThumbnail(holder.mIvProImageSet, bean.bargainGoodsImage);
                holder.mIvProImageSet.setTag(bean.bargainGoodsImage);
            }
        } else {
            // With no image, the placeholder is shown and the tag is cleared, so the next real URL
            // is always loaded.
            FrescoImageUtils.setResourceImage(holder.mIvProImageSet, R.mipmap.place_holder_product_list);
            holder.mIvProImageSet.setTag(null);
        }
        holder.mTvProNameSet.setText(bean.spuName);
        holder.mTvProPriceNewSet.setText(mContext.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(bean.bargainPriceMin));
        holder.mTvProPriceSet.setText(mContext.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(bean.salePrice));
        // setFlags replaces every paint flag with strike-through alone, which drops anti-aliasing,
        // so the next line turns it back on.
        holder.mTvProPriceSet.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mTvProPriceSet.getPaint().setAntiAlias(true);
        // Concatenating with an empty string yields text, so a numeric stock is never passed to
        // the setText overload that expects a string resource id.
        holder.mTvCountSet.setText("" + bean.curStock);
        // A bargainFinishType of 0 selects the first label; any other value selects the second.
        if (bean.bargainFinishType == 0) {
            holder.mTvActionClick.setText("\u780d\u4ef7\u514d\u8d39\u62ff");
        } else {
            holder.mTvActionClick.setText("\u780d\u4ef7\u4f18\u60e0\u62ff");
        }

        if (dimmed) {
            holder.mTvActionClick.setAlpha(0.5f);
        } else {
            holder.mTvActionClick.setAlpha(1.0f);
        }


        // On the last row the divider turns INVISIBLE, keeping its space, and the second spacer
        // replaces the first. Every other row gets the reverse, which recycled holders need.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.mViewLineSet.setVisibility(View.INVISIBLE);
            holder.mViewSet1.setVisibility(View.GONE);
            holder.mViewSet2.setVisibility(View.VISIBLE);
        } else {
            holder.mViewLineSet.setVisibility(View.VISIBLE);
            holder.mViewSet1.setVisibility(View.VISIBLE);
            holder.mViewSet2.setVisibility(View.GONE);
        }

        if (holder.getAbsoluteAdapterPosition() == 0) {
            if (showGuide) {
                // The guide is created once per holder and then reused. If it is still attached
                // somewhere, it is detached first, because addView throws for a view that already
                // has a parent.
                if (holder.guideView == null) {
                    holder.guideView = new FingerGuideView(mContext);
                } else {
                    ViewGroup viewParent = (ViewGroup) holder.guideView.getParent();
                    if(viewParent != null){
                        viewParent.removeView(holder.guideView);
                    }
                }

                // These rules pin the guide to the right edge and to the bottom of
                // rl_product_detail, and they take effect only when itemView is a RelativeLayout.
                RelativeLayout.LayoutParams layoutParamsSet = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsSet.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParamsSet.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_product_detail);
                // dp_60 is converted to pixels and used as top padding, which pushes the guide's
                // content down inside its own bounds.
                int topPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_60);
                holder.guideView.setPadding(0, topPadding, 0 , 0);
                holder.guideView.setLayoutParams(layoutParamsSet);
                ((ViewGroup) holder.itemView).addView(holder.guideView);
            } else {
                // Turning showGuide off removes the guide the next time the first row is bound.
                if (holder.guideView != null) {
                    ((ViewGroup) holder.itemView).removeView(holder.guideView);
                }
            }
        } else {
            // Rows other than the first strip any guide carried over from an earlier bind at
            // position 0.
            if (holder.guideView != null) {
                ((ViewGroup) holder.itemView).removeView(holder.guideView);
            }
        }

        holder.mTvActionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Taps that ViewClickManager judges to be double clicks are dropped after
                // tracking, so onActionClick is not called twice.
                if (ViewClickManager.isDoubleClick(holder.mTvActionClick)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onActionClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ViewClickManager.isDoubleClick(holder.itemView)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(BargainActionListener listener) {
        this.listener = listener;
    }

    public interface BargainActionListener {

        void onActionClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean selectDataBean);

        void onItemClick(BargainHomeBean.NowBargainActivityVoBean.ActivityConditionListBean selectDataBean);
    }

    public static class BargainProductHolder extends RecyclerView.ViewHolder {

        /**
         * Not bound by ButterKnife; bindItem creates it lazily and adds it to or removes it from
         * itemView.
         */
        FingerGuideView guideView;
        @BindView(R.id.iv_product_image_set)
        SimpleDraweeView mIvProImageSet;
        @BindView(R.id.tv_product_name_set)
        TextView mTvProNameSet;
        @BindView(R.id.tv_pro_price_new_set)
        TextView mTvProPriceNewSet;
        @BindView(R.id.tv_pro_price_set)
        TextView mTvProPriceSet;
        @BindView(R.id.tv_count_set)
        TextView mTvCountSet;
        @BindView(R.id.tv_action_click)
        TextView mTvActionClick;
        @BindView(R.id.view_line_set)
        View mViewLineSet;
        @BindView(R.id.view_set_1)
        View mViewSet1;
        @BindView(R.id.view_set_2)
        View mViewSet2;
        public BargainProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
