/*
 * Shows a personal-center screen with a circular avatar, a three-column grid of six fixed menu
 * entries, and tap targets that request a verification code, log in with it, or open
 * PersonInfoActivity. ButterKnife binds the view fields and click handlers in onCreateView and
 * clears them in onDestroyView. The two network actions share state: getCode's success callback
 * stores verifyCode, and the login handler later sends whatever value is stored there. A local
 * broadcast receiver registered in initView reloads the avatar on demand and is unregistered in
 * onDestroyView. The presenter callbacks are implemented as empty methods, so results delivered
 * through them have no effect on the screen.
 */
package com.zenlavik.personcenter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.Transformation;
import com.zenlavik.common.widget.CircleTransform;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.zenlavik.personcenter.model.bean.GetCodeBean;
import com.zenlavik.personcenter.model.bean.LoginBean;
import com.zenlavik.personcenter.model.bean.PersonalMenuBean;
import com.zenlavik.personcenter.presenter.BarPresenter;
import com.zenlavik.personcenter.provider.PersonalMenuProvider;
import com.zenlavik.personcenter.request.BarEvent;
import com.zenlavik.personcenter.ui.activity.PersonInfoActivity;
import com.zenlavik.trgfapp.R;
import com.renbeto.core.bz_component.imageLoader.ImageLoaderHelper;
import com.renbeto.core.model.base.BaseModel;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.MultiItemAdapter;
import com.renbeto.core.ui.fragment.BaseMvpFragment;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心碎片
 */
