/*
 * Renders SafeAuthInputBean items as tappable cells in a RecyclerView, with SafeAuthHolder holding
 * each cell's views. createViewHolder and bindViewHolder hand off to createHolder and bindItem. An
 * item with empty text is drawn as a delete cell with an icon, and a tap calls onDeleteClick. Any
 * other item shows its text, and a tap sends that text to onTextClick.
 */
package com.zenlavik.common.provider;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.SafeAuthInputBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class SafeAuthProvider extends ItemProvider<SafeAuthInputBean, SafeAuthProvider.SafeAuthHolder> {
    /**
     * Read at bind time, so it must be set through setListener before items bind for their cells
     * to get click handling.
     */
    private OnInputActionListener listener;

    /**
     * Must be non-null whenever an item with empty text binds, because showDeleteIcon loads its
     * icon through it.
     */
    private Activity activity;

    public SafeAuthProvider(Activity activity1) {
        activity = activity1;
    }

    @NonNull
    @Override
    protected SafeAuthHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull SafeAuthHolder holder, @NonNull SafeAuthInputBean item) {
        bindItem(holder, item);
    }

    public void setListener(OnInputActionListener listener1) {
        listener = listener1;
    }

    @NonNull
    protected SafeAuthHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_safe_auth_input, null);
        return new SafeAuthHolder(view);
    }

    protected void bindItem(@NonNull SafeAuthHolder holder, @NonNull final SafeAuthInputBean bean) {
        if (TextUtils.isEmpty(bean.getText())) {
            holder.input.setText("");
            showDeleteIcon(holder.input);
            holder.layout.setBackgroundColor(Color.parseColor("#F6F6F6"));
        } else {
            holder.input.setText(bean.getText());
            // Clearing the drawables matters because a recycled view may still carry the delete
            // icon from an earlier empty item.
            holder.input.setCompoundDrawables(null, null, null, null);
            holder.layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        if (!bean.isStatus()) {
            holder.rightLine.setVisibility(View.GONE);
        } else {
            holder.rightLine.setVisibility(View.VISIBLE);
        }

        // With no listener, no click listener is attached here, so a recycled layout keeps any
        // listener an earlier bind gave it.
        if (listener != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The text is read from the bound bean at click time, and a null or empty
                    // value chooses the delete callback.
                    if (TextUtils.isEmpty(bean.getText())) {
                        listener.onDeleteClick();
                    } else {
                        listener.onTextClick(bean.getText());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }

    private void showDeleteIcon(TextView textView) {
        Drawable deleteDrawable;
        // From API 21 the theme-aware overload is called with no theme; older versions use the
        // single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            deleteDrawable = activity.getResources().getDrawable(R.mipmap.icon_input_delete, null);
        } else {
            deleteDrawable = activity.getResources().getDrawable(R.mipmap.icon_input_delete);
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // width and height before it is placed in the right-hand slot.
        deleteDrawable.setBounds(0, 0, deleteDrawable.getMinimumWidth(), deleteDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, deleteDrawable, null);
    }

    public static class SafeAuthHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.input)
        TextView input;

        @BindView(R2.id.rightLine)
        View rightLine;

        @BindView(R2.id.layout)
        RelativeLayout layout;

        public SafeAuthHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnInputActionListener {
        void onTextClick(String text);

        void onDeleteClick();
    }
}
