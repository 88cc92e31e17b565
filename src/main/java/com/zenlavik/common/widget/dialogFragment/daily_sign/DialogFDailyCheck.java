/*
 * Shows a full-screen, transparent sign-in success dialog for the award list handed to setAwards
 * before the dialog is shown. While building the view it registers a local broadcast receiver,
 * sets up the award list and close button, then renders the awards: one award uses the single
 * image-and-text row, and two or more use the list. If any award has rewardType 3, a GIF from
 * assets plays for 1200 ms before the content pops in; otherwise the content pops in at once.
 * Tapping a listed award routes by prizeType, and a SHOW_CHECK_DIALOG broadcast makes the content
 * visible again. The receiver is unregistered in onDestroy.
 */
package com.zenlavik.common.widget.dialogFragment.daily_sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.daily_sign.DailyMyAwardBean;
import com.zenlavik.common.provider.daily_sign.DailyAwardPopProvider;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.PopAnimator;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

/**
 * <pre>
 *     desc  : 签到成功弹窗
 * </pre>
 */
public class DialogFDailyCheck extends DialogFragment {

    private RelativeLayout contentLayout;
    private View shadeView;
    private ImageView closeButton;

    private LinearLayout awardRootSet1;
    private RoundGifImageView awardImageSet1;
    private TextView awardTextSet1;

    private RoundGifImageView gifView;
    private LinearLayout awardRootSet2;
    private BKRecyclerView recyclerView;
    BaseRecyclerAdapter adapter;
    private PopAnimator awardAnimHelper;

