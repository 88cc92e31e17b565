/*
 * Screen that checks whether the account may be closed and, if it may, submits the closure.
 * initData and onResume each request a DestroyAccountConfirmBean through ApiManager. bindData then
 * shows an ok or no row for each of three conditions, enables the continue button only when all
 * three pass, and fills the reason list with the first reason preselected. Tapping the enabled
 * button saves the free text and opens a dialog whose onCancel callback sends the reason and text.
 * On success a second dialog's onConfirm calls LoginSessionUtils.logout. Notice text comes from
 * OfficialDocUtils and is reapplied when an OFFICIAL_DOC_CHANGE_ACTION event arrives.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.DestroyAccountConfirmBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.provider.DestroyReasonProvider;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.WeChatUtils;
import com.zenlavik.common.widget.dialogFragment.DestroyDialogHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentDestroy;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description : 销毁账号
 */
public class DestroyAccountActivity extends BaseMVPActivity {

    @BindView(R2.id.ll_title_destroy_no_set)
    LinearLayout mLlTitleDestroyNoSet;
    @BindView(R2.id.ll_title_destroy_ok_set)
    LinearLayout mLlTitleDestroyOkSet;
    @BindView(R2.id.ll_promotion_ok_set)
    LinearLayout mLlPromotionOkSet;
    @BindView(R2.id.ll_promotion_no_set)
    LinearLayout mLlPromotionNoSet;
    @BindView(R2.id.ll_order_ok_set)
    LinearLayout mLlOrderOkSet;
    @BindView(R2.id.ll_order_no_set)
    LinearLayout mLlOrderNoSet;
    @BindView(R2.id.ll_wechat_ok_set)
    LinearLayout mLlWechatOkSet;
    @BindView(R2.id.ll_wechat_no_set)
    LinearLayout mLlWechatNoSet;
    @BindView(R2.id.ll_destroy_reason_set)
    LinearLayout mLlDestroyReasonSet;
    @BindView(R2.id.et_other_reason_input)
    EditText mEtOtherReasonInput;
    @BindView(R2.id.tv_attention_title)
    TextView mTvAttentionTitle;
    @BindView(R2.id.tv_attention_content)
    TextView mTvAttentionContent;
    @BindView(R2.id.tv_destroy_continue_click)
    TextView mTvDestroyContinueClick;
    @BindView(R2.id.tv_think_more_click)
    TextView mTvThinkMoreClick;

    @BindView(R2.id.rv_destroy_reason_set)
    BKRecyclerView mRvDestroyReasonSet;
    /**
     * Reason list adapter, created in updateUnreadBadge. bindData and selectReason both use it, so
     * it must exist before the first server response is bound.
     */
    BaseRecyclerAdapter<DestroyAccountConfirmBean.LogoffReasonBean> adapter;

