// Stand-in for SmartRefreshLayout 1.x's obfuscated com.scwang.smartrefresh.layout.a.j (not
// served): another name of api.RefreshLayout, the type the obfuscated listeners (c.d_2, c.b_2)
// receive.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface j extends RefreshLayout {
}
