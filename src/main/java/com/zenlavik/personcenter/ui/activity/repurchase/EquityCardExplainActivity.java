/*
 * Shows the explanation page for the repurchase equity card as a list of image items. initData
 * hides the base header, sets up the custom title bar and the list, then asks the presenter for
 * the explanation data. The presenter reports back through the ResultView callbacks, and
 * onDataReceived puts the returned images into the adapter. The title's right-hand text opens
 * EquityMemberActivity, and the provider's explain click records an analytics event and then
 * starts a mini-program share.
 */
package com.zenlavik.personcenter.ui.activity.repurchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.ImageListBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.repurchase.EquityCardExplainProvider;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权益会员 权益卡说明
 *
 */
public class EquityCardExplainActivity extends BaseMVPActivity<PersonCenterPresenter>
        implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerView;

    BaseRecyclerAdapter<ImageListBean> recyclerAdapter;

    public static void startActivity(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, EquityCardExplainActivity.class));
    }

    @Override
    protected void initData() {
        // The base header is hidden because MyTitleView supplies the title and its right-hand
        // action, which is also why getTitleText returns null.
        getHeader().titleBar.setVisibility(View.GONE);
        mTitleViewSet.setTitle(EquityCardExplainActivity.this, getString(R.string.string_repurchase_card))
                .setRightText(getString(R.string.string_repurchase_member))
                .setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        EquityMemberActivity.startActivity(EquityCardExplainActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // The adapter and provider must exist before the presenter's reply can arrive, because
        // onDataReceived writes straight into recyclerAdapter.
        setupHeaderViews();
        mPresenter.getEquityExplain();
    }

    private void setupHeaderViews() {
        recyclerAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerAdapter.setDefaultProvider(new EquityCardExplainProvider());

        //设置RecyclerView相关
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Refresh and load-more are both turned off with no listener, since the explanation is a
        // single fixed list with no paging.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(null);
        mRecyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setErrorClickListener(null);
        recyclerAdapter.setEmptyCallback(null);
        ((EquityCardExplainProvider) recyclerAdapter.getProviderByType(0)).setListener(new EquityCardExplainProvider.OnExplainClickListener() {
            @Override
            public void onExplainClick() {
                try {
                    // The analytics event is sent before the share starts; a JSON error is only
                    // reported and does not stop the share.
                    JSONObject object = new JSONObject();
                    object.put("triggerPage", "复购权益卡页面");
                    SensorsTracker.trackEventWithJson("shareRepeatRights", object);
                } catch (JSONException e) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                }
                MiniProgramShare.getInstance().shareAppletDoc();
            }
        });
    }

    /**
     * Delegates to updateUnreadBadge, which builds the presenter with this activity as its result
     * view so replies come back to onDataReceived.
     */
    @Override
    protected PersonCenterPresenter createPresenter() {
        return updateUnreadBadge();
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_equity_card_explain;
    }

    @Override
    public void onDataReceived(PersonCenterRequest tag, Object response) {
        switch (tag) {
            case GET_EQUITY_EXPLAIN:
                // A null, empty or non-list response leaves any items already shown unchanged; the
                // cast is unchecked, so the presenter must deliver a List of ImageListBean for
                // this tag.
                if (response == null) {
                    return;
                }
                List<ImageListBean> list = (List<ImageListBean>) response;
                if (list != null && !list.isEmpty()) {
                    recyclerAdapter.replaceItems(list);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int error, String message) {
        // fall back to a generic message when the server sends none
        if (!StringUtils.isEmpty(message)) {
            // Uses the server message when it is non-empty, otherwise the generic service error
            // string.
            ToastUtils.cancel(CoreApplication.getInstance(), message, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
    }

    @Override
    public void onRequestFinished(PersonCenterRequest tag) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest tag) {
        setShadeVisible(false);
    }

    /**
     * Left empty; the presenter is created and held through createPresenter.
     */
    @Override
    public void attachPresenter(PersonCenterPresenter mShadowPresenter) {
    }

}
