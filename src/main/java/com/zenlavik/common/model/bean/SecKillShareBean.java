/*
 * Groups three share payload shapes for a flash-sale item as static nested classes: a poster image
 * with width and height, a mini-program url with description lines, and an H5 link with a title
 * and subtitle. The outer class has no fields.
 */
package com.zenlavik.common.model.bean;

public class SecKillShareBean {

    public static class ShareSecKillPoster {

        /**
         * width : 200
         * height : 200
         */
        public int width;
        public int height;
        public String url;

    }

    public static class ShareSecKillMiniPro {
        /**
         * url : pages/shop/product_detail?productId=1111&skuNum=1&buyBackId=112&buyType
         * descs : ["数量：1","数量：2"]
         */

        public String url;
        public String[] descs;

    }

    public static class ShareSecKillH5 {
        /**
         * title : 测试秒杀通道付款分享标题
         * subtitle : 测试秒杀通道付款分享副标题
         */

        public String title;
        public String url;
        public String subtitle;

    }
}
