package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.utils.ImageLoadUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * The page shown instead of a seckill page whose time is over: the seckill module's background
 * and first picture above the "活动已结束" notice of the layout.
 */
public class WebSeckillEnd extends RelativeLayout {

    private final GifImageView imageView;

    public WebSeckillEnd(Context context) {
        this(context, null);
    }

    public WebSeckillEnd(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_web_seckill_end, this, true);
        imageView = findViewById(R.id.iv_seckill_end_set);
    }

    public void setBean(HomeRebuildBean bean) {
        try {
            setBackgroundColor(Color.parseColor(bean.bgColor));
        } catch (Exception e) {
            setBackgroundColor(Color.WHITE);
        }
        if (bean.content != null && !bean.content.isEmpty() && bean.content.get(0).image != null) {
            ImageLoadUtils.loadImage(imageView, bean.content.get(0).image);
        }
    }
}
