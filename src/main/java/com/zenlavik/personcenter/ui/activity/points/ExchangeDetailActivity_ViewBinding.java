/*
 * Wires an ExchangeDetailActivity to its layout. The constructor looks up each required view in
 * source, casts it into the activity's fields, and attaches debouncing click listeners: the back
 * icon calls onClickTitle and the exchange button calls onClickExchangeNow. unbind reverses all of
 * this and can succeed only once.
 */
package com.zenlavik.personcenter.ui.activity.points;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;

public class ExchangeDetailActivity_ViewBinding implements Unbinder {
    private ExchangeDetailActivity target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View backClickView;
    private View exchangeNowClickView;

    @UiThread
    public ExchangeDetailActivity_ViewBinding(ExchangeDetailActivity target, View source) {
        this.target = target;

        // view is reused for both clickable lookups, because each one needs findRequiredView
        // followed by a separate castView and listener.
        View view;
        target.viewTopSpaceSet = Utils.findRequiredView(source, R.id.view_top_space_set, "field 'viewTopSpaceSet'");
        view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'ivBackClick' and method 'onClickTitle'");
        target.ivBackClick = Utils.castView(view, R.id.iv_back_click, "field 'ivBackClick'", ImageView.class);
        backClickView = view;
        // DebouncingOnClickListener forwards to doClick only one click out of a rapid series, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitle(v);
            }
        });
        target.tvCouponMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money_set, "field 'tvCouponMoneySet'", TextView.class);
        target.tvCouponDescSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc_set, "field 'tvCouponDescSet'", TextView.class);
        target.tvPointValueSet = Utils.findRequiredViewAsType(source, R.id.tv_point_value_set, "field 'tvPointValueSet'", TextView.class);
        target.tvCouponTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_set, "field 'tvCouponTitleSet'", TextView.class);
        target.tvExchangeExplainSet = Utils.findRequiredViewAsType(source, R.id.tv_exchange_explain_set, "field 'tvExchangeExplainSet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exchange_now_click, "field 'tvExchangeNowClick' and method 'onClickExchangeNow'");
        target.tvExchangeNowClick = Utils.castView(view, R.id.tv_exchange_now_click, "field 'tvExchangeNowClick'", TextView.class);
        exchangeNowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExchangeNow(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeDetailActivity target = this.target;
        // Clearing this.target before anything else makes a repeated unbind throw rather than null
        // the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTopSpaceSet = null;
        target.ivBackClick = null;
        target.tvCouponMoneySet = null;
        target.tvCouponDescSet = null;
        target.tvPointValueSet = null;
        target.tvCouponTitleSet = null;
        target.tvExchangeExplainSet = null;
        target.tvExchangeNowClick = null;

        // The anonymous listeners hold the captured target, so removing them from the views drops
        // those references to the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        exchangeNowClickView.setOnClickListener(null);
        exchangeNowClickView = null;
    }
}
