/*
 * Plain data describing one live room as a single snapshot. Apart from two counters, every value
 * is read-only through getters. heat and likeTimes have setters, so the shown room can update
 * those two counts in place without fetching the room again. The nested types hold the goods
 * strip, which is only thumbnail URLs, and the single recommended product with its name and
 * prices.
 */
package com.raltetor.live.model.bean;

import java.util.List;

/**
 * The full state of a live room (streaming-info addition): status (0/1 trailer, 2 live, 3 paused,
 * 4 ended), streamer, stream and socket URLs, images, times, heat and likes, the goods strip and
 * the streamer's recommended product.
 */
public class LiveSessionAllBean {

    /**
     * Raw status code; values outside those named in the class comment are passed on unchanged.
     */
    private int status;
    private int roomNo;
    private String streamerName;
    private String streamerAvatar;
    /**
     * Stream address that the player pulls; websocketUrl is the separate address of the room's
     * message socket.
     */
    private String steamPullUrl;
    private String websocketUrl;
    private String bgImage;
    private String trailersImage;
    /**
     * Start and end times are kept as the text the server sent; they are never parsed here.
     */
    private String liveStartTime;
    private String liveEndTime;
    /**
     * heat and likeTimes are the only fields with setters, so they can change after the room is
     * loaded.
     */
    private long heat;
    private long likeTimes;
    private int goodsBar;
    /**
     * Stays null when the room has no goods, whatever goodsBar says.
     */
    private List<GoodsBean> goods;
    /**
     * Null when the streamer recommends no product.
     */
    private CommendedLiveStreamingGoodsBean commendedLiveStreamingGoods;

    public int getStatus() {
        return status;
    }

    public int getRoomNo() {
        return roomNo;
    }

    public String getStreamerName() {
        return streamerName;
    }

    public String getStreamerAvatar() {
        return streamerAvatar;
    }

    public String getSteamPullUrl() {
        return steamPullUrl;
    }

    public String getWebsocketUrl() {
        return websocketUrl;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getTrailersImage() {
        return trailersImage;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public long getHeat() {
        return heat;
    }

    public void setHeat(long heat) {
        this.heat = heat;
    }

    public long getLikeTimes() {
        return likeTimes;
    }

    public void setLikeTimes(long likeTimes) {
        this.likeTimes = likeTimes;
    }

    /**
     * 0 hides the goods strip.
     */
    public int getGoodsBar() {
        return goodsBar;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public CommendedLiveStreamingGoodsBean getCommendedLiveStreamingGoods() {
        return commendedLiveStreamingGoods;
    }

    /**
     * A product of the goods strip.
     */
    public static class GoodsBean {
        private String spuThumbnailUrl;

        public String getSpuThumbnailUrl() {
            return spuThumbnailUrl;
        }
    }

    /**
     * The product the streamer recommends; hasSku is 1 when it has SKUs, prices are decimal text.
     */
    public static class CommendedLiveStreamingGoodsBean {
        private String spuName;
        private String spuThumbnailUrl;
        private int hasSku;
        /**
         * Prices stay as text, so any arithmetic or formatting needs them converted first; a
         * missing price stays null.
         */
        private String firstPrice;
        private String rePrice;
        private String minSalePrice;
        private String maxSalePrice;

        public String getSpuName() {
            return spuName;
        }

        public String getSpuThumbnailUrl() {
            return spuThumbnailUrl;
        }

        public int getHasSku() {
            return hasSku;
        }

        public String getFirstPrice() {
            return firstPrice;
        }

        public String getRePrice() {
            return rePrice;
        }

        public String getMinSalePrice() {
            return minSalePrice;
        }

        public String getMaxSalePrice() {
            return maxSalePrice;
        }
    }
}
