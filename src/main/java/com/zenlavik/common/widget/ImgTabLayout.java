/*
 * Horizontally scrolling tab strip of TextViews built from a list of titles, with an image cursor
 * laid over the bottom edge under the selected tab. setTabData rebuilds the tabs and selects one;
 * setCurrentItem, reached from a tap or a caller, recolours every tab and then, in a posted step,
 * moves the cursor under the selected tab and scrolls so the tab sits in the middle. The colour,
 * opacity and cursor width setters re-apply to the existing tabs straight away.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.renbeto.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of text tabs with an image cursor under the selected one. A tap selects the tab
 * and tells the listener; setCurrentItem selects without telling it.
 */
public class ImgTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsLayout;
    private final SimpleDraweeView cursorView;
    private final List<TextView> tabViews = new ArrayList<>();
    private int currentItem;
    private int textColorDef = Color.parseColor("#666666");
    private int textColorSelect = Color.parseColor("#333333");
    /**
     * Alpha for unselected tabs; at the default 1 they differ from the selected tab only by
     * colour.
     */
    private float textOpacity = 1f;
    /**
     * Held in pixels; setIndicatorWidth converts its dp argument.
     */
    private int indicatorWidth = DensityUtils.dp2px(20);
    private OnTabItemSelectListener listener;

    public ImgTabLayout(Context context) {
        this(context, null);
    }

    public ImgTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The tab row and the cursor share a FrameLayout so the 4 dp cursor at bottom gravity can
        // be placed under any tab through its left margin.
        FrameLayout content = new FrameLayout(context);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(tabsLayout, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        cursorView = new SimpleDraweeView(context);
        content.addView(cursorView, new FrameLayout.LayoutParams(indicatorWidth, DensityUtils.dp2px(4), Gravity.BOTTOM));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public interface OnTabItemSelectListener {
        void onTabItemSelect(int position);
    }

    public void setTabData(List<CharSequence> titles, int selected) {
        // Old tabs and their click listeners are dropped so tabViews stays index-aligned with the
        // views in the row.
        tabsLayout.removeAllViews();
        tabViews.clear();
        int padding = DensityUtils.dp2px(12);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap selects before notifying, so the listener sees the new currentItem;
                    // setCurrentItem alone never calls the listener.
                    setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabItemSelect(position);
                    }
                }
            });
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tabViews.add(tab);
        }
        setCurrentItem(selected);
    }

    public void setCurrentItem(int position) {
        // Out-of-range positions are ignored; with an empty title list nothing is selected and
        // currentItem keeps its old value.
        if (position < 0 || position >= tabViews.size()) {
            return;
        }
        currentItem = position;
        updateTabs();
        // Posted because tab positions and widths are known only after layout; freshly added tabs
        // would still report zeros.
        post(this::moveCursor);
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            boolean selected = i == currentItem;
            tab.setTextColor(selected ? textColorSelect : textColorDef);
            // The selected tab is always fully opaque whatever textOpacity holds.
            tab.setAlpha(selected ? 1f : textOpacity);
        }
    }

    private void moveCursor() {
        // Guards against a currentItem left over from a longer tab list, including a posted call
        // that runs after the tabs were replaced.
        if (currentItem >= tabViews.size()) {
            return;
        }
        TextView tab = tabViews.get(currentItem);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cursorView.getLayoutParams();
        lp.width = indicatorWidth;
        // Centres the cursor under the tab: tab left 200 px, width 100, cursor 40 gives 200 +
        // (100-40)/2 = 230.
        lp.leftMargin = tab.getLeft() + (tab.getWidth() - indicatorWidth) / 2;
        cursorView.setLayoutParams(lp);
        // Centres the tab in the view: a 360 px view with that tab gives 200 - (360-100)/2 = 70;
        // HorizontalScrollView clamps targets outside its scroll range.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    public int getViewHeight() {
        return getHeight();
    }

    public void setmTextColorDef(int color) {
        this.textColorDef = color;
        updateTabs();
    }

    public void setmTextColorSelect(int color) {
        this.textColorSelect = color;
        updateTabs();
    }

    /**
     * Opacity of the unselected tabs, 0..1.
     */
    public void setTextOpacity(float opacity) {
        this.textOpacity = opacity;
        updateTabs();
    }

    public void setCursorImage(String url) {
        FrescoImageUtils.setImageUri(cursorView, url);
    }

    /**
     * Cursor width in dp.
     */
    public void setIndicatorWidth(int width) {
        this.indicatorWidth = DensityUtils.dp2px(width);
        post(this::moveCursor);
    }

    public void setOnTabLayoutItemSelectListener(OnTabItemSelectListener listener) {
        this.listener = listener;
    }
}
