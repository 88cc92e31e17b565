/*
 * Shows live streams grouped by category in swipeable tabs. initData shows a loading shade and
 * asks the presenter for categories. The result comes back through onDataReceived, which builds
 * one LiveFragment page per category behind a leading "all" page, and onLoadError instead hides
 * the shade and toasts the message. The tab strip and the ViewPager are kept in step in both
 * directions, and the selected tab title is drawn one size larger than the others.
 */
package com.raltetor.live.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.raltetor.live.R;
import com.raltetor.live.R2;
import com.raltetor.live.constant.LiveRequestType;
import com.raltetor.live.presenter.LiveListPresenter;
import com.raltetor.live.model.bean.LiveCategoryBean;
import com.raltetor.live.ui.fragment.LiveFragment;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 直播列表
 */
@Route(path = "/live/LiveListActivity")
public class LiveListActivity extends BaseMVPActivity<LiveListPresenter>
        implements ResultView<LiveRequestType, LiveListPresenter> {

    @BindView(R2.id.live_tab_layout)
    SlidingTabLayout mSlidingTab;
    @BindView(R2.id.live_vp)
    ViewPager mVP;

    /**
     * Opens this screen with an explicit component intent that carries no extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity, LiveListActivity.class));
        activity.startActivity(intent);
    }

    @Override
    public void onRequestFinished(LiveRequestType type) {

    }

    @Override
    public void onLoadSuccess(LiveRequestType type) {

    }

    @Override
    public void onDataReceived(LiveRequestType type, Object object) {
        // The shade is hidden for any result type, even one the switch below does not handle.
        setShadeVisible(false);
        switch (type) {
            case LIVE_CATEGORY:
                // Unchecked cast: a LIVE_CATEGORY result must carry a List of LiveCategoryBean, or
                // a ClassCastException is thrown here.
                List<LiveCategoryBean> categories = (List<LiveCategoryBean>) object;
                showCategories(categories);
                break;
        }
    }

    /**
     * @desc: 显示直播分类
     */
    private void showCategories(List<LiveCategoryBean> categories) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // There is one slot per category plus slot 0 for "all" (全部), so three categories give four
        // titles and four fragments with matching indices.
        String[] titles = new String[categories.size() + 1];
        titles[0] = "全部";
        LiveCategoryBean totalCategory = new LiveCategoryBean();
        // Id -1 marks the synthetic "all" category; LiveFragment sends it to the presenter as the
        // string "-1".
        totalCategory.setId(-1);//全部
        fragments.add(LiveFragment.newInstance(this, totalCategory));
        for (int i = 0; i < categories.size(); i++) {
            titles[i + 1] = categories.get(i).getCategoryName();
            fragments.add(LiveFragment.newInstance(this, categories.get(i)));
        }

        // Titles and fragments must be the same length and in the same order, because tab i shows
        // fragments.get(i).
        mSlidingTab.setViewPager(mVP, titles, this, fragments);

        mSlidingTab.setCurrentTab(0);
        // Applies the selected and unselected text sizes to the first tab, since the page listener
        // below only runs on later page changes.
        selectTab(0);
        // The list always holds the "all" fragment, so a size of 1 or less means the server
        // returned no categories and a single tab is not worth showing.
        if (fragments.size() <= 1) {
            mSlidingTab.setVisibility(View.GONE);
        } else {
            mSlidingTab.setVisibility(View.VISIBLE);
        }
        mVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a page index beyond the tabs before syncing the tab strip to a
                // swipe.
                if (mSlidingTab != null && mSlidingTab.getTabCount() > position) {
                    mSlidingTab.setCurrentTab(position);
                    selectTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onLoadError(LiveRequestType type, int errorCode, String errorMsg) {
        setShadeVisible(false);
        // Hides the shade and shows the presenter's error message; nothing is retried
        // automatically.
        ToastUtils.shortToast(getApplicationContext(), errorMsg, true);
    }

    @Override
    protected void initData() {
        setShadeVisible(true);
        presenter.loadCategories();
    }

    @Override
    protected LiveListPresenter createPresenter() {
        // The presenter reports results back to this activity through the ResultView callbacks
        // above.
        return new LiveListPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.live_list);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    public void attachPresenter(LiveListPresenter presenter) {

    }


    /**
     * Resets every tab to the unselected size, then enlarges only the chosen one, so just one tab
     * is ever drawn at 15.
     */
    private void selectTab(int position) {
        int tabCount = mSlidingTab.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            setTabTextSize(i, false);
        }
        setTabTextSize(position, true);
    }

    private void setTabTextSize(int position, boolean select) {
        if (mSlidingTab != null) {
            // Only the tab strip is null-checked; getTitleView is expected to return a view for
            // any index below getTabCount.
            TextView tv = mSlidingTab.getTitleView(position);
            if (select) {
                tv.setTextSize(15);
            } else {
                tv.setTextSize(14);
            }
        }
    }
}
