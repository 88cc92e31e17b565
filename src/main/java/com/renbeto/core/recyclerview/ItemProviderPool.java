/*
 * Maps view types to ItemProvider objects in a SparseArray, with the provider stored under -99 as
 * the fallback whenever a lookup misses. An item's type is read by reflection from its first
 * public int field annotated with @ItemType. Items without one count as type 0, which
 * BaseRecyclerAdapter fills through registerDefault. Registering under an existing type replaces
 * the earlier provider.
 */
package com.renbeto.core.recyclerview;

import android.util.SparseArray;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * 按viewType保存ItemProvider：
 * 1。注册provider
 * 2。按item上@ItemType标注的int字段取得对应的provider，找不到时返回未注册类型（-99）的provider
 */
@SuppressWarnings("unchecked")
public class ItemProviderPool {

    private SparseArray<ItemProvider> providers;

    public ItemProviderPool() {
        providers = new SparseArray<>();
        // 注册找不到对应类型时使用的provider
        register(new UnrecognizedTypeProvider());
    }

    public void register(ItemProvider provider) {
        // A provider with no types is not stored at all.
        for (int type : provider.types) {
            providers.put(type, provider);
        }
    }

    protected void registerDefault(ItemProvider provider) {
        providers.put(0, provider);
    }

    public ItemProvider getProviderByType(int type) {
        ItemProvider itemProvider = providers.get(type);
        if (itemProvider == null) {
            itemProvider = getUnrecognizedProvider();
        }
        return itemProvider;
    }

    public ItemProvider getProviderOf(Object item) {
        ItemProvider itemProvider = providers.get(readItemType(item));
        if (itemProvider == null) {
            itemProvider = getUnrecognizedProvider();
        }
        return itemProvider;
    }

    public ItemProvider getUnrecognizedProvider() {
        return providers.get(-99);
    }

    public int resolveType(int type) {
        int index = providers.indexOfKey(type);
        // Keeps the type only if a provider is stored for it; for example, type 7 with nothing
        // under 7 resolves to -99.
        return index < 0 ? -99 : type;
    }

    public int resolveTypeOf(Object item) {
        return resolveType(readItemType(item));
    }

    public static int readItemType(Object item) {
        // getFields lists only public fields, inherited ones included, so a private or protected
        // @ItemType field is ignored; the first match in the returned array wins.
        Field[] fields = item.getClass().getFields();
        int type = 0;
        if (fields == null || fields.length == 0) {
            return type;
        }
        try {
            for (Field field : fields) {
                if (field.getAnnotation(ItemType.class) != null && field.getType() == int.class) {
                    type = field.getInt(item);
                    return type;
                }
            }
        } catch (Exception exception) {
            Timber.e("ItemProviderPool parse type catch exception :" + exception.getMessage());
        }
        return type;
    }
}
