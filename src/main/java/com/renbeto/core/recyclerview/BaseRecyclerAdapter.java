/*
 * Adapter that hands view creation and binding to ItemProvider objects kept in an
 * ItemProviderPool, picking a provider by the int view type read from each item. The DataState
 * field switches the whole list between real data and a single placeholder row: in ERROR, EMPTY or
 * LOADING the count is 1, and types 19000, 19001 or 19002 pick the provider for that state. The
 * methods that add, replace or remove items set the state back to NORMAL when they act, then
 * notify RecyclerView. getItemViewType, getItemCount and onBindViewHolder must all read the same
 * state so the row count and the bound views agree.
 */
package com.renbeto.core.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 按viewType把ViewHolder的创建和绑定交给对应ItemProvider的Adapter，
 * 另外支持错误、空数据和加载中三种状态样式。
 */
@SuppressWarnings("unused")
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created lazily from the first parent's context in onCreateViewHolder and reused for every
     * later holder.
     */
    protected LayoutInflater inflater;
    protected List<T> items;

    /**
     * NORMAL shows the items list; any other value shows one placeholder row and ignores items.
     */
    protected DataState state = DataState.NORMAL;
    protected ItemProviderPool providerPool;

    public BaseRecyclerAdapter() {
        // The pool already holds the -99 fallback provider from its own constructor; the
        // registrations below add the placeholder providers for the non-NORMAL states.
        items = new ArrayList<>();
        providerPool = new ItemProviderPool();

        // 注册错误、空数据、加载中样式的provider
        providerPool.register(new NoNetworkAdapter());
        providerPool.register(new EmptyTypeProvider());
        providerPool.register(new LoadingTypeProvider());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ItemProvider provider = getProviderByType(viewType);
        // The provider gets a back-reference here on each holder creation, which is what
        // getAdapter2 returns; a provider shared by two adapters points at whichever one created a
        // holder last.
        provider.adapter = this;
        return provider.createViewHolder(inflater, parent);
    }

    /**
     * 暴露给外部调用展示错误样式
     */
    public void showError() {
        this.state = DataState.ERROR;
        // Clearing items means a later appendItems or replaceItems starts from an empty list
        // instead of the data shown before the error.
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 暴露给外部调用展示空数据样式
     */
    public void showEmpty() {
        this.state = DataState.EMPTY;
        items.clear();
        notifyDataSetChanged();
    }

    public void setErrorClickListener(View.OnClickListener errorRetryListener) {
        // The cast expects the provider stored under 19000 to be a NoNetworkAdapter; if nothing
        // were stored there, the pool would return the -99 fallback and the cast would throw
        // ClassCastException.
        NoNetworkAdapter noNetworkAdapter = (NoNetworkAdapter) getProviderByType(19000);
        noNetworkAdapter.setRetryListener(errorRetryListener);
    }

    public void setEmptyCallback(EmptyTypeProvider.EmptyViewCallback callback) {
        EmptyTypeProvider emptyTypeProvider = (EmptyTypeProvider) getProviderByType(19001);
        emptyTypeProvider.setCallback(callback);
    }

    public void setEmptyDesc(String desc) {
        EmptyTypeProvider emptyTypeProvider = (EmptyTypeProvider) getProviderByType(19001);
        emptyTypeProvider.setDesc(desc);
    }

    public void setEmptyButtonText(String desc) {
        EmptyTypeProvider emptyTypeProvider = (EmptyTypeProvider) getProviderByType(19001);
        emptyTypeProvider.setButtonText(desc);
        // The button text and title setters rebind at once; the description and spacer setters
        // only take effect on the next bind of the empty row.
        notifyDataSetChanged();
    }

    public void setEmptyTitle(String title) {
        EmptyTypeProvider emptyTypeProvider = (EmptyTypeProvider) getProviderByType(19001);
        emptyTypeProvider.setTitle(title);
        notifyDataSetChanged();
    }

    public void setEmptyTopSpace(boolean showTop) {
        EmptyTypeProvider emptyTypeProvider = (EmptyTypeProvider) getProviderByType(19001);
        emptyTypeProvider.setShowTopSpace(showTop);
    }

    public void setEmptyBottomSpace(boolean showBottomSpace) {
        EmptyTypeProvider emptyTypeProvider = (EmptyTypeProvider) getProviderByType(19001);
        emptyTypeProvider.setShowBottomSpace(showBottomSpace);
    }


    public DataState getState() {
        return state;
    }

    // 非NORMAL状态时按当前状态对应的viewType绑定
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In NORMAL the provider comes from the item's own @ItemType field; otherwise the provider
        // for the current state's type is bound with a null item, since the single placeholder row
        // has no data.
        if (state == DataState.NORMAL) {
            T item = items.get(position);
            getProviderFor(item).bindViewHolder(holder, item);
        } else {
            getProviderByType(getItemViewType(position)).bindViewHolder(holder, null);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The base implementation ignores payloads and calls the two-argument onBindViewHolder, so
        // partial rebinds become full binds.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * 注册默认类型（0）的provider
     */
    public void setDefaultProvider(ItemProvider itemProvider) {
        providerPool.registerDefault(itemProvider);
    }

    public void addProviderForType(int viewType, ItemProvider itemProvider) {
        // Overwrites whatever types the provider declared, so the pool files it under viewType
        // alone.
        itemProvider.setTypes(viewType);
        providerPool.register(itemProvider);
    }

    public void addProvider(ItemProvider itemProvider) {
        // A provider that names no view type serves the untagged items (type 0), as the callers
        // that add one and then ask for getProviderByType(0) expect.
        if (itemProvider.types.length == 0) {
            providerPool.registerDefault(itemProvider);
        } else {
            providerPool.register(itemProvider);
        }
    }

    public ItemProvider getProviderByType(int viewType) {
        return providerPool.getProviderByType(viewType);
    }

    @SuppressWarnings("all")
    public ItemProvider getProviderFor(Object item) {
        // Mirrors getItemViewType: outside NORMAL the item argument is ignored and the state alone
        // picks the provider.
        if (state == DataState.NORMAL) {
            return providerPool.getProviderOf(item);
        } else if (state == DataState.ERROR) {
            return providerPool.getProviderByType(19000);
        } else if (state == DataState.EMPTY) {
            return providerPool.getProviderByType(19001);
        } else {
            return providerPool.getProviderByType(19002);
        }
    }

    @Override
    public int getItemCount() {
        // A non-NORMAL state always reports exactly one row, even if items still holds data.
        if (state != DataState.NORMAL) {
            return 1;
        } else {
            return items.size();
        }
    }

    /**
     * 在列表末尾追加数据
     *
     * @param with 要追加的数据
     */
    public void appendItems(Collection<T> with) {
        // Null or empty input leaves the state untouched, so an empty page does not replace the
        // error or empty placeholder. The insert start is computed after addAll: with 3 items and
        // 2 added, the size is 5 and the range starts at 3.
        if (with != null && with.size() > 0) {
            state = DataState.NORMAL;
            items.addAll(with);
            notifyItemRangeInserted(items.size() - with.size(), with.size());
        }
    }

    /**
     * 在索引处插入数据，索引超出列表长度时追加到末尾
     *
     * @param with  要插入的数据
     * @param index 插入的位置（从0开始）
     */
    public void insertItemsAt(Collection<T> with, int index) {
        if (with == null) {
            return;
        }
        // An index equal to the size is handled by addAll as an append; only a larger index falls
        // back to appendItems. A negative index reaches addAll, which throws
        // IndexOutOfBoundsException.
        if (items.size() < index) {
            appendItems(with);
            return;
        }
        DataState oldState = state;
        state = DataState.NORMAL;
        items.addAll(index, with);
        // Coming from a placeholder state, the row count jumps from 1 to the list size, so a full
        // refresh is used instead of a range insert.
        if (oldState == DataState.NORMAL) {
            notifyItemRangeInserted(index, with.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 在列表头部插入数据
     *
     * @param with 要插入的数据
     */
    public void prependItems(Collection<T> with) {
        if (with != null && with.size() > 0) {
            state = DataState.NORMAL;
            items.addAll(0, with);
            notifyItemRangeInserted(0, with.size());
        }
    }

    public void prependItem(T with) {
        state = DataState.NORMAL;
        items.add(0, with);
        notifyItemInserted(0);
    }

    /**
     * 在列表末尾追加一条数据
     *
     * @param item 要追加的数据
     */
    public void appendItem(T item) {
        state = DataState.NORMAL;
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * 替换全部数据
     *
     * @param with 新的数据
     */
    public void replaceItems(Collection<? extends T> with) {
        if (with != null) {
            state = DataState.NORMAL;
            items.clear();
            items.addAll(with);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除索引处的数据
     *
     * @param index 要删除的索引
     */
    public void removeItemAt(int index) {
        // Indexes at or past the end are ignored; a negative index reaches List.remove, which
        // throws IndexOutOfBoundsException.
        if (items != null && items.size() > index) {
            state = DataState.NORMAL;
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * 从end到start依次删除
     *
     * @param start 删除范围的开始索引
     * @param end   删除范围的结束索引
     */
    public void removeItemRange(int start, int end) {
        // Removes from the end down to start so each lower index still points at the same item.
        // For example, start 1 and end 3 removes index 3, then 2, then 1. Ends past the list are
        // skipped by removeItemAt, and an end below start removes nothing.
        while (end >= start) {
            removeItemAt(end);
            end--;
        }
    }

    /**
     * 按引用查找对象的索引
     *
     * @param item 要查找的对象
     * @return 对象的索引，没有找到则为-1
     */
    public int indexOfItem(T item) {
        int index = 0;
        for (T t : items) {
            // Identity comparison: an equal but distinct object is not found and yields -1.
            if (t == item) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * 删除指定对象
     *
     * @param item 集合中的目标项
     */
    public void removeItem(T item) {
        if (items != null && items.size() > 0) {
            // The state resets to NORMAL whenever the list is non-empty, even if the item turns
            // out not to be in it.
            state = DataState.NORMAL;
            int index = indexOfItem(item);
            if (index >= 0) {
                items.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * 用新的对象替换索引处的数据
     *
     * @param index 要替换的索引
     * @param item  新的对象
     */
    public void setItem(int index, T item) {
        if (items != null && index >= 0 && items.size() > index) {
            state = DataState.NORMAL;
            items.set(index, item);
            notifyItemChanged(index);
        }
    }

    public T getItem(int position) {
        // Returns null past the end instead of throwing; a negative position still throws.
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public T getLastItem() {
        return (items.size() == 0) ? null : items.get(items.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (state == DataState.NORMAL) {
            // 未注册的类型返回-99
            return providerPool.resolveTypeOf(getItem(position));
        } else if (state == DataState.ERROR) {
            return 19000;
        } else if (state == DataState.EMPTY) {
            return 19001;
        } else {
            return 19002;
        }
    }

    /**
     * Returns the live list, so changes made through it skip both the notify calls and the state
     * reset.
     */
    public List<T> getItems() {
        return items;
    }

    public enum DataState {
        NORMAL, // 普通状态
        EMPTY, // 无数据状态
        ERROR, // 错误状态
        LOADING // 加载状态
    }

}
