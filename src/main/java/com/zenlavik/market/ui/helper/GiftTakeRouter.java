/*
 * Opens the gift pickup screen for a single lottery prize by wrapping the bean's id, name, image
 * and actual amount into a one-item ProductVoListBean list and routing with that list, the gift id
 * and a lottery flag as parameters.
 */
package com.zenlavik.market.ui.helper;

import arouter.ARouterManager;

import com.zenlavik.market.model.bean.LuckIndexBean;
import com.zenlavik.market.model.bean.ProductVoListBean;
import com.renbeto.core.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftTakeRouter {
    public static void openGiftTake(LuckIndexBean bean) {
        String id = bean.id;
        List<ProductVoListBean> objList = new ArrayList<>();
        ProductVoListBean vo = new ProductVoListBean(id,
                bean.luckyDrawName, bean.productImage,
                1, bean.actualAmount);
        objList.add(vo);
        HashMap<String, Object> param = new HashMap<>();
        param.put("STRING_GIFT_ID", id);
        // The product list travels as a JSON string, so the receiving screen has to parse it back
        // into ProductVoListBean entries.
        param.put("STRING_PRO_LIST", GsonUtils.toJson(objList));
        param.put("STRING_FROM_LOTTERY", true);
        ARouterManager.routerActivity("/personcenter/GiftTakeActivity", param);
    }
}