    /**
     * Read only by showAwardContent while the view is built, so it must be set beforehand; if it
     * is null or empty, neither award section is changed, the GIF is not hidden and no pop
     * animation is created.
     */
    private List<DailyMyAwardBean.ResultDataBean> awards;
    /**
     * Restores contentLayout to VISIBLE, undoing the INVISIBLE set when a prizeType 3 award opens
     * the follow-up award dialog; registered in initViews and unregistered in onDestroy.
     */
    private BroadcastReceiver checkDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // A switch on a null String would throw, but the filter registered for this receiver
            // only matches SHOW_CHECK_DIALOG, so the action is set.
            switch (action) {
                case "SHOW_CHECK_DIALOG":
                    //动画结束了才出现
                    if (contentLayout != null) {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the fragment builds its Dialog, or it has no
        // effect on the window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing the window background here lets the layout's own shade and content draw on a
        // transparent dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.layout_f_dialog_daily_check, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置为全屏
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // onStart runs once the dialog window exists; MATCH_PARENT in both directions makes it
        // cover the screen so the shade and the full-width GIF are not clipped to a default dialog
        // size.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews; it uses the same application-level manager
        // instance as the register call.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(checkDialogReceiver);
        super.onDestroy();
    }

    private void initViews(View view) {
        // The order matters: views are looked up first, then the receiver is registered, and the
        // list is set up before showAwardContent, which may call adapter.replaceItems.
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        shadeView = view.findViewById(R.id.view_shade_click);
        closeButton = (ImageView) view.findViewById(R.id.iv_pop_close_click);
        awardRootSet1 = (LinearLayout) view.findViewById(R.id.ll_award_root_set_1);
        awardImageSet1 = (RoundGifImageView) view.findViewById(R.id.iv_award_image_set_1);
        awardTextSet1 = (TextView) view.findViewById(R.id.tv_award_set_1);
        awardRootSet2 = (LinearLayout) view.findViewById(R.id.ll_award_root_set_2);
        recyclerView = (BKRecyclerView) view.findViewById(R.id.recycler_view_list);
        gifView = (RoundGifImageView) view.findViewById(R.id.gif_set);

        IntentFilter intentFilter = new IntentFilter("SHOW_CHECK_DIALOG");
        // Registered against the application instance rather than the activity, matching the
        // unregister call in onDestroy.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(checkDialogReceiver, intentFilter);
        initRecyclerView();
        initClickListeners();
        showAwardContent();
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        CustomerLinearLayoutManager linearLayoutManager = new CustomerLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The default provider is set before getProviderByType(0) below, and the cast there
        // assumes type 0 resolves to this DailyAwardPopProvider.
        adapter.setDefaultProvider(new DailyAwardPopProvider());

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Pull-refresh, load-more, nested scrolling, the loading listener and the empty and error
        // callbacks are all switched off, so the list only shows the awards given to it.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLoadingListener(null);
        adapter.setEmptyTopSpace(false);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        DailyAwardPopProvider dailyAwardProvider = (DailyAwardPopProvider) adapter.getProviderByType(0);
        dailyAwardProvider.setOnAwardClickListener(new DailyAwardPopProvider.OnAwardClickListener() {
            @Override
            public void onAwardClick(DailyMyAwardBean.ResultDataBean resultDataBean, int position) {
                Map<String, String> map = new HashMap<>();
                // Types 1 and 2 both dismiss, then broadcast "index" followed by "person_center";
                // they differ only in the analytics label, and type 2 also reports prizeName. Any
                // other prizeType except 3 does nothing.
                if (resultDataBean.prizeType == 1) {
                    dismiss();
                    //现跳转到首页，在查看积分优惠券列表
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("index"));
                    Intent intent = new Intent("person_center");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

                    SensorsTracker.trackButtonClickSimple("签到成功弹窗-立即查看积分", "签到落地页", "签到成功弹窗", "", "签到有礼", "", "", "");
                } else if (resultDataBean.prizeType == 2) {
                    dismiss();
                    //现跳转到首页，在查看积分优惠券列表
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("index"));
                    Intent intent = new Intent("person_center");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

                    SensorsTracker.trackButtonClickSimple("签到成功弹窗-立即查看优惠券", "签到落地页", "签到成功弹窗", "", "签到有礼", resultDataBean.prizeName, "", "");
                } else if (resultDataBean.prizeType == 3) {
                    SensorsTracker.trackButtonClickSimple("签到成功弹窗-立即使用赠品", "签到落地页", "签到成功弹窗", "", "签到有礼", "", "", "");
                    if (contentLayout != null) {
                        // INVISIBLE keeps this dialog open and its layout in place beneath the
                        // follow-up dialog; the content shows again only when the
                        // SHOW_CHECK_DIALOG broadcast arrives.
                        contentLayout.setVisibility(View.INVISIBLE);
                    }
                    // The follow-up dialog's onDismissed callback is empty, so closing it does not
                    // restore this dialog's content by itself.
                    DailyDialogLauncher.showGetAwardDialog(getActivity(), "showGetAwardPopDialogPop", resultDataBean,
                            false, new DialogFDailyGetAward.AwardCallback() {
                                @Override
                                public void onServiceClick() {
                                    // 联系小助手
                                    ServiceSetUpHelper serviceSetUpHelper = new ServiceSetUpHelper();
                                    // A new helper is created on each click and opens the operator
                                    // page from the current activity.
                                    serviceSetUpHelper.navigateToOperatorPage(getActivity());
                                    SensorsTracker.trackButtonClickSimple("赠品弹窗-联系客服", "赠品弹窗-联系客服", "赠品弹窗", "", "签到有礼", "", "", "");
                                }

                                @Override
                                public void onDismissed() {
                                }
                            });
                }
            }
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is notified first, then any pop animation still running on contentLayout is
        // cancelled; awardAnimHelper is null when showAwardContent returned early for empty
        // awards.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        if (awardAnimHelper != null) {
            awardAnimHelper.cancelAnimation(contentLayout);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        initImmersionBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    protected void initImmersionBar() {
        // Below API 23 the bars are left untouched. Otherwise the navigation bar uses colorPrimary
        // where dark navigation icons are supported and colorStatusBlack where they are not.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int barColorResId;
        if (ImmersionBar.isSupportNavigationIconDark()) {
            barColorResId = com.renbeto.core.R.color.colorPrimary;
        } else {
            barColorResId = com.renbeto.core.R.color.colorStatusBlack;
        }
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)//自动状态栏字体和导航栏图标变色，必须指定状态栏颜色和导航栏颜色才可以自动变色
                .navigationBarColor(barColorResId)
                .init();
    }

    /**
     * Only the close button dismisses. The shade view gets no listener here, so tapping outside
     * the content does not close this dialog.
     */
    private void initClickListeners() {
        if (contentLayout != null) {
            // A click listener makes contentLayout clickable, so touches on it are consumed there
            // and not passed to views behind it; the listener itself only records the click.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        View.OnClickListener closeAwardPop = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        closeButton.setOnClickListener(closeAwardPop);
    }

    private void showAwardContent() {
        if (awards == null || awards.isEmpty()) {
            return;
        }
        // Both sections are hidden first so that exactly one is shown: a list of size 1 uses the
        // single row, and sizes 2 and up use the list.
        awardRootSet1.setVisibility(View.GONE);
        awardRootSet2.setVisibility(View.GONE);

        if (this.awards.size() == 1) {
            awardRootSet1.setVisibility(View.VISIBLE);
            DailyMyAwardBean.ResultDataBean resultDataBean = this.awards.get(0);
            ImageLoadUtils.loadImage(awardImageSet1, resultDataBean.prizeImg);
            // The value and name are joined with no separator, so a value of 10 and a name of
            // "points" would display as "10points".
            awardTextSet1.setText(resultDataBean.prizeValue + resultDataBean.prizeName);
        } else {
            awardRootSet2.setVisibility(View.VISIBLE);
            adapter.replaceItems(this.awards);
        }

        //存在 rewardType 为 3 的奖励时，先播放 gif 动画再显示内容
        boolean showAnima = false;
        // The check uses rewardType, not the prizeType used for clicks, and stops at the first
        // award whose value is 3; each award is logged until then.
        for (DailyMyAwardBean.ResultDataBean awardBean : this.awards) {
            LogUtils2.logError("setTitleAndContent: resultDataBean = " + GsonUtils.toJson(awardBean));
            if (awardBean.rewardType == 3) {
                showAnima = true;
                break;
            }
        }
        LogUtils2.logError("setTitleAndContent: showAnima = " + showAnima);
        awardAnimHelper = new PopAnimator();

        if (showAnima) {
            // Delay in milliseconds between showing the GIF and hiding it to pop in the content.
            final long startOpenAnima = 1200;
            // The GIF is scaled to screen width at a 648:1152 aspect. With a density of 3 this
            // gives 1944 by 3456, and a 1080 px wide screen gets a height of 1080 * 3456 / 1944 =
            // 1920. The zero check guards that division.
            int width = DensityUtils.dp2px(648.0F);
            int height = DensityUtils.dp2px(1152.0F);
            LogUtils2.logError("onResourceReadys: mBGABanner width " + width + ", height " + height);
            if (width != 0 && height != 0) {
                ViewGroup.LayoutParams layoutParams = gifView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = DisplayUtils.getScreenWidth();
                    layoutParams.height = layoutParams.width * height / width;
                    LogUtils2.logError("onLoadComplete:   layoutParams.width  = " + layoutParams.width + ",   layoutParams.height = " + layoutParams.height);
                    gifView.setLayoutParams(layoutParams);
                }
            }
            GifDrawable gifDrawable = null;
            try {
                // If the asset cannot be opened, the stack trace is printed and the view keeps
                // whatever drawable it had, but the delayed reveal below still runs.
                gifDrawable = new GifDrawable(getContext().getAssets(), "ezgif_maker_2.gif");
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (gifDrawable != null) {
                gifView.setImageDrawable(gifDrawable);
            }
            // The runnable is posted to gifView and runs on the main thread after the delay, then
            // swaps the GIF for the content and plays the pop animation.
            gifView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gifView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    awardAnimHelper.playPop(contentLayout);
                }
            }, startOpenAnima);
        } else {
            // If no award has rewardType 3, the content is shown and animated at once, with no
            // delay.
            gifView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            awardAnimHelper.playPop(contentLayout);
        }

    }

    /**
     * 显示之前调用
     */
    public void setAwards(List<DailyMyAwardBean.ResultDataBean> awards) {
        // The list is stored as given, not copied; showAwardContent reads it only once, while the
        // view is being built.
        this.awards = awards;
    }

    public void setDismissListener(DailyCheckDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Stays null unless setDismissListener is called; onDismiss checks for null before calling it.
     */
    DailyCheckDismissListener dismissListener = null;

    public interface DailyCheckDismissListener {
        void onDismissed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * This and the neighbouring annotated overrides only pass lifecycle and visibility changes on
     * to the analytics SDK after calling super.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
