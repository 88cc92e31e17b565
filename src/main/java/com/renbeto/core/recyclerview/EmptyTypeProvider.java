/*
 * Provider for the empty-state placeholder row under view type 19001. It inflates a fixed layout
 * and fills it from an EmptyViewCallback, plus overrides stored through BaseRecyclerAdapter's
 * setEmpty methods. The string "DEBUG" marks the title and button text as not overridden, so the
 * callback's values are used until a setter stores something else. While no callback is set,
 * binding changes nothing and the inflated layout keeps its own content.
 */
package com.renbeto.core.recyclerview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renbeto.core.R;

/**
 * 空数据样式（19001）的provider
 */
public class EmptyTypeProvider extends ItemProvider {

    /**
     * Package-private, so only code in this package, such as BaseRecyclerAdapter's constructor,
     * creates it.
     */
    EmptyTypeProvider() {
        super(19001);
    }

    /**
     * The top spacer is shown and the bottom spacer hidden unless changed before the next bind.
     */
    private boolean showTopSpace = true;
    private boolean showBottomSpace = false;
    private String buttonText = "DEBUG";
    private String title = "DEBUG";
    private String desc;

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowTopSpace(boolean showTopSpace) {
        this.showTopSpace = showTopSpace;
    }

    public void setShowBottomSpace(boolean showBottomSpace) {
        this.showBottomSpace = showBottomSpace;
    }

    private EmptyViewCallback callback;

    public void setCallback(EmptyViewCallback callback) {
        this.callback = callback;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @NonNull
    protected EmptyViewHolder createEmptyHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new EmptyViewHolder(inflater.inflate(R.layout.layout_common_empty, parent, false));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createEmptyHolder(inflater, parent);
    }

    protected void bindEmptyHolder(@NonNull EmptyViewHolder holder, @NonNull Object item) {
        if (callback != null) {
            holder.imageView.setImageResource(callback.getEmptyImageRes());
            String originTitle = callback.getEmptyTitle();
            // With the title still "DEBUG", the callback's getEmptyTitle is shown; any other
            // stored value wins, and a null title blanks the text.
            if (!"DEBUG".equals(title)) {
                originTitle = title;
            }
            holder.contentText.setText(originTitle);
            // A null or empty desc hides the description line instead of showing blank text.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(desc)) {
                holder.descText.setText(desc);
                holder.descText.setVisibility(View.VISIBLE);
            } else {
                holder.descText.setVisibility(View.GONE);
            }
            if (showTopSpace) {
                holder.topSpace.setVisibility(View.VISIBLE);
            } else {
                holder.topSpace.setVisibility(View.GONE);
            }
            if (showBottomSpace) {
                holder.bottomSpace.setVisibility(View.VISIBLE);
            } else {
                holder.bottomSpace.setVisibility(View.GONE);
            }
            String value = callback.getEmptyButtonText();
            if (!"DEBUG".equals(buttonText)) {
                value = buttonText;
            }
            // An empty resolved button text hides the button with INVISIBLE rather than GONE, so
            // it still takes its space in the layout.
            if (!TextUtils.isEmpty(value)) {
                holder.actionButton.setText(value);
                // The listener reads the callback field at click time, so a callback replaced
                // after binding still receives the click.
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onEmptyButtonClick();
                        }
                    }
                });
            } else {
                holder.actionButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast relies on this provider having created the holder; the item, null when bound by
        // BaseRecyclerAdapter, is not read by bindEmptyHolder.
        EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        bindEmptyHolder(emptyViewHolder, item);
    }

    /**
     * Supplies the default image, title and button text, and receives button clicks; the image
     * comes from here on every bind and has no setter override.
     */
    public interface EmptyViewCallback {
        int getEmptyImageRes();

        String getEmptyTitle();

        String getEmptyButtonText();

        void onEmptyButtonClick();
    }

    @SuppressWarnings("unused")
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView contentText;
        private TextView actionButton;
        private View topSpace;
        private View bottomSpace;
        private TextView descText;

        EmptyViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.text_empty_content);
            descText = (TextView) itemView.findViewById(R.id.text_desc_set);
            imageView = (ImageView) itemView.findViewById(R.id.core_empty_iv);
            actionButton = (TextView) itemView.findViewById(R.id.core_empty_action_btn);
            topSpace = itemView.findViewById(R.id.view_holder_space_set);
            bottomSpace = itemView.findViewById(R.id.view_holder_space_bottom_set);
        }
    }
}
