/*
 * Describes one live-room product through public fields read and written directly, plus per-item
 * selection state: the chosen SKU, an input quantity starting at 1, a numerically sorted selection
 * map, and lists of enabled SKUs and blacklisted attribute values. Equality and hashing use only
 * id, so two instances with the same id count as equal whatever their other fields hold.
 */
package com.raltetor.live.model.bean;

import com.zenlavik.common.model.bean.SkuTagListBean;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class LiveGoodBean {


    public String infoId;
    public String spuId;
    public String productName;
    public int status;
    public int productType;
    public int version;
    public int curStock;//实时库存
    public int proStatus;
    public String minSalePrice;
    public String maxSalePrice;
    public int enabled;


    /**
     * Prefix that the selectorSkuMap comparator strips from keys before reading the number after
     * it.
     */
    public static final String MAP_PRE = "INX";
    public int numInput = 1;

    public List<SkuTagListBean.AttrListBean> attrList;

    public String minSkuRePrice; //最低推荐价
    public String maxSkuRePrice; //最高推荐价
    public String minSkuFirstPrice;
    public String maxSkuFirstPrice;
    public String firstPrice;
    public String id;
    public int commended;
    public int displayTag;
    public String imageUrl1;
    public String rePrice;
    public String hasSku;
    public List<SkuTagListBean.SkuListBean> skuList;

    public SkuTagListBean.SkuListBean skuListBeanSelected = null;
    // 按 "INX" 前缀后的数字升序排列
    public Map<String, Integer> selectorSkuMap = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String obj1, String obj2) {
            // A zero result tells the TreeMap the keys are equal, so an empty or null key matches
            // whatever it meets first and a put can overwrite an existing entry instead of adding
            // one.
            if (StringUtils.isEmpty(obj1) || StringUtils.isEmpty(obj2)) {
                return 0;
            }
            int a, b;
            try {
                // replace strips every occurrence of INX, not only a leading one; for INX2 against
                // INX10 the numbers are 2 and 10, giving -8, so INX2 sorts first where plain
                // string order would put INX10 first.
                a = Integer.parseInt(obj1.replace(MAP_PRE, ""));
                b = Integer.parseInt(obj2.replace(MAP_PRE, ""));
            } catch (NumberFormatException e) {
                LogUtils2.logError("compare: NumberFormatException : " + e.getLocalizedMessage());
                // An unparsable key also compares as equal, so it can land on and replace another
                // entry rather than being stored separately.
                return 0;
            }
            return a - b;
        }
    });

    public List<SkuTagListBean.SkuListBean> mSkuListEnable = new ArrayList<>();
    public List<SkuTagListBean.AttrListBean.AttrValueListBean> mAttrListBlack = new ArrayList<>();

    public int orderNum; //订单数

    @Override
    public String toString() {
        return "LiveGoodBean{" +
                "skuListBeanSelected=" + skuListBeanSelected +
                ", selectorSkuMap=" + selectorSkuMap +
                ", numInput=" + numInput +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveGoodBean goodBean = (LiveGoodBean) o;
        return Objects.equals(id, goodBean.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
