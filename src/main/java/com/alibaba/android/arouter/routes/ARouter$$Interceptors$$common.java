/*
 * Registers ARouterInterceptor under the integer key 1 in the caller's interceptor map. In ARouter
 * that key is the interceptor's priority.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.zenlavik.arouter.ARouterInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$common implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, ARouterInterceptor.class);
  }
}
