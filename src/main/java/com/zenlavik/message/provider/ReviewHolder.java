/*
 * Holder for a review row whose delete, review, avatar, text, head, name, upvote-count and divider
 * views are injected by ButterKnife, using literal numeric ids in its annotations.
 */
package com.zenlavik.message.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class ReviewHolder extends RecyclerView.ViewHolder{
    @BindView(4865)
    ImageView mDel;
    @BindView(5847)
    ImageView mReview;
    @BindView(5848)
    SimpleDraweeView mAvatar;
    @BindView(5849)
    TextView mNo;
    @BindView(5850)
    TextView mContent;
    @BindView(5851)
    TextView mReviewDT;
    @BindView(5852)
    SimpleDraweeView mHead;
    @BindView(5853)
    TextView mName;
    @BindView(5854)
    TextView mUpvoteNum;
    @BindView(6568)
    View mViewLine;

    public ReviewHolder(View itemView) {
        super(itemView);
        // Binding happens once in the constructor, so every annotated field is set as soon as the
        // holder exists.
        ButterKnife.bind(this,itemView);
    }
}
