/*
 * Binds one cart group, a ShopCartBean, into a row with an optional header and a nested list of
 * the group's products. Each bind sets the header text and button label from the group's flags. It
 * then builds a fresh nested adapter with item providers for view types 0 and 1, and sets the
 * row's margins. Header clicks and every action from the nested providers are passed on to the one
 * CartActionListener given through setListener. Each forwarding call reads that field when the
 * event fires, so a listener set after binding still receives them.
 */
package com.zenlavik.shopcart.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.shopcart.BoldNumberUtils;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.List;

/**
 * @des 购物车商品provider
 */
public class CartProvider extends BaseItemProvider {

    /**
     * Handed to each CartProProvider built in setupProductList.
     */
    private FragmentActivity mActivity;
    /**
     * Receives all header and nested-list events. While it is null those events are dropped,
     * though header clicks are still tracked.
     */
    private CartActionListener mListener;
    private RecyclerView mRecyclerView;
    /**
     * Replaced on every bind, so it holds the nested adapter of whichever row was bound last, not
     * of any fixed row.
     */
    private BaseRecyclerAdapter<ShopCartBean.ProductCartListBean> mAdapter;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts expect this provider to receive only ShopCartBean items and its own
        // CartHolder; anything else throws ClassCastException here.
        bindCartHolder((CartHolder) holder, (ShopCartBean) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public CartProvider(FragmentActivity mActivity, RecyclerView mRecyclerView) {
        this.mActivity = mActivity;
        this.mRecyclerView = mRecyclerView;
    }

    @NonNull
    protected CartProvider.CartHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false so the RecyclerView adds the view itself.
        return new CartProvider.CartHolder(inflater.inflate(R.layout.cart_list_item, parent, false));
    }

    /**
     * Set from the holder's context on each bind and read by setupProductList, so it has a value
     * only after bindCartHolder has run.
     */
    Context mContext;

    protected void bindCartHolder(@NonNull CartProvider.CartHolder holder,
                                  @NonNull final ShopCartBean shopCartBean) {
        // A null bean returns before any view is touched.
        if (shopCartBean == null) {
            return;
        }

        mContext = holder.itemView.getContext();

        // Serializes the whole group to JSON on every bind, only for the debug log.
        LogUtils2.logDebug("onBindViewHolder: bean.toString = " + GsonUtils.toJson(shopCartBean));

        // 顶部设置
        if (shopCartBean.isPurchased()) {
            // The header and its divider appear only when isPurchased() is true; the else branch
            // hides both again for recycled rows.
            holder.mLlTopRootSet.setVisibility(View.VISIBLE);
            holder.mViewTopSet.setVisibility(View.VISIBLE);
            // activityType is turned into a string before comparing, so the check behaves the same
            // whether the value is numeric or text; 1 and 3 each pick their own label.
            if ("1".equals("" + shopCartBean.activityType)) {
                holder.mTvTypeSet.setText("全场加价购");
            } else if ("3".equals("" + shopCartBean.activityType)) {
                holder.mTvTypeSet.setText("加价购");
            }

            holder.mTvTopTextSet.setText(BoldNumberUtils.boldNumbers(shopCartBean.guideTitle));

            if (!shopCartBean.isPurchased()) {
                if (shopCartBean.whetherToMeet == 1) {
                    holder.mTvTopClick.setText("去逛逛");
                } else {
                    holder.mTvTopClick.setText("去凑单");
                }
            } else {
                // 该活动可参与
                if (shopCartBean.whetherToMeet == 1) {
                    // 是否又购
                    boolean isWurchase = false;
                    // The button reads 重新加购 when any product in the group has curStock above 0,
                    // selectedTag 1 and spuActivityType 1, otherwise 去加购. For example, with one
                    // such product at curStock 0 and another at curStock 3, the second sets
                    // isWurchase; later products cannot set it back to false.
                    if (null != shopCartBean.productInfoVOList && !shopCartBean.productInfoVOList.isEmpty()) {
                        for (ShopCartBean.ProductCartListBean product : shopCartBean.productInfoVOList) {
                            // 不是失效商品 且是勾选的 且是加价购商品
                            if (product.curStock > 0 && product.selectedTag == 1 && product.spuActivityType == 1) {
                                isWurchase = true;
                            }
                        }
                    }

                    if (isWurchase) {
                        holder.mTvTopClick.setText("重新加购");
                    } else {
                        holder.mTvTopClick.setText("去加购");
                    }

                } else {
                    // Any whetherToMeet other than 1 shows 去凑单.
                    holder.mTvTopClick.setText("去凑单");
                }
            }

        } else {
            holder.mLlTopRootSet.setVisibility(View.GONE);
            holder.mViewTopSet.setVisibility(View.GONE);
        }

        // 商品列表
        setupProductList(holder, shopCartBean);

        // 根布局设置
        if (holder.mLlRootSet != null) {
            // The cast needs mLlRootSet's parent to be a LinearLayout; when the params are null,
            // the margins are left as they are.
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) holder.mLlRootSet.getLayoutParams();
            if (llParams != null) {
                // 底部多添加一部分间距
                if (holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount() + 1) {
                    llParams.topMargin = DensityUtils.dp2px(10.0F);
                    llParams.bottomMargin = DensityUtils.dp2px(40.0F);
                } else {
                    llParams.topMargin = DensityUtils.dp2px(10.0F);
                    llParams.bottomMargin = DensityUtils.dp2px(0.0F);
                }
                // Setting the params back is what applies the new margins.
                holder.mLlRootSet.setLayoutParams(llParams);
            }
        }


