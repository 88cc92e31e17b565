package com.renbeto.core.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.R;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.ActionObserver;
import com.renbeto.core.event.EventBus;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.widget.BaseHeader;
import com.renbeto.core.ui.widget.DragLayout;
import com.renbeto.core.ui.widget.LuckyTaskTimerView;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.RecyclerUtils;
import com.zenlavik.common.widget.MoreMenuPopup;

/**
 * Base of the MVP screens. onCreate builds the page as header bar, divider and content, the
 * content being the layout of getContentLayoutId with the lucky task timer and the loading shade
 * over it; then it binds the views, creates the presenter and runs initData and onLoadData.
 * The screen also observes the app events that every page reacts to (onEventChanged).
 */
public abstract class BaseMVPActivity<T extends BasePresenter> extends AppCompatActivity implements ActionObserver {

    private static final String MAIN_ACTIVITY = "com.zenlavik.trgfapp.MainActivity";

    /**
     * Events every screen observes from onCreate to onDestroy.
     */
    private static final ActionEvent[] OBSERVED_EVENTS = {
            ActionEvent.OFFICIAL_DOC_CHANGE_ACTION,
            ActionEvent.BACK_FROM_HOME,
            ActionEvent.BACK_TO_HOME
    };

    public T presenter;
    /**
     * The same presenter as presenter; some screens read it under this name.
     */
    public T mPresenter;
    protected Context context;
    protected Context mContext;
    public String className;

    /**
     * Right side of the header: the "more" button rl_right_click (icon cart_more with the red dot
     * cart_more_red_point) and the text button rl_right_text, hidden at first.
     */
    protected View rightActionView;
    protected View rightClickLayout;
    /**
     * Refresh icon left of the right action, hidden until a screen shows it.
     */
    protected ImageView refreshIcon;
    /**
     * Set when onDestroy starts.
     */
    public boolean destroyed;

    private BaseHeader baseHeader;
    private Header header;
    private RelativeLayout contentLayout;
    private RelativeLayout shadeLayout;
    private LuckyTaskTimerView luckyTaskTimerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        className = getClass().getName();
        setupImmersionBar();

        setContentView(buildPage(getContentLayoutId()));
        setShadeVisible(false);
        ButterKnife.bind(this);

        presenter = createPresenter();
        mPresenter = presenter;

