// Stand-in for the one-key login SDK's delegate of a layout added to the authorization page. The
// page is never shown here, so onViewCreated is never called and there is no view to search.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
