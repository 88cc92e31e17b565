// Stand-in for ShareSDK's WeChat platform WechatMoments (see cn.sharesdk.framework.Platform: WeChat is
// not installed here).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
