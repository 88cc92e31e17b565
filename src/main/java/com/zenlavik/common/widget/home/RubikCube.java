/*
 * Builds a home-page block of image tiles from a HomeRebuildBean, laid out by its displayMode
 * value. The three-argument constructor or setBean stores the bean, clears old children and calls
 * buildLayout. buildLayout inflates either a left/right column layout (modes 7 and 8) or a
 * top/bottom row layout (all other values) and keeps the inner containers in fields. It then
 * styles the container, sets which rows or columns show, and passes each content entry with a
 * 1-based index to addContentItem, which sizes the tile and places it for that mode. Each tile
 * sends a tracking event when tapped and opens its link.
 */
package com.zenlavik.common.widget.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.RoundGifImageView;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifImageView;

@SuppressLint("ViewConstructor")
public class RubikCube extends RelativeLayout {

    /**
     * Layout source for the current build; every sizing rule reads displayMode, content and the
     * padding values from it.
     */
    private HomeRebuildBean bean;
    /**
     * Only the pair that matches the last built mode is set: top and bottom for rows, left and
     * right for columns. Methods that touch these fields rely on displayMode being unchanged since
     * the inflation in buildLayout.
     */
    private LinearLayout topLayout, bottomLayout, leftLayout, rightLayout;
    private Context context;

    //隔得条间距
    private boolean hasGap = false;

    /**
     * Builds at once when bean is non-null. On this path the tracking fields below are never set,
     * so tap events carry 0 and null for them.
     */
    public RubikCube(Context context, HomeRebuildBean bean, boolean hasGap) {
        super(context);
        this.bean = bean;
        this.context = context;
        this.hasGap = hasGap;
        // The view itself is transparent, so only the inflated container's bgColor shows.
        setBackgroundColor(Color.parseColor("#00000000"));
        if (null != bean) {
            removeAllViews();
            buildLayout();
        }
    }

