/*
 * Handles the response to a request for mini-program share text and image, then shares the product
 * detail as a mini-program. On success, a missing doc, image URL or description only hides
 * loading; with an available share code it shares at once, otherwise it first requests share
 * parameters through a nested callback that calls back into shareMiniProgram. Each finishing path
 * hides the loading indicator, and failures also show the share error toast.
 */
package com.zenlavik.homepage.ui.activity;

import com.zenlavik.common.ServerConfig;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.ShareBeanMiniPre;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.utils.share.MiniProgramShare;
import com.zenlavik.homepage.R;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

class ProductDetailActivity$25 extends ApiCallback {
    final ProductDetailActivity this$0;

    ProductDetailActivity$25(ProductDetailActivity productDetailActivity) {
        this.this$0 = productDetailActivity;
    }

    @Override
    protected void onCallSuccess(Object obj) {
        handleShareDoc((CShareWechatAppletDocBean) obj);
    }

    protected void handleShareDoc(CShareWechatAppletDocBean cShareWechatAppletDocBean) {
        // An empty code sends the flow through the share-parameters request instead of sharing
        // directly.
        String shareCode = ShareUrls.encodedShareCode();
        if (cShareWechatAppletDocBean == null || StringUtils.isEmpty(cShareWechatAppletDocBean.dataUrl) || StringUtils.isEmpty(cShareWechatAppletDocBean.description)) {
            this.this$0.showLoading(false);
        } else if (StringUtils.isEmpty(shareCode)) {
            // No share code available yet: fetch the share parameters first
            ApiManager.getInstance().getShareParams(new ProductDetailActivity$25$1(this, cShareWechatAppletDocBean));
        } else {
            shareMiniProgram(cShareWechatAppletDocBean.description, cShareWechatAppletDocBean.dataUrl, shareCode);
        }
    }

    final void shareMiniProgram(String description, String dataUrl, String shareCode) {
        boolean isDebugMode = ServerConfig.getInstance().isDebug();
        // The path combines the share code with the activity's product id and secKillId.
        String miniProductDetailPath = ShareUrls.miniProductDetailPath(shareCode, this.this$0.productInfo.productId, this.this$0.secKillId);
        LogUtils2.debug("shareCheckConId: miniPathProductDetailURL = " + miniProductDetailPath);
        // The bean carries the share title string, the doc's description and image URL, the
        // mini-program path, the product's web URL and the debug flag.
        MiniProgramShare.getInstance().shareMiniProgramPre(new ShareBeanMiniPre(this.this$0.getString(R.string.string_share_mini_program_title), description, miniProductDetailPath, dataUrl, ShareUrls.productDetailUrl(this.this$0.productInfo.productId), isDebugMode));
        // Records the share with type 3 before loading is hidden.
        ProductDetailActivity.recordShareType(this.this$0, 3);
        this.this$0.showLoading(false);
    }

    @Override
    protected void onCallFail(int i, String str) {
        this.this$0.showLoading(false);
        ToastUtils.showToast(this.this$0, this.this$0.getString(R.string.string_share_error), true);
    }
}
