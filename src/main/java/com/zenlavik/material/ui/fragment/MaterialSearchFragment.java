/*
 * Shows paged material search results in a recycler list and keeps the shown items in step with
 * audio playback, favorite and upvote events. The host hands over search parameters through
 * setParams; a load of page 1 starts from lazyLoad once the fragment is ready and visible, or from
 * initShade, onRefresh, the error and empty views, or an OK result for request code 1. The
 * presenter answers through the ResultView callbacks, which cast to MaterialRequestType and reach
 * onDataReceived, onLoadError and the shade toggles. onDataReceived records a search analytics
 * event, then replaces or appends items and decides from a page size of 30 whether more pages
 * exist. pageNum, searchParams and paramsChanged are shared by all these paths, and the receiver,
 * event-bus and audio registrations made in initData and onCreateView are undone in onDestroyView.
 */
package com.zenlavik.material.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.PageNameUtils;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.material.R;
import com.zenlavik.material.model.bean.MaterialListBean;
import com.zenlavik.material.model.bean.MaterialRecommendTagBean;
import com.zenlavik.material.model.bean.ObserverFavoriteBean;
import com.zenlavik.material.model.bean.ObserverUpvoteBean;
import com.zenlavik.material.player.AudioPlayerManager;
import com.zenlavik.material.presenter.MaterialPresenter;
import com.zenlavik.material.provider.MaterialImageTextProvider;
import com.zenlavik.material.provider.MaterialArticleProvider;
import com.zenlavik.material.provider.MaterialAudioProvider;
import com.zenlavik.material.provider.MaterialVideoProvider;
import com.zenlavik.material.request.MaterialRequestType;
import com.zenlavik.material.ui.activity.MaterialDetailActivity;
import com.zenlavik.material.ui.activity.MaterialSearchActivity;
import com.zenlavik.material.util.MaterialActions;
import com.zenlavik.material.util.MaterialListFinder;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.ActionEventBus;
import com.renbeto.core.event.ActionObserver;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialSearchFragment extends BaseMVPFragment implements ActionObserver, ResultView, BKRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;
    private CustomerLinearLayoutManager layoutManager;
    /**
     * Lazy-load flags: isReady is set at the end of initData, needsInitialLoad is cleared after
     * the first load, and the refresh broadcast resets all three.
     */
    private boolean isVisibleToUser = false;
    private boolean isReady = false;
    /**
     * Because the broadcast also clears isReady and only initData sets it again, lazyLoad's
     * first-load branch stays off after that broadcast until initData runs again.
     */
    private boolean needsInitialLoad = true;
    private BaseRecyclerAdapter<MaterialContentBean> adapter;
    /**
     * Compared against pageNum throughout to choose between replacing and appending, and between
     * the refresh and load-more completion calls.
     */
    private final int firstPageNum = 1;
    private int pageNum = firstPageNum;
    /**
     * Holds the entries copied in by setParams; inflateContent sends nothing while this map is
     * empty.
     */
    private Map<String, String> searchParams = new HashMap<>();
    /**
     * Set by setParams and cleared by reloadFirstPage, so initShade and the later-visit branch of
     * lazyLoad reload only after new parameters arrive.
     */
    private boolean paramsChanged = false;

    /**
     * On "REFRESH_PRODUCT_HOMEPAGE" the lazy-load flags return to their starting values; no load
     * is started here.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "REFRESH_PRODUCT_HOMEPAGE":
                    isVisibleToUser = false;
                    isReady = false;
                    needsInitialLoad = true;
                    break;
            }
        }
    };

    /**
     * Each ResultView callback here takes Object and casts it to MaterialRequestType (or
     * MaterialPresenter) before calling the typed method of the same role further down; any other
     * argument type throws ClassCastException.
     */
    @Override
    public void onLoadSuccess(Object arg2) {
        onRequestFinished((MaterialRequestType) arg2);
    }

    @Override
    public void onLoadError(Object arg2, int errorCode, String errorMsg) {
        onLoadError((MaterialRequestType) arg2, errorCode, errorMsg);
    }

    @Override
    public void onDataReceived(Object arg1, Object arg2) {
        onDataReceived((MaterialRequestType) arg1, arg2);
    }

    @Override
    public void onRequestFinished(Object arg2) {
        onRequestStarted((MaterialRequestType) arg2);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterAttached((MaterialPresenter) presenter);
    }

    /**
     * Delegates to createMaterialPresenter so the presenter type can be changed by overriding that
     * one method.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createMaterialPresenter();
    }

    /**
     * Returns a new fragment whose arguments Bundle is empty.
     */
    public static MaterialSearchFragment buildHeader(String category) {
        MaterialSearchFragment fragment = new MaterialSearchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        IntentFilter pushMsgFilter = new IntentFilter("REFRESH_PRODUCT_HOMEPAGE");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, pushMsgFilter);
        initRecyclerView();
        isReady = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        AudioPlayerManager manager = AudioPlayerManager.getInstance(CoreApplication.getInstance());
        manager.addObserver(this);
        ActionEventBus.getInstance().register(ActionEvent.FAVORITE_MATERIA_ACTION, this);
        ActionEventBus.getInstance().register(ActionEvent.UPVOTE_MATERIA_ACTION, this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);

        ActionEventBus.getInstance().unregister(ActionEvent.FAVORITE_MATERIA_ACTION, this);
        ActionEventBus.getInstance().unregister(ActionEvent.UPVOTE_MATERIA_ACTION, this);

        AudioPlayerManager manager = AudioPlayerManager.getInstance(CoreApplication.getInstance());
        manager.removeObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            reloadFirstPage();
        }
    }

    /**
     * Replaces the whole parameter set and marks it changed, but loads nothing; the next
     * initShade, resume or visibility change does the load.
     */
    public void setParams(Map<String, String> searchMap) {
        searchParams.clear();
        searchParams.putAll(searchMap);
        paramsChanged = true;
    }

    /**
     * Reloads page 1 only when a presenter exists, the fragment is visible and parameters changed
     * since the last reload; any of the three missing leaves the list unchanged.
     */
    public void initShade() {
        boolean visibleToUser = getUserVisibleHint();
        LogUtils2.logError("setSearchContent: userVisibleHint = " + visibleToUser);
        if (presenter != null && visibleToUser && paramsChanged) {
            reloadFirstPage();
        }
    }

    /**
     * Clears paramsChanged even when inflateContent returns early because of a missing presenter
     * or empty parameters.
     */
    private void reloadFirstPage() {
        pageNum = firstPageNum;
        inflateContent(pageNum);
        paramsChanged = false;
    }

    /**
     * Builds a fresh request map from the search parameters plus paging, e.g. page 2 gives pageNum
     * "2" and pageSize "30". When it returns early no request is sent, so none of the result
     * callbacks follow.
     */
    private void inflateContent(int page) {
        if (presenter == null || searchParams == null || searchParams.isEmpty()) {
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.putAll(searchParams);
        paramMap.put("pageNum", "" + page);
        paramMap.put("pageSize", "30");

        LogUtils2.logError("loadDataFromNet:  paramMap = " + GsonUtils.toJson(paramMap));

        ((MaterialPresenter) presenter).searchMaterials(paramMap);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            lazyLoad();
        } else {
            this.isVisibleToUser = false;
        }
    }

    /**
     * The first time the fragment is both ready and visible it loads page 1 once; on later calls
     * it reloads only when parameters changed.
     */
    private void lazyLoad() {
        LogUtils2.logError("lazyLoad: -------");
        if (isReady && isVisibleToUser && needsInitialLoad) {
            reloadFirstPage();
            needsInitialLoad = false;
        } else {
            LogUtils2.logError("lazyLoad: mFlagParamUpdate = " + paramsChanged);
            if (paramsChanged) {
                reloadFirstPage();
            }
        }
    }

    private void initRecyclerView() {
        // View types 0 to 3 each get a provider; the getProviderByType casts at the end of this
        // method depend on these same type keys.
        layoutManager = new CustomerLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerAdapter<>();
        adapter.addProviderForType(0, new MaterialImageTextProvider(getHostActivity()));
        adapter.addProviderForType(1, new MaterialArticleProvider(getHostActivity()));
        adapter.addProviderForType(3, new MaterialVideoProvider(getHostActivity()));
        adapter.addProviderForType(2, new MaterialAudioProvider(getHostActivity()));
        mRecyclerView.setAdapter(adapter);
        // Keeps up to 10 off-screen item views cached so scrolling back does not rebind them.
        mRecyclerView.setItemViewCacheSize(10);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Without change animations, the setItem calls made on audio, favorite and upvote events
        // redraw the row in place instead of cross-fading it.
        animator.setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(animator);
        // Load-more and pull-refresh start disabled; onDataReceived turns load-more on after the
        // first search response.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        // Tapping the error view retries from page 1.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                reloadFirstPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_material;
            }

            @Override
            public String getEmptyTitle() {
                return getString(R.string.string_no_material);
            }

            @Override
            public void onEmptyButtonClick() {
                reloadFirstPage();
            }

            @Override
            public String getEmptyButtonText() {
                return "";
            }
        });

        // One listener instance is shared by all four providers, so every material type gets the
        // same share, download, favorite and tag behaviour.
        MaterialImageTextProvider.ActionListener actionListener = new MaterialImageTextProvider.ActionListener() {
            @Override
            public void onShareClick(MaterialContentBean contentBean) {
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                // When StringUtils.isEmpty holds for the stored token, the login screen opens and the
                // action does not run.
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(getHostActivity());
                    return;
                }
                // materialType 1 calls playOrQueue with false, 2 calls it with true, and any other
                // type calls play.
                if (contentBean.materialType == 1) {
                    MaterialActions.playOrQueue(getHostActivity(), contentBean, false);
                } else if (contentBean.materialType == 2) {
                    MaterialActions.playOrQueue(getHostActivity(), contentBean, true);
                } else {
                    MaterialActions.play(getHostActivity(), contentBean);
                }
            }

            @Override
            public void onDownloadClick(MaterialContentBean contentBean) {
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(getHostActivity());
                    return;
                }
                // The material is reported with the value 2 before the download request is made.
                MaterialActions.reportMaterial(contentBean.id, 2);
                MaterialActions.requestDownload(getHostActivity(), contentBean);
            }

            @Override
            public void onFavoriteChanged(int selectedPos, MaterialContentBean dataBean) {
                if (dataBean.isFavorite == 1) {
                    ((MaterialPresenter) presenter).putFavorite(dataBean.id, 1);
                    MaterialActions.reportFavorite(dataBean);
                    ObserverFavoriteBean bean = new ObserverFavoriteBean(dataBean.id, 1);
                    ActionEventBus.getInstance().post(ActionEvent.FAVORITE_MATERIA_ACTION, bean);
                } else {
                    ((MaterialPresenter) presenter).putFavorite(dataBean.id, 0);
                    MaterialActions.reportFavoriteCancel(dataBean);
                    ObserverFavoriteBean bean = new ObserverFavoriteBean(dataBean.id, 0);
                    ActionEventBus.getInstance().post(ActionEvent.FAVORITE_MATERIA_ACTION, bean);
                }
            }

            @Override
            public void onUpvoteChanged(int selectedPos, MaterialContentBean dataBean) {
                ((MaterialPresenter) presenter).putStar(dataBean.id, 1);
                ObserverUpvoteBean bean = new ObserverUpvoteBean(dataBean.id, 1);
                ActionEventBus.getInstance().post(ActionEvent.UPVOTE_MATERIA_ACTION, bean);
                MaterialActions.reportSupport(dataBean);
            }

            @Override
            public void onTagClick(MaterialContentBean bean) {
                // Only acts inside MaterialSearchActivity. The tag is null when StringUtils.isEmpty
                // holds for either the tag id or the tag name.
                if (getHostActivity() instanceof MaterialSearchActivity) {
                    ((MaterialSearchActivity) getHostActivity()).setRecommendTagAndSearch(
                            (StringUtils.isEmpty(bean.materialTagId) || StringUtils.isEmpty(bean.tagName)) ? null : new MaterialRecommendTagBean(bean.materialTagId, bean.tagName)
                    );
                }
            }

            @Override
            public void onImageClick(int selectedPosition, List<MaterialContentBean.ResourceBean> images) {
                MaterialActions.showPictures(getHostActivity(), selectedPosition, images);
            }

            @Override
            public void onItemRemoved(MaterialContentBean contentBean) {
                MaterialDetailActivity.startActivity(getHostActivity(), GsonUtils.toJson(contentBean));
            }

            @Override
            public void onStateChanged(MaterialContentBean contentBean, boolean isStret) {
                MaterialActions.playOrQueue((Activity) getHostActivity(), contentBean, isStret);
            }

            @Override
            public void onItemMoreClick(MaterialContentBean contentBean) {
                MaterialActions.play((Activity) getHostActivity(), contentBean);
            }
        };

        // Each cast must match the provider registered under that type key above, or a
        // ClassCastException is thrown.
        MaterialImageTextProvider provider_0 = (MaterialImageTextProvider) adapter.getProviderByType(0);
        MaterialArticleProvider provider_1 = (MaterialArticleProvider) adapter.getProviderByType(1);
        MaterialVideoProvider provider_3 = (MaterialVideoProvider) adapter.getProviderByType(3);
        MaterialAudioProvider provider_2 = (MaterialAudioProvider) adapter.getProviderByType(2);

        provider_0.setListener(actionListener);
        provider_1.setListener(actionListener);
        // MaterialVideoProvider takes the listener through setActionListener, not setListener.
        provider_3.setActionListener(actionListener);
        provider_2.setListener(actionListener);
    }

    /**
     * Only SEARCH_MATERIAL_BY_INPUT responses are handled. The refresh or load-more indicator is
     * completed according to whether page 1 was requested, and load-more is enabled after any
     * non-null response.
     */
    public void onDataReceived(MaterialRequestType requestType, Object data) {
        switch (requestType) {
            case SEARCH_MATERIAL_BY_INPUT:
                if (data == null) {
                    return;
                }
                if (pageNum == firstPageNum) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                mRecyclerView.setPullRefreshEnabled(false);
                mRecyclerView.setLoadingMoreEnabled(true);
                MaterialListBean materialList = (MaterialListBean) data;
                // Guards the cast result before resultData is read.
                if (materialList == null) {
                    return;
                }
                trackSearchEvent(materialList.resultData);
                showSearchResults(materialList);
                break;
        }
    }

    /**
     * Builds the search analytics event. The keyword brackets three parameters, e.g. category "A",
     * no tag entry and content "x" gives "[A][null][x]". A missing or non-numeric materialType
     * throws NumberFormatException, which is reported and leaves the type name null. JSON errors
     * are reported instead of thrown.
     */
    private void trackSearchEvent(List<MaterialContentBean> resultData) {
        try {
            boolean hasResult = resultData != null && !resultData.isEmpty();
            JSONObject jsonObjectTrack = new JSONObject();
            StringBuilder contentValue = new StringBuilder("");
            contentValue.append("[" + searchParams.get("paramMaterialCategoryName") + "]");
            contentValue.append("[" + searchParams.get("paramMaterialTagName") + "]");
            contentValue.append("[" + searchParams.get("content") + "]");
            jsonObjectTrack.put("keyword", contentValue.toString());
            String isMyFavorite = searchParams.get("isMyFavorite");
            String materialType = searchParams.get("materialType");
            LogUtils2.logError("sensorDataGather: contentValue = " + contentValue + ", materialType = " + materialType);
            String materialTypeName = null;
            try {
                materialTypeName = MaterialActions.getContentTypeName(Integer.parseInt(materialType));
            } catch (NumberFormatException e) {
                UmengAnalytics.reportError(getContext(), e);
            }
            // The type name is used when StringUtils.equals holds for isMyFavorite and "0". Otherwise
            // the fixed favorites label is sent.
            jsonObjectTrack.put("supportTab", StringUtils.equals(isMyFavorite, "0") ? materialTypeName : "我的收藏");
            jsonObjectTrack.put("hasResult", hasResult);
            String forwardPageName = PageNameUtils.getForwardPageName();
            // An empty forward page name or "首页" is sent as "主页-素材库"; any other name is sent
            // unchanged.
            jsonObjectTrack.put("pagePosition", StringUtils.isEmpty(forwardPageName) || StringUtils.equals("首页", forwardPageName) ? "主页-素材库" : forwardPageName);
            jsonObjectTrack.put("isHistoryWordUsed", MaterialSearchActivity.historySearch);
            jsonObjectTrack.put("isRecommendWordUsed", MaterialSearchActivity.recommendSearch);
            SensorsTracker.trackEventWithJson("search", jsonObjectTrack);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * An empty first page shows the empty view, and an empty later page marks the end of the list.
     * Otherwise the first page replaces the items and scrolls to the top, later pages append, and
     * exactly 30 results means another page may exist.
     */
    private void showSearchResults(MaterialListBean materialList) {
        List<MaterialContentBean> resultList = materialList.resultData;
        if (resultList == null || resultList.isEmpty()) {
            if (pageNum == firstPageNum) {
                adapter.showEmpty();
            } else {
                mRecyclerView.setHasMore(false);
            }
            return;
        }
        // The audio list is prepared from the new results before they are put in the adapter.
        MaterialActions.prepareAudioList(resultList);
        if (pageNum == firstPageNum) {
            adapter.replaceItems(resultList);
        } else {
            adapter.appendItems(resultList);
        }
        if (mRecyclerView != null && layoutManager != null && pageNum == firstPageNum) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
        if (resultList.size() < 30) {
            if (pageNum == firstPageNum) {
                // Show the no-more footer only when the first page overflows the screen
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int visibleLastPos = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (mRecyclerView.getRefreshFooterView().isShown()) {
                            visibleLastPos -= 1;
                        } else {
                            visibleLastPos = visibleLastPos - 0;
                        }
                        if (visibleLastPos < resultList.size() - 1) {
                            mRecyclerView.setHasMore(false);
                        } else {
                            mRecyclerView.setLoadingMoreEnabled(false);
                        }
                    }
                });
            } else {
                // A later page with fewer than 30 items is the last page.
                mRecyclerView.setHasMore(false);
            }
        } else {
            mRecyclerView.setHasMore(true);
        }
    }

    /**
     * Shows the shade for search requests only.
     */
    public void onRequestStarted(MaterialRequestType requestType) {
        switch (requestType) {
            case SEARCH_MATERIAL_BY_INPUT:
                setShadeVisible(true);
                break;
        }
    }

    public void onLoadError(MaterialRequestType requestType, int errorCode, String errorMsg) {
        // A failed first page shows the error view. A failed later page steps pageNum back, e.g.
        // page 3 failing leaves pageNum at 2, so the next onLoadMore requests page 3 again.
        switch (requestType) {
            case SEARCH_MATERIAL_BY_INPUT:
                if (pageNum == firstPageNum) {
                    adapter.showError();
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                    pageNum--;
                }
                break;
        }
    }

    /**
     * Hides the shade for search requests only.
     */
    public void onRequestFinished(MaterialRequestType requestType) {
        switch (requestType) {
            case SEARCH_MATERIAL_BY_INPUT:
                setShadeVisible(false);
                break;
        }
    }

    protected MaterialPresenter createMaterialPresenter() {
        // The presenter gets this fragment both through a FragmentHolder and as its ResultView.
        return new MaterialPresenter(new FragmentHolder(this), this);
    }

    public void onPresenterAttached(MaterialPresenter presenter) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_list;
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    public void onRefresh() {
        reloadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request and is not rolled back if the request is skipped.
        pageNum++;
        inflateContent(pageNum);
    }

    /**
     * A null bean is ignored; otherwise the matching row is replaced so its playing state is
     * redrawn.
     */
    public void onAudioPlayStart(MaterialContentBean bean) {
        if (bean == null) {
            return;
        }
        updateItem(bean);
    }


    public void onAudioPlayStop(MaterialContentBean bean) {
        if (bean == null) {
            LogUtils2.logError(className + "onAudioPLayStop: ============= stopBean is null");
            return;
        }
        updateItem(bean);
    }

    /**
     * Finds the row with MaterialActions.indexOfMaterial and replaces it with the given bean; a
     * bean not found in the list changes nothing.
     */
    private void updateItem(MaterialContentBean bean) {
        List<MaterialContentBean> beans = adapter.getItems();
        int index = MaterialActions.indexOfMaterial(beans, bean);
        if (index >= 0) {
            adapter.setItem(index, bean);
        }
    }

    @Override
    public void onAction(ActionEvent event, Object data) {
        switch (event) {
            case ON_AUDIO_PLAYER_ACTION:
                if (data instanceof Message) {
                    Message message = (Message) data;
                    int what = message.what;
                    Object object = message.obj;
                    MaterialContentBean bean = null;
                    if (object instanceof MaterialContentBean) {
                        bean = (MaterialContentBean) object;
                    }
                    if (what == 1) {
                        onAudioPlayStart(bean);
                    } else if (what == 2) {
                        onAudioPlayStop(bean);
                    }
                }
                break;
            case FAVORITE_MATERIA_ACTION:
                if (data instanceof ObserverFavoriteBean) {
                    ObserverFavoriteBean actionBean = (ObserverFavoriteBean) data;
                    List<MaterialContentBean> beans = adapter.getItems();
                    int favoriteIndex = MaterialListFinder.indexOfId(beans, actionBean.getId());
                    if (favoriteIndex >= 0) {
                        MaterialContentBean item = beans.get(favoriteIndex);
                        item.isFavorite = actionBean.getStatus();
                        adapter.setItem(favoriteIndex, item);
                    }
                }
                break;
            case UPVOTE_MATERIA_ACTION:
                if (data instanceof ObserverUpvoteBean) {
                    ObserverUpvoteBean actionBean = (ObserverUpvoteBean) data;
                    List<MaterialContentBean> beans = adapter.getItems();
                    int favoriteIndex = MaterialListFinder.indexOfId(beans, actionBean.getId());
                    if (favoriteIndex >= 0) {
                        MaterialContentBean item = beans.get(favoriteIndex);
                        item.isStar = actionBean.getStatus();
                        adapter.setItem(favoriteIndex, item);
                    }
                }
                break;
        }
    }

}
