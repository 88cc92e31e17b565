/*
 * Renders one product review as a list row. It fills the avatar, masked name, member number, SKU,
 * emoji text, time, upvote state and badge, then builds two nested lists: one for up to three
 * review pictures and one for replies, with an official reply placed first. Every bind creates
 * fresh picture and reply adapters and keeps them, with the URL list, in provider fields shared by
 * all rows. Clicks go to the CommentReviewListener set through setListener. With no listener set,
 * clicks report nothing.
 */
package com.zenlavik.homepage.provider;

import android.app.Activity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.ReviewListBean;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.homepage.R;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentReviewProvider extends ItemProvider<ReviewListBean.ReviewDataBean, CommentReviewProvider.CommentHolder> {
    /**
     * Used for the layout managers, the child providers and the throttle toast strings.
     */
    private Activity activity;
    //保存评价图片的url
    private List<String> imageUrls=null;
    /**
     * Picture grid adapter of the row bound last. It is replaced on every bind, and bindPictures
     * reads it back to set items and the click listener.
     */
    private BaseRecyclerAdapter imageAdapter;
    /**
     * Reply list adapter of the row bound last. It is replaced on every bind, and bindReplyList
     * reads it to attach the reply listener.
     */
    private BaseRecyclerAdapter replyAdapter;
    /**
     * May be null. Every click handler checks it at click time before calling back.
     */
    private CommentReviewListener listener;

    public CommentReviewProvider(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected CommentHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createCommentHolder(inflater, parent);
    }

    @NonNull
    protected CommentHolder createCommentHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a null parent means the item root's layout parameters are not resolved
        // against the RecyclerView.
        return new CommentHolder(inflater.inflate(R.layout.comment_review_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull CommentHolder holder, @NonNull ReviewListBean.ReviewDataBean item) {
        bindCommentData(holder, item);
    }

    protected void bindCommentData(@NonNull CommentHolder holder, @NonNull ReviewListBean.ReviewDataBean item) {
        // With a null item the method returns and the recycled views keep whatever the previous
        // bind set.
        if (item == null) {
            return;
        }
        // The click handlers capture this same bean and change fields such as isUpvote and
        // isOpenReply on it, so those changes survive later binds of the row.
        final ReviewListBean.ReviewDataBean review = item;

        //头像
        String imgUrl = TextMaskUtils.getAvatarOrDefault(review.custAvatar);
        FrescoImageUtils.setImageUri(holder.mIvUserPicSet, imgUrl);
        //用户名称
        String strName = TextMaskUtils.maskName(review.conName, review.conNo);
        holder.mTvUserNameSet.setText(strName);
        //会员号
        holder.mTvUserNumberSet.setText("(" + review.conNo + ")");

        //sku规格
        if (StringUtils.isNotEmpty(review.skuName)) {
            holder.mTvSkuSet.setText("规格:" + review.skuName);
            holder.mTvSkuSet.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the SKU line's space in the layout when there is no
            // SKU.
            holder.mTvSkuSet.setVisibility(View.INVISIBLE);
        }

        // Read once per bind with an empty default. The upvote handler below reuses this captured
        // value, so a later change is seen only after the row is bound again.
        String token  = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        //是否点赞
        if (review.isUpvote == 1 && !StringUtils.isEmpty(token)) {
            holder.mIvUpvoteClick.setSelected(true);
        } else {
            holder.mIvUpvoteClick.setSelected(false);
        }
        //评论点赞数
        holder.mTvUpvoteCountSet.setText(review.upvotenum+"");

        //评论时间
        holder.mTvCommentTimeSet.setText(review.createDt);

        //最后一条隐藏分割线
        if (holder.getAbsoluteAdapterPosition() ==  getAdapter2().getItemCount()) {
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }

        //隐藏回复按钮
        holder.mIvCommentReplyClick.setVisibility(View.GONE);

        //评论内容
        String rewiewText = review.reviewText;
        if (!StringUtils.isEmpty( rewiewText)) {
            // The raw text is cleaned first. Spans are then added to a SpannableString built from
            // the cleaned result, so every span lies within the cleaned text.
            StringBuilder textBuilder = new StringBuilder(rewiewText);
            String cleanedText = EmojiHelper.getInstance(CoreApplication.getInstance()).stripUnknownEmojiTags(textBuilder, 0);
            SpannableString spannable = new SpannableString(cleanedText);
            EmojiHelper.getInstance(CoreApplication.getInstance()).applyHtmlEmojiSpans(spannable, spannable.toString(), 0);
            holder.mTvUserCommentSet.setText(spannable);
        } else {
            // Cleared explicitly so a recycled holder does not keep the previous row's text.
            holder.mTvUserCommentSet.setText("");
        }

        //评价图片包裹容器
        ViewGroup.LayoutParams layoutParams = holder.mRecyclerViewCommentImg.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.mRecyclerViewCommentImg.setLayoutParams(layoutParams);

        //star为6时显示好评标识
        if (review.star == 6) {
            holder.mIvGoodReviewSet.setVisibility(View.VISIBLE);
        } else {
            holder.mIvGoodReviewSet.setVisibility(View.GONE);
        }

        //设置图片列表
        setupPictureList(holder,review);

        //评论回复列表
        bindReplyList(holder,review);

        //评论点赞
        holder.mIvUpvoteClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // When a call is too recent, a toast is shown and nothing else happens. Click
                // tracking still runs on both paths.
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.showWithDuration(activity.getString(R.string.operation_too_fast_string),false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    //点赞接口
                    listener.onUpvoteReview(review, "1");
                    //更新评论点赞标记 1=已点赞
                    if (!StringUtils.isEmpty(token)) {
                        // Only a first upvote changes local state. For example, isUpvote 0 and
                        // upvotenum 5 become 1 and 6. A click on an already upvoted review still
                        // calls onUpvoteReview with "1" but leaves the icon and count alone. The
                        // local update follows the callback at once, without waiting for any
                        // result.
                        if (review.isUpvote != 1) {
                            holder.mIvUpvoteClick.setSelected(true);
                            review.isUpvote = 1;
                            review.upvotenum += 1;
                            holder.mTvUpvoteCountSet.setText(review.upvotenum + "");
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //回复按钮
        holder.mIvCommentReplyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(activity,activity.getString(R.string.operation_too_fast_string), true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    // The position is read at click time, so it reflects moves made after this
                    // bind.
                    listener.onReplyButtonClick(review, holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //评论item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastFacade.showWithDuration(activity.getString(R.string.operation_too_fast_string),false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (listener != null) {
                    // -1 is passed as the third argument for a click on the whole row.
                    listener.onItemClick(review, holder.getAbsoluteAdapterPosition(), -1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    //绑定回复列表
    private void bindReplyList(CommentHolder holder, ReviewListBean.ReviewDataBean review) {
        //回复列表
        replyAdapter = new BaseRecyclerAdapter<ReviewListBean.ReviewDataBean.ReplyListBean>();
        // A new adapter and CommentReplyProvider are built on every bind. While this method runs,
        // replyAdapter always refers to this row's adapter.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        holder.mRecyclerViewCommentReply.setLayoutManager(manager);
        CommentReplyProvider provider = new CommentReplyProvider(activity);
        replyAdapter.setDefaultProvider(provider);
        holder.mRecyclerViewCommentReply.setItemAnimator(new DefaultItemAnimator());
        // 设置适配器
        holder.mRecyclerViewCommentReply.setAdapter(replyAdapter);
        // 是否加载更多
        holder.mRecyclerViewCommentReply.setLoadingMoreEnabled(false);
        // 是否下拉刷新
        holder.mRecyclerViewCommentReply.setPullRefreshEnabled(false);
        // 设置失败视图点击事件
        replyAdapter.setErrorClickListener(null);
        // 设置空提供对象
        replyAdapter.setEmptyCallback(null);

        // Focus, enabled state and nested scrolling are turned off on the inner list.
        holder.mRecyclerViewCommentReply.setFocusable(false);
        holder.mRecyclerViewCommentReply.setEnabled(false);
        holder.mRecyclerViewCommentReply.setNestedScrollingEnabled(false);

        // When reviewsList is non-null, the official reply is inserted into that same list and
        // stays in the bean. When it is null, a fresh list is used and the insertion is redone on
        // each bind.
        List<ReviewListBean.ReviewDataBean.ReplyListBean> replyItems = review.reviewsList;
        if (replyItems == null) {
            replyItems = new ArrayList<>();
        }

        //添加官方回复
        //检查是否已经包含官方回复 避免重复添加
        boolean contains = false;
        // Any entry whose conName equals the official-reply label counts as present, so rebinding
        // the same bean adds no second copy. The loop keeps scanning after a match.
        if (!StringUtils.isEmpty( review.reviewReply)) {
            for (ReviewListBean.ReviewDataBean.ReplyListBean item : replyItems) {
                if (StringUtils.equals( item.conName, "官方回复")) {
                    contains = true;
                }
            }
            LogUtils2.logInfo("initReplyView: contains = " + contains);
            if (!contains) {
                // Built from the review's own reply fields. isTrgf lets the count loop below skip
                // it, and index 0 keeps it first.
                ReviewListBean.ReviewDataBean.ReplyListBean officialReply = new ReviewListBean.ReviewDataBean.ReplyListBean();
                officialReply.isTrgf = true; //标记为官方评价
                officialReply.conName = "官方回复";
                officialReply.reviewText = review.reviewReply;
                officialReply.createDt = review.replyTime;
                officialReply.hfConName = review.conName;
                officialReply.hfConNo = review.conNo;
                //官方回复点赞状态
                officialReply.isUpvote = review.isOfficialUpvote;
                //总点赞数
                officialReply.upvotenum = review.sysUpvoteNum;
                officialReply.rid = review.reviewId;
                replyItems.add(0, officialReply); //置顶显示
            }
        }
        // The count starts at the list size, official reply included, and adds one for each
        // non-official entry with non-empty reviewReply. For example, an official reply plus two
        // user replies, one of them with reviewReply text, gives 3 + 1 = 4.
        int replyCount = 0;
        if (replyItems != null) {
            replyCount = replyItems.size();
            for (ReviewListBean.ReviewDataBean.ReplyListBean it : replyItems) {
                //标记为官方回复则不属于用户回复
                if (it.isTrgf) {
                    continue;
                }
                //含回复内容的条目额外计入回复数
                if (StringUtils.isNotEmpty(it.reviewReply)) {
                    replyCount += 1;
                }
            }
        }
        if (replyCount > 0) {
            // The cut-off uses the list size, not replyCount. With three or more entries and
            // isOpenReply false, only the first two are shown, and the button text carries
            // replyCount.
            if (replyItems.size() <= 2) {
                // 回复评论数小于等于2条，显示全部回复，隐藏查看更多按钮
                replyAdapter.replaceItems(replyItems);
                holder.mLlCheckAllReplyClick.setVisibility(View.GONE);
            } else {
                // 当前条目的回复是否展开
                if (review.isOpenReply) {
                    replyAdapter.replaceItems(replyItems);
                    holder.mLlCheckAllReplyClick.setVisibility(View.GONE);
                } else {
                    // 显示前2条回复
                    holder.mLlCheckAllReplyClick.setVisibility(View.VISIBLE);
                    replyAdapter.replaceItems(replyItems.subList(0, 2));
                    holder.mTvCommentReplyCount.setText("查看全部" + replyCount + "条回复");
                }
            }
            holder.mLlCommentReplySet.setVisibility(View.VISIBLE);
        } else {
            holder.mLlCommentReplySet.setVisibility(View.GONE);
        }

        //查看全部回复
        holder.mLlCheckAllReplyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), activity.getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Expansion is stored on the bean and applied by redrawing the whole outer
                // adapter. The rebind then takes the isOpenReply branch above and shows every
                // reply. The button is also hidden directly on this holder.
                review.isOpenReply = true;
                getAdapter2().notifyDataSetChanged();
                holder.mLlCheckAllReplyClick.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onCheckAllReplies(review);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //回复item点击事件
        ((CommentReplyProvider) replyAdapter.getProviderByType(0)).setReplyListener(new CommentReplyProvider.OnReplyActionListener() {
            @Override
            public void onReplyClick(ReviewListBean.ReviewDataBean.ReplyListBean replyBean, int replyPosition, boolean isOfficialReply) {
                if (listener != null) {
                    listener.onReplyItemClick(review, replyBean, holder.getAbsoluteAdapterPosition(), replyPosition, isOfficialReply);
                }
            }

            @Override
            public void onUpvoteReply(ReviewListBean.ReviewDataBean.ReplyListBean replyBean, int replyPosition, String upvoteFlag, String replyId) {
                if (listener != null) {
                    //回复点赞接口
                    listener.onReplyUpvote(replyBean, replyId);
                }
            }
        });
    }

    /**
     * Must follow setupPictureList, which creates imageUrls and imageAdapter. The clear runs on
     * that fresh list just before the field is replaced by a new list.
     */
    private void bindPictures(CommentHolder holder, @NonNull ReviewListBean.ReviewDataBean item) {
        //评价图片
        imageUrls.clear();
        imageUrls = getReviewPictureUrls(item);
        if (!imageUrls.isEmpty()) {
            // At most three pictures are shown. With four URLs, subList(0, 3) is given to the
            // adapter, and the provider was built with the extra count 1.
            if (imageUrls.size() > 3) {
                imageAdapter.replaceItems(imageUrls.subList(0, 3));
            } else {
                imageAdapter.replaceItems(imageUrls);
            }
            //显示评论图片列表
            holder.mRecyclerViewCommentImg.setVisibility(View.VISIBLE);
        } else {
            holder.mRecyclerViewCommentImg.setVisibility(View.GONE);
        }
        //评价图片点击
        ((CommentPictureProvider) imageAdapter.getProviderByType(0)).setClickListener(new CommentPictureProvider.OnPictureClickListener() {
            @Override
            public void onPictureClick(int position) {
                if (listener != null) {
                    // The click handler looks up the outer adapter's item one slot before the
                    // holder's position and rebuilds that item's URL list. The review passed on is
                    // the one captured at bind.
                    ReviewListBean.ReviewDataBean currentItem = (ReviewListBean.ReviewDataBean) getAdapter2().getItem(holder.getAbsoluteAdapterPosition() - 1);
                    listener.onPictureClick(item, position, getReviewPictureUrls(currentItem));
                }
            }
        });
    }

    /**
     * Collects reviewUrl1 to reviewUrl4 in order and skips null or empty ones, so the result holds
     * 0 to 4 entries. Each call returns a new list.
     */
    private List<String> getReviewPictureUrls(@NonNull ReviewListBean.ReviewDataBean item) {
        List<String> imageUrls = new ArrayList<String>();
        if (!(StringUtils.isEmpty( item.reviewUrl1))) {
            imageUrls.add(item.reviewUrl1);
        }
        if (!(StringUtils.isEmpty( item.reviewUrl2))) {
            imageUrls.add(item.reviewUrl2);
        }
        if (!(StringUtils.isEmpty( item.reviewUrl3))) {
            imageUrls.add(item.reviewUrl3);
        }
        if (!(StringUtils.isEmpty( item.reviewUrl4))) {
            imageUrls.add(item.reviewUrl4);
        }
        return imageUrls;
    }

    private void setupPictureList(CommentHolder holder, @NonNull ReviewListBean.ReviewDataBean item) {
        imageUrls = new ArrayList<String>();
        imageAdapter = new BaseRecyclerAdapter<String>();
        // Three columns, matching the three-picture cap in bindPictures.
        holder.mRecyclerViewCommentImg.setLayoutManager(new GridLayoutManager(activity, 3));
        // pictureCount is 0 to 4, so the provider's second argument is the number of URLs beyond
        // the first three: 1 for four pictures, otherwise 0.
        int pictureCount = getReviewPictureUrls(item).size();
        if (pictureCount > 3) {
            imageAdapter.setDefaultProvider(new CommentPictureProvider(false, pictureCount - 3));
        } else {
            imageAdapter.setDefaultProvider(new CommentPictureProvider(false, 0));
        }
        holder.mRecyclerViewCommentImg.setItemAnimator(new DefaultItemAnimator());
        // 设置适配器
        holder.mRecyclerViewCommentImg.setAdapter(imageAdapter);
        // 是否加载更多
        holder.mRecyclerViewCommentImg.setLoadingMoreEnabled(false);
        // 是否下拉刷新
        holder.mRecyclerViewCommentImg.setPullRefreshEnabled(false);
        // 设置失败视图点击事件
        imageAdapter.setErrorClickListener(null);
        // 设置空提供对象
        imageAdapter.setEmptyCallback(null);

        holder.mRecyclerViewCommentImg.setFocusable(false);
        holder.mRecyclerViewCommentImg.setEnabled(false);
        holder.mRecyclerViewCommentImg.setNestedScrollingEnabled(false);

        bindPictures(holder, item);
    }

    /**
     * Handlers read this field at click time, so setting it after rows are bound still takes
     * effect for them.
     */
    public void setListener(CommentReviewListener listener) {
        this.listener = listener;
    }

    /**
     * The constructor fills every field through ButterKnife.bind using
     * CommentReviewProvider$CommentHolder_ViewBinding, so the views are set as soon as the holder
     * exists.
     */
    public static class CommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_pic_set)
        SimpleDraweeView mIvUserPicSet;
        @BindView(R.id.tv_user_name_set)
        TextView mTvUserNameSet;
        @BindView(R.id.tv_user_number_set)
        TextView mTvUserNumberSet;
        @BindView(R.id.tv_sku_no)
        TextView mTvSkuSet;
        @BindView(R.id.tv_user_comment_set)
        TextView mTvUserCommentSet;
        @BindView(R.id.recycler_view_comment_img)
        BKRecyclerView mRecyclerViewCommentImg;
        @BindView(R.id.tv_comment_time_set)
        TextView mTvCommentTimeSet;
        @BindView(R.id.tv_upvote_count_set)
        TextView mTvUpvoteCountSet;
        @BindView(R.id.iv_comment_reply_click)
        ImageView mIvCommentReplyClick;
        @BindView(R.id.iv_upvote_click)
        ImageView mIvUpvoteClick;
        @BindView(R.id.recycler_view_comment_reply)
        BKRecyclerView mRecyclerViewCommentReply;
        @BindView(R.id.ll_comment_reply_set)
        LinearLayout mLlCommentReplySet;
        @BindView(R.id.tv_comment_reply_count)
        TextView mTvCommentReplyCount;
        @BindView(R.id.ll_check_all_reply_click)
        LinearLayout mLlCheckAllReplyClick;
        @BindView(R.id.view_line)
        View mViewLine;
        @BindView(R.id.iv_good_review_set)
        ImageView mIvGoodReviewSet;

        public CommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Every callback is raised from a click handled in this provider. The row positions given to
     * onReplyButtonClick, onItemClick and onReplyItemClick are absolute adapter positions read at
     * click time.
     */
    public interface CommentReviewListener {
        void onUpvoteReview(ReviewListBean.ReviewDataBean item, String s);
        void onReplyButtonClick(ReviewListBean.ReviewDataBean item, int position);
        void onItemClick(ReviewListBean.ReviewDataBean item, int position, int i);
        void onPictureClick(ReviewListBean.ReviewDataBean item, int position, List<String> imageUrls);
        void onCheckAllReplies(ReviewListBean.ReviewDataBean item);
        void onReplyItemClick(ReviewListBean.ReviewDataBean review, ReviewListBean.ReviewDataBean.ReplyListBean replyBean, int position, int replyPosition, boolean isOfficialReply);
        void onReplyUpvote(ReviewListBean.ReviewDataBean.ReplyListBean replyBean, String replyId);
    }

}