        for (ActionEvent event : OBSERVED_EVENTS) {
            EventBus.getInstance().register(event, this);
        }
        initData();
        onLoadData();
    }

    private View buildPage(int contentLayoutId) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);

        baseHeader = new BaseHeader(this, new BaseHeader.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });
        String title = getTitleText();
        baseHeader.middleTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        baseHeader.setRightView(buildRightViews());
        page.addView(baseHeader.container);

        View divider = new View(this);
        divider.setId(R.id.core_header_divider);
        divider.setBackgroundColor(getResources().getColor(R.color.core_header_divider_color));
        page.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        contentLayout = new RelativeLayout(this);
        contentLayout.setId(R.id.core_activity_content);
        if (contentLayoutId > 0) {
            View content = getLayoutInflater().inflate(contentLayoutId, contentLayout, false);
            contentLayout.addView(content, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        luckyTaskTimerView = new LuckyTaskTimerView(this);
        luckyTaskTimerView.setId(R.id.core_lucky_task_timer);
        luckyTaskTimerView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams timerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        timerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        timerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        timerParams.rightMargin = DensityUtils.dp2px(this, 10.0F);
        contentLayout.addView(luckyTaskTimerView, timerParams);

        shadeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.core_fragment_shade, contentLayout, false);
        contentLayout.addView(shadeLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        startShadeAnimation();

        page.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));

        header = new Header(baseHeader.container, divider, baseHeader.middleTitle, rightActionView, shadeLayout);
        if (useCustomHeader()) {
            baseHeader.container.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        return page;
    }

    private View buildRightViews() {
        LinearLayout right = new LinearLayout(this);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(android.view.Gravity.CENTER_VERTICAL);

        refreshIcon = new ImageView(this);
        refreshIcon.setId(R.id.core_header_refresh);
        refreshIcon.setImageResource(R.drawable.core_header_refresh);
        refreshIcon.setVisibility(View.GONE);
        right.addView(refreshIcon, new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 30.0F),
                DensityUtils.dp2px(this, 30.0F)));

        rightActionView = getLayoutInflater().inflate(R.layout.core_header_right_action, right, false);
        right.addView(rightActionView);
        rightClickLayout = rightActionView.findViewById(R.id.rl_right_click);
        // A screen that sets its own click on the "more" button replaces this one.
        rightClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
        return right;
    }

    /**
     * The more menu (share, messages, home, feedback) over this screen: the header's "more" button
     * and, while this screen is in front, a local "more" broadcast (the screens' own more buttons).
     */
    private void showMoreMenu() {
        MoreMenuPopup.getInstance(this).setActivity(this).show(getWindow().getDecorView());
    }

    private final BroadcastReceiver moreReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showMoreMenu();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(moreReceiver, new IntentFilter("more"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(moreReceiver);
        super.onPause();
    }

    private void startShadeAnimation() {
        ImageView shadeImage = shadeLayout.findViewById(R.id.core_shade_imag);
        try {
            AnimationDrawable animation = (AnimationDrawable) shadeImage.getBackground();
            animation.setOneShot(false);
            animation.start();
        } catch (Exception ex) {
        }
    }

    /**
     * 布局ID
     */
    protected abstract int getContentLayoutId();

    /**
     * 创建Presenter; null for a screen without one.
     */
    protected abstract T createPresenter();

    /**
     * Runs in onCreate once the views are bound and the presenter exists.
     */
    protected abstract void initData();

    /**
     * Header title; null or empty leaves the title blank.
     */
    protected abstract String getTitleText();

    /**
     * Runs in onCreate right after initData; the header's right views exist by then.
     */
    public void onLoadData() {
    }

    /**
     * True when the screen's own layout brings its header, so the base header bar is hidden.
     */
    protected boolean useCustomHeader() {
        return false;
    }

    /**
     * The header's back button. Screens override it to ask before leaving.
     */
    protected void goBack() {
        finish();
    }

    /**
     * Status and navigation bars, set before the page is built.
     */
    protected void setupImmersionBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int navigationBarColor = ImmersionBar.isSupportNavigationIconDark() ? R.color.colorPrimary : R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(navigationBarColor)
                .init();
    }

    /**
     * An observed event (see OBSERVED_EVENTS) with the data posted with it.
     */
    public void onEvent(ActionEvent event, Object data) {
        onEventChanged(event);
    }

    /**
     * An observed event arrived; screens react to the ones they care about.
     */
    protected void onEventChanged(ActionEvent event) {
    }

    @Override
    public void onAction(ActionEvent actionEvent, Object data) {
        onEvent(actionEvent, data);
    }

    /**
     * 设置遮罩是否可见
     */
    protected void setShadeVisible(boolean visible) {
        if (shadeLayout == null) {
            return;
        }
        shadeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setLoadingVisible(boolean visible) {
        setShadeVisible(visible);
    }

    protected void setLoading(boolean visible) {
        setShadeVisible(visible);
    }

    protected void showLoading(boolean visible) {
        setShadeVisible(visible);
    }

    protected void showProgress(boolean visible) {
        setShadeVisible(visible);
    }

    protected void setLoadingShow(boolean visible) {
        setShadeVisible(visible);
    }

    protected void showLoadingView(boolean visible) {
        setShadeVisible(visible);
    }

    protected void showLoadingState(boolean visible) {
        setShadeVisible(visible);
    }

    /**
     * The views of the base page that screens hide or retitle.
     */
    public Header getHeader() {
        return header;
    }

    public Header getBaseLayout() {
        return header;
    }

    public Header getBaseViews() {
        return header;
    }

    public Header getRootViews() {
        return header;
    }

    public Header getTitleBarHolder() {
        return header;
    }

    public Header getBaseBinding() {
        return header;
    }

    public Header getTitleHolder() {
        return header;
    }

    public Header getHeaderView() {
        return header;
    }

    public Header getBaseViewHolder() {
        return header;
    }

    public Header getTitleBar() {
        return header;
    }

    public TextView getTitleView() {
        return baseHeader.middleTitle;
    }

    public View getRightTextView() {
        return rightActionView;
    }

    /**
     * The content area under the header (the screen's layout, the timer and the shade).
     */
    public RelativeLayout getContentContainer() {
        return contentLayout;
    }

    public RelativeLayout getRootLayout() {
        return contentLayout;
    }

    public RelativeLayout getPermissionHelper() {
        return contentLayout;
    }

    public LuckyTaskTimerView getLuckyTaskTimerView() {
        return luckyTaskTimerView;
    }

    /**
     * The floating DragLayout in this screen's layout, or null when the layout has none.
     */
    public DragLayout getDragLayout() {
        return RecyclerUtils.findDragLayout(contentLayout);
    }

    /**
     * Opens the main screen unless it is already open.
     */
    protected void returnToMainActivity() {
        if (!ActivityStack.getInstance().isActivityOpen(MAIN_ACTIVITY)) {
            ActivityLauncher.launch(this, MAIN_ACTIVITY);
        }
    }

    /**
     * This screen as the host of its lucky task timer.
     */
    public BaseMVPActivity<T> getTaskHost() {
        return this;
    }

    public boolean isFinishingOrDestroyed() {
        return isFinishing() || destroyed;
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        for (ActionEvent event : OBSERVED_EVENTS) {
            EventBus.getInstance().unregister(event, this);
        }
        if (presenter != null) {
            presenter.unsubscribeAll();
            presenter.onDestroy();
            presenter.detachView();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this).destroy();
        }
        super.onDestroy();
    }

    /**
     * Views of the base page. Screens name the same view in several ways, so each view is also
     * reachable under the other names.
     */
    public static class Header {
        /**
         * The header bar.
         */
        public final View titleBar;
        public final View titleLayout;
        public final View headerLayout;
        public final View titleBarLayout;
        public final View rootView;
        public final View rlRoot;
        public final View mTitleHeader;
        public final View extraView;
        /**
         * The line under the header bar.
         */
        public final View divider;
        public final View dividerView;
        public final View headerDivider;
        /**
         * The title text.
         */
        public final TextView titleText;
        public final TextView titleView;
        /**
         * The header's right action.
         */
        public final View rightView;
        public final View rightIconView;
        /**
         * The loading shade over the content.
         */
        public final View shadeView;
        public final View loadingView;

        Header(View bar, View divider, TextView title, View right, View shade) {
            this.titleBar = bar;
            this.titleLayout = bar;
            this.headerLayout = bar;
            this.titleBarLayout = bar;
            this.rootView = bar;
            this.rlRoot = bar;
            this.mTitleHeader = bar;
            this.extraView = bar;
            this.divider = divider;
            this.dividerView = divider;
            this.headerDivider = divider;
            this.titleText = title;
            this.titleView = title;
            this.rightView = right;
            this.rightIconView = right;
            this.shadeView = shade;
            this.loadingView = shade;
        }
    }
}
