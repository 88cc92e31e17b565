/*
 * Fills a route map with thirteen entries for the "common" group, binding each path key to a
 * RouteMeta that names the target class and whether it is a screen (ACTIVITY) or a service
 * (PROVIDER). The five PROVIDER classes also appear under the same keys in
 * ARouter$$Providers$$common, so renaming one of these paths means changing both files. The map is
 * only written and never read here, so Map.put replaces any key the caller's map already holds.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlavik.arouter.BargainCodeIdentifyImpl;
import com.zenlavik.arouter.BargainServiceImpl;
import com.zenlavik.arouter.FullGiftServiceImpl;
import com.zenlavik.arouter.PullNewerServiceImpl;
import com.zenlavik.arouter.TaskReportServiceImpl;
import com.zenlavik.common.ui.activity.CategoryActivity;
import com.zenlavik.common.ui.activity.GiftWebViewNewActivity;
import com.zenlavik.common.ui.activity.HomeActivity;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.activity.ProductSaleDetailActivity;
import com.zenlavik.common.ui.activity.ServiceAndHelpActivity;
import com.zenlavik.common.ui.activity.daily_sign.DailyCheckActivity;
import com.zenlavik.common.ui.activity.flashSale.FlashSaleListActivity;

import java.util.Map;

/**
 * Registers the "common" group: five PROVIDER services and eight ACTIVITY screens, each keyed by
 * its path.
 */
public class ARouter$$Group$$common implements IRouteGroup {
  /**
   * Fills the map the caller passes in and returns nothing; the caller keeps ownership of the map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case, while the third argument, the stored path, is the same path
    // lowercased. The null declares no parameter types, and the last two ints are -1 and
    // Integer.MIN_VALUE (-2147483648).
    atlas.put("/common/BargainCodeIdentifyImpl", RouteMeta.build(RouteType.PROVIDER, BargainCodeIdentifyImpl.class, "/common/bargaincodeidentifyimpl", "common", null, -1, -2147483648));
    atlas.put("/common/BargainServiceImpl", RouteMeta.build(RouteType.PROVIDER, BargainServiceImpl.class, "/common/bargainserviceimpl", "common", null, -1, -2147483648));
    atlas.put("/common/CategoryActivity", RouteMeta.build(RouteType.ACTIVITY, CategoryActivity.class, "/common/categoryactivity", "common", null, -1, -2147483648));
    // The key ends in DailyCheck rather than the class name DailyCheckActivity, so callers must
    // navigate to "/common/DailyCheck" exactly as written.
    atlas.put("/common/DailyCheck", RouteMeta.build(RouteType.ACTIVITY, DailyCheckActivity.class, "/common/dailycheck", "common", null, -1, -2147483648));
    atlas.put("/common/FlashSaleListActivity", RouteMeta.build(RouteType.ACTIVITY, FlashSaleListActivity.class, "/common/flashsalelistactivity", "common", null, -1, -2147483648));
    // Providers and activities are mixed in one alphabetical run of keys, so both kinds share this
    // single map.
    atlas.put("/common/FullGiftServiceImpl", RouteMeta.build(RouteType.PROVIDER, FullGiftServiceImpl.class, "/common/fullgiftserviceimpl", "common", null, -1, -2147483648));
    atlas.put("/common/GiftWebViewNewActivity", RouteMeta.build(RouteType.ACTIVITY, GiftWebViewNewActivity.class, "/common/giftwebviewnewactivity", "common", null, -1, -2147483648));
    atlas.put("/common/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/common/homeactivity", "common", null, -1, -2147483648));
    atlas.put("/common/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/common/loginactivity", "common", null, -1, -2147483648));
    atlas.put("/common/ProductSaleDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ProductSaleDetailActivity.class, "/common/productsaledetailactivity", "common", null, -1, -2147483648));
    atlas.put("/common/PullNewerServiceImpl", RouteMeta.build(RouteType.PROVIDER, PullNewerServiceImpl.class, "/common/pullnewerserviceimpl", "common", null, -1, -2147483648));
    atlas.put("/common/ServiceAndHelpActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceAndHelpActivity.class, "/common/serviceandhelpactivity", "common", null, -1, -2147483648));
    atlas.put("/common/TaskReportServiceImpl", RouteMeta.build(RouteType.PROVIDER, TaskReportServiceImpl.class, "/common/taskreportserviceimpl", "common", null, -1, -2147483648));
  }
}
