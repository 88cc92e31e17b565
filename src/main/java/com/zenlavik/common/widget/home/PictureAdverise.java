/*
 * Renders a grid of clickable pictures from one HomeRebuildBean, with the arrangement chosen by
 * its displayMode. The bean-taking constructor or setBean stores the bean and tracking fields,
 * clears old children and calls buildLayout. buildLayout inflates a top/bottom or left/right
 * container pair, applies colour and padding, and sets row visibility before each content entry
 * goes through addContentItem. addContentItem sizes each cell from the screen width minus
 * horizontal padding and an image's h/w ratio, then places it in the container for that mode.
 * createItemView wraps an image in a cell whose click records tracking and, when a link exists and
 * the throttle allows, runs the link action.
 */
package com.zenlavik.common.widget.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.ToastUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * @des 图片 - 魔方组件
 */
@SuppressLint("ViewConstructor")
public class PictureAdverise extends RelativeLayout {

    /**
     * Used to inflate the layouts, create every child view and read the toast string inside click
     * handlers.
     */
    private Context context;
    private HomeRebuildBean bean;
    /**
     * topLayout and bottomLayout are bound only when the one-row layout is inflated (modes other
     * than 7 and 8), and leftLayout and rightLayout only for modes 7 and 8; a pair not bound by
     * the current build keeps whatever an earlier build left in it.
     */
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    /**
     * When true, 10dp spacers go between cells, their total is taken out of the usable width, and
     * the click tracking value becomes 4 instead of 5.
     */
    private boolean hasGap = false;
    /**
     * Stored by setBean, but the click listener reads the createItemView parameter of the same
     * name, which shadows this field.
     */
    private int position;
    /**
     * These section values are read inside the click listener at click time, so a later setBean
     * changes what earlier-built cells report.
     */
    private String pageName;
    private String sectionName;
    private String sectionId;
    private String sectionType;

    /**
     * Both framework constructors leave bean null and build nothing; content appears only after
     * setBean.
     */
    public PictureAdverise(Context context) {
        super(context);
        this.context = context;
    }

