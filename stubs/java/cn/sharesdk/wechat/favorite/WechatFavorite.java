// Stand-in for ShareSDK's WeChat platform WechatFavorite (see cn.sharesdk.framework.Platform: WeChat is
// not installed here).
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {

    public static final String NAME = "WechatFavorite";

    public WechatFavorite() {
        super(NAME);
    }
}
