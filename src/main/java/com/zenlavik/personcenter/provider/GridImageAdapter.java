/*
 * Shows picked media as a RecyclerView grid and, while fewer than mMaxCount items are held, one
 * extra trailing cell for adding more. The adapter keeps its own list, filled from the constructor
 * argument. getItemCount and getItemViewType both derive from that list's size, and bindItem uses
 * the view type to draw either the add cell or a media cell. Delete taps remove from the list and
 * send RecyclerView notifications, while add taps and item taps go out through
 * OnItemClickListener. Both cell kinds share one layout and ViewHolder, and bindItem switches
 * which child views show.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.widget.PictureRecycleViewNew;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter {
    
    private final LayoutInflater mInflater;
    /**
     * Every position and count in this adapter comes from this list's size.
     */
    private final ArrayList<com.luck.picture.lib.entity.LocalMedia> mData = new ArrayList<>();
    /**
     * Upper bound on media items, 9 by default. Once the list reaches it, the add cell disappears.
     */
    private int mMaxCount = 9;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    
    public GridImageAdapter(Context context, List<com.luck.picture.lib.entity.LocalMedia> list) {
        this.mInflater = LayoutInflater.from(context);
        // Copies the elements, so later changes to the caller's list are not seen here. A null
        // list makes addAll throw.
        this.mData.addAll(list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
    
    /**
     * Changes only the cap and sends no notify, so the grid shows the new add-cell state after the
     * next refresh.
     */
    public void setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
    }
    
    public int getMaxCount() {
        return mMaxCount;
    }
    
    /**
     * Returns the live backing list, not a copy. Edits made through it need a matching notify call
     * before they reach the screen.
     */
    public ArrayList<com.luck.picture.lib.entity.LocalMedia> getData() {
        return mData;
    }
    
    @Override
    public int getItemCount() {
        // Example: with mMaxCount 9, three items give four cells, the last being the add cell.
        // Nine items give nine cells and no add cell.
        if (mData.size() < mMaxCount) {
            return mData.size() + 1;
        } else {
            return mData.size();
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        // Type 1 is the trailing "add" cell, type 2 a selected media item.
        if (isAddButtonPosition(position)) {
            return 1;
        }
        return 2;
    }
    
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }
    
    /**
     * True only for the index just after the last item. When the list is full, that index is past
     * getItemCount, so no add cell is bound.
     */
    private boolean isAddButtonPosition(int position) {
        return position == mData.size();
    }
    
    public void bindItem(final ViewHolder holder, final int position) {
        // Converts 10 dp to pixels so both cell kinds get the same corner radius at any screen
        // density.
        int roundRadius = DensityUtils.dpToPx(10f);
        if (getItemViewType(position) == 1) {
            holder.mImageView.setImageResource(R.mipmap.photo_2);
            holder.mImageView.setRound(roundRadius);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onAddPicClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The add cell hides the delete icon but keeps its space (INVISIBLE, not GONE), and it
            // shows the counter text.
            holder.mDeleteView.setVisibility(View.INVISIBLE);
            holder.mTextShowView.setVisibility(View.VISIBLE);
            LogUtils2.logError("onBindViewHolder: getItemCount = " + getItemCount());
            // This is the counter's numerator. When getItemCount reaches
            // PictureRecycleViewNew.maxCount it is fixed at 3. Otherwise it is getItemCount() - 1,
            // which equals mData.size() because this branch runs only while the add cell exists.
            // Example: two items give three cells, so the numerator is 2 if 3 is below
            // PictureRecycleViewNew.maxCount.
            int oneMaxCount = 3;
            if(getItemCount() >= PictureRecycleViewNew.maxCount){
                oneMaxCount = 3;
            } else {
                oneMaxCount = getItemCount() - 1;
            }
            String showTextStr = "添加图片/视频\n("+oneMaxCount+"/"+PictureRecycleViewNew.maxCount+")";
            holder.mTextShowView.setText(showTextStr);
        } else {
            holder.mTextShowView.setVisibility(View.INVISIBLE);
            holder.mDeleteView.setVisibility(View.VISIBLE);
            holder.mDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The holder's position is read at click time because the bound position goes
                    // stale after earlier deletions. The NO_POSITION and size checks skip taps on
                    // a cell that is being removed or no longer maps to an item.
                    int index = holder.getAbsoluteAdapterPosition();
                    if (index != RecyclerView.NO_POSITION && mData.size() > index) {
                        mData.remove(index);
                        notifyItemRemoved(index);
                        // A full list had no add cell; it comes back at the end.
                        if (mData.size() == mMaxCount - 1) {
                            notifyItemInserted(mData.size());
                        }
                        // Rebinds from the removed index onward, so shifted cells and the add
                        // cell's counter are redrawn for their new positions.
                        notifyItemRangeChanged(index, mData.size() + 1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Here position is a real list index, because the add cell can only be at the last
            // position.
            com.luck.picture.lib.entity.LocalMedia media = mData.get(position);
            int mimeType = media.getChooseModel();
            String path = media.getAvailablePath();
            long duration = media.getDuration();
            holder.mDurationView.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            holder.mVideoFlagLayout.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            // When mimeType equals SelectMimeType.ofAudio(), the audio icon and placeholder drawables are used and
            // no image is loaded.
            if (mimeType == SelectMimeType.ofAudio()) {
                holder.mDurationView.setVisibility(View.VISIBLE);
                holder.mDurationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_audio, 0, 0, 0);
            } else {
                holder.mDurationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video, 0, 0, 0);
            }
            holder.mDurationView.setText(com.luck.picture.lib.utils.DateUtils.formatDurationTime(duration));
            if (mimeType == SelectMimeType.ofAudio()) {
                holder.mImageView.setImageResource(R.drawable.ps_audio_placeholder);
            } else {
                // Loads a Uri when PictureMimeType.isContent(path) holds and neither media.isCut() nor media.isCompressed() is set.
                // Otherwise the raw path string is loaded. bg_color shows until the load finishes.
                com.bumptech.glide.Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ?
                                Uri.parse(path) : (Object) path)
                        .centerCrop()
                        .placeholder(R.color.bg_color)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImageView);
            }
            holder.mImageView.setRound(roundRadius);
            holder.mDurationView.setVisibility(View.GONE);

            // Listeners are attached only if one is set at bind time. The position is read again
            // at click time, so it stays correct after removals.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        int adapterPosition = holder.getAbsoluteAdapterPosition();
                        mItemClickListener.onItemClick(view, adapterPosition);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        int adapterPosition = holder.getAbsoluteAdapterPosition();
                        mItemLongClickListener.onItemLongClick(holder, adapterPosition, view);
                        // Returning true consumes the long press, so no plain click follows it.
                        return true;
                    }
                });
            }
        }
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    
    public interface OnItemClickListener {
        void onAddPicClick();
        
        void onItemClick(View view, int adapterPosition);
    }
    
    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }
    
    /**
     * Holds the views of gv_filter_image. The add cell and media cells both use it, so every bind
     * must set the visibility of the delete icon and the counter text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundGifImageView mImageView;
        RelativeLayout mRlRoot;
        ImageView mDeleteView;
        TextView mDurationView;
        RelativeLayout mVideoFlagLayout;
        TextView mTextShowView;
        
        public ViewHolder(View itemView) {
            super(itemView);
            mRlRoot = itemView.findViewById(R.id.rl_root);
            mImageView = itemView.findViewById(R.id.fiv);
            mDeleteView = itemView.findViewById(R.id.iv_del);
            mDurationView = itemView.findViewById(R.id.tv_duration);
            mVideoFlagLayout = itemView.findViewById(R.id.rl_video_flag_set);
            mTextShowView = itemView.findViewById(R.id.tv_text_show_set);
        }
    }
}
