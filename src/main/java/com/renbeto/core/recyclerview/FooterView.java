/*
 * Builds the load-more footer for BKRecyclerView from an inflated layout and changes its text and
 * visibility by a numeric state passed to updateState. setMessage stores the text that state 4
 * later shows, and it also toggles the inner layout on its own. Every visibility change of the
 * whole footer goes through setFooterVisible, which gives it MATCH_PARENT by WRAP_CONTENT size
 * when shown or sets it GONE with a 0 by 0 size when hidden, so a hidden footer takes no room in
 * the list.
 */
package com.renbeto.core.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.renbeto.core.R;

public class FooterView implements BKRecyclerView.LoadMoreFooter {
    LinearLayout footerLayout;
    TextView footerText;
    ImageView footerImage;
    public int footerHeight;
    private View footerView;
    /**
     * Starts true, and only case 4 changes it, setting it to false once the stored message is
     * empty; nothing here sets it back. A later non-empty message therefore still leaves the
     * footer hidden in state 4.
     */
    private boolean hasMessage = true;
    private String message;

    @StringRes
    private int loadingTextRes;

    public FooterView(Context context) {
        initView(context);
    }

    public void initView(Context context) {
        footerView = View.inflate(context, R.layout.layout_qbar_footer, null);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.ll_reminder_root_set);
        footerText = (TextView) footerView.findViewById(R.id.tv_reminder_set);
        footerImage = (ImageView) footerView.findViewById(R.id.iv_image_set);
        footerText.setText(R.string.common_loading_label);
        // State 3 shows this resource, so it must match the label set just above for the loading
        // text to stay the same.
        loadingTextRes = R.string.common_loading_label;
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerHeight = footerView.getMeasuredHeight();
    }

    /**
     * Shows or hides only the inner layout. The footer's own size and visibility are left to
     * updateState.
     */
    public void setMessage(String message) {
        this.message = message;
        // StringUtils.isEmpty is true for both null and "", so either value hides the inner
        // layout.
        if (org.apache.commons.lang3.StringUtils.isEmpty(message)) {
            footerLayout.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.VISIBLE);
            footerText.setText(message);
        }
    }

    public void setImageResource(int resContant) {
        if (footerImage != null) {
            footerImage.setImageResource(resContant);
        }
    }

    @Override
    public void updateState(int footerState) {
        // Any state other than 2, 3 or 4 leaves the text and visibility as they were.
        switch (footerState) {
            // loading
            case 3:
                footerText.setText(loadingTextRes);
                setFooterVisible(true);
                break;
            // everything loaded
            case 2:
                footerText.setText(R.string.common_load_complete_label);
                setFooterVisible(true);
                break;
            // custom message; the footer hides once the message is empty
            case 4:
                footerText.setText(message);
                if (org.apache.commons.lang3.StringUtils.isEmpty(message)) {
                    hasMessage = false;
                }
                setFooterVisible(hasMessage);
                break;
        }
    }


    private void setFooterVisible(boolean isVisible) {
        // initView set these layout params, so lp is not null here; the view is changed in place
        // and then set again below so the new size takes effect.
        ViewGroup.LayoutParams lp = footerView.getLayoutParams();
        if (isVisible) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
            lp.height = 0;
            lp.width = 0;
        }
        footerView.setLayoutParams(lp);
    }

    @Override
    public View getFooterView() {
        return footerView;
    }
}
