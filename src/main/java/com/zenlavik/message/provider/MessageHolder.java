/*
 * Holds the views of one message list row, filled from itemView by ButterKnife when the holder is
 * built. The fields are package-private so MessageHolder_ViewBinding and other code in this
 * package can read and assign them.
 */
package com.zenlavik.message.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.message.widget.ExpandableTextView;

public class MessageHolder extends RecyclerView.ViewHolder {
    @BindView(6587)
    View viewRedPointSet;
    @BindView(5531)
    TextView mDT;
    @BindView(6348)
    TextView mMessageTitle;
    @BindView(6343)
    ExpandableTextView tvMessageContent;
    @BindView(6344)
    ExpandableTextView tvMessageContentCopy;
    @BindView(6347)
    TextView tvMessageOption;
    @BindView(5183)
    ImageView ivMoreClick;
    @BindView(5553)
    ImageView ivTypeIcon;
    @BindView(5418)
    LinearLayout mLlRootClick;

    /**
     * Binding runs in the constructor, so every field is set before the holder is used.
     */
    public MessageHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
