// Stand-in for the one-key login SDK's click callback of a view added to the authorization page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
