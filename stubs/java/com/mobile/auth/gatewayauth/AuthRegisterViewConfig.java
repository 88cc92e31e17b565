// Stand-in for the one-key login SDK's config of a view added to the authorization page. The page
// is never shown here (the SDK reports the service unavailable), so the builder only takes it.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {

    public static class Builder {

        public Builder setView(View view) {
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
