/*
 * Holds three static lookup tables that are built lazily: each getter fills its table on the first
 * call, or again whenever the cached table is empty, and then returns that same shared instance.
 * No locking guards the build, so concurrent first calls may each create a table, with the last
 * assignment kept.
 */
package com.zenlavik.personcenter.order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单状态相关的静态表，首次访问时（或为空时）构建并缓存
 */
public class OrderStatusTables {

    private static List<String> statusNames;
    private static Map<Integer, int[]> nextStatusMap;
    private static Map<Integer, int[]> actionMap;

    public static List<String> getStatusNames() {
        // Because emptiness triggers a rebuild, a caller that clears the returned list gets a
        // fresh twelve-entry list on the next call, while other edits to it persist.
        if (statusNames == null || statusNames.isEmpty()) {
            statusNames = new ArrayList<>();
            statusNames.add("待付款");
            statusNames.add("已下单");
            statusNames.add("退款中");
            statusNames.add("款已退");
            statusNames.add("仓库处理");
            statusNames.add("已发货");
            statusNames.add("已签收");
            statusNames.add("退货中");
            statusNames.add("已退货");
            statusNames.add("已退款");
            statusNames.add("已关闭");
            statusNames.add("已删除");
        }
        return statusNames;
    }

    public static Map<Integer, int[]> getNextStatusMap() {
        if (nextStatusMap == null || nextStatusMap.isEmpty()) {
            nextStatusMap = new HashMap<>();
            // Keys run from 1 to 12 with no gaps, so an absent key such as 13 makes get return
            // null rather than an empty array.
            nextStatusMap.put(1, new int[]{0, 1});
            nextStatusMap.put(2, new int[]{2, 9});
            nextStatusMap.put(3, new int[]{9});
            nextStatusMap.put(4, new int[]{9});
            nextStatusMap.put(5, new int[]{6, 9});
            nextStatusMap.put(6, new int[]{3, 6, 7});
            nextStatusMap.put(7, new int[]{6, 8});
            nextStatusMap.put(8, new int[]{4, 5, 6});
            nextStatusMap.put(9, new int[]{6, 9});
            nextStatusMap.put(10, new int[]{6, 9});
            nextStatusMap.put(11, new int[]{9});
            nextStatusMap.put(12, new int[]{9});
        }
        return nextStatusMap;
    }

    public static Map<Integer, int[]> actionMap() {
        if (actionMap == null || actionMap.isEmpty()) {
            actionMap = new HashMap<>();
            // Only keys 1 to 10 are filled, so get(11) or get(12) returns null, while a key such
            // as 2 returns an array of length 0.
            actionMap.put(1, new int[]{0, 1});
            actionMap.put(2, new int[0]);
            actionMap.put(3, new int[0]);
            actionMap.put(4, new int[0]);
            actionMap.put(5, new int[0]);
            actionMap.put(6, new int[]{5});
            actionMap.put(7, new int[0]);
            actionMap.put(8, new int[0]);
            actionMap.put(9, new int[0]);
            actionMap.put(10, new int[0]);
        }
        return actionMap;
    }
}
