/*
 * Shows a horizontal row of home-page coupons built from a HomeRebuildBean and lets a logged-in
 * user claim one. Passing a non-null bean through the three-argument constructor or setBean
 * inflates the layout, applies margin, padding and background from the bean, and then fills the
 * list. setBean clears any earlier views first. The adapter only receives the coupons after the
 * first coupon's image has downloaded, because that image's width and height are handed to the
 * item provider for sizing. A click passes throttle, id and login checks, then sends a request
 * whose callbacks rewrite the clicked coupon's local status and redraw that item.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.provider.homeprovider.HomeHeaderCouponProvider;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HomeCoupon extends RelativeLayout
{
    /**
     * Set by every constructor; the three-argument one falls back to the application instance when
     * given null. The click callbacks use it to look up toast strings.
     */
    private Context context;
    private LinearLayout couponRoot;
    private LinearLayout canReceiveRoot;
    private LinearLayout hasReceiveRoot;
    private BKRecyclerView couponRecyclerView;
    private CustomerLinearLayoutManager layoutManager;

    /**
     * Recreated by each setupRecycler call. The callbacks read this field rather than a captured
     * copy, so they always act on the adapter from the latest bind.
     */
    private BaseRecyclerAdapter<HomeRebuildBean.Coupon> adapter;
    // 暂未使用
    private String pageId;

    private String pageTag;

    private String pageName;

    /**
     * Supplies all styling and the coupon list. Every init step dereferences it, which is why
     * initViews is only reached when it is non-null.
     */
    private HomeRebuildBean bean;
    /**
     * Item provider shared with the adapter. setFlag and the image callback write its sizing
     * fields, so setupRecycler must create it before either of them runs.
     */
    HomeHeaderCouponProvider couponProvider;
    RelativeLayout rootLayout;

    /**
     * The request callbacks read this field, not the position passed to the click, so they update
     * whichever position was clicked last.
     */
    private int clickedPosition = 0;

    /**
     * Stores the context but inflates nothing; content appears only once setBean receives a
     * non-null bean.
     */
    public HomeCoupon(Context context)
    {
        super(context);
        this.context = context;
    }

    /**
     * XML inflation path; like the one-argument constructor, it leaves the view empty until
     * setBean is called.
     */
    public HomeCoupon(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Builds the view at once for a non-null bean; the page labels stay null on this path.
     */
    public HomeCoupon(Context context, HomeRebuildBean rebuilber)
    {
        super(context);
        this.bean = rebuilber;
        this.context = context == null ? CoreApplication.getInstance() : context;
        if (bean != null)
        {
            initViews();
        }
    }

    /**
     * Replaces the bean and page labels, then rebuilds from scratch. removeAllViews drops the
     * previously inflated layout so the new inflate does not stack a second copy. A null bean is
     * stored, but the current views are left as they are.
     */
    public void setBean(HomeRebuildBean rebuilber, String pageId,String pageTag, String pageName)
    {
        this.bean = rebuilber;
        this.pageId = pageId;
        this.pageTag = pageTag;
        this.pageName = pageName;
        if (bean != null)
        {
            removeAllViews();
            initViews();
        }
    }

    /**
     * Order matters: the lookups must follow the inflate, applyStyle needs rootLayout, and
     * bindCoupons needs the three containers and the RecyclerView.
     */
    private void initViews()
    {
        // Attaches the inflated layout to this view, which is what lets the findViewById calls
        // below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_coupon, this, true);

        rootLayout = findViewById(R.id.rl_root_set);

        couponRoot = findViewById(R.id.ll_coupon_root_set);

        canReceiveRoot = findViewById(R.id.ll_coupon_can_reveive_root_set);

        hasReceiveRoot = findViewById(R.id.ll_coupon_has_reveive_root_set);

        couponRecyclerView = findViewById(R.id.recycler_view_coupons);
        // 设置样式
        applyStyle();
        // Empty method; calling it has no effect on the build.
        reserved();
        //展示优惠券
        bindCoupons();
    }


    /**
     * A null or empty list hides all three containers; otherwise setCouponData shows them and
     * prepares the list.
     */
    private void bindCoupons()
    {
        List<HomeRebuildBean.Coupon> coupons = bean.couponList;
        if (coupons != null && !coupons.isEmpty())
        {
            setCouponData(coupons);
        }
        else
        {
            couponRoot.setVisibility(GONE);
            canReceiveRoot.setVisibility(GONE);
            hasReceiveRoot.setVisibility(GONE);
        }
    }

    /**
     * Shows the can-receive container and hides the has-receive one, builds a fresh adapter, sets
     * the size flag, and then starts the image download. Example: a list of 4 coupons gives
     * sizeFlag 3.
     */
    private void setCouponData(List<HomeRebuildBean.Coupon> couponList)
    {
        if (couponList == null)
        {
            return;
        }
        couponRoot.setVisibility(VISIBLE);
        canReceiveRoot.setVisibility(VISIBLE);

        hasReceiveRoot.setVisibility(GONE);

        // Must run before setFlag, which writes to the provider created here.
        setupRecycler();

        setFlag(couponList.size());

        if (couponList != null && !couponList.isEmpty())
        {
            String imageReceiveUrl = couponList.get(0).imageUnReceiveUrl;
            // The download is skipped when the current activity is finishing or the first coupon's
            // URL is empty, and in either case the adapter stays empty.
            if (!AppInfo.isActivityFinishing(ActivityStack.getInstance().getCurrentActivity())
                    && !StringUtils.isEmpty(imageReceiveUrl))
            {
                try
                {
                    // Every item is sized from the first coupon's image, together with
                    // bean.unitPadding as spacing. Only after those are set does the whole list go
                    // into the adapter.
                    BitmapDownloader.downloadBitmap(imageReceiveUrl, new BitmapDownloader.DownloadBitmapCallback()
                    {

                        @Override
                        public void onBitmap(@NonNull Bitmap resource)
                        {
                            if (resource != null)
                            {
                                int width = resource.getWidth();
                                int height = resource.getHeight();

                                LogUtils2.logDebug("onResourceReadys: mRecyclerViewCoupon width " + width + ", height " + height);
                                couponProvider.imgWidth = width;
                                couponProvider.imgHeight = height;
                                couponProvider.spacing = bean.unitPadding;
                                adapter.replaceItems(couponList);
                            }
                        }
                    });
                }
                catch (Throwable throwable)
                {
                    // An error thrown while starting the download is reported, so it does not
                    // propagate out of the view build.
                    ErrorReporter.reportError(CoreApplication.getInstance(), throwable);
                }
            }
        }
    }

    /**
     * Replaces the RecyclerView's layout manager, adapter and provider on every bind.
     * Loading-more, pull-refresh, focus and nested scrolling are all switched off for this row.
     */
    private void setupRecycler()
    {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new CustomerLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        couponRecyclerView.setLayoutManager(layoutManager);

        couponProvider = new HomeHeaderCouponProvider();

        adapter.setDefaultProvider(couponProvider);

        couponRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Keeps up to 8 off-screen item views before they are recycled.
        couponRecyclerView.setItemViewCacheSize(8);
        couponRecyclerView.setAdapter(adapter);

        couponRecyclerView.setLoadingMoreEnabled(false);
        couponRecyclerView.setPullRefreshEnabled(false);
        couponRecyclerView.setFocusable(false);
        couponRecyclerView.setNestedScrollingEnabled(false);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        ((HomeHeaderCouponProvider) adapter.getProviderByType(0)).setClickListener(new HomeHeaderCouponProvider.CouponClickListener()
        {


            @Override
            public void onCouponClick(int position, HomeRebuildBean.Coupon couponBean)
            {
                // A click that comes too soon after the previous one only shows a toast.
                if (ThrottleUtils.isRecentCall())
                {
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    return;
                }
                if (couponBean == null)
                {
                    return;
                }
                if (StringUtils.isEmpty(couponBean.id))
                {
                    return;
                }

                int homePageStatus = couponBean.statusLocalHomePage;
                //用户没有登录
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                // An empty stored token is treated as logged out: the current activity opens
                // LoginActivity and no request is sent.
                if (StringUtils.isEmpty(token))
                {
                    LoginActivity.startActivity(ActivityStack.getInstance().getCurrentActivity());
                    return;
                }

                // Only statuses 0 to 3 send a request; any other value makes the click do nothing.
                if (homePageStatus == 0 ||
                        homePageStatus == 1 ||
                        homePageStatus == 2 ||
                        homePageStatus == 3)
                {
                    // Saved before the request so the callbacks know which item to update.
                    clickedPosition = position;
                    ApiManager.getInstance().getAliasInfo(couponBean.id, new ApiCallback()
                    {
                        @Override
                        protected void onCallSuccess(Object object)
                        {
                            ToastUtils.show(HomeCoupon.this.getContext(), "领取成功！", true);
                            if (adapter != null && adapter.getItemCount() > 0)
                            {
                                setFlag(adapter.getItemCount());
                                // Writes status 3 to the clicked coupon and redraws only that
                                // item.
                                adapter.getItem(clickedPosition).statusLocalHomePage = 3;
                                adapter.notifyItemChanged(clickedPosition);
                            }
                        }

                        @Override
                        protected void onCallFail(int code, String msg)
                        {
                            if (StringUtils.isEmpty(msg))
                            {
                                ToastFacade.show(context.getString(R.string.string_service_error));
                            }
                            else
                            {
                                ToastFacade.show(msg);
                            }

                            if (adapter != null && adapter.getItemCount() > 0)
                            {
                                setFlag(adapter.getItemCount());
                                // Code 501003 sets status 2, and 501006, 501004 or 501010 set
                                // status 0. Any other code only shows the toast and leaves the
                                // item unchanged.
                                if (code == 501003)
                                {
                                    adapter.getItem(clickedPosition).statusLocalHomePage = 2;
                                    adapter.notifyItemChanged(clickedPosition);
                                }
                                else if (code == 501006 || code == 501004 || code == 501010)
                                {
                                    adapter.getItem(clickedPosition).statusLocalHomePage = 0;
                                    adapter.notifyItemChanged(clickedPosition);
                                }
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Maps a coupon count to the provider's sizeFlag: 1 gives 1, 2 gives 2, and anything else,
     * including 0, gives 3.
     */
    private void setFlag(int size)
    {
        // 设置flag
        if (size == 1)
        {
            // 单张
            couponProvider.sizeFlag = 1;
        }
        else if (size == 2)
        {
            // 两张
            couponProvider.sizeFlag = 2;
        }
        else
        {
            // 多张
            couponProvider.sizeFlag = 3;
        }
    }

    private void reserved()
    {

    }


    /**
     * Converts the bean's dp values with dpToPx: pagePadding becomes the top margin, unitPadding
     * the left and right padding, and paddingTop and paddingBottom the vertical padding. Example:
     * unitPadding 12 gives 12 dp in pixels on each side.
     */
    private void applyStyle()
    {
        LayoutParams rootLayoutParams = (LayoutParams) rootLayout.getLayoutParams();
        // Falls back to full-width, wrap-height params when the root has none yet.
        if (rootLayoutParams == null)
        {
            rootLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        rootLayoutParams.topMargin = DensityUtils.dpToPx(bean.pagePadding);
        rootLayout.setLayoutParams(rootLayoutParams);
        rootLayout.setPadding(DensityUtils.dpToPx(bean.unitPadding),
                DensityUtils.dpToPx(bean.paddingTop),
                DensityUtils.dpToPx(bean.unitPadding),
                DensityUtils.dpToPx(bean.paddingBottom));

        // An empty bgColor leaves the layout's own background untouched.
        if (StringUtils.isNotEmpty(bean.bgColor))
        {
            //判断颜色格式
            String color = bean.bgColor;
            try
            {
                // Parsed here only to validate it; an unparsable string is replaced by white
                // before the parse that is actually applied below.
                Color.parseColor(color);
            }
            catch (IllegalArgumentException e)
            {
                // 默认白色
                color = "#ffffff";
            }
            rootLayout.setBackgroundColor(Color.parseColor(color));
        }
    }
}
