/*
 * Shows the full list of material categories in one non-paging list and opens a category's detail
 * screen when one is tapped. During initData the base header bar is hidden, the custom title view
 * is set, and the adapter and list are configured. Only then is the presenter asked for
 * categories, so the adapter exists before any result arrives. The presenter reports back through
 * the ResultView callbacks, which cast the request type and send data to handleCategoryResult and
 * failures to handleCategoryError; the other callbacks lead to empty hooks.
 */
package com.zenlavik.material.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.model.bean.MaterialCategoryBean;
import com.zenlavik.material.presenter.MaterialPresenter;
import com.zenlavik.material.provider.MaterialCategoryListProvider;
import com.zenlavik.material.request.MaterialRequestType;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.List;

/**
 * 素材 - 更多分类
 */
public class MaterialCategoryListActivity extends BaseMVPActivity implements ResultView {

    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.rv_category_set)
    BKRecyclerView mRecyclerViewCategory;
    private BaseRecyclerAdapter<MaterialCategoryBean> categoryAdapter;


    /**
     * The success, finish and presenter-attach callbacks only forward to empty hook methods, so
     * the visible work happens in onDataReceived and onLoadError.
     */
    @Override
    public void onLoadSuccess(Object type) {
        MaterialRequestType requestType = (MaterialRequestType) type;
        onCategoryRequest(requestType);

    }

    @Override
    public void onLoadError(Object type, int errorCode, String error) {
        MaterialRequestType requestType = (MaterialRequestType) type;
        handleCategoryError(requestType, errorCode, error);
    }

    @Override
    public void onDataReceived(Object type, Object data) {
        MaterialRequestType requestType = (MaterialRequestType) type;
        handleCategoryResult(requestType, data);
    }

    @Override
    public void onRequestFinished(Object type) {
        MaterialRequestType requestType = (MaterialRequestType) type;
        onCategoryEvent(requestType);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterReady((MaterialPresenter) presenter);
    }

    /**
     * The presenter made here is given this activity as its ResultView, so every load result for
     * it comes back through the callbacks above.
     */
    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, MaterialCategoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_material_more_category;
    }

    @Override
    protected void initData() {
        // Hiding the base header leaves the layout's MyTitleView as the only title bar;
        // getTitleText returns an empty string for that hidden header.
        getHeader().titleBar.setVisibility(View.GONE);
        //-设置title标题
        mTitleViewSet.setTitle(this, getString(R.string.string_material_more_category))
                .setRightTextVisible(false);
        // Must run before setupHeaderViews, because the load callbacks write to categoryAdapter,
        // which is created in applyTitle.
        applyTitle();
        setupHeaderViews();
    }

    /**
     * The category list arrives later through onDataReceived with type GET_MATERIAL_CATEGORY, or a
     * failure through onLoadError.
     */
    private void setupHeaderViews() {
        // 请求素材分类
        ((MaterialPresenter) presenter).loadCategories("0");
    }


    /**
     * Builds the adapter and a vertical list with pull-to-refresh and load-more turned off and no
     * further pages, so the screen shows one fetched batch. No retry or empty-state callback is
     * registered.
     */
    private void applyTitle() {
        categoryAdapter = new BaseRecyclerAdapter<>();
        mRecyclerViewCategory.setLayoutManager(new LinearLayoutManager(MaterialCategoryListActivity.this));
        categoryAdapter.setDefaultProvider(new MaterialCategoryListProvider());
        mRecyclerViewCategory.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewCategory.setHasFixedSize(true);
        mRecyclerViewCategory.setAdapter(categoryAdapter);
        mRecyclerViewCategory.setLoadingMoreEnabled(false);
        mRecyclerViewCategory.setPullRefreshEnabled(false);
        mRecyclerViewCategory.setHasMore(false);
        categoryAdapter.setErrorClickListener(null);
        categoryAdapter.setEmptyCallback(null);
        mRecyclerViewCategory.setNestedScrollingEnabled(false);
        //-设置点击事件
        MaterialCategoryListProvider categoryListProvider = (MaterialCategoryListProvider) categoryAdapter.getProviderByType(0);
        categoryListProvider.setCategoryClickListener(new MaterialCategoryListProvider.MaterialCategoryClickListener() {
            @Override
            public void onCategoryClick(MaterialCategoryBean bean) {
                // Passes the tapped bean's categoryName and id to the detail screen.
                MaterialCategoryDetailActivity.startActivity(MaterialCategoryListActivity.this, bean.categoryName, bean.id);

            }
        });

    }

    /**
     * A null payload returns without touching the adapter, so neither items nor the empty state
     * are shown. A non-empty list replaces all current items, and an empty list shows the
     * adapter's empty state. Other request types are ignored.
     */
    public void handleCategoryResult(MaterialRequestType requestType, Object data) {
        if (data == null) {
            return;
        }
        switch (requestType) {
            case GET_MATERIAL_CATEGORY:
                // Unchecked cast: the presenter is expected to deliver a List of
                // MaterialCategoryBean for this request type.
                List<MaterialCategoryBean> materialCategoryBeansList = (List<MaterialCategoryBean>) data;
                if (materialCategoryBeansList != null && !materialCategoryBeansList.isEmpty()) {
                    categoryAdapter.replaceItems(materialCategoryBeansList);
                } else {
                    categoryAdapter.showEmpty();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a failed category request shows the adapter's error state; errorCode and error are not
     * used.
     */
    public void handleCategoryError(MaterialRequestType requestType, int errorCode, String error) {
        switch (requestType) {
            case GET_MATERIAL_CATEGORY:
                categoryAdapter.showError();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the presenter that createPresenter hands to the base class, bound to this activity's
     * context and to this activity as its result view.
     */
    protected MaterialPresenter updateUnreadBadge() {
        return new MaterialPresenter(new ContextHolder(this), this);
    }


    /**
     * Empty hooks reached from attachPresenter, onLoadSuccess and onRequestFinished; any behaviour
     * for those events belongs here.
     */
    public void onPresenterReady(MaterialPresenter presenter) {

    }


    public void onCategoryRequest(MaterialRequestType type) {

    }


    public void onCategoryEvent(MaterialRequestType type) {

    }

}
