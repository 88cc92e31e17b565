/*
 * One titled group of lottery detail images, each ImageDetail a resource, its cover URL, a size
 * text and flags.
 */
package com.zenlavik.market.model.bean;

import java.util.List;

public class LotteryImageDetailsBean {
    /**
     * groupName : 中奖规则
     * details : [{"groupId":"1171138736373125121","resourceSize":"343*461","status":0,"enabled":1}....]
     */


    public String groupName;
    public List<ImageDetail> details;


    public class ImageDetail {
        /**
         * groupId : 1171138736373125121
         * resourceSize : 343*461
         * status : 0
         * enabled : 1
         */

        public String groupId;
        /**
         * Kept as text in the form of the sample, two numbers joined by an asterisk; nothing in
         * this class parses it.
         */
        public String resourceSize;
        public String resourceCoverImageUrl;
        public String resourceUrl;
        public int status;
        public int enabled;
        public float w;
        public float h;
    }
}
