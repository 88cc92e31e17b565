/*
 * Shows a bottom-sheet dialog describing a cross-order gift promotion. The caller passes in a
 * CrossOrderGiftDetailBean through setGiftDetailBean before the view is created. onCreateView
 * inflates the layout, sets up the list and click handlers, and renders the data once.
 * renderViewData finds the highest condition tier the accumulated amount has reached, builds a
 * highlighted summary line, and fills the list with every tier while telling the row provider
 * which tier was reached. onStart pins the window to the bottom at full width and 530dp tall, and
 * every close path only dismisses.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.barlibrary.ImmersionBar;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftDetailBean;
import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftRecordBean;
import com.zenlavik.common.provider.cross_order_bonus.GiftDetailInfoProvider;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class DialogFragmentGiftDetail extends DialogFragment {

    private RelativeLayout rootTouchLayout;

    private ImageView closeView;
    private NestedScrollView scrollView;
    private TextView topTextView;

    private LinearLayout saleInfoLayout;
    private LinearLayout saleItemInfoLayout;
    private BKRecyclerView saleItemRecyclerView;
    private TextView confirmView;

    private CrossOrderGiftDetailBean giftDetailBean;

    private BaseRecyclerAdapter adapter;

    GiftDetailListener listener = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.sku_dialog_fragment_style);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Runs after onCreateView whenever the dialog becomes visible, so these window attributes
     * replace any set while inflating.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(530.0F);
        window.setAttributes(params);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sets the window enter and exit animation from R.style.popup_bottom, and clears the
        // background so only the layout's own drawing shows.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;
        View rootView = inflater.inflate(R.layout.layout_fragment_dialog_gift_detail, container, false);
        bindViews(rootView);
        return rootView;
    }


    /**
     * Order matters here: initRecyclerView creates the adapter that renderViewData fills, so it
     * has to run first. Rendering happens only here, once per view creation, so a bean set after
     * the view exists is not shown.
     */
    private void bindViews(View rootView) {
        rootTouchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_root_touch);
        closeView = rootView.findViewById(R.id.iv_close_click);
        scrollView = rootView.findViewById(R.id.scroll_view);
        confirmView = rootView.findViewById(R.id.tv_comfirm);
        saleInfoLayout = rootView.findViewById(R.id.ll_sale_info);
        topTextView = rootView.findViewById(R.id.tv_top_text_set);
        saleItemInfoLayout = rootView.findViewById(R.id.ll_sale_item_info);
        saleItemRecyclerView = rootView.findViewById(R.id.rv_sale_item_info);
        initRecyclerView();
        bindClickListeners();
        renderViewData();
    }


    @Override
    public void onResume() {
        super.onResume();
        applyNavigationBarStyle();
    }


    /**
     * Does nothing below Android 6.0 (API 23). Otherwise it uses the primary color when dark
     * navigation-bar icons are supported and the black status color when they are not.
     */
    protected void applyNavigationBarStyle() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int navigationBarColorId = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this).keyboardEnable(false).autoDarkModeEnable(true).navigationBarColor(navigationBarColorId).init();
    }


    /**
     * Sets the list up as a plain column of tiers. Nested scrolling is off so the enclosing
     * NestedScrollView does all the scrolling, and pull-to-refresh and load-more are disabled
     * because the list is filled once from the bean.
     */
    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        saleItemRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // Every row is bound by this provider, and renderViewData later fetches it back by type 0
        // to pass it the reached tier.
        adapter.setDefaultProvider(new GiftDetailInfoProvider());
        saleItemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        saleItemRecyclerView.setHasFixedSize(true);
        saleItemRecyclerView.setAdapter(adapter);
        saleItemRecyclerView.setPullRefreshEnabled(false);
        saleItemRecyclerView.setLoadingMoreEnabled(false);
        saleItemRecyclerView.setFocusable(false);
        saleItemRecyclerView.setNestedScrollingEnabled(false);
    }


    private void bindClickListeners() {
        // Any touch on the root layout, including the first press, dismisses the dialog. Returning
        // false leaves the event unconsumed, so the layout's own touch handling still runs.
        rootTouchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                dismiss();
                return false;
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Returns early when no bean was set or it has no conditions, leaving the layout's default
     * text and an empty list.
     */
    private void renderViewData() {
        if (giftDetailBean == null) {
            return;
        }
        String curAmount = MoneyUtils.formatMoney(giftDetailBean.amount);
        List<CrossOrderGiftDetailBean.BonusConditionDTOListBean> list = giftDetailBean.bonusConditionDTOList;
        if (list == null || list.isEmpty()) {
            return;
        }
        // index of the highest condition tier the current amount has reached, -1 if none
        int index = -1;
        // Assumes tiers are ordered by ascending conditionLimit, because the scan stops at the
        // first tier not reached. Example: amount 150 with limits 100, 200, 300 sets index 0 at
        // i=0; at i=1 it sets index to 0 again and breaks. Null entries leave index unchanged.
        for (int i = 0; i < list.size(); i++) {
            CrossOrderGiftDetailBean.BonusConditionDTOListBean dict = list.get(i);
            if (dict != null) {
                if (MoneyUtils.isGreaterOrEqual(curAmount, dict.conditionLimit)) {
                    index = i;
                } else {
                    index = i - 1;
                    break;
                }
            }
        }
        LogUtils2.log("renderViewData: index = " + index);

        // No tier reached: the message says how much more to spend (the first tier's diffPrice) to
        // get the first tier's gifts, with the gift names in red bold.
        if (index < 0) {
            CrossOrderGiftDetailBean.BonusConditionDTOListBean dict = list.get(0);
            String giftText = buildGoodsText(dict);
            String str = "当前累计消费" + curAmount + "，";
            str = str + "累计再购" + MoneyUtils.formatMoney(dict.diffPrice) + "元，可免费领" + giftText;
            SpannableStringBuilder spanString = new SpannableStringBuilder(str);
            int start = org.apache.commons.lang3.StringUtils.indexOf(str, giftText);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3939")), start, start + giftText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, start + giftText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            topTextView.setText(spanString);
        } else if (index == list.size() - 1) {
            CrossOrderGiftDetailBean.BonusConditionDTOListBean dict = list.get(list.size() - 1);
            String giftText = buildGoodsText(dict);
            String str = "当前累计消费" + curAmount + "，";
            str = str + "已满足跨订单满赠条件，可免费领" + giftText + "；赠品将会在活动结束" + giftDetailBean.grantTime + "天后发放。";
            SpannableStringBuilder spanString = new SpannableStringBuilder(str);
            int start = org.apache.commons.lang3.StringUtils.indexOf(str, giftText);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3939")), start, start + giftText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, start + giftText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            topTextView.setText(spanString);
        } else {
            CrossOrderGiftDetailBean.BonusConditionDTOListBean dict = list.get(index);
            String giftText = buildGoodsText(dict);
            String str = "";
            str = str + "可领" + giftText + "；";
            dict = list.get(index + 1);
            String nextText = buildGoodsText(dict);
            str = "当前累计消费" + curAmount + "，" + str;
            str = str + "累计再购" + MoneyUtils.formatMoney(dict.diffPrice) + "元，可升级为" + nextText;
            SpannableStringBuilder spanString = new SpannableStringBuilder(str);
            int start = org.apache.commons.lang3.StringUtils.indexOf(str, giftText);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3939")), start, start + giftText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, start + giftText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            start = org.apache.commons.lang3.StringUtils.indexOf(str, nextText);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3939")), start, start + nextText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, start + nextText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            topTextView.setText(spanString);
        }
        // The cast relies on type 0 resolving to the GiftDetailInfoProvider set as default in
        // initRecyclerView. The reached index, which is -1 when no tier is reached, is set before
        // replaceItems so the rows bound from the new items can use it.
        GiftDetailInfoProvider info = (GiftDetailInfoProvider) adapter.getProviderByType(0);
        info.setPosition(index);
        adapter.replaceItems(list);
        // Jumps to the top first, then smooth-scrolls to closeView's top offset.
        scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        scrollView.smoothScrollTo(0, closeView.getTop());
    }


    /**
     * Joins each goods entry as spuName followed by skuName, separated by 、. For goods (A, a) and
     * (B, b) it returns "Aa、Bb". It returns an empty string when the tier lists no goods.
     */
    private String buildGoodsText(CrossOrderGiftDetailBean.BonusConditionDTOListBean dict) {
        List<CrossOrderGiftRecordBean.ItemListBean> list = dict.bonusConditionGoodsList;
        String str = "";
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                CrossOrderGiftRecordBean.ItemListBean goodsDict = list.get(i);
                if (i != 0) {
                    str += "、";
                }
                str += goodsDict.spuName + goodsDict.skuName;
            }
        }
        return str;
    }


    /**
     * Must be called before the dialog is shown, because the bean is read only during view
     * creation.
     */
    public void setGiftDetailBean(CrossOrderGiftDetailBean bean) {
        giftDetailBean = bean;
    }


    public void setListener(GiftDetailListener listener) {
        this.listener = listener;
    }


    public interface GiftDetailListener {

    }

}
