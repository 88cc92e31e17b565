/*
 * Formats live-room product data for display. It covers the price text for either of two goods
 * bean types, a sale mode for LiveWarmTipAnimator, a count badge whose width follows its text
 * length, a heat label and a plain count. Every method writes straight into the views passed in
 * and keeps no state between calls.
 */
package com.raltetor.live.room;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.live.R;
import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.model.bean.LiveSessionAllBean;
import com.raltetor.live.ui.widget.CircularProgressView;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * 直播间商品价格、销售状态与数量的显示逻辑
 */
public class ProductViewBinder {

    /**
     * 根据商品类型显示不同的价格
     */
    @SuppressLint("SetTextI18n")
    public void bindPrice(Object goods, TextView tvRmbGoods, TextView tvGoodsPrice) {

        if (goods != null) {

            boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);

            String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");

            boolean isLoin = !StringUtils.isEmpty(token);

            LiveSessionAllBean.CommendedLiveStreamingGoodsBean commended = null;
            LiveGoodBean liveGoodBean = null;
            String firstPrice = "0";
            String rePrice = "0";
            String minSalePrice = "0";
            String maxSalePrice = "0";

            boolean isHasSku = false;

            // Goods of any other type keep the "0" defaults and no SKU flag, so they fall through
            // to the rePrice branch.
            if (goods instanceof LiveGoodBean) {

                liveGoodBean = (LiveGoodBean) goods;

                isHasSku = "1".equals(liveGoodBean.hasSku);
                firstPrice = liveGoodBean.firstPrice;
                rePrice = liveGoodBean.rePrice;
                minSalePrice = liveGoodBean.minSalePrice;
                maxSalePrice = liveGoodBean.maxSalePrice;

            } else if (goods instanceof LiveSessionAllBean.CommendedLiveStreamingGoodsBean) {

                commended = (LiveSessionAllBean.CommendedLiveStreamingGoodsBean) goods;

                isHasSku = commended.getHasSku() == 1;
                firstPrice = commended.getFirstPrice();
                rePrice = commended.getRePrice();
                minSalePrice = commended.getMinSalePrice();
                maxSalePrice = commended.getMaxSalePrice();
            }

            String moneyFlag = CoreApplication.getInstance().getString(R.string.string_money_symbol);

            if (isHasSku) {
                // For a SKU product with a real range, such as min 59 and max 99, the minimum
                // price is shown and tvGoodsPrice is made visible. Equal min and max hide
                // tvGoodsPrice, and any other combination falls back to rePrice.
                if (MoneyUtils.isGreater(minSalePrice, "0") && MoneyUtils.isGreater(maxSalePrice, "0") && MoneyUtils.isGreater(maxSalePrice, minSalePrice)) {
                    tvRmbGoods.setText(moneyFlag + MoneyUtils.formatMoney(minSalePrice));
                    tvGoodsPrice.setVisibility(View.VISIBLE);
                } else if (MoneyUtils.isEqual(maxSalePrice, minSalePrice)) {
                    tvRmbGoods.setText(moneyFlag + MoneyUtils.formatMoney(minSalePrice));
                    tvGoodsPrice.setVisibility(View.GONE);
                } else {
                    tvRmbGoods.setText(moneyFlag + MoneyUtils.formatMoney(rePrice));
                    tvGoodsPrice.setVisibility(View.VISIBLE);
                }
            } else {
                // Without SKUs, tvGoodsPrice visibility is left as it was.
                tvRmbGoods.setText(moneyFlag + MoneyUtils.formatMoney(rePrice));
            }
        }

    }

    /**
     * 根据商品销售状态设置模式：0 在售，1 无可售，2 预售
     */
    public void bindStockStatus(List<LiveGoodBean> goods, LiveWarmTipAnimator liveWarmTipAnimator) {
        // Mode 0 means on sale, 1 means nothing to sell and 2 means presale. An empty or null list
        // always gives mode 1.
        if (liveWarmTipAnimator == null) {
            return;
        }
        if (goods == null || goods.isEmpty()) {
            liveWarmTipAnimator.setMode(1);
            return;
        }
        boolean isPreSale = false;
        boolean isOnSale;
        for (int i = 0; i < goods.size(); i++) {
            LiveGoodBean liveGoodBean = goods.get(i);
            int proStatus = liveGoodBean.proStatus;
            // An item counts as on sale only with proStatus 0 and stock above 0. The first such
            // item decides mode 0 at once.
            isOnSale = proStatus == 0 && liveGoodBean.curStock > 0;
            if (proStatus == 3) {
                isPreSale = true;
            } else if (isOnSale) {
                //不是预售 - 正在开售中并且库存>0时
                liveWarmTipAnimator.setMode(0);
                return;
            }


        }
        // Presale only wins when no item was on sale. For example, statuses 3 and then 0 with zero
        // stock give mode 2.
        if (isPreSale) {
            liveWarmTipAnimator.setMode(2);
        } else {
            liveWarmTipAnimator.setMode(1);
        }
    }

    /**
     * 绑定数量角标，并按文字长度调整宽度
     */
    public void bindCountBadge(long tmpGoodsCount, TextView mCountTv, CircularProgressView mLoadingView) {

        // The badge hides for a zero count or while the loading view shows, but its text and width
        // are still updated below.
        if (tmpGoodsCount == 0 || mLoadingView.getVisibility() == View.VISIBLE) {
            mCountTv.setVisibility(View.GONE);
        } else {
            if (mCountTv.getVisibility() == View.GONE) {
                mCountTv.setVisibility(View.VISIBLE);
            }
        }
        if (tmpGoodsCount < 100000) {
            mCountTv.setText(tmpGoodsCount + "");
        } else {
            // Counts at or above 100000 are shown in units of ten thousand with a "W" suffix.
            // Values are capped at 99999999 first, so the largest input passed to formatTwoDecimal
            // is 9999.9999.
            if (tmpGoodsCount >= 100000000) {
                tmpGoodsCount = 99999999;
            }
            mCountTv.setText(MoneyUtils.formatTwoDecimal(tmpGoodsCount * 1.0 / 10000) + "W");
        }
        ViewGroup.LayoutParams layoutParams = mCountTv.getLayoutParams();
        // The width is 15dp for one character and grows by 5dp per character, up to 50dp for eight
        // or more.
        switch (mCountTv.getText().toString().length()) {
            case 1:
                layoutParams.width = DensityUtils.dp2px(15f);
                break;
            case 2:
                layoutParams.width = DensityUtils.dp2px(20f);
                break;
            case 3:
                layoutParams.width = DensityUtils.dp2px(25f);
                break;
            case 4:
                layoutParams.width = DensityUtils.dp2px(30f);
                break;
            case 5:
                layoutParams.width = DensityUtils.dp2px(35f);
                break;
            case 6:
                layoutParams.width = DensityUtils.dp2px(40f);
                break;
            case 7:
                layoutParams.width = DensityUtils.dp2px(45f);
                break;
            default:
                layoutParams.width = DensityUtils.dp2px(50f);
                break;
        }
        mCountTv.setLayoutParams(layoutParams);
    }

    /**
     * 绑定热度（直播热度展示）
     */
    @SuppressLint("SetTextI18n")
    public void bindHeatText(long joinUserCount, TextView liveRoomViewers) {
        // Uses a lower threshold than the badge: from 10000 upward the value is shown in
        // ten-thousands with "W热度", and it uses the same 99999999 cap.
        if (joinUserCount < 10000) {
            liveRoomViewers.setText(joinUserCount + "热度");
        } else {
            if (joinUserCount >= 100000000) {
                joinUserCount = 99999999;
            }
            liveRoomViewers.setText(MoneyUtils.formatTwoDecimal(joinUserCount * 1.0 / 10000) + "W热度");
        }

    }

    /**
     * 绑定数量，为0时隐藏
     */
    public void bindCount(int count, TextView liveRoomViewers) {
        // Unlike bindCountBadge, the text is always the raw number, with no abbreviation or width
        // change.
        if (count == 0) {
            liveRoomViewers.setVisibility(View.GONE);
        } else {
            if (liveRoomViewers.getVisibility() == View.GONE) {
                liveRoomViewers.setVisibility(View.VISIBLE);
            }
        }
        liveRoomViewers.setText(String.valueOf(count));
    }
}
