package com.zenlavik.common.model.bean;

import java.util.List;

/**
 * description: 测试商品实体类
 */
public class CheckWxProductBean {
    /**
     * workWxStatus : 0
     * workWxUrl :
     * communityWorkWxStatus : 0
     * communityWorkWxUrl :
     * items : [{"productId":"2a633fbb48ec49e1a8a3b61ad61e5f7e","productName":"123"},{"productId":"9f6986640aa84c659f0af25b0bb8c897","productName":"发国软"}]
     * failDesc :
     * communityFailDesc :
     * communityProductIds : a10b18dfa1414977922f68a33cddb8c1,c3b84f4776c7415f92d172681ac5d60c,38661c91559b45e5a2c704c1ae83f95d
     */

    public int workWxStatus = -1; //-1	工作微信使用状态	是
    public String workWxUrl; //工作微信图片链接	是
    /**
     * Both status fields start at -1, so a missing key stays distinct from a returned 0.
     */
    public int communityWorkWxStatus = -1;//-1 社群工作微信使用状态	是
    public String communityWorkWxUrl; //社群工作微信图片链接	是
    public String failDesc; //测试失败的原因	是
    public String communityFailDesc; //社群测试失败的原因	是
    /**
     * One comma-separated String, not a list; split it on commas to get each product id.
     */
    public String communityProductIds; //a10b18dfa1414977922f68a33cddb8c1,c3b84f4776c7415f92d172681ac5d60c,38661c91559b45e5a2c704c1ae83f95d	社群测试商品ids	是
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String productId;
        public String productName;

        public ItemsBean(String productId, String productName) {
            this.productId = productId;
            this.productName = productName;
        }

    }
}
