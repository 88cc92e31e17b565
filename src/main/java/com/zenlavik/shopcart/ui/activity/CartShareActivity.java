/*
 * Shows cart items passed in as JSON in a list where the user ticks the ones to share, then asks
 * the server for share material and hands it to WeChat sharing. initData parses the intent extra
 * into productList, builds the adapter in setupHeaderViews and refreshes the footer through
 * applyTitle. Row taps and the select-all button both flip selectedTag on the shared productList
 * beans and redraw the count label. onClickCommit collects the selected beans through
 * getSelectedProducts, which also fills the spuIds and spuNames builders, posts them to
 * generateShareImage and on success opens a dialog whose two choices call shareContent, which
 * reads those builders for tracking.
 */
package com.zenlavik.shopcart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenlavik.common.ServerConfig;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.ShareBeanMiniPre;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.dialogFragment.DialogFCartShare;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.R2;
import com.zenlavik.shopcart.model.bean.CartShareBean;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.zenlavik.shopcart.network.ShopCartApi;
import com.zenlavik.shopcart.operation.ShopCartOperation;
import com.zenlavik.shopcart.presenter.ShopCartPresenter;
import com.zenlavik.shopcart.provider.CartShareProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrBuilder;

/**
 * Receives presenter callbacks through ResultView, but the share request itself goes straight to
 * ShopCartApi rather than through the presenter.
 */
public class CartShareActivity extends BaseMVPActivity implements ResultView<ShopCartOperation, ShopCartPresenter> {
    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerView;
    @BindView(R2.id.ll_select_all_click)
    LinearLayout mLlSelectAllClick;
    @BindView(R2.id.iv_select_all_click)
    ImageView mIvSelectAllClick;
    @BindView(R2.id.rl_commit_click)
    RelativeLayout mRlCommitClick;
    @BindView(R2.id.tv_commit_text_set)
    TextView mTvCommitTextSet;
    @BindView(R2.id.rl_commit_bg)
    RelativeLayout mRlCommitBg;
    @BindView(R2.id.tv_commit_text_set_invis)
    TextView mTvCommitTextSetInvis;

    /**
     * Stays null until setupHeaderViews runs, which initData skips when no items arrive;
     * select-all checks for a non-empty list before touching it.
     */
    BaseRecyclerAdapter<ShopCartBean.ProductCartListBean> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The selection state lives in each bean's selectedTag (1 selected, 0 not), so this list is
     * both the adapter's data and the selection. initData replaces it with the parsed JSON and
     * guards against that result being null or empty.
     */
    private List<ShopCartBean.ProductCartListBean> productList = new ArrayList<>();
    /**
     * Comma-joined spuId values of selected beans, appended by getSelectedProducts. onClickCommit
     * clears it, refills it and trims the last comma, e.g. ids 11 and 42 give "11,42," and then
     * "11,42".
     */
    private StrBuilder spuIds = new StrBuilder();
    private StrBuilder spuNames = new StrBuilder();

    @Override
    public void onRequestFinished(ShopCartOperation operation) {
        setLoading(true);
    }

    @Override
    public void onDataReceived(ShopCartOperation operation, Object data) {
        // No operation's data is used here; every case falls through to break.
        switch (operation) {
            case GET_CART_SHARE_DATA:
            default:
                break;
        }
    }

