/*
 * Shows one equity name per RecyclerView item and styles the selected one. bindItem reads
 * IS_TAG_SELECTED from the PersonalEquityBean.EquityInfoVOListBean and picks either an 18sp bold
 * dark style or a 15sp regular grey style. It also sets the root layout's right margin by
 * comparing the item's position with the adapter's item count, which gives the last item a margin
 * of nearly the screen width. Row clicks go to the GradeNameItemClickListener set through
 * setListener.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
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
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.PersonalEquityBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

public class GradeNameListProvider extends ItemProvider {

    /**
     * Context of the most recently bound row; each bind overwrites it.
     */
    private Context mContext;
    private GradeNameItemClickListener mListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // Items must be EquityInfoVOListBean and holders DailyCheckHolder, or the casts throw
        // ClassCastException.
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
                R.layout.grade_name_list_item,
                null));
    }

    protected void bindItem(@NonNull final DailyCheckHolder holder, @NonNull final PersonalEquityBean.EquityInfoVOListBean bean) {
        if (bean == null) {
            return;
        }
        mContext = holder.itemView.getContext();

        holder.mTvGradeNameSet.setText(bean.interestsName);

        // Both branches set colour, size and typeface, so a recycled row never keeps the style of
        // the item it showed before.
        if (bean.IS_TAG_SELECTED) {
            holder.mTvGradeNameSet.setTextColor(ColorUtil.getColorRes(R.color.color_281d1d));
            holder.mTvGradeNameSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.mTvGradeNameSet.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.mTvGradeNameSet.setTextColor(ColorUtil.getColorRes(R.color.color_888888));
            holder.mTvGradeNameSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.mTvGradeNameSet.setTypeface(Typeface.DEFAULT);
        }

        // The cast requires ll_root_set to sit inside a RelativeLayout in grade_name_list_item; a
        // view with no layout params yet skips the margin step.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mLlRootSet.getLayoutParams();
        if (layoutParams != null) {
            // The last item is the one whose position equals getAdapter2().getItemCount() - 1;
            // every other item gets a 24dp gap on its right.
            if (holder.getAbsoluteAdapterPosition() != getAdapter2().getItemCount() - 1) {
                layoutParams.rightMargin = DensityUtils.dp2px(24f);
            } else {
                // Example: a 1080px-wide screen at density 3 gives the last item a right margin of
                // 1080 - 216 = 864px.
                layoutParams.rightMargin = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(72f);
            }

            // The params are set again so the view requests a new layout with the changed margin.
            holder.mLlRootSet.setLayoutParams(layoutParams);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is taken at click time and is NO_POSITION (-1) if the item has
                    // been removed.
                    mListener.onItemClick(holder.getAbsoluteAdapterPosition(), bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class DailyCheckHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_root_set)
        LinearLayout mLlRootSet;
        @BindView(R2.id.tv_grade_name_set)
        TextView mTvGradeNameSet;

        public DailyCheckHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(GradeNameItemClickListener listener) {
        this.mListener = listener;
    }

    public interface GradeNameItemClickListener {
        void onItemClick(int position, PersonalEquityBean.EquityInfoVOListBean bean);
    }
}
