/*
 * Shows the user's favorited materials of one type as a paged list, and fetches the first page
 * only once the fragment has a type and is visible. initData reads the type and builds the list.
 * setUserVisibleHint, also re-sent from onResume, gates the first fetch through loadWhenVisible.
 * inflateContent sends a 30-item page request through the presenter, whose ResultView callbacks
 * flow into onRequestResult, handleListResult and onRequestError. pageNum is shared state: a
 * refresh resets it to 1, onLoadMore increments it, and a failed load-more rolls it back.
 * Favorite, upvote and audio-player events reach onAction and patch matching rows in place.
 */
package com.zenlavik.material.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.material.R;
import com.zenlavik.material.R2;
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
import com.renbeto.core.event.ActionObserver;
import com.renbeto.core.event.EventBus;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @description: 资料收藏
 */
public class MaterialCollectionFragment extends BaseMVPFragment implements ActionObserver, ResultView, BKRecyclerView.LoadingListener {

    /**
     * Assigned by MaterialCollectionFragment_ViewBinding from the view with id recycler_view; it
     * must be bound before initRecyclerView runs, since that method dereferences it at once.
     */
    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerView;

    /**
     * Stays null when initData finds no type, which is why onAction returns early on a null
     * adapter.
     */
    private BaseRecyclerAdapter<MaterialContentBean> adapter;
    /**
     * Kept as a field so the delayed fit-on-screen check in handleListResult can ask for the last
     * completely visible position.
     */
    private CustomerLinearLayoutManager layoutManager;

    //这个fragment唯一绑定的参数
    private String materialType;

    /**
     * userVisible, hasType and needsLoad together gate the first fetch: loadWhenVisible loads only
     * when all three are true, then clears needsLoad so later visibility changes do not reload.
     */
    private boolean userVisible = false;
    private boolean hasType = false;
    private boolean needsLoad = true;

    /**
     * Page numbers start at 1. Comparing pageNum with this decides replace versus append and
     * refreshComplete versus loadMoreComplete.
     */
    private final int firstPage = 1;
    private int pageNum = firstPage;

    /**
     * 必须创建一个public 并且无参的构造函数，配合反射
     */
    public MaterialCollectionFragment() {

    }

