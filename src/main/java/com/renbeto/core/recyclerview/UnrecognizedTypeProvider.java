/*
 * Fallback provider stored under -99 in each ItemProviderPool, used for rows whose type has no
 * registered provider. Each row is a bare TextView. When AppConfig reports debug mode, it is
 * filled with the adapter position, the item's @ItemType value and a reflective dump of the item's
 * fields; otherwise it stays empty.
 */
package com.renbeto.core.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbeto.core.screen.AppConfig;

/**
 * 未注册类型（-99）的provider，调试模式下显示该item的信息
 */
public class UnrecognizedTypeProvider extends ItemProvider {

    /**
     * Package-private; ItemProviderPool's constructor creates one per pool.
     */
    UnrecognizedTypeProvider() {
        super(-99);
    }

    protected void bindDebugInfo(TextView textView, Object item, int position) {
        // Outside debug mode nothing is written, so the row is an empty TextView.
        if (AppConfig.getInstance().isDebug()) {
            StringBuilder builder = new StringBuilder();
            builder.append("[").append("You have a unregister type ").append("Position: ").append(position).append("] \n");
            // The item can be null because BaseRecyclerAdapter binds placeholder rows with null,
            // and a placeholder type with no provider falls back here.
            if (item == null) {
                builder.append("[").append("Item is null").append("]");
            } else {
                int type = ItemProviderPool.readItemType(item);
                builder.append("[").append("Type is ").append(type).append("] \n");
                // ReflectionToStringBuilder lists the item's fields by reflection, private ones
                // included.
                builder.append("[").append(org.apache.commons.lang3.builder.ReflectionToStringBuilder.toString(item, org.apache.commons.lang3.builder.ToStringStyle.DEFAULT_STYLE)).append("]");
            }
            textView.setText(builder.toString());
        }
    }

    /**
     * 创建ViewHolder，真正的创建委托给createUnrecognizedHolder
     *
     * @param inflater 内部传入的inflater
     * @param parent   外部传入的父容器
     * @return 创建的ViewHolder
     */
    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createUnrecognizedHolder(inflater, parent);
    }

    @NonNull
    protected UnrecognizedViewHolder createUnrecognizedHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // No layout is inflated; the holder wraps a plain TextView built from the parent's
        // context.
        return new UnrecognizedViewHolder(new TextView(parent.getContext()));
    }

    /**
     * 绑定数据，真正的绑定委托给bindUnrecognizedHolder
     *
     * @param holder 外部传入的holder
     * @param item   外部传入的item
     */
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        UnrecognizedViewHolder unrecognizedViewHolder = (UnrecognizedViewHolder) holder;
        bindUnrecognizedHolder(unrecognizedViewHolder, item);
    }

    protected void bindUnrecognizedHolder(@NonNull UnrecognizedViewHolder holder, @NonNull Object item) {
        // Read at bind time; getAbsoluteAdapterPosition returns NO_POSITION (-1) when the holder's
        // position is not known.
        int position = getHolderPosition(holder);
        bindDebugInfo(holder.textView, item, position);
    }

    /**
     * 未注册的ViewHolder
     */
    public static class UnrecognizedViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public UnrecognizedViewHolder(View itemView) {
            super(itemView);
            // The item view itself is the TextView, which holds for holders built by
            // createUnrecognizedHolder.
            textView = (TextView) itemView;
        }
    }
}