    /**
     * Does not build anything; a later setBean call is needed before tiles appear.
     */
    public RubikCube(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RubikCube(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 设置bean
     */
    public void setBean(HomeRebuildBean bean, boolean hasGap, int moduleIndex, String sourceTitle, String sourcePage, String sourceModuleId, String sourceExtra) {
        // Tracking values are stored before the build because the click listeners created during
        // it read these fields when a tap happens.
        this.bean = bean;
        this.hasGap = hasGap;
        this.moduleIndex = moduleIndex;
        this.sourceTitle = sourceTitle;
        this.sourcePage = sourcePage;
        this.sourceModuleId = sourceModuleId;
        this.sourceExtra = sourceExtra;

        setBackgroundColor(Color.parseColor("#00000000"));
        if (null != bean) {
            // Clearing first makes repeated calls replace the previous block instead of stacking a
            // second one. A null bean keeps the old views and skips the rebuild.
            removeAllViews();
            buildLayout();
        }
    }

    /**
     * Tracking context passed to every click event from tiles and banner slides; only setBean
     * assigns these.
     */
    private int moduleIndex;
    private String sourceTitle;
    private String sourcePage;
    private String sourceModuleId;
    private String sourceExtra;

    private void buildLayout() {
        // Full width, with height taken from the content.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout selectedContainer;
        // Modes 7 and 8 are the only column modes. Every other value, including unknown ones, gets
        // the row layout, so topLayout and bottomLayout are non-null there.
        if (bean.displayMode == 7 || bean.displayMode == 8) {
            selectedContainer = (LinearLayout) View.inflate(context, R.layout.home_widget_rubik_two, null);
            leftLayout = selectedContainer.findViewById(R.id.leftLayout);
            rightLayout = selectedContainer.findViewById(R.id.rightLayout);
        } else {
            selectedContainer = (LinearLayout) View.inflate(context, R.layout.home_widget_rubik, null);
            topLayout = selectedContainer.findViewById(R.id.topLayout);
            bottomLayout = selectedContainer.findViewById(R.id.bottomLayout);
        }
        // 设置背景颜色
        try {
            // Any exception from parsing bgColor, such as a missing or malformed value, falls back
            // to a fully transparent background instead of breaking the build.
            selectedContainer.setBackgroundColor(Color.parseColor(bean.bgColor));
        } catch (Throwable e) {
            selectedContainer.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // 设置容器布局参数
        LayoutParams containerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        // pagePadding becomes the gap above this block. unitPadding becomes the left and right
        // padding, which addContentItem subtracts again from the screen width.
        containerParams.topMargin = DensityUtils.dip2px(bean.pagePadding);
        selectedContainer.setLayoutParams(containerParams);
        // 设置内边距
        selectedContainer.setPadding(DensityUtils.dip2px(bean.unitPadding), DensityUtils.dip2px(bean.paddingTop), DensityUtils.dip2px(bean.unitPadding), DensityUtils.dip2px(bean.paddingBottom));
        // Must run after the inflation above, since it touches the fields just set from that
        // layout.
        updateVisibility();

        // 添加内容项
        if (bean.content != null) {
            // A null content list still adds the styled, empty container.
            addContentItems();
        }
        // The container is attached only after all tiles are in it.
        addView(selectedContainer);
    }

    private void updateVisibility() {
        // Modes 1 to 6 show a single row, 7 and 8 show both columns, and 9 to 12 show both rows.
        // Any other value leaves the visibility the layout XML gives.
        switch (bean.displayMode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(GONE);
                break;
            case 7:
            case 8:
                leftLayout.setVisibility(VISIBLE);
                rightLayout.setVisibility(VISIBLE);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                topLayout.setVisibility(VISIBLE);
                bottomLayout.setVisibility(VISIBLE);
                break;

        }
    }

    /**
     * 根据显示模式动态添加内容项
     */
    private void addContentItems() {
        // The index starts at 1 so the switch in addContentItem can compare it with the tile
        // counts per mode. Entries past a mode's count are passed along but add nothing.
        int index = 0;

        for (HomeRebuildBean.Content content : bean.content) {
            index++;
            addContentItem(index, content);
        }
    }

    private void addContentItem(int index, HomeRebuildBean.Content content) {
        // Recomputed for each tile. Example: a 1080 px screen with unitPadding 12 at density 3
        // gives 1080 - 72 = 1008 px.
        int availableWidth = DisplayUtils.getScreenWidth() - DensityUtils.dip2px(bean.unitPadding * 2); // 减去左右内边距

        // 根据显示模式决定布局
        switch (bean.displayMode) {
            case 1: // 显示1个
                if (index == 1) {
                    // Mode 1 uses only the first entry at full width, keeping its own aspect
                    // ratio. Example: 1008 px wide and a 750 x 300 entry gives 1008 * 300 / 750 =
                    // 403 px high.
                    int imageHeight = availableWidth * content.h / content.w;
                    View itemView = createItemView(content, availableWidth, imageHeight, true, index - 1);
                    topLayout.addView(itemView);
                }
                break;
            case 2: // 显示2个
                if (index <= 2) {
                    // With gaps, one 10 dp spacer sits between the two tiles, so its width is
                    // taken off before halving.
                    int width = hasGap ? ((availableWidth - DensityUtils.dip2px(10.0F)) / 2) : (availableWidth / 2);
                    int imageHeight = content.w != 0 ? width * content.h / content.w : 0;
                    // When the list is non-empty, the height always follows the first entry's
                    // ratio. Both tiles therefore share one height even if their own sizes differ.
                    imageHeight = bean.content.size() > 0 ? width * bean.content.get(0).h / bean.content.get(0).w : imageHeight;

                    if (index == 2) {
                        // The spacer goes in before the second tile, so it ends up between the
                        // two.
                        if (hasGap)
                            topLayout.addView(createSpacerView(DensityUtils.dip2px(10.0F), imageHeight));
                    }
                    View itemView = createItemView(content, width, imageHeight, false, index - 1);
                    topLayout.addView(itemView);
                }
                break;

            case 3: // 显示3个
                if (index <= 3) {
                    // Three tiles need two 10 dp spacers. Example: (1008 - 60) / 3 = 316 px wide,
                    // and a first entry of 300 x 200 gives 316 * 200 / 300 = 210 px high.
                    int width = hasGap ? ((availableWidth - DensityUtils.dip2px(20.0F)) / 3) : (availableWidth / 3);
                    int imageHeight = content.w != 0 ? width * content.h / content.w : 0;
                    imageHeight = bean.content.size() > 0 ? width * bean.content.get(0).h / bean.content.get(0).w : imageHeight;

                    // A spacer goes before every tile except the first, so n tiles get the n - 1
                    // gaps subtracted above.
                    if (index >= 2 && hasGap) {
                        topLayout.addView(createSpacerView(DensityUtils.dip2px(10.0F), imageHeight));
                    }
                    View itemView = createItemView(content, width, imageHeight, false, index - 1);
                    topLayout.addView(itemView);
                }
                break;
            case 4: // 显示4个
                if (index <= 4) {
                    // Four tiles leave three 10 dp spacers, which is the 30 dp taken off.
                    int width = hasGap ? ((availableWidth - DensityUtils.dip2px(30.0F)) / 4) : (availableWidth / 4);
                    int imageHeight = content.w != 0 ? width * content.h / content.w : 0;
                    imageHeight = bean.content.size() > 0 ? width * bean.content.get(0).h / bean.content.get(0).w : imageHeight;

                    if (index >= 2 && hasGap) {
                        topLayout.addView(createSpacerView(DensityUtils.dip2px(10.0F), imageHeight));
                    }
                    View itemView = createItemView(content, width, imageHeight, false, index - 1);
                    topLayout.addView(itemView);
                }
                break;
            case 5: // 显示3个（左边两个小图，右边一个大图）
                if (index <= 3) {
                    // Two spacers (20 dp) are reserved: one inside the nested row and one before
                    // the wide tile. Small tiles get a quarter of the rest and the wide tile gets
                    // half.
                    int width1 = hasGap ? ((availableWidth - DensityUtils.dip2px(20.0F)) / 4) : (availableWidth / 4);
                    int width2StartWidth = hasGap ? ((availableWidth - DensityUtils.dip2px(20.0F)) / 2) : (availableWidth / 2);
                    int imageHeight = content.w != 0 ? width1 * content.h / content.w : 0;
                    // Height comes from the small-tile width and the first entry's ratio. The wide
                    // third tile is therefore as tall as the small ones but twice as wide.
                    imageHeight = bean.content.size() > 0 ? width1 * bean.content.get(0).h / bean.content.get(0).w : imageHeight;
                    int maxWidth = index <= 2 ? width1 : width2StartWidth; // 前两个为小图，第三个为大图
                    View itemView = createItemView(content, maxWidth, imageHeight, false, index - 1);
                    if (index == 1) {
                        // This local rightLayout is a new nested row that holds the two small
                        // tiles, not the field. It becomes child 0 of topLayout.
                        LinearLayout rightLayout = new LinearLayout(context);
                        rightLayout.addView(itemView);
                        topLayout.addView(rightLayout);
                    } else if (index == 2) {
                        // The second tile joins the nested row made by the first. If that row is
                        // not at child 0, the tile is dropped.
                        if (topLayout.getChildCount() > 0) {
                            if (topLayout.getChildAt(0) instanceof LinearLayout) {
                                LinearLayout rightLayout = (LinearLayout) topLayout.getChildAt(0);
                                if (hasGap) {
                                    rightLayout.addView(createSpacerView(DensityUtils.dip2px(10.0F), imageHeight));
                                }
                                rightLayout.addView(itemView);
                            }
                        }
                    } else {
                        if (hasGap) {
                            topLayout.addView(createSpacerView(DensityUtils.dip2px(10.0F), imageHeight));
                        }
                        topLayout.addView(itemView);
                    }
                }
                break;
            case 6: // 显示3个（左边一个大图，右边两个小图）
                if (index <= 3) {
                    int width1 = hasGap ? ((availableWidth - DensityUtils.dip2px(20.0F)) / 2) : (availableWidth / 2);
                    int width2StartWidth = hasGap ? ((availableWidth - DensityUtils.dip2px(20.0F)) / 4) : (availableWidth / 4);
                    // Here the first tile is the wide one. The shared height is taken from the
                    // half width and the first entry's ratio, so the two small tiles match its
                    // height.
                    int imageHeight = content.w != 0 ? width1 * content.h / content.w : 0;
                    imageHeight = bean.content.size() > 0 ? width1 * bean.content.get(0).h / bean.content.get(0).w : imageHeight;
                    int maxWidth = index == 1 ? width1 : width2StartWidth; // 第一个为大图，其余为小图
                    View itemView = createItemView(content, maxWidth, imageHeight, false, index - 1);
                    if (index == 1) {
                        topLayout.addView(itemView);
                    } else if (index == 2) {
                        if (hasGap)
                            topLayout.addView(createSpacerView(DensityUtils.dip2px(10.0F), imageHeight));
                        LinearLayout rightLayout = new LinearLayout(context);
                        rightLayout.addView(itemView);
                        topLayout.addView(rightLayout);
                    } else {
                        // With gaps, topLayout holds [wide tile, spacer, nested row], so the row
                        // is child 2. Without gaps it is child 1.
                        int childIndex = hasGap ? 2 : 1;
                        if (topLayout.getChildCount() > childIndex) {
                            if (topLayout.getChildAt(childIndex) instanceof LinearLayout) {
                                LinearLayout rightLayout = (LinearLayout) topLayout.getChildAt(childIndex);
                                if (hasGap) {
                                    rightLayout.addView(createSpacerView(DensityUtils.dip2px(10.0F), imageHeight));
                                }
                                rightLayout.addView(itemView);
                            }
                        }

                    }
                }
                break;
            case 7: // 显示3个（左边一个，右边两个）
                if (index <= 3) {
                    // Column modes use no gap spacing; each column is half the available width.
                    int width2StartWidth = availableWidth / 2;
                    int imageHeight = content.w != 0 ? width2StartWidth * content.h / content.w : 0;
                    // The first entry's ratio sets the left tile's height. Each right tile gets
                    // half of it. Example: 504 px wide and a 300 x 400 entry gives 672 px on the
                    // left and 336 px per right tile.
                    imageHeight = bean.content.size() > 0 ? width2StartWidth * bean.content.get(0).h / bean.content.get(0).w : imageHeight;
                    int maxHeight = index == 1 ? imageHeight : imageHeight / 2; // 右边两个各占一半高度
                    int maxWidth = width2StartWidth;
                    View itemView = createItemView(content, maxWidth, maxHeight, false, index - 1);
                    if (index == 1) {
                        // When rotationList has slides, a banner of the same size replaces the
                        // first entry's image. The first entry then only supplies the height.
                        if (null == bean.rotationList || bean.rotationList.isEmpty()) {
                            leftLayout.addView(itemView);
                        } else {
                            View itemView2 = createBannerView(bean.rotationList, maxWidth, (index == 1 ? imageHeight : imageHeight / 2), false, index - 1);
                            leftLayout.addView(itemView2);
                        }
                    } else {
                        // Entries 2 and 3 stack in the right column field.
                        rightLayout.addView(itemView);
                    }
                }
                break;
            case 8: // 显示3个（左边两个，右边一个）
                if (index <= 3) {
                    int width2StartWidth = availableWidth / 2;
                    int imageHeight = content.w != 0 ? width2StartWidth * content.h / content.w : 0;
                    // The height is set by the third entry, which fills the right column. It is
                    // used only when at least three entries exist.
                    if (bean.content.size() > 2) {
                        imageHeight = width2StartWidth * bean.content.get(2).h / bean.content.get(2).w;
                    }
                    int maxHeight = index == 3 ? imageHeight : imageHeight / 2; // 左边两个各占一半高度
                    int maxWidth = width2StartWidth;
                    View itemView = createItemView(content, maxWidth, maxHeight, false, index - 1);
                    if (index < 3) {
                        leftLayout.addView(itemView);
                    } else {
                        rightLayout.addView(itemView);
                    }
                }
                break;
            case 9: // 显示3个（上面一个，下面两个）
                if (index <= 3) {
                    if (index == 1) {
                        // The top tile spans the full width with its own ratio and uses the live
                        // placeholder image.
                        int imageHeight = availableWidth * content.h / content.w;
                        View itemView = createItemView(content, availableWidth, imageHeight, true, index - 1);
                        topLayout.addView(itemView);
                    } else {
                        int width = availableWidth / 2;
                        int imageHeight = content.w != 0 ? width * content.h / content.w : 0;
                        // The bottom tiles share a height derived from the second entry's ratio at
                        // half width.
                        imageHeight = (bean.content.size() > 1 ? width * bean.content.get(1).h / bean.content.get(1).w : imageHeight);
                        View itemView = createItemView(content, width, imageHeight, false, index - 1);
                        bottomLayout.addView(itemView);
                    }
                }
                break;
            case 10: // 显示4个（上面两个，下面两个）
                if (index <= 4) {
                    // Four equal half-width tiles, two per row, all sized from the first entry's
                    // ratio.
                    int width = availableWidth / 2;
                    int imageHeight = content.w != 0 ? width * content.h / content.w : 0;
                    imageHeight = bean.content.size() > 0 ? width * bean.content.get(0).h / bean.content.get(0).w : imageHeight;
                    View itemView = createItemView(content, width, imageHeight, false, index - 1);
                    if (index == 1 || index == 2) {
                        topLayout.addView(itemView);
                    } else {
                        bottomLayout.addView(itemView);
                    }
                }
                break;
            case 11: // 显示4个（上面一个，下面三个）
                if (index <= 4) {
                    if (index == 1) {
                        int imageHeight = availableWidth * content.h / content.w;
                        View itemView = createItemView(content, availableWidth, imageHeight, true, index - 1);
                        topLayout.addView(itemView);
                    } else {
                        // The three bottom tiles each take a third of the width; the second
                        // entry's ratio sets their height.
                        int width = availableWidth / 3;
                        int imageHeight = content.w != 0 ? width * content.h / content.w : 0;
                        imageHeight = (bean.content.size() > 1 ? width * bean.content.get(1).h / bean.content.get(1).w : imageHeight);
                        View itemView = createItemView(content, width, imageHeight, false, index - 1);
                        bottomLayout.addView(itemView);
                    }
                }
                break;
            case 12: // 显示5个（上面一个，下面四个）
                if (index <= 5) {
                    if (index == 1) {
                        int imageHeight = availableWidth * content.h / content.w;
                        View itemView = createItemView(content, availableWidth, imageHeight, true, index - 1);
                        topLayout.addView(itemView);
                    } else {
                        // The four bottom tiles each take a quarter of the width. Example: 1008 /
                        // 4 = 252 px.
                        int width = availableWidth / 4;
                        int imageHeight = content.w != 0 ? width * content.h / content.w : 0;
                        imageHeight = (bean.content.size() > 1 ? width * bean.content.get(1).h / bean.content.get(1).w : imageHeight);
                        View itemView = createItemView(content, width, imageHeight, false, index - 1);
                        bottomLayout.addView(itemView);
                    }
                }
                break;
        }
    }


    /**
     * 创建内容项视图
     *
     * @param content 内容
     * @param width   宽度
     * @param height  高度
     * @return 内容项视图
     */
    private View createItemView(HomeRebuildBean.Content content, int width, int height, boolean isLive, int position) {
        String imageUrl = content.image;
        // The fixed width and height come from addContentItem. Weight 1 lets a LinearLayout parent
        // share any width left over among its tiles.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                width,
                height,
                1.0f
        );
        RelativeLayout itemLayout = new RelativeLayout(context);
        itemLayout.setLayoutParams(itemParams);
        // 创建图片布局参数
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );

        // 创建图片视图
        GifImageView imageView = new GifImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(imageParams);
        // 使用ImageLoadUtils加载图片
        if (isLive) {
            // isLive only chooses which placeholder shows while the image loads.
            ImageLoadUtils.loadImage(imageView, imageUrl, R.mipmap.place_live_list);
        } else {
            ImageLoadUtils.loadImage(imageView, imageUrl, R.mipmap.place_holder_comment);
        }
        itemLayout.addView(imageView);

        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tracking runs on every tap, before the link check, with the 0-based tile
                // position. The value 4 or 5 depends on hasGap.
                HomePageTrackUtils.trackHomePageClick(bean.id, position, bean.displayMode, sourcePage, sourceTitle, hasGap ? 4 : 5, sourceModuleId, sourceExtra, bean.componentName);
                if (!TextUtils.isEmpty(content.linkValue)) {
                    // A tap that comes too soon after the last one still reports the view click to
                    // analytics but does not navigate.
                    if (ThrottleUtils.isRecentCall()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    String linkUrl = content.linkValue;
                    // Navigation uses the entry's link type, value and head title, plus
                    // sourceTitle.
                    ClickActionUtils.handleClickActionCurrent(content.linkType, linkUrl, content.linkHeadTitle, sourceTitle, "\u9b54\u65b9");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return itemLayout;
    }

    /**
     * 创建轮播图视图
     *
     * @param list    图片数据
     * @param width   宽度
     * @param height  高度
     * @param isLive  是否使用直播占位图（未使用）
     * @param index   位置（未使用）
     * @return 轮播图视图
     */
    private View createBannerView(List<HomeRebuildBean.Content> list, int width, int height, boolean isLive, int index) {

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                width,
                height,
                1.0f
        );

        RelativeLayout itemLayout = new RelativeLayout(context);
        itemLayout.setLayoutParams(itemParams);

        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // The banner fills the tile via MATCH_PARENT. Its adapter and delegate must be set before
        // setBannerData hands it the list.
        BGABanner mBGABanner = (BGABanner) View.inflate(context, R.layout.view_banner, null);
        mBGABanner.setLayoutParams(imageParams);
        // 初始化轮播图
        initBanner(mBGABanner);
        // 设置数据源
        setBannerData(mBGABanner, list);

        // With interactionType 0, slides advance every 3.5 s with a 1 s transition. Any other
        // value keeps autoplay on but with a maximum interval, so slides change only by swiping. A
        // list of zero or one slide never autoplays.
        if (bean.interactionType == 0) {
            if (list != null && list.size() <= 1) {
                mBGABanner.setAutoPlayAble(false);
            } else {
                mBGABanner.setAutoPlayAble(true);
                mBGABanner.setAutoPlayInterval(3500);
                mBGABanner.setPageChangeDuration(1000);
            }
        } else {
            if (list != null && list.size() <= 1) {
                mBGABanner.setAutoPlayAble(false);
            } else {
                // 设置为无限大，相当于不自动轮播
                mBGABanner.setAutoPlayAble(true);
                mBGABanner.setAutoPlayInterval(Integer.MAX_VALUE);
                mBGABanner.setPageChangeDuration(Integer.MAX_VALUE);
            }
        }

        itemLayout.addView(mBGABanner);
        return itemLayout;
    }

    private void initBanner(BGABanner mBGABanner) {
        mBGABanner.setEnterSkipViewId(0, 0);
        // 设置适配器
        mBGABanner.setAdapter(new BGABanner.Adapter<RoundGifImageView, HomeRebuildBean.Content>() {
            @Override
            public void fillBannerItem(BGABanner banner, RoundGifImageView view, HomeRebuildBean.Content model, int position) {
                // Slides with an empty image URL are left without a loaded image.
                if (StringUtils.isNotEmpty(model.image)) {
                    ImageLoadUtils.loadImage(view, model.image);
                }
            }

        });
        mBGABanner.setDelegate(new BGABanner.Delegate<GifImageView, HomeRebuildBean.Content>() {
            @Override
            public void onBannerItemClick(BGABanner banner, GifImageView itemView, HomeRebuildBean.Content model, int position) {
                // Slide taps report position 0 for the tile and pass the slide position in the
                // following argument, through the ten-argument tracking call.
                HomePageTrackUtils.trackHomePageClick(bean.id, 0, bean.displayMode, sourcePage, sourceTitle, hasGap ? 4 : 5, position, sourceExtra, bean.componentName, -1);
                if (!TextUtils.isEmpty(model.linkValue)) {
                    // Rapid repeat taps skip navigation. Unlike tiles, no view-click tracking call
                    // is made here.
                    if (ThrottleUtils.isRecentCall()) return;
                    if (model == null) return;
                    LogUtils2.logError("onBannerItemClick: " + model.linkValue);
                    String linkUrl = model.linkValue;
                    ClickActionUtils.handleClickActionCurrent(model.linkType, linkUrl, model.linkHeadTitle, sourceTitle, "\u9b54\u65b9");
                }
            }
        });
    }

    private void setBannerData(BGABanner mBGABanner, List<HomeRebuildBean.Content> list) {
        // An empty or null list hides the banner, leaving its tile blank at the given size.
        if (list == null || list.isEmpty()) {
            mBGABanner.setVisibility(View.GONE);
        } else {
            // 首项宽高有效时才设置数据
            HomeRebuildBean.Content first = list.get(0);
            // If the first slide has a zero width or height, no data is set. The banner stays
            // visible but has no pages.
            if (first != null && first.w != 0 && first.h != 0) {
                LogUtils2.logDebug("onResourceReadys: mBGABanner width " + first.w + ", height " + first.h);
                mBGABanner.setData(R.layout.rubike_banner_layout, list, null);
            }
        }
    }

    /**
     * 创建间距视图
     *
     * @param width  宽度
     * @param height 高度
     * @return 间距视图
     */
    private View createSpacerView(int width, int height) {
        // A fixed-size transparent block. Its height equals the tiles' height so it does not
        // stretch the row.
        View spacerView = new View(context);
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
                width,
                height
        );
        spacerView.setBackgroundColor(Color.parseColor("#00000000"));
        spacerView.setLayoutParams(spacerParams);
        return spacerView;
    }

}
