/*
 * Shows the user's promotion score: the total, reward and deducted points, plus a list of score
 * entries. initData first sets up the list and its adapter, then asks CenterPresenter for the
 * score. onDataReceived fills the three totals and either replaces the list items or shows the
 * empty view. The shade shown in onRequestFinished is hidden again by the success, error and data
 * callbacks.
 */
package com.zenlavik.personcenter.ui.activity.agency;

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

import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.EarningRequest;
import com.zenlavik.personcenter.model.bean.agency.PromotionScoreBean;
import com.zenlavik.personcenter.presenter.CenterPresenter;
import com.zenlavik.personcenter.provider.PromotionScoreProvider;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class PromotionScoreActivity extends BaseMVPActivity<CenterPresenter>
        implements ResultView<EarningRequest, CenterPresenter> {

    @BindView(R2.id.total_score)
    TextView totalScore;
    @BindView(R2.id.reward_score)
    TextView rewardScore;
    @BindView(R2.id.deduction_score)
    TextView deductionScore;
    @BindView(R2.id.ll_sroce)
    LinearLayout llSroce;
    @BindView(R2.id.recycler_view_promotion)
    BKRecyclerView recyclerViewPromotion;
    @BindView(R2.id.noPointsImg)
    ImageView noPointsImg;
    @BindView(R2.id.emptyView)
    RelativeLayout emptyView;


    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PromotionScoreActivity.class));
    }

    @Override
    protected CenterPresenter createPresenter() {
        // The presenter comes from updateUnreadBadge, which only builds a CenterPresenter around
        // this activity.
        return updateUnreadBadge();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.promotion_score);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.promotion_score;
    }

    @Override
    public void attachPresenter(CenterPresenter presenter) {

    }


    @Override
    public void onDataReceived(EarningRequest request, Object dataObj) {
        switch (request) {
            case PROMOTION_SCORE:
                setShadeVisible(false);
                // A null body only hides the shade; the totals, list and empty view stay as they
                // were.
                if (dataObj == null) return;
                PromotionScoreBean scoreBean = (PromotionScoreBean) dataObj;
                if (null != scoreBean) {
                    showScores(scoreBean);
                    // A null or empty scoretransVos hides the list and shows emptyView without
                    // calling replaceItems, so the adapter keeps whatever items it held. Example:
                    // a response with three entries replaces the adapter's items with those three
                    // and shows the list.
                    if (scoreBean.scoretransVos == null || scoreBean.scoretransVos.isEmpty()) {
                        recyclerViewPromotion.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        scoreAdapter.replaceItems(scoreBean.scoretransVos);
                        recyclerViewPromotion.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    recyclerViewPromotion.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            default:

                break;
        }
    }

    /**
     * The values are put between fixed labels and a trailing points unit as they come, with no
     * number formatting.
     */
    public void showScores(PromotionScoreBean scoreBean) {
        totalScore.setText("当前分数总和: " + scoreBean.scoreTotal + "分");
        rewardScore.setText("奖励:" + scoreBean.rewardPoints + "分");
        deductionScore.setText("扣除:" + scoreBean.deductPoints + "分");
    }

    @Override
    public void onLoadError(EarningRequest request, int tagId, String strErrorMsg) {
        setShadeVisible(false);
        // Shows the request's own message when StringUtils.isEmpty is false for it, and
        // string_service_error otherwise.
        if (!StringUtils.isEmpty(strErrorMsg)) {
            ToastUtils.cancel(getBaseContext(), strErrorMsg, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }

    @Override
    public void onRequestFinished(EarningRequest request) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(EarningRequest request) {
        setShadeVisible(false);
    }

    @Override
    public void onLoadData() {
        // After the base loading step, the rl_right_click view inside rightActionView is made
        // INVISIBLE, so it is hidden but still takes up its space.
        super.onLoadData();
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the request is sent, because the data callback calls
        // scoreAdapter.replaceItems.
        setupHeaderViews();
        presenter.getPromotionScore();
    }

    /**
     * These three are created in setupHeaderViews and kept for the activity's lifetime.
     */
    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter scoreAdapter;
    private PromotionScoreProvider scoreProvider;


    private void setupHeaderViews() {
        scoreAdapter = new BaseRecyclerAdapter();
        layoutManager = new LinearLayoutManager(this);
        recyclerViewPromotion.setLayoutManager(layoutManager);
        scoreProvider = new PromotionScoreProvider();
        // Every row is drawn by this one default PromotionScoreProvider.
        scoreAdapter.setDefaultProvider(scoreProvider);
        recyclerViewPromotion.setItemAnimator(new DefaultItemAnimator());
        // Up to 8 off-screen item views are kept before they go back to the recycled pool.
        recyclerViewPromotion.setItemViewCacheSize(8);
        recyclerViewPromotion.setAdapter(scoreAdapter);
        // The list neither pages nor pulls to refresh; its items come only from the
        // getPromotionScore call in initData.
        recyclerViewPromotion.setLoadingMoreEnabled(false);
        recyclerViewPromotion.setPullRefreshEnabled(false);
        scoreAdapter.setEmptyTopSpace(false);
        scoreAdapter.setErrorClickListener(null);

    }

    /**
     * Creates the presenter for this screen.
     */
    protected CenterPresenter updateUnreadBadge() {
        CenterPresenter presenter = new CenterPresenter(new ContextHolder(PromotionScoreActivity.this), this);
        return presenter;
    }

}
