/*
 * Renders one live-stream entry of a list: a cover sized to the screen width, a status badge, the
 * title and up to three product thumbnails with a count. createViewHolder inflates the item layout
 * into a LiveListHolder, and bindViewHolder passes each ResultDataBean to bindLive, which sets
 * sizes, images and visibility from that item. Taps on the cover or on the title and goods area
 * both report the item to an optional listener, then to the analytics click tracker.
 */
package com.raltetor.live.provider;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.raltetor.live.R;
import com.raltetor.live.R2;
import com.raltetor.live.model.bean.LiveListBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import java.util.List;

public class LiveProvider extends ItemProvider {
    /**
     * Null until setListener runs; click handlers read it at tap time, so setting it after binding
     * still takes effect.
     */
    private OnLiveClickListener listener;


    public interface OnLiveClickListener {
        void onLiveClick(LiveListBean.ResultDataBean news);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        // The cast assumes only LiveListHolder rows and ResultDataBean items reach this provider.
        bindLive((LiveProvider.LiveListHolder) viewHolder, (LiveListBean.ResultDataBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createLiveHolder(layoutInflater, viewGroup);
    }

    @NonNull
    protected LiveListHolder createLiveHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_live, null);
        return new LiveListHolder(root);
    }

    protected void bindLive(@NonNull LiveListHolder liveListHolder, @NonNull final LiveListBean.ResultDataBean live) {

        // 10 dp on each side; together these 20 dp are subtracted from the screen width for the
        // cover below.
        int LR_margin =  DensityUtils.dp2px(10.0F);

        // The cast requires the row layout's parent to be a LinearLayout; the margins are applied
        // only when params already exist.
        LinearLayout.LayoutParams relParam = (LinearLayout.LayoutParams) liveListHolder.mLayout.getLayoutParams();
        if (relParam != null) {
            relParam.setMargins(LR_margin, 0, LR_margin, 0);
            liveListHolder.mLayout.setLayoutParams(relParam);
        }

        ViewGroup.LayoutParams params = liveListHolder.mCover.getLayoutParams();
        Context mContext = liveListHolder.mCover.getContext();
        // Cover width is the screen width minus the two 10 dp margins, e.g. a 1080 px screen at
        // density 3.0 gives 1080 - 60 = 1020 px.
        params.width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(mContext, 20f);
        // The height comes straight from the item and is set as pixels, without scaling to the
        // computed width.
        int imgHeight = live.getCoverImageHeight();
        // fall back to a fixed height when the cover has no height
        if (imgHeight <= 0) {
            imgHeight = DensityUtils.dp2px(mContext, 136f);
        }
        params.height = imgHeight;
        liveListHolder.mCover.setLayoutParams(params);
        String imgUrl = live.getCoverImage();
        int status = live.getStatus();
        if (imgUrl == null || org.apache.commons.lang3.StringUtils.isEmpty(imgUrl)) {
            imgUrl = "error url";
        }
        FrescoImageUtils.loadImageByWidth(liveListHolder.mCover, imgUrl, params.width);

        // Every status branch edits this params object in place; it is applied once after the
        // chain.
        ViewGroup.LayoutParams statusParam = liveListHolder.mStatus.getLayoutParams();

        // Statuses 0 and 1 use the prepare icon at 40x15 dp; 2 and 3 use the start icon at 50x15
        // dp. A value outside 0 to 4 leaves the status view's visibility, image and size as the
        // row's previous bind left them.
        if (status == 0) {
            liveListHolder.mStatus.setVisibility(View.VISIBLE);
            statusParam.height = DensityUtils.dp2px(15f);
            statusParam.width = DensityUtils.dp2px(40f);
            FrescoImageUtils.setResourceImage(liveListHolder.mStatus, R.mipmap.live_prepare);
        } else if (status == 1) {
            liveListHolder.mStatus.setVisibility(View.VISIBLE);
            statusParam.height = DensityUtils.dp2px(15f);
            statusParam.width = DensityUtils.dp2px(40f);
            FrescoImageUtils.setResourceImage(liveListHolder.mStatus, R.mipmap.live_prepare);
        } else if (status == 2) {
            liveListHolder.mStatus.setVisibility(View.VISIBLE);
            statusParam.height = DensityUtils.dp2px(15f);
            statusParam.width = DensityUtils.dp2px(50f);
            FrescoImageUtils.setResourceImage(liveListHolder.mStatus, R.mipmap.live_start);
        } else if (status == 3) {
            liveListHolder.mStatus.setVisibility(View.VISIBLE);
            statusParam.height = DensityUtils.dp2px(15f);
            statusParam.width = DensityUtils.dp2px(50f);
            FrescoImageUtils.setResourceImage(liveListHolder.mStatus, R.mipmap.live_start);
        } else if (status == 4) {
            int review = live.getReviewTag();
            String url = live.getReviewVodUrl();

            // Status 4 shows the review icon only when reviewTag is 1 and the review video URL is
            // non-empty; otherwise the badge is hidden, but its size is set to 40x15 dp either
            // way.
            if (review == 1 && !org.apache.commons.lang3.StringUtils.isEmpty(url)) {

                liveListHolder.mStatus.setVisibility(View.VISIBLE);
                FrescoImageUtils.setResourceImage(liveListHolder.mStatus, R.mipmap.live_review);
            } else {
                liveListHolder.mStatus.setVisibility(View.GONE);
            }
            statusParam.width = DensityUtils.dp2px(40f);
            statusParam.height = DensityUtils.dp2px(15f);
        }
        liveListHolder.mStatus.setLayoutParams(statusParam);

        liveListHolder.mLiveTitle.setText(live.getStreamingTitle());
        // getGoods must return a non-null list, since size() is called on it directly.
        List<LiveListBean.ResultDataBean.GoodsBean> goods = live.getGoods();

        int size = goods.size();
        // Thumbnails fill from the third view backwards: one item goes in simpleDraweeView3, two
        // go in views 2 and 3, three or more fill all three. Unused views become INVISIBLE rather
        // than GONE, so they keep their space, and are given image resource 0.
        if (size == 0) {
            liveListHolder.simpleDraweeView1.setImageResource(0);
            liveListHolder.simpleDraweeView1.setVisibility(View.INVISIBLE);
            liveListHolder.simpleDraweeView2.setVisibility(View.INVISIBLE);
            liveListHolder.simpleDraweeView2.setImageResource(0);
            liveListHolder.simpleDraweeView3.setVisibility(View.INVISIBLE);
            liveListHolder.simpleDraweeView3.setImageResource(0);
            liveListHolder.mGoodsNum.setVisibility(View.GONE);
        } else if (size == 1) {
            liveListHolder.simpleDraweeView3.setVisibility(View.VISIBLE);
            FrescoImageUtils.setImageUri(liveListHolder.simpleDraweeView3, goods.get(0).getSpuThumbnailUrl());
            liveListHolder.simpleDraweeView2.setVisibility(View.INVISIBLE);
            liveListHolder.simpleDraweeView2.setImageResource(0);
            liveListHolder.simpleDraweeView1.setVisibility(View.INVISIBLE);
            liveListHolder.simpleDraweeView1.setImageResource(0);
            liveListHolder.mGoodsNum.setVisibility(View.GONE);
        } else if (size == 2) {
            liveListHolder.simpleDraweeView1.setVisibility(View.INVISIBLE);
            liveListHolder.simpleDraweeView1.setImageResource(0);
            liveListHolder.simpleDraweeView2.setVisibility(View.VISIBLE);
            FrescoImageUtils.setImageUri(liveListHolder.simpleDraweeView2, goods.get(0).getSpuThumbnailUrl());
            liveListHolder.simpleDraweeView3.setVisibility(View.VISIBLE);
            FrescoImageUtils.setImageUri(liveListHolder.simpleDraweeView3, goods.get(1).getSpuThumbnailUrl());
            liveListHolder.mGoodsNum.setVisibility(View.GONE);
        } else if (size == 3) {
            liveListHolder.simpleDraweeView1.setVisibility(View.VISIBLE);
            liveListHolder.simpleDraweeView2.setVisibility(View.VISIBLE);
            liveListHolder.simpleDraweeView3.setVisibility(View.VISIBLE);
            FrescoImageUtils.setImageUri(liveListHolder.simpleDraweeView1, goods.get(0).getSpuThumbnailUrl());
            FrescoImageUtils.setImageUri(liveListHolder.simpleDraweeView2, goods.get(1).getSpuThumbnailUrl());
            FrescoImageUtils.setImageUri(liveListHolder.simpleDraweeView3, goods.get(2).getSpuThumbnailUrl());
            liveListHolder.mGoodsNum.setVisibility(View.GONE);
        } else {
            liveListHolder.simpleDraweeView1.setVisibility(View.VISIBLE);
            liveListHolder.simpleDraweeView2.setVisibility(View.VISIBLE);
            liveListHolder.simpleDraweeView3.setVisibility(View.VISIBLE);
            FrescoImageUtils.setImageUri(liveListHolder.simpleDraweeView1, goods.get(0).getSpuThumbnailUrl());
            FrescoImageUtils.setImageUri(liveListHolder.simpleDraweeView2, goods.get(1).getSpuThumbnailUrl());
            FrescoImageUtils.setImageUri(liveListHolder.simpleDraweeView3, goods.get(2).getSpuThumbnailUrl());
            liveListHolder.mGoodsNum.setVisibility(View.VISIBLE);
            liveListHolder.mGoodsNum.setText(size + "+");
        }
        // Both tap targets report the same live item, captured from this bind, so a recycled row
        // reports what it now shows.
        liveListHolder.title_goods_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLiveClick(live);
                }
                // The click is tracked whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        liveListHolder.mCover.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLiveClick(live);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Fields are package-visible because the binding class in this package writes and clears them
     * directly.
     */
    static final class LiveListHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.live_cover_iv)
        SimpleDraweeView mCover;
        @BindView(R2.id.live_status_iv)
        SimpleDraweeView mStatus;
        @BindView(R2.id.live_title_tv)
        TextView mLiveTitle;
        @BindView(R2.id.live_goods1)
        SimpleDraweeView simpleDraweeView1;
        @BindView(R2.id.live_goods2)
        SimpleDraweeView simpleDraweeView2;
        @BindView(R2.id.live_goods3)
        SimpleDraweeView simpleDraweeView3;
        @BindView(R2.id.live_goods_num)
        TextView mGoodsNum;
        @BindView(R2.id.title_goods_layout)
        LinearLayout title_goods_layout;
        @BindView(R2.id.item_live_layout)
        LinearLayout mLayout;
        @BindView(R2.id.cover_layout)
        RelativeLayout coveLayout;

        public LiveListHolder(View view) {
            super(view);
            // Binding in the constructor sets every field before bindLive reads it.
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(OnLiveClickListener listener) {
        this.listener = listener;
    }
}