    @Override
    public void onLoadError(ShopCartOperation operation, int code, String message) {
        // Shows the server message when there is one, otherwise the generic service-error string.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.cancel(getBaseContext(), message, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }

    @Override
    public void onLoadSuccess(ShopCartOperation operation) {
        setLoading(false);
    }

    @Override
    public void attachPresenter(ShopCartPresenter presenter) {

    }

    protected ShopCartPresenter createPresenter() {
        // The activity serves both as the presenter's context holder and as its result view.
        return new ShopCartPresenter(new ContextHolder(this), this);
    }

    public CartShareActivity() {
    }

    /**
     * Callers pass the cart items serialized as a JSON array of ProductCartListBean under
     * cart_share_data, the same key initData reads back.
     */
    public static void startActivity(Activity activity, String dataJson) {
        Intent intent = new Intent(activity, CartShareActivity.class);
        intent.putExtra("cart_share_data", dataJson);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The base activity's title bar is hidden because the layout's own MyTitleView is used,
        // whose back button just finishes the activity.
        getHeader().titleBar.setVisibility(View.GONE);
        mTitleViewSet
                .setTitle(this, "分享购物车")
                .setRightTextVisible(false)
                .setBackClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        if (getIntent().hasExtra("cart_share_data")) {
            String dataJson = getIntent().getStringExtra("cart_share_data");
            LogUtils2.logError("init: dataJson = " + dataJson);
            if (StringUtils.isNotEmpty(dataJson)) {
                // The TypeToken subclass keeps the generic List element type, which a plain class
                // literal would lose to erasure.
                this.productList = GsonUtils.fromJsonToList(dataJson, new TypeToken<List<ShopCartBean.ProductCartListBean>>(){}.getType());
            }
        }

        // With nothing to show the method returns before the adapter is built, so tracking, list
        // and footer are all skipped.
        if (this.productList == null || this.productList.isEmpty()) {
            return;
        }
        
        SensorsTracker.trackPageView("分享购物车", "分享购物车", "购物车", false, "", "", "", "", "", "");
        
        // setupHeaderViews must run first because it creates the adapter; applyTitle runs last so
        // the footer reflects the selectedTag values that came in with the JSON.
        setupHeaderViews();
        adapter.replaceItems(this.productList);
        applyTitle();
    }

    private void setupHeaderViews() {
        // The same CartShareProvider class serves as default and for types 0 and 1, each as its
        // own instance; only the type 0 and 1 instances get the click listener below.
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new CartShareProvider());
        adapter.addProviderForType(0, new CartShareProvider());
        adapter.addProviderForType(1, new CartShareProvider());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // The list is a fixed snapshot from the intent, so load-more and pull-to-refresh are off
        // and no loading listener is set.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(null);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);

        CartShareProvider provider1 = (CartShareProvider) adapter.getProviderByType(0);
        CartShareProvider provider2 = (CartShareProvider) adapter.getProviderByType(1);
        // Shared by both providers: toggles the tapped bean's selectedTag between 0 and 1, redraws
        // only that row and recomputes the footer. A position outside productList is ignored.
        CartShareProvider.ShareItemClickListener listener = new CartShareProvider.ShareItemClickListener() {
            @Override
            public void onItemClick(ShopCartBean.ProductCartListBean item, int position) {
                LogUtils2.logError("toSelectOrNot: " + item.spuName + ", " + item.productImage + ", position = " + position);
                if (productList != null) {
                    if (position >= 0 && position < productList.size()) {
                        ShopCartBean.ProductCartListBean bean = productList.get(position);
                        bean.selectedTag = (bean.selectedTag == 0 ? 1 : 0);
                        adapter.notifyItemChanged(position);
                        applyTitle();
                    }
                }
            }
        };
        provider1.setListener(listener);
        provider2.setListener(listener);
    }

    /**
     * Counts the selection by rescanning productList; at zero the footer reads 0 and is dimmed to
     * half alpha. The select-all icon is marked only when every item is selected, e.g. 3 of 3 but
     * not 2 of 3. Each call also appends to spuIds and spuNames through getSelectedProducts until
     * onClickCommit clears them.
     */
    private void applyTitle() {
        List<ShopCartBean.ProductCartListBean> selectedList = getSelectedProducts();
        if (selectedList == null || selectedList.isEmpty()) {
            mTvCommitTextSet.setText("分享(" + "0" + ")");
            mTvCommitTextSetInvis.setText("分享(" + "0" + ")");
            mRlCommitBg.setAlpha(0.5f);
        } else {
            mTvCommitTextSet.setText("分享(" + selectedList.size() + ")");
            mTvCommitTextSetInvis.setText("分享(" + selectedList.size() + ")");
            mRlCommitBg.setAlpha(1f);
        }
        mIvSelectAllClick.setSelected(selectedList.size() == productList.size());
    }

    protected BasePresenter createPresenterUnused() {
        // Builds a fresh presenter on each call through createPresenter.
        return createPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cart_share;
    }

