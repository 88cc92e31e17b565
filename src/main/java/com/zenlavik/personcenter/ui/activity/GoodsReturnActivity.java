/*
 * Screen for submitting a goods-return request for a single order item. It reads a JSON product
 * from the launch intent and fills in the product header, a remark box capped at 500 characters,
 * the photo uploader and the return-policy text. On confirm it checks that the remark is filled
 * and, when the reason is "质量原因", that at least one photo was uploaded, then sends a parameter map
 * through the presenter's refund call. Photo picks arrive as a local broadcast and are passed to
 * the picture widget, whose upload callbacks fill imageUrls and toggle the loading shade.
 * Presenter results return through the ResultView callbacks into onEvent and handleError.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.FileUploadBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentReturnReason;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.OrderRequest;
import com.zenlavik.personcenter.model.bean.ApplyDrawbackReason;
import com.zenlavik.personcenter.presenter.OrderPresenter;
import com.zenlavik.personcenter.provider.UploadPictureProvider;
import com.zenlavik.personcenter.widget.PictureRecycleViewNew;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Describe: 申请退货
 * </p>
 */
public class GoodsReturnActivity extends BaseMVPActivity<OrderPresenter> implements ResultView<OrderRequest, OrderPresenter> {

    /**
     * Made visible only when the SHOW_TOP_TEXT extra is true; otherwise it keeps its layout
     * visibility.
     */
    @BindView(R.id.tv_top_text_set)
    TextView mTvTopTextSet;

    @BindView(R.id.iv_product_image_set)
    RoundGifImageView mIvProImageSet;
    @BindView(R.id.tv_product_name_set)
    TextView mTvProNameSet;
    @BindView(R.id.tv_sku_value_set)
    TextView mTvProSkuValueSet;
    @BindView(R.id.tv_product_price_set)
    TextView mTvProPriceSet;
    @BindView(R.id.tv_product_count_set)
    TextView mTvProCountSet;

    /**
     * Tapping this row runs onClickReason, which opens the reason picker.
     */
    @BindView(R.id.ll_return_reason_root_click)
    LinearLayout mLlReturnReasonRootClick;
    @BindView(R.id.tv_return_reason_set)
    TextView mTvReturnReasonSet;
    @BindView(R.id.et_suggest_content)
    EditText mEtSuggestContent;
    @BindView(R.id.tv_remark_length_limit_set)
    TextView mTvRemarkLimitSet;

    /**
     * Photo section, shown only after "质量原因" is picked in the reason dialog.
     */
    @BindView(R.id.ll_picture_root_set)
    LinearLayout mLlPictureRootSet;
    @BindView(R.id.recycler_view_picture)
    PictureRecycleViewNew mRecyclerViewPictureNew;

    @BindView(R.id.tv_agreement_title_set)
    TextView mTvProtocolTitleSet;
    @BindView(R.id.tv_agreement_set)
    TextView mTvProtocolContentSet;

    @BindView(R.id.tv_confirm_click)
    TextView mTvConfirmClick;

    @BindView(R.id.title_view_set)
    MyTitleView mTitleViewSet;

    /**
     * Both ids are copied from the parsed product and sent as orderId and orderItemid in the
     * refund parameters.
     */
    private String orderItemId;
    private String orderId;
    private boolean showTopText;
    /**
     * Current reason: set to "非质量原因" in initData and replaced on each pick. Its CAPTIONCHN is sent
     * as returnReason and decides whether photos are required.
     */
    private ApplyDrawbackReason drawbackReason;
    private ProItemsBean product;
    /**
     * Uploaded image URLs in upload order, created in initPictureList. Entry i is sent as
     * productPhotoUrl(i+1).
     */
    private List<String> imageUrls;

    /**
     * jsonString must hold a ProItemsBean; if it is empty or does not parse, initData stops before
     * filling the screen.
     */
    public static void startActivity(Activity activity, String jsonString, boolean showTopText) {
        Intent intent = new Intent(activity, GoodsReturnActivity.class);
        intent.putExtra("BEAN_JSON", jsonString);
        intent.putExtra("SHOW_TOP_TEXT", showTopText);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_return;
    }

    @Override
    protected void initData() {
        // The receiver is registered before the product check, so the unregister call in onDestroy
        // always has a matching registration.
        getHeader().divider.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, "申请退货").setRightTextVisible(false);
        IntentFilter filter = new IntentFilter("select_photo_finish");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(photoReceiver, filter);

