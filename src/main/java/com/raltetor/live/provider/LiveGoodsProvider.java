/*
 * Renders one product row of a live-room goods list and forwards the user's actions to a
 * LiveGoodsListener. The row shows the name, image, index, price, a quantity stepper, a nested
 * list of SKU attributes, and buy, add-to-cart or tip buttons. bindViewHolder leads to bindGood,
 * which sets the width, name, badge and spacer, reads the login state into isNewerUser, builds the
 * SKU list, and then calls bindSkuData and the click binders. The SKU choice is stored on the
 * LiveGoodBean itself (selectorSkuMap, the IS_TAG_SELECTED and IS_TAG_ENABLE flags,
 * mSkuListEnable, mAttrListBlack, skuListBeanSelected and numInput), so a rebind restores it. Each
 * click handler calls smoothScrollTo first, and a tap on a row that is not the first fully visible
 * one only scrolls to that row. setLayoutManager and setListener are meant to be called before
 * rows are bound.
 */
package com.raltetor.live.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.raltetor.live.R;
import com.raltetor.live.R2;
import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.room.NewUserTagHelper;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.widget.layoutManager.ScrollLinearLayoutManager;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LiveGoodsProvider extends ItemProvider {
    /**
     * Taken from the item view on every bind. Width, string, toast and scroller code all read it,
     * so those paths need at least one bind to have happened.
     */
    private Context context;
    /**
     * Joins attribute value ids into strings such as "11,22". These strings are compared exactly
     * with a SKU's skuValueIds.
     */
    private final String separator = ",";
    /**
     * Shared by all rows and recomputed on every bind from stored preferences. It selects new-user
     * tips in the stock checks and preBuyPrice instead of firstPrice for the SKU price.
     */
    private boolean isNewerUser;
    /**
     * May be null. Each call site checks it before calling.
     */
    private LiveGoodsListener listener;
    /**
     * The layout manager of the outer goods list, used only by smoothScrollTo. While it is null,
     * no click is held back for scrolling.
     */
    private ScrollLinearLayoutManager layoutManager;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The adapter must route only LiveGoodHolder views and LiveGoodBean items to this
        // provider; any other type fails the cast with ClassCastException.
        bindGood((LiveGoodHolder) holder, (LiveGoodBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // createHolder is protected, so a subclass can supply its own holder while this entry
        // point stays the same.
        return createHolder(inflater, parent);
    }

    public void setLayoutManager(ScrollLinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @NonNull
    protected LiveGoodHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated with a null parent. The root's layout_ attributes are therefore not
        // applied, and the content width is set later in code by adjustContentWidth.
        return new LiveGoodHolder(inflater.inflate(R.layout.live_good_list_item, null));
    }


    /**
     * The order here matters. context must be set before adjustContentWidth and the string
     * lookups, and isNewerUser must be computed before bindSkuData, because updateStockState and
     * the SKU price read it.
     */
    protected void bindGood(@NonNull final LiveGoodHolder holder, @NonNull final LiveGoodBean liveGood) {
        if (liveGood == null) {
            return;
        }
        this.context = holder.itemView.getContext();

        adjustContentWidth(holder);

        // productType 1 sets the name through NewUserTagHelper. Every other type sets plain text.
        if (liveGood.productType == 1) {
            NewUserTagHelper.bindNewUserTag(holder.mTvProNameSet,liveGood.productName);
        } else {
            holder.mTvProNameSet.setText(liveGood.productName);
        }

        // The explain badge appears only when both displayTag and commended are 1. Otherwise it is
        // GONE, so a recycled row does not keep an old badge.
        if (liveGood.displayTag == 1 && liveGood.commended == 1) {
            FrescoImageUtils.setResourceImage(holder.explainGif, R.drawable.live_goods_explain_ing);
            holder.explainLayout.setVisibility(View.VISIBLE);
        } else {
            holder.explainLayout.setVisibility(View.GONE);
        }

        // 设置右边距
        LogUtils2.logDebug("onBindViewHolder: --------------------- " + holder.getAbsoluteAdapterPosition() + " ---------------------");
        // Only the last row shows the trailing spacer. If the holder has no adapter position (-1),
        // the test fails and the spacer is hidden.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.mViewRightHolderSet.setVisibility(View.VISIBLE);
        } else {
            holder.mViewRightHolderSet.setVisibility(View.GONE);
        }


        // Both values come from "Trgf_sp_file". flagLogin is the negation of StringUtils.isEmpty on the stored
        // token, read with "" as its default. isNewerUser needs both isTwitter and flagLogin.
        boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
        boolean flagLogin = !StringUtils.isEmpty(((String) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "SP_Token_Key", "")));
        isNewerUser = isTwitter && flagLogin;

        // The touch listener is reinstalled on each bind, so it always refers to the current
        // listener field.
        bindTouchListener(holder);
        //sku
        if (StringUtils.equals(liveGood.hasSku, "1")) {
            holder.mRvSkuListSet.setVisibility(View.VISIBLE);
            initSkuList(holder, liveGood);
        } else {
            holder.mRvSkuListSet.setVisibility(View.GONE);
        }

        // This call comes after initSkuList because bindSkuData looks for the inner adapter to
        // push the attribute list into.
        bindSkuData(holder, liveGood);
        bindNumberButtons(holder, liveGood);

        // The handlers capture this holder and bean. A rebind replaces them, so a recycled row
        // never acts on the previous product.
        bindClickListeners(holder,liveGood);

    }

    /**
     * Sets the content width to the screen width minus 100dp.
     */
    public void adjustContentWidth(LiveGoodHolder holder){
        // Example: a 1080 px screen at density 3 gives 1080 - 300 = 780 px. dpToPx uses context,
        // which bindGood has already set.
        int width = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(context, 100.0F);
        ViewGroup.LayoutParams layoutParams = holder.mRlContentRootSet.getLayoutParams();
        // When the content layout has no layout params yet, its size is left unchanged.
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.mRlContentRootSet.setLayoutParams(layoutParams);
        }
    }

    private void bindClickListeners(LiveGoodHolder holder, LiveGoodBean liveGood){
        holder.mIvProductImgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // If this tap started a scroll to the row, the click is only recorded for
                // analytics and the listener is not called. The tap acts only once the row is the
                // first fully visible one.
                if (smoothScrollTo(holder.getAbsoluteAdapterPosition())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (listener != null) {
                    listener.onProductImageClick(liveGood);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Add-to-cart uses onAddToCartAnimated and also passes the product image view. Buy-now
        // goes through addToCart and uses onAddToCart without it.
        holder.mTvAddToCartClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (smoothScrollTo(holder.getAbsoluteAdapterPosition())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The quantity is read from the on-screen stepper text, and 1 is kept when the
                // StringUtils.isEmpty check on it holds. Integer.parseInt throws NumberFormatException on
                // non-numeric text.
                String text = holder.mTvProductNumSet.getText().toString();
                int nCount = 1;
                if (!StringUtils.isEmpty(text)) {
                    nCount = Integer.parseInt(text);
                }
                if (listener != null) {
                    listener.onAddToCartAnimated(liveGood, liveGood.skuListBeanSelected, nCount, holder.mIvProductImgSet);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mTvBuyNowClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (smoothScrollTo(holder.getAbsoluteAdapterPosition())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Buy-now reports the same quantity and selected SKU that add-to-cart reports.
                addToCart(holder, liveGood);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // click listeners
        holder.mLlServiceClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (smoothScrollTo(holder.getAbsoluteAdapterPosition())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (listener != null) {
                    listener.onServiceClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // These areas have no action of their own. A tap on them only brings the row into
        // position.
        bindScrollClick(holder.heightView, holder);
        bindScrollClick(holder.numLayout, holder);
        bindScrollClick(holder.mRlContentRootSet, holder);
    }

    /**
     * The result of smoothScrollTo is ignored here, because a tap with nothing to scroll to has
     * nothing else to do.
     */
    private void bindScrollClick(View v, LiveGoodHolder holder) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                smoothScrollTo(holder.getAbsoluteAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Reads the quantity from the displayed text, not from numInput. Example: "3" gives 3, and an
     * empty text gives 1. A null selected SKU is passed on to the listener as it is.
     */
    private void addToCart(LiveGoodHolder holder, LiveGoodBean liveGood) {
        String text = holder.mTvProductNumSet.getText().toString();
        int nCount = 1;
        if (!StringUtils.isEmpty(text)) {
            nCount = Integer.parseInt(text);
        }
        if (listener != null) {
            listener.onAddToCart(liveGood, liveGood.skuListBeanSelected, nCount);
        }
    }

    /**
     * productType is copied at bind time. For type 1 both stepper buttons return without changing
     * the count.
     */
    private void bindNumberButtons(@NonNull final LiveGoodHolder holder, final LiveGoodBean liveGood) {
        final int productType = liveGood.productType;
        holder.mIbMinusNumClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (smoothScrollTo(holder.getAbsoluteAdapterPosition())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (productType == 1) {
                    // 新人商品不允许选择数量
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                String text = holder.mTvProductNumSet.getText().toString();
                // The text is parsed without an empty check. It always holds a number here because
                // bindSkuData sets it from numInput.
                int nCount = Integer.parseInt(text);
                // 1 is the lower bound. At 1 a toast is shown and the count stays unchanged.
                if (nCount == 1) {
                    ToastFacade.show(context.getString(R.string.string_min_cart_count));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The new count goes to the text and, through updateNumInput, to numInput.
                // bindSkuData restores the text from numInput, so the count survives a rebind.
                holder.mTvProductNumSet.setText(nCount - 1 + "");
                updateNumInput(holder, liveGood, nCount - 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.mIbAddNumClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (smoothScrollTo(holder.getAbsoluteAdapterPosition())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (productType == 1) {
                    // 新人商品不允许选择数量
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                String text = holder.mTvProductNumSet.getText().toString();
                int nCount = Integer.parseInt(text);
                // 999 is the upper bound. Reaching it shows a toast and leaves the count
                // unchanged.
                if (nCount == 999) {
                    ToastFacade.show(context.getString(R.string.string_max_cart_count));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (liveGood == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                boolean flagHasSku = StringUtils.equals(liveGood.hasSku, "1");
                // The product state is reread from the bean at click time. This local shadows the
                // value captured at bind time.
                int productType = liveGood.productType;
                int proStatus = liveGood.proStatus;
                boolean hasStock = liveGood.curStock > 0;
                LogUtils2.logDebug("initStockState: flagHasSku = " + flagHasSku + ", productType = " + productType
                        + ", proStatus = " + proStatus + ", hasStock = " + hasStock);
                LogUtils2.logDebug("onClick: " + GsonUtils.toJson(liveGood.skuListBeanSelected));
                String mStockStateTips = "";
                boolean flagBuyAble = false;
                // For type 1 the count can rise only while the stock is greater than the current
                // count. Example: stockNum 5 with count 4 allows 5, while count 5 shows the "only
                // have 5" tip. hasStock always comes from the product-level curStock, even when a
                // SKU is chosen.
                if (productType == 1) {
                    //newerpro
                    if (isNewerUser) {
                        mStockStateTips = context.getString(R.string.string_newer_product_desc);
                    } else {
                        if (flagHasSku) {
                            if (liveGood.skuListBeanSelected == null) {
                                mStockStateTips = context.getString(R.string.string_please_to_select_sku);
                            } else if (!hasStock) {
                                mStockStateTips = context.getString(R.string.string_only_have) + 1
                                        + context.getString(R.string.string_only_count);
                            } else if (liveGood.skuListBeanSelected.stockNum <= nCount) {
                                mStockStateTips = context.getString(R.string.string_only_have) + liveGood.skuListBeanSelected.stockNum
                                        + context.getString(R.string.string_only_count);
                            } else {
                                flagBuyAble = true;
                            }
                        } else {
                            //单规格
                            if (!hasStock) {
                                mStockStateTips = context.getString(R.string.string_only_have) + 1
                                        + context.getString(R.string.string_only_count);
                            } else if (liveGood.curStock <= nCount) {
                                mStockStateTips = context.getString(R.string.string_only_have) + liveGood.curStock
                                        + context.getString(R.string.string_only_count);
                            } else {
                                flagBuyAble = true;
                            }
                        }
                    }
                } else if (productType == 2) {
                    //freepro
                    mStockStateTips = context.getString(R.string.string_free_can_not_buy);
                } else {
                    // For other types, proStatus 2 and 4 refuse with a tip, and 0 applies the same
                    // stock rules as type 1. Any other value, including 1 and 3, takes the final
                    // else and lets the count rise.
                    if (proStatus == 2) {
                        mStockStateTips = context.getString(R.string.string_pro_state_sold_out);
                    } else if (proStatus == 4) {
                        mStockStateTips = getForSaleText();
                    } else if (proStatus == 0) {
                        if (flagHasSku) {
                            if (liveGood.skuListBeanSelected == null) {
                                mStockStateTips = context.getString(R.string.string_please_to_select_sku);
                            } else if (!hasStock) {
                                mStockStateTips = context.getString(R.string.string_only_have) + 1
                                        + context.getString(R.string.string_only_count);
                            } else if (liveGood.skuListBeanSelected.stockNum <= nCount) {
                                mStockStateTips = context.getString(R.string.string_only_have) + liveGood.skuListBeanSelected.stockNum
                                        + context.getString(R.string.string_only_count);
                            } else {
                                flagBuyAble = true;
                            }
                        } else {
                            //单规格
                            if (!hasStock) {
                                mStockStateTips = context.getString(R.string.string_only_have) + 1
                                        + context.getString(R.string.string_only_count);
                            } else if (liveGood.curStock <= nCount) {
                                mStockStateTips = context.getString(R.string.string_only_have) + liveGood.curStock
                                        + context.getString(R.string.string_only_count);
                            } else {
                                flagBuyAble = true;
                            }
                        }
                    } else {
                        flagBuyAble = true;
                    }
                }

                // On success the text is raised. On refusal, a tip that passes StringUtils.isNotEmpty is toasted
                // and the count stays.
                if (flagBuyAble) {
                    ++nCount;
                    holder.mTvProductNumSet.setText(nCount + "");

                    updateNumInput(holder, liveGood, nCount);
                } else if (StringUtils.isNotEmpty(mStockStateTips)) {
                    ToastFacade.show(mStockStateTips);
                }

                // This runs on every path that reaches it. After a refusal it writes back the
                // unchanged count and resets the minus icon to match it.
                updateNumInput(holder, liveGood, nCount);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void updateNumInput(LiveGoodHolder holder, LiveGoodBean liveGood, int num) {
        // numInput is what a rebind shows again. The minus icon uses reduce_3 at exactly 1 and
        // reduce_4 for any other count.
        liveGood.numInput = num;
        //更新减号按钮状态
        if (num == 1) {
            holder.mIbMinusNumClick.setImageResource(R.mipmap.reduce_3);
        } else {
            holder.mIbMinusNumClick.setImageResource(R.mipmap.reduce_4);
        }
    }

    public void updateIndex(@NonNull LiveGoodHolder holder) {
        // Shows a 1-based position. Example: adapter position 0 shows "1". A holder without a
        // position shows "0".
        holder.mTvIndexSet.setText(holder.getAbsoluteAdapterPosition() + 1 + "");
    }

    /**
     * First clears every attribute's selected flag, then draws the image, index, quantity, price
     * and product-level stock state. For SKU products it then restores or auto-picks a selection,
     * builds the blacklist and enable flags, and hands the attribute list to the inner adapter.
     */
    private void bindSkuData(@NonNull LiveGoodHolder holder, @NonNull LiveGoodBean liveGoodBean) {
        if (liveGoodBean == null) {
            return;
        }
        boolean flagHasSku = StringUtils.equals(liveGoodBean.hasSku, "1");
        if (flagHasSku) {
            List<SkuTagListBean.AttrListBean> mAttrList = liveGoodBean.attrList;
            // When hasSku is "1", attrList and each attrValueList are dereferenced without a null
            // check here.
            for (SkuTagListBean.AttrListBean mAttrListBean : mAttrList) {
                for (SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean : mAttrListBean.attrValueList) {
                    attrValueListBean.IS_TAG_SELECTED = false;
                }
            }
        }

        /**
         * 界面刷新
         */
        FrescoImageUtils.setImageUri(holder.mIvProductImgSet, liveGoodBean.imageUrl1);

        updateIndex(holder);

        holder.mTvProductNumSet.setText(liveGoodBean.numInput + "");

        // flagHasSku is passed as flagUrlInit. SKU products show the min/max range, and others
        // show rePrice.
        bindPrice(holder, liveGoodBean, flagHasSku);

        /**
         * status
         */
        updateStockState(holder, liveGoodBean);

        if (flagHasSku) {
            // With no SKU chosen, each attribute that has exactly one value is selected
            // automatically through the range [i, i+1). Example: Color {Red} and Size {S, M}
            // select Red under INX0. One key out of two attributes resolves no SKU.
            if (liveGoodBean.skuListBeanSelected == null) {
                if (liveGoodBean != null) {
                    if (liveGoodBean.attrList != null) {
                        //初始化默认值，只有一个选项的时候默认选中。
                        LogUtils2.logDebug("initSkuGroupDialog: ----------");
                        for (int i = 0; i < liveGoodBean.attrList.size(); i++) {
                            SkuTagListBean.AttrListBean attrListBean = liveGoodBean.attrList.get(i);
                            if (attrListBean != null) {
                                LogUtils2.logDebug("initSkuGroupDialog: " + attrListBean.attrName);
                                List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueListBeans = attrListBean.attrValueList;
                                if (attrValueListBeans != null && !attrValueListBeans.isEmpty()) {
                                    if (attrValueListBeans.size() == 1) {
                                        SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean = attrValueListBeans.get(0);
                                        if (attrValueListBean != null && !StringUtils.isEmpty(attrValueListBean.attrValueId)) {
                                            selectAttrRange(holder, attrValueListBean.attrValueId, i, i + 1, liveGoodBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // These early returns also skip the blacklist and the inner adapter refresh for
                // this bind.
                if (liveGoodBean.skuListBeanSelected == null || liveGoodBean.skuListBeanSelected.skuValueIds == null) {
                    return;
                }
                if (StringUtils.isEmpty(liveGoodBean.skuListBeanSelected.skuValueIds)) {
                    return;
                }
                // A chosen SKU fixes the price, so the tv_price_qi label is hidden.
                holder.tv_price_qi.setVisibility(View.GONE);
                //初始化，skuListBeanSelected不为null时，说明价格确定。
                String skuValueIds = liveGoodBean.skuListBeanSelected.skuValueIds;
                // The i-th id in skuValueIds belongs to the i-th attribute. It must contain at
                // least as many ids as attrList has entries, or skuIds[i] is out of bounds.
                String[] skuIds = skuValueIds.split(",");
                if (liveGoodBean.attrList != null && liveGoodBean.selectorSkuMap != null) {
                    for (int i = 0; i < liveGoodBean.attrList.size(); i++) {
                        SkuTagListBean.AttrListBean attrListBean = liveGoodBean.attrList.get(i);
                        if (attrListBean != null) {
                            List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueListBeans = attrListBean.attrValueList;
                            String planId = skuIds[i];
                            if (attrValueListBeans != null) {
                                for (int j = 0; j < attrValueListBeans.size(); j++) {
                                    SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean = attrValueListBeans.get(j);
                                    if (attrValueListBean != null) {
                                        if (StringUtils.equals(attrValueListBean.attrValueId, planId)) {
                                            attrValueListBean.IS_TAG_SELECTED = true;
                                            // selectorSkuMap keys are "INX" followed by the
                                            // attribute index, and the value is the index of the
                                            // chosen value. Example: "INX0" → 2.
                                            liveGoodBean.selectorSkuMap.put("INX" + i, j);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Matches the same ids against skuList again and redraws the SKU image, price and
                // stock state.
                selectSkuByIds(holder, liveGoodBean.skuListBeanSelected.skuValueIds, true, liveGoodBean);
            }
            // The blacklist must exist before updateAttrEnableState reads it.
            buildAttrBlackList(liveGoodBean);
            /**
             * adapter 界面刷新
             */
            updateAttrEnableState(liveGoodBean);
            RecyclerView.Adapter adapter = holder.mRvSkuListSet.getAdapter();
            // initSkuList installs a BaseRecyclerAdapter, so the new attribute list reaches the
            // screen through replaceItems.
            if (adapter instanceof BaseRecyclerAdapter) {
                ((BaseRecyclerAdapter) adapter).replaceItems(liveGoodBean.attrList);
            }
        }
    }

    private void updateAttrEnableState(@NonNull LiveGoodBean liveGoodBean) {
        // A value is enabled exactly when it is not on the bean's blacklist. attrList must be
        // non-null here.
        for (int i = 0; i < liveGoodBean.attrList.size(); i++) {
            SkuTagListBean.AttrListBean attrListBean = liveGoodBean.attrList.get(i);
            if (attrListBean != null) {
                List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueListBeans = attrListBean.attrValueList;
                if (attrValueListBeans != null) {
                    for (int j = 0; j < attrValueListBeans.size(); j++) {
                        SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean = attrValueListBeans.get(j);
                        if (liveGoodBean.mAttrListBlack.contains(attrValueListBean)) {
                            attrValueListBean.IS_TAG_ENABLE = false;
                        } else {
                            attrValueListBean.IS_TAG_ENABLE = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * SKUs with skuStatus 2 are left out of mSkuListEnable. An attribute value goes on the
     * blacklist when StringUtils.contains fails against every enabled SKU's skuValueIds. If there are no enabled
     * SKUs, every value is blacklisted.
     */
    private void buildAttrBlackList(@NonNull LiveGoodBean liveGoodBean) {
        // The enabled SKUs are added to the bean's list mSkuListEnable, which later combination
        // checks read. Example: "11,22" with status 0 and "11,23" with status 2 keep only "11,22",
        // so value 23 is blacklisted.
        if (liveGoodBean != null) {
            List<SkuTagListBean.SkuListBean> skuListBeans = liveGoodBean.skuList;
            if (skuListBeans != null) {
                for (SkuTagListBean.SkuListBean skuListBean : skuListBeans) {
                    if (skuListBean.skuStatus != 2) {
                        liveGoodBean.mSkuListEnable.add(skuListBean);
                    }
                }
                LogUtils2.logError("setDataAndFlag: mSkuListEnable = " + GsonUtils.toJson(liveGoodBean.mSkuListEnable));

            }
        }
        //条件查询
        for (int i = 0; i < liveGoodBean.attrList.size(); i++) {
            SkuTagListBean.AttrListBean attrListBean = liveGoodBean.attrList.get(i);
            if (attrListBean != null) {
                List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueListBeans = attrListBean.attrValueList;
                if (attrValueListBeans != null) {
                    for (int j = 0; j < attrValueListBeans.size(); j++) {
                        SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean = attrValueListBeans.get(j);
                        if (attrValueListBean != null) {
                            boolean bShow = true;
                            for (SkuTagListBean.SkuListBean skuListBean : liveGoodBean.mSkuListEnable) {
                                if (StringUtils.contains(skuListBean.skuValueIds, attrValueListBean.attrValueId)) {
                                    bShow = false;
                                    break;
                                }
                            }
                            if (bShow) {
                                //black list add
                                liveGoodBean.mAttrListBlack.add(attrValueListBean);
                            }
                        }
                    }
                }
            }
        }
        LogUtils2.logError("setDataAndFlag: mAttrListBlack = " + GsonUtils.toJson(liveGoodBean.mAttrListBlack));
    }

    /**
     * Updates the buy buttons and the tip text from the product state.
     */
    private void updateStockState(@NonNull LiveGoodHolder holder, LiveGoodBean liveGood) {
        if (liveGood == null) {
            return;
        }
        boolean flagBuyAble = true;
        boolean flagHasSku = StringUtils.equals(liveGood.hasSku, "1");
        String mStockStateTips = "";
        boolean flagAddShow = true;

        int productType = liveGood.productType;
        int proStatus = liveGood.proStatus;
        boolean hasStock = liveGood.curStock > 0;

        LogUtils2.logDebug("initStockState: flagHasSku = " + flagHasSku + ", productType = " + productType
                + ", proStatus = " + proStatus + ", hasStock = " + hasStock);

        // Type 1 sets flagAddShow to true on every branch. When such a product is buyable, only
        // buy-now appears.
        if (productType == 1) {
            if (isNewerUser) {
                flagBuyAble = false;
                //newer hide addcart
                flagAddShow = true;
                //newerpro
                mStockStateTips = context.getString(R.string.string_newer_product_desc);
            } else {
                if (flagHasSku) {
                    if (liveGood.skuListBeanSelected == null) {
                        flagBuyAble = false;
                        //hide add cart
                        flagAddShow = true;
                        mStockStateTips = context.getString(R.string.string_please_to_select_sku);
                    } else if (!hasStock) {
                        flagBuyAble = false;
                        //hide add cart
                        flagAddShow = true;
                        mStockStateTips = context.getString(R.string.string_pro_state_no_stock);
                    } else {
                        flagBuyAble = true;
                        flagAddShow = true;
                    }

                } else {
                    if (!hasStock) {
                        flagBuyAble = false;
                        //hide add cart
                        flagAddShow = true;
                        mStockStateTips = context.getString(R.string.string_pro_state_no_stock);
                    } else {
                        flagBuyAble = true;
                        flagAddShow = true;
                    }
                }
            }
        } else if (productType == 2) {
            //hide addcart
            flagBuyAble = false;
            flagAddShow = false;
            //freepro
            mStockStateTips = context.getString(R.string.string_free_can_not_buy);
        } else if (productType == 3) {
            //hide addcart
            flagBuyAble = false;
            flagAddShow = false;
            //addPricePro
            mStockStateTips = "加价购商品不可单独购买";
        } else {
            // proStatus 2, 4, 3 and 1 each refuse with their own tip. 0 checks the SKU choice and
            // curStock, and any other value is buyable with add-to-cart shown.
            if (proStatus == 2) {
                //hide addcart
                flagBuyAble = false;
                flagAddShow = false;
                mStockStateTips = context.getString(R.string.string_pro_state_sold_out);
            } else if (proStatus == 4) {
                //hide addcart
                flagBuyAble = false;
                flagAddShow = false;
                mStockStateTips = getForSaleText();
            } else if (proStatus == 3) {
                //hide addcart
                flagBuyAble = false;
                flagAddShow = false;
                mStockStateTips = context.getString(R.string.string_pro_state_for_sale);
            } else if (proStatus == 1) {
                //hide addcart
                flagBuyAble = false;
                flagAddShow = false;
                mStockStateTips = context.getString(R.string.string_pro_state_sold_halt);
            } else if (proStatus == 0) {
                //0
                if (flagHasSku) {
                    // An unchosen SKU refuses with the select tip. For such SKU products, buy-now
                    // appears only after selectSkuByIds redraws the state.
                    if (liveGood.skuListBeanSelected == null) {
                        //请选择
                        flagBuyAble = false;
                        flagAddShow = false;
                        mStockStateTips = context.getString(R.string.string_please_to_select_sku);
                    } else if (!hasStock) {
                        flagBuyAble = false;
                        //hide addcart
                        flagAddShow = false;
                        mStockStateTips = context.getString(R.string.string_pro_state_no_stock);
                    } else {
                        flagBuyAble = true;
                        flagAddShow = false;
                    }
                } else {
                    //单规格
                    if (!hasStock) {
                        flagBuyAble = false;
                        //hide addcart
                        flagAddShow = false;
                        mStockStateTips = context.getString(R.string.string_pro_state_no_stock);
                    } else {
                        flagBuyAble = true;
                        flagAddShow = false;
                    }
                }
            } else {
                flagBuyAble = true;
                flagAddShow = false;
            }
        }

        // Buyable hides the tip view. Not buyable hides both buttons and shows the tip view, whose
        // text is replaced only when the tip passes StringUtils.isNotEmpty.
        if (flagBuyAble) {
            holder.mTvNoStockClick.setVisibility(View.GONE);
            // flagAddShow true hides add-to-cart, and false shows it next to buy-now.
            if (flagAddShow) {
                holder.mTvAddToCartClick.setVisibility(View.GONE);
            } else {
                holder.mTvAddToCartClick.setVisibility(View.VISIBLE);
            }
            holder.mTvBuyNowClick.setVisibility(View.VISIBLE);
        } else {
            holder.mTvNoStockClick.setVisibility(View.VISIBLE);
            holder.mTvAddToCartClick.setVisibility(View.GONE);
            holder.mTvBuyNowClick.setVisibility(View.GONE);

            if (StringUtils.isNotEmpty(mStockStateTips)) {
                holder.mTvNoStockClick.setText(mStockStateTips);
            }
        }
    }

    /**
     * 设置价格显示
     */
    @SuppressLint("SetTextI18n")
    private void bindPrice(@NonNull LiveGoodHolder holder, @NonNull LiveGoodBean liveGood, boolean flagUrlInit) {
        // Only the currency symbol is used. flagUrlInit chooses between the range display and the
        // single rePrice.
        String strPriceQi = context.getString(R.string.string_money_range);
        String strPriceQian = CoreApplication.getInstance().getString(R.string.string_money_symbol);
        if (flagUrlInit) {
            bindPriceRange(holder, liveGood);
        } else {
            holder.mTvPriceSet.setText(strPriceQian + MoneyUtils.formatMoney(liveGood.rePrice));
        }
    }


    private void bindPriceRange(@NonNull LiveGoodHolder holder, @NonNull LiveGoodBean liveGoodBean) {
        String strPriceQian = CoreApplication.getInstance().getString(R.string.string_money_symbol);
        // Example: min "9.90" and max "19.90" show the symbol, "9.90" and the tv_price_qi label.
        // Equal min and max show the min without the label. Any other case, such as a zero or
        // missing max, falls back to rePrice with the label.
        if (MoneyUtils.isGreater(liveGoodBean.minSalePrice, "0") && MoneyUtils.isGreater(liveGoodBean.maxSalePrice, "0")
                && MoneyUtils.isGreater(liveGoodBean.maxSalePrice, liveGoodBean.minSalePrice)) {
            holder.mTvPriceSet.setText(strPriceQian + MoneyUtils.formatMoney(liveGoodBean.minSalePrice));
            holder.tv_price_qi.setVisibility(View.VISIBLE);
        } else if (MoneyUtils.isEqual(liveGoodBean.maxSalePrice, liveGoodBean.minSalePrice)) {
            holder.mTvPriceSet.setText(strPriceQian + MoneyUtils.formatMoney(liveGoodBean.minSalePrice));
            holder.tv_price_qi.setVisibility(View.GONE);
        } else {
            holder.mTvPriceSet.setText(strPriceQian + MoneyUtils.formatMoney(liveGoodBean.rePrice));
            holder.tv_price_qi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化特定维度
     *
     * @param id    要选中的属性值id
     * @param start 起始维度（包含）
     * @param end   结束维度（不包含）
     */
    private void selectAttrRange(LiveGoodHolder holder, String id, int start, int end, LiveGoodBean liveGoodBean) {
        // -1 stands for the first attribute as start and the attribute count as end. A range
        // outside the list returns without changing anything.
        if (start == -1) {
            start = 0;
        }
        if (end == -1) {
            end = liveGoodBean.attrList.size();
        }

        if (liveGoodBean == null || liveGoodBean.attrList == null) {
            return;
        }
        if (start < 0 || start >= liveGoodBean.attrList.size() || end < 0 || end > liveGoodBean.attrList.size()) {
            return;
        }

        // For each attribute in the range, the loop selects the value whose id matches and records
        // its index under "INX" plus the attribute index.
        for (int i = start; i < end; i++) {
            SkuTagListBean.AttrListBean attrListBean = liveGoodBean.attrList.get(i);
            if (attrListBean != null) {
                List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueListBeans = attrListBean.attrValueList;
                if (attrValueListBeans != null) {
                    for (int j = 0; j < attrValueListBeans.size(); j++) {
                        SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean = attrValueListBeans.get(j);
                        if (attrValueListBean != null) {
                            // Every value in the range is deselected, and only the one whose id
                            // passes StringUtils.equals is selected. The first match ends the scan of that
                            // attribute.
                            attrValueListBean.IS_TAG_SELECTED = false;
                            if (StringUtils.equals(attrValueListBean.attrValueId, id)) {
                                attrValueListBean.IS_TAG_SELECTED = true;
                                //select map 位置
                                liveGoodBean.selectorSkuMap.put("INX" + i, j);
                                //map size == dialog.size,init price and flag check
                                if (liveGoodBean != null && liveGoodBean.selectorSkuMap != null && (liveGoodBean != null && liveGoodBean.attrList != null)
                                        && liveGoodBean.selectorSkuMap.size() == liveGoodBean.attrList.size()) {
                                    //全部有值才结束循环
                                    applySelectedSkus(holder,i, liveGoodBean);
                                    break;
                                } else {
                                    //选择后条件快刷
                                    if (liveGoodBean != null && liveGoodBean.attrList != null) {
                                        // With the selection still incomplete, attribute i is
                                        // marked again with only value j selected, and only that
                                        // row of the inner list is refreshed.
                                        for (int m = 0; m < liveGoodBean.attrList.size(); m++) {
                                            if (m == i) {
                                                SkuTagListBean.AttrListBean attrListBean1 = liveGoodBean.attrList.get(i);
                                                if (attrListBean1 != null) {
                                                    List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueListBeans1 = attrListBean1.attrValueList;
                                                    if (attrValueListBeans1 != null) {
                                                        for (int k = 0; k < attrValueListBeans1.size(); k++) {
                                                            SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean1 = attrValueListBeans1.get(k);
                                                            if (attrValueListBean1 != null) {
                                                                attrValueListBean1.IS_TAG_SELECTED = false;
                                                                if (k == j) {
                                                                    //当前位置选中，不取消
                                                                    attrValueListBean1.IS_TAG_SELECTED = true;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // 选择后的样式更新
                                        LogUtils2.logDebug("selectSkuValueByCode: selectorSkuMap = " + GsonUtils.toJson(liveGoodBean.selectorSkuMap));
                                        LogUtils2.logDebug("selectSkuValueByCode: skuListBeanSelected = " + GsonUtils.toJson(liveGoodBean.skuListBeanSelected));
                                        holder.mRvSkuListSet.getAdapter().notifyItemChanged(i);
                                        //flag check
                                        boolean flagBuyAble = false;

                                        boolean flagHasSku = StringUtils.equals(liveGoodBean.hasSku, "1");
                                        int productType = liveGoodBean.productType;
                                        int proStatus = liveGoodBean.proStatus;
                                        boolean hasStock = liveGoodBean.curStock > 0;
                                        LogUtils2.logDebug("initStockState: flagHasSku = " + flagHasSku + ", productType = " + productType
                                                + ", proStatus = " + proStatus + ", hasStock = " + hasStock);
                                        // This check ignores the SKU choice and uses curStock
                                        // only. It decides whether the tip text is replaced with a
                                        // prompt for the missing attributes.
                                        if (productType == 1) {
                                            //newerpro
                                            if (isNewerUser) {
                                                flagBuyAble = false;
                                            } else {
                                                if (!hasStock) {
                                                    flagBuyAble = false;
                                                } else {
                                                    flagBuyAble = true;
                                                }
                                            }
                                        } else if (productType == 2) {
                                            flagBuyAble = false;
                                        } else {
                                            if (proStatus == 2) {
                                                flagBuyAble = false;
                                            } else if (proStatus == 4) {
                                                flagBuyAble = false;
                                            } else if (proStatus == 3) {
                                                flagBuyAble = false;
                                            } else if (proStatus == 1) {
                                                flagBuyAble = false;
                                            } else if (proStatus == 0) {
                                                if (flagHasSku) {
                                                    if (!hasStock) {
                                                        flagBuyAble = false;
                                                    } else {
                                                        flagBuyAble = true;
                                                    }
                                                } else {
                                                    //单规格
                                                    if (!hasStock) {
                                                        flagBuyAble = false;
                                                    } else {
                                                        flagBuyAble = true;
                                                    }
                                                }
                                            }
                                        }
                                        // Only the text changes here, not the visibility. Example:
                                        // for proStatus 0 with no SKU, updateStockState already
                                        // showed the select tip, and it is replaced by the prompt
                                        // followed by each missing attribute name.
                                        if (flagBuyAble) {
                                            // 提示选择尚未选择的属性
                                            StringBuilder stringBuilder = new StringBuilder();
                                            for (int k = 0; k < liveGoodBean.attrList.size(); k++) {
                                                if (!liveGoodBean.selectorSkuMap.containsKey("INX" + k)) {
                                                    SkuTagListBean.AttrListBean attrListBean1 = liveGoodBean.attrList.get(k);
                                                    if (attrListBean != null) {
                                                        stringBuilder.append("请选择" + attrListBean1.attrName);
                                                    }
                                                }
                                            }
                                            String mNoStockTips = stringBuilder.toString();
                                            if (StringUtils.isNotEmpty(mNoStockTips)) {
                                                holder.mTvNoStockClick.setText(mNoStockTips);
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListener(final LiveGoodHolder holder) {
        // Returns false, so the event still reaches the row's click handlers. The listener hears
        // every touch event, not only the first press.
        holder.mRlRootSet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    listener.onContainerTouch();
                }
                return false;
            }
        });
    }

    private void initSkuList(@NonNull LiveGoodHolder holder, @NonNull LiveGoodBean liveGood) {

        // A new adapter and GoodsSkuProvider are created on each bind, so callbacks from a
        // recycled row refer only to the current bean.
        final BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager lm = new LinearLayoutManager(CoreApplication.getInstance());
        adapter.setDefaultProvider(new GoodsSkuProvider());
        holder.mRvSkuListSet.setLayoutManager(lm);
        holder.mRvSkuListSet.setItemAnimator(new DefaultItemAnimator());
        holder.mRvSkuListSet.setAdapter(adapter);
        // Paging, pull-to-refresh and nested scrolling are turned off, so the attribute list sits
        // inside the row and the outer list handles scrolling.
        holder.mRvSkuListSet.setLoadingMoreEnabled(false);
        holder.mRvSkuListSet.setPullRefreshEnabled(false);
        holder.mRvSkuListSet.setNestedScrollingEnabled(false);
        // The cast expects type 0 to be the default provider set above.
        GoodsSkuProvider provider = (GoodsSkuProvider) adapter.getProviderByType(0);
        // integer is the attribute index and integer2 is the index of the tapped value in that
        // attribute.
        provider.setListener(new GoodsSkuProvider.SkuSelectionListener() {
            @Override
            public void onSkuValueSelected(
                    Integer integer, Integer integer2,
                    SkuTagListBean.AttrListBean.AttrValueListBean selectedValueBean, Map<Integer, Integer> map) {

                // A tap that scrolls the row into place changes no selection.
                if (smoothScrollTo(holder.getAbsoluteAdapterPosition())) {
                    return;
                }

                //hold position
                map.put(holder.getAbsoluteAdapterPosition(), integer2);
                //select map 位置
                String keyClick = "INX" + integer;
                LogUtils2.logError("onItemSelected: keyClick = " + keyClick + ", contains = " + liveGood.selectorSkuMap.containsKey(keyClick));
                // Tapping the chosen value again removes the key, and tapping another value
                // replaces it. Example: INX1 → 0, tap 0 gives no INX1, tap 2 gives INX1 → 2.
                if (liveGood.selectorSkuMap.containsKey(keyClick)) {
                    int pos = (int) liveGood.selectorSkuMap.get(keyClick);
                    if (pos == integer2)
                        liveGood.selectorSkuMap.remove(keyClick);
                    else
                        liveGood.selectorSkuMap.put(keyClick, integer2);
                } else {
                    liveGood.selectorSkuMap.put(keyClick, integer2);
                }
                LogUtils2.logError("onItemSelected: " + GsonUtils.toJson(liveGood.selectorSkuMap) + ", size = " + liveGood.selectorSkuMap.size() + ", attrSize = " + liveGood.attrList.size());
                // 通过不同条件查询来更新选择Sku后的属性显示
                if (liveGood != null && liveGood.attrList != null) {
                    // Recomputes IS_TAG_ENABLE for every value. A value is first enabled, then
                    // checked by combination or restored from the blacklist when nothing is
                    // chosen, and a blacklisted value ends disabled.
                    for (int i = 0; i < liveGood.attrList.size(); i++) {
                        SkuTagListBean.AttrListBean attrListBean = liveGood.attrList.get(i);
                        if (attrListBean != null) {
                            List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueListBeans = attrListBean.attrValueList;
                            if (attrValueListBeans != null) {
                                for (int j = 0; j < attrValueListBeans.size(); j++) {
                                    SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean1 = attrValueListBeans.get(j);
                                    //初始化可选
                                    attrValueListBean1.IS_TAG_ENABLE = true;
                                    LogUtils2.logError("attrValueList: ------------ " + attrValueListBean1.attrValueNameOnly);
                                    // Enable states are recomputed by combination only when at
                                    // most one attribute is left unpicked. Each candidate value is
                                    // joined with the current picks, and the joined ids are
                                    // checked against the enabled SKUs. Example: INX0 → Red (11)
                                    // with candidate Size M (22) gives "11,22". M is enabled when
                                    // some mSkuListEnable entry passes StringUtils.equals against it.
                                    if (liveGood.selectorSkuMap.size() == liveGood.attrList.size() - 1 || liveGood.selectorSkuMap.size() == liveGood.attrList.size()) {
                                        LogUtils2.logError("onItemSelected: ==== i = " + i);
                                        //拼接skuValueId的part
                                        Map<String, Integer> mapTemp = new TreeMap<>(new Comparator<String>() {
                                            @Override
                                            public int compare(String o1, String o2) {

                                                return compareIndexKeys(o1, o2);
                                            }

                                            /**
                                             * 比较 INXNum 格式的key
                                             */
                                            public int compareIndexKeys(String key1, String key2) {
                                                if (StringUtils.isEmpty(key1) || StringUtils.isEmpty(key2)) {
                                                    return 0;
                                                }
                                                try {
                                                    int ordinalA = Integer.parseInt(key1.replace("INX", ""));
                                                    int ordinalB = Integer.parseInt(key2.replace("INX", ""));
                                                    return ordinalA - ordinalB;
                                                } catch (NumberFormatException e) {
                                                    LogUtils2.logError("compare: " + "NumberFormatException : " + e.getLocalizedMessage());
                                                }

                                                return 0;
                                            }
                                        });
                                        mapTemp.putAll(liveGood.selectorSkuMap);
                                        //选一个or选多个, put keyin
                                        if (liveGood.selectorSkuMap.size() == liveGood.attrList.size() - 1 && !mapTemp.containsKey("INX" + i)
                                                || liveGood.selectorSkuMap.size() == liveGood.attrList.size()) {
                                            mapTemp.put("INX" + i, j);
                                            LogUtils2.logError("onItemSelected: mapTemp = " + GsonUtils.toJson(mapTemp));
                                            StringBuilder sbSelectedSkuIds = new StringBuilder("");
                                            for (Map.Entry<String, Integer> entry : mapTemp.entrySet()) {
                                                if (entry.getKey() != null && entry.getValue() != null) {
                                                    int ordinal = Integer.parseInt(entry.getKey().replace("INX", ""));
                                                    SkuTagListBean.AttrListBean.AttrValueListBean value = null;
                                                    if (ordinal >= 0 && ordinal < liveGood.attrList.size()
                                                            && entry.getValue() >= 0 && entry.getValue() < liveGood.attrList.get(ordinal).attrValueList.size()) {
                                                        value = liveGood.attrList.get(ordinal).attrValueList.get(entry.getValue());
                                                    }
                                                    String attrValue = value.attrValueId + separator;

                                                    sbSelectedSkuIds.append(attrValue);
                                                    LogUtils2.logError("mapTemp:  value = " + value.attrValueName);
                                                }
                                            }
                                            // Drops the trailing separator, so "11,22," becomes
                                            // "11,22".
                                            if (sbSelectedSkuIds.length() > 0) {
                                                int l = sbSelectedSkuIds.length();
                                                sbSelectedSkuIds.deleteCharAt(l - 1);
                                            }
                                            LogUtils2.logError("mapTemp: sbSelectedSkuIds = " + sbSelectedSkuIds);
                                            //比较
                                            boolean onSale = false;
                                            // The candidate is on sale when any enabled SKU has
                                            // exactly these ids.
                                            for (SkuTagListBean.SkuListBean skuListBean : liveGood.mSkuListEnable) {
                                                boolean bContain = StringUtils.equals(skuListBean.skuValueIds, sbSelectedSkuIds);
                                                LogUtils2.logError("onItemSelected: bContain = " + bContain + ", skuValueIds = " + skuListBean.skuValueIds);
                                                if (bContain) {
                                                    onSale = true;
                                                }
                                            }
                                            LogUtils2.logError("onItemSelected: onSale = " + onSale);
                                            if (onSale) {
                                                attrValueListBean1.IS_TAG_ENABLE = true;
                                            } else {
                                                attrValueListBean1.IS_TAG_ENABLE = false;
                                            }
                                        }
                                    } else if (liveGood.selectorSkuMap.isEmpty()) {
                                        // 未选择任何属性时按黑名单恢复可选状态
                                        for (int m = 0; m < liveGood.attrList.size(); m++) {
                                            SkuTagListBean.AttrListBean attrListBean2 = liveGood.attrList.get(m);
                                            if (attrListBean2 != null) {
                                                List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueListBeans2 = attrListBean2.attrValueList;
                                                if (attrValueListBeans2 != null) {
                                                    for (int n = 0; n < attrValueListBeans2.size(); n++) {
                                                        SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean2 = attrValueListBeans2.get(n);
                                                        if (liveGood.mAttrListBlack.contains(attrValueListBean2)) {
                                                            attrValueListBean2.IS_TAG_ENABLE = false;
                                                        } else {
                                                            attrValueListBean2.IS_TAG_ENABLE = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (liveGood.mAttrListBlack.contains(attrValueListBean1)) {
                                        attrValueListBean1.IS_TAG_ENABLE = false;
                                    }

                                }
                            }
                        }
                    }
                }
                //刷新
                if (adapter != null) {
                    // Redraws every attribute row, because any value's enable state may have
                    // changed.
                    adapter.notifyDataSetChanged();
                }
                if (liveGood != null && liveGood.selectorSkuMap != null && (liveGood != null && liveGood.attrList != null)
                        && liveGood.selectorSkuMap.size() == liveGood.attrList.size()) {
                    // integer names the attribute whose old flags are cleared before the full
                    // selection is marked and resolved.
                    applySelectedSkus(holder,integer, liveGood);

                    holder.tv_price_qi.setVisibility(View.GONE);
                } else {
                    // An incomplete selection shows the price range again.
                    bindPriceRange(holder, liveGood);

                    //选择后条件快刷
                    if (liveGood != null && liveGood.attrList != null) {
                        for (int i = 0; i < liveGood.attrList.size(); i++) {
                            if (i == integer) {
                                SkuTagListBean.AttrListBean attrListBean = liveGood.attrList.get(i);
                                if (attrListBean != null) {
                                    List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueListBeans = attrListBean.attrValueList;
                                    if (attrValueListBeans != null) {
                                        for (int j = 0; j < attrValueListBeans.size(); j++) {
                                            SkuTagListBean.AttrListBean.AttrValueListBean attrValueListBean = attrValueListBeans.get(j);
                                            if (attrValueListBean != null) {
                                                // The tapped value flips in step with the map toggle
                                                // above, and all other values of that attribute are
                                                // cleared.
                                                if (j == integer2) {
                                                    //当前位置选中，则反选
                                                    attrValueListBean.IS_TAG_SELECTED = !attrValueListBean.IS_TAG_SELECTED;
                                                } else {
                                                    attrValueListBean.IS_TAG_SELECTED = false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // 选择后的样式更新
                        LogUtils2.logDebug("onItemSelected: liveGoodBean = " + GsonUtils.toJson(liveGood));
                        LogUtils2.logDebug("selectSkuValueByCode: selectorSkuMap = " + GsonUtils.toJson(liveGood.selectorSkuMap));
                        LogUtils2.logDebug("selectSkuValueByCode: skuListBeanSelected = " + GsonUtils.toJson(liveGood.skuListBeanSelected));
                        LogUtils2.logDebug("selectSkuValueByCode: skuListBeanSelected = " + GsonUtils.toJson(liveGood.attrList.get(integer)));
                        adapter.notifyItemChanged(integer);

                        //flag check
                        boolean flagBuyAble = false;

                        boolean flagHasSku = StringUtils.equals(liveGood.hasSku, "1");
                        int productType = liveGood.productType;
                        int proStatus = liveGood.proStatus;
                        boolean hasStock = liveGood.curStock > 0;
                        LogUtils2.logDebug("initStockState: flagHasSku = " + flagHasSku + ", productType = " + productType
                                + ", proStatus = " + proStatus + ", hasStock = " + hasStock);
                        // Same product-level check as in selectAttrRange. The SKU choice is not
                        // considered.
                        if (productType == 1) {
                            //newerpro
                            if (isNewerUser) {
                                flagBuyAble = false;
                            } else {
                                if (!hasStock) {
                                    flagBuyAble = false;
                                } else {
                                    flagBuyAble = true;
                                }
                            }
                        } else if (productType == 2) {
                            flagBuyAble = false;
                        } else {
                            if (proStatus == 2) {
                                flagBuyAble = false;
                            } else if (proStatus == 4) {
                                flagBuyAble = false;
                            } else if (proStatus == 3) {
                                flagBuyAble = false;
                            } else if (proStatus == 1) {
                                flagBuyAble = false;
                            } else if (proStatus == 0) {
                                if (flagHasSku) {
                                    if (!hasStock) {
                                        flagBuyAble = false;
                                    } else {
                                        flagBuyAble = true;
                                    }
                                } else {
                                    //单规格
                                    if (!hasStock) {
                                        flagBuyAble = false;
                                    } else {
                                        flagBuyAble = true;
                                    }
                                }
                            }
                        }
                        // A buyable product with missing attributes shows only the tip. The
                        // missing attribute names follow the prompt with no separator between
                        // them.
                        if (flagBuyAble) {
                            // 未选全属性时提示选择
                            holder.mTvNoStockClick.setVisibility(View.VISIBLE);
                            holder.mTvAddToCartClick.setVisibility(View.GONE);
                            holder.mTvBuyNowClick.setVisibility(View.GONE);
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < liveGood.attrList.size(); i++) {
                                if (!liveGood.selectorSkuMap.containsKey("INX" + i)) {
                                    SkuTagListBean.AttrListBean attrListBean = liveGood.attrList.get(i);
                                    if (attrListBean != null) {
                                        stringBuilder.append(attrListBean.attrName);
                                    }
                                }
                            }
                            String mNoStockTips = stringBuilder.toString();
                            if (StringUtils.isNotEmpty(mNoStockTips)) {
                                holder.mTvNoStockClick.setText("请选择" + mNoStockTips);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Marks each chosen value as selected and joins their ids and names in the map's iteration
     * order. That order must match skuValueIds for selectSkuByIds to find the SKU. The names are
     * only logged.
     */
    private void applySelectedSkus(LiveGoodHolder holder,Integer pIndex, LiveGoodBean liveGood) {
        StringBuilder sbSelectedSkuIds = new StringBuilder("");
        StringBuilder sbSelectedSkuNames = new StringBuilder("");
        // Only attribute pIndex is cleared. The other attributes keep their flags, and the loop
        // marks the chosen values again.
        clearAttrSelection(liveGood, pIndex);
        for (Map.Entry<String, Integer> entry : liveGood.selectorSkuMap.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                int ordinal = Integer.parseInt(entry.getKey().replace("INX", ""));
                SkuTagListBean.AttrListBean attrListBean = liveGood.attrList.get(ordinal);
                List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueListBeans = attrListBean.attrValueList;
                SkuTagListBean.AttrListBean.AttrValueListBean value = attrValueListBeans.get(entry.getValue());
                value.IS_TAG_SELECTED = true;
                //id
                String attrValue = value.attrValueId + separator;
                sbSelectedSkuIds.append(attrValue);
                //name
                String attrName = value.attrValueName + separator;
                sbSelectedSkuNames.append(attrName);
                LogUtils2.logDebug("liveGoodBean.selectorSkuMap:  value = " + value.attrValueName + ", selected = " + value.IS_TAG_SELECTED);
            }
        }
        if (sbSelectedSkuIds.length() > 0) {
            int nLength = sbSelectedSkuIds.length();
            sbSelectedSkuIds.deleteCharAt(nLength - 1);
        }
        if (sbSelectedSkuNames.length() > 0) {
            int nLength = sbSelectedSkuNames.length();
            sbSelectedSkuNames.deleteCharAt(nLength - 1);
        }

        //数量变一
        holder.mTvProductNumSet.setText("1");
        updateNumInput(holder, liveGood,1);
        //刷新
        holder.mRvSkuListSet.getAdapter().notifyDataSetChanged();
        LogUtils2.logDebug("onItemSelected: sbSelectedSkuIds = -----------------" + sbSelectedSkuIds.toString() + "-------------------");
        LogUtils2.logDebug("onItemSelected: sbSelectedSkuNames = -----------------" + sbSelectedSkuNames.toString() + "-------------------");
        // update display images。
        selectSkuByIds(holder, sbSelectedSkuIds.toString(), true, liveGood);
    }

    private void bindSkuImagePrice(LiveGoodHolder holder, LiveGoodBean liveGoodBean) {
        // Without a chosen SKU the product image and range price stay. New users see preBuyPrice
        // and everyone else firstPrice.
        if (liveGoodBean.skuListBeanSelected == null) {
            return;
        }
        FrescoImageUtils.setImageUri(holder.mIvProductImgSet, liveGoodBean.skuListBeanSelected.skuImage);
        if (isNewerUser) {
            holder.mTvPriceSet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(liveGoodBean.skuListBeanSelected.preBuyPrice));
        } else {
            holder.mTvPriceSet.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(liveGoodBean.skuListBeanSelected.firstPrice));
        }
    }

    /**
     * @param initData 为true时同时刷新sku图片和价格
     */
    private void selectSkuByIds(@NonNull LiveGoodHolder holder, String valueIds, boolean initData, LiveGoodBean liveGoodBean) {
        LogUtils2.logDebug("checkSkuGroupStock: valueIds = " + valueIds);
        // The labeled break stops at the first SKU whose ids are exactly equal. If none match,
        // skuListBeanSelected keeps whatever value it had before.
        findSkuValue:
        {
            if (liveGoodBean != null) {
                List<SkuTagListBean.SkuListBean> skuListBeans = liveGoodBean.skuList;
                if (skuListBeans != null) {
                    for (SkuTagListBean.SkuListBean skuListBean : skuListBeans) {
                        if (StringUtils.equals(valueIds, skuListBean.skuValueIds)) {
                            liveGoodBean.skuListBeanSelected = skuListBean;
                            break findSkuValue;
                        }
                    }
                }
            }
        }

        if (liveGoodBean.skuListBeanSelected == null) {
            LogUtils2.logDebug("checkSkuGroupStock:  SkuTagListBean.SkuListBeanSelected is null");
        }
        // initData also redraws the SKU image and price before the stock state.
        if (initData) {
            //skuprice init
            bindSkuImagePrice(holder, liveGoodBean);
        }

        // 界面刷新
        if (liveGoodBean.skuListBeanSelected != null) {
            LogUtils2.logDebug("onItemSelected: " + GsonUtils.toJson(liveGoodBean.skuListBeanSelected));
            // selectSkuByIds calls this only when a SKU is chosen.
            updateSkuStockState(holder, liveGoodBean.skuListBeanSelected, liveGoodBean);
        } else {
            LogUtils2.logDebug("checkSkuGroupStock: ---------------------skuList中未找到库存记录-----------------------");
        }
    }

    private void updateSkuStockState(LiveGoodHolder holder, SkuTagListBean.SkuListBean skuListBeanSelected, LiveGoodBean liveGoodBean) {
        if (liveGoodBean == null) {
            return;
        }
        boolean flagBuyAble = true;
        boolean flagHasSku = StringUtils.equals(liveGoodBean.hasSku, "1");
        if (flagHasSku) {
            if (skuListBeanSelected == null) {
                return;
            }
        }
        // The quantity is read from the displayed text, with 1 used when the text is empty.
        String text = holder.mTvProductNumSet.getText().toString();
        int nCount = 1;
        if (!StringUtils.isEmpty(text)) {
            nCount = Integer.parseInt(text);
        }

        String mStockStateTips = "";
        boolean flagAddShow = false;
        // These checks use the chosen SKU's stockNum, not curStock. hasStockEnough requires stock
        // strictly above the count.
        boolean hasStock = skuListBeanSelected.stockNum > 0;
        boolean hasStockEnough = skuListBeanSelected.stockNum > nCount;
        int productType = liveGoodBean.productType;
        int proStatus = liveGoodBean.proStatus;
        LogUtils2.logDebug("initStockState: flagHasSku = " + flagHasSku + ", productType = " + productType
                + ", proStatus = " + proStatus + ", hasStock = " + hasStock + ", hasStockEnough = " + hasStockEnough);
        if (productType == 1) {
            //newerpro
            if (isNewerUser) {
                //newer hide addcart
                flagBuyAble = false;
                flagAddShow = true;
                //newerpro
                mStockStateTips = context.getString(R.string.string_newer_product_desc);
            } else {
                if (liveGoodBean.skuListBeanSelected == null) {
                    flagBuyAble = false;
                    //hide add cart
                    flagAddShow = true;
                    mStockStateTips = context.getString(R.string.string_please_to_select_sku);
                } else if (!hasStock) {
                    flagBuyAble = false;
                    //hide add cart
                    flagAddShow = true;
                    mStockStateTips = context.getString(R.string.string_pro_state_no_stock);
                } else {
                    flagBuyAble = true;
                    flagAddShow = true;

                    // Example: stockNum 3 with count "5" sets the text to "3". Only the text
                    // changes, and numInput keeps its value.
                    if (!hasStockEnough) {
                        // 重置购买数量
                        holder.mTvProductNumSet.setText(skuListBeanSelected.stockNum + "");
                    }
                }
            }
        } else if (productType == 2) {
            //hide addcart
            flagBuyAble = false;
            flagAddShow = false;
            //freepro
            mStockStateTips = context.getString(R.string.string_free_can_not_buy);
        } else if (productType == 3) {
            //hide addcart
            flagBuyAble = false;
            flagAddShow = false;
            //addPricePro
            mStockStateTips = "加价购商品不可单独购买";
        } else {
            // proStatus 2, 4, 3 and 1 block, 0 checks the chosen SKU's stock, and any other value
            // reaches the buyable else.
            if (proStatus == 2) {
                //hide addcart
                flagBuyAble = false;
                flagAddShow = false;
                mStockStateTips = context.getString(R.string.string_pro_state_sold_out);
            } else if (proStatus == 4) {
                //hide addcart
                flagBuyAble = false;
                flagAddShow = false;
                mStockStateTips = getForSaleText();
            } else if (proStatus == 3) {
                //hide addcart
                flagBuyAble = false;
                flagAddShow = false;
                mStockStateTips = context.getString(R.string.string_pro_state_for_sale);
            } else if (proStatus == 1) {
                //hide addcart
                flagBuyAble = false;
                flagAddShow = false;
                mStockStateTips = context.getString(R.string.string_pro_state_sold_halt);
            } else if (proStatus == 0) {
                //0
                if (liveGoodBean.skuListBeanSelected == null) {
                    //请选择
                    flagBuyAble = false;
                    flagAddShow = false;
                    mStockStateTips = context.getString(R.string.string_please_to_select_sku);
                } else if (!hasStock) {
                    flagBuyAble = false;
                    //hide addcart
                    flagAddShow = false;
                    mStockStateTips = context.getString(R.string.string_pro_state_no_stock);
                } else {
                    flagBuyAble = true;
                    flagAddShow = false;

                    // The same limit as for type 1: the displayed count is set to stockNum when
                    // the stock is not above it.
                    if (!hasStockEnough) {
                        // 重置购买数量
                        holder.mTvProductNumSet.setText(skuListBeanSelected.stockNum + "");
                    }
                }
            } else {
                flagBuyAble = true;
                flagAddShow = false;
            }
        }

        if (flagBuyAble) {
            holder.mTvNoStockClick.setVisibility(View.GONE);
            if (flagAddShow) {
                holder.mTvAddToCartClick.setVisibility(View.GONE);
            } else {
                holder.mTvAddToCartClick.setVisibility(View.VISIBLE);
            }
            holder.mTvBuyNowClick.setVisibility(View.VISIBLE);
        } else {
            holder.mTvNoStockClick.setVisibility(View.VISIBLE);
            holder.mTvAddToCartClick.setVisibility(View.GONE);
            holder.mTvBuyNowClick.setVisibility(View.GONE);
            // Unlike updateStockState, the tip text is set even when it is empty.
            holder.mTvNoStockClick.setText(mStockStateTips);
        }
    }

    /**
     * 清空该属性下已经选择的属性值
     */
    private void clearAttrSelection(LiveGoodBean liveGood, Integer pIndex) {
        List<SkuTagListBean.AttrListBean> attrList = liveGood.attrList;
        // An attribute index past the end leaves every flag unchanged.
        if (attrList != null && attrList.size() > pIndex) {
            List<SkuTagListBean.AttrListBean.AttrValueListBean> attrValueListBeans = attrList.get(pIndex).attrValueList;
            for (SkuTagListBean.AttrListBean.AttrValueListBean value : attrValueListBeans) {
                value.IS_TAG_SELECTED = false;
            }
        }
    }


    /**
     * Returns "" before any bind has set context. A docContent from the official doc list that
     * fails the StringUtils.isEmpty check replaces the default for-sale text.
     */
    private String getForSaleText() {
        if (context == null) {
            return "";
        }
        String status = context.getString(R.string.string_pro_state_for_sale);
        // The tip from the official doc list replaces the default text only when all of its levels
        // are present.
        GetOfficialDocListBean OfficialDocListBean = OfficialDocUtils.getOfficialDocList();
        if (OfficialDocListBean != null) {
            GetOfficialDocListBean.SharewxSubBean mSpuDetailsTips = OfficialDocListBean.spuDetails_tips;
            if (mSpuDetailsTips != null) {
                if (!StringUtils.isEmpty(mSpuDetailsTips.docContent)) {
                    status = mSpuDetailsTips.docContent;
                }
            }
        }
        return status;
    }

    public void setListener(LiveGoodsListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the inflated row. Every id must
     * be present in live_good_list_item.
     */
    public static class LiveGoodHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rl_root_set)
        RelativeLayout mRlRootSet;
        @BindView(R2.id.rl_content_root_set)
        RelativeLayout mRlContentRootSet;
        @BindView(R2.id.view_right_holder_set)
        View mViewRightHolderSet;
        @BindView(R2.id.iv_product_img_set)
        SimpleDraweeView mIvProductImgSet;
        @BindView(R2.id.tv_index_set)
        TextView mTvIndexSet;
        @BindView(R2.id.tv_pro_name_set)
        TextView mTvProNameSet;
        @BindView(R2.id.tv_price_set)
        TextView mTvPriceSet;
        @BindView(R2.id.tv_price)
        TextView tv_price_qi;

        @BindView(R2.id.rv_sku_list_set)
        BKRecyclerView mRvSkuListSet;
        @BindView(R2.id.numLayout)
        LinearLayout numLayout;
        @BindView(R2.id.ib_minus_num_click)
        ImageView mIbMinusNumClick;
        @BindView(R2.id.tv_product_num_set)
        TextView mTvProductNumSet;
        @BindView(R2.id.ib_add_num_click)
        ImageView mIbAddNumClick;

        @BindView(R2.id.explain_gif_img)
        SimpleDraweeView explainGif;
        @BindView(R2.id.explain_layout)
        LinearLayout explainLayout;
        @BindView(R2.id.ll_bottom_root_set)
        LinearLayout mLlBottomRooSet;
        @BindView(R2.id.ll_service_click)
        LinearLayout mLlServiceClick;
        @BindView(R2.id.tv_add_to_cart_click)
        TextView mTvAddToCartClick;
        @BindView(R2.id.tv_buy_now_click)
        TextView mTvBuyNowClick;
        @BindView(R2.id.tv_no_stock_click)
        TextView mTvNoStockClick;

        @BindView(R2.id.heightView)
        View heightView;

        public LiveGoodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The click handlers call these on the UI thread. onAddToCart comes from buy-now,
     * onAddToCartAnimated from the add-to-cart button, and onContainerTouch from every touch event
     * on the row root.
     */
    public interface LiveGoodsListener {

        void onProductImageClick(LiveGoodBean liveGoodBean);

        void onAddToCart(LiveGoodBean liveGoodBean, SkuTagListBean.SkuListBean selectedSku, int nCount);

        void onAddToCartAnimated(LiveGoodBean liveGoodBean, SkuTagListBean.SkuListBean selectedSku, int nCount, SimpleDraweeView simpleDraweeView);

        void onServiceClick();

        void onContainerTouch();
    }

    /**
     * Returns true only when a scroll has started, which makes the caller skip its action.
     * Example: the first fully visible row is 2. A tap on row 4 scrolls and returns true, while a
     * tap on row 2 returns false and the action runs.
     */
    private boolean smoothScrollTo(int position) {
        if (layoutManager == null)
            return false;

        if (position < 0 || position >= getAdapter2().getItemCount())
            return false;

        ScrollLinearLayoutManager layoutManager = this.layoutManager;
        int firstPosition = (layoutManager != null ? layoutManager.findFirstCompletelyVisibleItemPosition() : 0);
        // -1 means no row is fully visible. In that case no scroll starts and the click goes
        // ahead.
        if (firstPosition < 0 || firstPosition == position)
            return false;

        // The scroller uses the context from the most recent bind.
        LinearSmoothScroller scroller = new LinearSmoothScroller(context);
        scroller.setTargetPosition(position);
        this.layoutManager.startSmoothScroll(scroller);
        return true;
    }

}
