/*
 * Binds each product review to a list row. bindViewHolder passes to bindReview, which fills the
 * avatar, the masked user name and the emoji-processed comment, then hands media to bindImages. It
 * also shows the more row only at the last position and wires both click targets to an
 * OnReviewClickListener. bindImages relies on collectImageUrls to gather the review's non-empty
 * media URLs. The imageUrls and context fields are overwritten on every bind, so they hold
 * whatever the most recently bound row left there.
 */
package com.zenlavik.homepage.provider;

import android.content.Context;
import android.text.SpannableString;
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
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageLoader;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.ProductInfoReviewsBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.FileUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 商品详情-评论数据数据适配器
 */
public class ProductReviewProvider extends ItemProvider<ProductInfoReviewsBean.ProductReviewsListBean, ProductReviewProvider.ProductReviewHolder> {

    private OnReviewClickListener listener;

    /**
     * 图片列表
     */
    private List<String> imageUrls = null;
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull ProductReviewHolder productReviewHolder, @NonNull ProductInfoReviewsBean.ProductReviewsListBean productReviewsListBean) {
        bindReview(productReviewHolder, productReviewsListBean);
    }

    @NonNull
    @Override
    protected ProductReviewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }

    @NonNull
    protected ProductReviewHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.product_review_list_item, null);
        return new ProductReviewHolder(view);
    }

    protected void bindReview(@NonNull ProductReviewHolder holder, @NonNull ProductInfoReviewsBean.ProductReviewsListBean reviewsListBean) {
        if (reviewsListBean == null) {
            return;
        }

        context = holder.itemView.getContext();

        // 用户信息
        String userPicUrl = TextMaskUtils.getAvatarOrDefault(reviewsListBean.custAvatar);
        FrescoImageUtils.setImageUri(holder.mIvUserPicSet, userPicUrl);
        // The label shows what maskName returns for conName and conNo, not conName itself.
        String userName = TextMaskUtils.maskName(reviewsListBean.conName, reviewsListBean.conNo);
        holder.mTvUserNameSet.setText(userName);

        // 用户评论
        String userCommentStr = reviewsListBean.reviewText;
        // StringUtils.isEmpty covers both null and "". Both take the else branch, which clears the
        // text so a reused row does not keep the previous review's comment.
        if (!StringUtils.isEmpty(userCommentStr)) {
            StringBuilder stringBuilder = new StringBuilder(userCommentStr);
            EmojiHelper mEmojiHelper = EmojiHelper.getInstance(CoreApplication.getInstance());
            // Unknown emoji tags are stripped first and the SpannableString is built from that
            // result, so the spans applied below use offsets into the text that is finally shown.
            userCommentStr = mEmojiHelper.stripUnknownEmojiTags(stringBuilder, 0);

            SpannableString spanStr = new SpannableString(userCommentStr);
            mEmojiHelper = EmojiHelper.getInstance(CoreApplication.getInstance());
            //使用替换后的字符串重新创建spanStr
            mEmojiHelper.applyHtmlEmojiSpans(spanStr, spanStr.toString(), 0);

            holder.mTvUserCommentSet.setText(spanStr);
        } else {
            holder.mTvUserCommentSet.setText("");
        }

        // 评论图片 Video
        bindImages(holder, reviewsListBean);

        // The more row appears only under the row at the last adapter position, for example
        // position 2 of 3 items. Setting GONE in the other branch undoes it when a holder that was
        // last is reused elsewhere.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.mRlMoreSet.setVisibility(View.VISIBLE);
        } else {
            holder.mRlMoreSet.setVisibility(View.GONE);
        }

        holder.mRlRootContentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    // The bean is captured at bind time, so this reports the id of the review
                    // bound to this row rather than one looked up at tap time.
                    listener.onReviewClick(reviewsListBean.reviewId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.mRlMoreSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    // The more row passes an empty string instead of a review id. A listener can
                    // tell it apart from row taps as long as reviewId is non-empty.
                    listener.onReviewClick("");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    /**
     * 评论图片 Video
     */
    private void bindImages(ProductReviewHolder holder, @NonNull ProductInfoReviewsBean.ProductReviewsListBean reviewsListBean) {
        imageUrls = new ArrayList<>();
        imageUrls.clear();
        imageUrls = collectImageUrls(reviewsListBean);

        // Only the first collected URL is shown. With reviewUrl1 empty and reviewUrl2 "a.mp4",
        // mediaUrl is "a.mp4", and the video badge appears if FileUtils.isVideoFile returns true
        // for it.
        if (!imageUrls.isEmpty()) {
            String mediaUrl = imageUrls.get(0);
            holder.tvProductImgNumSet.setVisibility(View.VISIBLE);
            holder.ivCommentImgSet.setVisibility(View.VISIBLE);
            // The count label comes from reviewUrlCount, not imageUrls.size(). A reviewUrlCount of
            // 5 reads "5张" even though at most three URLs are collected.
            holder.tvProductImgNumSet.setText(reviewsListBean.reviewUrlCount + "张");
            ImageLoader.load(holder.itemView.getContext(), mediaUrl, holder.ivCommentImgSet);

            if (FileUtils.isVideoFile(mediaUrl)) {
                holder.mRlVideoFlagSet.setVisibility(View.VISIBLE);
            } else {
                holder.mRlVideoFlagSet.setVisibility(View.GONE);
            }
        } else {
            // All three media views are hidden here, so a reused row shows no stale image, count
            // or badge.
            holder.ivCommentImgSet.setVisibility(View.GONE);
            holder.tvProductImgNumSet.setVisibility(View.GONE);
            holder.mRlVideoFlagSet.setVisibility(View.GONE);
        }
    }

    @NonNull
    private List<String> collectImageUrls(@NonNull ProductInfoReviewsBean.ProductReviewsListBean vo) {
        List<String> urls = new ArrayList<>();
        if (!StringUtils.isEmpty(vo.reviewUrl1)) {
            urls.add(vo.reviewUrl1);
        }

        if (!StringUtils.isEmpty(vo.reviewUrl2)) {
            urls.add(vo.reviewUrl2);
        }

        if (!StringUtils.isEmpty(vo.reviewUrl3)) {
            urls.add(vo.reviewUrl3);
        }

        return urls;
    }


    public static class ProductReviewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.ll_root_view_set)
        LinearLayout mLlRootViewSet;

        @BindView(R2.id.rl_content_click)
        RelativeLayout mRlRootContentClick;

        @BindView(R2.id.iv_user_pic_set)
        SimpleDraweeView mIvUserPicSet;

        @BindView(R2.id.tv_user_name_set)
        TextView mTvUserNameSet;

        @BindView(R2.id.tv_user_comment_set)
        TextView mTvUserCommentSet;

        @BindView(R2.id.rl_more_set)
        RelativeLayout mRlMoreSet;

        // 评论图片
        @BindView(R2.id.iv_comment_img_set)
        GifImageView ivCommentImgSet;

        // 评论图片视频角标
        @BindView(R2.id.rl_video_flag_set)
        RelativeLayout mRlVideoFlagSet;

        // 评论图片个数
        @BindView(R2.id.tv_product_img_num_set)
        TextView tvProductImgNumSet;


        public ProductReviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnReviewClickListener {
        void onReviewClick(String reviewId);
    }

    /**
     * Replaces any earlier listener. Passing null makes both click targets record the tap for
     * analytics without notifying anyone.
     */
    public void setListener(OnReviewClickListener listener) {
        this.listener = listener;
    }
}
