package com.zenlavik.personcenter;

import static com.zenlavik.personcenter.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenlavik.common.model.bean.PointExchangeProductBean;
import com.zenlavik.personcenter.ui.activity.CouponActivity;
import com.zenlavik.personcenter.ui.activity.points.ExchangeDetailActivity;
import com.zenlavik.personcenter.ui.activity.points.PointsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apphost.HostLogin;

/** Jobs 23 (my coupons) and 24 (my points and exchanging them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class CouponPointsJobTest {

    @Test
    public void couponListShowsTheUsableCoupons() throws Exception {
        HostLogin.login("13800000023");
        CouponActivity coupons = start(CouponActivity.class, null);
        waitFor(() -> shows(coupons, "新人满100减10"));
        assertTrue(shows(coupons, "新人满100减10") && shows(coupons, "满100元可用"));
    }

    @Test
    public void pointsPageShowsBalanceAndExchanges() throws Exception {
        HostLogin.login("13800000024");
        PointsActivity points = start(PointsActivity.class, null);
        TextView balance = points.findViewById(R.id.tv_points_set);
        waitFor(() -> balance.getText().length() > 0 && shows(points, "5元无门槛券"));
        assertEquals("200", balance.getText().toString());
        assertEquals("可抵现金¥2.00", ((TextView) points.findViewById(R.id.tv_points_to_money_set)).getText().toString());
        assertTrue(shows(points, "5元无门槛券"));
    }

    /** The exchange button: too few points wins over a used-up limit; with both in hand it offers the exchange. */
    @Test
    public void exchangeButtonFollowsPointsAndLimit() throws Exception {
        HostLogin.login("13800000025");
        PointExchangeProductBean item = new PointExchangeProductBean();
        item.id = "PX1";
        item.pointsPrice = "100";
        item.exchangeLimit = 2;
        item.goodsInfoVo = new PointExchangeProductBean.GoodsInfoVoBean();
        item.goodsInfoVo.couponName = "5元无门槛券";
        item.goodsInfoVo.couponValue = "5";
        String json = new Gson().toJson(item);
        assertEquals("积分不足", buttonFor(json, "50"));
        assertEquals("立即兑换", buttonFor(json, "200"));
        item.exchangeLimit = 0;
        assertEquals("兑换次数用完了", buttonFor(new Gson().toJson(item), "200"));
        item.pointsPrice = "300";
        assertEquals("积分不足", buttonFor(new Gson().toJson(item), "200"));
    }

    private static String buttonFor(String itemJson, String pointsAvailable) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailActivity.class)
                .putExtra("DATA_JSON", itemJson).putExtra("POINTS_AVAILABLE", pointsAvailable);
        ExchangeDetailActivity detail = start(ExchangeDetailActivity.class, intent);
        TextView title = detail.findViewById(R.id.tv_coupon_title_set);
        waitFor(() -> title.getText().length() > 0);
        return ((TextView) detail.findViewById(R.id.tv_exchange_now_click)).getText().toString();
    }
}
