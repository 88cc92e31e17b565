package com.zenlavik.homepage.ui.activity;

import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.ShareParamBean;
import com.zenlavik.homepage.R;
import com.renbeto.core.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Callback for the share-parameter request, used only when no share code was known yet; it keeps
 * the doc so the share can go on with the fetched code.
 */
class ProductDetailActivity$25$1 extends ApiCallback {
    final ProductDetailActivity$25 this$1;
    final CShareWechatAppletDocBean val$doc;

    ProductDetailActivity$25$1(ProductDetailActivity$25 outerCallback, CShareWechatAppletDocBean cShareWechatAppletDocBean) {
        this.this$1 = outerCallback;
        this.val$doc = cShareWechatAppletDocBean;
    }

    @Override
    protected void onCallSuccess(Object obj) {
        handleShareParam((ShareParamBean) obj);
    }

    protected void handleShareParam(ShareParamBean shareParamBean) {
        // With no response or no usable code the share cannot go on: it fails as a failed request does.
        if (shareParamBean != null && !StringUtils.isEmpty((CharSequence) shareParamBean.q)) {
            this.this$1.shareMiniProgram(this.val$doc.description, this.val$doc.dataUrl, shareParamBean.q);
        } else {
            onCallFail(0, null);
        }
    }

    @Override
    protected void onCallFail(int i, String str) {
        // As the doc request's failure: loading is hidden and the share error shown.
        this.this$1.this$0.showLoading(false);
        ToastUtils.showToast(this.this$1.this$0, this.this$1.this$0.getString(R.string.string_share_error), true);
    }
}
