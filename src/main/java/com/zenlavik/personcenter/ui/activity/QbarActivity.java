/*
 * Runs the personal QR code screen. initView first asks the presenter for a code with generate
 * flag 1, then sets up a horizontal template list and asks for the templates. A tap on a different
 * template saves its id as temp_id and asks for a new code with flag 0. The presenter answers
 * through the ResultView callbacks. A code result sets barId, highlights the matching template,
 * and loads the image bytes into mBar and barImage. A template-list result is matched against
 * barId and handed to the adapter. The download, refresh and back buttons all route through
 * action.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a.a.g_2;
import com.a.a.h.a.c_2;
import com.a.a.h.b.g;
import com.zenlavik.common.model.bean.TempleteBarBean;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.BarBean;
import com.zenlavik.personcenter.presenter.BarPresenter;
import com.zenlavik.personcenter.provider.TempleteBarProvider;
import com.zenlavik.personcenter.request.BarEvent;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 个人二维码页面
 */

public class QbarActivity extends BaseMVPActivity implements ResultView<BarEvent, BarPresenter> {

    @BindView(com.zenlavik.message.R.id.iv_product_image_set)
    ImageView mBar;
    @BindView(com.zenlavik.trgfapp.R.id.tv_logistics_state_name_set)
    BKRecyclerView mBarList;

    /**
     * Holds the most recent TEMPLETE_LIST result. It is null until that result arrives.
     */
    private List<TempleteBarBean> templeteList;
    /**
     * Set from BGIMAGEID of the latest code result. It is compared with template IDs both to pick
     * the highlighted template and to decide whether a tap needs a new request.
     */
    private String barId;//当前二维码id
    /**
     * Holds the raw image bytes from the latest load. It stays null until the first image callback
     * runs, and the download button checks for that.
     */
    private byte[] barImage;
    /**
     * Created in initView. It keeps the selected template id, which the tap listener,
     * selectCurrentTemplete and onBarData all set.
     */
    private TempleteBarProvider provider;
    BaseRecyclerAdapter<TempleteBarBean> templeteAdapter;

    /**
     * 获取二维码
     */
    private void requestBar(int generate) {
        // Reads con_no, the cached bar JSON and temp_id from the "Trgf_sp_file" preferences, each
        // defaulting to an empty string.
        String conNo = (String) SpUtils.get("Trgf_sp_file", this, "con_no", "");
        String barJson = (String) SpUtils.get("Trgf_sp_file", this, "bar", "");
        String tempId = (String) SpUtils.get("Trgf_sp_file", this, "temp_id", "");
        // The template id is chosen in this order: a stored temp_id, then the ID from the cached
        // bar JSON, then "". For example, with temp_id empty and bar JSON whose ID is "T1", the
        // request is sent with "T1".
        if (TextUtils.isEmpty(tempId)) {
            if (!TextUtils.isEmpty(barJson)) {
                TempleteBarBean objectCurrent = GsonUtils.fromJson(barJson, TempleteBarBean.class);
                tempId = objectCurrent.getID();
            } else {
                tempId = "";
            }
        }

        ((BarPresenter) mPresenter).getBar(conNo, "CD100", generate, tempId);//获取图片
    }

    /**
     * 匹配外面二维码
     */
    private void selectCurrentTemplete() {
        // Does nothing when no list has arrived or the list is empty.
        if (templeteList == null) {
            return;
        }

        if (templeteList.isEmpty()) {
            return;
        }

        // Only the first template whose ID equals barId is selected. If none matches, the
        // provider's selection is left as it was.
        for (TempleteBarBean value : templeteList) {
            if (TextUtils.equals(value.getID(), barId)) {
                provider.setSelectedId(value.getID());
                break;
            }
        }
    }

