/*
 * Shows live-stream goods in a dialog as a horizontal list that snaps page by page, and passes
 * each user action on an item to the host's GoodsListener. Callers supply goods, a start index and
 * earlier selections through setGoodsData before the view is built. onCreateView then runs
 * bindViews, which sizes the layout, wires the click listeners and calls initRecyclerView, which
 * ends in setupGoodsList. An animated add-to-cart stores the tapped image view and an image URL,
 * and showGuide uses them to animate towards the cart area. On dismiss the first fully visible
 * index goes back to the host.
 */
package com.raltetor.live.ui.widget.dialogFragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.raltetor.live.R;
import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.provider.LiveGoodsProvider;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.widget.SnapHelper.PageSnapHelperAlignLeft;
import com.zenlavik.common.widget.anim.AddCartAnimManager;
import com.zenlavik.common.widget.layoutManager.ScrollLinearLayoutManager;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DialogFragmentLiveGoods extends DialogFragment {

    // 根布局，区分点击外面和内容区域
    private RelativeLayout rootLayout;
    // 内容容器布局
    public RelativeLayout contentLayout;
    public BKRecyclerView recyclerView;
    // 空页面布局
    private RelativeLayout emptyLayout;
    // 购物车布局
    private RelativeLayout cartLayout;
    // 购物车红点
    private ImageView cartRedPoint;
    // 商品列表
    public List<LiveGoodBean> goods;
    // 商品列表适配器
    BaseRecyclerAdapter<LiveGoodBean> adapter;
    public ScrollLinearLayoutManager layoutManager;


    /**
     * Image view tapped in the latest animated add-to-cart, used by showGuide as the animation
     * start; it stays null until such a tap happens.
     */
    public View anchorView = null;
    /**
     * Image used by the guide animation. It is the chosen SKU's image when the goods item has SKUs
     * and that image is non-empty, and the item's imageUrl1 otherwise.
     */
    public String skuImageUrl;

    /**
     * Goods carrying earlier choices, matched to goods by spuId in setupGoodsList. If setGoodsData
     * sets it to null, the list is not filled and the empty layout is shown instead.
     */
    public List<LiveGoodBean> selectedGoods = new ArrayList<>();
    /**
     * Index to scroll to once data is bound; setupGoodsList resets it to 0 when it is outside the
     * list.
     */
    public int initialPosition = 0;
    /**
     * Stays false until the first onResume, so that only later resumes rebind the rows; on the
     * first resume the rows were just bound while the view was created.
     */
    private boolean resumedOnce = false;

    /**
     * Callbacks through which the dialog hands item, SKU, cart and close actions to the host;
     * every call site checks the listener for null first.
     */
    public interface GoodsListener {
        /**
         * 滚动位置改变
         */
        void onPositionChanged(int position);

        /**
         * 商品点击
         */
        void onGoodsClick(LiveGoodBean goodBean);

        /**
         * Sku选择
         */
        void onSkuSelected(LiveGoodBean goodBean, SkuTagListBean.SkuListBean skuListBean, int count);

        void onSkuAdded(LiveGoodBean goodBean, SkuTagListBean.SkuListBean skuListBean, int count, int displayType);

        /**
         * Also passes this dialog instance, so the receiver gets the dialog together with the
         * item, SKU and count.
         */
        void onSkuAddedWithAnimation(LiveGoodBean goodBean, SkuTagListBean.SkuListBean skuListBean, int count, DialogFragmentLiveGoods dialogFragment);

        void onWindowClose();

        void onCancel();

        void onGuideFinished();

        void onCartClick();
    }
    /**
     * Read by the single-goods subclass when it builds its row provider, so it only takes effect
     * if set before the view is created.
     */
    public int displayType;

    GoodsListener listener = null;
    /**
     * Animation built by showGuide; onDismiss clears its mask so that no overlay is left after the
     * dialog closes.
     */
    public AddCartAnimManager guideView;

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        LogUtils2.logDebug("onResume: ------------");
        // Rebinds every visible row from the current LiveGoodBean objects when the dialog comes
        // back to the foreground.
        if (resumedOnce && recyclerView != null && adapter != null) {
            adapter.notifyDataSetChanged();
            LogUtils2.logDebug("onResume: -------111-----" );
        }
        resumedOnce = true;
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        LogUtils2.logDebug("onDismiss: ------------");
        if (guideView != null){
            guideView.clearMaskLayout();
        }
        // Reports 0 when no layout manager exists yet. Otherwise it reports the first completely
        // visible row, so the host can reopen the list at the same item.
        if (listener != null) {
            int currentPosition = 0;
            if (layoutManager != null) {
                currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            }
            listener.onPositionChanged(currentPosition);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.layout_fragment_dialog_live_goods, container, false);
        bindViews(dialog);
        return dialog;
    }


    /**
     * Order matters: the views must be found before sizing and listener setup, and
     * initRecyclerView needs recyclerView and fills the list. Subclasses look up their own views
     * before calling this, so their overrides of the later steps can use them.
     */
    public void bindViews(View view) {
        rootLayout = view.findViewById(R.id.rl_root_touch);
        contentLayout = view.findViewById(R.id.rl_content_touch);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        cartLayout = view.findViewById(R.id.rl_go_cart_click);
        cartRedPoint = view.findViewById(R.id.cart_more_red_point_set);
        recyclerView = view.findViewById(R.id.rv_live_goods);
        adjustLayoutSize();
        bindClickListeners();
        initRecyclerView();
    }

    /**
     * Content height is the larger of 360dp in pixels and 1080px. For example, at density 2.0,
     * 360dp is about 720px, so 1080 is used; at density 3.5 it is 1260px. The empty layout is
     * screen width minus 100dp wide and max(340dp, 1050px) tall, and both are set only when the
     * content layout exists.
     */
    public void adjustLayoutSize() {
        if (contentLayout != null) {
            int desiredContentHeight = Math.max(DensityUtils.dp2px(360.0F), 1080);
            LogUtils2.logError("onStart: = " + desiredContentHeight);

            ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = desiredContentHeight;
                contentLayout.setLayoutParams(lp);
            }

            int desiredEmptyHeight = Math.max(DensityUtils.dp2px(340.0F), 1050);
            int emptyWidth = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 100.0F);
            if (emptyLayout != null) {
                ViewGroup.LayoutParams emptyParams = emptyLayout.getLayoutParams();
                if (emptyParams != null) {
                    emptyParams.width = emptyWidth;
                    emptyParams.height = desiredEmptyHeight;
                    emptyLayout.setLayoutParams(emptyParams);
                }
            }
        }
    }

    private void bindClickListeners() {
        if (rootLayout != null) {
            // Tapping the root layout closes the dialog.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (cartLayout != null) {
            cartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        // The cart area has no behaviour of its own; it only tells the host.
                        listener.onCartClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 设置商品数据
     */
    public void setupGoodsList() {
        // Needs the adapter's type-0 provider to be a LiveGoodsProvider, because of the cast
        // below, and needs adapter and layoutManager to be already created.
        adapter.setErrorClickListener(null);
        ((LiveGoodsProvider) adapter.getProviderByType(0)).setListener(new LiveGoodsProvider.LiveGoodsListener() {

            @Override
            public void onContainerTouch() {
            }

            @Override
            public void onProductImageClick(LiveGoodBean goodBean) {

                if (listener != null) {
                    listener.onGoodsClick(goodBean);
                }
            }

            @Override
            public void onAddToCartAnimated(LiveGoodBean goodBean, SkuTagListBean.SkuListBean skuListBean, int count, SimpleDraweeView view) {
                // The host is notified before anchorView and skuImageUrl are updated. A showGuide
                // call made inside that callback would therefore still use the previous tap's
                // values; call it after this returns.
                if (listener != null) {
                    listener.onSkuAddedWithAnimation(goodBean, skuListBean, count, DialogFragmentLiveGoods.this);
                }
                if (view != null && goodBean != null) {
                    anchorView = view;
                    if(StringUtils.equals(goodBean.hasSku, "1")){

                        if(skuListBean != null && StringUtils.isNotEmpty(skuListBean.skuImage)){
                            skuImageUrl = skuListBean.skuImage;
                        }else{
                            skuImageUrl = goodBean.imageUrl1;
                        }

                    }else{
                        skuImageUrl = goodBean.imageUrl1;
                    }
                }
            }

            @Override
            public void onAddToCart(LiveGoodBean goodBean, SkuTagListBean.SkuListBean skuListBean, int count) {

                if (listener != null) {
                    listener.onSkuSelected(goodBean, skuListBean, count);
                }
            }

            @Override
            public void onServiceClick() {

                if (listener != null) {
                    listener.onWindowClose();
                }
            }
        });

        // Each goods item takes the quantity, the selected SKU and the SKU map of every selected
        // entry with the same spuId. If several entries share a spuId, the last one wins. The map
        // is shared by reference, not copied, and items with no match keep their own state.
        if(goods!=null && selectedGoods!=null) {
            for (LiveGoodBean item1 : goods) {
                if (item1 == null) {
                    continue;
                }
                for (LiveGoodBean item2 : selectedGoods) {
                    if (item2 == null) {
                        continue;
                    }
                    if (StringUtils.equals(item1.spuId, item2.spuId)) {
                        item1.numInput = item2.numInput;
                        item1.skuListBeanSelected = item2.skuListBeanSelected;
                        item1.selectorSkuMap = item2.selectorSkuMap;
                    }
                }
            }
        }

        // The empty layout appears only when goods or selectedGoods is null. A non-null empty list
        // hides it and leaves the list blank.
        if (goods != null && selectedGoods != null) {

            if (!goods.isEmpty()) {
                LogUtils2.logErrorLong("onCloseWindowAction: "+ GsonUtils.toJson(goods.get(0).toString()));
            }
            adapter.replaceItems(goods);
            // Example: with 5 goods, a start index of 7 or -1 becomes 0. An empty list also gives
            // 0.
            if(initialPosition < 0 || initialPosition >= goods.size()) {
                initialPosition = 0;
            }
            layoutManager.scrollToPositionWithOffset(initialPosition, 0);
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets up a horizontal list whose provider gets the layout manager. A left-aligned page snap
     * helper is attached, then data is bound straight away, so setGoodsData must already have run.
     */
    public void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new ScrollLinearLayoutManager(getActivity());
        layoutManager.setOrientation(ScrollLinearLayoutManager.HORIZONTAL);

        LiveGoodsProvider goodsProvider = new LiveGoodsProvider();
        // 设置布局管理器引用
        goodsProvider.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(goodsProvider);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        adapter.setEmptyCallback(null);

        PageSnapHelperAlignLeft snapHelper = new PageSnapHelperAlignLeft();
        snapHelper.attachToRecyclerView(recyclerView);
        setupGoodsList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stores the given list references as they are. The third argument is the list of earlier
     * selections, not a list of IDs. Nothing is redrawn here; the values are read when the view is
     * built or when setupGoodsList is called.
     */
    public void setGoodsData(List<LiveGoodBean> goods, int position, List<LiveGoodBean> spuIds) {
        this.goods = goods;
        this.initialPosition = position;
        this.selectedGoods = spuIds;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
    /**
     * Does nothing until an animated add-to-cart has set anchorView and a non-empty image URL, and
     * the cart view exists. It then runs a 3000 ms animation from the tapped image to the cart
     * area and calls onGuideFinished when the animation ends.
     */
    public void showGuide() {
        if ( anchorView != null && cartLayout != null && StringUtils.isNotEmpty(skuImageUrl)) {

            guideView = new AddCartAnimManager.Builder()
                    .setActivity(getActivity())
                    .setStartView(anchorView)
                    .setEndView(cartLayout)
                    .setImageUrl(skuImageUrl)
                    .setDuration(3000L)
                    .setListener(new AddCartAnimManager.AnimListener() {
                        @Override
                        public void onAnimStart(AddCartAnimManager helper) {

                        }

                        @Override
                        public void onAnimEnd(AddCartAnimManager helper) {
                            if (listener != null) {
                                listener.onGuideFinished();
                            }
                        }
                    })
                    .build();

            guideView.start();
        }
    }

    /**
     * Until this is set, every forwarded action is dropped, because each call site checks for
     * null.
     */
    public void setListener(GoodsListener listener) {
        this.listener = listener;
    }

    /**
     * This override and the two below call the framework method and then report the event to
     * Sensors Data auto-tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        super.setUserVisibleHint(isUserVisibleHint);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isUserVisibleHint);
    }
}