    @OnClick(R2.id.ll_select_all_click)
    public void onClickSelectAll() {
        // Repeat taps that ViewClickManager.isDoubleClick judges too quick, with 300 as its
        // interval, are ignored so one gesture can't toggle twice.
        if (ViewClickManager.isDoubleClick(mLlSelectAllClick, 300)) {
            LogUtils2.logError("onClickSelectAll: 全选 点击过快");
            return;
        }

        if (productList != null && !productList.isEmpty()) {
            // If any item is unselected the press selects all; if all are already selected it
            // clears all, e.g. 2 of 3 selected becomes 3 of 3 with the label count 3.
            boolean allSelected = true;
            for (int i = 0; i < productList.size(); i++) {
                ShopCartBean.ProductCartListBean bean = productList.get(i);
                if (bean.selectedTag == 0) {
                    allSelected = false;
                    break;
                }
            }
            // From here on the flag holds the new selection state of every item
            allSelected = !allSelected;
            Iterator iterator2 = productList.iterator();
            while (iterator2.hasNext()) {
                ShopCartBean.ProductCartListBean tmpBean = (ShopCartBean.ProductCartListBean) iterator2.next();
                tmpBean.selectedTag = allSelected ? 1 : 0;
            }
            // Every row changed, so the whole list is redrawn; the footer and icon are set
            // straight from the new state rather than by rescanning through applyTitle, which
            // leaves spuIds and spuNames untouched.
            adapter.notifyDataSetChanged();
            mIvSelectAllClick.setSelected(allSelected);
            if (!allSelected) {
                mTvCommitTextSet.setText("分享(" + "0" + ")");
                mTvCommitTextSetInvis.setText("分享(" + "0" + ")");
                mRlCommitBg.setAlpha(0.5f);
            } else {
                mTvCommitTextSet.setText("分享(" + productList.size() + ")");
                mTvCommitTextSetInvis.setText("分享(" + productList.size() + ")");
                mRlCommitBg.setAlpha(1f);
            }
        }
    }

    @OnClick(R2.id.rl_commit_click)
    public void onClickCommit() {
        // Uses ViewClickManager's check without an explicit interval, unlike select-all.
        if (ViewClickManager.isDoubleClick(mRlCommitClick)) {
            LogUtils2.logError("onClickSelectAll: 提交 点击过快");
            return;
        }
        // Both builders are emptied so getSelectedProducts refills them with only this commit's
        // selection; the log below therefore prints them empty.
        spuIds.setLength(0);
        spuNames.setLength(0);
        LogUtils2.logError("onClickCommit: mCommodityID = " + spuIds.toString() + ", mCommodityName = " + spuNames.toString());
        List<ShopCartBean.ProductCartListBean> selectedList = getSelectedProducts();
        // With nothing selected the method stops here, before the trim below, which would set a
        // negative length on the empty builders and throw.
        if (selectedList == null || selectedList.isEmpty()) {
            ToastFacade.show("您还没有选择商品哦");
            return;
        }

        setLoading(true);
        
        // Drop the trailing separator
        spuIds.setLength(spuIds.length() - 1);
        spuNames.setLength(spuNames.length() - 1);
        LogUtils2.logError("onClickCommit: mCommodityID = " + spuIds.toString() + ", mCommodityName = " + spuNames.toString());


        // The request body carries the selected beans under spuInfoList; the reply is read as a
        // CartShareBean with the mini-program id, path, images and title used by shareContent.
        HashMap<String, List> map = new HashMap<>();
        map.put("spuInfoList", selectedList);
        ShopCartApi.getInstance().generateShareImage(map, new ApiCallback() {

            @Override
            protected void onCallSuccess(Object result) {
                handleResult((CartShareBean) result);
            }

            @Override
            protected void onCallFail(int status, String tips) {
                // Loading is turned off on failure as on success; an empty tips shows no toast.
                setLoading(false);
                if (StringUtils.isNotEmpty(tips)) {
                    ToastFacade.show(tips);
                }
            }

            protected void handleResult(CartShareBean resultBean) {
                setLoading(false);
                if (resultBean == null) {
                    return;
                }

                // Both dialog choices capture this request's resultBean and selectedList, so
                // sharing uses the selection as it was when commit was pressed; dismissing the
                // dialog does nothing.
                DialogFragmentHelper.showCartShare(CartShareActivity.this, "onClickCommit", new DialogFCartShare.CartShareListener() {

                    @Override
                    public void onWechatShare() {
                        shareContent(true, resultBean, selectedList);
                    }

                    @Override
                    public void onMomentsShare() {
                        shareContent(false, resultBean, selectedList);
                    }

                    @Override
                    public void onDismiss2() {

                    }
                });
            }
        });
    }

