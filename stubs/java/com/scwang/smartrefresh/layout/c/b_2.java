// Stand-in for SmartRefreshLayout 1.x's obfuscated com.scwang.smartrefresh.layout.c.b_2 (not
// served): the load-more listener (onLoadMore as a), called when loading more starts.
package com.scwang.smartrefresh.layout.c;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;

public interface b_2 {
    void a(@NonNull j refreshLayout);
}
