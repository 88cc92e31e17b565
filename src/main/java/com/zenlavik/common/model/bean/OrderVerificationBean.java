/*
 * Holds one product line for order confirmation, with its price, points and SKU fields and a list
 * of selectable SkuBean entries. Both classes implement Parcelable by hand: writeToParcel writes
 * fields in a fixed order and the Parcel constructor reads them back in exactly that order, with
 * CREATOR calling the constructor. The nested SkuBean list travels inside the outer parcel, so
 * both sequences have to change together whenever a field is added.
 */
package com.zenlavik.common.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderVerificationBean implements Parcelable {
    /**
     * 活动ID
     */
    public String activityId;

    /**
     * 购物车ID
     */
    public String cartId;
    /**
     * 积分兑换数量
     */
    public int exchangeQuantity;
    /**
     * 购买该商品 赠送积分数量
     */
    public String pointsReward;

    /**
     * proStatus is neither written nor read by the Parcelable code, so after a parcel round trip
     * it is 0.
     */
    public int proStatus; //是否有变化

    /**
     * 商品ID
     */
    public String productId;

    /**
     * 商品图片
     */
    public String productImage;

    /**
     * 商品名称
     */
    public String productName;

    /**
     * 商品数量
     */
    public int productNum;

    /**
     * 商品单价
     */
    public String productPrice;

    /**
     * 商品类型1显示划线价、原价，2是积分
     */
    public int productType;

    /**
     * 商品划线价
     */
    public String rePrice;

    /**
     * sku id
     */
    public String skuId;

    /**
     * sku 图片
     */
    public String skuImageUrl;

    /**
     * sku 价格
     */
    public String skuPrice;

    /**
     * sku属性名称
     */
    public String skuValueNames;

    /**
     * 是否选中
     */
    public boolean isChecked = false;

    /**
     * sku过期索引，0有效，1无规格，2过期
     */
    public int skuIndex;

    /**
     * 商品首批购买活动价
     */
    public String firstPrice;
    /**
     * sku列表
     */
    public List<SkuBean> skuVos;


    /**
     * One SKU option inside skuVos; it has its own Parcelable sequence of eight values, six
     * strings and two ints.
     */
    public static class SkuBean implements Parcelable {
        /**
         * 商品首批购买活动价
         */
        public String firstPrice;

        /**
         * 商品划线价
         */
        public String rePrice;

        /**
         * sku ID
         */
        public String skuId;

        /**
         * sku 图片
         */
        public String skuImageUrl;


        /**
         * sku 状态 0正常，
         */
        public int skuStatus;

        /**
         * sku 库存数量
         */
        public int skuStock;

        /**
         * sku 价格
         */
        public String skuPrice;

        /**
         * 商品属性名称
         */
        public String skuValueNames;


        /**
         * Reads in the same order writeToParcel writes: four strings, then skuStatus and skuStock
         * as ints, then two strings; changing one order without the other shifts every later
         * value.
         */
        protected SkuBean(Parcel in) {
            firstPrice = in.readString();
            rePrice = in.readString();
            skuId = in.readString();
            skuImageUrl = in.readString();
            skuStatus = in.readInt();
            skuStock = in.readInt();
            skuPrice = in.readString();
            skuValueNames = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(firstPrice);
            dest.writeString(rePrice);
            dest.writeString(skuId);
            dest.writeString(skuImageUrl);
            dest.writeInt(skuStatus);
            dest.writeInt(skuStock);
            dest.writeString(skuPrice);
            dest.writeString(skuValueNames);
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up a static field named CREATOR to rebuild SkuBean objects from a parcel,
         * including when readArrayList unpacks skuVos.
         */
        public final static Creator<SkuBean> CREATOR = new Creator<SkuBean>() {
            @Override
            public SkuBean createFromParcel(Parcel in) {
                return new SkuBean(in);
            }

            @Override
            public SkuBean[] newArray(int size) {
                return new SkuBean[size];
            }
        };
    }


    /**
     * Reads values in the exact order writeToParcel writes them; for example firstPrice is the
     * fourth value in both, after exchangeQuantity and before pointsReward.
     */
    protected OrderVerificationBean(Parcel in) {
        activityId = in.readString();
        cartId = in.readString();
        exchangeQuantity = in.readInt();
        firstPrice = in.readString();
        pointsReward = in.readString();
        productId = in.readString();
        productImage = in.readString();
        productName = in.readString();
        productNum = in.readInt();
        productPrice = in.readString();
        productType = in.readInt();
        rePrice = in.readString();
        skuId = in.readString();
        skuImageUrl = in.readString();
        skuPrice = in.readString();
        skuValueNames = in.readString();
        // isChecked arrives as a single byte; any nonzero value becomes true.
        isChecked = in.readByte() != 0;
        skuIndex = in.readInt();
        // The class loader lets the parcel find SkuBean and its CREATOR when unmarshalling each
        // element; a list written as null comes back as null.
        skuVos = in.readArrayList(OrderVerificationBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(cartId);
        dest.writeInt(exchangeQuantity);
        dest.writeString(firstPrice);
        dest.writeString(pointsReward);
        dest.writeString(productId);
        dest.writeString(productImage);
        dest.writeString(productName);
        dest.writeInt(productNum);
        dest.writeString(productPrice);
        dest.writeInt(productType);
        dest.writeString(rePrice);
        dest.writeString(skuId);
        dest.writeString(skuImageUrl);
        dest.writeString(skuPrice);
        dest.writeString(skuValueNames);
        // The boolean is written as one byte, 1 for true and 0 for false, matching the byte read
        // in the constructor.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(skuIndex);
        // writeList stores each SkuBean as a Parcelable value, so the matching read is
        // readArrayList rather than a typed list read.
        dest.writeList(skuVos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild OrderVerificationBean objects and
     * arrays from a parcel.
     */
    public final static Creator<OrderVerificationBean> CREATOR = new Creator<OrderVerificationBean>() {

        @Override
        public OrderVerificationBean createFromParcel(Parcel in) {
            return new OrderVerificationBean(in);
        }

        @Override
        public OrderVerificationBean[] newArray(int size) {
            return new OrderVerificationBean[size];
        }
    };
}
