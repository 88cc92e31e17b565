/*
 * Binds CategoryCateBean items as category tabs in a RecyclerView. createViewHolder inflates
 * my_cate_tab_item into a MySubMemberHolder, and bindViewHolder hands the cast holder and item to
 * bindItem. bindItem sets the name, wrapping it onto two lines when it is long, and derives the
 * selected look from bean.IS_TAG_SELECTED. It also shows an optional tag on a rounded colored
 * background and installs a click handler that reports taps on unselected tabs to the
 * OnCategoryTabClickListener given through setListener.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.CategoryCateBean;
import com.zenlavik.common.utils.ShapeDrawableFactory;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import org.apache.commons.lang3.StringUtils;

public class CategoryTabProvider extends ItemProvider {

    private OnCategoryTabClickListener listener;
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume only MySubMemberHolder instances and CategoryCateBean items reach this
        // provider; anything else throws ClassCastException.
        bindItem((MySubMemberHolder) holder, (CategoryCateBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected MySubMemberHolder createHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {

        return new MySubMemberHolder(inflater.inflate(R.layout.my_cate_tab_item, null));
    }

    protected void bindItem(
            @NonNull MySubMemberHolder holder,
            @NonNull CategoryCateBean bean) {

        if (bean == null) {
            return;
        }
        context = holder.itemView.getContext();
        //分类名字
        if (StringUtils.isNotEmpty(bean.categoryName)) {
            String cateName = bean.categoryName;
            // When StringUtils.length gives more than 4, the name is rebuilt from two StringUtils.substring pieces taken with
            // bounds 0 to 4 and from 4, with a line break between them.
            if (StringUtils.length(bean.categoryName) > 4) {
                cateName = StringUtils.substring(bean.categoryName, 0, 4) + "\n" + StringUtils.substring(bean.categoryName, 4);
            }
            // For example, the six-character name ABCDEF shows as ABCD and EF on two lines; an
            // empty name skips setText, so a reused holder keeps its old text.
            holder.mTvCateNameSet.setText(cateName);
        }

        holder.mTvCateNameSet.setSelected(bean.IS_TAG_SELECTED);
        if (bean.IS_TAG_SELECTED) {
            //选中
            TextPaint tp = holder.mTvCateNameSet.getPaint();
            // FILL_AND_STROKE with a 1.2 stroke thickens the glyphs of the selected tab; the
            // unselected branch sets only FILL, which draws no stroke, so the width left on the
            // paint has no effect there.
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            tp.setStrokeWidth(1.2f);

            holder.mRlRootSet.setBackgroundColor(ColorUtil.getColorRes(R.color.common_white));
        } else {
            //未选中
            holder.mTvCateNameSet.getPaint().setStyle(Paint.Style.FILL);
            holder.mRlRootSet.setBackgroundColor(ColorUtil.getColorRes(R.color.color_f5f5f5));
        }
        // The indicator image follows the same flag, so selection drives text weight, background
        // and indicator together.
        holder.mIvTabSet.setVisibility(bean.IS_TAG_SELECTED ? View.VISIBLE : View.GONE);

        //显示标签
        if (StringUtils.isNotEmpty(bean.categoryTag)) {
            holder.mRlFlagRootSet.setVisibility(View.VISIBLE);
            holder.mTvFlagSet.setText(bean.categoryTag);
            //背景色
            String color = "#FF3939";
            if (StringUtils.isNotEmpty(bean.backgroundColor)) {
                color = bean.backgroundColor;
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, so an
                // invalid backgroundColor falls back to #FF3939 instead of reaching the drawable.
                try {
                    Color.parseColor(color);
                } catch (IllegalArgumentException iae) {
                    color = "#FF3939";
                }
            }
            //生成GradientDrawable
            int radius = DensityUtils.dp2px(7.0f);
            // The first six entries use the 7dp radius and the last two use 0; the same color is
            // passed for both fill and the 0dp stroke.
            float[] filletValues = {radius, radius, radius, radius, radius, radius, 0, 0};
            GradientDrawable drawableTag = ShapeDrawableFactory.createCornerShape(filletValues, color, DensityUtils.dp2px(0f), color);
            holder.mRlFlagRootSet.setBackground(drawableTag);

        } else {
            holder.mRlFlagRootSet.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (listener != null) {
                    // 已选中的分类不再重复回调
                    if (bean.IS_TAG_SELECTED) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    listener.onTabClick(holder.getAbsoluteAdapterPosition(), bean);
                    boolean selected = holder.mTvCateNameSet.isSelected();
                    // Only the text view's selected flag is flipped here; bean.IS_TAG_SELECTED is
                    // unchanged, so the next bind restores the view state from the bean.
                    holder.mTvCateNameSet.setSelected(!selected);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(OnCategoryTabClickListener listener) {
        // Replaces any earlier listener; with null set, taps are only tracked.
        this.listener = listener;
    }

    public interface OnCategoryTabClickListener {
        void onTabClick(int position, CategoryCateBean bean);

    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor from the R2 ids on the
     * annotations.
     */
    public static class MySubMemberHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_tab_set)
        ImageView mIvTabSet;

        @BindView(R2.id.rl_root_set)
        RelativeLayout mRlRootSet;
        @BindView(R2.id.tv_cate_name_click)
        TextView mTvCateNameSet;

        //标识根布局
        @BindView(R2.id.rl_flag_root_set)
        RelativeLayout mRlFlagRootSet;
        @BindView(R2.id.tv_flag_set)
        TextView mTvFlagSet;

        public MySubMemberHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
