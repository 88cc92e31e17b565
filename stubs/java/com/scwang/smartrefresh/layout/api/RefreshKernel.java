// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshKernel (not
// served): handed to a header or footer in onInitialized. The callers call no member on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
