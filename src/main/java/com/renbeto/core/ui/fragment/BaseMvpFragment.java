package com.renbeto.core.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renbeto.core.R;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.widget.BaseHeader;

/**
 * Fragment page of title bar, divider line and the layout of getLayoutId. The presenter is
 * created with the view; initView runs once the view exists.
 *
 * @param <A> the requests the presenter answers
 * @param <D> the data of its answers
 * @param <T> the presenter
 */
public abstract class BaseMvpFragment<A, D, T extends BasePresenter> extends Fragment {

    protected T presenter;
    private BaseHeader header;
    private View titleDivider;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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

        titleDivider = new View(getContext());
        titleDivider.setBackgroundColor(getResources().getColor(R.color.core_header_divider_color));
        root.addView(titleDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        View content = inflater.inflate(getLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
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

    public View getTitleBar() {
        return header.container;
    }

    public View getTitleDivider() {
        return titleDivider;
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
}
