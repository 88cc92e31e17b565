/*
 * Shows home-page coupons from a HomeRebuildBean in a horizontal list whose item spacing and root
 * padding depend on bean.displayMode. A non-null bean from the constructor or setBean clears the
 * view, then in order inflates the layout, applies style, builds the adapter and provider,
 * attaches the click listener and fills the list. Unlike HomeCoupon, the items are filled right
 * away with no image download. Each click is reported to two tracking helpers. For a logged-in
 * user clicking a coupon with an id and status 0 to 3, it then sends a request whose failure reply
 * can rewrite that coupon's local status.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.provider.homeprovider.HomeCouponNewProvider;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.util.toast.ToastManager;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 首页优惠券组件
 */
public class HomeCouponNew extends RelativeLayout
{
    private Context context;
    /**
     * Public statics computed once when the class loads: 7 dp and 6 dp in pixels. setupAdapter
     * chooses between them by displayMode.
     */
    public static int spaceLarge = DensityUtils.dpToPx(7.0F);
    public static int spaceSmall = DensityUtils.dpToPx(6.0F);

    LinearLayout searchRoot;
    RelativeLayout rootLayout;
    BKRecyclerView pictureRecyclerView;

    private BaseRecyclerAdapter<HomeRebuildBean.Coupon> adapter;

    private int sourceType;

    /**
     * The page and module labels here are passed to click tracking; they stay null when the bean
     * arrives only through the constructor.
     */
    private String pageTag;

    private String moduleTag;

    private String pageName;

    private String moduleName;

    private HomeRebuildBean bean;

    /**
     * The failure callback reads this field rather than the click's own position, so it updates
     * whichever position was clicked last.
     */
    private int clickedPosition = 0;

    public HomeCouponNew(Context context)
    {
        super(context);
        this.context = context;
    }

