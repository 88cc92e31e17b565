// Stand-in for ShareSDK's cn.sharesdk.framework.Platform. The client app (WeChat) is not
// installed: share() and showUser() report onError to the listener (on the main looper, as the SDK
// answers asynchronously), isClientValid answers false, authorization is never valid. Never success.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty in this stub; in ShareSDK this switches single sign-on through the client app off or
     * on.
     */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Always false here, whereas ShareSDK's Platform answers true once an account has been
     * authorized.
     */
    public boolean isAuthValid() {
        return false;
    }

    /** Answers false: the client app is not installed. */
    public void isClientValid(final ShareSDKCallback<Boolean> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(Boolean.FALSE));
        }
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void share(ShareParams params) {
        reportClientMissing(ACTION_SHARE);
    }

    public void showUser(String account) {
        reportClientMissing(ACTION_USER_INFOR);
    }

    private void reportClientMissing(final int action) {
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    l.onError(this, action, new Throwable("WechatClientNotExistException")));
        }
    }

    public static class ShareParams {

        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
