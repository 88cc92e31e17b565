/*
 * Binds one home-page module per RecyclerView item into a single holder that contains every module
 * widget. bindItem first hides all widgets and shows the one matching the bean's numeric type
 * through updateItemVisibility. It then passes the bean, the item position and the shared source
 * and channel fields to that widget's setBean. Those fields come from setSourceInfo, so it should
 * run before items are bound. Depending on the constructor, the provider holds either a fragment
 * or an activity, and only the product-list module receives them.
 */
package com.zenlavik.common.provider.homeprovider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.ui.HomeRebuildFragment;
import com.zenlavik.common.ui.activity.GiftWebViewNewActivity;
import com.zenlavik.common.widget.home.HomeBanner;
import com.zenlavik.common.widget.home.HomeCategory;
import com.zenlavik.common.widget.home.HomeCountDownTimer;
import com.zenlavik.common.widget.home.HomeCoupon;
import com.zenlavik.common.widget.home.HomeCouponNew;
import com.zenlavik.common.widget.home.HomeFlashSale;
import com.zenlavik.common.widget.home.HomeLocation;
import com.zenlavik.common.widget.home.HomePictureCus;
import com.zenlavik.common.widget.home.HomeProductGroup;
import com.zenlavik.common.widget.home.HomeSearchBox;
import com.zenlavik.common.widget.home.HomeSecKill;
import com.zenlavik.common.widget.home.HomeTextC;
import com.zenlavik.common.widget.home.NewProductRecommend;
import com.zenlavik.common.widget.home.PictureAdverise;
import com.zenlavik.common.widget.home.ProductList;
import com.zenlavik.common.widget.home.RubikCube;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

public class HomeRebuildProvider extends ItemProvider {
    /**
     * Set only by the fragment constructor; it stays null when the activity constructor is used.
     */
    HomeRebuildFragment fragment;
    /**
     * Set only by the activity constructor; it stays null when the fragment constructor is used.
     */
    GiftWebViewNewActivity activity;
    /**
     * These four fields stay null until setSourceInfo runs, and every bind reads them.
     */
    private String sourceId;
    private String sourceName;
    private String channelCode;
    private String channelName;
    public HomeRebuildProvider(HomeRebuildFragment fragment) {
        this.fragment = fragment;
    }

    public void setSourceInfo(String sourceId, String sourceName) {
        // Channel code and name become empty strings rather than null.
        setSourceInfo(sourceId,sourceName,"","");
    }

