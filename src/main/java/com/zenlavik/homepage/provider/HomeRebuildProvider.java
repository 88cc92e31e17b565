/*
 * Renders one home-page section per list row from a HomeRebuildBean, whose numeric type picks the
 * section kind. A single item layout holds one widget for each kind. createViewHolder inflates
 * that layout and binds the widgets. bindViewHolder hides all eight widgets, shows the one
 * matching the type, then hands the bean and the row's adapter position to that widget. Types 5
 * and 6 share the RubikCube widget and are told apart by a boolean flag. The fragment passed at
 * construction is used only by the product list section.
 */
package com.zenlavik.homepage.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.ui.HomeRebuildFragment;
import com.zenlavik.homepage.ui.widget.home.HomeBanner;
import com.zenlavik.homepage.ui.widget.home.HomeCategory;
import com.zenlavik.homepage.ui.widget.home.HomeCoupon;
import com.zenlavik.homepage.ui.widget.home.HomeSecKill;
import com.zenlavik.homepage.ui.widget.home.HomeTextC;
import com.zenlavik.homepage.ui.widget.home.NewProductRecommend;
import com.zenlavik.homepage.ui.widget.home.ProductList;
import com.zenlavik.homepage.ui.widget.home.RubikCube;
import com.renbeto.core.recyclerview.BaseItemProvider;

public class HomeRebuildProvider extends BaseItemProvider<HomeRebuildBean, HomeRebuildProvider.HomeRebuildHolder> {

    /**
     * Fragment handed on only to ProductList.setBean for type 7 rows.
     */
    HomeRebuildFragment fragment;


    public HomeRebuildProvider(HomeRebuildFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    protected HomeRebuildHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHomeRebuildHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull HomeRebuildHolder holder, @NonNull HomeRebuildBean bean) {
        bindBean(holder, bean);
    }


    @NonNull
    protected HomeRebuildHolder createHomeRebuildHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a null parent means the root layout params in home_rebuild_item are not
        // applied against the list.
        View itemView = inflater.inflate(R.layout.home_rebuild_item, null);
        return new HomeRebuildHolder(itemView);
    }

    protected void bindBean(@NonNull HomeRebuildHolder holder, @NonNull HomeRebuildBean bean) {
        Context context = holder.itemView.getContext();
        // Visibility is reset before any early return below, so a recycled holder never keeps the
        // previous row's widget shown. For a type 2, 3, 7 or 8 bean with an empty list, the
        // matching widget is made visible but its setBean is skipped.
        updateVisibility(holder, bean.type);
        int position = holder.getAdapterPosition();
        // Mapping: 9 new product recommend, 6 and 5 RubikCube, 2 banner, 3 category, 4 text, 7
        // product list, 8 coupon, 14 flash sale. Any other type leaves every widget hidden and
        // binds nothing.
        if (bean.type == 9) {
            holder.mNewProductRecommend.setBean(bean, position);
        } else if (bean.type == 6) {
            // Type 6 passes false and type 5 passes true. That flag is the only difference between
            // the two in this method.
            holder.mRubikCube.setBean(bean, false, position);
        } else if (bean.type == 5) {
            holder.mRubikCube.setBean(bean, true, position);
        } else if (bean.type == 2) {
            // Types 2 and 3 need a non-empty content list before binding.
            if (bean.content == null || bean.content.isEmpty()) {
                return;
            }
            holder.mHomeBanner.setBean(bean, position);
        } else if (bean.type == 3) {
            if (bean.content == null || bean.content.isEmpty()) {
                return;
            }
            holder.mHomeCategory.setBean(bean, position);
        } else if (bean.type == 4) {
            holder.mHomeTextC.setBean(bean);
        } else if (bean.type == 7) {
            // Type 7 checks spuList, not content, and is the only type that also receives the
            // context and fragment.
            if (bean.spuList == null || bean.spuList.isEmpty()) {
                return;
            }
            holder.mProductList.setBean(context, bean, fragment, position);
        } else if (bean.type == 8) {
            // Type 8 checks couponList, not content.
            if (bean.couponList == null || bean.couponList.isEmpty()) {
                return;
            }
            //优惠券展示
            holder.mHomeCoupon.setBean(bean);
        } else if (bean.type == 14) {
            holder.mHomeSecKill.setBean(bean);
        }
    }

    /**
     * Hides all eight widgets, then shows at most one. Types 5 and 6 both show the RubikCube.
     * Because every call starts from all hidden, the result depends only on type, not on the
     * holder's earlier state.
     */
    private void updateVisibility(HomeRebuildHolder holder, int type) {
        holder.mNewProductRecommend.setVisibility(View.GONE);
        holder.mRubikCube.setVisibility(View.GONE);
        holder.mHomeBanner.setVisibility(View.GONE);
        holder.mHomeCategory.setVisibility(View.GONE);
        holder.mHomeTextC.setVisibility(View.GONE);
        holder.mProductList.setVisibility(View.GONE);
        holder.mHomeCoupon.setVisibility(View.GONE);
        holder.mHomeSecKill.setVisibility(View.GONE);
        if (type == 9) {
            holder.mNewProductRecommend.setVisibility(View.VISIBLE);
        } else if (type == 6) {
            holder.mRubikCube.setVisibility(View.VISIBLE);
        } else if (type == 5) {
            holder.mRubikCube.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            holder.mHomeBanner.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            holder.mHomeCategory.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            holder.mHomeTextC.setVisibility(View.VISIBLE);
        } else if (type == 7) {
            holder.mProductList.setVisibility(View.VISIBLE);
        } else if (type == 8) {
            holder.mHomeCoupon.setVisibility(View.VISIBLE);
        } else if (type == 14) {
            holder.mHomeSecKill.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Each field is filled from the matching id when the holder is built. The layout must contain
     * all eight, or construction throws.
     */
    public static class HomeRebuildHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.mNewProductRecommend)
        NewProductRecommend mNewProductRecommend;
        @BindView(R2.id.mRubikCube)
        RubikCube mRubikCube;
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


        public HomeRebuildHolder(View itemView) {
            super(itemView);
            // Binding in the constructor guarantees the fields are set before bindBean or
            // updateVisibility touch them.
            ButterKnife.bind(this, itemView);
        }
    }
}