    /**
     * 保存选中的注销原因
     */
    private String selectedReason = "";
    /**
     * 保存 其他原因 输入框内容
     */
    private String otherReason = "";

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; all requests go straight through ApiManager.
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.string_destroy_account);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_destroy_account;
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DestroyAccountActivity.class));
    }

    /**
     * The adapter is built before the request starts, so bindData always has a list to fill when
     * the response arrives.
     */
    @Override
    protected void initData() {
        getRightTextView().setVisibility(View.GONE);
        updateUnreadBadge();
        setupHeaderViews();
    }

    @Override
    protected void onResume() {
        // Requests the conditions again on every resume, so returning from the screens opened by
        // the no rows re-runs the three checks.
        super.onResume();
        //拉取注销原因list
        setupHeaderViews();
    }

    /**
     * 初始化注销原因列表
     */
    private void updateUnreadBadge() {
        // A fresh adapter replaces any earlier one; only initData calls this method.
        adapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvDestroyReasonSet.setLayoutManager(linearLayoutManager);
        // Installed as the default provider; the cast further down relies on getProviderByType(0)
        // returning this same instance.
        adapter.setDefaultProvider(new DestroyReasonProvider());
        mRvDestroyReasonSet.setItemAnimator(new DefaultItemAnimator());
        mRvDestroyReasonSet.setHasFixedSize(true);
        mRvDestroyReasonSet.setAdapter(adapter);

        // Paging and pull-to-refresh are turned off because bindData supplies the whole list in
        // one replaceItems call.
        mRvDestroyReasonSet.setLoadingMoreEnabled(false);
        mRvDestroyReasonSet.setPullRefreshEnabled(false);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);

        ((DestroyReasonProvider) adapter.getProviderByType(0)).setListener(
                new DestroyReasonProvider.ReasonSelectListener() {
                    @Override
                    public void onReasonSelected(DestroyAccountConfirmBean.LogoffReasonBean bean, int position) {
                        // The provider reports only the tapped position, and selectReason turns it
                        // into a single selection.
                        selectReason(position);
                    }
                }
        );
    }

    /**
     * 切换注销原因选中状态
     *
     * @param position
     */
    private void selectReason(int position) {
        // Keeps exactly one item checked. Example with three items and position 1: items 0 and 2
        // become unchecked, item 1 becomes checked, and selectedReason takes item 1's value. If
        // the position is out of range, every item is unchecked and selectedReason keeps its
        // previous value.
        List<DestroyAccountConfirmBean.LogoffReasonBean> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (position == i) {
                selectedReason = items.get(i).value;
                items.get(i).isChecked = true;
            } else {
                items.get(i).isChecked = false;
            }
        }
        // A full refresh is used because both the previously checked row and the new one change.
        adapter.notifyDataSetChanged();
    }

    /**
     * 拉取注销账号的前提条件
     */
    private void setupHeaderViews() {
        // Both callbacks below turn the loading indicator off again, whether the request succeeds
        // or fails.
        showLoading(true);
        ApiManager.getInstance().getShareConfig(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                // The result is cast without a check, so a response of any other type throws here.
                handleResult((DestroyAccountConfirmBean) result);
            }

            protected void handleResult(DestroyAccountConfirmBean resultData) {
                DestroyAccountActivity.this.showLoading(false);
                // The indicator is hidden before binding, so a null bean that bindData ignores
                // still clears the loading state.
                bindData(resultData);
            }

            @Override
            protected void onCallFail(int errorType, String message) {
                DestroyAccountActivity.this.showLoading(false);
                // The server message is preferred; the generic service error string is used only
                // when the message is empty.
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.cancel(getBaseContext(), message, true);
                } else {
                    ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
                }
            }
        });
    }

    private void bindData(DestroyAccountConfirmBean bean) {
        // On a null bean every row keeps its previous visibility, and the continue button keeps
        // its selected state.
        if (bean == null) {
            return;
        }
        // Each check passes only when StringUtils.equals returns true for its field against "0". A passing
        // check shows the ok row; a failing one shows the clickable no row.
        boolean isChangePromotionSet = false;
        // Example: hasBalance "0" shows the ok row; "1" or null shows the no row, which opens the
        // withdraw screen when tapped.
        if (StringUtils.equals(bean.hasBalance, "0")) {
            mLlPromotionOkSet.setVisibility(View.VISIBLE);
            mLlPromotionNoSet.setVisibility(View.GONE);
            isChangePromotionSet = true;
        } else {//显示叉叉
            mLlPromotionOkSet.setVisibility(View.GONE);
            mLlPromotionNoSet.setVisibility(View.VISIBLE);
        }
        boolean isChangeOrderSet = false;
        if (StringUtils.equals(bean.hasOrders, "0")) {
            mLlOrderOkSet.setVisibility(View.VISIBLE);
            mLlOrderNoSet.setVisibility(View.GONE);
            isChangeOrderSet = true;
        } else {
            mLlOrderOkSet.setVisibility(View.GONE);
            mLlOrderNoSet.setVisibility(View.VISIBLE);
        }
        boolean isChangeWxSet = false;
        if (StringUtils.equals(bean.isCancelWechat, "0")) {
            mLlWechatOkSet.setVisibility(View.VISIBLE);
            mLlWechatNoSet.setVisibility(View.GONE);
            isChangeWxSet = true;
        } else {
            mLlWechatOkSet.setVisibility(View.GONE);
            mLlWechatNoSet.setVisibility(View.VISIBLE);
        }
        // The selected state is the gate that onClickDestroyContinue checks. It is set to true
        // only when all three checks return "0".
        if (isChangePromotionSet && isChangeOrderSet && isChangeWxSet) {
            mLlTitleDestroyOkSet.setVisibility(View.VISIBLE);
            mLlTitleDestroyNoSet.setVisibility(View.GONE);
            // 满足注销此时 点击继续注销 应该是高亮的
            mTvDestroyContinueClick.setSelected(true);
        } else {
            mLlTitleDestroyOkSet.setVisibility(View.GONE);
            mLlTitleDestroyNoSet.setVisibility(View.VISIBLE);
            mTvDestroyContinueClick.setSelected(false);
        }
        // The notice text is reapplied on every bind, so it follows the latest official document
        // list.
        applyTitle();

        // A null or empty reason list leaves the section's visibility unchanged, and
        // selectedReason keeps its previous value, which is initially "".
        if (bean.logoffReason != null && !bean.logoffReason.isEmpty()) {
            mLlDestroyReasonSet.setVisibility(View.VISIBLE);
            adapter.replaceItems(bean.logoffReason);
            //默认选中第一个
            selectReason(0);
        }
    }

    /**
     * 注销注意事项文案
     */
    private void applyTitle() {
        // The views change only when logoff_tips exists and StringUtils.isEmpty is false for its content.
        // Otherwise the earlier text stays.
        String docTitle = "";
        String docContent = " ";
        GetOfficialDocListBean.SharewxSubBean logoff_tips;
        GetOfficialDocListBean officialDocList = OfficialDocUtils.getOfficialDocList();
        if (officialDocList != null) {
            logoff_tips = officialDocList.logoff_tips;
            if (logoff_tips != null && !StringUtils.isEmpty(logoff_tips.docContent)) {
                // A missing title is shown as an empty string, while the content is always
                // non-empty at this point.
                docTitle = StringUtils.isEmpty(logoff_tips.docTitle) ? "" : logoff_tips.docTitle;
                docContent = logoff_tips.docContent;
                mTvAttentionTitle.setText(docTitle);
                mTvAttentionContent.setText(docContent);
            }
        }
    }

    @OnClick({R2.id.ll_promotion_no_set})
    public void onClickWithDraw() {
        // Reached only through the no row, which bindData shows when hasBalance is not "0".
        LogUtils2.logError("onClickWithDraw: ----");
        //跳转到代理提现页面
        ARouterManager.routerActivity("/personcenter/AgencyWithdrawActivity");
    }

    @OnClick({R2.id.ll_order_no_set})
    public void onClickOrder() {
        //跳转订单列表
        ARouterManager.routerActivity("/personcenter/OrderListActivity");
    }

    @OnClick({R2.id.ll_wechat_no_set})
    public void onClickToWeChat() {
        // Reached through the no row shown when isCancelWechat is not "0".
        WeChatUtils.openWeChat(this);
    }

    /**
     * 点击继续注销 弹出确认注销弹窗
     */
    @OnClick({R2.id.tv_destroy_continue_click})
    public void onClickDestroyContinue() {
        // Taps are ignored unless bindData marked the button selected after all three checks
        // passed.
        if (mTvDestroyContinueClick.isSelected()) {
            //保存输入框的文本
            otherReason = mEtOtherReasonInput.getText().toString();
            //确认继续注销弹窗
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        String docTitle = "";
        String docContent = " ";
        //获取注销弹窗文案
        GetOfficialDocListBean.SharewxSubBean logoff_tips;
        GetOfficialDocListBean officialDocList = OfficialDocUtils.getOfficialDocList();
        if (officialDocList != null) {
            logoff_tips = officialDocList.logoff_tips;
            if (logoff_tips != null && !StringUtils.isEmpty(logoff_tips.docContent)) {
                // The title is passed as stored, without the empty-string fallback that applyTitle
                // applies.
                docTitle = logoff_tips.docTitle;
                docContent = logoff_tips.docContent;
            }
        }
        // Built once before the dialog opens and captured by the callback. selectedReason is the
        // value chosen in the list, and otherReason is the saved free text.
        Map<String, String> params = new HashMap<>();
        params.put("logoffReamrk", selectedReason);
        params.put("remark", otherReason);
        // 注销用户弹窗1
        DestroyDialogHelper.showDestroy(DestroyAccountActivity.this, docTitle, docContent, "确认注销", "我再想想", "destroyFlag", true, new DialogFragmentDestroy.DestroyDialogCallback() {
            @Override
            public void onCancel() {
                // In this dialog the onCancel callback, not onConfirm, sends the closure request
                // with params.
                ApiManager.getInstance().submitShareParams(params, new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object result) {
                        // Only a successful submission reaches the second dialog and, through it,
                        // the logout.
                        showSuccessDialog();
                    }

                    @Override
                    protected void onCallFail(int errorType, String message) {
                        // Shows the server message when StringUtils.isEmpty is false for it, else the generic
                        // service error.
                        if (!StringUtils.isEmpty(message)) {
                            ToastUtils.cancel(getBaseContext(), message, true);
                        } else {
                            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
                        }
                    }
                });

            }

            @Override
            public void onConfirm() {
                // This path only records the "logoff_cancel02" analytics event with this class
                // name as source; it sends no request.
                UmengAnalytics.onEventWithMap(DestroyAccountActivity.this, "logoff_cancel02"
                        , ParamsBuilder.buildParams(new String[]{"source"}, new String[]{DestroyAccountActivity.class.getName()}));
            }
        });

    }

    /**
     * The dialog text comes from logoff_tips02 and stays empty when that doc is absent or its
     * content fails the StringUtils.isEmpty check.
     */
    private void showSuccessDialog() {
        GetOfficialDocListBean.SharewxSubBean logoff_tips02;
        GetOfficialDocListBean officialDocList = OfficialDocUtils.getOfficialDocList();
        String description = "";
        String title = "";
        if (officialDocList != null) {
            logoff_tips02 = officialDocList.logoff_tips02;
            if (logoff_tips02 != null && !StringUtils.isEmpty(logoff_tips02.docContent)) {
                // The empty defaults above stay in place when the doc list, logoff_tips02 or its
                // content is missing.
                description = logoff_tips02.docTitle;
                title = logoff_tips02.docContent;
            }
        }
        DestroyDialogHelper.showDestroy(DestroyAccountActivity.this, description, title, "", "我知道了", "destroy_success", false, new DialogFragmentDestroy.DestroyDialogCallback() {
            @Override
            public void onConfirm() {
                // Logout happens only when the user acknowledges this dialog; its onCancel does
                // nothing.
                LoginSessionUtils.logout();

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @OnClick({R2.id.tv_think_more_click})
    public void onClickThinkMore() {
        // Records the "logoff_cancel01" event, then closes the screen without any request.
        UmengAnalytics.onEventWithMap(this, "logoff_cancel01"
                , ParamsBuilder.buildParams(new String[]{"source"}, new String[]{DestroyAccountActivity.class.getName()}));

        finish();
    }


    @Override
    protected void onEventChanged(ActionEvent eventMsg) {
        super.onEventChanged(eventMsg);
        // Only OFFICIAL_DOC_CHANGE_ACTION is handled. The dialogs read the documents each time
        // they open, so only the on-screen notice needs refreshing here.
        switch (eventMsg) {
            case OFFICIAL_DOC_CHANGE_ACTION:
                //官方文案变化时刷新注意事项文案
                applyTitle();
                break;
            default:
                break;
        }
    }
}
