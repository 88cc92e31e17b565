/*
 * Push message payload with a title and content. It also nests holders for a live-room target, a
 * second-level column target and a material banner target. The nested types are not fields of this
 * class, so nothing here links them to a message instance.
 */
package com.zenlavik.common.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 推送消息的实体类，或者后台设置的实体类和跳转页面的参数都是一样的
 */

public class PushMessageBean {

    /**
     * 消息的标题
     */
    public String title;
    /**
     * 消息的内容
     */
    public String content;

    /**
     * 直播间的信息
     */
    public static class InfoJsonBean {
        /**
         * 不是后台传过来的，根据跳转地址推断的房间号，服务开播失败，直播间未开启及已关闭，无房间号参数。
         */
        public int roomNo;
        /**
         * 房间号
         */
        @SerializedName("id")
        public String roomId;

        /**
         * Background image URL for the room.
         */
        public String bgImage;
    }


    /**
     * 二级分栏的跳转参数，二级 id 二级名称
     */
    public static class ColumnBean {
        /**
         * 二级id
         */
        public String columnId;
        /**
         * 二级名称
         */
        public String columnName;
    }


    public static class MaterialBannerBean {
        /**
         * 分类id
         */
        public String categoryId;
        /**
         * 文章名称
         */
        public String title;
    }


}
