package com.zenlavik.material.util;

import com.zenlavik.common.model.bean.MaterialContentBean;

import java.util.List;

/**
 * Finds a material in a list by its id, for the screens that update one row after a favourite
 * or upvote event.
 */
public class MaterialListFinder {

    /**
     * The index of the first item whose id equals the given id, or -1 when the list is null or
     * holds no such item.
     */
    public static int indexOfId(List<MaterialContentBean> items, String id) {
        if (items == null || id == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            MaterialContentBean item = items.get(i);
            if (item != null && id.equals(item.id)) {
                return i;
            }
        }
        return -1;
    }

    public static int findPosition(List<MaterialContentBean> items, String id) {
        return indexOfId(items, id);
    }
}
