/*
 * Fills the provider map with five PROVIDER entries for the same service classes that
 * ARouter$$Group$$common registers as routes. Here the third argument is the mixed-case route key,
 * for example "/common/BargainServiceImpl", not the lowercased path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.zenlavik.arouter.BargainCodeIdentifyImpl;
import com.zenlavik.arouter.BargainServiceImpl;
import com.zenlavik.arouter.FullGiftServiceImpl;
import com.zenlavik.arouter.PullNewerServiceImpl;
import com.zenlavik.arouter.TaskReportServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$common implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // All five puts use the key "arouter.IServiceProvider". Each RouteMeta names its implementing
    // class, the "common" group, no parameter types, and the ints -1 and Integer.MIN_VALUE.
    providers.put("arouter.IServiceProvider", RouteMeta.build(RouteType.PROVIDER, BargainCodeIdentifyImpl.class, "/common/BargainCodeIdentifyImpl", "common", null, -1, -2147483648));
    providers.put("arouter.IServiceProvider", RouteMeta.build(RouteType.PROVIDER, BargainServiceImpl.class, "/common/BargainServiceImpl", "common", null, -1, -2147483648));
    providers.put("arouter.IServiceProvider", RouteMeta.build(RouteType.PROVIDER, FullGiftServiceImpl.class, "/common/FullGiftServiceImpl", "common", null, -1, -2147483648));
    providers.put("arouter.IServiceProvider", RouteMeta.build(RouteType.PROVIDER, PullNewerServiceImpl.class, "/common/PullNewerServiceImpl", "common", null, -1, -2147483648));
    providers.put("arouter.IServiceProvider", RouteMeta.build(RouteType.PROVIDER, TaskReportServiceImpl.class, "/common/TaskReportServiceImpl", "common", null, -1, -2147483648));
  }
}
