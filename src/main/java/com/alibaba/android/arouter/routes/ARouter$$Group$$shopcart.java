/*
 * Registers the single CartActivity route in the given map. The key's last segment,
 * "cartActivity", starts lowercase, so callers must match that case exactly.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlavik.shopcart.ui.activity.CartActivity;

import java.util.Map;

public class ARouter$$Group$$shopcart implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shopcart/cartActivity", RouteMeta.build(RouteType.ACTIVITY, CartActivity.class, "/shopcart/cartactivity", "shopcart", null, -1, -2147483648));
  }
}
