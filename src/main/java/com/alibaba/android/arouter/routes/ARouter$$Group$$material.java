/*
 * Route group "material": when ARouter loads this group, loadInto adds one activity route for the
 * path /material/MaterialHomeActivity, leading to MaterialHomeActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenlavik.material.ui.activity.MaterialHomeActivity;

import java.util.Map;

public class ARouter$$Group$$material implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is the path as callers write it; the meta carries it lowercased.
    atlas.put("/material/MaterialHomeActivity", RouteMeta.build(RouteType.ACTIVITY, MaterialHomeActivity.class, "/material/materialhomeactivity", "material", null, -1, -2147483648));
  }
}
