/*
 * Builds the product review screen from a product JSON string passed in the launch intent. It
 * shows the item summary and collects free text, per-tag text blocks, uploaded image URLs and star
 * ratings for the product, delivery speed and packaging. initData registers a local broadcast
 * receiver for picked photos and asks the presenter whether a logistics review applies; presenter
 * replies arrive in onDataReceived or onLoadError, which fill the tag lists or handle failures.
 * One 500-character budget is shared by the main text box and every tag block; getCommentLength
 * counts it and CommentLengthFilter enforces it. onClickConfirm turns the state of all views into
 * a map for the presenter, and a successful commit broadcasts refresh intents and closes the
 * screen.
 */
package com.zenlavik.personcenter.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.CommentExceptionBean;
import com.zenlavik.common.model.bean.FileUploadBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.StatusBarUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.OrderRequest;
import com.zenlavik.personcenter.model.bean.CommentTagBean;
import com.zenlavik.personcenter.model.bean.CommentTagDetail;
import com.zenlavik.personcenter.presenter.OrderPresenter;
import com.zenlavik.personcenter.provider.CommentTagProvider;
import com.zenlavik.personcenter.provider.UploadPictureProvider;
import com.zenlavik.personcenter.widget.PictureRecycleViewNew;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import per.wsj.library.AndRatingBar;
import service.ChatServiceManager;

/**
 * @description ：点击去评价页面
 */
