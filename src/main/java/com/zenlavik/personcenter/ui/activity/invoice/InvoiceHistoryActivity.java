/*
 * Shows the invoice history screen as two InvoiceHistoryFragment pages in a pager, with two tab
 * rows above it that choose the page. initData hides the base header, sets the custom title,
 * highlights the first tab and builds the page list, so page 0 is the common tab and page 1 the
 * special tab. Tab clicks reach onClickInvoiceCommon and onClickInvoiceSpecial through the view
 * binding, and each handler keeps the tab highlight and the pager index in step. The presenter
 * reports back through the ResultView methods, which toggle the loading indicator and toast load
 * errors.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.ui.fragment.invoice.InvoiceHistoryFragment;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.ui.widget.NoHorizontalScrollPageViewPager;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class InvoiceHistoryActivity extends BaseMVPActivity<PersonCenterPresenter>
        implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    /**
     * Custom title bar that replaces the base header's title layout, which initData hides.
     */
    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.tv_invoice_common_set)
    TextView mTvInvoiceCommonSet;
    @BindView(R2.id.tv_title_invoice_common_selected_set)
    TextView mTvInvoiceCommonSelectedSet;
    @BindView(R2.id.ll_invoice_common_click)
    LinearLayout mLlInvoiceCommonClick;
    @BindView(R2.id.tv_invoice_special_set)
    TextView mTvInvoiceSpecialSet;
    @BindView(R2.id.tv_title_invoice_special_selected_set)
    TextView mTvInvoiceSpecialSelectedSet;
    @BindView(R2.id.ll_invoice_special_click)
    LinearLayout mLlInvoiceSpecialClick;
    @BindView(R2.id.view_pager)
    NoHorizontalScrollPageViewPager mViewPager;

    /**
     * Page list in pager order; the index of each entry must match the index the tab click
     * handlers pass to setCurrentItem.
     */
    private List<BaseMVPFragment> fragments;

    /**
     * Delegates to updateUnreadBadge, which builds the presenter with this activity both wrapped
     * as its context holder and as its ResultView, so request results come back to the callbacks
     * at the end of this class.
     */
    @Override
    protected PersonCenterPresenter createPresenter() {
        return updateUnreadBadge();
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_history;
    }

    /**
     * Opens the history screen with no extras; nothing in initData reads the intent.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceHistoryActivity.class));
    }

    /**
     * Returns no title because initData hides the base header's title layout and uses
     * mTitleViewSet instead.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        //自定义头部标题
        getHeader().titleLayout.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this,getString(R.string.string_title_invoice_history));

        // Marks the common tab before the pager exists so the highlight already matches the page 0
        // that setCurrentItem selects below.
        updateTabSelection(true);

        fragments = new ArrayList<>();
        // The false fragment goes first, becoming page 0 for the common tab; the true fragment
        // becomes page 1 for the special tab. Swapping these lines would show each tab the other's
        // list.
        fragments.add(InvoiceHistoryFragment.newInstance(false));
        fragments.add(InvoiceHistoryFragment.newInstance(true));
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // Every callback is empty, so a page change made here never updates the tab highlight;
        // only the two click handlers move the highlight.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float floatValue, int i) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * Clears both highlights first and then sets exactly one, so exactly one tab is selected after
     * each call: true selects the common tab, false the special tab.
     */
    private void updateTabSelection(boolean status) {
        mTvInvoiceCommonSelectedSet.setSelected(false);
        mTvInvoiceSpecialSelectedSet.setSelected(false);
        if (status) {
            mTvInvoiceCommonSelectedSet.setSelected(true);
        } else {
            mTvInvoiceSpecialSelectedSet.setSelected(true);
        }
    }

    @OnClick(R2.id.ll_invoice_common_click)
    public void onClickInvoiceCommon() {
        updateTabSelection(true);
        // mViewPager is set to null when the binding is cleared, and this check skips the page
        // switch in that case instead of throwing.
        if(mViewPager != null){
            mViewPager.setCurrentItem(0);
        }
    }

    @OnClick(R2.id.ll_invoice_special_click)
    public void onClickInvoiceSpecial() {
        updateTabSelection(false);
        // Same guard as the common tab; page 1 is the special-tab fragment built second in
        // initData.
        if(mViewPager != null){
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        // Hides the loading indicator once the presenter reports a successful load.
        setLoadingVisible(false);
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int type, String reason) {
        // The server reason is toasted only when StringUtils.isEmpty returns false for it. Otherwise the generic
        // string_service_error text is shown.
        if (!StringUtils.isEmpty(reason)) {
            ToastUtils.cancel(CoreApplication.getInstance(), reason, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object responseResult) {
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        setLoadingVisible(true);
    }
}
