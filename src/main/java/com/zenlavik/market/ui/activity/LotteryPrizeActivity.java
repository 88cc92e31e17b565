/*
 * Shows the detail screen for one lottery prize. It reads the prize id from the launching intent,
 * asks a LotteryPresenter for the detail, and renders the timer, result panels, ticket codes and
 * lists according to the prize status and whether a login token is stored. Presenter callbacks
 * arrive through the ResultView methods, which cast the tag to a LotteryEndpoint and hand it to
 * handleLotteryEvent or handleLotteryFailure; these switch on the endpoint to update views, open
 * dialogs or show toasts. The detail is fetched again on resume, on pull-to-refresh, when a
 * countdown ends or crosses the three-day mark, and on a LOTTERY_CODE_UPDATE event for this id.
 * The click handlers share isLoggedIn and the last loaded lotteryDetail, and each one first drops
 * clicks that ThrottleUtils reports as too recent.
 */
package com.zenlavik.market.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;
import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.NotificationPermissionUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.market.R;
import com.zenlavik.market.endpoint.LotteryEndpoint;
import com.zenlavik.market.model.bean.LotteryDetailBean;
import com.zenlavik.market.model.bean.LotteryImageDetailsBean;
import com.zenlavik.market.model.bean.LuckIndexBean;
import com.zenlavik.market.presenter.LotteryPresenter;
import com.zenlavik.market.ui.helper.GiftTakeRouter;
import com.zenlavik.market.ui.helper.LuckDrawListsController;
import com.zenlavik.market.ui.helper.LuckDrawMarquee;
import com.zenlavik.market.ui.helper.LotteryDialogHelper;
import com.zenlavik.market.util.GifImageLoader;
import com.zenlavik.market.util.PriceFormatter;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.EventBus;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import logger.LogUtils;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * description: 奖品详情
 */