    /**
     * Stores the type under "MATERIAL_TYPE", the key initData reads back. A fragment built without
     * it never gets hasType set and stays empty.
     */
    public static MaterialCollectionFragment buildHeader(String materialType) {
        MaterialCollectionFragment fragment = new MaterialCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MATERIAL_TYPE", materialType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    /**
     * fragment 视图被初始化的时候调用
     *
     * @param savedInstanceState 状态保存
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle, as buildHeader does.
        if (getArguments().containsKey("MATERIAL_TYPE")) {
            materialType = (String) getArguments().get("MATERIAL_TYPE");
        }
        // When StringUtils.isEmpty(materialType) holds, hasType stays false. The list is then never set up and
        // nothing is ever loaded.
        if (StringUtils.isEmpty(materialType)) {
            return;
        }

        //初始化列表
        initRecyclerView();
        // Setting both flags here lets the next visible notification trigger the first load
        // through loadWhenVisible.
        needsLoad = true;
        hasType = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each observer added here has a matching remove in onDestroyView, so every view lifetime
        // registers exactly once.
        AudioPlayerManager.getInstance(CoreApplication.getInstance()).addObserver(this);
        EventBus.getInstance().addObserver(ActionEvent.FAVORITE_MATERIA_ACTION, this);
        EventBus.getInstance().addObserver(ActionEvent.UPVOTE_MATERIA_ACTION, this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().removeObserver(ActionEvent.FAVORITE_MATERIA_ACTION, this);
        EventBus.getInstance().removeObserver(ActionEvent.UPVOTE_MATERIA_ACTION, this);
        AudioPlayerManager.getInstance(CoreApplication.getInstance()).removeObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //加载Fragment的时候，判断Fragment 是否被设置可见
        if (getUserVisibleHint()) {
            // Re-sends the visible state so a fragment already marked visible before its list
            // existed still reaches loadWhenVisible and gets its first load.
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video still playing when the fragment leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    private void refreshData() {
        // Resetting to page 1 makes handleListResult replace the list rather than append to it.
        pageNum = firstPage;
        inflateContent(pageNum);
    }

    /**
     * Builds the request: materialType goes into a small map that is turned into JSON and encoded
     * into "params", next to pageNum and a fixed pageSize. For page 2 the map holds pageNum "2"
     * and pageSize "30". The 30 must match the items.size() < 30 end-of-list check in
     * handleListResult.
     */
    private void inflateContent(int pageNum) {
        Map<String, String> getParamMap = new HashMap<>();
        getParamMap.put("materialType", materialType);

        //参数
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNum", pageNum + "");
        paramMap.put("pageSize", "30");
        paramMap.put("params", EncodeUtils.encode(GsonUtils.toJson(getParamMap)));

        LogUtils2.i("getParamMap: " + EncodeUtils.encode(GsonUtils.toJson(paramMap)));
        //请求获得数据
        ((MaterialPresenter) presenter).loadFavoriteList(paramMap);

    }

    /**
     * 控制是否要加载 Fragment的数据
     *
     * @param isVisibleToUser 是否加载视图
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so that getUserVisibleHint below returns the new value.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            //设置成可见状态
            userVisible = true;
            loadWhenVisible();
        } else {
            userVisible = false;
        }
    }

    private void loadWhenVisible() {
        //视图初始化了 && 当前页面可见 && 之前没有加载过
        if (hasType && userVisible && needsLoad) {
            // Example: hasType, userVisible and needsLoad all true, so page 1 loads and needsLoad
            // becomes false; becoming visible again later skips the reload.
            refreshData();
            needsLoad = false;
        }
    }

    private void initRecyclerView() {
        // Needs the bound mRecyclerView. The provider keys set below (0 image-text, 1 article, 3
        // video, 2 audio) are reused further down to fetch each provider back.
        layoutManager = new CustomerLinearLayoutManager(getHostActivity());
        //线性布局列表
        mRecyclerView.setLayoutManager(layoutManager);

        //列表数据适配器
        adapter = new BaseRecyclerAdapter<>();

        //添加对应的view类型提供者
        adapter.addProviderForType(0, new MaterialImageTextProvider(getHostActivity()));
        adapter.addProviderForType(1, new MaterialArticleProvider(getHostActivity()));
        adapter.addProviderForType(3, new MaterialVideoProvider(getHostActivity()));
        adapter.addProviderForType(2, new MaterialAudioProvider(getHostActivity()));

        //设置适配器
        mRecyclerView.setAdapter(adapter);
        // Keeps up to 10 off-screen item views ready so scrolling back does not rebind them.
        mRecyclerView.setItemViewCacheSize(10);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Without change animations, setItem and notifyItemChanged redraw a row in place instead
        // of cross-fading it.
        animator.setSupportsChangeAnimations(false);

        mRecyclerView.setItemAnimator(animator);
        // Pull-to-refresh and load-more start disabled; onRequestResult enables both after the
        // first list response arrives.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);

        //error状态，点击回调
        adapter.setErrorClickListener(v -> refreshData());
        //空数据回调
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
            public String getEmptyButtonText() {
                return "";
            }

            @Override
            public void onEmptyButtonClick() {
                refreshData();
            }
        });

        //来摧毁正在播放的猛料
        mRecyclerView.addOnChildAttachStateChangeListener(
                new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {

                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                        // When a detached row holds the player for the URL now playing, all videos
                        // are released unless that player is full screen. Scrolling a playing
                        // video off screen therefore stops it.
                        Jzvd jzvd = view.findViewById(R.id.video_player);
                        if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                                Jzvd.releaseAllVideos();
                            }
                        }
                    }
                });

        //适配器中每一个条目行为
        MaterialImageTextProvider.ActionListener listener = new MaterialImageTextProvider.ActionListener() {

            @Override
            public void onShareClick(MaterialContentBean bean) {
                // The token defaults to "" when the key is absent. When StringUtils.isEmpty(token) holds, login
                // is opened and nothing plays.
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(getHostActivity());
                } else {
                    // Despite the method name, nothing is shared here. materialType 1 calls
                    // playOrQueue with false, 2 calls it with true, and any other type calls play.
                    if (bean.materialType == 1) {
                        MaterialActions.playOrQueue(getHostActivity(), bean, false);
                    } else if(bean.materialType == 2){
                        MaterialActions.playOrQueue(getHostActivity(), bean, true);
                    } else {
                        MaterialActions.play(getHostActivity(), bean);
                    }
                }
            }

            @Override
            public void onDownloadClick(MaterialContentBean bean) {
                // Same stored-token login check as onShareClick.
                String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                if (StringUtils.isEmpty(token)) {
                    LoginActivity.startActivity(getHostActivity());
                } else {
                    // Reports the download with code 2 before requesting the download itself.
                    MaterialActions.reportMaterial(bean.id, 2);
                    MaterialActions.requestDownload(getHostActivity(), bean);
                }
            }

            @Override
            public void onFavoriteChanged(int position, MaterialContentBean bean) {
                // Beans without an id are ignored. isFavorite already holds the new state: 1 adds
                // the favorite and any other value removes it. Each branch updates the server,
                // reports, and posts an event that this fragment's own onAction also receives to
                // refresh the row.
                if (bean != null && !StringUtils.isEmpty(bean.id)) {
                    if (bean.isFavorite == 1) {
                        ((MaterialPresenter) presenter).putFavorite(bean.id, 1);

                        MaterialActions.reportFavorite(bean);

                        ObserverFavoriteBean favoriteBean = new ObserverFavoriteBean(bean.id, 1);
                        //通知观察者更新数据
                        EventBus.getInstance().post(ActionEvent.FAVORITE_MATERIA_ACTION, favoriteBean);
                    } else {
                        ((MaterialPresenter) presenter).putFavorite(bean.id, 0);

                        MaterialActions.reportFavoriteCancel(bean);

                        ObserverFavoriteBean favoriteBean = new ObserverFavoriteBean(bean.id, 0);
                        //通知观察者更新数据
                        EventBus.getInstance().post(ActionEvent.FAVORITE_MATERIA_ACTION, favoriteBean);
                    }

                }
            }

            @Override
            public void onUpvoteChanged(int position, MaterialContentBean bean) {
                //点赞
                ((MaterialPresenter) presenter).putStar(bean.id, 1);

                //通知观察者更新数据
                ObserverUpvoteBean upvoteBean = new ObserverUpvoteBean(bean.id, 1);
                EventBus.getInstance().post(ActionEvent.UPVOTE_MATERIA_ACTION, upvoteBean);
                MaterialActions.reportSupport(bean);
            }

            @Override
            public void onTagClick(MaterialContentBean bean) {
                // When the tag is incomplete, the empty tagJson is still passed and the search
                // opens without a tag.
                String tagJson = "";
                // tagJson is filled only when both the tag id and the tag name pass the StringUtils.isEmpty
                // checks.
                if (bean != null && !StringUtils.isEmpty(bean.materialTagId) && !StringUtils.isEmpty(bean.tagName)) {
                    MaterialRecommendTagBean tagBean = new MaterialRecommendTagBean(bean.materialTagId, bean.tagName);
                    tagJson = GsonUtils.toJson(tagBean);
                }
                MaterialSearchActivity.startActivity(getHostActivity(), 1, "", tagJson);
            }

            @Override
            public void onImageClick(int itemPosition, List<MaterialContentBean.ResourceBean> list) {
                // Passes the tapped image's position and the full resource list to the picture
                // viewer.
                MaterialActions.showPictures(getHostActivity(), itemPosition, list);
            }

            @Override
            public void onItemRemoved(MaterialContentBean bean) {
                //详情页
                MaterialDetailActivity.startActivity(getHostActivity(), GsonUtils.toJson(bean));
            }

            @Override
            public void onStateChanged(MaterialContentBean bean, boolean isAddToQueue) {
                // The host is cast to Activity, so the host must be one.
                MaterialActions.playOrQueue((Activity) getHostActivity(), bean, isAddToQueue);
            }

            @Override
            public void onItemMoreClick(MaterialContentBean bean) {
                MaterialActions.play((Activity) getHostActivity(), bean);
            }
        };

        // The casts rely on the keys registered above; changing a provider's key without changing
        // it here throws ClassCastException.
        MaterialImageTextProvider materialImageTextProvider = (MaterialImageTextProvider) adapter.getProviderByType(0);
        MaterialArticleProvider materialArticleProvider = (MaterialArticleProvider) adapter.getProviderByType(1);
        MaterialVideoProvider materialVideoProvider = (MaterialVideoProvider) adapter.getProviderByType(3);
        MaterialAudioProvider materialAudioProvider = (MaterialAudioProvider) adapter.getProviderByType(2);

        materialImageTextProvider.setListener(listener);
        materialArticleProvider.setListener(listener);
        // MaterialVideoProvider takes the listener through setActionListener, unlike the other
        // three.
        materialVideoProvider.setActionListener(listener);
        materialAudioProvider.setListener(listener);
    }

    @Override
    public void onRequestFinished(Object requestType) {
        // Each ResultView callback casts the request type to MaterialRequestType and forwards it
        // to a handler below, so the presenter must pass MaterialRequestType values.
        showLoadingState((MaterialRequestType) requestType);
    }

    @Override
    public void onLoadSuccess(Object requestType) {
        hideLoadingState((MaterialRequestType) requestType);
    }

    @Override
    public void onDataReceived(Object requestType, Object responseObj) {
        onRequestResult((MaterialRequestType) requestType, responseObj);
    }

    @Override
    public void onLoadError(Object requestType, int errorCode, String desc) {
        onRequestError((MaterialRequestType) requestType, errorCode, desc);
    }

    @Override
    public void attachPresenter(Object responseObj) {
        onPresenterBound((MaterialPresenter) responseObj);
    }

    public void onRequestResult(MaterialRequestType requestType, Object responseObj) {
        // Only GET_MATERIAL_COLLECTION_LIST is handled.
        switch (requestType) {

            //获得已收藏列表
            case GET_MATERIAL_COLLECTION_LIST:
                // A null response returns before the refresh or load-more indicator is finished.
                if (responseObj == null) {
                    return;
                }
                //刷新状态取消
                if (pageNum == firstPage) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                // Both gestures become available only now, after the first response.
                mRecyclerView.setPullRefreshEnabled(true);
                mRecyclerView.setLoadingMoreEnabled(true);

                //处理列表
                handleListResult((MaterialListBean) responseObj);
                break;

            default:
                break;
        }
    }

    private void handleListResult(MaterialListBean baseBean) {
        // Examples: page 1 with 12 items is replaced into the list, then the delayed screen check
        // runs; page 3 with 30 items is appended with hasMore true; an empty page 2 only sets
        // hasMore false.
        List<MaterialContentBean> items = baseBean.resultData;
        if (items == null || items.isEmpty()) {
            if (pageNum == firstPage) {
                adapter.showEmpty();
            } else {
                mRecyclerView.setHasMore(false);
            }
            return;
        }

        //音频准备
        MaterialActions.prepareAudioList(items);

        if (pageNum == firstPage) {
            adapter.replaceItems(items);
        } else {
            adapter.appendItems(items);
        }
        // Fewer than 30 items means this page was the last one, since every request asks for 30.
        if (items.size() < 30) {
            if (pageNum == firstPage) {
                // 等列表布局完成后，判断数据是否占满一屏
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showFooter(false);
                        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        //刷新底部是否显示
                        boolean visible = mRecyclerView.getRefreshFooterView().isShown();
                        int dataSize = items.size() - 1;
                        LogUtils2.d("run: dataSize = " + dataSize + "----------------");
                        if (visible) {
                            lastVisibleItemPosition = lastVisibleItemPosition - 1 - 1;
                        } else {
                            lastVisibleItemPosition = lastVisibleItemPosition - 1;
                        }
                        if (lastVisibleItemPosition < dataSize) {
                            mRecyclerView.showFooter(true);
                            mRecyclerView.setHasMore(false);
                        } else {
                            mRecyclerView.setLoadingMoreEnabled(false);
                        }
                    }
                }, 100);
            } else {
                // A short later page ends paging.
                mRecyclerView.showFooter(true);
                mRecyclerView.setHasMore(false);
            }
        } else {
            // A full page may have a successor, so load-more stays on.
            mRecyclerView.showFooter(true);
            mRecyclerView.setHasMore(true);
        }
    }

    public void onRequestError(MaterialRequestType requestType, int errorCode, String desc) {
        switch (requestType) {

            case GET_MATERIAL_COLLECTION_LIST:
                if (pageNum == firstPage) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                    // Rolling back makes the next onLoadMore retry the same page: pageNum 3 fails,
                    // drops to 2, and the next load-more asks for 3 again.
                    pageNum--;
                }
                break;

            default:
                break;
        }
    }

    public void showLoadingState(MaterialRequestType requestType) {
        switch (requestType) {

            case GET_MATERIAL_COLLECTION_LIST:
                // The shade covers the list while the collection request is in progress.
                setShadeVisible(true);
                break;

            default:
                break;
        }
    }

    public void hideLoadingState(MaterialRequestType requestType) {
        switch (requestType) {

            case GET_MATERIAL_COLLECTION_LIST:
                setShadeVisible(false);
                break;

            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return initShade();
    }

    protected MaterialPresenter initShade() {
        // The presenter gets the fragment wrapped in a FragmentHolder, and the fragment itself as
        // the ResultView that receives request callbacks.
        return new MaterialPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_list;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onRequestError undoes it if the request fails.
        pageNum++;
        inflateContent(pageNum);
    }

    @Override
    public void onAction(ActionEvent event, Object object) {
        // No adapter means no type was set, so there are no rows to update.
        if (adapter == null) {
            return;
        }
        switch (event) {
            case ON_AUDIO_PLAYER_ACTION:
                if (object instanceof Message) {
                    Message msg = (Message) object;
                    // Code 1 means playback started and 2 means it stopped. A message whose obj is
                    // not a MaterialContentBean yields null, which both handlers ignore.
                    int code = msg.what;
                    Object obj = msg.obj;

                    MaterialContentBean bean = null;

                    if (obj instanceof MaterialContentBean) {
                        bean = (MaterialContentBean) obj;
                    }
                    if (code == 1) {
                        onAudioPlayStart(bean);
                    } else if (code == 2) {
                        onAudioPlayStop(bean);
                    }
                }
                break;

            case FAVORITE_MATERIA_ACTION:
                if (object instanceof ObserverFavoriteBean) {
                    ObserverFavoriteBean favoriteBean = (ObserverFavoriteBean) object;
                    List<MaterialContentBean> items = adapter.getItems();
                    // Finds the row by id, writes the new status into the stored bean and rebinds
                    // that row; rows missing from this list are skipped.
                    int position = MaterialListFinder.findPosition(items, favoriteBean.getId());
                    if (position >= 0) {
                        MaterialContentBean needBean = items.get(position);
                        needBean.isFavorite = favoriteBean.getStatus();
                        adapter.setItem(position, needBean);
                    }
                }
                break;

            case UPVOTE_MATERIA_ACTION:
                if (object instanceof ObserverUpvoteBean) {
                    ObserverUpvoteBean upvoteBean = (ObserverUpvoteBean) object;
                    List<MaterialContentBean> items = adapter.getItems();
                    // Same lookup as for favorites, but updates isStar.
                    int position = MaterialListFinder.findPosition(items, upvoteBean.getId());
                    if (position >= 0) {
                        MaterialContentBean needBean = items.get(position);
                        needBean.isStar = upvoteBean.getStatus();
                        adapter.setItem(position, needBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    /* --------------- MaterialPlayer ----------------*/

    public void onAudioPlayStart(MaterialContentBean bean) {
        if (bean == null) {
            return;
        }
        refreshItem(bean);
    }

    public void onAudioPlayStop(MaterialContentBean bean) {
        if (bean == null) {
            // className comes from the base fragment.
            LogUtils2.d(className + "onAudioPLayStop: ============= stopBean is null");
            return;
        }
        refreshItem(bean);
    }

    private void refreshItem(MaterialContentBean bean) {
        // Rebinding the row lets its view redraw the play state from the bean's isPlaying.
        int position = MaterialActions.indexOfMaterial(adapter.getItems(), bean);
        LogUtils2.d("updateItem: position = " + position);
        LogUtils2.d("updateItem: " + bean.materialTitle + ", isPlay = " + bean.isPlaying);
        if (position >= 0) {
            // 列表头部占一个位置
            adapter.notifyItemChanged(position + 1);
        }
    }

    public void onPresenterBound(MaterialPresenter presenter) {
    }
}
