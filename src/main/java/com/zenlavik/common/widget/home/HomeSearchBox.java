/*
 * Builds a home-page search entry whose look comes from a HomeRebuildBean, and opens the product
 * search screen when it is tapped. Views exist only once a non-null bean arrives, through the bean
 * constructor or setBean. Each such call clears the children, inflates the layout again, applies
 * the styling and then attaches the click listener. The two plain constructors leave the view
 * empty until setBean is called. The listener reads rebuildBean and forwardPage when the tap
 * happens, not when it is bound.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import arouter.ARouterManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.ShapeDrawableFactory;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifImageView;

public class HomeSearchBox extends RelativeLayout {
    
    private Context context;
    private HomeRebuildBean rebuildBean;
    private int position;
    private String forwardPage;
    private String sensorsSource;
    private String sensorsModule;
    private String sensorsEvent;

    RelativeLayout rootLayout;
    LinearLayout searchRootLayout;
    LinearLayout searchClickLayout;
    TextView searchText;
    GifImageView searchIcon;
    final int initialOffset = 0;
    final int maxOffset = 16;

    public HomeSearchBox(Context context) {
        super(context);
        this.context = context;
    }

    public HomeSearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HomeSearchBox(Context context,HomeRebuildBean mRebuildBean) {
        // super must be called before anything else, so the null fallback to the application
        // instance is repeated here and again for the stored field.
        super(context == null ? CoreApplication.getInstance() : context);
        rebuildBean = mRebuildBean;
        this.context = context == null ? CoreApplication.getInstance() : context;
        if (rebuildBean != null) {
            // Clearing first stops a second inflation from stacking a duplicate search layout
            // under the first.
            this.removeAllViews();
            initView();
        }
    }

    /**
     * With a null bean this stores the other values but leaves any existing views and styling
     * unchanged.
     */
    public void setBean(HomeRebuildBean bean, int position, String forwardPage, String sensorsSource, String sensorsModule, String sensorsEvent) {
        rebuildBean = bean;
        this.position = position;
        this.forwardPage = forwardPage;
        this.sensorsSource = sensorsSource;
        this.sensorsModule = sensorsModule;
        this.sensorsEvent = sensorsEvent;
        if (rebuildBean != null) {
            this.removeAllViews();
            initView();
        }
    }
    
    private void initView() {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById lookups below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_search_box, this, true);
        rootLayout = this.findViewById(R.id.rl_root_set);
        searchRootLayout = this.findViewById(R.id.ll_search_root_set);
        searchClickLayout = this.findViewById(R.id.ll_to_search_click);
        searchText = this.findViewById(R.id.tv_text_set);
        searchIcon = this.findViewById(R.id.icon_search_set);
        // Styling runs before listeners are bound. Both steps need the views looked up above, and
        // applyStyle reads rebuildBean without a null check, which holds only because callers skip
        // initView for a null bean.
        applyStyle();
        bindClickListeners();
    }
    
    private void bindClickListeners() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                // The bean's text is passed to the search screen as the "STRING_TEXT" extra.
                // forwardPage stays null when the view was made with the bean constructor and
                // setBean was never called.
                map.put("STRING_TEXT", rebuildBean == null ? null : rebuildBean.text);
                map.put("forwardPage", forwardPage);
                ARouterManager.routerActivity("/homepage/ProductSearch2Activity", map);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // The whole root and the text view share one listener, so a tap on either opens search.
        rootLayout.setOnClickListener(onClickListener);
        searchText.setOnClickListener(onClickListener);
        
    }

    
    private void applyStyle() {
        
        LogUtils2.logError("initStyle: mRebuildBean = " + GsonUtils.toJson(rebuildBean));
        LayoutParams layoutParams = (LayoutParams) rootLayout.getLayoutParams();
        if (layoutParams == null) {
            // A new MATCH_PARENT by WRAP_CONTENT params object is built only when the root has
            // none, so the margin below still has somewhere to go.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // pagePadding becomes the top margin, while unitPadding is used for both the left and
        // right padding.
        layoutParams.topMargin = DensityUtils.dp2px(rebuildBean.pagePadding);
        rootLayout.setLayoutParams(layoutParams);
        
        int paddingLeft = DensityUtils.dp2px(rebuildBean.unitPadding);
        int paddingRight = DensityUtils.dp2px(rebuildBean.unitPadding);
        int paddingTop = DensityUtils.dp2px(rebuildBean.paddingTop);
        int paddingBottom = DensityUtils.dp2px(rebuildBean.paddingBottom);
        rootLayout.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        
        if (StringUtils.isNotEmpty(rebuildBean.bgColor)) {
            String bgColor = rebuildBean.bgColor;
            // The value is parsed once only to test it. Anything that throws, such as "#12", is
            // swapped for white, and the colour is then parsed again to apply it. An empty value
            // skips this, keeping the layout's own background.
            try {
                Color.parseColor(bgColor);
            }catch (IllegalArgumentException e) {
                bgColor = "#ffffff";
            }
            rootLayout.setBackgroundColor(Color.parseColor(bgColor));

        }
        if (StringUtils.isNotEmpty(rebuildBean.fontColor)) {
            String fontColor = rebuildBean.fontColor;
            try {
                Color.parseColor(fontColor);
            }catch (IllegalArgumentException e) {
                // An unparsable font colour falls back to black. An empty one keeps the layout's
                // text colour.
                fontColor = "#000000";
            }
            searchText.setTextColor(Color.parseColor(fontColor));

        }
        // Missing or invalid colours fall back to transparent
        String searchBgColor = StringUtils.isEmpty(rebuildBean.searchBgColor) ? "#00FFFFFF" : rebuildBean.searchBgColor;
        String borderColor = StringUtils.isEmpty(rebuildBean.borderColor) ? "#00FFFFFF" : rebuildBean.borderColor;
        
        try {
            Color.parseColor(searchBgColor);
        }catch (IllegalArgumentException e) {
            searchBgColor = "#00FFFFFF";
        }
        try {
            Color.parseColor(borderColor);
        }catch (IllegalArgumentException e) {
            borderColor = "#00FFFFFF";
        }
        // The search pill gets a 20dp corner radius and a 1.5dp border, both converted to pixels.
        GradientDrawable gradientDrawable = ShapeDrawableFactory.createRoundedShape(DensityUtils.dp2px(20f), searchBgColor, DensityUtils.dp2px(1.5f), borderColor);
        searchClickLayout.setBackground(gradientDrawable);
        // With no icon URL, the icon from the layout stays in place.
        if (StringUtils.isNotEmpty(rebuildBean.iconImage)) {
            ImageLoadUtils.loadImage(searchIcon, rebuildBean.iconImage);
        }
        // TextView.setTextSize(float) treats the value as scaled pixels.
        searchText.setTextSize(rebuildBean.fontSize);
        searchText.setText(rebuildBean.text);
        
    }

}