@Route(path = "/market/LotteryPrizeActivity")
public class LotteryPrizeActivity
    extends BaseMVPActivity
    implements ResultView
{
    /**
     * Each field below is injected by ButterKnife from the view id given in its annotation, so a
     * field is only usable after the base activity has bound the layout from getContentLayoutId.
     */
    @BindView(5029)
    TextView getJfBtn;
    @BindView(5876)
    public GifImageView productImg;
    @BindView(6293)
    public CountdownView timerCountView;
    @BindView(6295)
    public TextView timerTxt;
    @BindView(6834)
    public TextView wechatShareTxt;
    @BindView(6289)
    public TextView timeTips;
    @BindView(6290)
    public TextView timeTipsTitle;
    @BindView(5584)
    public TextView lotteryCodeCount;
    @BindView(5592)
    public TextView lotteryPrice;
    @BindView(5594)
    public TextView lotteryUserNum;
    @BindView(6177)
    TextView showAllLotteryCodeTxt;
    @BindView(5588)
    RelativeLayout lotteryCodeShowLayout;
    @BindView(5595)
    LinearLayout lotteryWinCodeLayout;
    @BindView(6837)
    SimpleDraweeView winUserHeadImg;
    @BindView(6836)
    TextView winCodeTxt;
    @BindView(5783)
    RelativeLayout onPrizeLayout;
    @BindView(5587)
    RelativeLayout lotteryCodeRankLayout;
    @BindView(5611)
    TextView mLotteryDetailTitle;
    @BindView(4955)
    LinearLayout emptyView;
    @BindView(4954)
    TextView emptyBtn;
    @BindView(4695)
    RelativeLayout animTopLayout;
    @BindView(5644)
    RelativeLayout messageTipsLayout;
    @BindView(5643)
    TextView messageTipsBtn;
    @BindView(5782)
    LinearLayout noLoginLayout;
    @BindView(5706)
    TextView myLotteryCodeTips;
    @BindView(5727)
    TextView noLoginTips;
    @BindView(5730)
    TextView noPrizeTips;
    @BindView(4759)
    TextView btnTxt;
    @BindView(5597)
    RelativeLayout lotteryWinListLayout;
    @BindView(6294)
    public RelativeLayout timerLayout;
    @BindView(5625)
    ObservableScrollView mScrollView;
    @BindView(5970)
    SmartRefreshLayout refreshLayout;
    @BindView(5800)
    public RelativeLayout pagerLayout;
    @BindView(5880)
    public TextView productTitle;
    @BindView(4848)
    TextView continueBtn;
    @BindView(4812)
    TextView clickMoreWinUserTxt;
    @BindView(5614)
    BKRecyclerView mLotteryRankRv; // 排行列表
    @BindView(5615)
    BKRecyclerView mLotteryWinListRv; // 中奖名单
    @BindView(5613)
    BKRecyclerView mLotteryListRv; // 参与记录
    @BindView(5612)
    BKRecyclerView mLotteryImgRv; // 图文详情

    /**
     * True when the token stored under "SP_Token_Key" is non-empty. It is read in initData and
     * again in every onResume, so a login finished on another screen takes effect when this one
     * comes back into view.
     */
    private boolean isLoggedIn;
    // 奖品Id
    private String lotteryId;
    // 奖品详情
    private LotteryDetailBean lotteryDetail;
    // 弹框管理
    LotteryDialogHelper shareDialog;

    // 摇奖公告
    LuckDrawMarquee topAnimator;
    // 列表管理类
    LuckDrawListsController listHelper;
    // 倒计时调度器
    private ScheduledExecutorService countdownExecutor;
    // 分享是否来自抽奖码弹框
    private boolean shareFromDraw = false;

    /**
     * The presenter passes its request tag as an Object, and each callback casts it to
     * LotteryEndpoint, so every request made through this view must be tagged with that enum.
     */
    @Override
    public void onRequestFinished( Object object )
    {
        onLotteryEventStarted( ( LotteryEndpoint ) object );
    }

    @Override
    public void onLoadError( Object object, int i, String s )
    {
        // Failures go to handleLotteryFailure along with the numeric status and the message text.
        handleLotteryFailure( ( LotteryEndpoint ) object, i, s );
    }

    @Override
    public void onDataReceived( Object object, Object object2 )
    {
        // object2 is the parsed response, and its runtime type depends on the endpoint: a
        // LotteryDetailBean, a List, an Integer or a share document bean.
        handleLotteryEvent( ( LotteryEndpoint ) object, object2 );
    }

    @Override
    public void onLoadSuccess( Object object )
    {
        // Forwards the completion callback, cast to its endpoint, to onLotteryEventCompleted.
        onLotteryEventCompleted( ( LotteryEndpoint ) object );
    }

    @Override
    public void attachPresenter( Object object )
    {
        // The presenter handed back here is cast to LotteryPresenter before it is forwarded.
        onPresenterReady( ( LotteryPresenter ) object );
    }

    @Override
    protected BasePresenter createPresenter()
    {
        // Builds the presenter through updateUnreadBadge. The rest of the class casts presenter to
        // LotteryPresenter, so this must keep returning that type.
        return updateUnreadBadge();
    }

    public static void start( Context context, String lotteryId ) {
        // Puts the id under "LOTTERY_ID", the same key initData reads. A null id is stored as is
        // and later reaches the detail request unchanged.
        Intent intent = new Intent( context , LotteryPrizeActivity.class );
        intent.putExtra( "LOTTERY_ID", lotteryId );
        context.startActivity( intent );
    }

    @Override
    protected void initData()
    {
        // Registers for LOTTERY_CODE_UPDATE so onEvent can fetch the detail again; onDestroy
        // removes this registration.
        EventBus.getInstance().register( ActionEvent.LOTTERY_CODE_UPDATE, this );
        //判断是否登录
        isLoggedIn = !StringUtils.isEmpty( ( CharSequence ) ( String ) SpUtils.get( "", CoreApplication.getInstance(), "SP_Token_Key", "" ) );
        // 弹框
        shareDialog = new LotteryDialogHelper(this);
        // 初始化相关列表
        listHelper = new LuckDrawListsController( this, mLotteryListRv, mLotteryRankRv, mLotteryWinListRv, mLotteryImgRv );

        // 初始化摇奖公告
        topAnimator = new LuckDrawMarquee( animTopLayout, this );
        // 请求参数
        lotteryId = getIntent().getStringExtra( "LOTTERY_ID" );

        // 设置中划线
        lotteryPrice.setPaintFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );

        // bindListeners calls listHelper.setListener, so it must run after the controller above
        // has been built.
        bindListeners();
        // The loading shade stays up until handleLotteryEvent or handleLotteryFailure hides it for
        // an endpoint other than LOTTERY_WARM_FIELD.
        setShadeVisible( true );
        // Despite what it sets, applyTitle only sends the detail request; the title text itself
        // comes from getTitleText.
        applyTitle();
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.act_lottery_prize;
    }

    /*根据通知权限显示消息提醒*/
    private void setupHeaderViews() {

        //  设置消息提示
        if (NotificationPermissionUtils.isNotificationEnabled( context ))
        {
            // The reminder banner appears only while system notifications are off. It is
            // re-checked after every detail load and every OPEN_MESSAGE response, and onResume's
            // fetch reaches it after the user returns from the settings screen.
            messageTipsLayout.setVisibility( View.GONE );
        }else {
            messageTipsLayout.setVisibility( View.VISIBLE );
        }
    }

    /*获取奖品详情*/
    private void applyTitle() {
        ( ( LotteryPresenter ) presenter ).getLotteryDetail( lotteryId );
    }

    // 设置事件
    private void bindListeners() {
        // 刷新监听
        refreshLayout.setOnRefreshListener( new com.scwang.smartrefresh.layout.listener.OnRefreshListener()
        {
            @Override public void onRefresh( @NonNull RefreshLayout refreshLayout )
            {
                // Pull-to-refresh sends the detail request again. The spinner is closed by
                // finishRefresh in handleLotteryEvent or handleLotteryFailure, not here.
                applyTitle();
            }
        } );
        // 中奖用户
        listHelper.setListener( new LuckDrawListsController.WinUsersListener()
        {
            @Override public void onEnoughWinUsers()
            {
                // When the controller fires this callback, the same path as the "more winners"
                // link runs, including the redirect to login.
                showWinUserList();
            }
        } );

    }

    /**
     * Reveals the content and hides the empty view, then fills the texts and sizes the image. Next
     * it picks one of four timer layouts from status and lotteryDiff, sets the result panels, and
     * pushes the ticket, ranking, winner and image lists into listHelper.
     */
    @SuppressLint( "" )
    private void showLotteryDetail( LotteryDetailBean luck )
    {
        refreshLayout.setVisibility( View.VISIBLE );
        emptyView.setVisibility( View.GONE );

        // 标题
        productTitle.setText( luck.luckyDrawName );
        // 奖品个数
        lotteryCodeCount.setText( ""+luck.lotteryTicketQty+"");
        // 奖品金额
        String moneySymbol = getString(R.string.string_money_symbol);
        // The price is the currency symbol plus the formatted actualAmount. The strike-through
        // comes from the paint flags set in initData.
        lotteryPrice.setText(""+ moneySymbol + PriceFormatter.formatPrice(luck.actualAmount));
        // 中奖人数
        lotteryUserNum.setText(""+luck.luckyDrawQty+"");


        // 设置商品缩略图
        if (luck.productImageWidth > 0 && luck.productImageHeight > 0) {
            // The image gets a fixed size only when both dimensions are positive, which also keeps
            // the division below away from zero. Otherwise the layout params are left as they are.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) productImg.getLayoutParams();
            // The view may have no layout params yet. In that case a fresh match-parent /
            // wrap-content set is built and then given the computed size.
            if (params == null) {
                params = new RelativeLayout.LayoutParams
                                  (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            // Width is the screen width less 50dp, and height keeps the image's aspect ratio by
            // integer division. Example: a 1080px screen at density 3 gives 1080-150=930, and an
            // 800x600 image then gets height 930*600/800=697.
            int width =  DisplayUtils.getScreenWidth() - DensityUtils.dp2px(50.0F);
            int height =  (width *luck.productImageHeight) / luck.productImageWidth;
            params.width = width;
            params.height = height;
            productImg.setLayoutParams(params);
        }
        // Loads the image whether or not a size was applied, with a placeholder shown until it
        // arrives.
        GifImageLoader.loadWithPlaceholder(productImg, luck.productImage, R.mipmap.place_holder_product_detail);

        // 倒计时 ,0：预热 1: 未开始 2:进行中 3:开奖中 4:已结束 5:已取消
        timerCountView.setVisibility( View.VISIBLE );
        timeTipsTitle.setVisibility( View.VISIBLE );
        // For warm-up and not-started prizes, lotteryCodeCount is overwritten with the start time,
        // replacing the ticket count set above. The countdown is started but kept INVISIBLE, and
        // for these two statuses startCountdown attaches only the end listener.
        if ( luck.status == 0 || luck.status == 1 )
        {
            // 预热、未开始显示开始时间
            lotteryCodeCount.setText( luck.startTime +"" );
            timerTxt.setText("");
            timerTxt.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16 );
            timeTips.setVisibility( View.GONE );
            timerTxt.setVisibility( View.VISIBLE );
            timerCountView.setVisibility( View.INVISIBLE );
            timeTipsTitle.setVisibility( View.INVISIBLE );
            // 开始倒计时
            startCountdown((LuckIndexBean) luck);
        }
        else if ( luck.status == 4 )
        {
            // 已结束显示开奖时间
            timeTips.setText( "" );
            // For a finished draw, only the lottery time is shown, with its tail after the colon
            // removed by stripAfterColon. No countdown is started.
            timeTips.setTextSize( TypedValue.COMPLEX_UNIT_SP, 11 );
            timeTipsTitle.setTextSize( TypedValue.COMPLEX_UNIT_SP, 11);
            timerTxt.setVisibility( View.VISIBLE );
            timerCountView.setVisibility( View.GONE );
            timerTxt.setTextSize( TypedValue.COMPLEX_UNIT_SP, 18 );
            timerTxt.setText( PriceFormatter.stripAfterColon( luck.lotteryTime ) );
        }
        else if ( luck.status != 3 && luck.lotteryDiff > 0 )
        {
            // 3*24*60*60*1000 is 259,200,000 ms (three days), which still fits in an int. Beyond
            // that, the static time is shown and the countdown runs hidden. Example: with 4 days
            // left, the tick listener in startCountdown sees remaining time at or under three days
            // about a day later, fetches again, and the next render takes the visible-countdown
            // branch below.
            if ( luck.lotteryDiff > 3 * 24 * 60 * 60 * 1000 )
            {
                timeTips.setText( "" );
                timeTips.setTextSize( TypedValue.COMPLEX_UNIT_SP, 11 );
                timeTipsTitle.setTextSize( TypedValue.COMPLEX_UNIT_SP, 11);
                timerTxt.setVisibility( View.VISIBLE );
                timerCountView.setVisibility( View.GONE );
                timerTxt.setTextSize( TypedValue.COMPLEX_UNIT_SP, 18 );
                timerTxt.setText( PriceFormatter.stripAfterColon( luck.lotteryTime ) );
                startCountdown((LuckIndexBean) luck);
            }
            else
            {
                // Three days or less remaining: the ticking CountdownView replaces the static time
                // text. timerTxt is still filled so its text is ready if a later render shows it.
                timeTips.setText( "" );
                timeTips.setTextSize( TypedValue.COMPLEX_UNIT_SP, 10 );
                timeTipsTitle.setTextSize( TypedValue.COMPLEX_UNIT_SP, 15);
                timerTxt.setVisibility( View.GONE );
                timerCountView.setVisibility( View.VISIBLE );
                timerTxt.setTextSize( TypedValue.COMPLEX_UNIT_SP, 18 );
                timerTxt.setText( PriceFormatter.stripAfterColon( luck.lotteryTime ) );
                startCountdown((LuckIndexBean) luck);
            }
        }
        else
        {
            // 正在开奖，显示正在开奖
            timerTxt.setText( "正在开奖，请稍候" );
            // Reached for status 3, and for any status other than 0, 1 and 4 whose lotteryDiff is
            // zero or negative. Status 5 never gets here because handleLotteryEvent shows the
            // empty view instead.
            timerTxt.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16 );
            timeTips.setVisibility( View.GONE );
            timerTxt.setVisibility( View.VISIBLE );
            timerCountView.setVisibility( View.INVISIBLE );
            timeTipsTitle.setVisibility( View.INVISIBLE );
        }

        // 中奖信息展示
        updateWinStatusLayout(luck);

        // 资格显示
        if (luck.tickets != null && luck.tickets.size() > 0) {
            // 超过6个显示查看全部
            if (luck.tickets.size() > 6) {
                // The "view all" link is shown only for more than six codes. INVISIBLE rather than
                // GONE keeps its space in the row.
                showAllLotteryCodeTxt.setVisibility( View.VISIBLE );
            }else {
                showAllLotteryCodeTxt.setVisibility( View.INVISIBLE );
            }
            showAllLotteryCodeTxt.setText( ""+ luck.tickets.size() +")" );
        }
        else {
            // This runs after updateWinStatusLayout, so an empty or null ticket list hides the
            // code panel whatever that method set.
            lotteryCodeShowLayout.setVisibility(View.GONE);
        }

        // 抽奖排行
        if (luck.rankingList == null || luck.rankingList.size() <= 0) {
            // The status 2 and default branches above make the ranking block visible, and this
            // check then hides it again when there is nothing to rank.
            lotteryCodeRankLayout.setVisibility(View.GONE);
        }
        // 中奖用户列表
        if (luck.nameTicketList == null || luck.nameTicketList.size() <= 0) {
            // Likewise, the winner block made visible for status 4 is hidden again when
            // nameTicketList is null or empty.
            lotteryWinListLayout.setVisibility(View.GONE);
        }

        // 给列表设置数据
        listHelper.setCodes(luck.tickets); // 参与记录
        // All three lists are handed over even when null or empty. getCodes and getWinUsers later
        // read them back for the dialogs.
        listHelper.setRankList(luck.rankingList); // 底部抽奖排行
        listHelper.setWinUsers(luck.nameTicketList); // 底部中奖名单


        // 中奖用户超过3个显示更多
        if(luck.nameTicketList != null &&  luck.nameTicketList.size() > 3) {
            // More than three winners shows the link to the full list in a dialog; three or fewer
            // hides it.
            clickMoreWinUserTxt.setVisibility(View.VISIBLE);
        }else {
            clickMoreWinUserTxt.setVisibility(View.GONE);
        }

        // 图文详情数据
        if (luck.detailList != null && luck.detailList.size() > 0) {
            // Flattens the details of every detailList entry into one list, skipping null entries
            // and empty detail lists. Example: entries with 2, 0 and 3 details yield 5 images.
            List<LotteryImageDetailsBean.ImageDetail> details = new ArrayList<>();
            for (int i=0; i<luck.detailList.size(); i++) {
                if (luck.detailList.get(i) != null && !luck.detailList.get(i).details.isEmpty()) {
                    details.addAll(luck.detailList.get(i).details);
                }
            }
            if (details.size() > 0) {
                listHelper.setImages(details); // 底部图文详情
                mLotteryImgRv.setVisibility(View.VISIBLE);
                mLotteryDetailTitle.setVisibility(View.VISIBLE);
            }else {
                mLotteryImgRv.setVisibility(View.GONE);
                // The list is removed, but the title keeps its space as INVISIBLE.
                mLotteryDetailTitle.setVisibility(View.INVISIBLE);
            }
        } else {
            mLotteryImgRv.setVisibility(View.GONE);
            mLotteryDetailTitle.setVisibility(View.INVISIBLE);
        }
    }

    /*更新中奖显示框*/
    private void updateWinStatusLayout(LotteryDetailBean luck) {

        // Sets the result and action areas from status (2 running, 4 finished, anything else)
        // combined with login and ticket state. A null detail leaves every view as it was.
        if (luck == null)  return;

        switch (luck.status) {
            // While a draw is running, the ranking block shows and the action button is visible in
            // every login state with the normal background. The code panel shows only for a
            // logged-in user with tickets, and the no-login tip is hidden only in that same case.
            case 2:  // 进行中
                // 中奖信息区域
                lotteryWinCodeLayout.setVisibility(View.GONE);
                onPrizeLayout.setVisibility(View.GONE); // 未中奖
                lotteryWinListLayout.setVisibility(View.GONE);
                lotteryCodeRankLayout.setVisibility(View.VISIBLE);
                btnTxt.setText( "" );
                btnTxt.setBackgroundResource(R.drawable.bg_luck_draw_lottery_btn);

                // 登录
                if (isLoggedIn) {
                    // 用户有抽奖资格 显示哪些资格
                    if (luck.tickets != null && luck.tickets.size() > 0) {
                        noLoginLayout.setVisibility(View.VISIBLE);
                        noLoginTips.setVisibility(View.GONE);
                        btnTxt.setVisibility(View.VISIBLE);
                        // 显示用户拥有的抽奖资格
                        lotteryCodeShowLayout.setVisibility(View.VISIBLE);
                    }else {
                        noLoginLayout.setVisibility(View.VISIBLE);
                        noLoginTips.setVisibility(View.VISIBLE);
                        btnTxt.setVisibility(View.VISIBLE);
                        lotteryCodeShowLayout.setVisibility(View.GONE);
                    }
                }else {
                    noLoginLayout.setVisibility(View.VISIBLE);
                    noLoginTips.setVisibility(View.VISIBLE);
                    btnTxt.setVisibility(View.VISIBLE);
                    lotteryCodeShowLayout.setVisibility(View.GONE);
                }
                break;
            // After the draw, the ranking and code panels give way to the winner list. Below, the
            // panels depend on login, tickets, statusLucky and isPrize.
            case 4:  //  抽奖结束，显示抽奖结果
                // 中奖码显示
                lotteryCodeShowLayout.setVisibility(View.GONE);
                // 资格提示
                myLotteryCodeTips.setVisibility( View.VISIBLE );
                lotteryWinListLayout.setVisibility(View.VISIBLE);
                // 隐藏抽奖排行
                lotteryCodeRankLayout.setVisibility(View.GONE);

                if (isLoggedIn) {
                    // 有抽奖资格
                    if (luck.tickets != null && luck.tickets.size() > 0) {
                        // 中奖
                        if (luck.statusLucky == 1) {
                            // 已领取
                            if (luck.isPrize == 1) {
                                // Won and already claimed (isPrize 1): the no-win panel is reused
                                // to show the claimed message, and the action area is hidden.
                                lotteryWinCodeLayout.setVisibility(View.GONE);
                                noPrizeTips.setText("奖品已领取，祝您再次中奖！");
                                onPrizeLayout.setVisibility(View.VISIBLE);
                                noLoginLayout.setVisibility(View.GONE);
                            } else {
                                //中奖信息区域
                                lotteryWinCodeLayout.setVisibility(View.VISIBLE);
                                // Won but not yet claimed: the avatar and code come from the first
                                // nameTicketList entry, and the button takes the win background.
                                // onBtnTxt routes this state to GiftTakeRouter.
                                FrescoImageUtils.setImageUri(winUserHeadImg, luck.nameTicketList.get(0).custAvatar);
                                winCodeTxt.setText(luck.nameTicketList.get(0).lotteryTicket);
                                onPrizeLayout.setVisibility( View.GONE ); // 未中奖
                                noLoginLayout.setVisibility(View.VISIBLE);
                                noLoginTips.setVisibility(View.GONE);
                                btnTxt.setVisibility(View.VISIBLE);
                                btnTxt.setText("");
                                btnTxt.setBackgroundResource(R.drawable.bg_luck_draw_lottery_win_btn);
                            }
                        } else {
                            // Logged in with tickets but no win: the no-win panel shows the points
                            // hint, and the action area is hidden.
                            lotteryWinCodeLayout.setVisibility(View.GONE);
                            noPrizeTips.setText("哎呀没中奖，抽奖码还可兑积分哦！");
                            onPrizeLayout.setVisibility(View.VISIBLE); //显示未中奖
                            noLoginLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Logged in without tickets: the "my codes" link is hidden. The button
                        // stays, and onBtnTxt with status 4 and no tickets opens LuckDrawActivity.
                        lotteryWinCodeLayout.setVisibility(View.GONE);
                        onPrizeLayout.setVisibility( View.GONE ); // 未中奖
                        noLoginLayout.setVisibility(View.VISIBLE);
                        noLoginTips.setVisibility(View.VISIBLE);
                        // 我的抽奖码提示隐藏
                        myLotteryCodeTips.setVisibility(View.INVISIBLE);
                        // 去抽奖显示
                        btnTxt.setVisibility(View.VISIBLE);
                        btnTxt.setText("");
                         btnTxt.setBackgroundResource(R.drawable.bg_luck_draw_lottery_btn);
                    }
                } else {
                    // Not logged in: the same layout as having no tickets, but onBtnTxt sends the
                    // user to login first.
                    lotteryWinCodeLayout.setVisibility(View.GONE);
                    onPrizeLayout.setVisibility( View.GONE ); // 未中奖
                    myLotteryCodeTips.setVisibility( View.INVISIBLE );

                    noLoginLayout.setVisibility(View.VISIBLE);
                    noLoginTips.setVisibility(View.VISIBLE);
                    btnTxt.setText("");
                    // 去抽奖显示
                    btnTxt.setVisibility(View.VISIBLE);
                    btnTxt.setBackgroundResource(R.drawable.bg_luck_draw_lottery_btn);
                }
                break;
            default:
                // Warm-up, not started, drawing and any other status hide every result panel and
                // the no-login block. The code panel shows only for a logged-in user with tickets.
                lotteryWinCodeLayout.setVisibility(View.GONE);
                onPrizeLayout.setVisibility( View.GONE ); // 未中奖
                lotteryWinListLayout.setVisibility(View.GONE);
                lotteryCodeRankLayout.setVisibility(View.VISIBLE);
                // 隐藏没登录的提示
                noLoginLayout.setVisibility(View.GONE);
                // 用户登录没
                if(isLoggedIn) {
                    // 用户有抽奖资格
                    if (luck.tickets != null && luck.tickets.size() > 0) {
                        lotteryCodeShowLayout.setVisibility(View.VISIBLE);
                    }else {
                        lotteryCodeShowLayout.setVisibility(View.GONE);
                    }
                }else {
                    lotteryCodeShowLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 展示倒计时
     * @param bean
     */
    private void startCountdown(LuckIndexBean bean) {
        // A zero or negative lotteryDiff starts nothing, so an earlier countdown and its listeners
        // are left as they were.
        if (bean.lotteryDiff <= 0) {
            return;
        }
        // 初始倒计时
        timerCountView.start( bean.lotteryDiff );

        // The one-second tick listener is attached only outside warm-up and not-started. bean is
        // captured, so the status tested on each tick is the one from this render.
        if (bean.status != 0 && bean.status != 1) {
            timerCountView.setOnCountdownIntervalListener( 1000, new CountdownView.OnCountdownIntervalListener()
            {
                @Override public void onInterval( CountdownView cv, long remainTime )
                {
                    // A fetch is sent only while the countdown view is hidden (the over-three-days
                    // layout) and the remaining time has reached three days. The re-render then
                    // shows the countdown, which stops this condition from matching.
                    if ( ( bean.status == 3 || bean.status == 2) )
                    {
                        if (timerCountView.getVisibility() != View.VISIBLE &&
                            remainTime <= 3 * 24 * 60 * 60 * 1000 )
                        {
                            // 重新刷新详情数据
                            applyTitle();
                        }
                    }
                }
            } );
        }
        // When the countdown reaches zero, the shade goes up and the detail is fetched so the new
        // status is rendered.
        timerCountView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                setShadeVisible( true );
                // Logs the prize id when the countdown finishes.
                LogUtils.info( "", bean.id + "" );
                // 倒计时结束
                applyTitle();
            }
        });
    }

    protected LotteryPresenter updateUnreadBadge() {
        // The presenter gets this activity wrapped in a ContextHolder, and this activity as its
        // result view.
        return new LotteryPresenter( new ContextHolder( this ), this );
    }

    /**
     * 设置标题栏右侧抽奖规则入口
     */
    @Override
    public void onLoadData()
    {
        super.onLoadData();
        // Hides the default right-hand click area in the title bar and shows the text entry in its
        // place.
        rightActionView.findViewById( com.zenlavik.common.R.id.rl_right_click ).setVisibility( View.INVISIBLE );

        //  抽奖规则
        View rlText = rightActionView.findViewById( com.zenlavik.common.R.id.rl_right_text );
        rlText.setVisibility( View.VISIBLE );
        rlText.setOnClickListener( new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick( View v )
            {
                //  无间隔点击拦截
                boolean isFastClick = ThrottleUtils.isRecentCall();
                // Unlike the other handlers, a throttled click here is still reported to the
                // tracking helper before being dropped.
                if ( isFastClick )
                {
                    SensorsDataAutoTrackHelper.trackViewOnClick( v );
                    return;
                }
                // Opens the rules page at ShareUrls.ruleFlag3Url in the shared web view activity.
                WebViewLinkWebActivity.startActivity( LotteryPrizeActivity.this , "", ShareUrls.ruleFlag3Url );
                ViewTrackHelper.trackViewClickWithText( rlText  ,"" );
                SensorsDataAutoTrackHelper.trackViewOnClick( v );
            }
        } );
    }

    @Override protected void onResume() {
        // Reads the login flag again and fetches the detail on every return. This is how results
        // from login, gift claiming or the notification settings screen reach the view.
        super.onResume();
        //判断是否登录
        isLoggedIn = !StringUtils.isEmpty( ( CharSequence ) ( String ) SpUtils.get( "", CoreApplication.getInstance(), "SP_Token_Key", "" ) );
        // 重新获取详情数据
        applyTitle();
    }


    @Override
    protected void onStop()
    {
        // Stops the countdown, so its end and tick listeners stay silent while the screen is
        // hidden. The fetch in onResume re-renders and restarts the countdown through
        // startCountdown.
        super.onStop();
        if ( timerCountView != null )
        {
            timerCountView.stop(); // 手动停掉倒计时
        }
        if ( countdownExecutor != null  )
        {
            // Any executor is shut down and cleared, so the same null-checked step in onDestroy
            // skips it the second time.
            countdownExecutor.shutdown();
            countdownExecutor = null;
        }
        // 摇奖公告停止滚动
        topAnimator.release();
        // The marquee is released and its animation on btnTxt is stopped together with the
        // countdown.
        topAnimator.stopAnimation( btnTxt );
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Undoes the registration made in initData, so no more LOTTERY_CODE_UPDATE events reach
        // onEvent. The countdown and executor steps repeat onStop's and are guarded by null
        // checks.
        EventBus.getInstance().unregister( ActionEvent.LOTTERY_CODE_UPDATE, this );
        if ( timerCountView != null )
        {
            timerCountView.stop(); // 手动停掉倒计时
        }
        if ( countdownExecutor != null  )
        {
            countdownExecutor.shutdown();
            countdownExecutor = null;
        }
        // 摇奖公告停止滚动
        topAnimator.release();
        // The marquee cleanup from onStop is repeated here.
        topAnimator.stopAnimation( btnTxt );
    }

    /**
     * 获取标题
     *
     * @return
     */
    @Override protected String getTitleText()
    {
        // The title bar text is empty.
        return "";
    }

    /**
     * 设置通知提示
     */
    @OnClick( R.id.message_tips_btn )
    public void onMessageTipsBtn()
    {
        //  无间隔点击拦截
        boolean isFastClick = ThrottleUtils.isRecentCall();
        // ThrottleUtils.isRecentCall reports a call made too soon after the previous one, and such
        // clicks are dropped with no tracking.
        if ( isFastClick )
        {
            return ;
        }
        ViewTrackHelper.trackViewClick( messageTipsBtn );
        // Opens the system notification settings with request code 101. After the user returns,
        // onResume's fetch leads to setupHeaderViews, which refreshes the reminder banner.
        NotificationPermissionUtils.openNotificationSettings( this, 101 );
    }

    /**
     * 去抽奖,领取奖品
     */
    @OnClick( R.id.btnTxt )
    public void onBtnTxt()
    {
        //  无间隔点击拦截
        boolean isFastClick = ThrottleUtils.isRecentCall();
        // Drops throttled clicks; past that, the order is fixed. Without a login the user goes to
        // login. Without a loaded detail nothing happens. Status 2 sends a lottery check. Status 4
        // opens the draw list when there are no tickets, or gift taking when the prize was won and
        // not claimed. Every other case does nothing.
        if ( isFastClick )
        {
            return ;
        }
        ViewTrackHelper.trackViewClick( btnTxt );
        if (!isLoggedIn) {
            LoginActivity.startActivity( context );
            return;
        }
        if (lotteryDetail == null) {
            return;
        }
        if (lotteryDetail.status == 2) {
            // The shade stays up until the LOTTERY_CHECK response or failure arrives. The response
            // opens the result dialog in handleLotteryEvent.
            setShadeVisible( true );
            LogUtils.info( "", lotteryDetail.id + "" );
            // 奖品抽奖
            ( ( LotteryPresenter ) presenter ).checkLottery( lotteryDetail.id );
            return;
        }
        if (lotteryDetail.status == 4) {
            // 没有抽奖资格
            if (lotteryDetail.tickets == null || lotteryDetail.tickets.size() <= 0) {
                LogUtils.info( "", lotteryDetail.id + "" );
                LuckDrawActivity.start( this );
                // This screen closes after the draw list opens, so going back does not return
                // here.
                finish();
            }else {
                // 有抽奖资格
                // 中奖没领取
                if (lotteryDetail.statusLucky == 1 && lotteryDetail.isPrize != 1) {
                    LogUtils.info( "", lotteryDetail.id + "" );
                    // Only a win (statusLucky 1) that is not yet claimed (isPrize not 1) opens
                    // gift taking. A claimed win or a loss falls through to the return.
                    GiftTakeRouter.openGiftTake( lotteryDetail );
                }
            }
            return;
        }
    }

    /**
     * 继续抽奖
     */
    @OnClick( R.id.continueBtn )
    public void continueBtn()
    {
        //  无间隔点击拦截
        boolean isFastClick = ThrottleUtils.isRecentCall();
        if ( isFastClick )
        {
            return ;
        }
        ViewTrackHelper.trackViewClick( continueBtn );
        // When a LuckDrawActivity is already open, its simple name goes to finishActivitiesExcept
        // before a new one is started. In every case this screen then finishes.
        if (ActivityStack.getInstance().isActivityOpen( LuckDrawActivity.class.getSimpleName() )) {
            ActivityStack.getInstance().finishActivitiesExcept( new String[]{LuckDrawActivity.class.getSimpleName() } );
        }
        // 去抽奖
        LuckDrawActivity.start(  context );
        finish();
    }


    /**
     * 兑积分
     */
    @OnClick( R.id.getJfBtn )
    public void onGetJfBtn()
    {
        //  无间隔点击拦截
        boolean isFastClick = ThrottleUtils.isRecentCall();
        if ( isFastClick )
        {
            return ;
        }
        ViewTrackHelper.trackViewClick( getJfBtn );
        // Opens the points redemption screen. No login check or detail is needed here.
        RedeemPointsActivity.launch( this );
    }


    /**
     * 微信分享
     */
    @OnClick( R.id.wechatShareTxt )
    public void onWechatShareTxt()
    {
        //  无间隔点击拦截
        boolean isFastClick = ThrottleUtils.isRecentCall();
        if ( isFastClick )
        {
            return ;
        }
        ViewTrackHelper.trackViewClick( wechatShareTxt );
        // Sharing needs a login and a loaded detail.
        if (!isLoggedIn)
        {
            LoginActivity.startActivity( context );
            return;
        }
        if (lotteryDetail == null) {
            return;
        }
        setShadeVisible( true );
        // false marks the request as coming from the page's own share link. The LOTTERY_SHARE_DOC
        // handler reads this flag to choose the message source.
        shareFromDraw = false;
        //  获取分享指定的资源
        ( ( LotteryPresenter ) presenter ).shareLotteryDoc( "0","lucky_draw_list_share" );
    }

    /**
     * 查看所有抽奖码
     */
    @OnClick( R.id.showAllLotteryCodeTxt )
    public void onShowAllLotteryCodeTxt()
    {
        //  无间隔点击拦截
        boolean isFastClick = ThrottleUtils.isRecentCall();
        if ( isFastClick )
        {
            return ;
        }
        ViewTrackHelper.trackViewClick( showAllLotteryCodeTxt );
        if (!isLoggedIn)
        {
            LoginActivity.startActivity( context );
        }
        else {
            // Without a loaded detail there is no dialog. With one, the dialog lists the codes
            // last handed to listHelper.setCodes.
            if (lotteryDetail == null) {
                return;
            }
            // 显示所有的抽奖码
            showShareDialog((LuckIndexBean) lotteryDetail);
        }
    }

    /**
     * 我的抽奖码
     */
    @OnClick( R.id.myLotteryCodeTips )
    public void onMyLotteryCodeTips()
    {
        //  无间隔点击拦截
        boolean isFastClick = ThrottleUtils.isRecentCall();
        if ( isFastClick )
        {
            return ;
        }
        ViewTrackHelper.trackViewClick( myLotteryCodeTips );
        if (!isLoggedIn)
        {
            LoginActivity.startActivity( context );
        }
        else {
            // The same dialog as the "view all" link, reached from the "my codes" text on the
            // finished-draw layout.
            if (lotteryDetail == null) {
                return;
            }
            // 显示所有的抽奖码
            showShareDialog((LuckIndexBean) lotteryDetail);
        }
    }

    /**
     * Opens the code dialog and wires its three callbacks. Continue requests the share document
     * for this prize with shareFromDraw set to true. Buy-more opens gift taking. Close routes to
     * LuckDrawActivity and finishes this screen.
     */
    private void showShareDialog(  LuckIndexBean luck   ) {
        // 所有抽奖码
        shareDialog.showLotteryCodeDialog( listHelper.getCodes(), luck, new LotteryDialogHelper.LotteryCodeCallback()
        {
            @Override public void onContinue()
            {
                // A share request is sent only when a detail is loaded. The shade then waits for
                // the LOTTERY_SHARE_DOC response.
                if (lotteryDetail != null) {
                    setShadeVisible( true );
                    shareFromDraw = true;
                    //  获取分享指定的资源
                    ( ( LotteryPresenter ) presenter ).shareLotteryDoc( lotteryDetail.id,"lucky_draw_share" );
                }
            };
            @Override
            public void onBuyMore()
            {
                // Logs the prize id, then hands the current detail to GiftTakeRouter.
                LogUtils.info( "", lotteryDetail.id + "" );
                GiftTakeRouter.openGiftTake( lotteryDetail );
            }
            @Override public void onClose()
            {
                // Routes by path through ARouter rather than LuckDrawActivity.start, then closes
                // this screen.
                ARouterManager.routerActivity( "/market/LuckDrawActivity" );
                finish();
            }
        } );
    }

    /**
     * 查看更多中奖名单
     */
    @OnClick( R.id.clickMoreWinUserTxt )
    public void onClickMoreWinUserTxt()
    {
        //  无间隔点击拦截
        boolean isFastClick = ThrottleUtils.isRecentCall();
        if ( isFastClick )
        {
            return ;
        }
        ViewTrackHelper.trackViewClick( clickMoreWinUserTxt );
        // Shares showWinUserList with the controller's callback, so both paths apply the same
        // login check.
        showWinUserList();
    }

    /*显示中奖用户名单*/
    private void showWinUserList() {
        // isCanGet is true only when the prize was won (statusLucky 1) and not claimed (isPrize
        // 0). Example: isPrize 1 with statusLucky 1 gives false.
        if (!isLoggedIn) {
            LoginActivity.startActivity( context );
        }else {
            if (lotteryDetail == null)  return;
            // 中奖未领取
            boolean isCanGet = lotteryDetail.isPrize == 0 && lotteryDetail.statusLucky == 1;
            // 显示更多中奖名单
            shareDialog.showWinUserDialog(lotteryDetail, listHelper.getWinUsers(), isCanGet);
        }
    }

    @OnClick( R.id.emptyBtn )
    public void onClickEmptyBtn()
    {
        //  无间隔点击拦截
        boolean isFastClick = ThrottleUtils.isRecentCall();
        if ( isFastClick )
        {
            return ;
        }
        ViewTrackHelper.trackViewClick( emptyBtn );
        // Sends two local broadcasts, "index" and then "goHome". This screen does not finish
        // itself; only the receivers of those actions react.
        LocalBroadcastManager.getInstance( CoreApplication.getInstance() ).sendBroadcast( new Intent( "index" ) );
        // 跳转首页
        Intent intent = new Intent( "goHome" );
        LocalBroadcastManager.getInstance( CoreApplication.getInstance() ).sendBroadcast( intent );
    }

    // ===================== 接口请求返回数据展示处理

    public void handleLotteryEvent( LotteryEndpoint endpoint, Object result ) {
        // Every response except the marquee feed hides the shade and ends the refresh. The
        // background marquee load therefore never closes a spinner that a user-started request put
        // up.
        if ( endpoint != LotteryEndpoint.LOTTERY_WARM_FIELD )
        {
            setShadeVisible( false );
            refreshLayout.finishRefresh();
        }
        switch ( endpoint )
        {
            // 奖品详情
            case LOTTERY_DETAIL:
                // The field is replaced on every detail response, even a null one, and the click
                // handlers guard against null before using it.
                lotteryDetail = (LotteryDetailBean) (result);
                // 没有数据或已取消
                if (lotteryDetail == null || lotteryDetail.status == 5) {
                    // No data or a cancelled prize (status 5) shows the empty view and returns
                    // early. The lists and timers keep their previous contents underneath.
                    refreshLayout.setVisibility( View.GONE );
                    emptyView.setVisibility( View.VISIBLE );
                    return;
                }
                /* 更新消息提醒入口 */
                setupHeaderViews();
                /* 展示奖品详情 */
                showLotteryDetail(lotteryDetail);

                // Posted with a null payload whenever a loaded detail has statusLucky 1 or 2. This
                // includes every resume and refresh of such a prize.
                if (lotteryDetail.statusLucky == 2 || lotteryDetail.statusLucky == 1) {
                    // 通知刷新抽奖首页
                    EventBus.getInstance().post( ActionEvent.LOTTERY_INDEX_UPDATE, null );
                }
                break;
            // 摇奖活动公告
            case LOTTERY_WARM_FIELD:
                if ( result != null ) {
                     List luckList = (List) result;
                     // The raw list is queued into the marquee without type checks; a null result
                     // is ignored.
                     topAnimator.enqueue( luckList );
                }
                break;
            // 设置提醒
            case OPEN_MESSAGE:
                // 状态改变
                if (lotteryDetail.isMessage == 0) {
                    // The local isMessage flag is flipped from 0 to 1 or from 1 to 0 after the
                    // server call. The success text comes from the dialog helper and falls back to
                    // a fixed sentence when that is null.
                    String strTips = shareDialog.getDrawRemindDoc(  true );
                    if (strTips == null) {
                        strTips = "您已成功添加提醒，平台将在活动开启5分钟前提醒您";
                    }
                    ToastUtils.cancel(context, strTips, true );
                    lotteryDetail.isMessage = 1;
                }else {
                    ToastUtils.cancel(context,   "提醒已被取消，记得来抽奖哦", true  );
                    lotteryDetail.isMessage = 0;
                }
                // 更新消息提醒入口
                setupHeaderViews();
                break;
            // 校验抽奖
            case LOTTERY_CHECK:
                // The check result is an integer status. It is passed to the dialog with the prize
                // id and name, and the name is "" when no detail is loaded.
                int status = (int) result;
                LogUtils.info( "奖品详情校验用户抽奖成功", status + "" );
                shareDialog.showGetLotteryDialog(
                    lotteryId, status, lotteryDetail == null ? "" : lotteryDetail.luckyDrawName, true
                );
                break;
            /*获取微信分享的文案*/
            case LOTTERY_SHARE_DOC :
                CShareWechatAppletDocBean doc = (CShareWechatAppletDocBean) result;
                if (doc != null) {
                    // The message source depends on shareFromDraw, which was set by whichever
                    // entry point requested this document.
                    String msgSource = "";
                    if  (shareFromDraw) {
                        msgSource = "";
                    }else {
                        msgSource = "";
                    }
                    shareDialog.showShareDialog(doc, lotteryDetail.luckyDrawName, lotteryDetail.id, msgSource);
                }
                break;
        }
    }

    // 接口返回错误
    public void handleLotteryFailure( LotteryEndpoint endpoint, int statusCode, String message )
    {
        // The marquee feed fails silently. Every other failure hides the shade, ends the refresh,
        // and toasts the server message, or a generic service-error string when the message is
        // empty.
        if ( endpoint != LotteryEndpoint.LOTTERY_WARM_FIELD )
        {
            setShadeVisible( false );
            refreshLayout.finishRefresh();

            if ( !StringUtils.isEmpty( ( CharSequence ) message ) )
            {
                ToastFacade.showWithDuration( message, true );
            }
            else
            {
                ToastFacade.show( getString( R.string.string_service_error ) );
            }
        }
        if ( endpoint == LotteryEndpoint.LOTTERY_CHECK ) {
            // Lottery-check failures are also logged with the status code joined to the message.
            LogUtils.error( "", statusCode + "" + message );
        }

    }

    // ===================== 接口请求返回数据展示处理

    @Override
    protected void onEventChanged( ActionEvent event )
    {

    }

    @Override
    public void onEvent(ActionEvent action, Object obj) {
        // Only a code update whose payload's toString equals this screen's lotteryId triggers a
        // fetch. The payload must therefore be non-null for this action.
        super.onEvent( action, obj );
        // 我的抽奖码
        if(action == ActionEvent.LOTTERY_CODE_UPDATE
            &&
            obj.toString().equals(  lotteryId  )) {
            // 重新获取详情以展示最新抽奖码
            applyTitle();
        }
    }

    public void onPresenterReady( LotteryPresenter lotteryPresenter ) {
    }

    public void onLotteryEventStarted( LotteryEndpoint lotteryEndpoint ) {
    }

    public void onLotteryEventCompleted( LotteryEndpoint lotteryEndpoint ) {
    }
}
