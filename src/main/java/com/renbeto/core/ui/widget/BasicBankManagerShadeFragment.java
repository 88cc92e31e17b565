/*
 * Shade fragment that keeps the base setup, which starts the loading animation, and then shows the
 * title view with a two-line hint asking the user to pull down to refresh the bank cards.
 */
package com.renbeto.core.ui.widget;

import android.os.Bundle;
import android.view.View;

public class BasicBankManagerShadeFragment extends BasicShadeFragment {
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        core_shade_title.setText("如未更新\n请手动下拉刷新银行卡");
        core_shade_title.setVisibility(View.VISIBLE);
    }
}
