/*
 * Binds download entries to rows of a swipeable cache list through BaseQuickAdapter, whose convert
 * hands each row to bindItem. bindItem fills in the title, the size text, the progress and a
 * status label chosen by state. It closes an open swipe menu, sets the check mark from the
 * adapter-wide flags and registers the click targets. The fields context, swipeLayout and
 * checkView are reassigned on every bind, so they refer to the row bound most recently.
 */
package com.huawei.weplayer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huawei.weplayer.event.ItemCountEvent;
import com.huawei.weplayer.download.DownloadEntity;
import com.huawei.weplayer.util.Logger;
import com.huawei.weplayer.swipemenulib.SwipeMenuLayout;
import com.mitalia.thirdparty_sdk.R;

import org.greenrobot.eventbus.EventBus;

public class CacheListAdapter extends BaseQuickAdapter<DownloadEntity, BaseViewHolder> {

    private Context context;
    private SwipeMenuLayout swipeLayout;
    private ImageView checkView;
    /**
     * showCheck shows or hides the check mark. selected is written into every entity's checked
     * flag outside edit mode. swipeEnabled turns swiping on or off, and editMode leaves per-item
     * checked flags untouched.
     */
    private boolean showCheck;
    private boolean selected;
    private boolean swipeEnabled;
    private boolean editMode;

    @Override
    protected void convert(BaseViewHolder holder, DownloadEntity item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, DownloadEntity downLoadVideoEntity) {
        checkView = holder.getView(R.id.iv_check_cache_list);
        context = checkView.getContext();
        // The row's root view is cast to SwipeMenuLayout, so the item layout must have it as its
        // root.
        swipeLayout = (SwipeMenuLayout) holder.getConvertView();
        swipeLayout.setSwipeEnable(swipeEnabled);
        holder.setText(R.id.tv_title, downLoadVideoEntity.getTitle());
        TextView tv_download_speed = holder.getView(R.id.tv_download_speed);
        // 已下载/总大小
        holder.setText(R.id.tv_download_total_size, downLoadVideoEntity.getDownloadedSize() + "/" + downLoadVideoEntity.getTotalSize());
        ProgressBar seek_download = holder.getView(R.id.seek_download);
        // A null or empty progress leaves the bar as it was. Otherwise the string must be a plain
        // integer: "45" sets 45, while "45.5" throws NumberFormatException.
        if (downLoadVideoEntity.getProgress() != null && !downLoadVideoEntity.getProgress().equals("")){
            seek_download.setProgress(Integer.parseInt(downLoadVideoEntity.getProgress()));
        }

        // Posted on every bind, so subscribers get the count once per row bound.
        EventBus.getDefault().post(new ItemCountEvent(getItemCount()));
        // Records whether this row's menu is open. For states 0 to 4 an open menu is then closed,
        // so a recycled row does not keep a menu opened on another entry.
        downLoadVideoEntity.setEditable(swipeLayout.isMenuOpen());
        Logger.log("downLoadVideoEntity.getState(): "+downLoadVideoEntity.getState());
        // State 0 shows the entity's own status text. State 1 shows a paused label in tab_select;
        // 2, 3 and 4 show retry, completed and fetching labels in white_60.
        switch (downLoadVideoEntity.getState()) {
            case 0:
                if (downLoadVideoEntity.isEditable()) {
                    swipeLayout.closeMenu();
                }
                tv_download_speed.setText(downLoadVideoEntity.getStatusText());
                tv_download_speed.setTextColor(context.getResources().getColor(R.color.white_60));
                break;
            case 1:
                tv_download_speed.setText("已暂停");
                if (downLoadVideoEntity.isEditable()) {
                    swipeLayout.closeMenu();
                }
                tv_download_speed.setTextColor(context.getResources().getColor(R.color.tab_select));
                break;
            case 2:
                if (downLoadVideoEntity.isEditable()) {
                    swipeLayout.closeMenu();
                }
                tv_download_speed.setText("未获取到数据，请重新缓存");
                tv_download_speed.setTextColor(context.getResources().getColor(R.color.white_60));
                break;
            case 3:
                if (downLoadVideoEntity.isEditable()) {
                    swipeLayout.closeMenu();
                }
                tv_download_speed.setText("下载完成");
                tv_download_speed.setTextColor(context.getResources().getColor(R.color.white_60));
                break;
            case 4:
                if (downLoadVideoEntity.isEditable()) {
                    swipeLayout.closeMenu();
                }
                tv_download_speed.setText("获取数据中");
                tv_download_speed.setTextColor(context.getResources().getColor(R.color.white_60));
                break;
            default:
                break;
        }

        // These ids route their clicks to the adapter's item-child click listener, which tells
        // them apart by view id.
        holder.addOnClickListener(R.id.cl_cache);
        holder.addOnClickListener(R.id.iv_cover);
        holder.addOnClickListener(R.id.btn_delete);
        holder.addOnClickListener(R.id.iv_check_cache_list);

        ImageView iv_video_img = holder.getView(R.id.iv_cover);

        // Outside edit mode the adapter-wide selected value overwrites each checked flag, so
        // changing it and refreshing checks or unchecks every row.
        if (!editMode) downLoadVideoEntity.setChecked(selected);

        checkView.setSelected(downLoadVideoEntity.isChecked());

        checkView.setVisibility(showCheck ? View.VISIBLE : View.GONE);

    }

    /**
     * The constructor is protected, so the adapter is created through a subclass.
     */
    protected CacheListAdapter() {
        super(0);
    }
}
