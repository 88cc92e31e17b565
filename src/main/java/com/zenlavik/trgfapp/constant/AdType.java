package com.zenlavik.trgfapp.constant;

/**
 * @Desc 业务的数据类型
 */
public enum AdType {
    // 广告
    ADVERTISEMENT
}