    public PictureAdverise(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Builds at once, but pageName, sectionName, sectionId and sectionType stay null and position
     * stays 0 unless setBean is called later.
     */
    public PictureAdverise(Context context, HomeRebuildBean bean, boolean hasGap) {
        super(context);
        this.bean = bean;
        this.context = context;
        this.hasGap = hasGap;
        //背景颜色  为父布局颜色
        setBackgroundColor(Color.parseColor("#00000000"));
        // The null check comes before removeAllViews here, unlike setBean; a freshly created view
        // has no children to clear.
        if (bean == null)
            return;
        removeAllViews();
        buildLayout();
    }

    /**
     * Rebuilds from scratch on every call. removeAllViews drops the previous frame, so repeated
     * binds in a recycled list do not stack content, and a null bean leaves the view empty. The
     * section fields are stored before building because click tracking reads them later.
     */
    public void setBean(HomeRebuildBean bean, boolean hasGap, int position,String pageName,String sectionName, String sectionId, String sectionType) {
        this.bean = bean;
        this.hasGap = hasGap;
        this.position = position;
        this.pageName = pageName;
        this.sectionName = sectionName;
        this.sectionId = sectionId;
        this.sectionType = sectionType;
        //背景颜色  为父布局颜色
        setBackgroundColor(Color.parseColor("#00000000"));
        removeAllViews();
        if (bean == null)
            return;
        buildLayout();
    }

    private void buildLayout() {
        // LinearLayout.LayoutParams are set on this view itself, so it is laid out as a child of a
        // LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout localLayout = null;
        // Modes 7 and 8 use the two-column layout; every other mode, including unknown ones, gets
        // the top/bottom row layout.
        if (bean.displayMode == 7 || bean.displayMode == 8) {
            //2个
            localLayout = (LinearLayout) View.inflate(context, R.layout.home_widget_rubik_two, null);
            leftLayout = localLayout.findViewById(R.id.leftLayout);
            rightLayout = localLayout.findViewById(R.id.rightLayout);
        } else {
            //默认一行
            localLayout = (LinearLayout) View.inflate(context, R.layout.home_widget_rubik, null);
            topLayout = localLayout.findViewById(R.id.topLayout);
            bottomLayout = localLayout.findViewById(R.id.bottomLayout);
        }
        //背景颜色
        try {
            // Color.parseColor throws on a null or malformed string, for example "abc", and the
            // catch falls back to transparent.
            localLayout.setBackgroundColor(Color.parseColor(bean.bgColor));
        } catch (Throwable throwable) {
            localLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // pagePadding is turned from dp into a top margin that separates this component from
        // whatever sits above it.
        params.topMargin = DensityUtils.dp2px(bean.pagePadding);
        localLayout.setLayoutParams(params);
        // unitPadding is applied on both left and right; addContentItem subtracts the same amount
        // twice, so cells fill exactly the inner width.
        localLayout.setPadding(DensityUtils.dp2px(bean.unitPadding), DensityUtils.dp2px(bean.paddingTop), DensityUtils.dp2px(bean.unitPadding), DensityUtils.dp2px(bean.paddingBottom));
        // Has to run after inflation, because it touches the container fields that were just
        // bound.
        setVisibilityByMode();
        // With null content, the frame is still added with its padding and background, just
        // without cells.
        if (bean.content != null) {
            addContentItems();
        }
        // Attached only after all cells are in place, and each build adds exactly one frame
        // because the callers cleared the children first.
        addView(localLayout);
    }

    //根据 显示模式 显示布局
    private void setVisibilityByMode() {
        // Modes 1 to 6 show only the top row, 9 to 12 show both rows, and 7 and 8 show both
        // columns; any other value keeps the visibilities from the inflated XML.
        switch (bean.displayMode) {
            case 1:
                //100%
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(GONE);
                break;
            case 2:
                //50%
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(GONE);
                break;
            case 3:
                //33%
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(GONE);
                break;
            case 4:
                //25%
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(GONE);
                break;
            case 5:
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(GONE);
                break;
            case 6:
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(GONE);
                break;
            case 7:
                //50%
                leftLayout.setVisibility(VISIBLE);
                rightLayout.setVisibility(VISIBLE);
                break;
            case 8:
                //50%
                leftLayout.setVisibility(VISIBLE);
                rightLayout.setVisibility(VISIBLE);
                break;
            case 9:
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(VISIBLE);
                break;
            case 10:
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(VISIBLE);
                break;
            case 11:
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(VISIBLE);
                break;
            case 12:
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    private void addContentItems() {
        // Entries are added in list order with a 1-based index; the nested-layout lookups for
        // modes 5 and 6 depend on this order.
        for (int i = 0; i < bean.content.size(); i++) {
            HomeRebuildBean.Content content = bean.content.get(i);
            addContentItem(i + 1, content);
        }
    }

    private void addContentItem(int index, HomeRebuildBean.Content content) {
        int itemWidth = 0;
        int itemHeight = 0;
        int firstContentHeight = 0;
        // Worked example: a 1080px screen, unitPadding 12dp and density 3 give dp2px(24) = 72, so
        // width = 1008.
        int width = DisplayUtils.getScreenWidth() - DensityUtils.dp2px((bean.unitPadding * 2));
        View item;
        switch (bean.displayMode) {
            case 1:
                //100%
                if (index == 1) {
                    itemWidth = width;
                    itemHeight = itemWidth * content.h / content.w;
                    item = createItemView(content, itemWidth, itemHeight, true, index - 1);
                    topLayout.addView(item);
                }
                break;
            case 2:
                //50%
                if (index <= 2) {
                    itemWidth = hasGap ? width - DensityUtils.dp2px(10.0F) : width;
                    itemWidth = itemWidth / 2;
                    itemHeight = content.w != 0 ? itemWidth * content.h / content.w : 0;
                    firstContentHeight = bean.content.size() > 0 ? (itemWidth * bean.content.get(0).h / bean.content.get(0).w) : itemHeight;
                    // A spacer goes only before the second cell, so there is one gap between two
                    // cells.
                    if (index == 2 && hasGap) {
                        topLayout.addView(createSpacer(DensityUtils.dp2px(10.0F), firstContentHeight));
                    }
                    item = createItemView(content, itemWidth, firstContentHeight, false, index - 1);
                    topLayout.addView(item);
                }
                break;
            case 3:
                //33%
                if (index <= 3) {
                    itemWidth = hasGap ? width - DensityUtils.dp2px(20.0F) : width;
                    itemWidth = itemWidth / 3;
                    itemHeight = content.w != 0 ? itemWidth * content.h / content.w : 0;
                    firstContentHeight = bean.content.size() > 0 ? (itemWidth * bean.content.get(0).h / bean.content.get(0).w) : itemHeight;
                    if (index >= 2 && hasGap) {
                        topLayout.addView(createSpacer(DensityUtils.dp2px(10.0F), firstContentHeight));
                    }
                    item = createItemView(content, itemWidth, firstContentHeight, false, index - 1);
                    topLayout.addView(item);
                }
                break;
            case 4:
                //25%
                if (index <= 4) {
                    itemWidth = hasGap ? width - DensityUtils.dp2px(30.0F) : width;
                    itemWidth = itemWidth / 4;
                    itemHeight = content.w != 0 ? itemWidth * content.h / content.w : 0;
                    firstContentHeight = bean.content.size() > 0 ? (itemWidth * bean.content.get(0).h / bean.content.get(0).w) : itemHeight;
                    if (index >= 2 && hasGap) {
                        topLayout.addView(createSpacer(DensityUtils.dp2px(10.0F), firstContentHeight));
                    }
                    item = createItemView(content, itemWidth, firstContentHeight, false, index - 1);
                    topLayout.addView(item);
                }
                break;
            // Mode 5 puts the first two quarter-width cells into a nested horizontal LinearLayout,
            // then a half-width third cell beside it: 1008 gives 252, 252 and 504 without gaps.
            case 5:
                if (index <= 3) {
                    if (hasGap) {
                        // Two gaps are subtracted: one inside the nested layout and one between it
                        // and the third cell.
                        width = width - DensityUtils.dp2px(20.0F);
                    }
                    itemWidth = width / 4;
                    itemHeight = content.w != 0 ? itemWidth * content.h / content.w : 0;
                    firstContentHeight = bean.content.size() > 0 ? (itemWidth * bean.content.get(0).h / bean.content.get(0).w) : itemHeight;
                    int s = index <= 2 ? itemWidth : (width / 2);
                    item = createItemView(content, s, firstContentHeight, false, index - 1);
                    if (index == 1) {
                        LinearLayout layout = new LinearLayout(context);
                        layout.addView(item);
                        topLayout.addView(layout);
                    } else if (index == 2) {
                        // The second cell joins the nested layout created for index 1 at child 0;
                        // if that child is missing or of another type, the cell is dropped.
                        if (topLayout.getChildCount() > 0) {
                            View firstItem = topLayout.getChildAt(0);
                            if (firstItem instanceof LinearLayout) {
                                LinearLayout layout = (LinearLayout) firstItem;
                                if (hasGap) {
                                    layout.addView(createSpacer(DensityUtils.dp2px(10.0F), firstContentHeight));
                                }
                                layout.addView(item);
                            }
                        }
                    } else {
                        if (hasGap) {
                            topLayout.addView(createSpacer(DensityUtils.dp2px(10.0F), firstContentHeight));
                        }
                        topLayout.addView(item);
                    }
                }
                break;
            // Mode 6 mirrors mode 5: a half-width first cell, then a nested layout holding two
            // quarter-width cells (504, then 252 and 252 at width 1008 without gaps).
            case 6:
                if (index <= 3) {
                    if (hasGap) {
                        width = width - DensityUtils.dp2px(20.0F);
                    }
                    itemWidth = width / 2;
                    itemHeight = content.w != 0 ? itemWidth * content.h / content.w : 0;
                    firstContentHeight = bean.content.size() > 0 ? (itemWidth * bean.content.get(0).h / bean.content.get(0).w) : itemHeight;
                    int s = index == 1 ? itemWidth : (width / 4);
                    item = createItemView(content, s, firstContentHeight, false, index - 1);
                    if (index == 1) {
                        topLayout.addView(item);
                    } else if (index == 2) {
                        if (hasGap) {
                            topLayout.addView(createSpacer(DensityUtils.dp2px(10.0F), firstContentHeight));
                        }
                        LinearLayout layout = new LinearLayout(context);
                        layout.addView(item);
                        topLayout.addView(layout);
                    } else {
                        // The nested layout is child 2 when a spacer sits before it, otherwise
                        // child 1; this local shadows the position field.
                        int position = hasGap ? 2 : 1;
                        if (topLayout.getChildCount() > position) {
                            View firstItem = topLayout.getChildAt(position);
                            if (firstItem instanceof LinearLayout) {
                                LinearLayout layout = (LinearLayout) firstItem;
                                if (hasGap) {
                                    layout.addView(createSpacer(DensityUtils.dp2px(10.0F), firstContentHeight));
                                }
                                layout.addView(item);
                            }
                        }
                    }
                }
                break;
            case 7:
                //50%
                if (index <= 3) {
                    itemWidth = width / 2;
                    itemHeight = content.w != 0 ? itemWidth * content.h / content.w : 0;
                    if (bean.content.size() > 0)
                        itemHeight = itemWidth * bean.content.get(0).h / bean.content.get(0).w;
                    item = createItemView(content, itemWidth, index == 1 ? itemHeight : (itemHeight / 2), false, index - 1);
                    if (index == 1) {
                        leftLayout.addView(item);
                    } else {
                        rightLayout.addView(item);
                    }
                }
                break;
            case 8:
                //50%
                if (index <= 3) {
                    itemWidth = width / 2;
                    itemHeight = content.w != 0 ? itemWidth * content.h / content.w : 0;
                    if (bean.content.size() > 2)
                        itemHeight = itemWidth * bean.content.get(2).h / bean.content.get(2).w;
                    item = createItemView(content, itemWidth, index == 3 ? itemHeight : (itemHeight / 2), false, index - 1);
                    if (index < 3) {
                        leftLayout.addView(item);
                    } else {
                        rightLayout.addView(item);
                    }
                }
                break;
            case 9:
                // Mode 9: a full-width banner in the top row, then two half-width cells below that
                // take their height from the second entry.
                if (index <= 3) {
                    if (index == 1) {
                        itemWidth = width;
                        itemHeight = itemWidth * content.h / content.w;
                        item = createItemView(content, itemWidth, itemHeight, true, index - 1);
                        topLayout.addView(item);
                    } else {
                        itemWidth = width / 2;
                        itemHeight = content.w != 0 ? itemWidth * content.h / content.w : 0;
                        if (bean.content.size() > 1)
                            itemHeight = itemWidth * bean.content.get(1).h / bean.content.get(1).w;
                        item = createItemView(content, itemWidth, itemHeight, false, index - 1);
                        bottomLayout.addView(item);
                    }
                }
                break;
            case 10:
                // Mode 10 is a 2x2 grid of half-width cells; all four take the first entry's
                // height, with entries 1 and 2 on top and 3 and 4 below.
                if (index <= 4) {
                    itemWidth = width / 2;
                    itemHeight = content.w != 0 ? itemWidth * content.h / content.w : 0;
                    if (bean.content.size() > 0)
                        itemHeight = itemWidth * bean.content.get(0).h / bean.content.get(0).w;
                    item = createItemView(content, itemWidth, itemHeight, false, index - 1);
                    if (index == 1 || index == 2) {
                        topLayout.addView(item);
                    } else {
                        bottomLayout.addView(item);
                    }
                }
                break;
            case 11:
                //33%
                if (index <= 4) {
                    if (index == 1) {
                        itemWidth = width;
                        itemHeight = itemWidth * content.h / content.w;
                        item = createItemView(content, itemWidth, itemHeight, true, index - 1);
                        topLayout.addView(item);
                    } else {
                        itemWidth = width / 3;
                        itemHeight = content.w != 0 ? itemWidth * content.h / content.w : 0;
                        if (bean.content.size() > 1)
                            itemHeight = itemWidth * bean.content.get(1).h / bean.content.get(1).w;
                        item = createItemView(content, itemWidth, itemHeight, false, index - 1);
                        bottomLayout.addView(item);
                    }
                }
                break;
            case 12:
                // Mode 12: a full-width banner, then four quarter-width cells sized from the
                // second entry.
                if (index <= 5) {
                    if (index == 1) {
                        itemWidth = width;
                        itemHeight = itemWidth * content.h / content.w;
                        item = createItemView(content, itemWidth, itemHeight, true, index - 1);
                        topLayout.addView(item);
                    } else {
                        itemWidth = width / 4;
                        itemHeight = content.w != 0 ? itemWidth * content.h / content.w : 0;
                        if (bean.content.size() > 1)
                            itemHeight = itemWidth * bean.content.get(1).h / bean.content.get(1).w;
                        item = createItemView(content, itemWidth, itemHeight, false, index - 1);
                        bottomLayout.addView(item);
                    }
                }
                break;
            default:
                break;
        }
    }

    private View createItemView(HomeRebuildBean.Content content, int width, int height, boolean isLive, final int position) {
        String imgUrl = content.image;
        // The cell gets the computed size plus weight 1, so a parent LinearLayout spreads any
        // leftover pixels from integer division across the cells.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height, 1f);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(linearParams);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        GifImageView image = new GifImageView(context);
        // The image fills the cell and is centre-cropped, so an image whose ratio differs from the
        // cell is trimmed, not stretched.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(layoutParams);
        // isLive only picks the placeholder shown while loading; it is true only for full-width
        // cells.
        if (isLive) {
            ImageLoadUtils.loadImage(image, imgUrl, R.mipmap.place_live_list);
        } else {
            ImageLoadUtils.loadImage(image, imgUrl, R.mipmap.place_holder_comment);
        }
        layout.addView(image);
        //点击事件
        layout.setOnClickListener(new OnClickListener() {
            //防重复点击
            @Override
            public void onClick(View v) {
                //点击埋点
                HomePageTrackUtils.trackHomePageClick(bean.id, position, bean.displayMode, sectionName, pageName, hasGap ? 4 : 5, sectionId, sectionType, bean.componentName);
                if (!TextUtils.isEmpty(content.linkValue)) {
                    //防止按钮重复点击
                    if (ThrottleUtils.isRecentCall()) {
                        ToastUtils.cancel(CoreApplication.getInstance(), context.getString(R.string.operation_too_fast_string), true);
                        return;
                    }
                    String linkField = content.linkValue;
                    // The link type, value and header title come from the tapped entry, with the
                    // page name and a fixed source label passed along.
                    ClickActionUtils.handleClickActionCurrent(content.linkType, linkField,
                            content.linkHeadTitle, pageName, "\u9b54\u65b9");
                }
            }
        });
        return layout;
    }

    /**
     * The spacer is transparent and takes the row's shared first-entry height so it does not
     * shorten the row.
     */
    private View createSpacer(int width, int height) {
        View spacer = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        spacer.setBackgroundColor(Color.parseColor("#00000000"));
        spacer.setLayoutParams(params);
        return spacer;
    }
}
