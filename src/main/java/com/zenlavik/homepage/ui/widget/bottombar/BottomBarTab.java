/*
 * Builds one tab for a bottom bar: a frame that holds a vertical column with an icon over a small
 * title, plus a hidden badge drawn on top. Selection is passed down to the icon, the title and the
 * column. If a two-entry text array has been given, the title switches between the first entry
 * when selected and the second when not. setTabPosition stores the index and selects the tab only
 * at position 0. The badge's own text holds the unread count: setUnreadCount writes it and
 * getUnreadCount parses it back.
 */
package com.zenlavik.homepage.ui.widget.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavik.homepage.R;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;

/**
 * A BottomBtn
 */
public class BottomBarTab extends FrameLayout {
    /**
     * Smallest length the state-text array must have to be used: index 0 is the selected title and
     * index 1 the unselected one.
     */
    private final int tabCount = 2;
    private ImageView icon;
    private TextView tvTitle;
    private Context context;
    private LinearLayout container;
    private TextView unreadBadge;
    /**
     * Stays -1 until setTabPosition is called.
     */
    private int tabPosition = -1;
    /**
     * While null or shorter than tabCount, the title keeps the text passed to the constructor.
     */
    private String[] textContents = null;

    public BottomBarTab(Context context, int drawableResId, CharSequence title) {
        this(context, null, drawableResId, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int drawableResId, CharSequence title) {
        this(context, attrs, 0, drawableResId, title);
    }

    /**
     * Every constructor ends here, and initView needs the drawable id and title, so each
     * constructor takes them.
     */
    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int drawableResId, CharSequence title) {
        super(context, attrs, defStyleAttr);
        initView(context, drawableResId, title);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Returns the vertical column that holds the icon and the title, not the outer frame.
     */
    public LinearLayout getlLContainer() {
        return container;
    }

    private void initView(Context context, int drawableResId, CharSequence title) {
        this.context = context;
        // Reads the theme's borderless selectable-item background for this frame, then recycles
        // the TypedArray at once because Android pools those arrays.
        TypedArray array = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        setBackgroundDrawable(array.getDrawable(0));
        array.recycle();

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setPadding(0, 0, 0, DensityUtils.dp2px(this.context, 5.f));
        params.gravity = Gravity.CENTER;
        container.setBackgroundColor(ColorUtil.getCompatColor(context, R.color.tab_selected));
        container.setLayoutParams(params);

        //图标icon
        icon = new ImageView(context);
        // A height of 0 with weight 1 makes the icon take whatever height the wrap-content title
        // leaves, while the 18dp minimums set below stop it from shrinking past that size.
        LinearLayout.LayoutParams imgPrams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        imgPrams.weight = 1;
        icon.setImageDrawable(ColorUtil.getCompatDrawable(context, drawableResId));
        int i = DensityUtils.dp2px(this.context, 18.f);
        icon.setMinimumWidth(i);
        icon.setMinimumHeight(i);
        icon.setLayoutParams(imgPrams);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(icon);

        //图标下方文字
        tvTitle = new TextView(context);
        tvTitle.setText(title);
        LinearLayout.LayoutParams titleParms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvTitle.setTextSize(11.f);
        // The title colour is a state list, so it changes whenever setSelected marks the title
        // selected or unselected.
        tvTitle.setTextColor(ColorUtil.createColorStateList(getContext(), R.color.text_select2, R.color.text_unselect));
        tvTitle.setLayoutParams(titleParms);
        tvTitle.setIncludeFontPadding(false);
        container.addView(tvTitle);

        // The column is added before the badge, and FrameLayout draws children in the order they
        // were added, so the badge appears on top of the icon.
        addView(container);

        int unreadMinWidth = DensityUtils.dp2px(context, 10.f);
        int unreadPadding = DensityUtils.dp2px(context, 4.f);
        int unreadPaddingVetical = DensityUtils.dp2px(context, 0.f);
        unreadBadge = new TextView(context);
        unreadBadge.setBackgroundResource(R.drawable.red_point_radius_5_shape);
        unreadBadge.setMinWidth(unreadMinWidth);
        unreadBadge.setTextColor(Color.WHITE);
        unreadBadge.setPadding(unreadPadding, unreadPaddingVetical, unreadPadding, unreadPaddingVetical);
        unreadBadge.setGravity(Gravity.CENTER);
        LayoutParams unreadPrams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The badge sits at the top centre. In a FrameLayout a centred child is also shifted by
        // its left margin, so it ends up 10dp right of centre and 2dp down.
        unreadPrams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        unreadPrams.leftMargin = DensityUtils.dp2px(context, 10.f);
        unreadPrams.topMargin = DensityUtils.dp2px(context, 2.f);
        unreadBadge.setLayoutParams(unreadPrams);
        unreadBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.f);
        // Stays hidden until setUnreadCount receives a positive number.
        unreadBadge.setVisibility(View.GONE);
        addView(unreadBadge);
    }

    /**
     * Stores the array even when it is too short. A short array simply leaves the title alone,
     * both here and in later setSelected calls. A valid array takes effect at once, chosen by the
     * current selection.
     */
    public void setTextContentByStates(String[] texts) {
        textContents = texts;
        if (textContents == null || textContents.length < tabCount) {
            return;
        }
        if (isSelected()) {
            tvTitle.setText(textContents[0]);
        } else {
            tvTitle.setText(textContents[1]);
        }
    }

    /**
     * Passes the state to the icon, title and column so their state-based drawables and colours
     * follow this tab, then swaps the title text if a valid two-entry array is set.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            icon.setSelected(true);
            tvTitle.setSelected(true);
            container.setSelected(true);
            if (textContents != null && textContents.length >= tabCount) {
                tvTitle.setText(textContents[0]);
            }
        } else {
            icon.setSelected(false);
            tvTitle.setSelected(false);
            container.setSelected(false);

            if (textContents != null && textContents.length >= tabCount) {
                tvTitle.setText(textContents[1]);
            }
        }
    }

    /**
     * Only position 0 causes selection. Other positions do not clear an existing selection.
     */
    public void setTabPosition(int position) {
        this.tabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * Traced: -3 or 0 sets the text to "0" and hides the badge; 42 shows "42"; 150 shows "99+".
     */
    public void setUnreadCount(int unreadCount) {
        if (unreadCount <= 0) {
            unreadBadge.setText(String.valueOf(0));
            unreadBadge.setVisibility(View.GONE);
        } else {
            unreadBadge.setVisibility(View.VISIBLE);
            if (unreadCount > 99) {
                unreadBadge.setText("99+");
            } else {
                unreadBadge.setText(String.valueOf(unreadCount));
            }
        }
    }

    /**
     * Reverses setUnreadCount, so 150 reads back as 99 and a hidden badge reads back as 0. The
     * text is empty only before the first setUnreadCount call, and any text that does not parse
     * also gives 0.
     */
    public int getUnreadCount() {
        if (TextUtils.isEmpty(unreadBadge.getText())) {
            return 0;
        } else if (unreadBadge.getText().toString().equals("99+")) {
            return 99;
        }
        int i;
        try {
            i = Integer.valueOf(unreadBadge.getText().toString());
        } catch (Exception e) {
            i = 0;
        }
        return i;
    }
}
