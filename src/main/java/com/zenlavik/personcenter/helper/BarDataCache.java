/*
 * Process-wide singleton that caches a category list and paged image results. addBarData files
 * each page's list in a TreeMap keyed by page index, then rebuilds imageList by joining the pages
 * in ascending index order. The getters hand back the live collections, so callers see later
 * updates, and clear empties all three collections.
 */
package com.zenlavik.personcenter.helper;

import com.zenlavik.personcenter.model.bean.QBarCateBean;
import com.zenlavik.personcenter.model.bean.QBarImageBean;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BarDataCache {
    private static  BarDataCache instance;
    private  List<QBarCateBean> cateList = new ArrayList<QBarCateBean>();
    private  List<QBarImageBean> imageList = new ArrayList<QBarImageBean>();
    /**
     * The TreeMap keeps keys in ascending Integer order, which is the order addBarData walks to
     * rebuild imageList, so pages join up by index whatever order they arrived in.
     */
    private Map<Integer, List<QBarImageBean>> pageMap = new TreeMap<>(new Comparator<Integer>() {

        @Override
        public int compare(Integer o1, Integer o2) {
            return compareKeys(o1, o2);
        }

        public int compareKeys(Integer int1, Integer int2) {
            return int1.compareTo(int2);
        }
    });;

    private BarDataCache(){}
    /**
     * Double-checked creation: the unsynchronized null check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public static BarDataCache getInstance(){
        if(instance==null){
            synchronized (BarDataCache.class){
                if(instance==null){
                    instance=new BarDataCache();
                }
            }
        }
        return instance;
    }

    /**
     * Empties the collections in place rather than replacing them, so lists and maps already
     * returned by the getters are emptied too.
     */
    public void clear() {
        if (cateList != null) {
            cateList.clear();
        }
        if (imageList != null) {
            imageList.clear();
        }
        if (pageMap != null) {
            pageMap.clear();
        }
    }

    /**
     * 设置数据即首次赋值
     * @param list
     */
    public void setCateList(List<QBarCateBean> list) {
        // The list is replaced in place, so the object returned by getCateList stays the same
        // across calls.
        cateList.clear();
        cateList.addAll(list);
        LogUtils2.logError("setCateListData: mBarCateList = " + GsonUtils.toJson(cateList));
    }

    public List<QBarCateBean> getCateList() {
        return cateList;
    }

    /**
     * 设置数据累加分页时
     * @param currentCateBean 当前点击的分类
     * @param currentList 累加分页时的数据
     */
    public void addBarData(QBarCateBean currentCateBean, List<QBarImageBean> currentList) {
        if (pageMap!= null && imageList!= null) {
            // A null category returns before anything changes, so imageList keeps its previous
            // contents.
            if (currentCateBean == null) {
                return;
            }
            LogUtils2.logError("setBarData: before = " + pageMap.size() + ",==" + GsonUtils.toJson(pageMap));
            LogUtils2.logError("setBarData: before = " + imageList.size() + ",==" + GsonUtils.toJson(imageList));
            int index = currentCateBean.pageIndex;
            // Page 0 always overwrites its entry, while any other page is stored only the first
            // time it arrives. Example: with {0:[a,b], 1:[c]}, page 1 with [d] is ignored and
            // imageList stays [a,b,c]; page 2 with [e] gives [a,b,c,e]; page 0 with [x] then gives
            // [x,c,e].
            if (index == 0) {
                pageMap.put(index, currentList);
            } else {
                if (!pageMap.containsKey(index)) {
                    pageMap.put(index, currentList);
                }
            }
            //按页序重新汇总所有分页数据
            imageList.clear();
            // Every call rebuilds imageList from scratch, in key order, from all pages stored so
            // far.
            Set<Integer> mapSet = pageMap.keySet();
            Iterator<Integer> iterator = mapSet.iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                List<QBarImageBean> list = pageMap.get(key);
                imageList.addAll(list);
            }
            LogUtils2.logError("setBarData: after = " + pageMap.size() + ",==" + GsonUtils.toJson(pageMap));
            LogUtils2.logError("setBarData: after = " + imageList.size() + ",==" + GsonUtils.toJson(imageList));
        }
    }

    /**
     * Returns the cache's own list, which the next addBarData or clear changes.
     */
    public List<QBarImageBean> getImageList() {
        return imageList;
    }

    public Map<Integer, List<QBarImageBean>> getPageMap() {
        return pageMap;
    }
    
    
}
