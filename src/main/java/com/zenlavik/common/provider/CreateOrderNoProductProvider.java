/*
 * Renders one order-creation row for a product shown with an invalid or sold-out icon, along with
 * its image, name, SKU text and quantity. The list framework calls createViewHolder and
 * bindViewHolder, which cast and forward to createHolder and bindItem. The holder's ButterKnife
 * binding fills its view fields. The status set through setStatus is shared by every row this
 * provider binds and picks the icon for each, so it should be set before rows are bound.
 */
package com.zenlavik.common.provider;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.CreateOrderNoProductBean;
import com.zenlavik.common.utils.TextHighlighter;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.renbeto.core.recyclerview.ItemProvider;
import org.apache.commons.lang3.StringUtils;

public class CreateOrderNoProductProvider extends ItemProvider {

    /**
     * Read on every bind: values 1 and 2 select icon_invalid, and any other value, including the
     * default 0, selects icon_sold_out.
     */
    private int status;


    @Override
    @SuppressLint("SetTextI18n")
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts throw ClassCastException if this provider is given a holder or item of another
        // type.
        bindItem((CreateOrderNoProductProvider.CreateOrderNoProductHolder) holder, (CreateOrderNoProductBean) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @NonNull
    protected CreateOrderNoProductProvider.CreateOrderNoProductHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the row get the parent's layout params
        // without being added to it; the RecyclerView attaches it itself.
        return new CreateOrderNoProductProvider.CreateOrderNoProductHolder(inflater.inflate(R.layout.item_create_order_no_product, parent, false));
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(@NonNull CreateOrderNoProductProvider.CreateOrderNoProductHolder holder, @NonNull CreateOrderNoProductBean item) {
        String productPicurl;
        // Prefers the SKU image and falls back to productImage when skuImageUrl is null or empty.
        if (StringUtils.isEmpty(item.skuImageUrl)) {
            productPicurl = item.productImage;
        } else {
            productPicurl = item.skuImageUrl;
        }
        FrescoImageUtils.setImageUri(holder.img, productPicurl);

        if (status == 1 || status == 2) {
            holder.errorImg.setActualImageResource(R.mipmap.icon_invalid);
        } else {
            holder.errorImg.setActualImageResource(R.mipmap.icon_sold_out);
        }

        // Example: productNum 3 shows "x3".
        holder.productNum.setText("x" + item.productNum);

        // Visibility is set in both branches because holders are reused, so a row without SKU text
        // must hide text left visible by an earlier row.
        if (!StringUtils.isEmpty(item.skuValueNames)) {
            holder.productSize.setVisibility(View.VISIBLE);
            holder.productSize.setText(item.skuValueNames);
        } else {
            holder.productSize.setVisibility(View.GONE);
        }

        int colorSet = Color.parseColor("#FF3939");
        // For productType 2 or 3, a fixed label is put before the name and passed, together with
        // that label and the colour, to TextHighlighter; any other type shows the plain name.
        if (item.productType == 2) {
            String content = "赠品" + item.productName;
            TextHighlighter.highlightTextStyled(holder.productName, content, "赠品", colorSet, colorSet, 2, 12);
        } else if (item.productType == 3) {
            String content = "加价购" + item.productName;
            TextHighlighter.highlightTextStyled(holder.productName, content, "加价购", colorSet, colorSet, 2, 12);
        } else {
            holder.productName.setText(item.productName);
        }

    }

    public static class CreateOrderNoProductHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.img)
        SimpleDraweeView img;
        @BindView(R2.id.errorImg)
        SimpleDraweeView errorImg;

        @BindView(R2.id.productName)
        TextView productName;

        @BindView(R2.id.productSize)
        TextView productSize;

        @BindView(R2.id.productNum)
        TextView productNum;

        public CreateOrderNoProductHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields through the matching ViewBinding class,
            // which is why those fields are not private.
            ButterKnife.bind(this, view);
        }
    }


}
