// Stand-in for SmartRefreshLayout 1.x's obfuscated com.scwang.smartrefresh.layout.b.b_2 (not
// served): another name of constant.RefreshState; its constants hand on to that enum's, so
// getState() == b_2.Refreshing compares the same values.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public final class b_2 {
    public static final RefreshState Refreshing = RefreshState.Refreshing;

    private b_2() {
    }
}
