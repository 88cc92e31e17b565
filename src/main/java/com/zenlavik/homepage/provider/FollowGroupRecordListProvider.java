/*
 * Supplies RecyclerView rows for a list of member purchase records. createViewHolder inflates one
 * of two layouts, chosen by the viewType given to the constructor. bindViewHolder fills the serial
 * number, avatar, masked name, product name, quantity and a relative time label. The serial-number
 * column width is measured when the row at position 0 is bound, kept in a field shared by all
 * rows, and applied to every row so the column lines up. Row clicks pass the current adapter
 * position to the listener set through setOnRecordClickListener.
 */
package com.zenlavik.homepage.provider;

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
import com.zenlavik.common.model.bean.MemberVoListBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DateUtil;

import java.text.SimpleDateFormat;

/**
 * <p>
 *     跟团命中记录表Provider
 * </p>
 */

public class FollowGroupRecordListProvider extends ItemProvider<MemberVoListBean, FollowGroupRecordListProvider.FollowGroupRecordListHolder> {
    /**
     * Read when a click happens, so setting it after rows are bound still takes effect; while it
     * is null, clicks only reach the tracking call.
     */
    private RecordClickListener listener;
    //1 使用 item_record 布局，其它使用 item_detail_record 布局
    int viewType = 1;

    /**
     * Shared by all rows: it is set when position 0 is bound and then applied to every row, so a
     * row bound before that gets width 0.
     */
    int serialNumberWidth = 0;


    public FollowGroupRecordListProvider(int viewType) {
        this.viewType = viewType;
    }

    @NonNull
    @Override
    protected FollowGroupRecordListHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Any viewType other than 1, including 0 or a negative value, selects the detail layout.
        if (viewType == 1)
            return new FollowGroupRecordListHolder(layoutInflater.inflate(R.layout.item_record, null));
        else
            return new FollowGroupRecordListHolder(layoutInflater.inflate(R.layout.item_detail_record, null));
    }

    @Override
    protected void bindViewHolder(@NonNull final FollowGroupRecordListHolder holder, @NonNull MemberVoListBean memberVoListBean) {
        if (memberVoListBean == null) {
            return;
        }
        //序号
        holder.mSerialNumber.setText(memberVoListBean.orderNum + "");
        //头像
        FrescoImageUtils.loadThumbnail(holder.mIvPicSet, memberVoListBean.custAvatar);
        //用户名
        String strName = TextMaskUtils.maskName(memberVoListBean.conName, "");
        holder.name.setText(strName);
        //商品名
        holder.mGoodName.setText(memberVoListBean.spuName);

        // Shown with a leading plus sign; for example, buyNum 3 renders as "+3".
        holder.mTvQuantity.setText("+" + memberVoListBean.buyNum);

        if (holder.getAbsoluteAdapterPosition() == 0) {
            // An UNSPECIFIED spec lets the TextView report the width its current text needs, and
            // the +5 below adds a margin in pixels; text measuring 20 px gives a column width of
            // 25.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            holder.mSerialNumber.measure(w, h);
            int width = (holder.mSerialNumber.getMeasuredWidth() + 5);
            serialNumberWidth = width;
        }
        ViewGroup.LayoutParams layoutParams = holder.mSerialNumber.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = serialNumberWidth;
        holder.mSerialNumber.setLayoutParams(layoutParams);


        // A new listener replaces the previous one on every bind, so a recycled holder never
        // reports a stale record.
        holder.llRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(listener != null){
                    // The position is read when the click happens, not at bind time, so it follows
                    // later inserts or removals.
                    listener.onRecordClick(holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //时间
        holder.mTvTime.setText(formatTimeAgo(DateUtil.parseTimeMillis(memberVoListBean.createTime)));
    }

    /**
     * Splits the elapsed milliseconds into whole days, leftover hours and leftover minutes, then
     * returns the largest positive unit. Years and months count as 365 and 30 days: 400 days gives
     * 1年前, 40 days gives 1月前, 26 hours gives 1天前 and 90 minutes gives 1小时前. Less than a minute, or
     * a future timestamp that makes the difference negative, gives 刚刚.
     */
    private String formatTimeAgo(long timestamp) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Long temp = System.currentTimeMillis() - timestamp;
            final Long day = (temp) / (24 * 3600 * 1000);
            // Subtracting day * 24 keeps only the hours left after whole days; 26 hours gives day
            // 1 and hour 2.
            Long hour = (temp) / (3600 * 1000) - day * 24;
            Long min = (temp) / (60 * 1000) - day * 24 * 60 - hour * 60;

            if (day > 0) {
                int year = (int) (day / 365);
                if (year > 0) {
                    return year + "年前";
                }

                int month = (int) (day / 30);
                if (month > 0) {
                    return month + "月前";
                }

                return day + "天前";
            }

            if (hour > 0) {
                return hour + "小时前";
            }

            if (min > 0) {
                return min + "分钟前";
            }
            return "刚刚";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when something inside the try block throws.
        return "unknow";
    }



    public void setOnRecordClickListener(RecordClickListener listener) {
        this.listener = listener;
    }
    public interface RecordClickListener {
        /**
         * Receives the holder's absolute adapter position at the moment of the click.
         */
        void onRecordClick(int position);
    }

    public static class FollowGroupRecordListHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.serial_number)
        TextView mSerialNumber;
        @BindView(R2.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;
        @BindView(R2.id.name)
        TextView name;
        @BindView(R2.id.good_name)
        TextView mGoodName;
        @BindView(R2.id.tv_time)
        TextView mTvTime;
        @BindView(R2.id.ll_record)
        RelativeLayout llRecord;

        @BindView(R2.id.tv_quantity)
        TextView mTvQuantity;

        public FollowGroupRecordListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
