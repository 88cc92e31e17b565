/*
 * Fills the route map with seven ACTIVITY entries whose keys all begin with "/market/" and whose
 * RouteMeta group is "market". Each key matches its class's simple name, and the stored path is
 * that key lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlavik.market.ui.activity.BargainDetailActivity;
import com.zenlavik.market.ui.activity.BargainHomeActivity;
import com.zenlavik.market.ui.activity.LotteryPrizeActivity;
import com.zenlavik.market.ui.activity.LuckDrawActivity;
import com.zenlavik.market.ui.activity.LuckyDrawResultActivity;
import com.zenlavik.market.ui.activity.LuckyTaskListActivity;
import com.zenlavik.market.ui.activity.RedeemPointsActivity;

import java.util.Map;

/**
 * Implements IRouteGroup, so the market routes are supplied through loadInto like the other groups
 * in this package.
 */
public class ARouter$$Group$$market implements IRouteGroup {
  /**
   * Writes into the caller's map and returns nothing. Calling it twice puts the same seven keys
   * again, replacing the existing entries rather than adding duplicates.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // For example, the key "/market/BargainDetailActivity" is stored with the path
    // "/market/bargaindetailactivity". The null declares no parameter types, and the last two ints
    // are -1 and Integer.MIN_VALUE.
    atlas.put("/market/BargainDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BargainDetailActivity.class, "/market/bargaindetailactivity", "market", null, -1, -2147483648));
    atlas.put("/market/BargainHomeActivity", RouteMeta.build(RouteType.ACTIVITY, BargainHomeActivity.class, "/market/bargainhomeactivity", "market", null, -1, -2147483648));
    atlas.put("/market/LotteryPrizeActivity", RouteMeta.build(RouteType.ACTIVITY, LotteryPrizeActivity.class, "/market/lotteryprizeactivity", "market", null, -1, -2147483648));
    atlas.put("/market/LuckDrawActivity", RouteMeta.build(RouteType.ACTIVITY, LuckDrawActivity.class, "/market/luckdrawactivity", "market", null, -1, -2147483648));
    atlas.put("/market/LuckyDrawResultActivity", RouteMeta.build(RouteType.ACTIVITY, LuckyDrawResultActivity.class, "/market/luckydrawresultactivity", "market", null, -1, -2147483648));
    atlas.put("/market/LuckyTaskListActivity", RouteMeta.build(RouteType.ACTIVITY, LuckyTaskListActivity.class, "/market/luckytasklistactivity", "market", null, -1, -2147483648));
    atlas.put("/market/RedeemPointsActivity", RouteMeta.build(RouteType.ACTIVITY, RedeemPointsActivity.class, "/market/redeempointsactivity", "market", null, -1, -2147483648));
  }
}
