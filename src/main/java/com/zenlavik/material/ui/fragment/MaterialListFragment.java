/*
 * Shows one tab of material items as a paged list, fetched through MaterialPresenter, and redraws
 * rows when audio, favorite or upvote events arrive. initData reads the arguments set by
 * newInstance, builds the list and requests page one. onLoadMore advances pageNum, and
 * handleDataResult passes each page to renderList, which replaces the items for page one and
 * appends filtered items for later pages. pageNum, isLastPage and the tab index and count are
 * shared by rendering, scrolling and touch handling to choose the footer state and to decide when
 * to ask the host to switch tabs. The audio player and event bus registrations made in
 * onCreateView are undone in onDestroyView, so the two must stay paired.
 */
package com.zenlavik.material.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.ui.activity.LoginActivity;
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
import com.zenlavik.material.ui.MaterialHomeFragment;
import com.zenlavik.material.ui.activity.MaterialDetailActivity;
import com.zenlavik.material.ui.activity.MaterialSearchActivity;
import com.zenlavik.material.util.MaterialActions;
import com.zenlavik.material.util.MaterialListFinder;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEventBus;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.ActionObserver;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.AppBarStateChangeListener;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.RecyclerUtils;
import com.renbeto.core.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the presenter's ResultView, as an ActionObserver for audio, favorite and upvote events,
 * and as the list's LoadingListener for refresh and load more.
 */
