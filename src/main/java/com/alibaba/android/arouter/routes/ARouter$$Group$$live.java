/*
 * Puts the LiveListActivity and LiveRoomActivity routes into the given map under "/live/". Each
 * RouteMeta carries the lowercased path, the "live" group, no parameter types, and the ints -1 and
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.raltetor.live.ui.activity.LiveListActivity;
import com.raltetor.live.ui.activity.LiveRoomActivity;

import java.util.Map;

/**
 * Two ACTIVITY routes in the "live" group, with classes from com.raltetor.live rather than com.zenlavik.
 */
public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/LiveListActivity", RouteMeta.build(RouteType.ACTIVITY, LiveListActivity.class, "/live/livelistactivity", "live", null, -1, -2147483648));
    atlas.put("/live/LiveRoomActivity", RouteMeta.build(RouteType.ACTIVITY, LiveRoomActivity.class, "/live/liveroomactivity", "live", null, -1, -2147483648));
  }
}
