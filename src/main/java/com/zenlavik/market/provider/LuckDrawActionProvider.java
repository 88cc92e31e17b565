/*
 * Renders one luck-draw entry as a RecyclerView item. createViewHolder inflates the item layout
 * into a LuckDrawActionHolder, and bindViewHolder casts the holder and the item and hands them to
 * bindItem. bindItem sets the product image or a question-mark placeholder, then the tag and
 * status texts from the bean's status and lotteryDiff. It also sets the selected or unselected
 * background, the horizontal margins by list position, and a click handler. Clicks are tracked and
 * forwarded to the ActionClickListener, which must be set before items are bound for them to be
 * clickable.
 */
package com.zenlavik.market.provider;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.zenlavik.market.util.GifImageLoader;
import com.zenlavik.market.model.bean.LuckIndexBean;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.recyclerview.ItemProvider;

import pl.droidsonroids.gif.GifImageView;

public class LuckDrawActionProvider extends ItemProvider {

    /**
     * Checked at bind time: an item bound while this is null gets no click handler from bindItem.
     */
    private ActionClickListener listener;

    public interface ActionClickListener{
        void onActionClick(int position, LuckIndexBean item);
    }

    public void setListener(ActionClickListener listener){
        this.listener = listener;
    }

    public LuckDrawActionProvider() {
        super();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the adapter routes only LuckIndexBean items to this provider; any other
        // item type throws ClassCastException here.
        bindItem((com.zenlavik.market.provider.LuckDrawActionProvider.LuckDrawActionHolder)holder,
                (LuckIndexBean)item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull final LayoutInflater inflater,
                                                       @NonNull final ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected com.zenlavik.market.provider.LuckDrawActionProvider.LuckDrawActionHolder inflateHolder(
            @NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup container) {
        // Inflated with a null parent, so the root view's layout_* attributes from the XML are not
        // applied and the container argument is unused.
        return new com.zenlavik.market.provider.LuckDrawActionProvider.LuckDrawActionHolder(
                inflater.inflate(R.layout.item_luck_draw_action, null));
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(
            @NonNull com.zenlavik.market.provider.LuckDrawActionProvider.LuckDrawActionHolder holder,
            @NonNull final LuckIndexBean itemBean) {
        // An empty or null productImage keeps img visible but clears its drawable and shows
        // questionImg over it, so a reused holder does not keep the previous item's picture.
        if (TextUtils.isEmpty(itemBean.productImage)){
            holder.img.setVisibility(View.VISIBLE);
            holder.img.setImageDrawable(null);
            holder.questionImg.setVisibility(View.VISIBLE);
        }else {
            // Sizing happens only when both dimensions are positive, which also rules out dividing
            // by zero. The height is fixed at 44dp and the width follows the aspect ratio: for a
            // 200x100 image at 3x density, 44dp is 132px and the width is 132*200/100 = 264px.
            // Multiplying before dividing keeps integer precision.
            if (itemBean.productImageWidth > 0 && itemBean.productImageHeight > 0){
                RelativeLayout.LayoutParams imageParams
                        = (RelativeLayout.LayoutParams)holder.img.getLayoutParams();
                // Falls back to new params when the view has none yet.
                if (imageParams == null){
                    imageParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                int height = DensityUtils.dpToPx(44);
                imageParams.width = height * itemBean.productImageWidth / itemBean.productImageHeight;
                imageParams.height = height;
                holder.img.setLayoutParams(imageParams);
            }
            GifImageLoader.load(holder.img,itemBean.productImage);
            holder.img.setVisibility(View.VISIBLE);
            holder.questionImg.setVisibility(View.INVISIBLE);
        }
        // Status 0 or 1 gets gray styling. Status 2 and 3/4 share blue styling. Any other status
        // leaves the texts and colors from the previous binding of this holder.
        if (itemBean.status == 0 || itemBean.status == 1) {          //预告
            holder.tipsTxt.setText("预告");
            holder.statusTxt.setText("敬请期待");
            holder.tipsTxt.setBackgroundResource(R.color.luck_draw_gray);
            holder.statusTxt.setTextColor(Color.parseColor("#999999"));
        }else if (itemBean.status == 2) {       //进行中
            // A status-2 entry whose lotteryDiff has reached zero or below shows the same labels
            // as statuses 3 and 4. A positive lotteryDiff shows the in-progress label.
            if (itemBean.lotteryDiff <= 0) {
                holder.tipsTxt.setText("本期");
                holder.statusTxt.setText("开奖中");
                holder.tipsTxt.setBackgroundResource(R.color.luck_draw_blur);
                holder.statusTxt.setTextColor(Color.parseColor("#000000"));
            }else {
                holder.tipsTxt.setText("本期");
                holder.statusTxt.setText("进行中");
                holder.tipsTxt.setBackgroundResource(R.color.luck_draw_blur);
                holder.statusTxt.setTextColor(Color.parseColor("#000000"));
            }
        }else if (itemBean.status == 3 || itemBean.status == 4) {   //开奖中
            holder.tipsTxt.setText("本期");
            holder.statusTxt.setText("开奖中");
            holder.tipsTxt.setBackgroundResource(R.color.luck_draw_blur);
            holder.statusTxt.setTextColor(Color.parseColor("#000000"));
        }
        // The choice flag switches between a drawable background and a flat color. Both branches
        // set a background, so a reused holder never keeps the other state.
        if (itemBean.choice){
            holder.layout.setBackgroundResource(R.drawable.bg_luck_draw_choice);   //选中
        }else {
            holder.layout.setBackgroundColor(Color.parseColor("#F8F8F8"));         //未选中
        }
        // The position is looked up from the adapter by item and captured in the click handler, so
        // the listener receives the index as of this binding.
        final int position = getAdapter2().indexOfItem(itemBean);
        RelativeLayout.LayoutParams layoutParams
                = (RelativeLayout.LayoutParams)holder.layout.getLayoutParams();
        // The first item gets 15dp on the left and the last gets 15dp on the right; all others get
        // 5dp on both sides. With a single item, position 0 matches first, giving 15dp left and
        // 5dp right.
        if (position == 0){
            layoutParams.leftMargin = DensityUtils.dpToPx(15);
            layoutParams.rightMargin = DensityUtils.dpToPx(5);
        }else if (position == getAdapter2().getItemCount() - 1){
            layoutParams.leftMargin = DensityUtils.dpToPx(5);
            layoutParams.rightMargin = DensityUtils.dpToPx(15);
        }else {
            layoutParams.leftMargin = DensityUtils.dpToPx(5);
            layoutParams.rightMargin = DensityUtils.dpToPx(5);
        }
        holder.layout.setLayoutParams(layoutParams);
        // No handler is attached when no listener is set.
        if (listener != null){
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Tracks the click with the draw's name before invoking the callback, then
                    // records the click for auto-tracking.
                    ViewTrackHelper.trackViewClickWithText(holder.layout, itemBean.luckyDrawName);
                    listener.onActionClick(position, itemBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * ButterKnife.bind fills these package-private fields through the matching ViewBinding class,
     * using the same ids that the R2 annotations name.
     */
    public static class LuckDrawActionHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.layout)
        RelativeLayout layout;
        @BindView(R2.id.img)
        GifImageView img;
        @BindView(R2.id.questionImg)
        ImageView questionImg;
        @BindView(R2.id.tipsTxt)
        TextView tipsTxt;
        @BindView(R2.id.statusTxt)
        TextView statusTxt;

        public LuckDrawActionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
