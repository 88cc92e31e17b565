/*
 * Shows a rules page as a vertical list of images given as JSON in the intent. initData hides the
 * base header, titles the activity's own MyTitleView, and parses the JSON into a CommonRuleBean.
 * Only when parsing gives a bean does it build the adapter and recycler setup and load
 * bean.activityRuleImage into the list. With no extra, an empty string or a null parse result, the
 * list stays without an adapter.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.CommonRuleBean;
import com.zenlavik.common.provider.daily_sign.DailyRuleProvider;
import com.zenlavik.common.widget.MyTitleView;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.GsonUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 活动规则页面
 */
public class RuleImageCommonActivity extends BaseMVPActivity {
    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerView;
    /**
     * Default title, used when the intent has no RULE_TITLE extra.
     */
    private String title3 = "规则";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public static void startActivity(Activity activity, String ruleJson, String ruleTitle) {
        Intent intent = new Intent(activity, RuleImageCommonActivity.class);
        intent.putExtra("RULE_JSON", ruleJson);
        intent.putExtra("RULE_TITLE", ruleTitle);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The base header is hidden because this layout has its own title view, which is why
        // getTitleText returns null.
        getHeader().titleLayout.setVisibility(View.GONE);
        if (getIntent().hasExtra("RULE_TITLE")) {
            title3 = getIntent().getStringExtra("RULE_TITLE");
        }
        mTitleViewSet
                .setTitle(this, title3)
                .setRightImageVisible(false)
                .setRightTextVisible(false);


        // Empty or missing JSON leaves bean null, and the early return then skips all list setup.
        CommonRuleBean bean = null;
        if (getIntent().hasExtra("RULE_JSON")) {
            String ruleJson = getIntent().getStringExtra("RULE_JSON");
            if (StringUtils.isNotEmpty(ruleJson)) {
                bean = GsonUtils.fromJson(ruleJson, CommonRuleBean.class);
            }
        }
        if (bean == null) {
            return;
        }
        // Must come before replaceItems: the adapter field is created only inside
        // updateUnreadBadge, so reversing these calls would hit a null adapter.
        updateUnreadBadge();
        adapter.replaceItems(bean.activityRuleImage);

    }

    BaseRecyclerAdapter<String> adapter;

    /**
     * Sets the recycler up as a static list: DailyRuleProvider renders each string item, paging
     * and pull-to-refresh are off, and no loading, error-click or empty callbacks are attached.
     */
    private void updateUnreadBadge() {
        adapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter.setDefaultProvider(new DailyRuleProvider());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setErrorClickListener((View.OnClickListener) null);
        adapter.setEmptyCallback((EmptyTypeProvider.EmptyViewCallback) null);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_daily_check_rule;
    }

    @Override
    protected String getTitleText() {
        return null;
    }
}
