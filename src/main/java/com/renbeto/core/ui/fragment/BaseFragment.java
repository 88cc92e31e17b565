package com.renbeto.core.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.widget.BaseHeader;

/**
 * Fragment page of header bar, the layout of getLayoutId and a footer area under it. The
 * presenter is created with the view; initView runs once the view exists. The request callbacks
 * carry the request they answer.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected T presenter;
    private BaseHeader header;
    private FrameLayout footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (presenter != null) {
            presenter.unsubscribeAll();
            presenter.detachView();
        }
        presenter = createPresenter();

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        header = new BaseHeader(getActivity(), new BaseHeader.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                getActivity().onBackPressed();
            }
        });
        String title = getTitle();
        header.middleTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        root.addView(header.container);

        View content = inflater.inflate(getLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));

        footerView = new FrameLayout(getContext());
        root.addView(footerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unsubscribeAll();
            presenter.detachView();
        }
    }

    public View getHeaderView() {
        return header.container;
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * Runs once the fragment's view exists.
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Header title; null or empty leaves it blank.
     */
    protected abstract String getTitle();

    /**
     * 创建Presenter; null for a fragment without one.
     */
    protected abstract T createPresenter();

    /**
     * A request started.
     */
    public abstract void onStart(Object request);

    /**
     * A request ended, after its result or error.
     */
    public abstract void onFinish(Object request);

    public abstract void onResult(Object request);

    /**
     * A request's data.
     */
    public abstract void onComplete(Object request, Object data);

    public abstract void onError(Object request, int code, String msg);
}
