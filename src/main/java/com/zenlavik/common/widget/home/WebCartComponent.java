/*
 * Shows a bar with a service icon, a cart icon with an item count, a total price and a pay button.
 * Building happens only through the bean constructor or setBean with a non-null bean: the layout
 * is inflated into this view, the children are bound, the bean's colors are applied, the cart is
 * requested and the tap handlers are attached, in that order. The service icon opens login or the
 * service page depending on a saved token. The cart area and the pay button both open the cart
 * page.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import arouter.ARouterManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.WebCartBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ShapeDrawableFactory;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.CartIconTextView;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 网站购物车组件
 * <p>
 * 可配置背景色、购物车图标颜色、结算按钮文字色彩及结算按钮背景色彩。
 */
public class WebCartComponent extends RelativeLayout {

    // bindViews
    //根布局
    RelativeLayout rootLayout;

    /**
     * All of these stay null until initViews runs, so getAnimStopView returns null before a
     * non-null bean is set.
     */
    LinearLayout bgLayout;
    ImageView serviceIcon;
    LinearLayout cartBgLayout;
    CartIconTextView cartIcon;
    TextView priceText;
    TextView cartCountText;
    LinearLayout payBgLayout;
    TextView payText;

    private HomeRebuildBean bean;

    private Context context;

    public WebCartComponent(Context context) {
        super(context);
        this.context = context;
    }

    public WebCartComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * A null context falls back to the application instance for the stored field. Inflation itself
     * uses getContext().
     */
    public WebCartComponent(Context context, HomeRebuildBean bean) {
        super(context);
        this.bean = bean;
        this.context = context == null ? CoreApplication.getInstance() : context;
        if (null != this.bean) {
            removeAllViews();
            initViews();
        }
    }

    /**
     * 设置bean
     */
    public void setBean(HomeRebuildBean bean) {
        this.bean = bean;
        // Logs the full bean as JSON at error level on every call, including null beans.
        LogUtils2.logError("setBean: " + GsonUtils.toJson(this.bean));

        if (null != this.bean) {
            // Removing the old children first keeps repeated calls from stacking a second inflated
            // bar.
            removeAllViews();
            initViews();
        }
    }


    /**
     * Returns the cart button container used as a view reference elsewhere. It is null before the
     * first build.
     */
    public LinearLayout getAnimStopView() {
        return cartBgLayout;
    }

    private void initViews() {
        // Attaching to this view is what lets the findViewById calls below find the children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_web_cart_component, this, true);

        // 初始化视图引用
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_set);
        bgLayout = (LinearLayout) findViewById(R.id.ll_root_bg_set);
        serviceIcon = (ImageView) findViewById(R.id.iv_service_click);
        cartBgLayout = (LinearLayout) findViewById(R.id.ll_cart_bg_click);
        cartIcon = (CartIconTextView) findViewById(R.id.tv_icon_cart_set);
        cartCountText = (TextView) findViewById(R.id.tv_cart_count_set);
        priceText = (TextView) findViewById(R.id.pro_price_set);
        payBgLayout = (LinearLayout) findViewById(R.id.ll_pay_bg_click);
        payText = (TextView) findViewById(R.id.tv_pay_text_set);


