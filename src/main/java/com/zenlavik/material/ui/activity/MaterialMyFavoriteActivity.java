/*
 * Shows the user's saved materials as four tabs, each a MaterialCollectionFragment in a ViewPager
 * kept in step with a CommonTabLayout. initData fills the custom header and asks the presenter for
 * favourite counts per kind. The count result picks which tab opens first, and a failed request
 * opens the first tab; tabs and pages are built only once that answer arrives, in setupTabs.
 * Switching pages and pausing the screen stop all Jzvd video players, and the back key first lets
 * a playing video consume it.
 */
package com.zenlavik.material.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenlavik.common.model.bean.TabEntity;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.model.bean.MaterialCategoryBean;
import com.zenlavik.material.model.bean.MaterialListSizeBean;
import com.zenlavik.material.presenter.MaterialPresenter;
import com.zenlavik.material.request.MaterialRequestType;
import com.zenlavik.material.ui.fragment.MaterialCollectionFragment;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材 - 我的收藏
 */
public class MaterialMyFavoriteActivity extends BaseMVPActivity implements ResultView {

    @BindView(R2.id.iv_header_back)
    ImageView mIvBackClick;
    @BindView(6532)
    TextView mTvTitleSet;
    @BindView(6140)
    CommonTabLayout mTabLayoutSet;
    @BindView(6629)
    ViewPager mViewPagerMaterial;
    @BindView(R2.id.iv_action_click)
    ImageView mIvSearchClick;
    @BindView(5937)
    RelativeLayout mRlMoreClick;

    private final int requestCodeFirst = 14;
    private final int requestCodeSecond = 15;
    /**
     * fragments, tabEntities and categories are parallel lists filled by setupTabs in the same
     * order, so index i in each refers to the same tab.
     */
    private ArrayList<BaseMVPFragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    List<MaterialCategoryBean> categories = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;

    /**
     * The success, finish and attach callbacks forward to empty hooks; only onDataReceived and
     * onLoadError drive the screen.
     */
    @Override
    public void onLoadSuccess(Object type) {
        MaterialRequestType requestType = (MaterialRequestType) type;
        onFavoriteRequest(requestType);

    }

    @Override
    public void onLoadError(Object type, int errorCode, String error) {
        MaterialRequestType requestType = (MaterialRequestType) type;
        handleFavoriteListError(requestType, errorCode, error);
    }

    @Override
    public void onDataReceived(Object type, Object data) {
        MaterialRequestType requestType = (MaterialRequestType) type;
        handleFavoriteListSize(requestType, data);
    }

    @Override
    public void onRequestFinished(Object type) {
        MaterialRequestType requestType = (MaterialRequestType) type;
        onFavoriteEvent(requestType);
    }

