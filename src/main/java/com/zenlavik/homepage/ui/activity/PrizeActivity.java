/*
 * Runs a lottery page. initData sets up two lists the user cannot drag, one for winner avatars and
 * one for draw records, shows the rule text, and asks the presenter for the draw chance, the
 * avatars and the records. Replies come back through onDataReceived, keyed by HomeApi. When a
 * stored flag is set, tapping start requests a draw and locks the button. The draw reply starts a
 * four-second timer that cycles the avatar list, then a popup shows the outcome and the button
 * follows the chances left. The scheduler, timer and draw result are static, so all instances
 * share them.
 */
package com.zenlavik.homepage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.CustAvatarBean;
import com.zenlavik.homepage.model.bean.LuckDrawResultBean;
import com.zenlavik.homepage.model.bean.PrizeRaffleBean;
import com.zenlavik.homepage.provider.PrizeCustAvatarProvider;
import com.zenlavik.homepage.provider.PrizeRaffleProvider;
import com.zenlavik.homepage.presenter.HomepagePresenter;
import com.zenlavik.homepage.request.HomeApi;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * @describe 抽奖页
 */

@Route(path = "/homepage/PrizeActivity")
public class PrizeActivity extends BaseMVPActivity<HomepagePresenter> implements ResultView<HomeApi, HomepagePresenter> {
    @BindView(R2.id.recycler_view_cust_avatar)
    BKRecyclerView mRecyclerViewCustAvatar;
    @BindView(R2.id.tv_begin_luck_draw_set)
    TextView mTvBeginLuckDrawSet;
    @BindView(R2.id.recycler_view_prize_raffle)
    BKRecyclerView mRecyclerViewPrizeRaffle;
    @BindView(R2.id.tv_no_prize_record_set)
    TextView mTvNoPrizeRecordSet;
    @BindView(R2.id.tv_prize_rule_set)
    TextView mTvPrizeRuleSet;

    /**
     * Both adapters are created in initData before the load requests go out, so replies find them
     * already set.
     */
    BaseRecyclerAdapter<CustAvatarBean> custAvatarAdapter;
    BaseRecyclerAdapter<PrizeRaffleBean> prizeRaffleAdapter;

    /**
     * These are set when the avatar and record replies arrive. tryEnableLuckDraw hides the loading
     * indicator only once both are true, even if either list came back empty.
     */
    private boolean avatarLoaded = false;
    private boolean raffleLoaded = false;

    /**
     * Static and created anew in each initData. onDestroy shuts it down and nulls it, after which
     * updateUnreadBadge schedules nothing.
     */
    private static ScheduledExecutorService scheduler;

    /**
     * The draw animation lasts 4000 ms and ticks every 200 ms, giving about 20 avatar scroll steps
     * per draw.
     */
    private long timerDuration = 4 * 1000;
    private final long tickInterval = 200;
    /**
     * Static and never reset, so each draw resumes the avatar cycle where the previous one
     * stopped.
     */
    private static int tickCount = 1;
    private int rafflePosition = 0;
    private static CountDownTimer luckDrawTimer;
    /**
     * Written from the START_LUCK_DRAW reply just before the timer starts, and read in onFinish.
     */
    private static LuckDrawResultBean luckDrawResult;

    /**
     * Holds the most recent result popup. The close icon built in createPopupView dismisses
     * whatever this field points to when tapped.
     */
    private PopupWindow popupWindow;
    private View popupView;

