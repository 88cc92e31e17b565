/*
 * Supplies the load-more footer for a BKRecyclerView. The constructor inflates one layout and
 * keeps handles to its reminder row, text, loading image and bottom row. updateState then switches
 * these parts on or off by state code, and getFooterView hands the inflated view to the list.
 * setShowHistory only changes the prompt shown in state 2, so it must be set before that state
 * arrives.
 */
package com.zenlavik.message.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavik.message.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * 消息列表底部状态
 */
public class MessageFooterView implements BKRecyclerView.LoadMoreFooter {

    private View footerView;
    private LinearLayout reminderLayout;
    private TextView reminderText;
    private ImageView loadingImage;
    private LinearLayout bottomLayout;

    /**
     * Read only in state 2, where true picks the history prompt and false the more-messages
     * prompt.
     */
    private boolean showHistory = false;

    public MessageFooterView(Context context) {
        initView(context);
    }

    public void setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
    }

    private void initView(Context context) {
        footerView = View.inflate(context, R.layout.layout_message_footer, null);
        reminderLayout = footerView.findViewById(R.id.ll_reminder_root_set);
        bottomLayout = footerView.findViewById(R.id.ll_bottom_set);
        reminderText = footerView.findViewById(R.id.tv_reminder_set);
        loadingImage = footerView.findViewById(R.id.loadingImg);
        reminderText.setText("加载中...");
        // A view inflated without a parent has no layout params, and setFooterShown edits these
        // params in place.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void updateState(int state) {
        // Codes other than 2, 3 and 4 fall through, so the footer keeps whatever it showed last.
        switch (state) {
            case 2://预加载
                if (showHistory) {
                    reminderText.setText("上拉查看历史消息");
                    reminderLayout.setVisibility(View.VISIBLE);
                    loadingImage.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    setFooterShown(true);
                } else {
                    reminderText.setText("上拉查看更多消息");
                    loadingImage.setVisibility(View.VISIBLE);
                    reminderLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    setFooterShown(true);
                }
                break;
            case 3://加载中
                reminderText.setText("加载中...");
                // State 3 hides the image that state 2 shows, leaving only the loading text.
                loadingImage.setVisibility(View.GONE);
                setFooterShown(true);
                reminderLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                break;
            case 4://已经到底部
                // State 4 swaps the reminder row for the bottom row.
                reminderLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                setFooterShown(true);
                break;
        }
    }

    /**
     * Showing restores full-width, wrap-height params; hiding also zeroes both sizes so the footer
     * takes no space. Every call here passes true.
     */
    private void setFooterShown(boolean shown) {
        ViewGroup.LayoutParams params = footerView.getLayoutParams();
        if (shown) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        // Setting the params again makes the view lay itself out with the changed size.
        footerView.setLayoutParams(params);
    }

    @Override
    public View getFooterView() {
        return footerView;
    }
}