    /**
     * Launches this screen from another activity, with no extras.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, QbarActivity.class));
    }

    @Override
    protected void initView() {
        // The code request goes out before the list and provider exist. The template list is
        // requested at the end of this method.
        requestBar(1);
        mBarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        templeteAdapter = new BaseRecyclerAdapter<>();
        // Skips the request when the tapped template is already the current code's background.
        // Otherwise it stores the id as temp_id, so later refreshes reuse it, and asks for a code
        // with flag 0.
        provider = new TempleteBarProvider(new TempleteBarProvider.OnTempleteClickListener() {
            @Override
            public void onTempleteClick(TempleteBarBean bean) {
                // 只有选中其他模板时才重新获取二维码
                if (StringUtils.isEmpty(barId) || !TextUtils.equals(bean.getID(), barId)) {
                    SpUtils.put("Trgf_sp_file", QbarActivity.this, "temp_id", bean.getID());
                    String conNo = (String) SpUtils.get("Trgf_sp_file", QbarActivity.this, "con_no", "");
                    ((BarPresenter) mPresenter).getBar(conNo, "CD100", 0, bean.getID());
                }
            }
        });
        templeteAdapter.register(provider);
        mBarList.setAdapter(templeteAdapter);
        mBarList.setItemAnimator(new DefaultItemAnimator());
        // The whole list arrives in one result, so paging and pull-to-refresh are turned off.
        mBarList.setLoadingMoreEnabled(false);
        mBarList.setHasMore(false);
        mBarList.setPullRefreshEnabled(false);
        ((BarPresenter) mPresenter).getTempleteList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Dispatches on the clicked view's id. The listeners themselves are attached by the
     * ButterKnife binding class.
     */
    @OnClick({2131755298, 2131755299, 2131755297})
    public void action(View view) {
        int id = view.getId();
        if (id == R.id.bar_download) {
            // Saving needs bytes from a completed image load. Without them a "data invalid" toast
            // is shown.
            if (barImage == null) {
                ToastUtils.show(getApplicationContext(), getString(R.string.bar_data_invalidate), true);//数据无效
            } else {
                // Writes the bytes to a new .jpg path in the app image directory, shows the
                // success toast, then passes the file to FileUtils.scanFile.
                File imageFile = new File(FileUtils.createFilePath(AppConfig.getInstance().getImageDir(), ".jpg"));//所保存图片的路径
                FileUtils.writeBytes(imageFile.getPath(), barImage);//保存图片
                ToastUtils.show(getApplicationContext(), getString(R.string.save_bar_success), true);//保存成功
                FileUtils.scanFile(getApplicationContext(), imageFile);
            }
        } else if (id == R.id.bar_refresh) {
            // Refresh uses flag 0 and the same template-id choice as the first request.
            requestBar(0);
        } else if (id == R.id.bar_back) {
            finish();
        }
    }

    /**
     * Wraps this activity in a ContextHolder and registers the activity itself as the result view.
     */
    protected BarPresenter createPresenter() {
        return new BarPresenter(new ContextHolder(this), this);
    }


    @Override
    public void onBarStatus(BarEvent event) {
        // Only code requests show the loading indicator. Template-list requests load without it.
        if (event == BarEvent.GENERATE_OR_GET_BAR) {
            showLoading(true);
        }
    }

    @Override
    public void onBarError(BarEvent event, int errorCode, String message) {
        // Loading is cleared only for code errors, but every error shows its message as a toast.
        if (event == BarEvent.GENERATE_OR_GET_BAR) {
            showLoading(false);
        }
        ToastUtils.show(getApplicationContext(), message, true);//失败
    }

    @Override
    public void onBarData(BarEvent event, Object data) {
        // A null result returns here before showLoading(false), so a null code result leaves
        // loading shown.
        if (data == null) {
            return;
        }

        if (event == BarEvent.GENERATE_OR_GET_BAR) {
            showLoading(false);
            BarBean barBean = (BarBean) data;
            // Updates barId and the provider selection, then notifies the adapter so the highlight
            // is redrawn.
            barId = barBean.getBGIMAGEID();
            provider.setSelectedId(barId);
            templeteAdapter.notifyDataChanged();
            // The callback built below receives a byte array for the image at CODE_URL.
            g_2.b(getApplicationContext())
                    .a(barBean.getCODE_URL())
                    .h().g()
                    .a(new g<byte[]>() {
                        @Override
                        public void a(byte[] resource, c_2<? super byte[]> transition) {
                            // The bytes are stored before decoding, so download works even if
                            // decoding fails. Any exception is printed and skips the success
                            // toast.
                            try {
                                barImage = resource;
                                Bitmap bitmapCurrent = BitmapFactory.decodeByteArray(resource, 0, resource.length);
                                mBar.setImageBitmap(bitmapCurrent);
                                ToastUtils.show(getApplicationContext(), getString(R.string.load_bar_success), true);//加载成功
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else if (event == BarEvent.TEMPLETE_LIST) {
            //二维码列表
            templeteList = (List<TempleteBarBean>) data;
            // A null or empty list returns before setData, so the adapter keeps its previous items
            // even though templeteList has already been replaced.
            if (templeteList == null) {
                return;
            }
            if (templeteList.isEmpty()) {
                return;
            }

            // The selection is applied before setData, so the first binding of the new list
            // already shows the highlight.
            selectCurrentTemplete();

            templeteAdapter.setData(templeteList);
        }
    }

    /**
     * Nothing happens when a status is cleared.
     */
    @Override
    public void onStatusCleared(BarEvent event) {
    }

    /**
     * Ignored, because the presenter is created through initPresenter.
     */
    @Override
    public void setPresenter(BarPresenter presenter) {
    }

    @Override
    protected String getTitleText() {
        // Titles the screen with the my_bar string.
        return getString(R.string.my_bar);
    }

    @Override
    protected boolean showTitleBar() {
        // The title bar is always shown.
        return true;
    }

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

}
