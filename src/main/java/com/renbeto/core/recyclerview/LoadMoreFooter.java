/*
 * Footer view for a load-more list that swaps its hint text, progress bar and no-more image
 * according to an int pushed in through setState. Hiding is done by resizing: it sets the layout
 * params to 0 by 0 plus GONE, and showing restores MATCH_PARENT width and WRAP_CONTENT height.
 * footerEnabled lets callers hide the footer in the finished states, while the loading state shows
 * it regardless.
 */
package com.renbeto.core.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.renbeto.core.R;

public class LoadMoreFooter implements BKRecyclerView.LoadMoreView {

    /**
     * Read from getMeasuredHeight without a measure pass, so it holds 0 after initView.
     */
    public int footerHeight;
    private View footerView;
    private ImageView noMoreImage;

    private boolean footerEnabled = true;

    private TextView hintText;
    private ProgressBar progressBar;
    @StringRes
    private int loadingHintRes;
    @StringRes
    private int noMoreHintRes;

    public LoadMoreFooter(Context context) {
        initView(context);
    }

    public void setFooterEnabled(boolean enabled){
        footerEnabled = enabled;
    }

    public void initView(Context context) {
        // Inflated with a null parent, so the root's layout attributes are dropped and the params
        // are set by hand below.
        footerView = View.inflate(context, R.layout.layout_refresh_footer, null);
        hintText = (TextView) footerView.findViewById(R.id.text_refresh_hint);
        progressBar = (ProgressBar) footerView.findViewById(R.id.loading_progress);
        noMoreImage = (ImageView) footerView.findViewById(R.id.iv_no_more_data_set);
        hintText.setText(R.string.common_loading_label);
        loadingHintRes = R.string.common_loading_label;
        noMoreHintRes = R.string.common_no_more_label;
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerHeight = footerView.getMeasuredHeight();
    }

    /**
     * Only the loading and no-more texts can be changed; the state 2 text is fixed, and new texts
     * appear at the next setState.
     */
    public void setHintResources(@StringRes int loadingRes, @StringRes int noMoreRes){
        loadingHintRes = loadingRes;
        noMoreHintRes = noMoreRes;
    }

    @Override
    public void setState(int state) {
        // 2: 加载完成, 3: 加载中, 4: 没有更多数据
        switch (state) {
            // Values other than 2, 3 and 4 match no case and leave the footer unchanged.
            case 2:
                hintText.setText(R.string.common_load_complete_label);
                progressBar.setVisibility(View.GONE);
                noMoreImage.setVisibility(View.GONE);
                setFooterVisible(footerEnabled);
                break;
            case 4:
                hintText.setText(noMoreHintRes);
                progressBar.setVisibility(View.GONE);
                noMoreImage.setVisibility(View.VISIBLE);
                setFooterVisible(footerEnabled);
                break;
            case 3:
                hintText.setText(loadingHintRes);
                progressBar.setVisibility(View.VISIBLE);
                noMoreImage.setVisibility(View.GONE);
                // Loading ignores footerEnabled, so the footer shows while a page loads even when
                // disabled.
                setFooterVisible(true);
                break;
        }
    }

    private void setFooterVisible(boolean visibility){
        // Edits the params set in initView in place, then sets them again so the parent lays the
        // footer out anew.
        ViewGroup.LayoutParams lp = footerView.getLayoutParams();
        if (visibility){
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            footerView.setVisibility(View.VISIBLE);
        }else {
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
