/*
 * Shows one personal equity per RecyclerView item, as an icon with its name. bindItem sizes the
 * root layout to a quarter of the usable screen width, then either loads interestsIcon or clears
 * the image. It dims both icon and name to 60% opacity when the bean's whether field is 0. Row
 * clicks go to the GradePersonalItemClickListener given to setListener, which is looked up when
 * the click happens, not when the row is bound.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.PersonalEquityBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import org.apache.commons.lang3.StringUtils;

public class GradePersonalProvider extends ItemProvider {

    /**
     * Overwritten with the row's context on every bind.
     */
    private Context mContext;
    private GradePersonalItemClickListener mListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // Throws ClassCastException unless the holder is a DailyCheckHolder and the item an
        // EquityInfoVOListBean.
        bindItem((DailyCheckHolder) holder, (PersonalEquityBean.EquityInfoVOListBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected DailyCheckHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new DailyCheckHolder(inflater.inflate(
                R.layout.grade_personal_item,
                null));
    }

    protected void bindItem(@NonNull final DailyCheckHolder holder, @NonNull final PersonalEquityBean.EquityInfoVOListBean bean) {
        if (bean == null) {
            return;
        }
        mContext = holder.itemView.getContext();

        //每行四项，宽度按屏幕宽度减去两侧间距后均分
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mLlRootSet.getLayoutParams();
        // The cast above requires ll_root_set's parent in grade_personal_item to be a
        // RelativeLayout; null params skip the sizing.
        if (layoutParams != null) {
            // The side gaps are 10dp and 12dp on each edge, and integer division truncates: at
            // 1080px and density 3, (1080 - 60 - 72) / 4 = 237px per item.
            layoutParams.width = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(10*2f) - DensityUtils.dp2px(12*2f)) / 4;
            holder.mLlRootSet.setLayoutParams(layoutParams);
        }

        // An interestsIcon that fails StringUtils.isNotEmpty clears the image, so a recycled view shows no earlier
        // icon.
        if (StringUtils.isNotEmpty(bean.interestsIcon)) {
            ImageLoadUtils.loadImage(holder.mIvImgSet, bean.interestsIcon);
        } else {
            holder.mIvImgSet.setImageDrawable(null);
        }

        holder.mTvGradeStateSet.setText(bean.interestsName);
        // Only 0 dims the item; any other value, including a negative one, shows full opacity.
        // Both branches set alpha, so a recycled row is always reset.
        if (bean.whether == 0){
            holder.mIvImgSet.setAlpha(0.6f);
            holder.mTvGradeStateSet.setAlpha(0.6f);
        } else {
            holder.mIvImgSet.setAlpha(1f);
            holder.mTvGradeStateSet.setAlpha(1f);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read when clicked and may be NO_POSITION (-1) once the item
                    // is gone.
                    mListener.onItemClick(holder.getAbsoluteAdapterPosition(), bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Fields stay non-private so the ViewBinding class can fill them when ButterKnife.bind runs in
     * the constructor.
     */
    public static class DailyCheckHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_root_set)
        LinearLayout mLlRootSet;
        @BindView(R2.id.iv_img_set)
        RoundGifImageView mIvImgSet;
        @BindView(R2.id.tv_grade_state_set)
        TextView mTvGradeStateSet;

        public DailyCheckHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(GradePersonalItemClickListener listener) {
        this.mListener = listener;
    }

    public interface GradePersonalItemClickListener {
        void onItemClick(int position, PersonalEquityBean.EquityInfoVOListBean bean);
    }
}