public class SubmitCommentActivity extends BaseMVPActivity<OrderPresenter> implements
        ResultView<OrderRequest, OrderPresenter> {

    /**
     * Product summary views, bound by ButterKnife.bind in onCreate and filled once in initData
     * from the parsed item.
     */
    @BindView(R.id.mIvProImgSet)
    SimpleDraweeView mIvProImgSet;
    @BindView(R.id.mTvProNameSet)
    TextView mTvProNameSet;
    @BindView(R.id.mTvProPriceSet)
    TextView mTvProPriceSet;
    @BindView(R.id.mTvProSkuSet)
    TextView mTvProSkuSet;
    @BindView(R.id.mTvProNumSet)
    TextView mTvProNumSet;

    /**
     * Main free-text box. It is hidden when the first tag block is added while it is empty, and
     * shown again when the last tag block is removed.
     */
    @BindView(R.id.mEtCommentContentClick)
    EditText mEtCommentContentClick;
    @BindView(R.id.mIvPickExpressionClick)
    ImageView mIvPickExpressionClick;
    /**
     * Counter label in the form "n/500". It is rewritten after every change that affects
     * getCommentLength: typing in any box, and adding or removing a tag block.
     */
    @BindView(R.id.mTvRemarkLimitSet)
    TextView mTvRemarkLimitSet;

    /**
     * Picture picker and uploader. Its upload callbacks, set in applyTitle, fill imageUrls, and
     * photo picks reach it through photoSelectReceiver.
     */
    @BindView(R.id.mRecyclerViewPictureNew)
    PictureRecycleViewNew mRecyclerViewPictureNew;
    @BindView(R.id.mTvConfirmClick)
    TextView mTvConfirmClick;

    /**
     * The product, speed and packaging rating bars share one listener from initRatingAndTags. The
     * product bar only updates its label; the two logistics bars also request a tag list for the
     * chosen star count.
     */
    @BindView(R.id.arb_product)
    AndRatingBar arbProduct;
    @BindView(R.id.tv_pro_star_desc)
    TextView tvProStarDesc;
    @BindView(R.id.rv_comment_tag)
    BKRecyclerView rvCommentTag;
    /**
     * Holds one inflated block per checked product tag. Each child's view tag is the tag id, which
     * the uncheck path in renderCommentTags and the loop in onClickConfirm both match against.
     */
    @BindView(R.id.ll_comment_tag_content)
    LinearLayout llCommentTagContent;
    /**
     * Logistics rating section, hidden when the checkLogisticComment reply is 1.
     */
    @BindView(R.id.ll_logistics_comment)
    LinearLayout llLogisticsComment;
    @BindView(R.id.arb_logistics_speed)
    AndRatingBar arbLogisticsSpeed;
    @BindView(R.id.tv_logistics_speed_startext)
    TextView tvLogisticsSpeedStartext;
    @BindView(R.id.rv_logistics_speed)
    BKRecyclerView rvLogisticsSpeed;
    @BindView(R.id.arb_logistics_package)
    AndRatingBar arbLogisticsPackage;
    @BindView(R.id.tv_logistics_package_startext)
    TextView tvLogisticsPackageStartext;
    @BindView(R.id.rv_logistics_package)
    BKRecyclerView rvLogisticsPackage;

    /**
     * Recreated by renderCommentTags each time a product tag list arrives, so checked state from
     * an earlier list is dropped.
     */
    private BaseRecyclerAdapter commentTagAdapter;
    /**
     * Uploaded image URLs in upload-index order. onClickConfirm sends them as reviewUrl1,
     * reviewUrl2 and so on.
     */
    private List<String> imageUrls;
    /**
     * Parsed from the PRODUCT_DATA extra. Null when Gson gets null or empty input.
     */
    private ProItemsBean proItem = null;
    private BaseRecyclerAdapter logisticSpeedAdapter;
    private BaseRecyclerAdapter logisticPackageAdapter;
    /**
     * These providers keep the checked state of the logistics tags; onClickConfirm reads
     * getCheckedTagIds from them.
     */
    private CommentTagProvider logisticPackageTagProvider;
    private CommentTagProvider logisticSpeedTagProvider;
    /**
     * Static, so a number loaded by one instance stays visible to later instances.
     * loadServicePhone overwrites it only with a non-empty value.
     */
    private static String servicePhone;
    private ChatServiceManager commentHelper;

    @Override
    protected OrderPresenter createPresenter() {
        // The presenter receives this activity as its ResultView, so replies come back to
        // onDataReceived, onLoadError and the shade callbacks.
        return new OrderPresenter(new ContextHolder(this), this);
    }

    /**
     * PRODUCT_DATA must hold ProItemsBean JSON, because initData parses it with Gson.
     */
    public static void startActivity(Activity context, String productData, String orderNo) {
        Intent starter = new Intent(context, SubmitCommentActivity.class);
        starter.putExtra("PRODUCT_DATA", productData);
        starter.putExtra("ORDER_ID", orderNo);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        getHeader().divider.setVisibility(View.GONE);
        //获得intent数据
        Intent intent = getIntent();
        String productData = intent.getStringExtra("PRODUCT_DATA");

        SensorsTracker.ignoreView2(mEtCommentContentClick);
        // The receiver registered here is unregistered in onDestroy with the same field object, so
        // the two calls must stay paired.
        IntentFilter intentFilter = new IntentFilter("select_photo_finish");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(photoSelectReceiver, intentFilter);
        //解析json数据
        Gson gson = new Gson();
        // Gson returns null for null or empty input. In that case the guarded block below leaves
        // the summary views unfilled.
        proItem = gson.fromJson(productData, ProItemsBean.class);
        //加载商品数据
        if (proItem != null) {
            String imageUrl = proItem.skuImageUrl;
            FrescoImageUtils.setImageUri(mIvProImgSet, imageUrl);
            mTvProNameSet.setText(proItem.productName);
            // The boolean flag read from shared preferences picks the amount to show: actualAmount
            // when true, salePrice otherwise. Either is formatted by MoneyUtils and prefixed with
            // the currency symbol string.
            boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
            String price;
            if (isTwitter) {
                price = MoneyUtils.formatMoney(proItem.actualAmount);
                mTvProPriceSet.setText(getString(R.string.string_money_symbol) + price);
            } else {
                price = MoneyUtils.formatMoney(proItem.salePrice);
                mTvProPriceSet.setText(getString(R.string.string_money_symbol) + price);
            }

            mTvProSkuSet.setText(proItem.skuValueNames);
            // Quantity shown with an "x" prefix; for example, 2 becomes "x2".
            mTvProNumSet.setText("x" + proItem.quantity);
        }

        // applyTitle creates imageUrls before any upload callback or confirm can use it.
        // initCommentInput installs the length filter before the user can type.
        applyTitle();
        initCommentInput();

        commentHelper = new ChatServiceManager(this);
        loadServicePhone();
        // The checkLogisticComment reply is handled under the checkLogisticComment case of
        // onDataReceived, which shows or hides the logistics section.
        presenter.checkLogisticComment(proItem.orderItemid);
        presenter.getComment(proItem.orderItemid);
        // This creates the logistics tag adapters. Their lists are requested only from the rating
        // listener, so a reply arrives after the adapters exist.
        initRatingAndTags();
    }

    /**
     * 初始化评价图片上传
     */
    private void applyTitle() {

        // onClickConfirm iterates this list, so it must be created before the confirm button can
        // be used.
        imageUrls = new ArrayList<>();

        mRecyclerViewPictureNew.init(this, "images/reviews/");
        mRecyclerViewPictureNew.setOnListener(new PictureRecycleViewNew.UploadListener() {
            @Override
            public void onUploadStart() {
                setShadeVisible(true);
            }

            @Override
            public void onFileUploaded(String url, int index) {
                // Index 0 starts a fresh batch, so the previous URLs are cleared first. add(index,
                // url) then puts each URL at its upload position, which requires the index to be
                // no larger than the current size. For example, callbacks 0, 1, 2 give [u0, u1,
                // u2].
                if (index == 0) {
                    imageUrls.clear();
                }
                imageUrls.add(index, url);
                LogUtils2.logError("uploadSuccess: mImgUrlList = " + GsonUtils.toJson(imageUrls));
            }

            @Override
            public void onUploadFinished() {
                // The shade shown in onUploadStart stays up until the whole batch reports
                // finished.
                setShadeVisible(false);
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

    /**
     * 接收选择照片完成的广播对象
     */
    private BroadcastReceiver photoSelectReceiver = new BroadcastReceiver() {
        // Forwards the photo picker's result intent to the picture view as though it were an
        // activity result, with request and result codes of 0.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "select_photo_finish":
                    mRecyclerViewPictureNew.handleActivityResult(0, 0, intent);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Picked photos reach the picture view through photoSelectReceiver, not through this
        // method. This override only logs whether data was present.
        LogUtils2.logError("onActivityResult: ===, data==null = " + (intent == null));
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onDataReceived(OrderRequest event, Object result) {
        // A null result returns here for every event, before the switch runs.
        if (result == null) {
            return;
        }
        switch (event) {
            case REFUND_CERTIFICATE_UPLOAD:
                setShadeVisible(false);
                // For uploads this only hides the shade and logs the count. The URLs themselves
                // are collected by the listener set in applyTitle.
                FileUploadBean uploadSuccess = (FileUploadBean) result;
                if (uploadSuccess == null) {
                    return;
                }
                LogUtils2.logInfo("onSuccess: mImgUrlList.size() = " + imageUrls.size());
                break;
            case COMMENT_COMMIT:
                // After a successful commit this shows a toast and sends four local broadcasts so
                // that screens listening for them can reload, then closes. LocalBroadcastManager
                // is a process-wide singleton, so both context choices reach the same receivers.
                ToastUtils.cancel(CoreApplication.getInstance(), "评论成功，感谢您的理解与支持！", true);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("refresh_evaluate"));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_data"));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("REFRESH_DATA_PERSONAL_FRAGMENT"));
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_order_detail_data"));
                finish();
                break;
            case checkLogisticComment:
                // The result is an Integer: 1 hides the logistics section, and any other value
                // shows it.
                int isHaveLogisticComment = (int) result;//是否需要物流评论 [1: 不需要]
                llLogisticsComment.setVisibility(isHaveLogisticComment == 1 ? View.GONE : View.VISIBLE);
                break;
            case getCommentTag:
                // Each reply rebuilds the product tag list through renderCommentTags.
                List<CommentTagBean> commentTabs = (List<CommentTagBean>) result;
                renderCommentTags(commentTabs);
                break;
            case getLogisticPackageTag:
                List<CommentTagBean> logisticPackageTags = (List<CommentTagBean>) result;
                // A null or empty packaging list hides the packaging tag row. For example,
                // dragging to 2 stars and receiving [] hides it; a later 4-star reply with tags
                // shows it again with those tags.
                if (logisticPackageTags == null || logisticPackageTags.isEmpty()) {
                    rvLogisticsPackage.setVisibility(View.GONE);
                } else {
                    rvLogisticsPackage.setVisibility(View.VISIBLE);
                    logisticPackageAdapter.replaceItems(logisticPackageTags);
                }
                break;
            case getLogisticSpeedTag:
                List<CommentTagBean> logisticSpeedTags = (List<CommentTagBean>) result;
                // An empty speed reply, unlike the packaging case, keeps the tags already shown
                // and never hides the row.
                if (logisticSpeedTags != null && !logisticSpeedTags.isEmpty()) {
                    logisticSpeedAdapter.replaceItems(logisticSpeedTags);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back and the header back both go through the exit dialog. Only its confirm button
        // calls super.onBackPressed, which closes the screen.
        showExitDialog();
    }

    @Override
    protected void goBack() {
        showExitDialog();
    }

    private void showExitDialog() {
        // The exit dialog warns that entered review text will be lost. Confirm leaves the screen;
        // cancel has an empty body, so the screen stays as it is.
        DialogFragmentHelper.showCommonNew(this,
                "提示", "退出后，您已填写的评价将不会被保存，确定要退出吗?",
                "退出", "继续评价", "common_new_comment", true, false,
                new DialogFragmentCommonNew.ButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        SubmitCommentActivity.super.onBackPressed();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onLoadError(OrderRequest event, int errorCode, String message) {
        // Every event except COMMENT_COMMIT gets one toast, using the server message or the
        // generic service-error text. Commit errors are toasted inside the switch instead, so they
        // are not shown twice.
        if (event != OrderRequest.COMMENT_COMMIT) {
            if (!StringUtils.isEmpty(message)) {
                ToastUtils.cancel(CoreApplication.getInstance(), message, true);
            } else {
                ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
            }
        }
        switch (event) {
            case COMMENT_COMMIT:
                // For code 60 the message has the form "reason##json". The part before ## is
                // toasted, and the part after is parsed as CommentExceptionBean; a non-empty
                // reviewText replaces the main box text and moves the cursor to the end. Example:
                // "A##{\"reviewText\":\"B\"}" toasts A and fills the box with B. A message without
                // ## splits into one element, so it is only toasted.
                if (errorCode == 60) { //60：提示错误原因，并用返回的文案回填评论内容
                    String[] split = message.split("##");
                    if (split != null && split.length >= 1) {
                        String errorMsg = split[0];
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            ToastUtils.cancel(CoreApplication.getInstance(), errorMsg, true);
                        }
                    }
                    if (split != null && split.length >= 2) {
                        String s = split[1];
                        if (StringUtils.isNotEmpty(s)) {
                            CommentExceptionBean fromJson = (CommentExceptionBean) GsonUtils.fromJson(s, CommentExceptionBean.class);
                            if (fromJson != null && StringUtils.isNotEmpty(fromJson.reviewText)) {
                                LogUtils2.logError("onError: fromJson.reviewText = " + fromJson.reviewText);
                                // Clearing first matters because setText runs the input filters.
                                // The length filter counts the box's current text through
                                // getCommentLength, so without this step the old text would be
                                // counted against the replacement.
                                mEtCommentContentClick.setText("");
                                mEtCommentContentClick.setText(fromJson.reviewText);
                                mEtCommentContentClick.setSelection(fromJson.reviewText.length());
                            }
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(message)) {
                        ToastUtils.cancel(CoreApplication.getInstance(), message, true);
                    } else {
                        ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinished(OrderRequest event) {
        // The base presenter lifecycle drives the shade: this callback shows it and onLoadSuccess
        // hides it.
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(OrderRequest event) {
        setShadeVisible(false);
    }

    @Override
    public void attachPresenter(OrderPresenter clazz) {
    }

    @Override
    protected String getTitleText() {
        return "发表评论";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_submit_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // UploadPictureProvider.hasAddButton is static and outlives this screen, so it is reset to
        // true here. The photo receiver registered in initData is also released here.
        UploadPictureProvider.hasAddButton = true;
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(photoSelectReceiver);

    }

    private void initRatingAndTags() {
        AndRatingBar.OnRatingChangeListener listener = new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar andRatingBar, float ratingCount, boolean isDragging) {
                // Only user drags act; rating changes made in code leave labels and tag lists
                // alone. The cast truncates, so 3.5 stars becomes 3.
                if (isDragging) {
                    int count = (int) ratingCount;
                    // The label is chosen by getRatingText. For the logistics bars, the presenter
                    // reply arrives as getLogisticSpeedTag or getLogisticPackageTag in
                    // onDataReceived.
                    String ratingText = getRatingText(count);
                    if (andRatingBar == arbProduct) {
                        tvProStarDesc.setText(ratingText);
                    } else if (andRatingBar == arbLogisticsSpeed) {
                        tvLogisticsSpeedStartext.setText(ratingText);
                        presenter.getLogisticSpeed(count);
                    } else if (andRatingBar == arbLogisticsPackage) {
                        tvLogisticsPackageStartext.setText(ratingText);
                        presenter.getLogisticPackage(count);
                    }
                }
            }
        };
        arbProduct.setOnRatingChangeListener(listener);
        arbLogisticsSpeed.setOnRatingChangeListener(listener);
        arbLogisticsPackage.setOnRatingChangeListener(listener);

        // Both logistics tag lists use a wrapping Flexbox layout so tags flow onto new lines.
        // Refresh and load-more are off, and nested scrolling is disabled so the list sizes itself
        // inside the parent scroll.
        logisticPackageAdapter = new BaseRecyclerAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(CoreApplication.getInstance());
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        rvLogisticsPackage.setLayoutManager(layoutManager);
        logisticPackageTagProvider = new CommentTagProvider(true);
        logisticPackageAdapter.setDefaultProvider(logisticPackageTagProvider);
        rvLogisticsPackage.setItemAnimator(new DefaultItemAnimator());
        rvLogisticsPackage.setAdapter(logisticPackageAdapter);
        rvLogisticsPackage.setLoadingMoreEnabled(false);
        rvLogisticsPackage.setPullRefreshEnabled(false);
        rvLogisticsPackage.setNestedScrollingEnabled(false);
        logisticPackageTagProvider.setOnCommentTagClickListener(new CommentTagProvider.OnCommentTagClickListener() {
            @Override
            public void onCommentTagClick(int p, CommentTagBean bean) {
                // A logistics tag click flips its checked flag and redraws only that row. Checked
                // ids are read back from the provider when the review is submitted.
                bean.setChecked(!bean.isChecked());
                logisticPackageAdapter.notifyItemChanged(p);
            }
        });


        logisticSpeedAdapter = new BaseRecyclerAdapter();
        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager(CoreApplication.getInstance());
        layoutManager2.setFlexWrap(FlexWrap.WRAP);
        layoutManager2.setAlignItems(AlignItems.STRETCH);
        rvLogisticsSpeed.setLayoutManager(layoutManager2);
        logisticSpeedTagProvider = new CommentTagProvider(true);
        logisticSpeedAdapter.setDefaultProvider(logisticSpeedTagProvider);
        rvLogisticsSpeed.setItemAnimator(new DefaultItemAnimator());
        rvLogisticsSpeed.setAdapter(logisticSpeedAdapter);
        rvLogisticsSpeed.setLoadingMoreEnabled(false);
        rvLogisticsSpeed.setPullRefreshEnabled(false);
        rvLogisticsSpeed.setNestedScrollingEnabled(false);
        logisticSpeedTagProvider.setOnCommentTagClickListener(new CommentTagProvider.OnCommentTagClickListener() {
            @Override
            public void onCommentTagClick(int p, CommentTagBean bean) {
                bean.setChecked(!bean.isChecked());
                logisticSpeedAdapter.notifyItemChanged(p);
            }
        });

    }

    private String getRatingText(int ratingCount) {
        // Maps a whole star count to its label. Any value outside 1 to 5, including 0, returns an
        // empty string, which clears the label.
        switch (ratingCount) {
            case 5:
                return "非常好";
            case 4:
                return "好";
            case 3:
                return "一般";
            case 2:
                return "差";
            case 1:
                return "非常差";
            default:
                return "";
        }
    }

    private void initCommentInput() {
        // The leading space is a placeholder that the icon span at index 0 to 1 replaces, so the
        // hint shows the icon followed by the hint text.
        SpannableString ss = new SpannableString(" " + getResources().getText(R.string.string_comment_hint_text));
        Drawable d = getResources().getDrawable(R.mipmap.ic_comment_hint);
        // ImageSpan draws using the drawable's bounds, and CenteredImageSpan reads them for its
        // size and offsets, so the bounds must be set first.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ss.setSpan(new CenteredImageSpan(d), 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        mEtCommentContentClick.setHint(ss);

        // Each box gets its own filter instance, but every filter checks getCommentLength. All
        // boxes therefore draw on the same 500-character budget.
        mEtCommentContentClick.setFilters(new InputFilter[]{new CommentLengthFilter(context)});
        mEtCommentContentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //没用到
            }
        });
        mEtCommentContentClick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter is updated here only while the main box is visible. While it is
                // hidden, the watchers on the tag blocks keep the counter current.
                if (mEtCommentContentClick.getVisibility() == View.VISIBLE) {
                    int commentLength = getCommentLength();
                    // Example: a tag block titled "Size：" (5 chars) with 10 typed chars, plus 20
                    // chars in the main box, shows "35/500".
                    mTvRemarkLimitSet.setText(commentLength + "/500");

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Per the InputFilter contract, returning null accepts the input, "" rejects it, and a
     * subsequence truncates it. The check uses the whole current comment length and ignores the
     * dstart to dend range, so text being replaced still counts toward the total.
     */
    class CommentLengthFilter implements InputFilter {
        private Context context;
        int maxLength = 500;

        public CommentLengthFilter(Context context) {
            this.context = context;
        }

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Example: 495 chars already used and 8 chars being inserted gives a rest of 5, which
            // is less than 8, so keep becomes start + 5 and only the first 5 chars are inserted.
            int commentLength = getCommentLength();
            int restLength = maxLength - commentLength;
            if (restLength <= 0) {
                return "";
            } else if (restLength >= (end - start)) {

                return null;
            } else {
                int keep = restLength + start;
                // If the last kept char is a high surrogate, the cut would split a surrogate pair,
                // so that char is dropped too. If nothing remains, the input is rejected. Example:
                // with a rest of 1 and a pasted emoji, keep drops back to start and "" is
                // returned.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {//减少多字节字符在边缘出现乱码的情况
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }

    public class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        /**
         * Reshapes the line metrics so the icon sits centered on the text. Example: a 40px-tall
         * drawable with 32px font height gives half 20, quarter 8, top and ascent of -28, and
         * bottom and descent of 12. The returned width is bounds.right, which equals the width
         * because left was set to 0.
         */
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int halfDrHeight = (rect.bottom - rect.top) / 2;
                int quarterFontHeight = fontHeight / 4;
                int bottomOffset = halfDrHeight - quarterFontHeight;
                fm.top = fm.ascent = -(halfDrHeight + quarterFontHeight);
                fm.bottom = bottomOffset;
                fm.descent = bottomOffset;
            }
            return rect.right;
        }

        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            // Centers the drawable vertically in the line box. Example: top 0, bottom 48 and
            // drawable bottom 40 give transY = (48 - 40) / 2 + 0 = 4. Save and restore keep the
            // translation from affecting later drawing.
            int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }


    /**
     * Each call rebuilds the layout manager, adapter and provider for the product tags. The click
     * listener is attached after replaceItems, which is fine because clicks cannot arrive before
     * this method returns.
     */
    private void renderCommentTags(List<CommentTagBean> commentTabs) {
        commentTagAdapter = new BaseRecyclerAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(CoreApplication.getInstance());
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        rvCommentTag.setLayoutManager(layoutManager);
        CommentTagProvider commentTagProvider = new CommentTagProvider(false);
        commentTagAdapter.setDefaultProvider(commentTagProvider);
        rvCommentTag.setItemAnimator(new DefaultItemAnimator());
        rvCommentTag.setAdapter(commentTagAdapter);
        rvCommentTag.setLoadingMoreEnabled(false);
        rvCommentTag.setPullRefreshEnabled(false);
        rvCommentTag.setNestedScrollingEnabled(false);
        commentTagAdapter.replaceItems(commentTabs);
        commentTagProvider.setOnCommentTagClickListener(new CommentTagProvider.OnCommentTagClickListener() {
            @Override
            public void onCommentTagClick(int position, CommentTagBean commentTagBean) {
                // Clicking a checked tag unchecks it. The matching block is found by tag id: an
                // empty block is removed at once, while a block with text asks for confirmation
                // first. The break stops at the first match.
                if (commentTagBean.isChecked()) {
                    for (int i = 0; i < llCommentTagContent.getChildCount(); i++) {
                        View childAt = llCommentTagContent.getChildAt(i);
                        String tagId = (String) childAt.getTag();
                        if (TextUtils.equals(tagId, commentTagBean.getTagId())) {
                            EditText edCommentTagContent = childAt.findViewById(R.id.ed_comment_tag_content);
                            String string = edCommentTagContent.getText().toString().trim();
                            if (TextUtils.isEmpty(string)) {
                                //表示没有填写内容，直接移除
                                llCommentTagContent.removeView(childAt);
                                commentTagBean.setChecked(!commentTagBean.isChecked());
                                commentTagAdapter.notifyItemChanged(position);
                                int commentLength = getCommentLength();
                                mTvRemarkLimitSet.setText(commentLength + "/500");
                            } else {
                                //表示填写了内容，需要提示用户确认删除这一部分内容
                                confirmRemoveTag(i, commentTagBean, position);
                            }
                            break;
                        }
                    }
                    // If the confirm dialog is still open, the block is still present and the
                    // count is not zero. In that case the main box reappears from the dialog's
                    // confirm listener instead.
                    if (llCommentTagContent.getChildCount() == 0) {
                        mEtCommentContentClick.setVisibility(View.VISIBLE);
                        DisplayUtils.hideSoftInputFromActivity(SubmitCommentActivity.this);
                    }
                } else {
                    //检查评论长度
                    String tagText = commentTagBean.getTagName() + "：";
                    int length = tagText.length();
                    int commentLength = getCommentLength();
                    if ((commentLength + length) >= 500) {
                        ToastUtils.cancel(CoreApplication.getInstance(), "评论字数已达到上限", true);
                        return;
                    }
                    // The main box is hidden only when it is empty and no blocks exist. The first
                    // tag then takes its place, while typed text keeps the box visible.
                    if (TextUtils.isEmpty(mEtCommentContentClick.getText().toString()) && llCommentTagContent.getChildCount() <= 0) {
                        mEtCommentContentClick.setVisibility(View.GONE);
                    }
                    View view = View.inflate(SubmitCommentActivity.this, R.layout.layout_comment_edittext_tag, null);
                    TextView tvCommentTagTitle = view.findViewById(R.id.tv_comment_tag_title);
                    EditText edCommentTagContent = view.findViewById(R.id.ed_comment_tag_content);
                    tvCommentTagTitle.setText(tagText);
                    // The tag id stored here is matched in the uncheck path and sent as tagId by
                    // onClickConfirm.
                    view.setTag(commentTagBean.getTagId());

                    // This block shares the same budget filter, so typing in any block reduces the
                    // room left in all the others.
                    edCommentTagContent.setFilters(new InputFilter[]{new CommentLengthFilter(context)});
                    edCommentTagContent.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            int commentLength = getCommentLength();
                            mTvRemarkLimitSet.setText(commentLength + "/500");
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

                    // The new block takes focus and opens the keyboard. The checked flag is
                    // flipped afterwards, and the counter is recalculated to include the new
                    // title.
                    llCommentTagContent.addView(view);
                    edCommentTagContent.requestFocus();
                    DisplayUtils.showSoftInput2(CoreApplication.getInstance(), edCommentTagContent);
                    commentTagBean.setChecked(!commentTagBean.isChecked());
                    commentTagAdapter.notifyItemChanged(position);
                    int newCommentLength = getCommentLength();
                    mTvRemarkLimitSet.setText(newCommentLength + "/500");
                }
            }
        });
    }

    /**
     * @Description 获取评论的文字数量
     */
    private int getCommentLength() {
        // Sums the raw char lengths, counting UTF-16 units without trimming, of each block's title
        // and content plus the main box. A hidden main box is still counted.
        int commentLength = 0;

        for (int i = 0; i < llCommentTagContent.getChildCount(); i++) {
            View childAt = llCommentTagContent.getChildAt(i);
            TextView tvCommentTagTitle = childAt.findViewById(R.id.tv_comment_tag_title);
            EditText edCommentTagContent = childAt.findViewById(R.id.ed_comment_tag_content);
            commentLength += (tvCommentTagTitle.getText().length() + edCommentTagContent.getText().length());
        }
        commentLength += mEtCommentContentClick.getText().length();
        return commentLength;
    }


    /**
     * i is the child index captured when the dialog opens, and p is the adapter position. Removing
     * by index relies on the container not changing while the dialog is shown.
     */
    private void confirmRemoveTag(int i, CommentTagBean tagBean, int p) {
        CommonDialog dialog = CommonDialog.getInstance(this);
        dialog.setTitle("确定要删除吗");
        dialog.setMessage("该标签评价内容将被删除");
        dialog.setCancelText("取消");
        dialog.setConfirmText("删除");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same cleanup as the empty-block path in renderCommentTags: remove the block,
                // uncheck the tag, refresh the row and recount.
                llCommentTagContent.removeViewAt(i);
                tagBean.setChecked(!tagBean.isChecked());
                commentTagAdapter.notifyItemChanged(p);
                dialog.dismiss();
                int commentLength = getCommentLength();
                mTvRemarkLimitSet.setText(commentLength + "/500");
                if (llCommentTagContent.getChildCount() == 0) {
                    mEtCommentContentClick.setVisibility(View.VISIBLE);
                    DisplayUtils.hideSoftInputFromActivity(SubmitCommentActivity.this);
                }
            }
        });

        dialog.show();
    }

    @OnClick(R.id.tv_call_phone)
    public void onClickCallPhone() {

        // A failure to build the analytics payload is only reported and does not stop the call
        // flow below.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("triggerPage", getTitleText());
            jsonObject.put("contactType", "电话客服");
            SensorsTracker.trackEventWithJson("contact", jsonObject);

        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }

        PermissionRequest helper = new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> permissions) {

                dialPhone(servicePhone);
            }

            @Override
            public void onFailed(int requestCode, List<String> permissions) {
            }
        });
        // dialPhone runs only after CALL_PHONE is granted; the failure callback does nothing.
        helper.request(this, 1001, Manifest.permission.CALL_PHONE);

    }

    private void dialPhone(String phoneNumber) {
        // A null or empty number does nothing. Otherwise ACTION_DIAL opens the dialer with the
        // number filled in but does not place the call, and an analytics event records this class
        // name as its source.
        if (!StringUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            UmengAnalytics.onEventWithMap(this, "hotline", ParamsBuilder
                    .build(new String[]{"source"}, new String[]{getClass().getName()}));
        }
    }

    @OnClick(R.id.layout_left_back_close_cl)
    public void onBackClick() {
        // This close button finishes directly and bypasses the exit dialog used for back presses.
        finish();
    }

    @OnClick(R.id.tv_chat_service)
    public void onClickService() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("triggerPage", getTitleText());
            jsonObject.put("contactType", "在线客服");
            SensorsTracker.trackEventWithJson("contact", jsonObject);

        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
        ServiceSetUpHelper helper = new ServiceSetUpHelper();
        helper.navigateToOperatorPage(this);
        UmengAnalytics.onEventWithMap(this, "onlineservice", ParamsBuilder
                .build(new String[]{"source"}, new String[]{getClass().getName()}));
    }

    @OnClick(R.id.mTvConfirmClick)
    public void onClickConfirm() {
        // A second tap within the throttle window shows a toast and submits nothing.
        if (ThrottleUtils.isRecentCall()) {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(com.zenlavik.common.R.string.operation_too_fast_string), true);
            return;
        }
        // Main text and block contents are trimmed. Blocks with blank content are skipped, so a
        // checked tag with nothing typed is not sent.
        String contentText = mEtCommentContentClick.getText().toString().trim();

        List<CommentTagDetail> reviewTags = new ArrayList<>();

        for (int i = 0; i < llCommentTagContent.getChildCount(); i++) {
            View childAt = llCommentTagContent.getChildAt(i);
            String tagId = (String) childAt.getTag();

            EditText edCommentTagContent = childAt.findViewById(R.id.ed_comment_tag_content);

            String string = edCommentTagContent.getText().toString().trim();
            if (TextUtils.isEmpty(string)) {
                continue;
            }
            CommentTagDetail commentTagDetail = new CommentTagDetail();
            commentTagDetail.tagId = tagId;
            commentTagDetail.tagReviewValue = string;
            reviewTags.add(commentTagDetail);
        }
        //组装提交评论的参数
        Map<String, Object> map = new HashMap<>();
        if (proItem != null) {
            map.put("orderItemid", proItem.orderItemid);
        }
        map.put("reviewText", contentText);
        for (int i = 0; i < imageUrls.size(); i++) {
            String url = imageUrls.get(i);
            // Image keys are numbered from 1. Example: two uploads send reviewUrl1 and reviewUrl2.
            map.put("reviewUrl" + (i + 1), url);
        }
        // Ratings are truncated to int, so 0 means the bar was not rated.
        map.put("goodsStarValue", (int) arbProduct.getRating());
        map.put("goodsTagReview", reviewTags);

        int logisticsPackageRating = (int) arbLogisticsPackage.getRating();
        int logisticsSpeedRating = (int) arbLogisticsSpeed.getRating();

        // The two logistics ratings must be both zero or both set. Package 3 with speed 0 shows a
        // toast, while 0 and 0 passes and sends zeros.
        if (logisticsPackageRating > 0 && logisticsSpeedRating <= 0) {
            ToastUtils.cancel(CoreApplication.getInstance(), "请对送货速度进行评分", true);
            return;
        }

        if (logisticsPackageRating <= 0 && logisticsSpeedRating > 0) {
            ToastUtils.cancel(CoreApplication.getInstance(), "请对快递包装进行评分", true);
            return;
        }


        map.put("logisticPackageStarValue", logisticsPackageRating);
        map.put("logisticSpeedStarValue", logisticsSpeedRating);
        // Both providers are created in initRatingAndTags, and their checked ids are sent as
        // arrays.
        if (logisticPackageTagProvider != null) {
            map.put("logisticPackageReviewTags", logisticPackageTagProvider.getCheckedTagIds().toArray());
        }
        if (logisticSpeedTagProvider != null) {
            map.put("logisticSpeedReviewTags", logisticSpeedTagProvider.getCheckedTagIds().toArray());
        }
        LogUtils2.logInfo("onSuccess: map = " + map.toString());
        // The result returns in onDataReceived under COMMENT_COMMIT, or in onLoadError.
        presenter.commitComment(map);
    }


    @Override
    protected void onEventChanged(ActionEvent event) {
        super.onEventChanged(event);
        switch (event) {
            // A change to the official document list reloads the service phone number.
            case OFFICIAL_DOC_CHANGE_ACTION:
                loadServicePhone();
                break;
            default:
                break;
        }
    }

    private void loadServicePhone() {
        // Only a non-empty customer_service_number.docContent updates servicePhone. A null list or
        // an empty entry leaves the previous number in place.
        GetOfficialDocListBean officialDocList = OfficialDocUtils.getOfficialDocList();
        if (officialDocList != null) {
            GetOfficialDocListBean.SharewxSubBean customer_service_time = officialDocList.customer_service_time;

            // 热线电话
            GetOfficialDocListBean.SharewxSubBean customer_service_number = officialDocList.customer_service_number;
            if (customer_service_number != null && !StringUtils.isEmpty(customer_service_number.docContent)) {
                String docContent = customer_service_number.docContent;
                servicePhone = docContent;
            }

            GetOfficialDocListBean.SharewxSubBean online_service_time = officialDocList.online_service_time;
        }

    }


    @Override
    protected void setupImmersionBar() {
        // Below Android 6.0 (API 23) this returns without configuring the bars. Otherwise the
        // navigation bar color depends on whether dark navigation icons are supported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int navgationBarColor;
        if (ImmersionBar.isSupportNavigationIconDark()) {
            navgationBarColor = com.renbeto.core.R.color.colorPrimary;
        } else {
            navgationBarColor = com.renbeto.core.R.color.colorStatusBlack;
        }
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(navgationBarColor)
                .init();
        StatusBarUtils.setStatusBarDarkMode(this, false);
    }
}
