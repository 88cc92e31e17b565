/*
 * Base fragment that wraps a subclass layout with an optional title header and a full-size loading
 * shade, creates the presenter and binds views with ButterKnife. onCreateView sets the order:
 * buildHeader, then createPresenter, then wrapWithHeader, which inflates the content through
 * inflateContent and puts the header first; the shade starts hidden. Subclasses supply the layout
 * id, the title and the presenter, and do their setup in initData, which runs in onActivityCreated
 * after the view exists. Status-bar calls go to SimpleImmersionProxy only on API 23 and above, and
 * onDestroy registers the fragment with a leak watcher when one is returned.
 */
package com.renbeto.core.ui.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.gyf.barlibrary.SimpleImmersionOwner;
import com.gyf.barlibrary.SimpleImmersionProxy;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.R;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.ui.widget.BaseHeader;

public abstract class BaseMVPFragment<T extends BasePresenter, A> extends RxFragment implements SimpleImmersionOwner, ResultView<A, T> {

    protected View rootView;
    public BaseHeader header;
    private RelativeLayout contentLayout;
    private RelativeLayout _shadeLayout;
    private FragmentActivity _activity;
    public String className;
    public T presenter;

    private ImageView _shadeImage;
    private TextView _shadeTitle;
    private TextView _shadeMessage;
    private AnimationDrawable _shadeAnimation;


    private SimpleImmersionProxy immersionProxy;

    /**
     * The proxy is created in the constructor, so it exists before any lifecycle callback forwards
     * to it. className holds the runtime subclass name, not this base class.
     */
    public BaseMVPFragment() {
        immersionProxy = new SimpleImmersionProxy(this);
        this.className = getClass().getName();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            immersionProxy.onDestroy();
        }

        // When no watcher is returned, leak watching is skipped.
        RefWatcher refWatcher = CoreApplication.getRefWatcher(getActivity());
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //创建默认的头部
        header = buildHeader(getHeaderTitle());
        //创建Presenter
        presenter = createPresenter();

        // The header must be built before wrapping because wrapWithHeader inserts it. The
        // presenter is created before binding and before initData runs.
        rootView = wrapWithHeader(header, getLayoutId());
        setShadeVisible(false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private View wrapWithHeader(BaseHeader header, int contentLayoutId) {
        // inflateContent returns null for a layout id of 0 or less; the null check then skips the
        // header, and null is returned as the root view.
        LinearLayout container = (LinearLayout) inflateContent(contentLayoutId);
        if (container != null && header != null && !isHeaderDisabled()) {
            // Index 0 puts the header first in the vertical LinearLayout, above the content.
            container.addView(header.container, 0);
        }
        return container;
    }

    private View inflateContent(int layoutId) {
        RelativeLayout.LayoutParams contentLayoutParams;

        if (layoutId > 0) {
            // contentLayout stacks the subclass layout and the shade in one RelativeLayout, both
            // MATCH_PARENT. The shade is added second, so it draws on top of the content.
            contentLayout = new RelativeLayout(getContext());
            View childView = View.inflate(getContext(), layoutId, null);
            contentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.addView(childView, contentLayoutParams);

            _shadeLayout = (RelativeLayout) View.inflate(getContext(), R.layout.core_fragment_shade, null);
            contentLayout.addView(_shadeLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // Uses the activity captured in onAttach as the context, so onAttach must have run
            // before onCreateView.
            LinearLayout linearLayout = new LinearLayout(this.getHostActivity());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            initShade();
            return linearLayout;
        }
        return null;
    }

    private void initShade() {
        _shadeImage = _shadeLayout.findViewById(R.id.core_shade_imag);
        _shadeTitle = _shadeLayout.findViewById(R.id.core_shade_title);
        _shadeMessage = _shadeLayout.findViewById(R.id.core_shade_msg);
        try {
            // If the image background is not an AnimationDrawable, the cast throws and the
            // exception is swallowed. The shade then shows without animation.
            _shadeAnimation = (AnimationDrawable) _shadeImage.getBackground();
            _shadeAnimation.setOneShot(false);
            _shadeAnimation.start();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            immersionProxy.onActivityCreated(savedInstanceState);
        }
        //初始化方法
        initData(savedInstanceState);
    }


    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 设置遮罩是否可见
     *
     * @param visible 是否可见
     */
    protected void setShadeVisible(boolean visible) {
        // Before onCreateView runs, or when the layout id was 0 or less, there is no shade and the
        // call does nothing.
        if (_shadeLayout == null) {
            return;
        }
        if (visible) {
            _shadeLayout.setVisibility(View.VISIBLE);
        } else {
            _shadeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 布局ID
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 创建Presenter
     *
     * @return Presenter
     */
    protected abstract T createPresenter();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FragmentActivity; any other activity type throws
        // ClassCastException here.
        _activity = (FragmentActivity) activity;
    }

    public View getRootView() {
        return rootView;
    }

    protected FragmentActivity getHostActivity() {
        return _activity;
    }

    private BaseHeader buildHeader(String title) {
        // A null or empty title means no header at all, even when createHeader is overridden,
        // because this return comes before that hook is called.
        if (TextUtils.isEmpty(title)) {//无需头部
            return null;
        }
        header = createHeader();
        if (header == null) {
            // Default header, used when createHeader returns null; its back listener does nothing.
            header = new BaseHeader(getActivity(), new BaseHeader.OnBackClickListener() {
                @Override
                public void onBackClick(View v) {
                }
            });
        }

        if (!TextUtils.isEmpty(title)) {
            header.middleTitle.setText(title);
        }
        return header;
    }

    /**
     * Return true to keep a built header out of the layout; the header object is still created and
     * still returned by getHeader.
     */
    protected boolean isHeaderDisabled() {
        return false;
    }

    /**
     * Hook for a custom header; returning null falls back to the default BaseHeader.
     */
    protected BaseHeader createHeader() {
        return null;
    }

    protected abstract String getHeaderTitle();

    public BaseHeader getHeader() {
        return header;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            immersionProxy.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            immersionProxy.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            immersionProxy.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
    }
}
