/*
 * Connects ExchangeResultActivity to its layout. The constructor looks up each required view by
 * id, assigns it to the activity's matching field, and gives the three click areas listeners that
 * call the phone, online-service and copy-order handlers. unbind undoes this exactly once, nulling
 * every field and detaching the listeners. Both are marked to run on the UI thread, since they
 * touch views.
 */
package com.zenlavik.personcenter.ui.activity.points;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.personcenter.R;

public class ExchangeResultActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ExchangeResultActivity target;

    /**
     * The click views are kept so unbind can remove their listeners; the activity's own fields are
     * cleared separately.
     */
    private View phoneClickView;
    private View onlineClickView;
    private View copyOrderNoClickView;

    @UiThread
    public ExchangeResultActivity_ViewBinding(final ExchangeResultActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped first so the listener can be set on
        // it, then cast into the typed field.
        View view;
        // Every id looked up here must exist in the layout with the stated type, or binding throws
        // at once rather than failing later.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
        target.tvActualPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_actual_price_set, "field 'tvActualPriceSet'", TextView.class);
        target.tvCouponMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money_set, "field 'tvCouponMoneySet'", TextView.class);
        target.tvCouponTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title_set, "field 'tvCouponTitleSet'", TextView.class);
        target.tvPointValueSet = Utils.findRequiredViewAsType(source, R.id.tv_point_value_set, "field 'tvPointValueSet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_service_phone_click, "field 'llOrderServicePhoneClick' and method 'onClickServicePhone'");
        target.llOrderServicePhoneClick = Utils.castView(view, R.id.ll_order_service_phone_click, "field 'llOrderServicePhoneClick'", LinearLayout.class);
        phoneClickView = view;
        // DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap does not
        // ask for the permission or open the service page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickServicePhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order_service_online_click, "field 'llOrderServiceOnlineClick' and method 'onClickServiceOnLine'");
        target.llOrderServiceOnlineClick = Utils.castView(view, R.id.ll_order_service_online_click, "field 'llOrderServiceOnlineClick'", LinearLayout.class);
        onlineClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickServiceOnLine();
            }
        });
        target.tvPointsToMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_points_to_money_set, "field 'tvPointsToMoneySet'", TextView.class);
        target.tvMoneyActualSet = Utils.findRequiredViewAsType(source, R.id.tv_money_actual_set, "field 'tvMoneyActualSet'", TextView.class);
        // The copy handler reads tvOrderNoSet when clicked, not when bound, so it sees the order
        // number shown at that moment.
        view = Utils.findRequiredView(source, R.id.fl_copy_order_no_click, "field 'flCopyOrderNoClick' and method 'onClickCopyOrderNo'");
        target.flCopyOrderNoClick = Utils.castView(view, R.id.fl_copy_order_no_click, "field 'flCopyOrderNoClick'", FrameLayout.class);
        copyOrderNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopyOrderNo();
            }
        });
        target.tvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.tv_order_no_set, "field 'tvOrderNoSet'", TextView.class);
        target.tvOrderTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_order_time_set, "field 'tvOrderTimeSet'", TextView.class);
        target.tvOrderStateSet = Utils.findRequiredViewAsType(source, R.id.tv_order_state_set, "field 'tvOrderStateSet'", TextView.class);
        target.tvPointsCostSet = Utils.findRequiredViewAsType(source, R.id.tv_points_cost_set, "field 'tvPointsCostSet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeResultActivity target = this.target;
        // The target is checked and nulled before any field is touched, so any later call sees the
        // cleared state and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.tvActualPriceSet = null;
        target.tvCouponMoneySet = null;
        target.tvCouponTitleSet = null;
        target.tvPointValueSet = null;
        target.llOrderServicePhoneClick = null;
        target.llOrderServiceOnlineClick = null;
        target.tvPointsToMoneySet = null;
        target.tvMoneyActualSet = null;
        target.flCopyOrderNoClick = null;
        target.tvOrderNoSet = null;
        target.tvOrderTimeSet = null;
        target.tvOrderStateSet = null;
        target.tvPointsCostSet = null;

        // Listeners are detached before the view references are dropped, so the views stop holding
        // anonymous listeners that reference the activity.
        phoneClickView.setOnClickListener(null);
        phoneClickView = null;
        onlineClickView.setOnClickListener(null);
        onlineClickView = null;
        copyOrderNoClickView.setOnClickListener(null);
        copyOrderNoClickView = null;
    }
}
