// Stand-in for ShareSDK's WeChat platform Wechat (see cn.sharesdk.framework.Platform: WeChat is
// not installed here).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