public class MaterialListFragment extends BaseMVPFragment
        implements ActionObserver, ResultView, BKRecyclerView.LoadingListener {

    /**
     * Assigned by MaterialListFragment_ViewBinding and set to null again on unbind, which is why
     * several methods check it for null before use.
     */
    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;

    private CustomerLinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<MaterialContentBean> adapter;
    // 素材推荐类型
    private String recommendType;
    /**
     * A filter that is left null when its argument is absent, and then left out of the request.
     */
    private String categoryId;
    /**
     * Sent as materialSubCategoryId only when not empty.
     */
    private String categorySubId;
    // 总共个数
    private int tabCountTotal;
    // 当前列表所在的index
    private int tabIndexCurrent;

    private final int initialIndex = -1;

    /**
     * Mirrors getUserVisibleHint and is updated only in setUserVisibleHint.
     */
    private boolean isUserVisible = false;

    /**
     * 首次进入页面的标记，参数已加载且当前可见时清除
     */
    private boolean isFirstLoad = true;

    /**
     * 参数已读取、列表已初始化
     */
    private boolean isArgsLoaded = false;

    /**
     * Pages are numbered from 1, and pageNum == startPage marks a response that replaces the list
     * instead of appending to it.
     */
    private final int startPage = 1;
    private int pageNum = startPage;
    /**
     * Set by renderList when a page returns fewer than 30 items, and reset by refreshData.
     */
    private boolean isLastPage = false;
    /**
     * Recomputed on every ACTION_MOVE and read on ACTION_UP.
     */
    private boolean isSwipingUp = false;
    /**
     * Written on ACTION_UP; onScrolled declares a local of the same name that hides this field.
     */
    private boolean isAtEnd = false;
    private float downX = 0, moveX = 0, downY = 0, moveY = 0;

    /**
     * The ResultView callbacks cast the untyped request tag to MaterialRequestType and pass it to
     * the typed handlers; a tag of any other type throws ClassCastException.
     */
    @Override
    public void onLoadSuccess(Object requestType) {
        MaterialRequestType requestT = (MaterialRequestType) requestType;
        onRequestEnded(requestT);
    }

    @Override
    public void onLoadError(Object requestType, int errorCode, String message) {
        MaterialRequestType requestT = (MaterialRequestType) requestType;
        handleDataError(requestT, errorCode, message);
    }

    @Override
    public void onDataReceived(Object requestType, Object entity) {
        MaterialRequestType requestT = (MaterialRequestType) requestType;
        handleDataResult(requestT, entity);
    }

    @Override
    public void onRequestFinished(Object requestType) {
        MaterialRequestType requestT = (MaterialRequestType) requestType;
        onRequestStarted(requestT);
    }

    @Override
    public void attachPresenter(Object presenter) {
        // The attached presenter must be a MaterialPresenter; onPresenterAttached currently does
        // nothing with it.
        MaterialPresenter p = (MaterialPresenter) presenter;
        onPresenterAttached(p);
    }


    /*
     *************************** 生命周期
     **************************
     */

    public MaterialListFragment() {
    }

    /**
     * The Bundle keys written here must match the keys that initData reads. Because they are
     * fragment arguments, they are restored when the system recreates the fragment.
     */
    public static MaterialListFragment newInstance(String recommendType, String categoryId,
                                                   String categorySubId, int tabIndexCurrent,
                                                   int tabCountTotal) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("recommend_type", recommendType);
        bundle.putString("category_id", categoryId);
        bundle.putString("category_sub_id", categorySubId);
        bundle.putInt("tab_count_total", tabCountTotal);
        bundle.putInt("tab_index_current", tabIndexCurrent);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 参数获取
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Precondition: the fragment must have arguments, as newInstance sets, because
        // getArguments() returns null otherwise and this line would throw.
        if (getArguments().containsKey("recommend_type")) {
            recommendType = (String) getArguments().get("recommend_type");
        }
        if (getArguments().containsKey("category_id")) {
            categoryId = (String) getArguments().get("category_id");
        }
        if (getArguments().containsKey("category_sub_id")) {
            categorySubId = (String) getArguments().get("category_sub_id");
        }
        if (getArguments().containsKey("tab_count_total")) {
            // The boxed Integer is unboxed; a missing key leaves the field at 0.
            tabCountTotal = (int) getArguments().get("tab_count_total");
        }
        if (getArguments().containsKey("tab_index_current")) {
            tabIndexCurrent = (int) getArguments().get("tab_index_current");
        }
        // The order matters: the adapter must exist before any response reaches renderList, and
        // isArgsLoaded is set before page one is requested.
        initRecyclerView();
        isArgsLoaded = true;
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMaterialPresenter();
    }

    /**
     * createPresenter delegates here. The presenter receives a FragmentHolder that wraps this
     * fragment, and this fragment as its ResultView.
     */
    protected MaterialPresenter createMaterialPresenter() {
        return new MaterialPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // These three registrations are removed in onDestroyView, so each recreation of the view
        // registers once and unregisters once.
        AudioPlayerManager.getInstance(CoreApplication.getInstance()).addObserver(this);
        ActionEventBus.getDefault().register(ActionEvent.FAVORITE_MATERIA_ACTION, this);
        ActionEventBus.getDefault().register(ActionEvent.UPVOTE_MATERIA_ACTION, this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AudioPlayerManager.getInstance(CoreApplication.getInstance()).removeObserver(this);
        ActionEventBus.getDefault().unregister(ActionEvent.FAVORITE_MATERIA_ACTION, this);
        ActionEventBus.getDefault().unregister(ActionEvent.UPVOTE_MATERIA_ACTION, this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Calls the visibility hint again when the fragment resumes while visible, so the logic in
        // setUserVisibleHint runs again.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video player when the fragment pauses.
        Jzvd.releaseAllVideos();
    }

    /*
     *************************** 细节功能
     **************************
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads from page one; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                refreshData();
            }
        }
    }

    /**
     * Resets paging to page one and re-enables "has more" on the list if the view is bound. The
     * list is reloaded from here in initData, on the error and empty clicks, in onRefresh and in
     * onActivityResult.
     */
    private void refreshData() {
        isLastPage = false;
        if (mRecyclerView != null) {
            mRecyclerView.setHasMore(true);
        }
        pageNum = startPage;
        inflateContent(pageNum);
    }

    /**
     * The filters are sent as JSON encoded by EncodeUtils under "params". Paging is sent as plain
     * strings. A filter key is added only when StringUtils.isEmpty returns false for its value.
     */
    private void inflateContent(int pageNum) {
        // Only non-empty filters go into this map. For example, with only categoryId "12" set, the
        // JSON before encoding is {"materialCategoryId":"12"}.
        Map<String, Object> mapTemp = new HashMap<>();
        if (!StringUtils.isEmpty(recommendType)) {
            mapTemp.put("commended", recommendType);
        }
        if (!StringUtils.isEmpty(categoryId)) {
            mapTemp.put("materialCategoryId", categoryId);
        }
        if (!StringUtils.isEmpty(categorySubId)) {
            mapTemp.put("materialSubCategoryId", categorySubId);
        }
        Map<String, String> mapTemp1 = new HashMap<>();
        mapTemp1.put("params", EncodeUtils.encode(GsonUtils.toJson(mapTemp)));
        mapTemp1.put("pageNum", pageNum + "");
        // Page size 30 must match the threshold in renderList, where a page with fewer than 30
        // items counts as the last one.
        mapTemp1.put("pageSize", "30");
        ((MaterialPresenter) presenter).loadMaterials(mapTemp1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from super instead of using the parameter.
        if (getUserVisibleHint()) {
            isUserVisible = true;
            tryLoadFirstPage();
        } else {
            isUserVisible = false;
        }
    }


    /**
     * 参数已加载且当前可见时，清除首次进入标记
     */
    private void tryLoadFirstPage() {
        // Both conditions must hold, and then only isFirstLoad is cleared; page one is requested
        // by initData, not here.
        if (isArgsLoaded && isUserVisible) {
            if (isFirstLoad) {
                isFirstLoad = false;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        RecyclerUtils.bindDragLayout(this, mRecyclerView);
        layoutManager = new CustomerLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // indexOfItem does a linear search with equals, returning -1 for null or no match. For
        // example, if the items are [A, B, C] and the item equals B, the result is 1.
        adapter = new BaseRecyclerAdapter<MaterialContentBean>() {
            @Override
            public int indexOfItem(MaterialContentBean item) {
                if (item == null) {
                    return -1;
                }
                int index = 0;
                for (MaterialContentBean m : adapter.getItems()) {
                    if (item.equals(m)) {
                        return index;
                    }
                    index++;
                }
                return -1;
            }
        };

        // View type ids: 0 is image-text, 1 is article, 2 is audio and 3 is video. The same ids
        // are used at the end of this method to fetch the providers back, so the ids and classes
        // must stay paired.
        adapter.addProviderForType(0, new MaterialImageTextProvider(getHostActivity()));
        adapter.addProviderForType(1, new MaterialArticleProvider(getHostActivity()));
        adapter.addProviderForType(3, new MaterialVideoProvider(getHostActivity()));
        adapter.addProviderForType(2, new MaterialAudioProvider(getHostActivity()));

        mRecyclerView.setAdapter(adapter);

        // Up to 10 rows that have scrolled off screen stay cached without being rebound.
        mRecyclerView.setItemViewCacheSize(10);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Change animations are turned off, so the setItem calls for favorite, upvote and audio
        // state redraw a row in place without a crossfade.
        animator.setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(animator);

        // Load more and pull refresh start disabled; handleDataResult enables load more once the
        // first list response arrives.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setHasMore(true);
        mRecyclerView.setLoadingListener(this);

        adapter.setErrorClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The reload is requested before the click is recorded for analytics.
                refreshData();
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
                // The empty view's button reloads page one; its text is empty.
                refreshData();
            }

            @Override
            public String getEmptyButtonText() {
                return "";
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(
                new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {

                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                        // Only a detaching row that contains a video_player view is checked. The
                        // static Jzvd.a is compared with it before Jzvd.releaseAllVideos() is called.
                        Jzvd jzvd = view.findViewById(R.id.video_player);
                        // Playback stops when the row that holds the playing URL scrolls off
                        // screen, unless the current player is in fullscreen mode.
                        if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                                jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            if (Jzvd.CURRENT_JZVD != null &&
                                    Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                                Jzvd.releaseAllVideos();
                            }
                        }
                    }
                });

        // Tracks each gesture so that a clear upward swipe at the very end of the last page can
        // switch to the next tab.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The start point that later moves are measured from.
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    moveX = event.getX();
                    moveY = event.getY();
                    // Reset on every move, so a finger that drifts back within the threshold no
                    // longer counts as swiping up.
                    isSwipingUp = false;
                    // The threshold is 200 pixels. For example, down at y=900 and move to y=650
                    // gives 250, so the gesture counts as swiping up. The other directions are
                    // tested, but nothing acts on them.
                    if (downY - moveY > 200) {
                        isSwipingUp = true;
                    } else if (moveY - downY > 200) {
                    } else if (downX - moveX > 200) {
                    } else if (moveX - downX > 200) {
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The list is at its end when the last visible position is the final one. For
                    // example, with 30 items and position 29 visible, isAtEnd is true.
                    int currentIndex = layoutManager.findLastVisibleItemPosition();
                    boolean canScrollUp = mRecyclerView.canScrollVertically(1);
                    if (currentIndex < layoutManager.getItemCount() - 1) {
                        isAtEnd = false;
                    } else {
                        isAtEnd = true;
                    }
                    // 最后一页已到底且继续上滑时，通知切换到下一个分类
                    if (isSwipingUp && isAtEnd && isLastPage && !canScrollUp) {
                        // Sent through LocalBroadcastManager, so only receivers in this process
                        // get the request to change pages.
                        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("switch_material_viewpager"));
                    }
                }
                // Returns false so the RecyclerView still handles the touch and scrolls.
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int currentIndex = layoutManager.findLastVisibleItemPosition();
                // Compares the last visible position with the item count; this local hides the
                // isAtEnd field.
                boolean isAtEnd = currentIndex >= layoutManager.getItemCount();
                if (isAtEnd) {
                    // If more pages remain, the footer shows load more. On the last page, load
                    // more is turned off when another tab follows, and "has more" is cleared on
                    // the last tab.
                    if (!isLastPage) {
                        mRecyclerView.setRefreshFooterStateLoadMore();
                    } else {
                        if (tabIndexCurrent != tabCountTotal - 1) {
                            mRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            mRecyclerView.setHasMore(false);
                        }
                    }
                }
            }
        });


        // One listener is shared by all four providers, so each row type gets the same actions.
        MaterialImageTextProvider.ActionListener itemListener =
                new MaterialImageTextProvider.ActionListener() {
                    @Override
                    public void onShareClick(MaterialContentBean item) {
                        // When StringUtils.isEmpty holds for the stored token, the user is sent to login and
                        // MaterialHomeFragment.flagClickFavorite is cleared.
                        String token = (String) SpUtils.get(
                                "Trgf_sp_file", CoreApplication.getInstance(),
                                "SP_Token_Key", "");
                        if (StringUtils.isEmpty(token)) {
                            LoginActivity.startActivity(getHostActivity());
                            MaterialHomeFragment.flagClickFavorite = false;
                        } else {
                            // Type 1 calls playOrQueue with false, type 2 calls it with true, and
                            // every other type calls play.
                            if (item.materialType == 1) {
                                MaterialActions.playOrQueue(
                                        getHostActivity(), item,
                                        false);
                            } else if (item.materialType == 2) {
                                MaterialActions.playOrQueue(
                                        getHostActivity(), item, true);
                            } else {
                                MaterialActions.play(
                                        getHostActivity(), item);
                            }
                        }
                    }

                    @Override
                    public void onDownloadClick(MaterialContentBean item) {

                        // Uses the same login check as onShareClick.
                        String token = (String) SpUtils.get(
                                "Trgf_sp_file", CoreApplication.getInstance(),
                                "SP_Token_Key", "");
                        if (StringUtils.isEmpty(token)) {
                            LoginActivity.startActivity(getHostActivity());
                            MaterialHomeFragment.flagClickFavorite = false;
                        } else {
                            // The report for the item is sent before the download starts.
                            MaterialActions.reportMaterial(item.id, 2);
                            MaterialActions.requestDownload(getHostActivity(), item);
                        }
                    }

                    @Override
                    public void onFavoriteChanged(int position, MaterialContentBean item) {
                        // An isFavorite value of 1 sends favorite status 1 to the server, and any
                        // other value sends 0. Both branches report the change and dispatch it on
                        // FAVORITE_MATERIA_ACTION, which this fragment registers for in
                        // onCreateView.
                        if (item.isFavorite == 1) {
                            ((MaterialPresenter) presenter).putFavorite(item.id, 1);
                            MaterialActions.reportFavorite(item);
                            ObserverFavoriteBean observerFavoriteBean =
                                    new ObserverFavoriteBean(item.id, 1);
                            // The bean carries only the id and status; onAction uses them to
                            // update the matching row.
                            ActionEventBus.getDefault().dispatch(ActionEvent.FAVORITE_MATERIA_ACTION,
                                    observerFavoriteBean);
                        } else {
                            ((MaterialPresenter) presenter).putFavorite(item.id, 0);
                            MaterialActions.reportFavoriteCancel(item);
                            ObserverFavoriteBean observerFavoriteBean =
                                    new ObserverFavoriteBean(item.id, 0);
                            ActionEventBus.getDefault().dispatch(ActionEvent.FAVORITE_MATERIA_ACTION,
                                    observerFavoriteBean);
                        }
                    }

                    @Override
                    public void onUpvoteChanged(int position, MaterialContentBean item) {
                        ((MaterialPresenter) presenter).putStar(item.id, 1);
                        // Always sends status 1; no path in this listener removes an upvote.
                        ObserverUpvoteBean observerUpvoteBean =
                                new ObserverUpvoteBean(item.id, 1);
                        ActionEventBus.getDefault().dispatch(ActionEvent.UPVOTE_MATERIA_ACTION,
                                observerUpvoteBean);
                        // Reported after the event is dispatched.
                        MaterialActions.reportSupport(item);
                    }

                    @Override
                    public void onTagClick(MaterialContentBean item) {
                        // A tag is passed as JSON only when both materialTagId and tagName pass
                        // the StringUtils.isEmpty check. Otherwise the search starts with an empty string.
                        String recommendTagStr = "";
                        if (item != null && !StringUtils.isEmpty(item.materialTagId) &&
                                !StringUtils.isEmpty(item.tagName)) {
                            MaterialRecommendTagBean recommendTagBean =
                                    new MaterialRecommendTagBean(item.materialTagId,
                                            item.tagName);
                            recommendTagStr = GsonUtils.toJson(recommendTagBean);
                        }
                        // Opens search with type 0, an empty keyword and the tag JSON built above.
                        MaterialSearchActivity
                                .startActivity(getHostActivity(), 0, "", recommendTagStr);
                    }

                    @Override
                    public void onImageClick(int position,
                                             List<MaterialContentBean.ResourceBean> listResource) {
                        // Passes the tapped image position along with all of the item's resources.
                        MaterialActions.showPictures(getHostActivity(), position, listResource);
                    }

                    @Override
                    public void onItemRemoved(MaterialContentBean item) {
                        // Opens the detail screen with the whole item serialized to JSON.
                        MaterialDetailActivity
                                .startActivity(getHostActivity(), GsonUtils.toJson(item));
                    }

                    @Override
                    public void onStateChanged(MaterialContentBean item, boolean isAdd) {
                        // isAdd from the provider becomes the flag passed to playOrQueue.
                        MaterialActions.playOrQueue((Activity) getHostActivity(), item, isAdd);
                    }

                    @Override
                    public void onItemMoreClick(MaterialContentBean item) {
                        MaterialActions.play((Activity) getHostActivity(), item);
                    }
                };

        // The providers are fetched back by the ids registered above; a mismatched id and class
        // would throw ClassCastException here.
        MaterialImageTextProvider provider0 = (MaterialImageTextProvider)
                adapter.getProviderByType(0);
        MaterialArticleProvider provider1 = (MaterialArticleProvider)
                adapter.getProviderByType(1);
        MaterialVideoProvider provider3 = (MaterialVideoProvider)
                adapter.getProviderByType(3);
        MaterialAudioProvider provider2 = (MaterialAudioProvider)
                adapter.getProviderByType(2);
        provider0.setListener(itemListener);
        provider1.setListener(itemListener);
        // The video provider takes its listener through setActionListener; the other three use
        // setListener.
        provider3.setActionListener(itemListener);
        provider2.setListener(itemListener);
    }

    public void onAppBarStateChanged(AppBarStateChangeListener.AppBarState state) {
        // Ignored while the view is not bound.
        if (mRecyclerView != null) {
            mRecyclerView.setAppbarlayoutState(state);
        }
    }

    public void initShade() {
        // Returns early before initRecyclerView has run or after the view is unbound; otherwise it
        // scrolls the list to the top.
        if (mRecyclerView == null ||
                layoutManager == null) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /*
     *************************** 请求回调
     **************************
     */
    public void onRequestStarted(MaterialRequestType requestType) {

    }

    public void onPresenterAttached(MaterialPresenter p) {
    }

    public void onRequestEnded(MaterialRequestType requestType) {

    }

    /**
     * Only GET_MATERIAL_LIST is handled. The footer is finished by pageNum: refreshComplete for
     * page one and loadMoreComplete for later pages.
     */
    public void handleDataResult(MaterialRequestType requestType, Object entity) {
        switch (requestType) {
            case GET_MATERIAL_LIST:
                if (mRecyclerView != null) {
                    mRecyclerView.setPullRefreshEnabled(false);
                    // Load more is enabled here, on the first response, after being disabled in
                    // initRecyclerView.
                    mRecyclerView.setLoadingMoreEnabled(true);
                    mRecyclerView.setHasMore(true);
                    if (pageNum == startPage) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                } else {
                    // Returns when the view is not bound, so renderList never touches a null list.
                    return;
                }
                if (entity == null) {
                    return;
                }
                MaterialListBean materialListBean = (MaterialListBean) entity;
                if (materialListBean == null) {
                    return;
                }
                //根据 数据结果重绘页面
                renderList(materialListBean);
                break;
        }
    }

    /**
     * Sets isLastPage and the footer state first, then updates the adapter.
     */
    private void renderList(MaterialListBean materialListBean) {
        List<MaterialContentBean> listR = materialListBean.resultData;
        if (listR == null || listR.isEmpty()) {
            //没有更多内容
            if (pageNum == startPage) {
                // An empty first page shows the adapter's error view, whose click reloads the
                // list.
                adapter.showError();
            } else {
                // An empty later page still shows "has more" when another tab follows, so the user
                // can move on; the last tab shows none.
                if (tabIndexCurrent != tabCountTotal - 1) {
                    mRecyclerView.setHasMore(true);
                } else {
                    mRecyclerView.setHasMore(false);
                }
            }
        } else {
            // For example, a page of 12 items sets isLastPage, while a full page of 30 assumes
            // more pages follow.
            if (listR.size() < 30) {
                isLastPage = true;
                if (tabIndexCurrent != tabCountTotal - 1) {
                    mRecyclerView.setHasMore(true);
                } else {
                    mRecyclerView.setHasMore(false);
                }
            } else {
                isLastPage = false;
                mRecyclerView.setHasMore(true);
            }
        }
        if (listR != null && !listR.isEmpty()) {
            // The audio list is prepared before the items reach the adapter.
            MaterialActions.prepareAudioList(listR);
            //刷新数据
            if (pageNum == startPage) {
                // Page one replaces all current items, so a refresh drops earlier pages.
                adapter.replaceItems(listR);
            } else {
                //至少每次刷新 10条数据不重复
                for (int index = 0; index <
                        listR.size();
                     index++) {
                    new ArrayList<>();
                    // Each new item is checked against the last 10 adapter items, or all of them
                    // when there are 10 or fewer. Items in the same page are not compared with
                    // each other.
                    MaterialContentBean materialContentBeanTemp =
                            listR.get(index);
                    List<MaterialContentBean> materialContentBeans = adapter.getItems();
                    // With 35 items, the sublist covers positions 25 to 34.
                    if (materialContentBeans != null && materialContentBeans.size() > 10) {
                        //取出最后10条数据，判断当前listR中的每条数据是否相同，有则移除listR，更换adapter=不重复加载
                        materialContentBeans = materialContentBeans.subList(
                                materialContentBeans.size() - 10,
                                materialContentBeans.size());
                    }
                    if (materialContentBeans != null) {
                        boolean isContains =
                                materialContentBeans.contains(materialContentBeanTemp);
                        LogUtils2.logDebug(
                                "renderView: contains = " + isContains + ", i = " + index +
                                        ", mId = " + materialContentBeanTemp.id + ", mAuthor = " +
                                        materialContentBeanTemp.author + ", time = " +
                                        materialContentBeanTemp.showTime);
                        if (isContains) {
                            // The item is removed from listR in place, and index is stepped back
                            // so the next element is not skipped. For example, in [X, Y, Z],
                            // removing Y at 1 sets index to 0, and the loop then checks Z at 1.
                            listR.remove(index);
                            index = index - 1;
                        }
                    }
                }
                // Only the new items that survived the filter are appended.
                adapter.appendItems(listR);
            }
        }
    }

    public void handleDataError(MaterialRequestType requestType, int errorCode, String message) {
        switch (requestType) {
            case GET_MATERIAL_LIST:
                // Every list error shows the empty view, whatever the error code; its button
                // reloads page one.
                adapter.showEmpty();
                break;
        }
    }


    /*
     *************************** 刷新加载
     **************************
     */

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        // pageNum advances before the request. handleDataResult and renderList read it to finish
        // the footer and to append instead of replacing.
        pageNum++;
        inflateContent(pageNum);
    }

    public void onAudioPlay(MaterialContentBean audioBean) {
        // A null item is ignored.
        if (audioBean == null) {
            return;
        }
        refreshItem(audioBean);
    }

    public void onAudioStop(MaterialContentBean stopBean) {
        if (stopBean == null) {
            // A null stop item is logged and ignored.
            LogUtils2.logError(className + "onAudioPLayStop: ============= stopBean is null");
            return;
        }
        refreshItem(stopBean);
    }

    private void refreshItem(MaterialContentBean item) {
        // A negative index means the item is not in this tab, so nothing is redrawn.
        int index = MaterialActions.indexOfMaterial(adapter.getItems(), item);
        if (index >= 0) {
            adapter.setItem(index, item);
        }
    }

    @Override
    public void onAction(ActionEvent action, Object data) {
        switch (action) {
            case ON_AUDIO_PLAYER_ACTION:
                // message.what 1 means play and 2 means stop, and other values are ignored. An obj
                // that is not a MaterialContentBean becomes null and is dropped by the handlers.
                if (data instanceof Message) {
                    Message message = (Message) data;
                    int what = message.what;
                    Object obj = message.obj;
                    MaterialContentBean materialContentBean = null;
                    if (obj instanceof MaterialContentBean) {
                        materialContentBean = (MaterialContentBean) obj;
                    }
                    if (what == 1) {
                        onAudioPlay(materialContentBean);
                    } else if (what == 2) {
                        onAudioStop(materialContentBean);
                    }
                }
                break;
            case FAVORITE_MATERIA_ACTION:
                if (data instanceof ObserverFavoriteBean) {
                    ObserverFavoriteBean observerFavoriteBeanTemp =
                            (ObserverFavoriteBean) data;
                    List<MaterialContentBean> listTemp = adapter.getItems();
                    // Matches by id, so the event updates the row in every list that holds the
                    // same material.
                    int indexFind = MaterialListFinder.indexOfId(listTemp,
                            observerFavoriteBeanTemp.getId());
                    if (indexFind >= 0) {
                        MaterialContentBean materialContentBeanTemp = listTemp.get(indexFind);
                        // Mutates the adapter's own item, then calls setItem so the row is
                        // rebound.
                        materialContentBeanTemp.isFavorite =
                                observerFavoriteBeanTemp.getStatus();
                        adapter.setItem(indexFind, materialContentBeanTemp);
                    }
                }
                break;
            case UPVOTE_MATERIA_ACTION:
                if (data instanceof ObserverUpvoteBean) {
                    ObserverUpvoteBean observerUpvoteBeanTemp =
                            (ObserverUpvoteBean) data;
                    List<MaterialContentBean> listTemp = adapter.getItems();
                    int indexFind = MaterialListFinder.indexOfId(listTemp,
                            observerUpvoteBeanTemp.getId());
                    if (indexFind >= 0) {
                        MaterialContentBean materialContentBeanTemp = listTemp.get(indexFind);
                        // Copies the upvote status into isStar and rebinds the row.
                        materialContentBeanTemp.isStar = observerUpvoteBeanTemp.getStatus();
                        adapter.setItem(indexFind, materialContentBeanTemp);
                    }
                }
                break;
        }
    }


}