    /**
     * A friend share sends a mini-program card; a moments share posts only the moments image.
     * Nothing is tracked or shared when the chosen image is empty, or for a friend share when
     * appletOriId is empty.
     */
    private void shareContent(boolean isWechat, CartShareBean resultBean, List<ShopCartBean.ProductCartListBean> selectedList) {
        if (resultBean == null) {
            return;
        }
        String appletOriId = resultBean.appletOriId;
        String path = resultBean.path;
        String image = isWechat ? resultBean.friendsImageApp : resultBean.circleFriendsImageApp;
        String desc = resultBean.titleApp;
        if (StringUtils.isEmpty(image)) {
            return;
        }
        if (isWechat && StringUtils.isEmpty(appletOriId)) {
            return;
        }

        // Tracking reads the builders filled during the last commit, not the current selection.
        SensorsTracker.trackShare(isWechat ? "微信好友" : "微信朋友圈",
                "分享购物车",
                spuIds.toString(), spuNames.toString());


        boolean debug = ServerConfig.getInstance().isDebug();
        // Reads con_no from shared preferences, empty when it was never stored.
        String con_no = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        String encodedShareCode = ShareUrls.encodedShareCode();
        String params = "conNoEncrypt=".concat(encodedShareCode);
        String newParams = params + "&conNo=".concat(con_no);
        // Joins with & when path already has a query, else ?: with code "c" and con_no "9", path
        // "p?a=1" becomes "p?a=1&conNoEncrypt=c&conNo=9" and path "p" becomes
        // "p?conNoEncrypt=c&conNo=9".
        String url = path + (StringUtils.contains(path, "?") ? "&" : "?") + newParams;
        LogUtils2.logError("doTaskAction: " + url);

        if (isWechat) {
            // The card uses a fixed title resource, the server's titleApp as description, the
            // built url, the friend image, the home url and the server's debug flag.
            ShareBeanMiniPre shareBean = new ShareBeanMiniPre(
                    getString(R.string.string_share_mini_program_title),
                    desc,
                    url,
                    image,
                    ShareUrls.homeUrl(),
                    debug);
            MiniProgramShare.getInstance().shareMiniProgramPre(shareBean);
        } else {
            // Moments sharing gets empty title and text; only the image is posted.
            ShareHelper.getInstance().shareToMoments("", "", image);
        }
    }

    /**
     * Returns a new list of beans with selectedTag 1, in list order, and an empty list rather than
     * null when productList is null or empty. Each selected bean's spuId and spuName are also
     * appended with a comma to the builders, so callers needing clean values must clear them
     * first, as onClickCommit does.
     */
    private List<ShopCartBean.ProductCartListBean> getSelectedProducts() {
        ArrayList<ShopCartBean.ProductCartListBean> list = new ArrayList<>();
        if (productList == null || productList.isEmpty()) {
            return list;
        }
        int selectedCount = 0;
        for (int i = 0; i < productList.size(); i++) {
            ShopCartBean.ProductCartListBean bean = productList.get(i);
            LogUtils2.logError("logData: " + bean.spuName + ", " + bean.productImage + ", " + (bean.selectedTag == 1 ? "选中" : "未选中"));
            if (bean.selectedTag == 1) {
                selectedCount++;
                list.add(bean);
                spuIds.append(bean.spuId).append(",");
                spuNames.append(bean.spuName).append(",");
            }
        }
        LogUtils2.logError("logData: " + "选中数量：" + selectedCount);
        return list;
    }

    @Override
    protected String getTitleText() {
        return "分享购物车";
    }
}
