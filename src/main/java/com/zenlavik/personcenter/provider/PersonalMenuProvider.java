/*
 * Creates and fills RecyclerView menu rows from PersonalMenuBean items. Each row shows an image,
 * an optional value with its unit, and an optional title. createHolder inflates the row layout,
 * and the holder binds its views with ButterKnife. bindHolder then loads the image and hides the
 * value or title block when its text is empty. It also attaches a click handler that reports the
 * row's adapter position to the listener from setOnItemClickListener and records the click for
 * Sensors Data tracking.
 */
package com.zenlavik.personcenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.PersonalMenuBean;
import com.renbeto.core.recyclerview.ItemViewProvider;

public class PersonalMenuProvider extends ItemViewProvider<PersonalMenuProvider.PersonalMenuHolder, PersonalMenuBean> {

    /**
     * Optional; clicks are tracked even while this is null.
     */
    private OnItemClickListener itemClickListener;
    private String[] typeDataUnits;

    @NonNull
    @Override
    protected PersonalMenuHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against the RecyclerView.
        return new PersonalMenuHolder(inflater.inflate(R.layout.person_menu_item, null));
    }

    @Override
    protected void bindHolder(@NonNull PersonalMenuHolder holder, @NonNull PersonalMenuBean data) {
        holder.itemView.getContext();
        if (data == null) {
            return;
        }
        //菜单图标
        ImageLoader.loadImage(holder.mIvImg, data.imgUrl);
        // StringUtils.isEmpty treats null and "" alike, and either one hides the whole value
        // block, unit included.
        if (org.apache.commons.lang3.StringUtils.isEmpty(data.typeData)) {
            holder.mLlTypeDataSet.setVisibility(View.GONE);
        } else {
            holder.mLlTypeDataSet.setVisibility(View.VISIBLE);
            holder.mTvTypeData.setText(data.typeData);
            // typeDataUnits, when set, must hold an entry for every adapter position; unset, the
            // unit is left empty. The unit comes from the row's position, not from the bean.
            holder.mTvTypeDataUnitSet.setText(typeDataUnits != null ? typeDataUnits[holder.getAdapterPosition()] : "");
        }
        //菜单标题
        if (org.apache.commons.lang3.StringUtils.isEmpty(data.typeName)) {
            holder.mTvTypeName.setVisibility(View.GONE);
        } else {
            holder.mTvTypeName.setVisibility(View.VISIBLE);
            holder.mTvTypeName.setText(data.typeName);
        }
        //点击回调
        holder.mLlRootClick.setOnClickListener(new View.OnClickListener() {
            // The position is read when the click happens, not at bind time, so a row that moved
            // since binding reports where it is now. It can be RecyclerView.NO_POSITION (-1) while
            // the row is being removed.
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
                // Runs after the listener, whether or not one is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the callback but not the tracking.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Fields are package-visible so the binding class in this package can assign them. The
     * constructor fills them all at once through ButterKnife.bind.
     */
    public static class PersonalMenuHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root_click)
        LinearLayout mLlRootClick;
        @BindView(R.id.ll_type_data_set)
        LinearLayout mLlTypeDataSet;
        @BindView(R.id.tv_type_data_set)
        TextView mTvTypeData;
        @BindView(R.id.tv_type_data_unit_set)
        TextView mTvTypeDataUnitSet;
        @BindView(R.id.iv_img_set)
        SimpleDraweeView mIvImg;
        @BindView(R.id.tv_type_name_set)
        TextView mTvTypeName;

        public PersonalMenuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the clicked row's adapter position, read at click time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
