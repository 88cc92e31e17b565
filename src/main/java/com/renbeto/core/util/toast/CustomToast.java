/*
 * A Toast subclass that builds its view from the toast layout, showing the given text and, when a
 * nonzero icon resource is passed, an image. makeText is the only shown path that sets the private
 * view field. That field matters because the overridden setText looks up the text view in it to
 * change the message later. A CustomToast made with the bare constructor has no view, so its
 * setText throws.
 */
package com.renbeto.core.util.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renbeto.core.CoreApplication;
import com.renbeto.core.R;
import com.renbeto.core.util.DensityUtils;

/**
 * 自定流toast
 */
public class CustomToast extends Toast {
    /**
     * Constructs a new Toast.
     *
     * @param context The context to use.  Usually your {@link android.app.Application} or {@link android.app.Activity} object.
     */
    public CustomToast(Context context) {
        super(context);
    }

    public static CustomToast makeText(Context context, CharSequence text, int icon, int duration) {
        // With a null context, the application instance is used for inflation, the density
        // conversion and the toast itself.
        if (context == null) {
            context = CoreApplication.getInstance();
        }

        CustomToast toast = new CustomToast(context);
        // 获取LayoutInflater对象
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 由layout文件toast.xml创建一个View对象
        View layout = inflater.inflate(R.layout.toast, null);

        // 然后通过View对象layout来获取里面的TextView控件
        TextView tv_toast = (TextView) layout.findViewById(R.id.tv_toast);
        tv_toast.setText(text);
        // 然后获取里面的iv_toast_set控件
        if (icon != 0) {
            // An icon of 0 means no icon, so the image view keeps whatever visibility the layout
            // gives it.
            ImageView iv_toast_set = (ImageView) layout.findViewById(R.id.iv_toast_set);
            iv_toast_set.setVisibility(View.VISIBLE);
            // 设置图片
            iv_toast_set.setImageResource(icon);
        }
        // This keeps the inflated layout in the private field that setText reads; without it,
        // setText throws even though the toast has a view.
        toast.view = layout;
        // 这里获取到控件后，后面就可以更改icon和文字显示
        toast.setView(layout);
        // 整个toast在整个屏幕的显示位置
        int offsetY = DensityUtils.dp2px(context, 128.0F);
        // This places the toast 128dp above the bottom edge, but ToastManager sets center gravity
        // with zero offsets after makeText returns.
        toast.setGravity(Gravity.BOTTOM, 0, offsetY);
        // 控制toast显示的时间
        toast.setDuration(duration);
        return toast;
    }

    private View view;

    //如果想改变其中的文字样式，重写Toast，只得到View的TextView
    @Override
    public void setText(CharSequence s) {
        // The field is null unless makeText filled it in.
        if (view == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        TextView tv = (TextView) view.findViewById(R.id.tv_toast);
        // A null here means the view in the field has no tv_toast child.
        if (tv == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        tv.setText(s);
    }
}