    /**
     * Overwrites all four fields. Only items bound afterwards see the new values, since each
     * widget receives them as arguments at bind time.
     */
    public void setSourceInfo(String sourceId, String sourceName,String channelCode,String channelName) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.channelCode = channelCode;
        this.channelName = channelName;
    }

    /**
     * Used with GiftWebViewNewActivity as host, so fragment stays null.
     */
    public HomeRebuildProvider(String sl, GiftWebViewNewActivity activity) {
        this.activity = activity;
    }

    @NonNull
    protected HomeRebuildHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HomeRebuildHolder(inflater.inflate(R.layout.home_rebuild_item, null));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts without checks, so the adapter must route only HomeRebuildHolder instances and
        // HomeRebuildBean items here.
        bindItem((HomeRebuildHolder) holder, (HomeRebuildBean) item);
    }


    /**
     * Runs on every bind of a possibly recycled holder. Visibility is reset before dispatch, so a
     * holder previously bound with another type shows only this bean's widget.
     */
    protected void bindItem(@NonNull HomeRebuildHolder holder, @NonNull HomeRebuildBean item) {
        // Only the product-list branch uses this context.
        Context context = holder.itemView.getContext();

        final HomeRebuildBean mBean = item;
        LogUtils2.logDebug("onBindViewHolder: mBean = position= " + holder.getAbsoluteAdapterPosition() + "==== ，"
                +" mBean.type = " +mBean.type+ "====" + GsonUtils.toJson(mBean));
        //先隐藏起来，防止复用
        updateItemVisibility(holder, mBean.type);
        //根据类型显示
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        // Each branch needs a matching branch in updateItemVisibility. Types 4 and 15 share the
        // text widget, and a type with no branch leaves every widget hidden and binds nothing.
        if (mBean.type == 9) {
            //新品推荐头部---新品推荐
            holder.mNewProductRecommend.setBean(mBean,absoluteAdapterPosition,sourceId,channelCode,channelName);
        } else if (mBean.type == 6) {//魔方
            //魔方
            holder.mRubikCube.setBean(mBean,false,absoluteAdapterPosition,sourceId,sourceName,channelCode,channelName);
        } else if (mBean.type == 5) {
            //互动图
            holder.mPictureAdverise.setBean(mBean,true,absoluteAdapterPosition,sourceId,sourceName,channelCode,channelName);
        } else if (mBean.type == 2) {
            //轮播图
            if (mBean.content == null || mBean.content.isEmpty()) {
                // Null or empty content returns without binding. Visibility was already set above,
                // so this return and the similar ones below skip only setBean.
                return;
            }
            holder.mHomeBanner.setBean(mBean,absoluteAdapterPosition,sourceId,sourceName,channelCode,channelName);
        } else if (mBean.type == 3) {
            //分类聚合---金刚区
            if (mBean.content == null || mBean.content.isEmpty()) {
                return;
            }
            holder.mHomeCategory.setBean(mBean,absoluteAdapterPosition,sourceId,sourceName,channelCode,channelName);
        } else if (mBean.type == 4 || mBean.type == 15) {
            //文字公告栏---会员公告
            holder.mHomeTextC.setBean(mBean,sourceId);
        } else if (mBean.type == 7) {
            //流式MallList商品
            if (mBean.spuList == null || mBean.spuList.isEmpty()) {
                return;
            }
            // Only this module receives the context and both host references, and one of those
            // references is null depending on the constructor used.
            holder.mProductList.setBean(context,mBean,fragment,activity,absoluteAdapterPosition,sourceId,sourceName,channelCode,channelName);
        } else if (mBean.type == 8) {
            //BuyGift优惠券
            if (mBean.couponList == null || mBean.couponList.isEmpty()) {
                return;
            }
            // Unlike most modules, this one receives no position and no sourceName.
            holder.mHomeCoupon.setBean(mBean,sourceId,channelCode,channelName);
        } else if (mBean.type == 14) {
            //荣耀秒杀/限时秒杀
            holder.mHomeSecKill.setBean(mBean,absoluteAdapterPosition,sourceId,sourceName,channelCode,channelName);
        } else if (mBean.type == 16) {
            //搜索栏
            holder.mHomeSearchBox.setBean(mBean,absoluteAdapterPosition,sourceId,sourceName,channelCode,channelName);
        } else if (mBean.type == 17) {
            //自定义图
            holder.mHomePictureCus.setBean(mBean,sourceId,sourceName,channelCode,channelName);
        } else if (mBean.type == 18) {
            //定位栏
            holder.mHomeLocation.setBean(mBean);
        } else if (mBean.type == 19) {
            //混合自定义样式1
            if (mBean.content == null || mBean.content.isEmpty()) {
                return;
            }
            holder.mHomeProductGroup.setBean(mBean, absoluteAdapterPosition,sourceId,sourceName,channelCode,channelName);
        } else if (mBean.type == 20) {
            //BuyGift优惠券(一行多个)
            if (mBean.couponList == null || mBean.couponList.isEmpty()) {
                return;
            }
            holder.mHomeCouponNew.setBean(mBean,absoluteAdapterPosition,sourceId,sourceName,channelCode,channelName);
        } else if (mBean.type == 22) {
            //新样式活动模块1(拼图)
            if (mBean.content == null || mBean.content.isEmpty()) {
                return;
            }
            holder.mHomeFlashSale.setBean(mBean, absoluteAdapterPosition,sourceId,sourceName,channelCode,channelName);
        } else if (mBean.type == 23) {
            //倒计时
            holder.mHomeCountDownTimer.setBean(mBean, absoluteAdapterPosition,sourceId,sourceName,channelCode,channelName);
        }

    }


    /**
     * Every widget is set to GONE before one is shown, because a recycled holder may still display
     * its previous module. Example: a holder last bound as type 2 and now bound as type 7 hides
     * the banner and shows only the product list.
     */
    private void updateItemVisibility(HomeRebuildHolder holder, int type) {
        holder.mNewProductRecommend.setVisibility(View.GONE);
        holder.mRubikCube.setVisibility(View.GONE);
        holder.mPictureAdverise.setVisibility(View.GONE);
        holder.mHomeBanner.setVisibility(View.GONE);
        holder.mHomeCategory.setVisibility(View.GONE);
        holder.mHomeTextC.setVisibility(View.GONE);
        holder.mProductList.setVisibility(View.GONE);
        holder.mHomeCoupon.setVisibility(View.GONE);
        holder.mHomeSecKill.setVisibility(View.GONE);
        holder.mHomeSearchBox.setVisibility(View.GONE);
        holder.mHomePictureCus.setVisibility(View.GONE);
        holder.mHomeLocation.setVisibility(View.GONE);
        holder.mHomeProductGroup.setVisibility(View.GONE);
        holder.mHomeCouponNew.setVisibility(View.GONE);
        holder.mHomeFlashSale.setVisibility(View.GONE);
        holder.mHomeCountDownTimer.setVisibility(View.GONE);

        // These type numbers must match bindItem's dispatch. An unmatched type leaves the whole
        // item with every widget hidden.
        if (type == 9) {
            holder.mNewProductRecommend.setVisibility(View.VISIBLE);
        } else if (type == 6) {
            holder.mRubikCube.setVisibility(View.VISIBLE);
        } else if (type == 5) {
            holder.mPictureAdverise.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            holder.mHomeBanner.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            holder.mHomeCategory.setVisibility(View.VISIBLE);
        } else if (type == 4 || type == 15) {
            holder.mHomeTextC.setVisibility(View.VISIBLE);
        } else if (type == 7) {
            holder.mProductList.setVisibility(View.VISIBLE);
        } else if (type == 8) {
            holder.mHomeCoupon.setVisibility(View.VISIBLE);
        } else if (type == 14) {
            holder.mHomeSecKill.setVisibility(View.VISIBLE);
        } else if (type == 16) {
            holder.mHomeSearchBox.setVisibility(View.VISIBLE);
        } else if (type == 17) {
            holder.mHomePictureCus.setVisibility(View.VISIBLE);
        } else if (type == 18) {
            holder.mHomeLocation.setVisibility(View.VISIBLE);
        } else if (type == 19) {
            holder.mHomeProductGroup.setVisibility(View.VISIBLE);
        } else if (type == 20) {
            holder.mHomeCouponNew.setVisibility(View.VISIBLE);
        } else if (type == 22) {
            holder.mHomeFlashSale.setVisibility(View.VISIBLE);
        } else if (type == 23) {
            holder.mHomeCountDownTimer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holds one instance of each module widget. ButterKnife binds all of them in the constructor,
     * so the layout must include every id even though only one widget is visible at a time.
     */
    public static class HomeRebuildHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.mNewProductRecommend)
        NewProductRecommend mNewProductRecommend;

        @BindView(R2.id.mRubikCube)
        RubikCube mRubikCube;

        @BindView(R2.id.mPictureAdverise)
        PictureAdverise mPictureAdverise;

        @BindView(R2.id.mHomeBanner)
        HomeBanner mHomeBanner;

        @BindView(R2.id.mHomeCategory)
        HomeCategory mHomeCategory;

        @BindView(R2.id.mHomeTextC)
        HomeTextC mHomeTextC;

        @BindView(R2.id.mProductList)
        ProductList mProductList;

        @BindView(R2.id.mHomeCoupon)
        HomeCoupon mHomeCoupon;

        @BindView(R2.id.mHomeSecKill)
        HomeSecKill mHomeSecKill;

        @BindView(R2.id.mHomeSearchBox)
        HomeSearchBox mHomeSearchBox;

        @BindView(R2.id.mHomePictureCus)
        HomePictureCus mHomePictureCus;

        @BindView(R2.id.mHomeLocation)
        HomeLocation mHomeLocation;

        @BindView(R2.id.mHomeProductGroup)
        HomeProductGroup mHomeProductGroup;

        @BindView(R2.id.mHomeCouponNew)
        HomeCouponNew mHomeCouponNew;

        @BindView(R2.id.mHomeFlashSale)
        HomeFlashSale mHomeFlashSale;

        /**
         * The view id mHomeCvTimer differs from the field name.
         */
        @BindView(R2.id.mHomeCvTimer)
        HomeCountDownTimer mHomeCountDownTimer;

        public HomeRebuildHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
