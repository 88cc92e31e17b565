/*
 * Holds the views of a session row, located through ButterKnife annotations keyed by R2 ids, which
 * can serve as annotation constants.
 */
package com.zenlavik.message.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.message.R2;

public class SessionHolder extends RecyclerView.ViewHolder {
    /**
     * Fields are package-private so the binding class in this package can assign them directly.
     */
    @BindView(R2.id.message_notice_iv)
    ImageView mNoticeIV;

    @BindView(R2.id.message_notice_type)
    TextView mNoticeType;

    @BindView(R2.id.message_notice_time)
    TextView mNoticeTime;

    @BindView(R2.id.message_notice_content)
    TextView mNoticeContent;

    @BindView(R2.id.tv_notice_count_set)
    TextView mTvNoticeCountSet;

    @BindView(R2.id.container)
    LinearLayout llContainer;

    @BindView(R2.id.ll_line_set)
    LinearLayout llLineSet;

    @BindView(R2.id.rl_root_layout)
    RelativeLayout rlLayout;

    @BindView(R2.id.sessionLine)
    View sessionLine;

    @BindView(R2.id.view_bottom_set)
    View mViewBottomSet;

    public SessionHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so every annotated field is set before the holder is
        // returned, or an exception is thrown if a view is missing.
        ButterKnife.bind(this, itemView);
    }
}
