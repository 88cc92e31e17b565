// Stand-in for SmartRefreshLayout 1.x's obfuscated com.scwang.smartrefresh.layout.c.d_2 (not
// served): the refresh listener (onRefresh as a_), called when refreshing starts.
package com.scwang.smartrefresh.layout.c;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;

public interface d_2 {
    void a_(@NonNull j refreshLayout);
}