        // applyColors needs the bound views and the bean, so it must come after the lookups.
        applyColors();
        getDataWithCart();
        // 绑定点击事件
        bindClickListeners();
    }

    /**
     * Public so callers can refresh the totals; each call sends a new request. Failures are
     * ignored, so the price and count shown keep their previous values.
     */
    public void getDataWithCart() {
        //获取购物车数据
        ApiManager.getInstance().getCartList(new ApiCallback() {
            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
            }

            @Override
            protected void onCallSuccess(Object value) {
                // The callback value is cast directly to WebCartBean.
                WebCartBean cartListBean = (WebCartBean) value;
                updateCartInfo(cartListBean);

            }

            // 更新页面信息
            protected void updateCartInfo(WebCartBean bean) {
                LogUtils2.logError("onCallSuccess: " + GsonUtils.toJson(bean));
                // The views are checked for null because this can be called before initViews has
                // bound them.
                if (priceText != null) {
                    priceText.setText(MoneyUtils.formatMoney(bean.price));
                }
                if (cartCountText != null) {
                    // The badge shows only for a positive quantity; zero or less hides it.
                    // Example: quantity 3 shows the text "3".
                    if (bean.quantity > 0) {
                        cartCountText.setText("" + bean.quantity);
                        cartCountText.setVisibility(VISIBLE);
                    } else {
                        cartCountText.setVisibility(GONE);
                    }
                }
            }
        });
    }


    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        serviceIcon.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openCartOrLogin();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // One listener is shared by the cart area and the pay button, so both lead to the same
        // cart route from the current activity.
        OnClickListener cartClickListener = new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ARouterManager.routerPageWithInterrupt(ActivityStack.getInstance().getCurrentActivity(), "/shopcart/cartActivity");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        cartBgLayout.setOnClickListener(cartClickListener);
        payBgLayout.setOnClickListener(cartClickListener);

    }


    /**
     * 打开客服页面，未登录时跳转登录页面
     */
    public void openCartOrLogin() {

        // The token is read from shared preferences on every tap. When StringUtils.isEmpty holds for it, the
        // login page opens; otherwise the service operator page opens.
        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(token)) {
            ARouterManager.routerActivity("/common/LoginActivity");
        } else {
            // A new helper is created on each tap, and the current activity from the stack is used
            // for navigation.
            ServiceSetUpHelper helper = new ServiceSetUpHelper();
            helper.navigateToOperatorPage(ActivityStack.getInstance().getCurrentActivity());
        }
    }

    /**
     * 应用颜色配置
     */
    private void applyColors() {
        // 背景颜色
        if (StringUtils.isNotEmpty(bean.bgColor)) {
            // Each color is tried once with Color.parseColor. An invalid string falls back to a
            // default, and an empty field leaves the layout's own color.
            String targetColor = bean.bgColor;
            try {
                // 确保颜色格式正确
                Color.parseColor(targetColor);
            } catch (IllegalArgumentException e) {
                targetColor = "#ffffff"; // 备用
            }
            bgLayout.setBackgroundColor(Color.parseColor(targetColor));
        }

        // 按钮文字颜色
        if (StringUtils.isNotEmpty(bean.btnTextColor)) {
            String targetColor = bean.btnTextColor;
            try {
                // 确保颜色格式正确
                Color.parseColor(targetColor);
            } catch (IllegalArgumentException e) {
                // An unparseable button text color falls back to black.
                targetColor = "#000000"; // 备用黑色
            }
            payText.setTextColor(Color.parseColor(targetColor));
        }

        // 按钮背景颜色
        if (StringUtils.isNotEmpty(bean.btnBgColor)) {
            String borderColorString = bean.btnBgColor;
            if (StringUtils.isEmpty(bean.btnBgColor)) {
                borderColorString = "#00FFFFFF";
            }
            try {
                Color.parseColor(borderColorString);
            } catch (IllegalArgumentException e) {
                borderColorString = "#00FFFFFF";
            }
            // The chosen color is passed for both color arguments, with 20 dp and 1.5 dp sizes in
            // pixels. An unparseable value becomes fully transparent white.
            GradientDrawable circleDrawable = ShapeDrawableFactory.createRoundedShape(DensityUtils.dip2px(20f), borderColorString, DensityUtils.dip2px(1.5f), borderColorString);
            payBgLayout.setBackground(circleDrawable);
        }

        // 购物车颜色
        if (StringUtils.isNotEmpty(bean.cartColor)) {
            String targetColor = bean.cartColor;
            try {
                // 确保颜色格式正确
                Color.parseColor(targetColor);
            } catch (IllegalArgumentException e) {
                targetColor = "#ffffff"; // 备用
            }
            cartIcon.setTextColor(Color.parseColor(targetColor));
            // The 20 text size is applied only when cartColor is configured; otherwise the
            // layout's size stays.
            cartIcon.setTextSize(20f);
        }

    }


}
