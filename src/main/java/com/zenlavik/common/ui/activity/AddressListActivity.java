/*
 * Lists the user's shipping addresses page by page through AddressPresenter. From the list the
 * user can set a default, edit, delete or add an address, or, in select mode, pick one and return
 * it as the activity result. Every full reload goes through applyTitle, which requests page 1. The
 * presenter answers through the ResultView callbacks, which route to handleSuccess or handleError,
 * and showAddressList fills the adapter. Local broadcasts keep this screen in step with others: it
 * listens for list-update and close requests, announces deletions and an empty list, registers its
 * receiver in initData and removes it in onDestroy.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavik.common.R;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.model.bean.AddressListBean;
import com.zenlavik.common.presenter.AddressPresenter;
import com.zenlavik.common.provider.AddressListProvider;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AddressListActivity extends BaseMVPActivity implements ResultView {
    @BindView(R.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R.id.ll_add_address_click)
    LinearLayout mLlAddAddressClick;
    @BindView(R.id.tv_warm_prompt_set)
    TextView mTvWarmPromptSet;
    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;

    /**
     * Set from the is_selected_address extra; when true, a tapped row is returned to the caller
     * instead of being ignored.
     */
    private boolean selectMode;

    /**
     * Page number echoed back by the last successful list response; load-more asks for pageNum +
     * 1.
     */
    private int pageNum = 1;

    /**
     * Page number of the most recent list request.
     */
    private int requestedPageNum = 1;
    BaseRecyclerAdapter<AddressBean> adapter;
    private CustomerLinearLayoutManager layoutManager;

    /**
     * Id of the address whose deletion was last confirmed, read when the delete succeeds so the
     * address_delete broadcast can carry it; only the most recently confirmed id is held.
     */
    private String deleteAddressId;

    /**
     * address广播
     */
    private BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // update_address_list reloads from page 1, replacing the shown rows;
            // destroy_address_list closes this screen.
            if (TextUtils.equals(action, "update_address_list")) {
                applyTitle();
            } else if (TextUtils.equals(action, "destroy_address_list")) {
                finish();
            }
        }
    };

    /**
     * Each ResultView callback casts the opaque request type back to RequestType and hands off to
     * the matching handler below.
     */
    @Override
    public void onLoadSuccess(Object requestType) {
        hideLoading((RequestType) requestType);
    }

    @Override
    public void onLoadError(Object requestType, int errorCode, String such) {
        handleError((RequestType) requestType, errorCode, such);
    }

    @Override
    public void onDataReceived(Object requestType, Object object) {
        handleSuccess((RequestType) requestType, object);
    }

    @Override
    public void onRequestFinished(Object requestType) {
        showLoading((RequestType) requestType);
    }

    @Override
    public void attachPresenter(Object presenter) {
        setPresenter((AddressPresenter) presenter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAddressPresenter();
    }

    /**
     * Opens the address list; in select mode it is started for a result and returns the chosen address.
     */
    public static void startActivity(Activity activity, boolean isSelect, int resultCode, String confirmOrder) {
        // The create_order extra is added only when non-empty, and it is passed on unchanged to
        // AddAddressPActivity whenever an address is added or edited.
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("is_selected_address", isSelect);
        if (!TextUtils.isEmpty(confirmOrder)) {
            intent.putExtra("create_order", confirmOrder);
        }
        // resultCode is used as the request code, so the caller's onActivityResult receives it
        // along with the chosen address in the address extra.
        if(isSelect){
            activity.startActivityForResult(intent, resultCode);
        }else {
            activity.startActivity(intent);
        }
    }

    public static void startActivity(Activity activity) {
        // Plain management mode: no selection and no create_order extra.
        startActivity(activity, false, 0, null);
    }

    @OnClick({R.id.ll_add_address_click})
    public void action(View view) {
        switch (view.getId()) {
            case R.id.ll_add_address_click:
                // Ignores a repeated tap on the add row so the add screen is not opened twice.
                if (ViewClickManager.isDoubleClick(mLlAddAddressClick)) {
                    return;
                }
                AddAddressPActivity.startActivity(this, null,getIntent().getStringExtra("create_order"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        getHeader().dividerView.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, "收货地址管理").setRightTextVisible(false);
        Intent intent = getIntent();
        // Without the extra, selectMode keeps its default of false.
        if (intent.hasExtra("is_selected_address")) {
            selectMode = intent.getBooleanExtra("is_selected_address", false);
        }

        // The adapter and its listeners must exist before the receiver is registered and the first
        // load is sent, since both can call applyTitle and its results fill the adapter.
        setupHeaderViews();
        IntentFilter intentFilter = new IntentFilter("update_address_list");
        intentFilter.addAction("destroy_address_list");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                addressReceiver, intentFilter);
        applyTitle();
    }

    private void setupHeaderViews() {
        adapter = new BaseRecyclerAdapter<>();
        //设置LayoutManager

        layoutManager = new CustomerLinearLayoutManager(getBaseContext());
        // The provider is registered as view type 0, which getProviderByType(0) below relies on to
        // attach the action listener.
        adapter.addProvider(new AddressListProvider(getBaseContext(), 0));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more start off and are switched on by showAddressList after the
        // first successful page.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                applyTitle();
            }

            @Override
            public void onLoadMore() {
                // Requests the page after the last one the server reported.
                loadAddressPage(pageNum + 1);
            }
        });

        // Tapping the error view retries from page 1.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyTitle();
            }
        });

        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_address;
            }

            @Override
            public String getEmptyTitle() {
                return getString(R.string.no_address);
            }

            @Override
            public String getEmptyButtonText() {
                return getString(R.string.no_add_address);
            }

            @Override
            public void onEmptyButtonClick() {
                AddAddressPActivity.startActivity(AddressListActivity.this, null,getIntent().getStringExtra("create_order"));

            }
        });

        // The cast holds because type 0 was registered with an AddressListProvider above.
        AddressListProvider provider = (AddressListProvider) adapter.getProviderByType(0);
        provider.setListener(new AddressListProvider.AddressActionListener() {
            @Override
            public void onSetDefault(String addressId) {
                ((AddressPresenter) presenter).setDefaultAddress(addressId);
            }

            @Override
            public void onEditAddress(AddressBean addressBean) {
                AddAddressPActivity.startActivity(AddressListActivity.this, addressBean,getIntent().getStringExtra("create_order"));
            }
            @Override
            public void onDeleteAddress(String addressId) {
                DialogFragmentHelper.showCommonNewWithIcon(AddressListActivity.this, getString(R.string.dialog_title_defaut_string), getString(R.string.string_if_delete_address)
                        , getString(R.string.dialog_cancel_defaut_string), getString(R.string.to_delete),R.color.text_color_3, new DialogFragmentCommonNew.ButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        // Stored only on confirm, so a cancelled dialog leaves the previous id in
                        // place.
                        deleteAddressId = addressId;
                        ((AddressPresenter) presenter).deleteAddress(addressId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }

            @Override
            public void onItemClick(AddressBean addressBean) {
                // Outside select mode a row tap does nothing; edits go through onEditAddress
                // instead.
                if (!selectMode) {
                    return;
                }
                Intent intent = new Intent();
                // The chosen AddressBean travels in the address extra with RESULT_OK, and the
                // screen closes.
                intent.putExtra("address", addressBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(addressReceiver);
        super.onDestroy();
    }

    protected AddressPresenter createAddressPresenter() {
        return new AddressPresenter(new ContextHolder(getBaseContext()), this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.address_manager);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address_list;
    }

    public void handleSuccess(RequestType requestType, Object object) {
        mRecyclerView.refreshComplete();
        switch (requestType) {
            case ADDRESS_LIST:
                if (mRecyclerView == null) {
                    return;
                }
                // A null response body is dropped without touching the list.
                if (object == null) {
                    return;
                }
                AddressListBean list = (AddressListBean) object;
                    showAddressList(list);
                break;
            // Set-default, delete, add and update successes each show a toast and reload page 1,
            // so the default-first order and the saved-address limit are recomputed.
            case ADDRESS_SET_DEFAULT:
                ToastUtils.cancel(getApplicationContext(), "设置默认地址成功", true);
                applyTitle();
                break;
            case ADDRESS_DELETE:
                ToastUtils.cancel(getApplicationContext(), "地址删除成功", true);
                applyTitle();
                // Other screens learn which address id was removed through this local broadcast.
                Intent intent=new Intent("address_delete");
                intent.putExtra("address_delete_id",deleteAddressId);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                break;
            case ADDRESS_ADD:
            case ADDRESS_UPDATE:
                ToastUtils.cancel(getApplicationContext(), "地址更新成功", true);
                applyTitle();
                break;
            default:
                break;
        }
    }

    private void showAddressList(AddressListBean list) {
        // The page number comes from the response, not the request, and decides both which
        // completion call is made and whether rows replace or extend the list.
        pageNum = list.pageNum;
        if (pageNum <= 1) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);

        // resultDataExt acts as the maximum number of saved addresses: with total 20 and
        // resultDataExt 20 the add row hides and the limit prompt shows, while total 19 shows the
        // add row.
        if (list.total >= list.resultDataExt) {
            mLlAddAddressClick.setVisibility(View.GONE);
            mTvWarmPromptSet.setVisibility(View.VISIBLE);
            mTvWarmPromptSet.setText("请删除已保存地址后再添加新地址（最多可保存" + list.resultDataExt + "条)");
        } else {
            mLlAddAddressClick.setVisibility(View.VISIBLE);
            mTvWarmPromptSet.setVisibility(View.GONE);
        }

        final List<AddressBean> resultList = list.resultData;
        if (resultList != null && !resultList.isEmpty()) {
            // default address first
            Collections.sort(resultList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareDefault((AddressBean) o1, (AddressBean) o2);
                }

                public int compareDefault(AddressBean o1, AddressBean o2) {
                    // Reverses the natural order of isDefault, so the item whose isDefault
                    // compares greater sorts first. Collections.sort is stable, so items with
                    // equal flags keep the server order. Sorting is per page, so on appended pages
                    // the order holds only within that page.
                    int flag = o1.isDefault.compareTo(o2.isDefault);

                    if (flag > 0) {
                        return -1;
                    } else if (flag < 0) {
                        return 1;
                    }
                    return 0;
                }
            });
            // Page 1 replaces everything, including any empty view; later pages append.
            if (pageNum == 1) {
                adapter.replaceItems(resultList);
            } else {
                adapter.appendItems(resultList);
            }
            // 10 matches the pageSize sent in loadAddressPage; a shorter page means there is
            // nothing further to load.
            if (resultList.size() < 10) {
                if(pageNum==1){
                    // if the first page does not fill the screen, turn off load-more; otherwise show "no more"
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after layout so the visible positions are real. The last fully
                            // visible position is shifted down by one, or by two when the refresh
                            // footer is showing, then compared with the last data index. Example:
                            // 4 rows, footer shown and position 5 fully visible gives 3, which is
                            // not below 3, so load-more is disabled.
                            int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            if(mRecyclerView.getRefreshFooterView().isShown()){
                                lastCompletelyVisibleItemPosition = lastCompletelyVisibleItemPosition-2;
                            }else {
                                lastCompletelyVisibleItemPosition=lastCompletelyVisibleItemPosition-1;
                            }
                            if (lastCompletelyVisibleItemPosition<resultList.size()-1) {
                                mRecyclerView.setHasMore(false);
                            }else {
                                mRecyclerView.setLoadingMoreEnabled(false);
                            }
                        }
                    });

                }else {
                    // A short later page marks the end of the list.
                    mRecyclerView.setHasMore(false);
                }
            } else {
                // A full page of 10 keeps load-more available.
                mRecyclerView.setHasMore(true);
            }

        } else {
            // An empty response hides the add row. On page 1 it also broadcasts address_lost and
            // shows the empty view; on a later page it only ends load-more.
            mLlAddAddressClick.setVisibility(View.GONE);
            if (pageNum <= 1) {
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("address_lost"));
                adapter.showEmpty();
            } else {
                mRecyclerView.setHasMore(false);
            }
        }
    }

    public void handleError(RequestType requestType, int errorCode, String such) {
        // Toasts either the supplied message or the generic service error text. For a list
        // first-page failure, the empty view replaces the list and the add button is hidden.
        if (!StringUtils.isEmpty(such)) {
            ToastUtils.cancel(CoreApplication.getInstance(), such, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
        switch (requestType) {
            case ADDRESS_LIST:
                if (mRecyclerView != null) {
                    mRecyclerView.refreshComplete();
                }
                // requestedPageNum, not pageNum, tells whether the failed request was a load-more,
                // because pageNum changes only on success; a failed later page keeps the rows
                // already shown.
                if (requestedPageNum > 1) {
                    mRecyclerView.loadMoreComplete();
                    break;
                }
                adapter.showEmpty();
                mLlAddAddressClick.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    public void setPresenter(AddressPresenter presenter) {
    }

    public void showLoading(RequestType requestType) {

        setShadeVisible(true);
    }

    public void hideLoading(RequestType requestType) {

        setShadeVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Every full reload funnels through here and always restarts at page 1.
     */
    private void applyTitle() {
        loadAddressPage(1);
    }

    private void loadAddressPage(int pageNo) {
        // Recorded before sending so handleError can tell a first-page failure from a load-more
        // failure.
        requestedPageNum = pageNo;
        Map map = new HashMap();
        // The request carries encoded empty JSON params plus pageNum and a fixed pageSize of 10.
        map.put("params", EncodeUtils.encode("{}"));
        map.put("pageNum", pageNo);
        map.put("pageSize", 10);
        ((AddressPresenter) presenter).getAddressList(map);
    }
}