    @Override
    public void attachPresenter(Object presenter) {
        onPresenterReady((MaterialPresenter) presenter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, MaterialMyFavoriteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_material_my_collection;
    }

    @Override
    protected void initData() {
        // The base header is hidden and the layout's own header is filled instead: its "more"
        // button is hidden and its action icon shows a search image.
        getHeader().titleBar.setVisibility(View.GONE);
        mRlMoreClick.setVisibility(View.GONE);
        mTvTitleSet.setText(getString(R.string.string_material_my_collections));
        mIvSearchClick.setImageResource(R.mipmap.search);
        setupHeaderViews();
    }

    /**
     * The result arrives in handleFavoriteListSize with type GET_FAVORITE_LIST_SIZE, or a failure
     * in handleFavoriteListError; both end in setupTabs, so the tabs appear only after this
     * request completes.
     */
    private void setupHeaderViews() {
        //请求统计数量
        ((MaterialPresenter) presenter).loadFavoriteCount();
    }

    /**
     * 初始化TAB
     */
    private void setupTabs(int position) {
        //初始化数据
        categories.add(new MaterialCategoryBean("图文", "0"));
        // With the add above, the four kinds go in a fixed order (picture-text, article, short
        // video, audio), and this order decides which tab each position from
        // handleFavoriteListSize selects.
        categories.add(new MaterialCategoryBean("文章", "1"));
        categories.add(new MaterialCategoryBean("小视频", "3"));
        categories.add(new MaterialCategoryBean("音频", "2"));
        if (categories != null && !categories.isEmpty()) {
            fragments.clear();
            //-处理fragment
            for (int i = 0; i < categories.size(); i++) {
                // Each kind adds one title to tabEntities and one fragment built from its
                // categoryType to fragments.
                MaterialCategoryBean bean = categories.get(i);
                //tab数据源
                tabEntities.add(new TabEntity(bean.categoryName));
                //填充ArrayList
                fragments.add(MaterialCollectionFragment.buildHeader(bean.categoryType));
            }
            //-适配器
            pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
            // With four tabs the limit is 4, so every page fragment stays loaded while the user
            // switches between them.
            mViewPagerMaterial.setOffscreenPageLimit(tabEntities.size());
            mViewPagerMaterial.setAdapter(pagerAdapter);
            mTabLayoutSet.setTabData(tabEntities);
            // Tab and page are both set to the chosen position, which the callers keep between 0
            // and 3; the listeners below keep them in sync afterwards.
            selectTab(position);
            mViewPagerMaterial.setCurrentItem(position);

            /*
              mViewPagerMaterial滑动监听
             */
            mViewPagerMaterial.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    //视频播放器处理
                    Jzvd.releaseAllVideos();

                    // Any playing video is stopped before the new page shows, and the bounds check
                    // skips a page index that has no matching tab.
                    if (position >= 0 && position < mTabLayoutSet.getTabCount()) {
                        selectTab(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            /*
              TAB栏切换监听
             */
            mTabLayoutSet.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // The tab is restyled first and then the pager follows, which fires
                    // onPageSelected and restyles the same tab again; the count check keeps
                    // setCurrentItem within the adapter's pages.
                    selectTab(position);
                    if (position >= 0 && position < pagerAdapter.getCount()) {
                        mViewPagerMaterial.setCurrentItem(position);
                    }

                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
    }

    /**
     * Selecting restyles every tab, so exactly one title is enlarged at a time; out-of-range
     * positions are ignored.
     */
    private void selectTab(int position) {
        if (position >= 0 && position < mTabLayoutSet.getTabCount()) {
            mTabLayoutSet.setCurrentTab(position);
            updateTabTextSizes(position);
        }
    }

    /**
     * Example: selecting tab 2 of 4 sets titles 0 to 3 to size 14, then title 2 to size 15.
     * setTextSize with one argument uses scaled-pixel units.
     */
    private void updateTabTextSizes(int currentPosition) {
        int tabCount = mTabLayoutSet.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            //重置字体大小
            resetTabTextSize(i);
        }
        //设置选中页字体变大
        highlightTab(currentPosition);
    }

    private void highlightTab(int position) {
        if (mTabLayoutSet != null) {
            TextView currentTextView = mTabLayoutSet.getTitleView(position);
            currentTextView.setTextSize(15);
        }
    }

    private void resetTabTextSize(int index) {
        if (mTabLayoutSet != null) {
            TextView tabTextView = mTabLayoutSet.getTitleView(index);
            tabTextView.setTextSize(14);
        }
    }


    /**
     * Opens the first kind with any saved items, checked in tab order. Example: counts of picture
     * 0, article 0, video 3 and music 5 give position 2, the short-video tab. All counts at zero,
     * or no data, give position 0. Other request types leave the tabs unbuilt.
     */
    public void handleFavoriteListSize(MaterialRequestType requestType, Object data) {
        int position = 0;
        switch (requestType) {
            case GET_FAVORITE_LIST_SIZE:
                if (data != null) {
                    MaterialListSizeBean bean = (MaterialListSizeBean) data;
                    if (bean != null) {
                        if (bean.materialPictureNum > 0) {
                            position = 0;
                        } else if (bean.materialArticleNum > 0) {
                            position = 1;
                        } else if (bean.materialVideoNum > 0) {
                            position = 2;
                        } else if (bean.materialMusicNum > 0) {
                            position = 3;
                        } else {
                            position = 0;
                        }
                    } else {
                        position = 0;
                    }
                } else {
                    position = 0;
                }
                //处理TAB+fragment
                setupTabs(position);
                break;
            default:
                break;
        }
    }

    /**
     * A failed count request still builds the tabs and opens the first one; errorCode and error
     * are not used.
     */
    public void handleFavoriteListError(MaterialRequestType requestType, int errorCode, String error) {
        switch (requestType) {
            case GET_FAVORITE_LIST_SIZE:
                //处理TAB+fragment
                setupTabs(0);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the presenter that createPresenter hands to the base class, reporting to this
     * activity as its ResultView.
     */
    protected MaterialPresenter updateUnreadBadge() {
        return new MaterialPresenter(new ContextHolder(this), this);
    }


    public void onPresenterReady(MaterialPresenter presenter) {

    }


    public void onFavoriteRequest(MaterialRequestType type) {

    }


    public void onFavoriteEvent(MaterialRequestType type) {

    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stops all video players when the screen leaves the foreground, so nothing keeps playing
        // behind another screen.
        super.onPause();
        //视频播放器处理
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Back closes the screen. The action icon, shown as a search image by initData, opens
     * MaterialSearchActivity with the fixed arguments 1, "" and "".
     */
    @OnClick({R2.id.iv_header_back, R2.id.iv_action_click})
    public void onClickTitle(View view) {
        int i = view.getId();
        if (i == R.id.iv_header_back) {
            finish();
        } else if (i == R.id.iv_action_click) {
            //跳转
            MaterialSearchActivity.startActivity(this, 1, "", "");
        }
    }
}
