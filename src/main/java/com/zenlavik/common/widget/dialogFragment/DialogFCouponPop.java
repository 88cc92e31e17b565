/*
 * Shows a centered coupon popup, screen width minus 50dp wide and as tall as its content. The data
 * comes from setPopData, which must be called before the view is created. initViews sets up the
 * list and click handlers, then bindPopContent colours the list background and downloads the
 * background and button images to size them by aspect ratio. It also sizes the list to about three
 * rows and fills the adapter. The content stays invisible until the background image arrives.
 * Shade or close taps dismiss; the button image dismisses and reports onButtonClick.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.gyf.barlibrary.ImmersionBar;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.CouponCommonBean;
import com.zenlavik.common.model.bean.GetCouponPackageBean;
import com.zenlavik.common.provider.CouponPopProvider;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.ShapeDrawableFactory;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class DialogFCouponPop extends DialogFragment {

    private RelativeLayout contentLayout;
    private View shadeView;
    private FrameLayout closeLayout;
    private LinearLayout bgContentLayout;
    private RelativeLayout bgImageLayout;
    private RoundGifImageView bgImage;

    private RelativeLayout listRootLayout;
    private BKRecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    private CustomerLinearLayoutManager layoutManager;

    private RoundGifImageView buttonImage;
    /**
     * Used both for the window width and for the background image width, so the image spans the
     * window.
     */
    private final int horizontalMargin = DensityUtils.dip2px(50.0f);
    /**
     * These are read only once, by bindPopContent during view creation, so setting them afterwards
     * does not change a built view.
     */
    private GetCouponPackageBean.PopBgDataBean popData;
    private List<CouponCommonBean> coupons;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_f_dialog_coupon_pop, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DisplayUtils.getScreenWidth() - horizontalMargin;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void initViews(View view) {
        contentLayout = view.findViewById(R.id.rl_content);
        shadeView = view.findViewById(R.id.view_shade_click);
        closeLayout = view.findViewById(R.id.fl_pop_close_click);
        bgContentLayout = view.findViewById(R.id.ll_bg_content_set);
        bgImageLayout = view.findViewById(R.id.rl_bg_img);
        bgImage = view.findViewById(R.id.iv_bg_set);
        listRootLayout = view.findViewById(R.id.rl_list_root_set);
        recyclerView = view.findViewById(R.id.recycler_view_list);
        buttonImage = view.findViewById(R.id.iv_button_set);
        initRecyclerView();
        bindClickListeners();
        // Runs after initRecyclerView because it fills the adapter created there.
        bindPopContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupImmersionBar();
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        layoutManager = new CustomerLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new CouponPopProvider());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size suits this list because bindPopContent sets the list container's height from
        // the coupon count.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are off, so the list shows only the coupons passed in.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter.setEmptyTopSpace(false);
        adapter.setErrorClickListener((View.OnClickListener) null);
        adapter.setEmptyCallback((EmptyTypeProvider.EmptyViewCallback) null);
    }

    private void bindPopContent() {
        // Missing data or an empty list binds nothing and leaves the layout as inflated.
        if (popData == null || coupons == null || coupons.isEmpty()) return;
        // Hidden but still laid out, so the card appears only once its background is resolved
        // below.
        bgContentLayout.setVisibility(View.INVISIBLE);

        String background = popData.popupBackgroundColor;
        if (StringUtils.isEmpty(background)) {
            // #00FFFFFF has alpha 0, so a missing colour gives a fully transparent background.
            background = "#00FFFFFF";
        }
        if (StringUtils.isNotEmpty(background)) {
            try {
                // Parsed once only to validate it. An unparseable value such as "red1" falls back
                // to the transparent colour before it is applied.
                Color.parseColor(background);
            } catch (IllegalArgumentException e) {
                background = "#00FFFFFF";
            }
            listRootLayout.setBackgroundColor(Color.parseColor(background));
        }

        // A backgroundRadius of 1 replaces the flat colour with a ShapeDrawableFactory shape built
        // from 10dp, the colour, 0dp and the colour again. Any other value keeps the flat colour.
        if (popData.backgroundRadius == 1) {
            GradientDrawable backgroundDrawable = ShapeDrawableFactory.createRoundedShape(DensityUtils.dip2px(10.0f), background, DensityUtils.dip2px(0.0f), background);
            listRootLayout.setBackground(backgroundDrawable);
        }

        int maxWidth = DisplayUtils.getScreenWidth() - horizontalMargin;
        String bgImagePath = popData.popupBackgroundImageUrl;
        if (StringUtils.isNotEmpty(bgImagePath)) {
            try {
                BitmapDownloader.downloadBitmap(bgImagePath, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap resource) {
                        if (resource != null) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            LogUtils2.logError("onResourceReadys: mBGABanner width " + width + ", height " + height);
                            // Zero-sized bitmaps skip resizing, which avoids dividing by zero, but
                            // are still loaded and shown.
                            if (width != 0 && height != 0) {
                                ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
                                if (layoutParams != null) {
                                    layoutParams.width = maxWidth;
                                    // The height keeps the bitmap's aspect ratio at the fixed
                                    // width. For example, a 750x1000 bitmap with maxWidth 1000
                                    // gives 1000 * 1000 / 750 = 1333 px. Multiplying before
                                    // dividing keeps integer precision.
                                    layoutParams.height = layoutParams.width * height / width;
                                    LogUtils2.logError("onLoadComplete:   layoutParams.width  = " + layoutParams.width + ",   layoutParams.height = " + layoutParams.height);
                                    bgImage.setLayoutParams(layoutParams);
                                }
                            }
                            ImageLoadUtils.loadImage(bgImage, bgImagePath, 0, ImageView.ScaleType.CENTER_CROP, false);
                            // The content block becomes visible only here, after a bitmap has
                            // arrived.
                            bgContentLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Throwable t) {
                // Errors thrown while starting the download are reported to UmengAnalytics rather
                // than propagated.
                UmengAnalytics.reportError(CoreApplication.getInstance(), t);
            }
        } else {
            // Without a background URL the image is cleared and the content is shown at once.
            bgImage.setImageDrawable(null);
            bgContentLayout.setVisibility(View.VISIBLE);
        }

        // The button image gets a fixed 40dp height, and its width follows the bitmap's aspect
        // ratio.
        int maxHeightBtn = DensityUtils.dip2px(40.0f);
        String btnImagePath = popData.popupButtonImageUrl;
        if (StringUtils.isNotEmpty(btnImagePath)) {
            try {
                BitmapDownloader.downloadBitmap(btnImagePath, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap resource) {
                        if (resource != null) {
                            int widthBtn = resource.getWidth();
                            int heightBtn = resource.getHeight();
                            LogUtils2.logDebug("onResourceReadys: mBGABanner widthBtn " + widthBtn + ", heightBtn " + heightBtn);
                            if (widthBtn != 0 && heightBtn != 0) {
                                ViewGroup.LayoutParams layoutParams = buttonImage.getLayoutParams();
                                if (layoutParams != null) {
                                    layoutParams.height = maxHeightBtn;
                                    // For example, a 600x200 bitmap at a 120 px height gives 120 *
                                    // 600 / 200 = 360 px.
                                    layoutParams.width = layoutParams.height * widthBtn / heightBtn;
                                    buttonImage.setLayoutParams(layoutParams);
                                }
                            }
                            ImageLoadUtils.loadImage(buttonImage, btnImagePath);
                        }
                    }
                });
            } catch (Throwable t) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), t);
            }
        } else {
            buttonImage.setImageDrawable(null);
        }

        if (coupons != null && !coupons.isEmpty()) {
            // Each coupon row is budgeted 88dp.
            int itemHeight = DensityUtils.dip2px(88.0f);
            int imageHeight;
            // Up to three coupons fit fully; more are capped at 2.8 rows, leaving a fourth row cut
            // off. For example, a 264 px row gives (int) 739.2 = 739 px.
            if (coupons.size() <= 3) {
                // For example, two coupons give 2 * 88dp + 100dp = 276dp as the background's
                // minimum height.
                imageHeight = itemHeight * coupons.size() + DensityUtils.dip2px(100.0f);
            } else {
                imageHeight = (int) (itemHeight * 2.8f) + DensityUtils.dip2px(100.0f);
            }
            bgImageLayout.setMinimumHeight(imageHeight);

            ViewGroup.LayoutParams layoutParams = listRootLayout.getLayoutParams();
            if (layoutParams != null) {
                if (coupons.size() <= 3) {
                    // The list itself gets only 10dp of extra space, so two coupons give 186dp.
                    layoutParams.height = itemHeight * coupons.size() + DensityUtils.dip2px(10.0f);
                } else {
                    layoutParams.height = (int) (itemHeight * 2.8f) + DensityUtils.dip2px(10.0f);
                }
                listRootLayout.setLayoutParams(layoutParams);
            }
        }

        if (coupons == null || coupons.isEmpty()) return;
        // Rows are rendered by the CouponPopProvider set in initRecyclerView.
        adapter.replaceItems(coupons);
    }

    /**
     * Stores the list by reference. It must be called before the view is created, because
     * bindPopContent reads these fields only from initViews.
     */
    public void setPopData(GetCouponPackageBean.PopBgDataBean popData, List<CouponCommonBean> coupon) {
        this.popData = popData;
        this.coupons = coupon;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.listener != null) {
            this.listener.onDismissed();
        }
    }

    private void bindClickListeners() {
        // An empty listener makes the card consume taps, so they don't fall through to the
        // dismissing shade.
        if (contentLayout != null) {
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        // The shade and close area share one listener that only dismisses, without calling
        // onButtonClick.
        shadeView.setOnClickListener(closeClickListener);
        closeLayout.setOnClickListener(closeClickListener);
        buttonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before onButtonClick. The listener also receives
                // onDismissed through onDismiss.
                dismiss();
                if (listener != null) {
                    listener.onButtonClick();
                }
            }
        });
    }

    /**
     * Package-visible and null until setListener is called; both callback sites check it for null.
     */
    CouponPopListener listener = null;

    public void setListener(CouponPopListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void setupImmersionBar() {
        // Navigation bar styling applies only from API 23 up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        int color = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(color)
                .init();
    }

    public interface CouponPopListener {
        void onDismissed();

        void onButtonClick();
    }
}