        // If the JSON extra is missing or parses to null, the method returns here: no header,
        // remark input, picture list or policy text is set up, and drawbackReason and imageUrls
        // stay null.
        showTopText = getIntent().getBooleanExtra("SHOW_TOP_TEXT", false);
        String jsonStr = getIntent().getStringExtra("BEAN_JSON");
        if (StringUtils.isNotEmpty(jsonStr)) {
            product = GsonUtils.fromJson(jsonStr, ProItemsBean.class);
        }
        if (product == null) {
            return;
        }
        orderId = product.orderId;
        orderItemId = product.orderItemid;

        // Default reason before the user picks one. It is not "质量原因", so photos are not required
        // until the user picks that reason.
        drawbackReason = new ApplyDrawbackReason("非质量原因");

        setupHeaderViews();
        initRemarkInput();
        initPictureList();
        applyTitle();
    }

    /**
     * 初始化顶部商品视图
     */
    private void setupHeaderViews() {
        // Only ever switches the banner on; false leaves it as the layout defines it.
        if (showTopText) {
            mTvTopTextSet.setVisibility(View.VISIBLE);
        }
        ImageLoadUtils.loadImage(mIvProImageSet, product.skuImageUrl);
        mIvProImageSet.setRound(DensityUtils.dpToPx(5.0F));
        mTvProNameSet.setText(product.productName);
        mTvProSkuValueSet.setText(product.skuValueNames);
        mTvProPriceSet.setText(MoneyUtils.formatMoney(product.salePrice));
        // For example, a quantity of 2 is shown as "x2".
        mTvProCountSet.setText("x" + product.quantity);
    }

    /**
     * 展示退货协议文档
     */
    private void applyTitle() {
        // Each missing level falls back to empty title and content: no doc list, no
        // orderlist_return entry, or an empty docTitle or docContent.
        GetOfficialDocListBean officialDocList = OfficialDocUtils.getOfficialDocList();
        if (officialDocList == null) {
            mTvProtocolTitleSet.setText("");
            mTvProtocolContentSet.setText("");
        } else {
            GetOfficialDocListBean.SharewxSubBean orderlistReturn = officialDocList.orderlist_return;
            if (orderlistReturn == null) {
                mTvProtocolTitleSet.setText("");
                mTvProtocolContentSet.setText("");
            } else {
                mTvProtocolTitleSet.setText(StringUtils.isEmpty(orderlistReturn.docTitle) ? "" : orderlistReturn
                        .docTitle);
                mTvProtocolContentSet.setText(StringUtils.isEmpty(orderlistReturn.docContent) ? "" :
                        orderlistReturn.docContent);
            }
        }
    }

    /**
     * 初始化照片组件
     */
    private void initPictureList() {
        // The list is created here, so onFileUploaded and onClick depend on this method having run
        // first.
        imageUrls = new ArrayList<>();
        mRecyclerViewPictureNew.init(this, "images/order/refgood/");
        mRecyclerViewPictureNew.setOnListener(new PictureRecycleViewNew.UploadListener() {
            @Override
            public void onUploadStart() {
                // The shade stays up for the whole upload batch and is cleared in
                // onUploadFinished.
                GoodsReturnActivity.this.setShadeVisible(true);
            }

            @Override
            public void onFileUploaded(String url, int index) {
                // Index 0 starts a new batch, so earlier URLs are dropped. add(index, url) puts
                // each URL at its position, so indices must arrive no larger than the current
                // size. For example, indices 0, 1, 2 give a three-item list.
                if (index == 0) {
                    imageUrls.clear();
                }
                imageUrls.add(index, url);
                LogUtils2.logError("uploadSuccess: mImgUrlList = " + GsonUtils.toJson(imageUrls));
            }

            @Override
            public void onUploadFinished() {
                GoodsReturnActivity.this.setShadeVisible(false);
            }
        });
    }

    /**
     * 初始化remark编辑控件
     */
    private void initRemarkInput() {
        // The filter blocks input past 500 characters, so the counter never goes above 500/500.
        mEtSuggestContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        mEtSuggestContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the full text length after each edit; for example, 37
                // characters shows "37/500".
                int size = s.toString().length();
                mTvRemarkLimitSet.setText(size + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty; the presenter comes from createPresenter.
     */
    @Override
    public void attachPresenter(OrderPresenter presenter) {

    }

    @Override
    protected OrderPresenter createPresenter() {
        // Builds an OrderPresenter around a ContextHolder for this activity, with this activity as
        // its ResultView.
        return updateUnreadBadge();
    }

    /**
     * Handles the "select_photo_finish" local broadcast and passes the intent to the picture
     * widget's handleActivityResult, with 0 for both request and result codes.
     */
    private BroadcastReceiver photoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "select_photo_finish":
                    // 选图完成后交给图片组件处理
                    mRecyclerViewPictureNew.handleActivityResult(0, 0, intent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onLoadSuccess(OrderRequest request) {
        // Shade mapping: onRequestFinished turns the shade on; onLoadSuccess and handleError turn
        // it off.
        hideLoading(request);
    }

    @Override
    public void onLoadError(OrderRequest request, int errorCode, String errorMsg) {
        handleError(request, errorCode, errorMsg);
    }

    @Override
    public void onDataReceived(OrderRequest request, Object entity) {
        onEvent(request, entity);
    }

    @Override
    public void onRequestFinished(OrderRequest request) {
        showLoading(request);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initData.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(photoReceiver);
        // Sets the static hasAddButton flag on UploadPictureProvider back to true. The flag is
        // shared static state and outlives this screen.
        UploadPictureProvider.hasAddButton = true;
        super.onDestroy();
    }

    @OnClick(R.id.ll_return_reason_root_click)
    public void onClickReason() {
        DialogFragmentHelper.showReturnReason(this,
                "return_reason_",
                true,
                new DialogFragmentReturnReason.ReasonListener() {
                    @Override
                    public void onReasonChosen(String res) {
                        mTvReturnReasonSet.setText(res);
                        // Only the exact text "质量原因" shows the photo section. Any other reason
                        // hides it, but imageUrls keeps earlier uploads, and onClick still sends
                        // them.
                        if (StringUtils.equals(res, "质量原因")) {
                            mLlPictureRootSet.setVisibility(View.VISIBLE);
                        } else {
                            mLlPictureRootSet.setVisibility(View.GONE);
                        }
                        drawbackReason = new ApplyDrawbackReason(res);
                    }
                });

    }

    @OnClick(R.id.tv_confirm_click)
    public void onClick() {

        // Checks run in order: remark first, then photos. A whitespace-only remark passes, because
        // isEmpty does not trim.
        String etContent = mEtSuggestContent.getText().toString();
        if (StringUtils.isEmpty(etContent)) {
            ToastUtils.cancel(CoreApplication.getInstance(), "请填写退货说明", true);
            return;
        }

        // For example, reason "质量原因" with zero uploads shows a toast and sends no request. Other
        // reasons allow zero photos.
        if (("质量原因").equals(drawbackReason.CAPTIONCHN) && imageUrls.isEmpty()) {
            ToastUtils.cancel(CoreApplication.getInstance(), "请上传退货凭证", true);
            return;
        }

        // Two uploaded photos give keys productPhotoUrl1 and productPhotoUrl2, next to orderId,
        // orderItemid, returnReason and remark.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("orderItemid", orderItemId);
        params.put("returnReason", drawbackReason.CAPTIONCHN);
        params.put("remark", etContent);

        for (int i = 0; i < imageUrls.size(); i++) {
            params.put("productPhotoUrl" + (i + 1), imageUrls.get(i));
        }

        ((OrderPresenter) presenter).refund(params);
    }

    /**
     * Called from onDataReceived. A REFUND_CERTIFICATE_UPLOAD result appends its URL to imageUrls,
     * separately from the widget callbacks. A null entity returns without clearing the shade.
     */
    public void onEvent(OrderRequest request, Object object) {
        switch (request) {
            case REFUND_CERTIFICATE_UPLOAD:
                if (object == null)
                    return;
                setShadeVisible(false);
                FileUploadBean fileUploadBean = (FileUploadBean) object;
                if (fileUploadBean == null) {
                    return;
                }
                imageUrls.add(fileUploadBean.url);
                break;
            // After a successful refund, both dialog buttons send a local "REFUND" broadcast and
            // finish this screen. The second button also records a contact event and opens
            // customer service first.
            case REFUND:
                DialogFragmentHelper.showCommonNewVerBtnWithIcon(this,
                        "天然工坊",
                        "退货申请提交成功！为了不影响您正常退货，请及时联系客服或拒收货物",
                        getString(R.string.string_i_know_dialog),
                        getString(R.string.string_contact_service_dialog),
                        0,
                        getClass().getSimpleName(),
                        true,
                        false,
                        new com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNewVerBtn.ButtonClickListener() {
                            @Override
                            public void onCancel() {
                                Intent intentRef = new Intent("REFUND");
                                LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                                        .sendBroadcast(intentRef);
                                GoodsReturnActivity.this.finish();
                            }

                            @Override
                            public void onConfirm() {
                                // A JSON failure is only reported to analytics; navigation, the
                                // broadcast and finish still happen.
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("triggerPage", getTitleText());
                                    jsonObject.put("contactType", "在线客服");
                                    SensorsTracker.trackEventWithJson("contact", jsonObject);
                                } catch (JSONException e) {
                                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                                }
                                new ServiceSetUpHelper().navigateToOperatorPage(GoodsReturnActivity.this);
                                Intent intentHitNet = new Intent("REFUND");
                                LocalBroadcastManager.getInstance(CoreApplication.getInstance())
                                        .sendBroadcast(intentHitNet);
                                GoodsReturnActivity.this.finish();
                            }
                        });
                break;
        }
    }

    /**
     * Shows at most one message per failure. Non-REFUND requests toast errorMsg or the generic
     * service error. REFUND failures with code 201041 go to showContactDialog, and any other code
     * gets the same toast choice.
     */
    public void handleError(OrderRequest request, int errorCode, String errorMsg) {
        setShadeVisible(false);
        if (request != OrderRequest.REFUND) {
            if (!StringUtils.isEmpty(errorMsg)) {
                ToastUtils.cancel(CoreApplication.getInstance(), errorMsg, true);
            } else {
                ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
            }
        }
        switch (request) {
            case REFUND:
                if (errorCode == 201041) {
                    showContactDialog();
                } else {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.cancel(CoreApplication.getInstance(), errorMsg, true);
                    } else {
                        ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns without showing anything unless return_first has a non-empty content and title and
     * the content is not the text "null" in any case. In that case a 201041 refund failure shows
     * nothing.
     */
    private void showContactDialog() {
        GetOfficialDocListBean officialDocList = OfficialDocUtils.getOfficialDocList();
        String contentStr = "";
        String titleStr = "";
        // The title is only taken when the content is non-empty, so an empty content leaves both
        // strings empty.
        if (officialDocList != null && officialDocList.return_first != null) {
            GetOfficialDocListBean.SharewxSubBean returnFirst = officialDocList.return_first;
            if (!StringUtils.isEmpty(returnFirst.docContent)) {
                contentStr = returnFirst.docContent;
                titleStr = returnFirst.docTitle;
            }
        }
        if (StringUtils.isEmpty(contentStr) || StringUtils.isEmpty(titleStr) || "null".equalsIgnoreCase(contentStr)) {
            return;
        }
        // The cancel side is labelled to contact service and opens it; the confirm side only
        // dismisses.
        CommonDialog dialog = CommonDialog.getInstance(this)
                .setTitle(titleStr)
                .setMessage(contentStr)
                .setCancelText(getString(R.string.string_contact_service_dialog))
                .setConfirmText(getString(R.string.string_i_know_dialog));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("triggerPage", getTitleText());
                    jsonObject.put("contactType", "在线客服");
                    SensorsTracker.trackEventWithJson("contact", jsonObject);
                } catch (JSONException e) {
                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                }
                new ServiceSetUpHelper().navigateToOperatorPage(GoodsReturnActivity.this);
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showLoading(OrderRequest request) {
        setShadeVisible(true);
    }

    public void hideLoading(OrderRequest request) {
        setShadeVisible(false);
    }

    protected OrderPresenter updateUnreadBadge() {
        return new OrderPresenter(new ContextHolder(this), this);
    }

    /**
     * Also sent as triggerPage in the contact tracking events.
     */
    @Override
    protected String getTitleText() {
        return "申请退货";
    }

    /**
     * Refreshes the policy text whenever an OFFICIAL_DOC_CHANGE_ACTION event arrives while the
     * screen is open.
     */
    @Override
    protected void onEventChanged(ActionEvent event) {
        super.onEventChanged(event);
        switch (event) {
            case OFFICIAL_DOC_CHANGE_ACTION:
                applyTitle();
                break;
        }
    }
}
