/*
 * Connects AgencyEarningsActivity to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches debounced click listeners that call
 * the activity's four @OnClick handlers. The four clickable views are also kept in this binder's
 * fields so unbind can detach their listeners later. unbind may run only once: it clears the
 * activity's view fields and this binder's references, and a second call throws.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.personcenter.R;

public class AgencyEarningsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind sets it to null, and that null is how a second unbind is detected.
     */
    private AgencyEarningsActivity target;

    /**
     * These views are the ones whose click listeners this binder set, kept only so unbind can
     * remove those listeners.
     */
    private View checkDetailView;
    private View myEarningView;
    private View myCustomerView;
    private View floatXiaofeiView;

    @UiThread
    public AgencyEarningsActivity_ViewBinding(final AgencyEarningsActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.ivPicSet = Utils.findRequiredViewAsType(source, R.id.iv_pic_set, "field 'ivPicSet'", SimpleDraweeView.class);
        target.tvHelloNameSet = Utils.findRequiredViewAsType(source, R.id.tv_hello_name_set, "field 'tvHelloNameSet'", TextView.class);
        target.tvDescSet = Utils.findRequiredViewAsType(source, R.id.tv_desc_set, "field 'tvDescSet'", TextView.class);
        target.tvCheckTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_check_time_set, "field 'tvCheckTimeSet'", TextView.class);
        target.tvPromotionScoreSet = Utils.findRequiredViewAsType(source, R.id.tv_promotion_score_set, "field 'tvPromotionScoreSet'", TextView.class);
        // This view is both a field and a click target, so it is found once, cast to TextView
        // separately, and then wired to onClickCheckDetail.
        view = Utils.findRequiredView(source, R.id.tv_check_detail_click, "field 'tvCheckDetailClick' and method 'onClickCheckDetail'");
        target.tvCheckDetailClick = Utils.castView(view, R.id.tv_check_detail_click, "field 'tvCheckDetailClick'", TextView.class);
        checkDetailView = view;
        // DebouncingOnClickListener ignores a second tap that follows the first very quickly, so a
        // double tap opens PromotionScoreActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCheckDetail();
            }
        });
        target.tvPerformanceFinishSet = Utils.findRequiredViewAsType(source, R.id.tv_performance_finish_set, "field 'tvPerformanceFinishSet'", TextView.class);
        target.tvPerformanceTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_performance_total_set, "field 'tvPerformanceTotalSet'", TextView.class);
        target.viewPerformanceFinishSet = Utils.findRequiredView(source, R.id.view_performance_finish_set, "field 'viewPerformanceFinishSet'");
        target.tvPurchaseFinishSet = Utils.findRequiredViewAsType(source, R.id.tv_purchase_finish_set, "field 'tvPurchaseFinishSet'", TextView.class);
        target.tvPurchaseTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_purchase_total_set, "field 'tvPurchaseTotalSet'", TextView.class);
        target.viewPurchaseFinishSet = Utils.findRequiredView(source, R.id.view_purchase_finish_set, "field 'viewPurchaseFinishSet'");
        target.backScrollView = Utils.findRequiredViewAsType(source, R.id.backScrollView, "field 'backScrollView'", ObservableScrollView.class);
        // This click target and the two after it have no field in the activity; only this binder
        // holds them.
        view = Utils.findRequiredView(source, R.id.view_left_my_earning_click, "method 'onClickMyEarning'");
        myEarningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMyEarning();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_right_my_customer_click, "method 'onClickMyCustomer'");
        myCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMyCustomer();
            }
        });
        view = Utils.findRequiredView(source, R.id.float_xiaofei_click, "method 'onClickFloatXiaoFei'");
        floatXiaofeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFloatXiaoFei();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgencyEarningsActivity target = this.target;
        // Guards against a second unbind, since target is set to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleViewSet = null;
        target.ivPicSet = null;
        target.tvHelloNameSet = null;
        target.tvDescSet = null;
        target.tvCheckTimeSet = null;
        target.tvPromotionScoreSet = null;
        target.tvCheckDetailClick = null;
        target.tvPerformanceFinishSet = null;
        target.tvPerformanceTotalSet = null;
        target.viewPerformanceFinishSet = null;
        target.tvPurchaseFinishSet = null;
        target.tvPurchaseTotalSet = null;
        target.viewPurchaseFinishSet = null;
        target.backScrollView = null;
        // The listeners are cleared before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        checkDetailView.setOnClickListener(null);
        checkDetailView = null;
        myEarningView.setOnClickListener(null);
        myEarningView = null;
        myCustomerView.setOnClickListener(null);
        myCustomerView = null;
        floatXiaofeiView.setOnClickListener(null);
        floatXiaofeiView = null;
    }
}
