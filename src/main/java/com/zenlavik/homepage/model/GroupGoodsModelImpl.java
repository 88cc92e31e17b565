/*
 * Implements both group-buying calls by forwarding groupNo to the HomepageRepository singleton and
 * relaying the repository's success result, or its failure code and message, to the caller's
 * IOperationCallBack.
 */
package com.zenlavik.homepage.model;

import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.GroupGoodsBean;
import com.zenlavik.homepage.api.HomepageRepository;

public class GroupGoodsModelImpl implements GroupGoodsModel {
    @Override
    public void loadGroupGoods(String groupNo, IOperationCallBack callback) {
        HomepageRepository.getInstance().getGroupPageInfo(groupNo, new ApiCallback<GroupGoodsBean>() {
            @Override
            protected void onCallSuccess(GroupGoodsBean result) {
                // A null callback is allowed; the response is then dropped without error.
                if (null != callback) {
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                if (null != callback) {
                    callback.getDataFail(code, msg);
                }
            }
        });
    }

    @Override
    public void loadGoodsList(String groupNo, IOperationCallBack callback) {
        // loadGoodsList goes to subscribeGroupBuy with an Object result type, so the response
        // reaches the callback unconverted, unlike the GroupGoodsBean result above.
        HomepageRepository.getInstance().subscribeGroupBuy(groupNo, new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                if (null != callback) {
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                if (null != callback) {
                    callback.getDataFail(code, msg);
                }
            }
        });
    }
}
