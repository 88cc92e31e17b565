// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout (not
// served): the type the refresh layout hands to its headers, footers and listeners. The callers
// call no member on it; SmartRefreshLayout is the one implementation.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
