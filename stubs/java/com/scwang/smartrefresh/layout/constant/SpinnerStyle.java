// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.constant.SpinnerStyle (not
// served), with the one constant the callers use. SmartRefreshLayout moves every header and
// footer with the content, which is what Translate asks for.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header or footer moves with the content (translate). */
    Translate
}