        // 加价购按钮点击
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mListener != null) {
                    // The tag joins the fixed prefix with the button text as read at click time,
                    // e.g. 加价购-去加购 when the button shows 去加购.
                    mListener.onPurchaseClick(shopCartBean, "加价购" + "-" + holder.mTvTopClick.getText().toString());
                }
                // Tracking runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };

        // The title text, the button and the whole header row share one listener, so all three
        // report the same tag.
        holder.mTvTopTextSet.setOnClickListener(onClickListener);
        holder.mTvTopClick.setOnClickListener(onClickListener);
        holder.mLlTopRootSet.setOnClickListener(onClickListener);

    }


    /**
     * Rebuilds the nested product list from scratch on every bind: a new adapter, layout manager
     * and pair of providers, then the bean's products, then the forwarding listener.
     */
    private void setupProductList(final CartHolder holder, ShopCartBean shopCartBean) {

        // Rows without products hide the nested list and skip its setup entirely.
        if (null == shopCartBean.productInfoVOList || shopCartBean.productInfoVOList.isEmpty()) {
            holder.mRvCartPro.setVisibility(View.GONE);
            return;
        }
        // Visibility is set on both paths because the holder may be reused from a row that hid the
        // list.
        holder.mRvCartPro.setVisibility(View.VISIBLE);

        // 商品列表
        mAdapter = new BaseRecyclerAdapter<>();

        CustomerLinearLayoutManager layoutManager = new CustomerLinearLayoutManager(mContext);

        // Both providers are new on each bind, so the listeners set on them below serve only this
        // row's list.
        mAdapter.addProviderForType(0, new CartProProvider(mActivity));
        mAdapter.addProviderForType(1, new PurchasedProProvider(mContext));

        holder.mRvCartPro.setLayoutManager(layoutManager);
        holder.mRvCartPro.setItemAnimator(new DefaultItemAnimator());
        holder.mRvCartPro.setAdapter(mAdapter);
        // Load more and pull refresh are switched off for the inner list, and with nested
        // scrolling off it does not take part in the outer list's nested scrolling.
        holder.mRvCartPro.setLoadingMoreEnabled(false);
        holder.mRvCartPro.setPullRefreshEnabled(false);
        holder.mRvCartPro.setNestedScrollingEnabled(false);


        mAdapter.setErrorClickListener(null);
        mAdapter.setEmptyCallback(null);

        // Hands the group's own product list to the adapter; it was checked non-empty above.
        mAdapter.replaceItems(shopCartBean.productInfoVOList);


        // Bridges the nested providers' callbacks to mListener, renaming several on the way; each
        // one does nothing while mListener is null.
        final CartProProvider.CartActionListener finalCartActionListener = new CartProProvider.CartActionListener() {
            @Override
            public void onToggleCheck(ShopCartBean.ProductCartListBean item) {
                if (mListener != null) {
                    mListener.onSelectChanged(item);
                }
            }

            @Override
            public void onMinusNum(ShopCartBean.ProductCartListBean item) {
                if (mListener != null) {
                    mListener.onDecrease(item);
                }
            }

            @Override
            public void onAddNum(ShopCartBean.ProductCartListBean item) {
                if (mListener != null) {
                    mListener.onIncrease(item);
                }
            }

            // onDeleteProduct is reported as onCountChanged with the same count.
            @Override
            public void onDeleteProduct(ShopCartBean.ProductCartListBean item, int count) {
                if (mListener != null) {
                    mListener.onCountChanged(item, count);
                }
            }

            // onFlashSaleEnd is reported as onRemove.
            @Override
            public void onFlashSaleEnd(ShopCartBean.ProductCartListBean item) {
                if (mListener != null) {
                    mListener.onRemove(item);
                }
            }

            @Override
            public void onProductImageClick(String tag, String link) {
                if (mListener != null) {
                    mListener.onLinkClick(tag, link);
                }
            }

            @Override
            public void onSkuClick(ShopCartBean.ProductCartListBean item) {
                if (mListener != null) {
                    mListener.onSkuClick(item);
                }
            }

            // onNumClick is reported as onStockCheck.
            @Override
            public void onNumClick(ShopCartBean.ProductCartListBean item) {
                if (mListener != null) {
                    mListener.onStockCheck(item);
                }
            }

            // Only this callback adds the group bean, captured from the enclosing bind, alongside
            // the chosen gifts and tag.
            @Override
            public void onGiftSelected(List<ShopCartBean.ActivityConditionGood> gifts, String tag) {
                if (mListener != null) {
                    mListener.onGiftSelected(shopCartBean, gifts, tag);
                }
            }


            // onPromotionClick is reported as onCollect.
            @Override
            public void onPromotionClick(ShopCartBean.ProductCartListBean item) {
                if (mListener != null) {
                    mListener.onCollect(item);
                }
            }
        };


        // 普通商品
        CartProProvider cartProProvider = (CartProProvider) mAdapter.getProviderByType(0);
        // 加价购商品
        PurchasedProProvider purchasedProvider = (PurchasedProProvider) mAdapter.getProviderByType(1);

        // The casts above hold because types 0 and 1 were registered with these two classes
        // earlier in this method. Both providers get the same bridge through differently named
        // setters.
        cartProProvider.setActionListener(finalCartActionListener);
        purchasedProvider.setListener(finalCartActionListener);

    }

    /**
     * Can be called before or after binding, since the bridge and the header listener look up
     * mListener only when an event fires.
     */
    public void setListener(CartActionListener listener) {
        mListener = listener;
    }

    /**
     * Every header click and nested-list event ends up in one of these callbacks.
     */
    public interface CartActionListener {
        void onSelectChanged(ShopCartBean.ProductCartListBean item);

        void onDecrease(ShopCartBean.ProductCartListBean item);

        void onIncrease(ShopCartBean.ProductCartListBean item);

        void onCountChanged(ShopCartBean.ProductCartListBean item, int count);

        void onRemove(ShopCartBean.ProductCartListBean item);

        void onLinkClick(String tag, String link);

        void onSkuClick(ShopCartBean.ProductCartListBean item);

        void onStockCheck(ShopCartBean.ProductCartListBean item);

        // 加价购的数据
        void onGiftSelected(ShopCartBean shopCartBean, List<ShopCartBean.ActivityConditionGood> selectedGifts, String tag);

        // 点击去加购
        void onPurchaseClick(ShopCartBean shopCartBean, String tag);

        void onCollect(ShopCartBean.ProductCartListBean item);

    }


    public static class CartHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root_set)
        LinearLayout mLlRootSet;
        @BindView(R.id.view_top_set)
        View mViewTopSet;
        @BindView(R.id.ll_top_root_set_1)
        LinearLayout mLlTopRootSet;
        @BindView(R.id.tv_type_set)
        TextView mTvTypeSet;
        @BindView(R.id.tv_top_text_set_1)
        TextView mTvTopTextSet;
        @BindView(R.id.tv_top_click_1)
        TextView mTvTopClick;
        @BindView(R.id.cart_pro_recycler_view)
        BKRecyclerView mRvCartPro;

        public CartHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
