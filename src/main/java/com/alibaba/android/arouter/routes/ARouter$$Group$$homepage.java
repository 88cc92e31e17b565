/*
 * Adds seven ACTIVITY routes to the given map, one for each homepage activity class imported
 * above. Every entry has the same null parameter map and the same two trailing ints, -1 and
 * Integer.MIN_VALUE. Each key uses the class's simple name, and the stored path is that key
 * lowercased. The method only writes to the map, and Map.put replaces a key that is already
 * present.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlavik.homepage.ui.activity.CommodityColumnActivity;
import com.zenlavik.homepage.ui.activity.GroupBuyingActivity;
import com.zenlavik.homepage.ui.activity.GroupBuyingProductDetailActivity;
import com.zenlavik.homepage.ui.activity.PrizeActivity;
import com.zenlavik.homepage.ui.activity.ProductDetailActivity;
import com.zenlavik.homepage.ui.activity.ProductSearch2Activity;
import com.zenlavik.homepage.ui.activity.SecKillListActivity;

import java.util.Map;

/**
 * Registers seven ACTIVITY routes for the "homepage" group. Each key's first segment equals the
 * group argument.
 */
public class ARouter$$Group$$homepage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/homepage/CommodityColumnActivity", RouteMeta.build(RouteType.ACTIVITY, CommodityColumnActivity.class, "/homepage/commoditycolumnactivity", "homepage", null, -1, -2147483648));
    atlas.put("/homepage/GroupBuyingActivity", RouteMeta.build(RouteType.ACTIVITY, GroupBuyingActivity.class, "/homepage/groupbuyingactivity", "homepage", null, -1, -2147483648));
    atlas.put("/homepage/GroupBuyingProductDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GroupBuyingProductDetailActivity.class, "/homepage/groupbuyingproductdetailactivity", "homepage", null, -1, -2147483648));
    atlas.put("/homepage/PrizeActivity", RouteMeta.build(RouteType.ACTIVITY, PrizeActivity.class, "/homepage/prizeactivity", "homepage", null, -1, -2147483648));
    atlas.put("/homepage/ProductDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/homepage/productdetailactivity", "homepage", null, -1, -2147483648));
    // The key keeps the digit in ProductSearch2Activity, and the stored path lowercases it to
    // "/homepage/productsearch2activity". A lookup must use the key's exact casing, because String
    // keys compare case-sensitively.
    atlas.put("/homepage/ProductSearch2Activity", RouteMeta.build(RouteType.ACTIVITY, ProductSearch2Activity.class, "/homepage/productsearch2activity", "homepage", null, -1, -2147483648));
    atlas.put("/homepage/SecKillListActivity", RouteMeta.build(RouteType.ACTIVITY, SecKillListActivity.class, "/homepage/seckilllistactivity", "homepage", null, -1, -2147483648));
  }
}