    public HomeCouponNew(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Builds immediately for a non-null bean, without any tracking labels; they remain null until
     * setBean is called.
     */
    public HomeCouponNew(Context context, HomeRebuildBean rebuilber)
    {
        super(context);
        this.bean = rebuilber;
        this.context = context == null ? CoreApplication.getInstance() : context;
        if (bean != null)
        {
            removeAllViews();
            initViews();
        }
    }

    /**
     * Stores the bean and labels, then rebuilds from an empty view when the bean is non-null; a
     * null bean changes no views.
     */
    public void setBean(HomeRebuildBean rebuilber, int sourceType, String moduleTag, String moduleName, String pageTag, String pageName)
    {
        this.bean = rebuilber;
        this.sourceType = sourceType;
        this.moduleTag = moduleTag;
        this.moduleName = moduleName;
        this.pageTag = pageTag;
        this.pageName = pageName;
        if (bean != null)
        {
            removeAllViews();
            initViews();
        }
    }

    /**
     * setupRecycler must run before setupClickListener, which fetches the provider from the
     * adapter created there, and before bindCoupons, which fills that adapter.
     */
    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_couon_new, this, true);
        rootLayout = findViewById(R.id.rl_root_set);
        searchRoot = findViewById(R.id.ll_search_root_set);
        pictureRecyclerView = findViewById(R.id.recycler_view_picture);
        applyStyle();
        setupRecycler();
        setupClickListener();
        bindCoupons();
    }

    /**
     * A null or empty list leaves the adapter empty; unlike HomeCoupon, no container is hidden.
     */
    private void bindCoupons()
    {
        List<HomeRebuildBean.Coupon> coupons = bean.couponList;
        if (coupons != null && !coupons.isEmpty())
        {
            adapter.replaceItems(coupons);
        }
    }

    private void setupRecycler()
    {
        setupAdapter();
        // Keeps up to 10 off-screen item views before they are recycled.
        pictureRecyclerView.setItemViewCacheSize(10);
        pictureRecyclerView.setItemAnimator(new DefaultItemAnimator());
        pictureRecyclerView.setLoadingMoreEnabled(false);
        pictureRecyclerView.setPullRefreshEnabled(false);
        pictureRecyclerView.setNestedScrollingEnabled(false);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
    }

    /**
     * Spacing defaults to 10 dp; modes 1 to 3 switch to spaceLarge and mode 4 to spaceSmall.
     * Example: displayMode 4 gives an itemSpacing of 6 dp in pixels, while mode 0 or 5 keeps 10
     * dp. The provider also receives the raw unitPadding as its edge margin and the mode as its
     * layout type.
     */
    private void setupAdapter()
    {
        int displayMode = bean.displayMode;
        int spaceValue = DensityUtils.dpToPx(10.0F);
        CustomerLinearLayoutManager layoutManager = new CustomerLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pictureRecyclerView.setLayoutManager(layoutManager);

        if (displayMode == 1 || displayMode == 2 || displayMode == 3)
        {
            spaceValue = spaceLarge;
        }
        else if (displayMode == 4)
        {
            spaceValue = spaceSmall;
        }

        adapter = new BaseRecyclerAdapter<>();
        HomeCouponNewProvider couponNewProvider = new HomeCouponNewProvider();
        couponNewProvider.edgeMargin = bean.unitPadding;
        couponNewProvider.itemSpacing = spaceValue;
        couponNewProvider.layoutType = displayMode;
        adapter.setDefaultProvider(couponNewProvider);
        pictureRecyclerView.setAdapter(adapter);
    }

    /**
     * Casts the provider at type 0 to HomeCouponNewProvider, relying on setupAdapter having
     * installed it as the default provider.
     */
    private void setupClickListener()
    {
        ((HomeCouponNewProvider) adapter.getProviderByType(0)).setClickListener(new HomeCouponNewProvider.CouponClickListener()
        {
            // Both tracking calls run before any check, so every click is reported even when no
            // request follows. The literal 7 and the fixed labels are passed as they stand.
            @Override
            public void onItemClick(int position, HomeRebuildBean.Coupon couponBean)
            {
                // 模块点击事件埋点
                HomePageTrackUtils.trackHomePageClick(
                        bean.id,
                        position,
                        bean.displayMode,
                        moduleName,
                        moduleTag,
                        7,
                        pageTag,
                        pageName,
                        bean.componentName
                );
                /**
                 * 首页-点击优惠券按钮
                 */
                SensorsTracker.trackButtonClickSimple(
                        "立即领取优惠券",
                        moduleTag,
                        moduleName,
                        couponBean.couponCode,
                        "优惠券",
                        "优惠券",
                        "",
                        "");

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
                // An empty stored token is treated as logged out: LoginActivity opens on the
                // current activity and no request is sent.
                if (StringUtils.isEmpty(token))
                {
                    LoginActivity.startActivity(ActivityStack.getInstance().getCurrentActivity());
                    return;
                }

                // Only statuses 0 to 3 send a request; any other status ends the click here.
                if (homePageStatus == 0 ||
                        homePageStatus == 1 ||
                        homePageStatus == 2 ||
                        homePageStatus == 3)
                {
                    // Saved before the request so the failure callback knows which item to update.
                    clickedPosition = position;
                    ApiManager.getInstance().getAliasInfo(couponBean.id, new ApiCallback()
                    {
                        @Override
                        protected void onCallSuccess(Object object)
                        {
                            // Success shows an icon toast but does not change the item's status.
                            ToastManager.showWithIcon("恭喜领取成功", R.mipmap.toast_successful, false);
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
                                // Only code 501003 (status 2) and code 501006 (status 0) change
                                // the item; any other code just shows the message.
                                if (code == 501003)
                                {
                                    adapter.getItem(clickedPosition).statusLocalHomePage = 2;
                                    adapter.notifyItemChanged(clickedPosition);
                                }
                                else if (code == 501006)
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
     * Logs the whole bean as JSON at error level, then sets the top margin and padding from its dp
     * values. Display mode 4 sets the right padding to 0, while other modes use unitPadding on
     * both sides.
     */
    private void applyStyle()
    {
        LogUtils2.logError("initStyle: mRebuildBean = " + GsonUtils.toJson(bean));
        LayoutParams rootLayoutParams = (LayoutParams) rootLayout.getLayoutParams();
        // Falls back to full-width, wrap-height params when the root has none yet.
        if (rootLayoutParams == null)
        {
            rootLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        //首页组件顶部间距的控制
        rootLayoutParams.topMargin = DensityUtils.dpToPx(bean.pagePadding);
        rootLayout.setLayoutParams(rootLayoutParams);

        // 首页组件展示类型为4的时候
        if (bean.displayMode == 4)
        {
            rootLayout.setPadding(
                    DensityUtils.dpToPx(bean.unitPadding),
                    DensityUtils.dpToPx(bean.paddingTop),
                    0,
                    DensityUtils.dpToPx(bean.paddingBottom)
            );
        }
        // 首页组件类型不为4的时候
        else
        {
            rootLayout.setPadding(
                    DensityUtils.dpToPx(bean.unitPadding),
                    DensityUtils.dpToPx(bean.paddingTop),
                    DensityUtils.dpToPx(bean.unitPadding),
                    DensityUtils.dpToPx(bean.paddingBottom)
            );
        }

        // An empty bgColor falls back to the transparent value, so the non-empty check below
        // always passes; an unparsable value falls back to the same transparent colour.
        String bgColor = StringUtils.isEmpty(bean.bgColor) ? "#00FFFFFF" : bean.bgColor;
        if (StringUtils.isNotEmpty(bgColor))
        {
            //判断颜色格式
            try
            {
                Color.parseColor(bgColor);
            }
            catch (IllegalArgumentException e)
            {
                // 默认透明
                bgColor = "#00FFFFFF";
            }
            rootLayout.setBackgroundColor(Color.parseColor(bgColor));
        }
    }
}
