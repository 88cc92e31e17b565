/*
 * Maps the group name "shopcart" to ARouter$$Group$$shopcart.class, whose loadInto adds the single
 * cart route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$shopcart implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("shopcart", ARouter$$Group$$shopcart.class);
  }
}
