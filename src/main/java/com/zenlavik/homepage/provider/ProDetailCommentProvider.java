/*
 * Creates list rows for comments and fills them from ReviewsH5Bean items, for a
 * BKRecyclerView-style list that calls onCreateViewHolder and onBindViewHolder. Binding loads a
 * round avatar, shows a masked name, number, upvote state and count, date, and comment text with
 * emoji tags handled. Tapping a row calls the listener given to setCommentClickListener, if one is
 * set.
 */
package com.zenlavik.homepage.provider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.widget.CircleTransform;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.ReviewsH5Bean;
import com.renbeto.core.bz_component.imageLoader.ImageLoaderHelper;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseItemProvider;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ProDetailCommentProvider extends BaseItemProvider {

    ArrayList<String> commentList = null;

    /**
     * Overwritten on every bind with the avatar view's context, then passed to the image and emoji
     * helpers.
     */
    private Context context;
    /**
     * May stay null; clicks then do nothing. Rows read this field at click time, so a listener set
     * after binding still takes effect.
     */
    private CommentClickListener commentClickListener;

    protected CommentHolder createCommentHolder(LayoutInflater inflater, ViewGroup root) {
        // Inflated with no parent, so root is not used and the row is not attached here; the list
        // attaches it later.
        CommentHolder holder = new CommentHolder(inflater.inflate(R.layout
                .pro_detail_comment_item, null));
        return holder;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder v, Object item) {
        // The casts assume the holder came from onCreateViewHolder and the item is a
        // ReviewsH5Bean; anything else throws ClassCastException.
        bindComment((CommentHolder) v, (ReviewsH5Bean) item);
    }

    //绑定评论
    protected void bindComment(CommentHolder holder, ReviewsH5Bean bean) {
        // A null bean skips every update, so the row keeps what it showed before.
        if (bean != null) {
            //头像
            context = holder.mIvUserPicSet.getContext();
            // R.mipmap.head is passed for both image-resource arguments, and the CircleTransform
            // crops the loaded avatar to a circle.
            ImageLoaderHelper.getInstance(context)
                    .loadImage(
                            context,
                            bean.CUST_AVATAR,
                            R.mipmap.head,
                            R.mipmap.head,
                            holder.mIvUserPicSet,
                            new com.bumptech.glide.load.Transformation[]{new CircleTransform(context)}
                    );
            //用户名
            holder.mTvUserNameSet.setText(TextMaskUtils.maskName(bean.CON_NAME, bean.CON_NO));
            //用户编号
            holder.mTvUserNumberSet.setText(bean.CON_NO);
            // Only 0 means not upvoted; any other value, such as 1 or 2, shows the icon as
            // selected.
            if (bean.IS_UPVOTE == 0) {
                //未点赞
                holder.mIvUpvoteClick.setSelected(false);
            } else {
                //已点赞
                holder.mIvUpvoteClick.setSelected(true);
            }
            //点赞数
            holder.mTvUpvoteCountSet.setText(bean.UPVOTENUM + "");
            //日期
            holder.mTvCommentTimeSet.setText(bean.CREATE_DT);
            //评论内容
            if (!StringUtils.isEmpty(bean.REVIEW_TEXT)) {
                // Unknown emoji tags are stripped first. Spans are then added onto the stripped
                // text, and that same text is passed in, so span positions match what is shown.
                String result = EmojiHelper.getInstance(context).stripUnknownEmojiTags(new StringBuilder(bean.REVIEW_TEXT),0);
                SpannableString spanResult = new SpannableString(result);
                EmojiHelper.getInstance(context).applyHtmlEmojiSpans(spanResult, spanResult.toString(),0);
                //设置
                holder.mTvUserCommentSet.setText(spanResult);
            } else {
                // Cleared when the text is null or "", so a reused row does not keep an earlier
                // comment.
                holder.mTvUserCommentSet.setText("");
            }

            //评论点击
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != commentClickListener) {
                        commentClickListener.onCommentClick();
                    }
                }
            });
        }
    }

    public void setCommentClickListener(CommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createCommentHolder(inflater, parent);
    }

    /**
     * Fields are package-private so the view binding class can assign them during
     * ButterKnife.bind.
     */
    public static class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_user_pic_set)
        ImageView mIvUserPicSet;
        @BindView(R2.id.tv_user_name_set)
        TextView mTvUserNameSet;
        @BindView(R2.id.tv_user_number_set)
        TextView mTvUserNumberSet;
        @BindView(R2.id.tv_upvote_count_set)
        TextView mTvUpvoteCountSet;
        @BindView(R2.id.tv_user_comment_set)
        TextView mTvUserCommentSet;
        @BindView(R2.id.recycler_view_comment_img)
        BKRecyclerView mRecyclerViewCommentImg;
        @BindView(R2.id.tv_comment_time_set)
        TextView mTvCommentTimeSet;
        @BindView(R2.id.iv_upvote_click)
        ImageView mIvUpvoteClick;

        public CommentHolder(View view) {
            super(view);
            // Runs the view binding, which fills all eight fields or throws if a view is missing.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with no arguments on a tap anywhere on a comment row.
     */
    public interface CommentClickListener {
        void onCommentClick();
    }
}
