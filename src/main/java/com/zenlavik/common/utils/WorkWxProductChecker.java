/*
 * Sends a product list to the server through ApiManager.checkWxProducts as soon as the object is
 * constructed. Depending on the reply, it either shows the QiWei product dialog or tells the
 * CheckFinishListener it is done. The listener field is read when the response arrives, so
 * setListener can still change who is notified while the request is pending.
 */
package com.zenlavik.common.utils;

import androidx.fragment.app.FragmentActivity;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;

import java.util.List;

/**
 * Description : qiwei商品状态检测
 */
public class WorkWxProductChecker {
    private FragmentActivity activity;
    private CheckFinishListener listener;
    private List<CheckWxProductBean.ItemsBean> products;

    public WorkWxProductChecker(FragmentActivity activity, List<CheckWxProductBean.ItemsBean> products, CheckFinishListener listener) {
        this.activity = activity;
        this.products = products;
        this.setListener(listener);
        // A null or empty list returns before any request is sent, and the listener is never
        // called in that case.
        if (this.products == null || this.products.size() == 0) return;
        checkProducts();
    }


    private void checkProducts() {
        ApiManager.getInstance().checkWxProducts(products, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object bean) {
                handleProducts((CheckWxProductBean) bean);
            }

            protected void handleProducts(CheckWxProductBean bean) {
                // Finishes when the bean is null or both statuses are nonzero. If either status is
                // 0, for example workWxStatus 0 and communityWorkWxStatus 1, the dialog is shown
                // instead and the listener is not called.
                if (bean == null || (bean.workWxStatus != 0 && bean.communityWorkWxStatus != 0)) {
                    if (listener != null) {
                        listener.onFinished();
                    }
                } else {
                    DialogFragmentHelper.showQiWeiProduct(activity, bean, "", "showQiWeiProductDialog", false, null);
                }
            }

            @Override
            protected void onCallFail(int retCode, String retMsg) {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    public void setListener(CheckFinishListener listener) {
        this.listener = listener;
    }

    public interface CheckFinishListener {
        void onFinished();
    }
}