public class PersonalFragment_copy extends BaseMvpFragment<BarEvent, Object, BarPresenter>
        implements ResultView<BarEvent, Object, BarPresenter> {

    /**
     * View fields below are filled by the generated binding when onCreateView runs and set back to
     * null by unbind, so they may only be touched while the view exists.
     */
    @BindView(R.id.et_bank_name_click)
    ImageView mIvPersonalPicSet;
    @BindView(R.id.reviewed_nickname_tv)
    TextView mTvPersonNumberSet;
    @BindView(R.id.review_content)
    TextView mTvPersonNickSet;
    @BindView(R.id.comment_time_tv)
    RelativeLayout mRlPersonalInfoClick;
    @BindView(com.zenlavik.personcenter.R.id.core_contentFrameLayout)
    TextView mTvBusinessMoneySet;
    @BindView(com.zenlavik.personcenter.R.id.user_evaluation_list_header)
    TextView mTvSaveTreesSet;
    @BindView(com.zenlavik.personcenter.R.id.core_recycler_view_frame)
    BKRecyclerView mRecyclerViewPersonal;
    @BindView(R.id.iv_comment_img_set)
    LinearLayout mLlMyMemberClick;
    @BindView(com.zenlavik.personcenter.R.id.core_refresh_fragment_view)
    LinearLayout mLlDownloadFileClick;
    @BindView(com.zenlavik.personcenter.R.id.core_refresh_fragment_nodata)
    LinearLayout mLlMyQrCodeClick;
    @BindView(com.zenlavik.personcenter.R.id.core_shade_root_view)
    LinearLayout mLlMyCommentClick;

    /**
     * Kept from onCreateView so that onDestroyView can release the bindings; calling unbind a
     * second time throws.
     */
    Unbinder unbinder;

    /**
     * The one provider, added in initView, sits at index 0, and the item click setup depends on
     * that position.
     */
    private MultiItemAdapter adapter;
    /**
     * Stays null until a getCode request succeeds, and is overwritten by each later success.
     */
    private String verifyCode;

    /**
     * 构建导航列表
     */
    private List<PersonalMenuBean> buildMenuItems() {
        // Each call builds a new list of six entries, so callers never share one list instance.
        List<PersonalMenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new PersonalMenuBean("16", "提成订单",
                "http://www.mall.example/twcms/view/shop/images/dier-2.jpg"));
        menuBeans.add(new PersonalMenuBean("15", "竹妃津贴",
                "http://www.mall.example/twcms/view/shop/images/dier-2.jpg"));
        menuBeans.add(new PersonalMenuBean("125.72", "推广费",
                "http://www.mall.example/twcms/view/shop/images/dier-2.jpg"));
        menuBeans.add(new PersonalMenuBean("0", "酵丽津贴",
                "http://www.mall.example/twcms/view/shop/images/dier-2.jpg"));
        menuBeans.add(new PersonalMenuBean("", "排行榜",
                "http://www.mall.example/twcms/view/shop/images/dier-2.jpg"));
        menuBeans.add(new PersonalMenuBean("", "我的订单",
                "http://www.mall.example/twcms/view/shop/images/dier-2.jpg"));

        return menuBeans;
    }

    @Override
    protected int getLayoutId() {
        return com.zenlavik.personcenter.R.layout.fragment_personal_copy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base fragment's title bar and divider are hidden because this layout draws its own
        // header.
        getTitleBar().setVisibility(View.GONE);
        getTitleDivider().setVisibility(View.GONE);

        // 显示头像
        ImageLoaderHelper.getInstance(getContext()).loadImage(
                getContext(),
                "http://www.mall.example/ueditor/php/upload/image/20170428/1493366824535428.jpg",
                com.zenlavik.personcenter.R.mipmap.head_1, com.zenlavik.personcenter.R.mipmap.head_1,
                mIvPersonalPicSet, new Transformation[]{new CircleTransform(getContext())}
        );

        // The provider has to be added before the cast to PersonalMenuProvider further down, since
        // getItemProvider(0) reads it back.
        adapter = new MultiItemAdapter<>();
        // With three columns, the six menu entries fill two full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerViewPersonal.setLayoutManager(layoutManager);
        adapter.addItemProvider(new PersonalMenuProvider());

        mRecyclerViewPersonal.setItemAnimator(new DefaultItemAnimator());
        // Orientation 1 is vertical and 0 is horizontal, so together the two dividers draw grid
        // lines between both rows and columns.
        mRecyclerViewPersonal.addItemDivider(new DividerItemDecoration(getContext(), 1));
        mRecyclerViewPersonal.addItemDivider(new DividerItemDecoration(getContext(), 0));
        mRecyclerViewPersonal.setAdapter(adapter);
        // The menu is a fixed local list, so paging and pull-to-refresh are turned off.
        mRecyclerViewPersonal.setLoadingMoreEnabled(false);
        mRecyclerViewPersonal.setPullRefreshEnabled(false);

        // Adapter-wide listeners are set to null. Taps reach only the provider's item listener,
        // which shows the row's position as a toast.
        adapter.setOnClickListener((View.OnClickListener)null);
        adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener)null);

        ((PersonalMenuProvider)adapter.getItemProvider(0)).setOnItemClickListener(
                new PersonalMenuProvider.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Concatenating with an empty string turns the int position into text, for example
                // position 2 shows the toast "2".
                ToastUtils.showToast(getContext(), position + "", false);
            }
        });

        // 显示导航栏列表
        if (buildMenuItems() != null && !buildMenuItems().isEmpty()) {
            mRecyclerViewPersonal.setVisibility(View.VISIBLE);
            adapter.setData(buildMenuItems());
        } else {
            mRecyclerViewPersonal.setVisibility(View.GONE);
        }

        // 注册头像动态更新的广播
        IntentFilter intentFilter = new IntentFilter("update_avatar");


        // The local broadcast stays within this app process, and this registration is paired with
        // the unregister call in onDestroyView.
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(avatarReceiver, intentFilter);
    }

    @Override
    protected String getTitle() {
        return "个人中心";
    }

    @Override
    protected BarPresenter createPresenter() {
        // The presenter gets a model constructed with this fragment as its argument, and also gets
        // this fragment as the view that receives results.
        return new BarPresenter(new BaseModel(this), this);
    }

    /**
     * The four ResultView callbacks and bindPresenter are empty, so nothing the presenter delivers
     * changes this screen.
     */
    @Override
    public void onEventReceived(BarEvent event) {

    }

    @Override
    public void onDataRefreshed(BarEvent data) {

    }

    @Override
    public void onDataError(BarEvent event, int code, String msg) {

    }

    @Override
    public void onDataChanged(BarEvent event, Object data) {

    }

    @Override
    public void bindPresenter(BarPresenter presenter) {

    }

    /**
     * 使用验证码登录
     */
    @OnClick(R.id.core_refresh_fragment_view)
    public void onClickDownloadFile() {
        ToastUtils.showToast(getContext(), "登陆", true);
        // Sends the current verifyCode, which is null unless the get-code tap has already
        // succeeded.
        com.zenlavik.personcenter.api.PersonalApi.getInstance().login(verifyCode,
                new com.zenlavik.common.callback.RequestCallback<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean bean) {
                ToastUtils.showToast(getContext(), "登陆成功", true);
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtils.showToast(getContext(), "登陆失败", true);
            }
        });
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.iv_comment_img_set)
    public void onClickMyMember() {
        ToastUtils.showToast(getContext(), "获取验证码", true);
        // 获取验证码
        com.zenlavik.personcenter.api.PersonalApi.getInstance().getCode(
                new com.zenlavik.common.callback.RequestCallback<GetCodeBean>() {
            @Override
            protected void onSuccess(GetCodeBean bean) {
                ToastUtils.showToast(getContext(), "验证码获取成功", true);
                // Keeps the returned code so that the next login tap sends it.
                verifyCode = bean.code;
            }

            @Override
            protected void onFailure(String msg) {
                ToastUtils.showToast(getContext(), "验证码获取失败", true);
            }
        });
    }

    /**
     * 点击跳转个人信息
     */
    @OnClick(R.id.comment_time_tv)
    public void onClickPersonInfo() {
        // Opens the profile screen and leaves this fragment in the back stack.
        startActivity(new Intent(getContext(), PersonInfoActivity.class));
    }

    /**
     * 更新头像--广播接收
     */
    private BroadcastReceiver avatarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Loads the same avatar URL again into the bound image view, using head_1 as the
            // placeholder and the circle transform, just as initView does.
            ImageLoaderHelper.getInstance(getContext()).loadImage(
                    getContext(),
                    "http://www.mall.example/ueditor/php/upload/image/20170428/1493366824535428.jpg",
                    com.zenlavik.personcenter.R.mipmap.head_1, com.zenlavik.personcenter.R.mipmap.head_1,
                    mIvPersonalPicSet, new Transformation[]{new CircleTransform(getContext())}
            );
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and ButterKnife.bind then constructs the generated
        // binding class for this fragment on that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field, so any later access to one of those fields gets null.
        unbinder.unbind();

        // Unregisters the same receiver instance that initView registered, which keeps its start
        // and end tied to the view's lifecycle.
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(avatarReceiver);
    }
}
