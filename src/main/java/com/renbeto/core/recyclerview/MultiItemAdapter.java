package com.renbeto.core.recyclerview;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * BaseRecyclerAdapter that also keeps its providers in the order they were added, so a screen can
 * get one back by that index.
 */
public class MultiItemAdapter<T> extends BaseRecyclerAdapter<T> {

    private final List<ItemProvider> itemProviders = new ArrayList<>();

    /**
     * A provider without view types serves the default type 0, one with types serves those.
     */
    public void addItemProvider(ItemProvider itemProvider) {
        itemProviders.add(itemProvider);
        if (itemProvider.types.length == 0) {
            setDefaultProvider(itemProvider);
        } else {
            addProvider(itemProvider);
        }
    }

    /**
     * @param index the order of the addItemProvider call, from 0
     */
    public ItemProvider getItemProvider(int index) {
        return itemProviders.get(index);
    }

    /**
     * 替换全部数据
     */
    public void setData(Collection<? extends T> data) {
        replaceItems(data);
    }
}
