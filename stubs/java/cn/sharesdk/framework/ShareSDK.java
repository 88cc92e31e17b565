// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK: gives the WeChat platforms by name.
// WeChat is not installed here, so no share or authorization ever completes (see Platform).
package cn.sharesdk.framework;

import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    /** The platform of that name, or null for a platform this build does not carry. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (WechatFavorite.NAME.equals(name)) {
            return new WechatFavorite();
        }
        return null;
    }
}
