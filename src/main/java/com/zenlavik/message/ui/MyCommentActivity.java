/*
 * Shows the user's comments and replies as two pager pages under a two-tab header. Tapping a tab
 * only moves the pager. The pager's page-selected callback then marks the matching indicator, so
 * the indicators follow both taps and swipes. createPresenter returns null.
 */
package com.zenlavik.message.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.message.R;
import com.zenlavik.message.presenter.ReviewPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;

public class MyCommentActivity extends BaseMVPActivity {

    /**
     * 我的评价
     */
    @BindView(R.id.tv_my_comment_click)
    TextView mTvCommentClick;
    /**
     * 我的回复
     */
    @BindView(R.id.tv_my_reply_click)
    TextView mTvReplyClick;
    /**
     * 我的评价
     */
    @BindView(R.id.tv_title_my_review_selected_set)
    TextView mTvMyReviewSelectedSet;
    /**
     * 我的回复
     */
    @BindView(R.id.tv_title_my_reply_selected_set)
    TextView mTvMyReplySelectedSet;
    /**
     * 评价与回复分页
     */
    @BindView(R.id.message_vp)
    ViewPager mMessageVP;

    private ArrayList<BaseMVPFragment> fragments;

    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MyCommentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        getRightTextView().setVisibility(View.GONE);
        fragments = new ArrayList<>();
        // The add order fixes the pages. Index 0 is CommentFragment, paired with the review
        // indicator, and index 1 is ReviewFragment, paired with the reply indicator.
        fragments.add(CommentFragment.newInstance());
        fragments.add(ReviewFragment.newInstance());
        // The first tab is marked by hand because the page listener is added only afterwards and
        // reports page changes, not the starting page.
        updateTabSelection(true, false);
        setupHeaderViews();
    }

    private void setupHeaderViews() {
        //构造适配器
        ViewPagerFragmentAdapter viewPagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        //设置适配器
        mMessageVP.setAdapter(viewPagerAdapter);
        mMessageVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 counts as the reply page and also logs the "myreply"
                // event. Its click value is getClass() of this anonymous listener, not of the
                // activity.
                if (position == 0) {
                    updateTabSelection(true, false);
                } else {
                    UmengAnalytics.onEventWithMap(CoreApplication.getInstance(), "myreply", ParamsBuilder.buildMap(new String[]{"click"},
                            new String[]{getClass().getName()}));
                    updateTabSelection(false, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_comment);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_comment;
    }


    /**
     * 点击我的评价
     */
    @OnClick(R.id.ll_my_comment_click)
    public void onClickMyComment() {
        // The page changes only when needed. The resulting onPageSelected call updates the
        // indicators, so the click handlers never set them directly.
        if (mMessageVP.getCurrentItem() != 0) {
            mMessageVP.setCurrentItem(0);
        }
    }

    /**
     * 点击我的回复
     */
    @OnClick(R.id.ll_my_reply_click)
    public void onClickMyReply() {
        if (mMessageVP.getCurrentItem() != 1) {
            mMessageVP.setCurrentItem(1);
        }
    }

    private void updateTabSelection(boolean selectedMyReview, boolean selectedMyReply) {
        mTvMyReviewSelectedSet.setSelected(selectedMyReview);
        mTvMyReplySelectedSet.setSelected(selectedMyReply);
    }

    protected ReviewPresenter updateUnreadBadge() {
        // Returning null leaves this activity without a presenter.
        return null;
    }
}
