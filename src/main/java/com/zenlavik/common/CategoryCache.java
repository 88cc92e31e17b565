/*
 * Caches category entries and category images that arrive page by page, merging the pages into one
 * flat image list. setCateList replaces the category list. addPageImages stores a page's images
 * under its page index and rebuilds imageList from every stored page in ascending page order.
 * clear empties all three collections but keeps the instance.
 */
package com.zenlavik.common;

import com.zenlavik.common.model.bean.CategoryCateBean;
import com.zenlavik.common.model.bean.CategoryImageBean;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CategoryCache {

    private static CategoryCache instance;

    private CategoryCache() {

    }

    public static CategoryCache getInstance() {
        // Lazily creates the single instance; the second check inside the class lock stops two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (CategoryCache.class) {
                if (instance == null) {
                    instance = new CategoryCache();
                }
            }
        }
        return instance;
    }

    public void clear() {
        if (cateList != null) {
            cateList.clear();
        }
        if (imageList != null) {
            imageList.clear();
        }
        if (pageImageMap != null) {
            pageImageMap.clear();
        }
    }

    private List<CategoryCateBean> cateList = new ArrayList<>();

    private List<CategoryImageBean> imageList = new ArrayList<>();

    /**
     * Ordered by ascending page index, so values() yields pages 0, 1, 2 and so on, whatever order
     * they were added in.
     */
    private Map<Integer, List<CategoryImageBean>> pageImageMap = new TreeMap<Integer, List<CategoryImageBean>>(new Comparator<Integer>() {

        public int compare(Integer obj1, Integer obj2) {
            // 按页码升序排序
            return compareKeys(obj1, obj2);
        }

        public int compareKeys(Integer key1, Integer key2) {
            return key1.compareTo(key2);
        }

    });


    /**
     * Copies the elements instead of keeping the caller's list, so later edits to that list do not
     * reach the cache.
     */
    public void setCateList(List<CategoryCateBean> list) {
        cateList.clear();
        cateList.addAll(list);
        LogUtils2.logError("setCateListData: mBarCateList = " + GsonUtils.toJson(cateList));
    }

    public void addPageImages(CategoryCateBean cateBean, List<CategoryImageBean> list) {
        if (pageImageMap == null
                || imageList == null
                || cateBean == null) {
            return;
        }
        LogUtils2.logError("setBarData: before = " + pageImageMap.size() + ",==" + GsonUtils.toJson(pageImageMap));
        LogUtils2.logError("setBarData: before = " + imageList.size() + ",==" + GsonUtils.toJson(imageList));
        // Page 0 always replaces its stored entry, while any other page is kept only from its
        // first arrival: receiving page 2 twice keeps the first list, but receiving page 0 twice
        // keeps the second.
        if (cateBean.pageIndex == 0) {
            pageImageMap.put(cateBean.pageIndex, list);
        } else if (!pageImageMap.containsKey(cateBean.pageIndex)){
            pageImageMap.put(cateBean.pageIndex, list);
        }

        // Rebuilt from scratch each time: with pages 0 and 1 stored, imageList is page 0's images
        // followed by page 1's.
        imageList.clear();
        Collection<List<CategoryImageBean>> values = pageImageMap.values();
        for (List<CategoryImageBean> value : values) {
            imageList.addAll(value);
        }
        LogUtils2.logError("setBarData: after = " + pageImageMap.size() + ",==" + GsonUtils.toJson(pageImageMap));
        LogUtils2.logError("setBarData: after = " + imageList.size() + ",==" + GsonUtils.toJson(imageList));
    }
}
