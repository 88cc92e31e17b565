/*
 * Returns the value of ServerConfig's getTimeout(), which WeChatUtils.launchMiniProgram compares
 * with 3 to choose the mini program type.
 */
package com.zenlavik.common.utils;

import com.zenlavik.common.ServerConfig;

/**
 * Description : 小程序开发环境标记
 */
public class MiniProgramEnv {
    /**
     * 返回小程序的访问类型
     */
    public static int getMiniProgramType() {
        int flag = ServerConfig.getInstance().getTimeout();
        return flag;

    }


}
