/*
 * Plain data for one page of the live list: the page's rooms, each with its status, images, replay
 * link and product thumbnails, all exposed only through getters.
 */
package com.raltetor.live.model.bean;

import java.util.List;

/**
 * One page of the live list: resultData holds the rooms of the page.
 */
public class LiveListBean {

    /**
     * Has no initial value, so it stays null unless the page's rooms are set.
     */
    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    /**
     * One room of the list. status: 0/1 trailer, 2/3 live, 4 ended (replay when reviewTag is 1).
     */
    public static class ResultDataBean {
        /**
         * id and roomNo are kept separately; id is a long while roomNo is an int.
         */
        private long id;
        private int roomNo;
        private int status;
        private String streamingTitle;
        private String coverImage;
        /**
         * Stays 0 when no height is given, so callers laying out the cover must handle a zero
         * height.
         */
        private int coverImageHeight;
        private String bgImage;
        private String trailersImage;
        private int reviewTag;
        private String reviewVodUrl;
        /**
         * Stays null when the room lists no goods.
         */
        private List<GoodsBean> goods;

        public long getId() {
            return id;
        }

        public int getRoomNo() {
            return roomNo;
        }

        public int getStatus() {
            return status;
        }

        public String getStreamingTitle() {
            return streamingTitle;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public int getCoverImageHeight() {
            return coverImageHeight;
        }

        public String getBgImage() {
            return bgImage;
        }

        public String getTrailersImage() {
            return trailersImage;
        }

        public int getReviewTag() {
            return reviewTag;
        }

        public String getReviewVodUrl() {
            return reviewVodUrl;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * A product shown as a thumbnail under the room.
         */
        public static class GoodsBean {
            /**
             * Only the thumbnail URL is kept for each product; the class holds nothing else about
             * it.
             */
            private String spuThumbnailUrl;

            public String getSpuThumbnailUrl() {
                return spuThumbnailUrl;
            }
        }
    }
}