    /**
     * Size of the avatar list, including the placeholder added at its head. It is the modulus in
     * onTick, so it must stay above zero; starting at 1 keeps it valid before the avatar reply
     * arrives.
     */
    private int avatarCount = 1;
    private int raffleCount = 1;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PrizeActivity.class));
    }

    /**
     * The presenter is built by setupHeaderViews with this activity as its result view, so every
     * request's outcome lands in the callbacks below.
     */
    @Override
    protected HomepagePresenter createPresenter() {
        return setupHeaderViews();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_prize;
    }

    @Override
    protected String getTitleText() {
        return "抽奖";
    }

    @Override
    protected void initData() {
        initCustAvatarList();
        initPrizeRaffleList();

        // One worker thread is enough: it only runs the record rotation, which hands its work to
        // the main thread.
        scheduler = Executors.newScheduledThreadPool(1);

        /** 获取抽奖规则 */
        loadLotteryRules();

        /**
         * 加载数据
         */
        loadData();

        /**
         * 抽奖开启后，用户头像区域滚动倒计时
         */
        luckDrawTimer = new CountDownTimer(timerDuration, tickInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick scrolls to the next avatar, wrapping by modulus. With 5 avatars and
                // tickCount 7 the list jumps to position 2.
                int scrollPosition = tickCount % avatarCount;
                mRecyclerViewCustAvatar.scrollToPosition(scrollPosition);
                tickCount++;
            }

            @Override
            public void onFinish() {
                // totalCount 3 and count 1 give 3 - (1 + 1) = 1 chance left. Status 0 shows the
                // no-win popup with that number; any other status shows the win popup.
                int remainingChances = luckDrawResult.totalCount - (luckDrawResult.count + 1);
                if (0 == luckDrawResult.status) {
                    showResultPopup("没抽中，加油哦！", R.mipmap.head_3, "还有" + remainingChances + "次抽奖机会");
                } else {
                    showResultPopup("恭喜您中奖啦！", R.mipmap.head_4, "系统根据中奖先后顺序进行分配");
                }
                // With no chances left the button is locked with the used-up label; otherwise it
                // is armed for another draw.
                if (0 == remainingChances) {
                    setLuckDrawEnabled(false);
                } else {
                    setLuckDrawEnabled(true);
                }
            }
        };
    }

    /**
     * 加载抽奖规则
     */
    private void loadLotteryRules() {
        // If the cached doc list is null, the rule view keeps its current state. Otherwise it is
        // shown only for non-empty rule text. This also reruns on OFFICIAL_DOC_CHANGE_ACTION.
        GetOfficialDocListBean getOfficialDocListBean = OfficialDocUtils.getOfficialDocList();
        if (getOfficialDocListBean != null) {
            GetOfficialDocListBean.SharewxSubBean lotteryRules = getOfficialDocListBean.lottery_rules;
            if (lotteryRules != null && !StringUtils.isEmpty(lotteryRules.docContent)) {
                mTvPrizeRuleSet.setText(lotteryRules.docContent);
                mTvPrizeRuleSet.setVisibility(View.VISIBLE);
            } else {
                mTvPrizeRuleSet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clickability, selected state and label always change together. While the button is not
     * clickable, taps on it do nothing.
     */
    private void setLuckDrawEnabled(boolean enabled) {
        if (enabled) {
            mTvBeginLuckDrawSet.setClickable(true);
            mTvBeginLuckDrawSet.setSelected(true);
            mTvBeginLuckDrawSet.setText("点击抽奖");
        } else {
            mTvBeginLuckDrawSet.setClickable(false);
            mTvBeginLuckDrawSet.setSelected(false);
            mTvBeginLuckDrawSet.setText("抽奖次数已用完");
        }
    }

    @Override
    protected void onDestroy() {
        // shutdownNow stops the pending rotation tasks, and nulling the field makes later rotation
        // calls return early. Cancelling the timer keeps onFinish from opening a popup after the
        // activity is gone.
        if (null != scheduler) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        if (null != luckDrawTimer) {
            luckDrawTimer.cancel();
            luckDrawTimer = null;
        }
        super.onDestroy();
    }

    /**
     * These are three independent requests whose replies can arrive in any order. That is why
     * onDataReceived tracks the two list replies with separate flags.
     */
    private void loadData() {
        /** 检查是否可以抽奖 */
        presenter.checkLuckDrawChance();
        /** 加载中奖用户头像信息 */
        presenter.loadCustAvatar();
        /** 加载抽奖剩余与记录 */
        presenter.loadPrizeRaffle();
    }

    private void initCustAvatarList() {

        /**
         * 中奖用户头像
         */
        custAvatarAdapter = new BaseRecyclerAdapter<>();
        // Vertical scrolling is disabled so the user cannot drag the list. Its position changes
        // only through scrollToPosition in the draw timer.
        mRecyclerViewCustAvatar.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        custAvatarAdapter.setDefaultProvider(new PrizeCustAvatarProvider());
        mRecyclerViewCustAvatar.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewCustAvatar.setHasFixedSize(true);
        mRecyclerViewCustAvatar.setAdapter(custAvatarAdapter);
        mRecyclerViewCustAvatar.setLoadingMoreEnabled(false);
        mRecyclerViewCustAvatar.setPullRefreshEnabled(false);
        mRecyclerViewCustAvatar.setHasMore(false);
        // Tapping the error view reloads the list and reports the click to the analytics SDK.
        custAvatarAdapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mRecyclerViewCustAvatar.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Used when the avatar adapter has no items: a fixed image and title, and a null button
        // text.
        custAvatarAdapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return com.zenlavik.homepage.R.mipmap.no_order;
            }

            @Override
            public String getEmptyTitle() {
                return "暂无数据";
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {

            }
        });
    }

    /**
     * 中奖记录循环滚动：定时把首条记录移到末尾
     */
    public void updateUnreadBadge() {

        // Null after onDestroy, so a late record reply schedules nothing.
        if (null == scheduler) {
            return;
        }

        //延迟1.5秒后每1.8秒轮换一次
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                // 用runOnUiThread 放到主線程执行
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Moving the head item to the tail makes the list cycle: records A, B, C
                        // become B, C, A after one step.
                        PrizeRaffleBean prizeRaffle = prizeRaffleAdapter.getItem(0);
                        prizeRaffleAdapter.removeItemAt(0);
                        prizeRaffleAdapter.appendItem(prizeRaffle);

                        rafflePosition++;
                    }
                });
            }
        }, 1500, 1800, TimeUnit.MILLISECONDS);
    }

    private void initPrizeRaffleList() {
        /**
         * 用户抽奖信息
         */
        prizeRaffleAdapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewPrizeRaffle.setLayoutManager(linearLayoutManager);
        prizeRaffleAdapter.setDefaultProvider(new PrizeRaffleProvider());
        mRecyclerViewPrizeRaffle.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewPrizeRaffle.setHasFixedSize(true);
        mRecyclerViewPrizeRaffle.setAdapter(prizeRaffleAdapter);
        mRecyclerViewPrizeRaffle.setLoadingMoreEnabled(false);
        mRecyclerViewPrizeRaffle.setPullRefreshEnabled(false);
        mRecyclerViewPrizeRaffle.setHasMore(false);
        prizeRaffleAdapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mRecyclerViewPrizeRaffle.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The record list has no empty callback. An empty reply instead hides this list and shows
        // mTvNoPrizeRecordSet.
        prizeRaffleAdapter.setEmptyCallback(null);
    }

    @Override
    public void onDataReceived(HomeApi api, Object in) {
        // A null reply is ignored outright, so no loading flag is set for it.
        if (in == null) {
            return;
        }
        switch (api) {
            case GET_CUST_AVATAR:
                if (null == in) {
                    return;
                }
                // The flag is set before the emptiness check, so an empty avatar reply still
                // counts toward hiding the loading indicator.
                avatarLoaded = true;
                this.tryEnableLuckDraw();
                List<CustAvatarBean> rows = (List<CustAvatarBean>) in;
                if (null == rows || rows.isEmpty()) {
                    return;
                }
                if (null != custAvatarAdapter) {
                    // A placeholder avatar with the head_5 image goes first, so the scroll cycle
                    // passes through it. Four fetched avatars give a list, and an avatarCount, of
                    // 5.
                    rows.add(0, new CustAvatarBean("", "", "", R.mipmap.head_5));
                    custAvatarAdapter.replaceItems(rows);
                }
                avatarCount = rows.size();
                break;
            case GET_PRIZE_RAFFLE:
                if (null == in) {
                    return;
                }
                raffleLoaded = true;
                this.tryEnableLuckDraw();
                List<PrizeRaffleBean> raffles = (List<PrizeRaffleBean>) in;
                // With no records the list is hidden, the no-record text is shown, and the
                // rotation never starts.
                if (null == raffles || raffles.isEmpty()) {
                    mRecyclerViewPrizeRaffle.setVisibility(View.GONE);
                    mTvNoPrizeRecordSet.setVisibility(View.VISIBLE);
                    return;
                }
                if (null != prizeRaffleAdapter) {
                    prizeRaffleAdapter.replaceItems(raffles);
                }
                raffleCount = raffles.size();
                // Rotation starts only after the adapter holds the records, so getItem(0) in the
                // task finds an item.
                updateUnreadBadge();
                break;
            case CHECK_LUCKDRAW_CHANCE:
                // The reply is a Boolean: true arms the button, false shows it as used up.
                this.setLuckDrawEnabled((Boolean) in);
                break;
            case START_LUCK_DRAW:
                if (null == in) {
                    return;
                }
                // Stored before the timer starts, so onFinish reads this draw's result. A null
                // reply keeps the previous result and starts no animation.
                luckDrawResult = (LuckDrawResultBean) in;
                if (null == luckDrawResult) {
                    return;
                }
                if (null != luckDrawTimer) {
                    luckDrawTimer.start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only draw failures are handled here. Errors from the other requests leave the page as it is.
     */
    @Override
    public void onLoadError(HomeApi api, int code, String errorMsg) {
        switch (api) {
            case START_LUCK_DRAW:
                // Only this exact server message shows the "come back tomorrow" popup. Other errors
                // enable the button again so the user can retry.
                if (errorMsg != null && errorMsg.contains("今天抽奖次数已用完")) {
                    showResultPopup("明天再来，等你哦！", R.mipmap.head_2, "还有0次抽奖机会");
                    setLuckDrawEnabled(false);
                } else {
                    setLuckDrawEnabled(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 头像与中奖记录都加载完成后关闭加载提示
     */
    private void tryEnableLuckDraw() {
        // Both flags are needed because the two list replies arrive independently.
        if (avatarLoaded && raffleLoaded) {
            showLoading(false);
        }
    }

    /**
     * Shows the loading indicator whenever the presenter reports a request finished. onLoadSuccess
     * and tryEnableLuckDraw hide it again.
     */
    @Override
    public void onRequestFinished(HomeApi api) {
        this.showLoading(true);
    }

    @Override
    public void onLoadSuccess(HomeApi api) {
        this.showLoading(false);
    }

    /**
     * Wraps the base context in a ContextHolder and passes this activity as the view that receives
     * replies.
     */
    protected HomepagePresenter setupHeaderViews() {
        return new HomepagePresenter(new ContextHolder(this.getBaseContext()), this);
    }

    @Override
    public void attachPresenter(HomepagePresenter homepagePresenter) {

    }

    /**
     * Each call builds a new popup and stores it in popupWindow, replacing the reference to any
     * earlier one.
     */
    private void showResultPopup(String message, int imgId, String countMessage) {
        popupView = createPopupView(message, imgId, countMessage);
        // The width is the screen width minus 100 dp converted to pixels; the height wraps the
        // content.
        popupWindow = new PopupWindow(popupView, DisplayUtils.getScreenWidth() - DensityUtils.dip2px(CoreApplication.getInstance(), 100), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The activity window is dimmed to 40% while the popup is open. The dismiss listener
        // restores full opacity.
        setWindowAlpha(0.4f);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // Anchored on the decor view and centred on the screen.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private View createPopupView(String message, int imgId, String countMessage) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_prize_result_layout, null);
        TextView tvPrizeResult = view.findViewById(R.id.tv_prize_result_set);
        ImageView ivResultImg = view.findViewById(R.id.iv_img_set);
        TextView tvPrizeCount = view.findViewById(R.id.tv_prize_count_set);
        tvPrizeResult.setText(message);
        ivResultImg.setImageResource(imgId);
        tvPrizeCount.setText(countMessage);
        ImageView ivClose = view.findViewById(R.id.iv_close_click);
        // Dismissing through the field fires the dismiss listener, which restores the window's
        // opacity.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return view;
    }

    /**
     * 设置window窗口的透明度
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.alpha = alpha;
        // The alpha set here is what switches between 0.4 while a popup is open and 1.0 after it
        // closes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(windowParams);
    }

    @OnClick(R2.id.tv_begin_luck_draw_set)
    public void onClickPrizeStart() {
        // Keeps the modulus in onTick away from zero before a draw can start.
        if (avatarCount <= 0) {
            return;
        }
        // Reads a boolean from shared preferences, defaulting to false. Users without the stored
        // flag only get a toast saying purchased membership is required.
        boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
        if (isTwitter) {
            presenter.startLuckDraw();
            // The button stays locked until the timer's onFinish or onLoadError sets its state
            // again.
            mTvBeginLuckDrawSet.setClickable(false);
            mTvBeginLuckDrawSet.setSelected(false);
            mTvBeginLuckDrawSet.setText("正在抽奖中");
        } else {
            CoreApplication application = CoreApplication.getInstance();
            ToastUtils.cancel(application, "已购买会员才能参与抽奖!", true);
        }

    }

    @OnClick(R2.id.rl_prize_record_click)
    public void onClickPrizeRecord() {
        startActivity(new Intent(this, PrizeRecordActivity.class));
    }

    @Override
    protected void onEventChanged(ActionEvent event) {
        // super runs first. Then only OFFICIAL_DOC_CHANGE_ACTION is handled, re-reading the rule
        // text from the doc cache.
        super.onEventChanged(event);
        switch (event) {
            case OFFICIAL_DOC_CHANGE_ACTION:
                loadLotteryRules();
                break;
            default:
                break;
        }
    }

}
