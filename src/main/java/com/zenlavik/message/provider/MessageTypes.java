/*
 * Maps a numeric message type to a display name and an icon resource through two parallel arrays
 * indexed by type minus one.
 */
package com.zenlavik.message.provider;

import com.zenlavik.common.R;

public class MessageTypes {
    public static final String[] typeNames = {
            "会员通知", "订单通知", "系统通知", "评论通知", "客服消息", "会员通知",
            "优惠通知", "售后通知", "活动通知", "业绩通知"
    };

    public static final int[] typeIcons = {
            R.mipmap.icon_hytz, R.mipmap.icon_order, R.mipmap.icon_xttz, R.mipmap.icon_pltz, R.mipmap.icon_kef,
            com.zenlavik.message.R.mipmap.icon_hytz, com.zenlavik.message.R.mipmap.icon_yhtz,
            com.zenlavik.message.R.mipmap.icon_shtz, com.zenlavik.message.R.mipmap.icon_hdtz,
            com.zenlavik.message.R.mipmap.icon_yjtz
    };


    public static String getTypeName(int type) {
        // Types below 1 or above the array length fall back to index 2, the third entry; for
        // example type 0 or 11 gives typeNames[2], while type 4 gives typeNames[3]. getTypeIcon
        // applies the same rule.
        if (type < 1 || type > typeNames.length) {
            return typeNames[2];
        }
        return typeNames[type - 1];
    }

    public static int getTypeIcon(int type) {
        if (type < 1 || type > typeIcons.length) {
            return typeIcons[2];
        }
        return typeIcons[type - 1];
    }
}
