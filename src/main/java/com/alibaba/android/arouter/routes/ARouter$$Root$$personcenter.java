/*
 * Maps the group name "personcenter" to ARouter$$Group$$personcenter.class, whose loadInto
 * supplies that group's nineteen routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$personcenter implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("personcenter", ARouter$$Group$$personcenter.class);
  }
}
