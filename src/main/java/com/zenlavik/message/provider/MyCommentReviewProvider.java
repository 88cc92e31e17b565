/*
 * Fills one review row (ReviewDataBean) into a CommentReviewHolder: avatar, masked name, upvote
 * state, emoji-rendered comment text, product block, an image grid and a nested reply list. User
 * actions are forwarded to the ReviewActionListener given to setListener. bindViewHolder casts and
 * calls bindCommentReview. That method sets the plain views, then calls setupImageList (which
 * builds the picture adapter and calls bindImages) and then bindReplies. The adapter, URL and
 * context fields are overwritten on every bind, so they always describe the most recently bound
 * row. Click handlers check ThrottleUtils.isRecentCall first and only show a "too fast" toast when
 * it is true.
 */
package com.zenlavik.message.provider;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.message.R;
import com.zenlavik.message.R2;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MyCommentReviewProvider extends BaseItemProvider {

    /**
     * Optional callback. Every forwarding path checks it for null, so with no listener set, clicks
     * do nothing beyond the throttle toast.
     */
    private ReviewActionListener listener;
    /**
     * Replaced with a new adapter by bindReplies on each bind, so it only refers to the last bound
     * row's reply list.
     */
    private BaseRecyclerAdapter replyAdapter;
    /**
     * Replaced by setupImageList on each bind and then read by bindImages in the same call.
     */
    private BaseRecyclerAdapter pictureAdapter;
    /**
     * Null until the first setupImageList call. setupImageList gives it a new list before
     * bindImages clears and reassigns it.
     */
    private List<String> imageUrls = null;
    /**
     * Taken from the avatar view on each bind. Click handlers read this field when they fire, not
     * when they are bound, so they use the latest row's context.
     */
    private Context context;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume this provider only receives ReviewDataBean items and holders made by
        // createViewHolder. Any other type throws ClassCastException.
        CommentReviewHolder litViewHolder = (CommentReviewHolder) holder;
        ReviewListBean.ReviewDataBean commentReviewBean = (ReviewListBean.ReviewDataBean) item;
        bindCommentReview(litViewHolder, commentReviewBean);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected CommentReviewHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates the item layout with a null root and wraps it. The holder constructor then
        // binds all views through ButterKnife.
        return new CommentReviewHolder(inflater.inflate(R.layout.my_comment_review_item, null));
    }

    // 绑定数据
    protected void bindCommentReview(
            @NonNull CommentReviewHolder holder,
            @NonNull ReviewListBean.ReviewDataBean review) {
        // With a null review the method returns early, so a recycled holder keeps the previous
        // row's content and listeners.
        if (review == null) {
            return;
        }
        context = holder.mIvUserPicSet.getContext();
        // 设置头像
       String custAvatar = TextMaskUtils.getAvatarOrDefault(review.custAvatar);
        FrescoImageUtils.setImageUri(holder.mIvUserPicSet, custAvatar);
        // 设置用户名
        String nameString = TextMaskUtils.maskName(review.conName, review.conNo);
        holder.mTvUserNameSet.setText(nameString);
        // 设置用户ID
        String conNoString = review.conNo;
        holder.mTvUserNumberSet.setText(conNoString);
        // 是否点赞
        if (review.isUpvote == 1) { // 1已点赞
            holder.mIvUpvoteClick.setSelected(true);
        } else {
            holder.mIvUpvoteClick.setSelected(false);
        }
        // 设置点赞人数
        holder.mTvUpvoteCountSet.setText(review.upvotenum+"");
        // 设置评论时间
        String timeString = review.createDt;
        holder.mTvCommentTimeSet.setText(timeString);
        // The divider is hidden only when the holder's absolute position equals the adapter's item
        // count; at every other position it is shown.
        if(holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount()){
            holder.mViewLine.setVisibility(View.GONE);
        }else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }

        // 设置评论内容
        String commentString = review.reviewText;
        // StringUtils.isEmpty is true for both null and "", and either case clears the text so a
        // recycled row does not keep an old comment.
        if (!StringUtils.isEmpty(commentString)) {
            // Unknown emoji tags are stripped first, then emoji spans are applied to a
            // SpannableString built from the stripped text. The span step therefore works on the
            // exact characters that end up displayed.
            String emojiParsed = EmojiHelper.getInstance(CoreApplication.getInstance()).stripUnknownEmojiTags(new StringBuilder(commentString), 0);
            SpannableString body = new SpannableString(emojiParsed);
            EmojiHelper.getInstance(CoreApplication.getInstance()).applyHtmlEmojiSpans(body, body.toString(), 0);
            holder.mTvUserCommentSet.setText(body);
        } else {
            holder.mTvUserCommentSet.setText("");
        }
        ReviewListBean.ReviewDataBean.ProductBean product = review.product;
        // When product is null the product image, name and price are left untouched and keep
        // whatever an earlier bind set.
        if (product != null) {
            // 设置商品图片
            String imageUrl = product.imageUrl1;
            FrescoImageUtils.setImageUri(holder.mIvProImgSet, imageUrl);
            if ((boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false)) {
                // 设置商品价格
                String productPrice = context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(product.retailPrice);
                holder.mTvProPriceSet.setText(productPrice);
            } else {
                String productPrice = context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(product.retailPrice);
                holder.mTvProPriceSet.setText(productPrice);
            }
            // 设置商品名称
            String proNameString = product.productName;
            holder.mTvProNameSet.setText(proNameString);
        }

        // 图片列表宽高自适应内容
        ViewGroup.LayoutParams layoutParams = holder.mRecyclerViewCommentImg.getLayoutParams();
        // Reset to wrap_content on every bind so the grid sizes to however many images this row
        // has.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.mRecyclerViewCommentImg.setLayoutParams(layoutParams);

        // Both calls replace the shared adapter fields for this row and attach their own click
        // listeners, so they must run after context has been set above.
        setupImageList(holder, review);
        bindReplies(holder, review);
        // 点赞
        holder.mIvUpvoteClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), context.getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                } else {
                    if (listener != null) {
                        listener.onUpvoteClick(review);
                        // The local update happens only when the review is not yet upvoted, and
                        // only after the listener has been called. For example, with upvotenum 5
                        // and isUpvote 0, a tap selects the icon and shows 6. A second tap calls
                        // the listener again but leaves the count at 6.
                        if(review.isUpvote != 1 ) {
                            holder.mIvUpvoteClick.setSelected(true);
                            review.isUpvote = 1; // 1已点赞
                            review.upvotenum ++;
                            // 设置点赞人数
                            holder.mTvUpvoteCountSet.setText(review.upvotenum+"");
                        }
                    }
                }
            }
        });

        // 商品详情
        holder.mRlProDetailClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // product is the value captured when this row was bound, so a later change to
                // review.product is not seen here.
                if (product == null) {
                    return;
                }
                // Status 2 shows a fixed toast and returns, and this check happens before the
                // throttle check, so that path never reaches the listener.
                if (product.proStatus == 2) {
                    ToastUtils.cancel(CoreApplication.getInstance(), "亲！该商品已经下架了哦！", true);
                } else {
                    if (ThrottleUtils.isRecentCall()) {
                        ToastUtils.cancel(CoreApplication.getInstance(), context.getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                    } else {
                        if (listener != null) {
                            listener.onProductClick(product.productId);
                        }
                    }
                }
            }
        });

        // 列表项
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), context.getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                } else {
                    if (listener != null) {
                        // A replyPosition of -1 tells the listener the tap was on the review
                        // itself rather than on one of its replies.
                        listener.onItemClick(review, holder.getAbsoluteAdapterPosition(), -1);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the nested reply list for one review. It adds a synthetic official-reply entry when
     * needed, shows at most two replies until the review is expanded, and routes reply events to
     * listener.
     */
    private void bindReplies(CommentReviewHolder holder, ReviewListBean.ReviewDataBean reviewDataBean) {
        // 评论回复
        replyAdapter = new BaseRecyclerAdapter();
        holder.mRecyclerViewCommentReply.setLayoutManager(new LinearLayoutManager(context));
        replyAdapter.setDefaultProvider(new MyCommentReplyProvider());
        holder.mRecyclerViewCommentReply.setItemAnimator(new DefaultItemAnimator());
        holder.mRecyclerViewCommentReply.setAdapter(replyAdapter);
        holder.mRecyclerViewCommentReply.setLoadingMoreEnabled(false);
        holder.mRecyclerViewCommentReply.setPullRefreshEnabled(false);
        replyAdapter.setErrorClickListener(null);
        replyAdapter.setEmptyCallback(null);
        holder.mRecyclerViewCommentReply.setFocusable(false);
        // The nested list is disabled, non-focusable and has nested scrolling off, so it does not
        // take focus or scroll on its own inside the outer list.
        holder.mRecyclerViewCommentReply.setEnabled(false);
        holder.mRecyclerViewCommentReply.setNestedScrollingEnabled(false);

        String trgfReply = reviewDataBean.reviewReply; // 官方回复内容
        List<ReviewListBean.ReviewDataBean.ReplyListBean> commentReplyBeanList = reviewDataBean.reviewsList;
        // A null reviewsList is replaced by a local empty list that is not stored back into the
        // bean.
        if (commentReplyBeanList == null) {
            commentReplyBeanList = new ArrayList<>();
        }
        // 有官方回复且列表中还没有时，插入到列表第一条
        if (!StringUtils.isEmpty(trgfReply)) {
            // Any entry whose conName equals the fixed official label counts as already present,
            // whatever its other fields hold.
            boolean hasOfficial = false;
            for (ReviewListBean.ReviewDataBean.ReplyListBean bean : commentReplyBeanList) {
                if (StringUtils.equals(bean.conName, "官方回复")) {
                    hasOfficial = true;
                }
            }
            if (!hasOfficial) {
                ReviewListBean.ReviewDataBean.ReplyListBean officialBean = new ReviewListBean.ReviewDataBean.ReplyListBean();
                officialBean.isTrgf = true;
                officialBean.conName = "官方回复";
                officialBean.reviewText = reviewDataBean.reviewReply;
                officialBean.createDt = reviewDataBean.replyTime;
                officialBean.hfConName = reviewDataBean.conName;
                officialBean.hfConNo = reviewDataBean.conNo;
                officialBean.isUpvote = reviewDataBean.isOfficialUpvote;
                officialBean.upvotenum = reviewDataBean.sysUpvoteNum;
                officialBean.rid = reviewDataBean.reviewId;
                // Inserting at index 0 changes the bean's own reviewsList when it was non-null, so
                // on a rebind the check above finds the entry and no duplicate is added. When the
                // list was null, the new list is local and the entry is rebuilt on every bind.
                commentReplyBeanList.add(0, officialBean);
            }
        }

        // 回复总数：列表条数，加上带有回复内容的非官方条目
        int realReplyCount = 0;
        if (commentReplyBeanList != null) {
            realReplyCount = commentReplyBeanList.size();
            for (ReviewListBean.ReviewDataBean.ReplyListBean reply : commentReplyBeanList) {
                if (reply.isTrgf || !StringUtils.isNotEmpty(reply.reviewReply)) {
                    continue;
                }
                realReplyCount++;
            }
            // Logs the whole list as JSON at error level on every bind.
            LogUtils2.logError("initReplyView: reviewsList.size = " + commentReplyBeanList.size() + "--" + GsonUtils.toJson(commentReplyBeanList));
        }

        // realReplyCount is zero only when the list is empty, because it starts from the list
        // size.
        if (realReplyCount > 0) {
            if (commentReplyBeanList.size() <= 2) {
                replyAdapter.replaceItems(commentReplyBeanList);
                holder.mLlCheckAllReplyClick.setVisibility(View.GONE);
            } else {
                // 回复超过2条，是否展开
                if (reviewDataBean.isOpenReply) {
                    replyAdapter.replaceItems(commentReplyBeanList);
                    holder.mLlCheckAllReplyClick.setVisibility(View.GONE);
                } else {
                    holder.mLlCheckAllReplyClick.setVisibility(View.VISIBLE);
                    // Collapsed view: only the first two entries are shown via a subList view. The
                    // button text uses realReplyCount, not size, so the example above reads 4
                    // while the list holds 3.
                    replyAdapter.replaceItems(commentReplyBeanList.subList(0, 2));
                    holder.mTvCommentReplyCount.setText("查看全部" + realReplyCount + "条回复");
                }
            }
            holder.mLlCommentReplySet.setVisibility(View.VISIBLE);
        } else {
            holder.mLlCommentReplySet.setVisibility(View.GONE);
        }

        // 查看全部回复
        holder.mLlCheckAllReplyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), context.getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                } else {
                    // The expanded flag is kept on the bean and the whole outer adapter is
                    // refreshed. On rebind, bindReplies takes the isOpenReply branch and shows the
                    // full list.
                    reviewDataBean.isOpenReply = true;
                    getAdapter().notifyDataSetChanged();
                    holder.mLlCheckAllReplyClick.setVisibility(View.GONE);
                }
            }
        });

        ((MyCommentReplyProvider) replyAdapter.getProviderByType(0)).setListener(
                new MyCommentReplyProvider.OnReplyActionListener() {
                    @Override
                    public void onUpvote(ReviewListBean.ReviewDataBean.ReplyListBean replyBean, String replyId) {
                        if (listener != null) {
                            listener.onReplyClick(replyBean, replyId);
                        }
                    }

                    @Override
                    public void onReplyClick(ReviewListBean.ReviewDataBean.ReplyListBean replyBean, boolean isUpvote, int position) {
                        if (listener != null) {
                            listener.onReplyUpvoteClick(reviewDataBean, replyBean, isUpvote, holder.getAbsoluteAdapterPosition(), position);
                        }
                    }
                });
    }

    // 绑定图片
    private void bindImages(CommentReviewHolder litViewHolder, @NonNull ReviewListBean.ReviewDataBean commentReviewBean) {

        // Relies on imageUrls being non-null, which setupImageList guarantees by assigning a new
        // list right before calling this.
        imageUrls.clear();
        // 添加有效图片
        imageUrls = collectImageUrls(commentReviewBean);
        // With no URLs the grid is hidden and the fresh adapter is left with no items.
        if (!imageUrls.isEmpty()) {
            pictureAdapter.replaceItems(imageUrls);
            litViewHolder.mRecyclerViewCommentImg.setVisibility(View.VISIBLE);
        } else {
            litViewHolder.mRecyclerViewCommentImg.setVisibility(View.GONE);
        }

        ((MyCommentPictureProvider) pictureAdapter.getProviderByType(0))
                .setListener(new MyCommentPictureProvider.OnPictureClickListener() {
                    @Override
                    public void onPictureClick(int imgPosition) {
                        if (listener != null) {
                            // When clicked, this takes the adapter item at the holder's absolute
                            // position minus one and rebuilds the URL list from that item, instead
                            // of using the bean captured at bind time.
                            ReviewListBean.ReviewDataBean item = (ReviewListBean.ReviewDataBean) getAdapter().getItem(litViewHolder.getAbsoluteAdapterPosition() - 1);
                            listener.onImagesClick(imgPosition, collectImageUrls(item));
                        }
                    }
                });
    }

    // 收集有效图片URL
    private List<String> collectImageUrls(@NonNull ReviewListBean.ReviewDataBean bean) {
        // Keeps the order reviewUrl1 to reviewUrl4 and skips null or empty values, so the result
        // holds between zero and four URLs.
        List<String> urls = new ArrayList<>();
        if (!StringUtils.isEmpty(bean.reviewUrl1)) urls.add(bean.reviewUrl1);
        if (!StringUtils.isEmpty(bean.reviewUrl2)) urls.add(bean.reviewUrl2);
        if (!StringUtils.isEmpty(bean.reviewUrl3)) urls.add(bean.reviewUrl3);
        if (!StringUtils.isEmpty(bean.reviewUrl4)) urls.add(bean.reviewUrl4);
        return urls;
    }

    private void setupImageList(CommentReviewHolder litViewHolder, @NonNull ReviewListBean.ReviewDataBean commentReviewBean) {
        // 初始化图片列表
        imageUrls = new ArrayList<>();
        pictureAdapter = new BaseRecyclerAdapter();
        // Four columns fit the four URLs collectImageUrls can return at most, so all of a row's
        // images fit on one grid line.
        litViewHolder.mRecyclerViewCommentImg.setLayoutManager(new GridLayoutManager(context, 4));
        pictureAdapter.setDefaultProvider(new MyCommentPictureProvider());
        litViewHolder.mRecyclerViewCommentImg.setItemAnimator(new DefaultItemAnimator());
        litViewHolder.mRecyclerViewCommentImg.setAdapter(pictureAdapter);
        litViewHolder.mRecyclerViewCommentImg.setLoadingMoreEnabled(false);
        litViewHolder.mRecyclerViewCommentImg.setPullRefreshEnabled(false);
        pictureAdapter.setErrorClickListener(null);
        pictureAdapter.setEmptyCallback(null);
        litViewHolder.mRecyclerViewCommentImg.setFocusable(false);
        litViewHolder.mRecyclerViewCommentImg.setEnabled(false);
        litViewHolder.mRecyclerViewCommentImg.setNestedScrollingEnabled(false);
        // Must come after the adapter is created and attached, because bindImages fills
        // pictureAdapter and sets its provider's listener.
        bindImages(litViewHolder, commentReviewBean);
    }


    /**
     * The listener is shared by all rows, and handlers read the field when they fire, so a
     * replacement takes effect for already bound rows too.
     */
    public void setListener(ReviewActionListener listener) {
        this.listener = listener;
    }

    /**
     * 评论列表事件监听
     */
    public interface ReviewActionListener {

        /**
         * 点赞
         * @param reviewBean
         */
        void onUpvoteClick(ReviewListBean.ReviewDataBean reviewBean);

        /**
         * 点击图片列表
         * @param position
         * @param images
         */
        void onImagesClick(int position, List<String> images);

        // 回复点赞
        void onReplyUpvoteClick(ReviewListBean.ReviewDataBean commentReviewBean, ReviewListBean.ReviewDataBean.ReplyListBean replyBean, boolean up, int position, int replyPosition);

        /**
         * 点击条目
         * @param reviewBean
         * @param position
         * @param replyPosition
         */
        void onItemClick(ReviewListBean.ReviewDataBean reviewBean, int position, int replyPosition);

        /**
         * 回复
         * @param replyBean
         * @param replyId
         */
        void onReplyClick(ReviewListBean.ReviewDataBean.ReplyListBean replyBean, String replyId);

        /**
         * 点击商品
         * @param productId
         */
        void onProductClick(String productId);
    }

    // ViewHolder
    public static class CommentReviewHolder extends RecyclerView.ViewHolder {
        /**
         * The annotations use R2 ids, while the generated ViewBinding looks up the matching R ids
         * and assigns these package-private fields.
         */
        @BindView(R2.id.iv_user_pic_set)
        SimpleDraweeView mIvUserPicSet;
        @BindView(R2.id.tv_user_name_set)
        TextView mTvUserNameSet;
        @BindView(R2.id.tv_user_number_set)
        TextView mTvUserNumberSet;
        @BindView(R2.id.tv_user_comment_set)
        TextView mTvUserCommentSet;
        @BindView(R2.id.recycler_view_comment_img)
        BKRecyclerView mRecyclerViewCommentImg;
        @BindView(R2.id.tv_comment_time_set)
        TextView  mTvCommentTimeSet;
        @BindView(R2.id.tv_upvote_count_set)
        TextView  mTvUpvoteCountSet;
        @BindView(R2.id.iv_comment_reply_click)
        ImageView  mIvCommentReplyClick;
        @BindView(R2.id.iv_upvote_click)
        ImageView  mIvUpvoteClick;
        @BindView(R2.id.recycler_view_comment_reply)
        BKRecyclerView  mRecyclerViewCommentReply;
        @BindView(R2.id.ll_comment_reply_set)
        LinearLayout  mLlCommentReplySet;
        @BindView(R2.id.tv_comment_reply_count)
        TextView  mTvCommentReplyCount;
        @BindView(R2.id.ll_check_all_reply_click)
        LinearLayout  mLlCheckAllReplyClick;
        @BindView(R2.id.iv_pro_img_set)
        SimpleDraweeView mIvProImgSet;
        @BindView(R2.id.tv_pro_name_set)
        TextView  mTvProNameSet;
        @BindView(R2.id.tv_sku_set)
        TextView  mTvSkuSet;
        @BindView(R2.id.tv_pro_price_set)
        TextView  mTvProPriceSet;
        @BindView(R2.id.rl_pro_detail_click)
        RelativeLayout  mRlProDetailClick;
        @BindView(R2.id.view_line)
        View mViewLine;

        public CommentReviewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the generated ViewBinding for this holder. The returned
            // Unbinder is not kept, so the views stay bound for the holder's lifetime.
            ButterKnife.bind(this,itemView);
        }
    }


}
