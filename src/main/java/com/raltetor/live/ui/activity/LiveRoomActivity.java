/*
 * Runs a live-stream room screen that plays the room's pull stream, shows its status screens, and
 * runs a websocket chat for barrages, likes and room-control messages beside goods, ads and a
 * notice. initData sets things up in a fixed order: views and the barrage loop, then helpers,
 * listeners and the socket, then intent extras and loadRoomData. Presenter replies come back
 * through onDataReceived; the session reply goes to applySessionInfo, which logs in to the chat
 * and calls switchStatus to pick the screen for the room state. Incoming chat lines pass through
 * pendingMessages and barrageQueue, and a main-thread runnable moves them into the barrage list
 * one at a time. Two timer threads run pinned messages and the like-bubble animation, and
 * onDestroy wakes them through their wait locks so they can exit.
 */
package com.raltetor.live.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.huawei.weplayer.player.GestureListener;
import com.huawei.weplayer.util.JsonParser;
import com.huawei.weplayer.videocontroller.DefinitionController;
import com.huawei.weplayer.weplayer.DefinitionWeVideoView;
import com.huawei.weplayer.weplayer.PlayerBase;
import com.huawei.weplayer.weplayer.PlayerConfig;
import com.huawei.weplayer.weplayer.ReduceDefinitionWeVideoView;
import com.huawei.weplayer.weplayer.WeVideoView;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.raltetor.live.R;
import com.raltetor.live.presenter.LiveRoomPresenter;
import com.raltetor.live.presenter.LiveView;
import com.raltetor.live.constant.LiveRequestType;
import com.raltetor.live.model.bean.LiveAnchorBean;
import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.model.bean.LiveHeatBean;
import com.raltetor.live.model.bean.LiveSessionAllBean;
import com.raltetor.live.model.track.LiveTrackUtils;
import com.raltetor.live.net.NetworkChangeListener;
import com.raltetor.live.net.NetworkChangedReceiver;
import com.raltetor.live.net.NetworkDelayChecker;
import com.raltetor.live.net.NetworkTypeUtils;
import com.raltetor.live.net.push.BarrageItemDecoration;
import com.raltetor.live.net.push.LiveMessage;
import com.raltetor.live.net.push.LiveStreamUrl;
import com.raltetor.live.net.push.PushGoods;
import com.raltetor.live.provider.BarrageProvider;
import com.raltetor.live.room.CallStateListener;
import com.raltetor.live.room.LiveGoodsDialogHelper;
import com.raltetor.live.room.LiveGuideHelper;
import com.raltetor.live.room.LiveUtils;
import com.raltetor.live.room.LiveWarmTipAnimator;
import com.raltetor.live.room.LiveWebSocketClient;
import com.raltetor.live.room.OutgoingCallReceiver;
import com.raltetor.live.room.ProductViewBinder;
import com.raltetor.live.ui.widget.AutoPollAdapter;
import com.raltetor.live.ui.widget.AutoPollRecycleView;
import com.raltetor.live.ui.widget.BubbleView;
import com.raltetor.live.ui.widget.CircularProgressView;
import com.raltetor.live.ui.widget.ClearScreenLayout;
import com.raltetor.live.ui.widget.DoubleClickFrameLayout;
import com.raltetor.live.ui.widget.FloatingPlayerWindow;
import com.raltetor.live.ui.widget.PopupHolder;
import com.raltetor.live.ui.widget.dialogFragment.DialogFragmentLiveGoods;
import com.raltetor.live.ui.widget.share.ShareDialog;
import com.zenlavik.common.SensitiveWordManager;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.EmojiBean;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.ui.WXExpressionFragment;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.DialogHelper;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.utils.PageNameUtils;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.keyboard.KeyboardHeightHelper;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.task.Task;
import com.renbeto.core.task.TaskManager;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import log.Logger;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间详情页面
 */
@Route(path = "/live/LiveRoomActivity")
public class LiveRoomActivity extends BaseMVPActivity<LiveRoomPresenter> implements LiveView<LiveRequestType, LiveRoomPresenter>,
        NetworkChangeListener {

    private static final String TAG = LiveRoomActivity.class.getSimpleName();

    /**
     * 业务容器
     */
    private ViewGroup goodsContainers; //直播商品容器
    /**
     * Holds the scrolling goods strip. applySessionInfo shows it only when the session has goods
     * and a non-zero goods bar flag. goodsContainers is the outer box whose top margin follows the
     * status bar height.
     */
    private ViewGroup goodsContainer;

    /**
     * 隐藏底部布局控件
     */
    ImageView reduceIcon; //缩小图标
    /**
     * Layer that ClearScreenLayout slides away. toggleClearScreen(true) hides it while the room
     * loads, and toggleClearScreen(false) brings it back after the first frame renders.
     */
    RelativeLayout clearLayout;
    ClearScreenLayout clearScreenLayout; //清屏布局
    ImageView clearButton; //清屏按钮

    /**
     * Clear-screen guide overlay, shown after the first frame by animationHelper. onBackPressed
     * closes this overlay first instead of leaving the room.
     */
    View clearGuideView;
    ImageView guideFinger; //手指

    CircularProgressView likeProgressView; //点赞进度
    /**
     * Covers the video area. A double tap on it counts as one like, the same as tapping likeIcon.
     */
    DoubleClickFrameLayout coverLikeLayout;
    ImageView likeIcon;
    TextView warmTipsView;
    /**
     * Anchor number taken from the LIVE_ANCHOR_STATUS reply and passed to every tracking event. It
     * stays null until that reply arrives.
     */
    String anchorNo;
    /**
     * Dismissed by switchStatus and onDestroy when it is not null.
     */
    PopupHolder pendingDialog;

    /**
     * Status overlays, inflated once in setupHeaderViews. switchStatus swaps one of them into
     * statusContainer for the current room state.
     */
    private View prepareView, pauseView, completeView, errorView, offlineView;
    private ViewGroup loadContainer; //底部直播间加载布局
    private DefinitionWeVideoView videoView; //播放器
    /**
     * Player inside the floating window view. createFloatingView sets it, and it is fed the same
     * pullUrl as the main player.
     */
    private ReduceDefinitionWeVideoView floatVideoView; //悬浮播放器
    private FloatingPlayerWindow floatingWindowManager;
    private TextView priceView; //商品价格
    private SimpleDraweeView pushAdImage; //广告图
    private LottieAnimationView cartIcon; //购物车图标
    private RecyclerView barrageList; //弹幕列表
    private TextView newMessageView; //有新消息
    private View comingLayout; //收到新消息布局
    private TextView barrageInputView; //输入弹幕
    private BubbleView likeBubbleView;
    private TextView likeNumView, cartNumView;
    private EditText barrageEdit; //弹幕输入框
    private ImageView sendBarrageIcon; //发送
    private ImageView emojiIcon; //表情
    private LinearLayout emojiRoot; //表情布局
    private ViewPager expressionPager; //表情布局
    private RelativeLayout liveRvLayout;//直播间弹幕框布局
    private LinearLayout msgPanel; //隐藏键盘布局
    private LinearLayout barrageController;
    private ImageView moreIcon; //更多
    private ViewGroup baseInfoContainer; //直播信息容器
    private SimpleDraweeView avatarView; //主播头像
    private TextView titleView, heatView; //直播信息
    private AutoPollRecycleView goodsAutoPollView; //商品滚动列表
    private ViewGroup pushGoodsContainer; //推荐商品
    private SimpleDraweeView pushGoodsImage; //推荐商品图片
    private TextView pushGoodsName; //推荐商品名称
    private TextView pushCommentCount;
    private ViewGroup adContainer; //推广广告容器
    private ViewGroup msgContainer; //公告容器
    private FrameLayout statusContainer; //状态容器
    /**
     * Adapter for a reverse-layout list, so position 0 is the newest row and sits at the bottom of
     * the screen. A pinned row with tag 3 may hold position 0, and addBarrages then inserts new
     * rows below it at position 1.
     */
    private BaseRecyclerAdapter<LiveMessage> barrageAdapter; //弹幕适配器
    private SimpleDraweeView prepareBg, pauseBg, completeBg, errorBg, offlineBg;
    ProductViewBinder liveViewHelper;
    private SimpleDraweeView loadBg; //背景
    private TextView loadHintView;
    /**
     * Delay checker started in initData2. It reports through onDelayChanged and is stopped in
     * onDestroy.
     */
    private NetworkDelayChecker pushClient;
    /**
     * Registered with this activity as the NetworkChangeListener, so connectivity changes arrive
     * in onNetworkChanged. It is unregistered in onDestroy.
     */
    private NetworkChangedReceiver liveNetHelper;
    private String userName;
    /**
     * Runs the pinned-message loop from startTagThread. onDestroy cancels it.
     */
    private Timer messageTimer;
    /**
     * Runs the like-bubble loop from startPollThread. onDestroy cancels it.
     */
    private Timer pollTimer;

    private KeyboardHeightHelper keyboardObserver;
    private CallStateListener playStateMonitor;

    /**
     * Call receiver registered in initListeners with a listener that does nothing. It is
     * unregistered in onDestroy.
     */
    private OutgoingCallReceiver shareHelper;
    /**
     * Chat socket created in initSocket. applySessionInfo logs it in, and switchStatus(4) and
     * onDestroy log it out.
     */
    private LiveWebSocketClient chatClient;
    private ShareDialog shareDialog;

    /**
     * Timer for the 3-second hold on barrages after the system notice. scheduleFlushMessages
     * cancels any earlier delayTask before it schedules a new one.
     */
    private Timer delayTimer;
    private TimerTask delayTask;
    private GetAdByPositionBean adBean;
    private CShareWechatAppletDocBean shareBean;
    private List<BaseMVPFragment> expressionFragments;
    /**
     * Read from the "liveId" extra in initData2, defaulting to 0. It keys every session, goods,
     * like and share request.
     */
    private long liveId;
    private int liveRoom;

    private String channel;
    LiveGoodsDialogHelper goodsDialogHelper;
    /**
     * Cached notice. Once it is set, loadAdAndNotice stops asking for it again after later first
     * frames.
     */
    private SystemDictBean systemNotice;
    /**
     * Becomes true on the first STATE_PLAYING callback and is reset in initData. reduceScreen does
     * nothing until it is true.
     */
    private boolean renderComplete = false;

    private TimerTask messageTask;
    private TimerTask pollTask;

    /**
     * Static lock for barrageQueue. barrageRunnable holds it and then takes pendingLock inside, so
     * code that needs both locks takes them in that order.
     */
    private final static Object barrageQueueLock = new Object();
    /**
     * Messages held back while the list is scrolled away from position 0, or before the notice
     * delay ends. The list is created in initData2, so code that reads it runs only after
     * initData2.
     */
    private List<LiveMessage> pendingMessages;

    /**
     * The 1001-row cap used in scrollBarrageToTop and addBarrages.
     */
    private final int barrageMaxCount = 1001;
    /**
     * Same prefix that initSocket and onBarrageReceived write as a literal. It marks the "barrage
     * opened" line so that line can be pinned and the prefix removed.
     */
    private final String openMsgPrefix = "∬";
    /**
     * The 30-character limit checked in the input watcher, the emoji picker and showBannedState.
     */
    private final int maxBarrageLength = 30;

    /**
     * Starts from the "liveBg" extra. loadCoverImage replaces it with the last raw URL it loads.
     * The share calls and the floating window read it.
     */
    private String bgImageUrl = "";
    /**
     * Guards pendingMessages against the socket callback, the barrage loop and the delay flush.
     */
    private final Object pendingLock = new Object();
    /**
     * Appended by appendBlurSuffix when the URL already has a query. blurUrlParam is used when it
     * has none.
     */
    public final String blurSuffix = "/blur,r_15,s_15";
    public final String blurUrlParam = "?x-oss-process=image/blur,r_15,s_15";

    /**
     * 直播状态信息
     */
    private LiveSessionAllBean sessionBean = new LiveSessionAllBean();

    /**
     * 跳过网络变化事件
     */
    private boolean skipFirstNetEvent = true;

    /**
     * 发送弹幕节流
     */
    private boolean canSendBarrage = true;

    public List<LiveGoodBean> goods = new ArrayList<>();//所有商品信息

    public int goodsIndex = 0;//商品下标

    /**
     * True during initEmojiPanel's 500 ms first layout of the emoji panel. While true, the
     * keyboard listener does not lift the barrage list by the panel's height.
     */
    private boolean emojiAnimating = false; //表情动画

    AutoPollAdapter goodsAdapter;
    LiveWarmTipAnimator hintHelper;
    LiveGuideHelper animationHelper; //清屏动画

    private static final Object barrageTagLock = new Object();
    /**
     * Queue of lines to pin, consumed oldest-first by the tag thread. enqueueTagMessage skips a
     * message the list already contains.
     */
    private ArrayList<LiveMessage> pendingTagMessages = new ArrayList<>();
    /**
     * Follows the socket's connect and disconnect callbacks. The barrage input click asks for a
     * reconnect only while it is false.
     */
    private boolean barrageOpened = false;
    /**
     * Latest goods from LIVE_GOOD, LIVE_GOOD_WITH_NUM or showGoodsWithStock. A pushed "commodity"
     * message is matched against this list.
     */
    private List<LiveGoodBean> goodsList = new ArrayList<>();

    /**
     * The 3000 ms during which further taps on the barrage input do not ask for another socket
     * reconnect.
     */
    private final long likeIntervalMs = 3000L;
    /**
     * barrageRunnable keeps idling until this is true. The tag thread sets it after it places its
     * first pinned row, so ordinary barrages appear only after the open line is pinned.
     */
    private boolean barrageReady = false;
    /**
     * Reconnect throttle for the barrage input click. It is cleared on a click and set again
     * likeIntervalMs later.
     */
    private boolean likeAllowed = true;

    /**
     * Milliseconds barrageRunnable waits between rows. The wait shortens as barrageQueue grows,
     * from 60 when nearly empty down to 20 past 300 entries.
     */
    public final long barrageDelayIdle = 60;
    public final long barrageDelayLow = 50;
    public final long barrageDelayMid = 40;
    public final long barrageDelayHigh = 20;
    /**
     * The queue-size thresholds used in barrageRunnable.
     */
    public final int barrageQueueLimitHigh = 300;
    public final int barrageQueueLimitMid = 150;
    public final int barrageQueueLimitLow = 50;


    /**
     * Both dialog flags are read by onNetworkChanged to choose what to reload when the network
     * returns. dismissNetworkDialogs clears them.
     */
    private boolean networkDialogShowing = false;//网络警告dialog
    private boolean refreshDialogShowing = false;//遗失网络指导dialog

    /**
     * Taps in the current like combo. The decay step resets it to 0 once the ring empties.
     */
    private int likeCount = 0; //点赞信息

    /**
     * Every 100th tap in a combo sends one like barrage.
     */
    private final int likeBatchSize = 100;

    private boolean barrageRunning = true;

    /**
     * The what codes of mainHandler's like messages.
     */
    private final int msgLikeDecayWhat = 1001;
    private final int msgLikeWhat = 1002;

    /**
     * Splits the typed text into the set of sensitive words passed to checkBanned.
     */
    private SensitiveWordManager sensitiveWordFilter = SensitiveWordManager.getInstance();

    /**
     * Rows waiting for the barrage loop. Index 0 is shown next, so enqueueMessage puts a message
     * at the front and enqueueMessages adds a list at the end.
     */
    private List<LiveMessage> barrageQueue = new ArrayList<>();
    /**
     * Last stream URL passed to startPullStream. createFloatingView reuses it to start the
     * floating player.
     */
    String pullUrl = "";

    /**
     * 1001: 点赞进度回落；1002: 点赞一次
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        // Like combo. Each tap (msgLikeWhat) refills the ring to 100. After the tap animation ends,
        // msgLikeDecayWhat takes one step off the ring every 45 ms. A full ring empties in about 100 × 45 = 4500
        // ms, and then the plain like icon and count come back.
        @Override
        public void handleMessage(@NonNull Message message) {
            // One decay step takes 1 off the ring, so a ring at 100 needs 100 steps. Removing
            // queued decay messages first keeps a single 45 ms chain running.
            if (message.what == msgLikeDecayWhat) {
                mainHandler.removeMessages(msgLikeDecayWhat);
                int progress = likeProgressView.getProgress();
                // An empty ring ends the combo: the plain icon and count return, and the next tap
                // starts again at x1.
                if (progress <= 0) {
                    likeProgressView.setVisibility(View.GONE);
                    likeIcon.setVisibility(View.VISIBLE);
                    likeNumView.setVisibility(View.VISIBLE);
                    likeCount = 0;
                } else {
                    progress--;
                    likeProgressView.setProgress(progress);
                    if (likeProgressView.getVisibility() != View.VISIBLE) {
                        likeProgressView.setVisibility(View.VISIBLE);
                        likeIcon.setVisibility(View.GONE);
                        likeNumView.setVisibility(View.GONE);
                    }
                    mainHandler.sendEmptyMessageDelayed(msgLikeDecayWhat, 45L);
                }
            } else if (message.what == msgLikeWhat) {
                if (likeProgressView.getVisibility() != View.VISIBLE) {
                    likeProgressView.setVisibility(View.VISIBLE);
                    likeIcon.setVisibility(View.GONE);
                    likeNumView.setVisibility(View.GONE);
                }
                likeCount++;
                // For example, likeCount 37 shows "x37", and any count from 1000 up shows "x1K".
                String countText = likeCount < 1000 ? "x" + likeCount : "x1K";
                //每满100次发送一条点赞弹幕
                if (likeCount % likeBatchSize == 0) {
                    // This runs only when likeCount is a multiple of 100, so total equals
                    // likeCount. The 200th tap sends "疯狂点赞200次" and the emoji text as a silent
                    // like message.
                    int total = likeCount / likeBatchSize * likeBatchSize;
                    String emoji = EmojiHelper.formatEmojiDesc(new EmojiBean("dianzan", "点赞"));
                    sendChatMessage("疯狂点赞" + total + "次 " + emoji, 2);
                }
                likeProgressView.setText(countText);
                likeProgressView.setProgress(100);
                // Cancels any decay step in progress so the ring stays full while the pulse plays.
                // The decay chain starts again from the pulse's end callback.
                mainHandler.removeMessages(msgLikeDecayWhat);
                animationHelper.playPulse(likeProgressView, new LiveGuideHelper.AnimationEndCallback() {
                    @Override
                    public void onFinished() {
                        mainHandler.sendEmptyMessage(msgLikeDecayWhat);
                    }
                });
            }
        }
    };

    @Override
    protected void goBack() {
        super.goBack();
    }

    /**
     * Returns true only on API 23 or newer when overlay permission is not yet granted.
     * reduceScreen then asks for the permission instead of opening the floating window.
     */
    public boolean updateUnreadBadge() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The floating view must be built first. Building it creates floatVideoView and starts its
     * stream, and only then does the window singleton receive the player, room ids and cover.
     */
    private void showFloatWindow() {
        floatingWindowManager = FloatingPlayerWindow.getInstance();
        View floatingView = createFloatingView();
        floatingWindowManager.show(this, floatVideoView, floatingView, liveId, bgImageUrl, liveRoom);
    }

    /**
     * The close button hides the window and then stops the floating player, so its stream does not
     * keep playing after the window is gone.
     */
    private View createFloatingView() {
        View view = View.inflate(this, R.layout.view_floating_window, null);
        view.findViewById(R.id.close_floating_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingWindowManager.hide();
                pauseFloatVideo();
            }
        });
        floatVideoView = view.findViewById(R.id.video_view);
        startFloatPullStream(pullUrl);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from reduceScreen's overlay-settings intent. On success it opens
        // the floating window and finishes, the same as reduceScreen does when permission is
        // already held. Below API 23 it does nothing.
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "获取悬浮窗权限失败", Toast.LENGTH_SHORT).show();
                } else {
                    showFloatWindow();
                    closedToFloat = true;
                    finish();
                }
            }
        }
    }

    /**
     * The title feature is requested before super.onCreate because window features must be set
     * before any content view is added. ADJUST_NOTHING leaves the layout alone when the keyboard
     * opens, and the KeyboardHeightHelper margins in initListeners move the views instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //也可以在代码里用代码去set
        requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题栏
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Coming back to the room while the floating window is up closes that window, so two
        // players of the same room do not run at once.
        if (FloatingPlayerWindow.getInstance() != null) {
            //如果回到界面，把之前的浮层关闭了
            FloatingPlayerWindow.getInstance().hide();
        }
    }

    private void updateCartNum(int cartNum) {
        // liveViewHelper writes the count into cartNumView. A count of 0 is passed when there are
        // no goods.
        liveViewHelper.bindCount(cartNum, cartNumView);
    }

    private void initListeners() {
        // Phone-state hooks. The call-state callback pauses the stream during a call and resumes
        // it afterwards through toggleVideoPlayback.
        shareHelper = new OutgoingCallReceiver(this);
        shareHelper.register(new OutgoingCallReceiver.OutgoingCallListener() {
            @Override
            public void onNumber(String phoneNumber) {

            }
        });
        playStateMonitor = new CallStateListener(this);
        playStateMonitor.startListening(new CallStateListener.CallStateCallback() {
            @Override
            public void onInCall(boolean inCallState) {
                toggleVideoPlayback(inCallState);
            }
        });

        //关闭事件
        moreIcon.setOnClickListener(v -> {
            goBack();
        });



        //隐藏广告事件
        findViewById(R.id.live_ad_close).setOnClickListener(v -> {
            adContainer.setVisibility(View.GONE);
        });

        //分享事件
        findViewById(R.id.share_iv).setOnClickListener(v -> {
            // Without a share document, the tap only starts the request, and the reply path opens
            // the dialog. With one that lacks dataUrl or description, the tap is ignored.
            if (shareBean == null) {
                presenter.loadShareDoc(String.valueOf(liveId), null);
            } else {
                if (StringUtils.isEmpty(shareBean.dataUrl) || StringUtils.isEmpty(shareBean.description)) {
                    return;
                }
                showShareDialog();
            }
        });

        cartIcon.setOnClickListener(v -> {
            trackCommodityList("橱窗列表");
            openGoodsList();
        });

        // Opening from the recommended-goods card first resets goodsIndex to 0.
        pushGoodsContainer.setOnClickListener(v -> {
            trackCommodityList("主播推荐");
            goodsIndex = 0;
            openGoodsList();
        });

        //关闭商品事件
        findViewById(R.id.live_close_push_goods).setOnClickListener(v -> {
            pushGoodsContainer.setVisibility(View.GONE);
        });

        //广告图点击
        pushAdImage.setOnClickListener(v -> {
            if (adBean == null) {
                return;
            }
            ClickActionUtils.handleClickActionIn(this, adBean.adType, adBean.adValue, adBean.adName, "直播列表页面", "直播间");
        });

        //点击新消息提示回到顶部
        newMessageView.setOnClickListener(v -> {
            scrollBarrageToTop();
        });

        // Shows the input panel and keyboard. If the socket is closed, not already reconnecting
        // and the network is up, it asks for one reconnect. likeAllowed blocks further reconnect
        // attempts until 3000 ms after the click.
        barrageInputView.setOnClickListener(v -> {
            msgPanel.setVisibility(View.VISIBLE);
            DisplayUtils.showSoftInput2(this, barrageEdit);
            if (likeAllowed) {
                likeAllowed = false;
                if (!barrageOpened) {
                    if (!chatClient.isReconnecting()) {
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            chatClient.reconnectOnKeyboard(1);
                        }
                    }
                }
            }
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    likeAllowed = true;
                }
            }, likeIntervalMs);
        });

        barrageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finished scroll counts. When the list comes to rest at position 0, the
                // held messages are flushed and the new-message hint is hidden.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (LiveUtils.isAtTop(barrageList)) {
                    scrollBarrageToTop();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //购物车列表布局点击
        findViewById(R.id.live_goods_container).setOnClickListener(v -> {
            openGoodsList();
        });

        clearButton.setOnClickListener(v -> {
            clearScreenLayout.restore();
        });
        initLikeListeners();//直播间多击/点赞事件


        // When the keyboard opens, the emoji panel closes and both the barrage list and the input
        // panel move up by the keyboard height. When it closes, they reset, and if the emoji panel
        // is still open and not in its first layout pass, the list is lifted by the panel's height
        // once it has been laid out.
        keyboardObserver = new KeyboardHeightHelper(this, barrageEdit);
        keyboardObserver.setOnKeyboardChangeListener(new KeyboardHeightHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean isVisible, int keyboardHeight) {
                if (isVisible) {
                    emojiRoot.setVisibility(View.GONE);
                    setLiveLayoutMargin(keyboardHeight, 1);
                    setMsgPanelMargin(keyboardHeight, 1);
                } else {
                    setLiveLayoutMargin(0, 0);
                    setMsgPanelMargin(0, 0);
                    //表情栏打开，键盘隐藏则编剧recyclerview的高度
                    if (emojiRoot.getVisibility() == View.VISIBLE && !emojiAnimating) {
                        emojiRoot.post(new Runnable() {
                            @Override
                            public void run() {
                                setLiveLayoutMargin(emojiRoot.getHeight(), 1);
                            }
                        });
                    }
                }
            }
        });
        keyboardObserver.startListening();
    }

    /**
     * The loading state stays on while the presenter fetches goods. The LIVE_GOOD reply then asks
     * for stock, and showGoodsWithStock shows the goods dialog and clears the loading state.
     */
    private void openGoodsList() {//打开商品列表弹框
        showLoading(true);
        presenter.loadGood(liveId);
    }

    /**
     * The icon, a double tap on the video and the progress ring all count as one like. Each calls
     * sendLike and then posts msgLikeWhat to drive the combo ring.
     */
    private void initLikeListeners() {
        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLike();
                mainHandler.sendEmptyMessage(msgLikeWhat);
            }
        });
        coverLikeLayout.setmDoubleClickListener(new DoubleClickFrameLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                sendLike();
                mainHandler.sendEmptyMessage(msgLikeWhat);
            }
        });
        likeProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLike();
                mainHandler.sendEmptyMessage(msgLikeWhat);
            }
        });
    }

    /**
     * Adds a bubble and raises the shown count by one before the server confirms. For example,
     * "15" becomes 16 and an empty text becomes 1. A text holding "+" or "W" is left alone, since
     * it is not a plain number. presenter.syncLike then reports the like.
     */
    private void sendLike() {
        likeBubbleView.addBubble(likeBubbleView.getWidth(), likeBubbleView.getHeight());
        String likeText = likeNumView.getText().toString();
        if (!likeText.contains("+") && !likeText.contains("W")) {
            if (StringUtils.isEmpty(likeText)) {
                liveViewHelper.bindCountBadge(1L, likeNumView, likeProgressView);
            } else {
                int num = Integer.parseInt(likeText);
                liveViewHelper.bindCountBadge(num + 1, likeNumView, likeProgressView);
            }
        }
        presenter.syncLike(liveId);

        if (sessionBean != null) {
            LiveTrackUtils.getInstance().trackLiveEvent("liveLike", String.valueOf(liveRoom), anchorNo, String.valueOf(liveId),
                    sessionBean.getStreamerName(), 0L);
        }
    }

    /**
     * The dialog is built once and reused, and its listener reads the current shareBean when a
     * target is picked. Platform id 1 shares to a friend and 2 to moments. Both are tracked and
     * synced.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, new ShareDialog.ShareListener() {
                @Override
                public void onPlatformSelected(int platformId) {
                    if (platformId == 1) {
                        //微信好友
                        ShareHelper.getInstance().shareHomeWithRefCheck(Wechat.NAME,
                                shareBean.dataUrl, shareBean.description, shareBean.remark, getTitle().toString(), "" + liveId, "" + liveRoom, bgImageUrl);
                    } else if (platformId == 2) {
                        //微信朋友圈
                        ShareHelper.getInstance().shareHomeWithRefCheck(WechatMoments.NAME,
                                shareBean.dataUrl, shareBean.description, shareBean.remark, getTitle().toString(), "" + liveId, "" + liveRoom, bgImageUrl);
                    }
                    if (sessionBean != null) {
                        LiveTrackUtils.getInstance().trackLiveEvent("liveShareClick", String.valueOf(liveRoom), anchorNo, String.valueOf(liveId),
                                sessionBean.getStreamerName(), 0L);
                    }
                    //分享
                    presenter.syncShare(liveId);
                }
            });
            shareDialog.setCancelable(true);
            shareDialog.setCanceledOnTouchOutside(true);
        }
        if (!this.isFinishing()) {
            shareDialog.show();
        }
    }


    /**
     * Held messages go straight into the adapter here, without waiting for the queue. The list
     * then jumps to position 0 and hides the hint.
     */
    private void scrollBarrageToTop() {
        //将暂停队列里的消息添加到消息队列
        if (!pendingMessages.isEmpty()) {
            synchronized (pendingLock) {
                addBarrages(pendingMessages);
                pendingMessages.clear();
            }
        }
        barrageList.scrollToPosition(0);
        comingLayout.setVisibility(View.GONE);
        newMessageView.setVisibility(View.GONE);
        int itemCount = barrageAdapter.getItemCount();
        //消息过多时只保留前1001条
        if (itemCount > barrageMaxCount) {
            barrageAdapter.removeItemRange(barrageMaxCount, itemCount);
        }
    }

    @Override
    protected LiveRoomPresenter createPresenter() {
        return new LiveRoomPresenter(new ContextHolder(this), this);
    }

    /**
     * Maps each stream's description to its URL. Insertion order is kept, and a repeated
     * description keeps its first position but takes the later URL.
     */
    private LinkedHashMap<String, String> buildUrlMap(List<LiveStreamUrl> playList) {
        LinkedHashMap<String, String> urlModelList = new LinkedHashMap<>();
        for (int i = 0; i < playList.size(); i++) {
            LiveStreamUrl liveStream = playList.get(i);
            urlModelList.put(liveStream.getDesc(), liveStream.getUrl());
        }
        return urlModelList;
    }

    /**
     * 打开直播间
     */
    public static void startActivity(Activity mContext, long liveId, int liveRoom, String bgImageUrl) {
        // Opens the room with an empty channel. The channel is only sent with the "inRoom"
        // tracking event.
        startActivity(mContext, "", liveId, liveRoom, bgImageUrl);
    }

    public static void startActivity(Activity mContext, String channel, long liveId, int liveRoom, String bgImageUrl) {
        // initData2 reads these extra keys; any that are missing fall back to 0 or null.
        Intent intent = new Intent();
        intent.putExtra("liveId", liveId);
        intent.putExtra("liveRoom", liveRoom);
        intent.putExtra("liveBg", bgImageUrl);
        intent.putExtra("channel", channel);
        intent.setComponent(new ComponentName(mContext, LiveRoomActivity.class));
        mContext.startActivity(intent);
    }

    /**
     * Asks only for what is not cached yet. It runs after every first frame, so a replayed stream
     * does not fetch the ad or notice twice.
     */
    private void loadAdAndNotice() {
        if (adBean == null) {
            presenter.loadAdPosition();
        }
        if (systemNotice == null) {
            presenter.loadLiveNotice();
        }
    }

    /**
     * 加载信息
     */
    private void loadRoomData() {
        loadLiveStatus(true);
    }

    /**
     * Without a network it shows the unavailable dialog and stops. For an initial load off Wi-Fi
     * it shows a data toast, and if the type is neither 4G nor 5G it shows the weak-network dialog
     * instead of loading. For example, a 3G initial load waits for "continue". Calls with
     * showLoading false skip the type check and fetch anchor status, sessions and goods directly.
     */
    private void loadLiveStatus(boolean showLoading) {
        if (showLoading) {
            loadContainer.setVisibility(View.VISIBLE);
            loadHintView.setVisibility(View.VISIBLE);
        }
        toggleClearScreen(true);
        //加载无网络状态
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            dismissNetworkDialogs();
            showNetworkUnavailableDialog();
            return;
        }
        //非Wi-Fi时提示流量消耗，非4G/5G时提示弱网
        if (showLoading && (NetworkUtils.getCurrentNetworkType(getApplicationContext()) != NetworkUtils.NetworkType.WIFI)) {
            ToastUtils.cancel(context, "非Wi-Fi环境下请注意流量消耗", true);
            String networkType = NetworkTypeUtils.getNetworkType(getApplicationContext());
            if (!networkType.equals("5G") && !networkType.equals("4G")) {
                dismissNetworkDialogs();
                showNetworkWeakDialog(true);
                return;
            }
        }
        presenter.loadAnchorStatus(liveRoom);
        presenter.loadAllSessions(liveId);
        presenter.loadGoodWithNum(liveId);
    }

    private void initSocket() {
        // On connect, the open line is sent as type 1, which pins it. canSendBarrage is set back
        // right after, because that send turned it off and the user's first text would otherwise
        // be blocked for 2 seconds.
        chatClient = new LiveWebSocketClient(this, new LiveWebSocketClient.ConnectionListener() {
            @Override
            public void onSocketConnected() {
                barrageOpened = true;
                sendChatMessage("∬" + getString(R.string.live_open_msg), 1);
                canSendBarrage = true;
            }

            @Override
            public void onSocketDisconnected() {
                barrageOpened = false;
            }

            @Override
            public void onSocketMessage(String message) {
                parseMessage(message);
            }
        });
    }


    /**
     * 是否支持清屏功能
     *
     * @param flag
     */
    private void toggleClearScreen(boolean flag) {
        // true locks the slide and hides the clearable layer, which is the state while loading.
        // false enables sliding once a frame has rendered.
        if (flag) {
            clearScreenLayout.setEnableSlide(false);
            clearLayout.setVisibility(View.GONE);
        } else {
            clearScreenLayout.setEnableSlide(true);
            clearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送弹幕
     *
     * @param content
     */
    private void sendChatMessage(String content, int type) {
        if (!chatClient.isConnected() || !NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (type != 2) {
                ToastUtils.cancel(context.getApplicationContext(), "正在连接中，请稍后重试", true);
            }
            return;
        }

        LiveMessage msg = new LiveMessage();
        String senderName = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_name", "");
        String senderNo = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_no", "");
        // Prefixes the local copy with the saved name and number joined by the separator
        // characters, then ":". onBarrageReceived splits incoming lines on the same pattern.
        String actualMessage = senderName + "\ufe4c\ufe34" + senderNo + "\ufe4c:";
        if (type == 1) {
            msg.setMessage(actualMessage + content.replace("∬", ""));
            msg.setTag(3);
            msg.setType("barrage");
        } else if (type == 2) {
            msg.setMessage(actualMessage + content);
            msg.setTag(4);
            msg.setType("thumbs");
        } else {
            msg.setMessage(actualMessage + content);
            msg.setTag(2);
            msg.setType("barrage");
        }
        //type=1 为发送开启弹幕显示的消息
        if (!LiveUtils.isAtTop(barrageList) && type != 1) {

            //将现在的弹幕加进pendingMessages，接收到的弹幕也加进pendingMessages保证发送
            //的弹幕显示在最上面
            synchronized (pendingLock) {
                pendingMessages.add(0, msg);
            }
            comingLayout.setVisibility(View.VISIBLE);
            newMessageView.setVisibility(View.VISIBLE);
        } else {
            if (type == 1) {
                enqueueTagMessage(msg);
            } else {
                enqueueMessage(msg);
            }
        }
        bumpThumbsCount();
        // Like messages use sendThumbs and return here, so they do not clear the input or start
        // the 2-second throttle. Text and the open line are sent as the raw content, without the
        // local name prefix.
        if (type == 2) {
            chatClient.sendThumbs(content);
            return;
        }
        chatClient.sendMessage(content);
        barrageEdit.setText("");
        canSendBarrage = false;

        barrageEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                canSendBarrage = true;
            }
        }, 2000);
    }

    private void initData2() {
        // pendingMessages must exist before any socket message or scroll callback reads it, which
        // is why it is created first here.
        pendingMessages = new ArrayList<>();
        likeBubbleView.useHeatDrawables();
        Intent intent = getIntent();
        if (intent != null) {
            liveId = intent.getLongExtra("liveId", 0L);
            String bgImageUrl = intent.getStringExtra("liveBg");
            if (bgImageUrl != null) this.bgImageUrl = bgImageUrl;
            liveRoom = intent.getIntExtra("liveRoom", 0);
            channel = intent.getStringExtra("channel");
        }
        // Registering the receiver and starting the delay checker here, before loadRoomData, lets
        // network changes during the first load reach onNetworkChanged and onDelayChanged.
        liveNetHelper = NetworkChangedReceiver.register(this, this);
        pushClient = NetworkDelayChecker.create(this);
        pushClient.start();
        // The intent cover is used for every status overlay at once, so a background shows before
        // the session reply arrives.
        if (!StringUtils.isEmpty(bgImageUrl)) {
            loadCoverImage(prepareBg, bgImageUrl);
            loadCoverImage(loadBg, bgImageUrl);
            loadCoverImage(pauseBg, bgImageUrl);
            loadCoverImage(completeBg, bgImageUrl);
            loadCoverImage(errorBg, bgImageUrl);
            loadCoverImage(offlineBg, bgImageUrl);
        }
        loadRoomData();
    }

    @Override
    protected void onDestroy() {
        // Watch time runs from the first rendered frame to closeTime when the room ended, or to
        // now otherwise. For example, a first frame at 10:00:00 and an end at 10:30:00 gives
        // 1,800,000 ms. With no frame it is 0.
        if (sessionBean != null) {
            long duration = 0;
            if (firstRenderTime > 0 && closeTime > 0) duration = closeTime - firstRenderTime;
            else if (firstRenderTime > 0)
                duration = System.currentTimeMillis() - firstRenderTime;
            LiveTrackUtils.getInstance().trackLiveEvent("leaveRoom", String.valueOf(liveRoom), anchorNo, String.valueOf(liveId),
                    sessionBean.getStreamerName(), duration);
        }
        hintHelper.stop();
        chatClient.logout();
        likeBubbleView.release();
        clearBarrageQueue();
        pauseRoomVideo();
        if (goodsAutoPollView != null) {
            goodsAutoPollView.stopAutoScroll();
        }
        //取消广播
        NetworkChangedReceiver.unregister(this, liveNetHelper);
        if (pushClient != null) {
            pushClient.stop();
        }
        if (messageTimer != null) {
            messageTimer.cancel();
            messageTimer = null;
        }
        // Setting the stop flag and then calling notifyAll wakes the tag loop if it is waiting, so
        // it sees the flag and returns.
        messageStopped = true;
        synchronized (tagWaitLock) {
            tagWaitLock.notifyAll();
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        // Same for the bubble loop: the flag is set first, then its wait lock is notified.
        pollStopped = true;
        synchronized (pollWaitLock) {
            pollWaitLock.notifyAll();
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (pendingDialog != null) {
            pendingDialog.dismissPopup();
            pendingDialog = null;
        }
        playStateMonitor.stopListening();
        shareHelper.unregister();
        skipFirstNetEvent = true;

        keyboardObserver.stopListening();
        // Removes the barrage runnable and any like-combo messages, so no posted step touches
        // views after destroy.
        mainHandler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Mutes, stops and releases the main player, and only when it has a media player. Any error
     * from the player is swallowed, so a player that is already torn down does not stop status
     * switching or destroy.
     */
    private void pauseRoomVideo() {
        if (videoView == null) {
            return;
        }
        try {
            PlayerBase mMediaPlayer = videoView.getmMediaPlayer();
            if (mMediaPlayer != null) {
                videoView.setMute(true);
                videoView.stopPlayback();
                videoView.release();
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Same teardown for the floating player, used when the floating window's close button is
     * tapped.
     */
    private void pauseFloatVideo() {
        if (floatVideoView == null) {
            return;
        }
        try {
            PlayerBase mMediaPlayer = floatVideoView.getmMediaPlayer();
            if (mMediaPlayer != null) {
                floatVideoView.setMute(true);
                floatVideoView.stopPlayback();
                floatVideoView.release();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onBackPressed() {
        // A back press while the clear-screen guide is showing only dismisses the guide.
        if (clearGuideView.getVisibility() == View.VISIBLE) {
            clearGuideView.setVisibility(View.GONE);
            clearGuideView.clearAnimation();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Set just before finish() when the room moves to the floating window.
     */
    private boolean closedToFloat = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for audio focus again only when the room is live (status 2) and a player exists.
        // toggleVideoPlayback(false) then restarts the player if it is paused.
        if (sessionBean != null && sessionBean.getStatus() == 2 && videoView != null) {
            videoView.getAudioFocus();
        }
        toggleVideoPlayback(false);
        if (renderComplete) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Each call cancels the earlier pending flush and starts a new 3000 ms countdown. When it
     * fires, on the UI thread, it marks the notice as handled, moves held messages into the queue
     * and starts bubbles. Until then, incoming barrages wait in pendingMessages below the notice.
     */
    private void scheduleFlushMessages() {
        if (delayTimer == null) {
            delayTimer = new Timer();
        }
        if (delayTask != null) {
            delayTask.cancel();
        }
        delayTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        systemNoticeReady = true;
                        enqueueMessages(pendingMessages);
                        pendingMessages.clear();
                        bumpThumbsCount();
                    }
                });

            }
        };
        //控制弹幕显示的时间
        delayTimer.schedule(delayTask, 3000);
    }

    @Override
    protected void initData() {
        renderComplete = false;
        setupHeaderViews();
        initPresenters();
        initListeners();
        initSocket();
        initData2();
    }

    /**
     * UI
     */
    protected void setupHeaderViews() {
        moreIcon = findViewById(R.id.live_more_iv);
        videoView = findViewById(R.id.dwv_video);
        baseInfoContainer = findViewById(R.id.live_base_info_containers);
        goodsContainer = findViewById(R.id.live_goods_container);
        goodsContainers = findViewById(R.id.live_goods_containers);
        pushGoodsContainer = findViewById(R.id.push_ly_container);
        adContainer = findViewById(R.id.live_ad_container);
        msgContainer = findViewById(R.id.live_msg_container);
        avatarView = findViewById(R.id.live_avatar);
        titleView = findViewById(R.id.live_title);
        heatView = findViewById(R.id.live_heat);
        goodsAutoPollView = findViewById(R.id.live_goods_apr);
        pushGoodsImage = findViewById(R.id.live_push_goods);
        pushGoodsName = findViewById(R.id.live_push_goods_name);
        pushCommentCount = findViewById(R.id.live_push_comment_count);
        priceView = findViewById(R.id.tv_price);
        pushAdImage = findViewById(R.id.live_push_ad);
        cartIcon = findViewById(R.id.cart_iv);
        barrageList = findViewById(R.id.live_barrage_list_brv);
        newMessageView = findViewById(R.id.live_msg_new);
        comingLayout = findViewById(R.id.live_coming_ly);
        barrageInputView = findViewById(R.id.live_barrage_et);
        likeBubbleView = findViewById(R.id.live_like_view);
        likeNumView = findViewById(R.id.live_like_num);
        cartNumView = findViewById(R.id.live_cart_num);
        loadContainer = findViewById(R.id.live_load_container);
        loadBg = findViewById(R.id.live_load_bg);
        statusContainer = findViewById(R.id.live_status_container);

        // The reverse layout puts position 0 at the bottom, which is how new rows appear at the
        // bottom. Removing the item animator avoids animating the steady stream of inserts.
        barrageAdapter = new BaseRecyclerAdapter<>();
        barrageAdapter.setDefaultProvider(new BarrageProvider());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        barrageList.setItemAnimator(null);
        barrageList.setLayoutManager(layoutManager);
        barrageList.addItemDecoration(new BarrageItemDecoration());
        barrageList.setAdapter(barrageAdapter);

        // The loop starts before any data loads. It just reschedules itself every 60 ms while the
        // queue is empty or barrageReady is false.
        startBarrageLoop();

        loadHintView = findViewById(R.id.live_load_hint);
        msgPanel = findViewById(R.id.live_msg_panel);
        barrageController = findViewById(R.id.live_barrage_controller);
        prepareView = LayoutInflater.from(this).inflate(R.layout.widget_prepare_live, null);
        prepareBg = prepareView.findViewById(R.id.live_prepare_cover);
        pauseView = LayoutInflater.from(this).inflate(R.layout.widget_pause_live, null);
        pauseBg = pauseView.findViewById(R.id.live_pause_bg);
        completeView = LayoutInflater.from(this).inflate(R.layout.widget_live_complete, null);
        completeBg = completeView.findViewById(R.id.live_complete_bg);
        errorView = LayoutInflater.from(this).inflate(R.layout.widget_error_live, null);
        errorBg = errorView.findViewById(R.id.live_error_bg);
        offlineView = LayoutInflater.from(this).inflate(R.layout.widget_live_offline, null);
        offlineBg = offlineView.findViewById(R.id.live_offline_bg);

        liveRvLayout = findViewById(R.id.live_rv_layout);//直播间弹幕布局
        clearLayout = findViewById(R.id.clearLayout);
        clearScreenLayout = findViewById(R.id.clearScreenView);//清屏布局
        clearButton = findViewById(R.id.clearBtn);//清屏按钮
        clearGuideView = findViewById(R.id.clearScreenGuide);//清屏指导
        guideFinger = findViewById(R.id.guideFinger);//清屏指导手指
        initClearScreen();

        likeProgressView = findViewById(R.id.mCircularProgressView);//点赞图标
        coverLikeLayout = findViewById(R.id.live_cover_like);
        likeIcon = findViewById(R.id.like_iv);

        reduceIcon = findViewById(R.id.iv_reduce);
        reduceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reduceScreen();
            }
        });

        warmTipsView = findViewById(R.id.warmLiveTxt);

        //根据状态栏高度设置边距
        int liveTopHeight = ImmersionBar.getStatusBarHeight(this);
        RelativeLayout.LayoutParams liveInfoParams = (RelativeLayout.LayoutParams) baseInfoContainer.getLayoutParams();
        liveInfoParams.setMargins(DensityUtils.dpToPx(10), DensityUtils.dpToPx(5) + liveTopHeight, 0, 0);
        baseInfoContainer.setLayoutParams(liveInfoParams);

        RelativeLayout.LayoutParams goodsParams = (RelativeLayout.LayoutParams) goodsContainers.getLayoutParams();
        goodsParams.setMargins(0, DensityUtils.dpToPx(5) + liveTopHeight, 0, 0);
        goodsContainers.setLayoutParams(goodsParams);

        RelativeLayout.LayoutParams likeParams = (RelativeLayout.LayoutParams) moreIcon.getLayoutParams();
        // Centres moreIcon vertically on the goods strip. For example, a 120 px strip and a 60 px
        // icon add 30 px to the top margin. This relies on both heights being fixed pixel sizes in
        // the layout.
        likeParams.setMargins(0, DensityUtils.dpToPx(5) + liveTopHeight + (goodsParams.height - likeParams.height) / 2, 0, 0);
        moreIcon.setLayoutParams(likeParams);

        initInputViews();
    }


    /**
     * Sliding right clears the overlay. clearButton is visible while the screen is cleared so a
     * tap can call restore, and slide start is tracked.
     */
    private void initClearScreen() {
        clearScreenLayout.setSlideDirection(ClearScreenLayout.SlideDirection.RIGHT);
        clearScreenLayout.attachTo(clearLayout);
        clearScreenLayout.setOnSlideListener(new ClearScreenLayout.OnSlideListener() {
            @Override
            public void onSlideStart() {
                clearButton.setVisibility(View.VISIBLE);
                SensorsTracker.trackLiveChange(true, false);
            }

            @Override
            public void onSlideEnd() {
                clearButton.setVisibility(View.GONE);
            }

            @Override
            public void onSlideReset() {
                clearButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 缩小窗口
     */
    private void reduceScreen() {
        // Does nothing until a frame has rendered. Without overlay permission, a dialog either
        // leaves the room through the base back handling (close) or opens the overlay settings
        // with request code 1 (open), and the result returns in onActivityResult. With permission,
        // the floating window opens at once and the room closes.
        if (!renderComplete) {
            return;
        }
        if (updateUnreadBadge()) {
            DialogFragmentHelper.showAlertNew(this, getString(R.string.string_dialog_open_float), "开启直播小窗权限边看边买吧", "关闭", "开启", "OpenFloat", false,
                    new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                        @Override
                        public void onCancel() {
                            LiveRoomActivity.super.onBackPressed();
                        }

                        @Override
                        public void onConfirm() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(LiveRoomActivity.this)) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, 1);
                            }
                        }
                    });
        } else {
            showFloatWindow();
            closedToFloat = true;
            finish();
        }
    }

    /**
     * 初始化输入框布局
     */
    private void initInputViews() {
        barrageEdit = findViewById(R.id.ed_barrage_message);
        sendBarrageIcon = findViewById(R.id.live_send_barrage);
        emojiIcon = findViewById(R.id.live_emojo_iv);
        emojiRoot = findViewById(R.id.live_emoji_root);
        expressionPager = findViewById(R.id.view_pager_expression);
        msgPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEmojiPanel();
            }
        });
        // The input bar consumes all touches, so a tap on it does not reach msgPanel, whose click
        // listener closes the panel and keyboard.
        findViewById(R.id.live_barrage_controller).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        sendBarrageIcon.setOnClickListener(v -> {
            sendBarrage();
        });
        emojiIcon.setOnClickListener(v -> toggleEmojiPanel(0));
        barrageEdit.setOnClickListener(v -> toggleEmojiPanel(1));
        barrageEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendBarrage();
                return true;
            }
            return false;
        });

        barrageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Works on the trimmed text. Past 30 characters it shows a toast and writes back
                // the first 30; for example, 34 typed characters keep the first 30. The setText
                // call fires this watcher again, but the text is then within the limit, so it
                // stops there.
                String content = barrageEdit.getText().toString().trim();
                //文本框有内容，显示绿色飞机，否则灰色飞机
                if (!StringUtils.isEmpty(content)) {
                    sendBarrageIcon.setImageResource(R.mipmap.barrage_send_press);
                } else {
                    sendBarrageIcon.setImageResource(R.mipmap.barrage_send);
                }
                String strEd = content;
                //设置内容输入不能超过30个字
                if (strEd.length() > maxBarrageLength) {
                    ToastUtils.cancel(context, "不能超过30个字哦~", true);
                    String strEd2 = strEd.substring(0, maxBarrageLength);
                    barrageEdit.setText(strEd2);
                    barrageEdit.setSelection(barrageEdit.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        initEmojiPanel();
    }

    /**
     * 发送弹幕
     */
    private void sendBarrage() {
        String content = barrageEdit.getText().toString().trim();
        LogUtils2.logError("##############====" + content);
        Set<String> sensitive = sensitiveWordFilter.parseWords(content);
        presenter.checkBanned(liveId, content, sensitive);
    }

    /**
     * 隐藏表情面板
     */
    private void hideEmojiPanel() {
        // Closes the keyboard, emoji panel and input panel together and drops the barrage list
        // back to its resting margin.
        DisplayUtils.hideSoftInputFromActivity(this);
        emojiRoot.setVisibility(View.GONE);
        emojiIcon.setImageResource(R.mipmap.barrage_emojo);
        msgPanel.setVisibility(View.GONE);
        setLiveLayoutMargin(0, 0);
    }


    @Override
    protected void onPause() {
        // Leaving the screen closes the keyboard and emoji panel, so they are not still open when
        // the user returns.
        super.onPause();
        DisplayUtils.hideSoftInputFromView(barrageEdit);
        hideEmojiPanel();
    }

    /**
     * 初始化表情框事件
     */
    private void initEmojiPanel() {
        expressionFragments = new ArrayList<>();
        WXExpressionFragment wxExpressionFragment = WXExpressionFragment.newInstance();
        expressionFragments.add(wxExpressionFragment);
        wxExpressionFragment.setOnEmojiSelectedListener(new WXExpressionFragment.OnEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(EmojiBean model) {
                // Refuses a pick when the text already has 450 or more characters. It also refuses
                // when adding the emoji's text form would go past 30; for example, 27 characters
                // plus a 5-character emoji text gives 32 and is rejected with the 30-character
                // toast.
                String contentText = barrageEdit.getText().toString();
                int textLength = contentText.length();
                int changeNum = 450;
                if (textLength >= changeNum) {
                    ToastUtils.cancel(getApplicationContext(), "输入内容超出最大限制！", true);
                    return;
                }
                String text = contentText + EmojiHelper.formatEmojiDesc(model);
                int emojiLength = text.length();
                int emojiIntoNum = maxBarrageLength;
                if (emojiLength > emojiIntoNum) {
                    ToastUtils.cancel(context, "不能超过30个字哦~", true);
                    return;
                }
                if (!StringUtils.isEmpty(text)) {
                    barrageEdit.setText(text);
                    barrageEdit.setSelection(barrageEdit.getText().length());
                }
            }
        });
        //绑定
        ViewPagerFragmentAdapter mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), expressionFragments);
        expressionPager.setAdapter(mAdapter);
        // Makes the panel visible at height 0 and then restores the saved height, so it goes
        // through one layout before its first real use. emojiAnimating keeps the keyboard listener
        // from acting during this pass, and after 500 ms the panel is hidden again.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emojiRoot.getLayoutParams();
        //保存原始布局参数
        int emojiPanelHeight = params.height;
        //设置高度为0并隐藏，解决第一次打开布局高度为0，显示的问题
        params.height = 0;
        emojiRoot.setLayoutParams(params);
        emojiAnimating = true;
        emojiRoot.setVisibility(View.VISIBLE);
        //设置正常的高度
        params.height = emojiPanelHeight;
        emojiRoot.setLayoutParams(params);
        emojiRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                emojiRoot.setVisibility(View.GONE);
                emojiAnimating = false;
            }
        }, 500);
    }

    /**
     * 隐藏/展示表情面板
     *
     * @param src 触发的源
     */
    private void toggleEmojiPanel(int src) {
        // src 0 is the emoji button, which toggles the panel. Opening it hides the keyboard and,
        // 100 ms later, shows the panel and lifts the list by its height. src 1 is a tap on the
        // text field, which only closes an open panel so the keyboard can take its place.
        int state = emojiRoot.getVisibility();
        //表情按钮
        if (src == 0) {
            if (state == View.VISIBLE) {
                emojiIcon.setImageResource(R.mipmap.barrage_emojo);
                emojiRoot.setVisibility(View.GONE);
                // 重置margin值
                setLiveLayoutMargin(0, 0);
            } else {
                emojiIcon.setImageResource(R.mipmap.barrage_emojo_press);
                //显示表情框并隐藏键盘
                DisplayUtils.hideSoftInputFromView(barrageEdit);
                emojiRoot.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        emojiRoot.setVisibility(View.VISIBLE);
                        setLiveLayoutMargin(emojiRoot.getHeight(), 1);
                    }
                }, 100);
            }
        } else {
            //已展开
            if (state == View.VISIBLE) {
                emojiIcon.setImageResource(R.mipmap.barrage_emojo);
                emojiRoot.setVisibility(View.GONE);
                // 重置margin值
                setLiveLayoutMargin(0, 0);
            }
        }
    }


    /**
     * 直播弹幕列表
     *
     * @param height
     * @param src
     */
    private void setLiveLayoutMargin(int height, int src) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) liveRvLayout.getLayoutParams();
        if (src == 0) {
            params.setMargins(0, 0, 0, DensityUtils.dpToPx(-5));
            liveRvLayout.setLayoutParams(params);
        } else {
            //处理listview的x从下到上出现的情况
            if (height != 0) {
                params.setMargins(0, 0, 0, height + DensityUtils.dpToPx(-5));
                liveRvLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * 消息弹幕列表
     *
     * @param height
     * @param src
     */
    private void setMsgPanelMargin(int height, int src) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) msgPanel.getLayoutParams();
        if (src == 0) {
            params.setMargins(0, 0, 0, 0);
            msgPanel.setLayoutParams(params);
        } else {
            //处理listview的x从下到上出现的情况
            if (height != 0) {
                params.setMargins(0, 0, 0, height);
                msgPanel.setLayoutParams(params);
            }
        }
    }

    /**
     * 显示网络弱的状态
     */
    private void showNetworkWeakDialog(boolean refresh) {
        networkDialogShowing = true;
        DialogHelper.showDialog(LiveRoomActivity.this, getString(R.string.live_wx_hint), getString(R.string.live_network_weak), getString(R.string.live_back), getString(R.string.live_continue),
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonDialog.getInstance(LiveRoomActivity.this).dismiss();
                        networkDialogShowing = false;
                        goBack();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialog.getInstance(LiveRoomActivity.this).dismiss();
                        networkDialogShowing = false;
                        if (refresh) {
                            presenter.loadAnchorStatus(liveRoom);
                            presenter.loadAllSessions(liveId);
                            presenter.loadGoodWithNum(liveId);
                        }
                    }
                });
    }

    /**
     * "网络不给力"刷新弹框
     */
    private void showNetworkUnavailableDialog() {
        refreshDialogShowing = true;
        DialogHelper.showDialog(LiveRoomActivity.this, getString(R.string.live_wx_hint), getString(R.string.live_network_not), getString(R.string.live_refresh_btn), getString(R.string.live_back),
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonDialog.getInstance(LiveRoomActivity.this).dismiss();
                        refreshDialogShowing = false;
                        loadRoomData();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialog.getInstance(LiveRoomActivity.this).dismiss();
                        refreshDialogShowing = false;
                        goBack();
                    }
                });
    }

    /**
     * Clears both flags before dismissing, so onNetworkChanged does not reload for a dialog that
     * is no longer showing.
     */
    private void dismissNetworkDialogs() {
        networkDialogShowing = false;
        refreshDialogShowing = false;
        CommonDialog.getInstance(this).dismiss();
    }

    /**
     * 加载载入的背景图片
     */
    private void loadCoverImage(SimpleDraweeView drawee, String url) {
        // Sizes the view to the screen width and requests the image at that width. The preparing
        // cover stays sharp and the others get the blur step. bgImageUrl keeps the raw URL, not
        // the resized one.
        if (url == null) {
            return;
        }

        ViewGroup.LayoutParams params = drawee.getLayoutParams();
        params.width = DisplayUtils.getScreenWidth();
        drawee.setLayoutParams(params);
        String newUrl = ImageUrlUtils.resizeWidth(url, params.width);

        if (drawee == prepareBg) {
            FrescoImageUtils.setImageUri(drawee, newUrl);
        } else {
            FrescoImageUtils.setImageUri(drawee, appendBlurSuffix(newUrl));
        }

        bgImageUrl = url;
    }

    /**
     * 切换seessionBean状态
     *
     * @param status
     */
    private void switchStatus(int status, boolean needReloadStatus) {
        // First closes the keyboard, emoji panel, goods dialog and popups so they do not stay over
        // the new screen. needReloadStatus skips the switch and reloads status quietly; the
        // "close" message uses this so the ended screen is built from a fresh session.
        hideEmojiPanel();
        DisplayUtils.hideSoftInputFromActivity(this);
        goodsDialogHelper.hideGoodsFragment();
        if (pendingDialog != null) {
            pendingDialog.dismissPopup();
        }
        if (shareDialog != null) {
            shareDialog.hide();
        }
        if (needReloadStatus) {
            loadLiveStatus(false);
            return;
        }
        // Status 1 shows the preparing screen with sharp trailer art and share buttons. There is
        // no player and no chat login for this state.
        if (status == 1) {
            //预热中
            statusContainer.removeAllViews();
            statusContainer.addView(prepareView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //加载预热时分享按钮点击
            loadCoverImage(prepareBg, sessionBean.getTrailersImage());

            prepareView.findViewById(R.id.live_prepare_share_friend_ly).setOnClickListener(v -> shareTo(Wechat.NAME));
            prepareView.findViewById(R.id.live_prepare_share_timeline_ly).setOnClickListener(v -> shareTo(WechatMoments.NAME));
            prepareView.findViewById(R.id.live_prepare_back).setOnClickListener(v -> goBack());
        } else if (status == 2) {
            //直播中
            statusContainer.removeAllViews();
            loadContainer.setVisibility(View.VISIBLE);
            loadHintView.setVisibility(View.VISIBLE);
            loadCoverImage(loadBg, sessionBean.getBgImage());
            //中途网络差滞后，打开后重新网络获取实时推流
            pullUrl = sessionBean.getSteamPullUrl();
            pauseRoomVideo();
            startPullStream(pullUrl);
        } else if (status == 3) {
            //暂停
            loadContainer.setVisibility(View.GONE);
            loadHintView.setVisibility(View.GONE);
            pauseRoomVideo();
            statusContainer.removeAllViews();
            statusContainer.addView(pauseView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadCoverImage(pauseBg, sessionBean.getBgImage());
            pauseView.findViewById(R.id.live_pause_refresh).setOnClickListener(v -> loadRoomData());
            pauseView.findViewById(R.id.live_pause_back).setOnClickListener(v -> goBack());
        } else if (status == 4) {
            //已结束
            closeTime = System.currentTimeMillis();
            loadContainer.setVisibility(View.GONE);
            loadHintView.setVisibility(View.GONE);
            chatClient.logout();
            pauseRoomVideo();
            statusContainer.removeAllViews();
            statusContainer.addView(completeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadCoverImage(completeBg, sessionBean.getBgImage());

            TextView tvLength = completeView.findViewById(R.id.live_complete_len);
            String sStart = sessionBean.getLiveStartTime();
            String sEnd = sessionBean.getLiveEndTime();
            if (!TextUtils.isEmpty(sStart) && !TextUtils.isEmpty(sEnd)) {
                long start = DateUtils.parseMillis(sStart, "yyyy-MM-dd HH:mm:ss");
                long end = DateUtils.parseMillis(sEnd, "yyyy-MM-dd HH:mm:ss");
                long length = (end - start) / 1000;
                tvLength.setText(LiveUtils.formatDuration(length));
            } else {
                tvLength.setText(LiveUtils.formatDuration(0L));
            }
            ((TextView) completeView.findViewById(R.id.live_complete_heat)).setText(String.valueOf(sessionBean.getHeat()));
            ((TextView) completeView.findViewById(R.id.live_complete_like)).setText(String.valueOf(sessionBean.getLikeTimes()));
            completeView.findViewById(R.id.live_back).setOnClickListener(v -> goBack());
            completeView.findViewById(R.id.live_complete_share_friend).setOnClickListener(v -> shareTo(Wechat.NAME));
            completeView.findViewById(R.id.live_complete_share_timeline).setOnClickListener(v -> shareTo(WechatMoments.NAME));
        } else if (status == 5) {
            //异常
            statusContainer.removeAllViews();
            statusContainer.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadCoverImage(errorBg, sessionBean.getBgImage());
            errorView.findViewById(R.id.live_error_refresh).setOnClickListener(v -> loadRoomData());
            errorView.findViewById(R.id.live_error_back).setOnClickListener(v -> goBack());
        } else if (status == 6) {
            //下线
            statusContainer.removeAllViews();
            statusContainer.addView(offlineView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            offlineView.findViewById(R.id.live_offline_back).setOnClickListener(v -> goBack());
            loadCoverImage(offlineBg, sessionBean.getBgImage());
        }
    }

    /**
     * A URL that already has a query gets only the blur step appended, which chains it onto an
     * existing processing parameter. A URL with no query gets the full parameter. For example,
     * "a.jpg" becomes "a.jpg?x-oss-process=image/blur,r_15,s_15". null is returned unchanged.
     */
    private String appendBlurSuffix(String mUrl) {
        if (mUrl != null) {
            if (mUrl.contains("?")) {
                mUrl += blurSuffix;
            } else {
                mUrl += blurUrlParam;
            }
        }
        return mUrl;
    }


    /**
     * Without a document, it asks the presenter and passes the target platform. showShareDoc then
     * completes the share through doShare.
     */
    private void shareTo(String platform) {
        if (shareBean == null) {
            presenter.loadShareDoc(String.valueOf(liveId), platform);
        } else {
            doShare(platform);
        }
    }

    /**
     * Stops quietly when the document or its link or description is missing. Otherwise it shares,
     * tracks and reports the share.
     */
    private void doShare(String platform) {
        if (shareBean == null) {
            return;
        }
        if (StringUtils.isEmpty(shareBean.dataUrl) || StringUtils.isEmpty(shareBean.description)) {
            return;
        }
        ShareHelper.getInstance().shareHomeWithRefCheck(platform, shareBean.dataUrl, shareBean.description,
                shareBean.remark, getTitle().toString(), liveId + "", liveRoom + "", bgImageUrl);
        if (sessionBean != null) {
            LiveTrackUtils.getInstance().trackLiveEvent("liveShareClick", String.valueOf(liveRoom), anchorNo, String.valueOf(liveId),
                    sessionBean.getStreamerName(), 0L);
        }
        //分享
        presenter.syncShare(liveId);
    }

    /**
     * true pauses a playing stream, and false starts a stopped one. It does nothing when the view
     * or its media player is missing, so calls from call-state and network callbacks are harmless
     * before playback begins.
     */
    private void toggleVideoPlayback(boolean inCallState) {
        if (videoView == null) {
            return;
        }
        PlayerBase mediaPlayer = videoView.getmMediaPlayer();
        if (mediaPlayer == null) {
            return;
        }
        if (inCallState) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } else {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * 接收赋值
     */
    private void applySessionInfo(LiveSessionAllBean liveSession) {
        int status = liveSession.getStatus();
        // Statuses 0, 1 and 4 skip the header, goods and chat setup and go straight to
        // switchStatus, so no chat login happens for them.
        if (status == 0 || status == 1 || status == 4) {

        } else {
            FrescoImageUtils.setImageUri(avatarView, liveSession.getStreamerAvatar());
            String name = liveSession.getStreamerName();
            titleView.setText(name);

            List<LiveSessionAllBean.GoodsBean> goods = liveSession.getGoods();
            // With five or more goods, the strip is fixed at 180dp and scrolls by itself. With
            // fewer, it wraps its content. Its auto-scroll is stopped before a new adapter
            // replaces the old one.
            if (goods == null || goods.size() == 0 || liveSession.getGoodsBar() == 0) {
                goodsContainer.setVisibility(View.GONE);
            } else {
                goodsAutoPollView.stopAutoScroll();
                goodsContainer.setVisibility(View.VISIBLE);
                goodsAdapter = new AutoPollAdapter(this, goods);
                goodsAutoPollView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                goodsAutoPollView.setAdapter(goodsAdapter);
                goodsAdapter.setOnGoodsClickListener(new AutoPollAdapter.OnGoodsClickListener() {
                    @Override
                    public void onGoodsClick(LiveSessionAllBean.GoodsBean goodsBean) {
                        trackCommodityList("展播台");
                        openGoodsList();
                    }
                });
                //设置为滚动模式
                if (goods.size() >= 5) {
                    ViewGroup.LayoutParams goodsParams = goodsAutoPollView.getLayoutParams();
                    goodsParams.width = DensityUtils.dpToPx(this, 180);
                    goodsAutoPollView.setLayoutParams(goodsParams);
                    goodsAutoPollView.startAutoScroll();
                } else {
                    ViewGroup.LayoutParams goodsParams = goodsAutoPollView.getLayoutParams();
                    goodsParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    goodsAutoPollView.setLayoutParams(goodsParams);
                }
            }

            LiveSessionAllBean.CommendedLiveStreamingGoodsBean recommendGoods = liveSession.getCommendedLiveStreamingGoods();
            if (recommendGoods != null) {
                pushGoodsContainer.setVisibility(View.VISIBLE);
                String pushGoodsImageUrl = recommendGoods.getSpuThumbnailUrl();
                if (!StringUtils.isEmpty(pushGoodsImageUrl)) {
                    FrescoImageUtils.setImageUri(pushGoodsImage, pushGoodsImageUrl);
                }
                pushGoodsName.setText(recommendGoods.getSpuName());
                liveViewHelper.bindPrice(recommendGoods, pushCommentCount, priceView);
            } else {
                pushGoodsContainer.setVisibility(View.GONE);
            }

            String conId = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_id", "");
            String conName = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_name", "");
            String conNo = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_no", "");
            userName = conName;
            // Logging out first means applying a new session replaces any earlier connection. The
            // socket user string is the saved name and number joined by the separator characters,
            // the same prefix that sendChatMessage and onBarrageReceived use. A login error is
            // swallowed.
            try {
                chatClient.logout();
                String wsUser = conName + "\ufe4c\ufe34" + conNo + "\ufe4c";
                chatClient.login(liveSession.getWebsocketUrl(), false, String.valueOf(liveSession.getRoomNo()), conId, wsUser, null);
            } catch (Throwable e) {

            }
        }
        switchStatus(status, false);
    }

    /**
     * An empty URL is ignored. The URL is wrapped as a single "pullStream" definition. Hardware
     * decoding is turned on only when LiveUtils reports an HEVC decoder. Playback stops before
     * startPlay so a restart begins clean, and startPullTime is the start point for the timing
     * logs.
     */
    private void startPullStream(String pullUrl) {
        LogUtils2.logError("pullUrl::::::" + pullUrl);
        if (StringUtils.isEmpty(pullUrl)) {
            return;
        }
        LiveStreamUrl liveStreamUrl = new LiveStreamUrl();
        liveStreamUrl.setDesc("pullStream");
        liveStreamUrl.setUrl(pullUrl);
        ArrayList<LiveStreamUrl> pullStreamList = new ArrayList<>();
        pullStreamList.add(liveStreamUrl);
        try {
            videoView.setDefinitionVideos(buildUrlMap(pullStreamList));

            PlayerConfig.Builder playerBuilder = new PlayerConfig.Builder().withBackgroundPlayback();
            if (LiveUtils.isHevcDecoderAvailable()) {
                playerBuilder.withHardwareDecode();//是否硬解码
            }
            videoView.setPlayerConfig(playerBuilder.build());

            DefinitionController controller = new DefinitionController(LiveRoomActivity.this);
            controller.initControls();
            controller.setLive();
            videoView.setVideoController(controller);
            controller.setLiveRoom();
            //设置全屏方式
            videoView.setScreenScale(5);
            videoView.stopPlayback();
            //添加播放监听
            videoView.setGestureListener(playStateListener);
            videoView.setMute(false);

            videoView.startPlay(true);
            startPullTime = System.currentTimeMillis();
        } catch (Throwable e) {
            Logger.error(TAG, "Pull Start ||| pullUrl:" + pullUrl + " ,Throwable:" + e.toString());
        }
    }

    /**
     * Timestamps in ms: the start of the last pull, the first rendered frame (set once), and the
     * end of the room. onDestroy derives watch time from them.
     */
    private long startPullTime = System.currentTimeMillis(); //开始拉流时间
    private long firstRenderTime; //首次渲染成功时间
    private long closeTime; //结束拉流时间

    /**
     * Same setup as startPullStream for the floating player, but with no gesture listener and no
     * stopPlayback before start. Its errors therefore do not trigger retries or status screens.
     */
    private void startFloatPullStream(String pullUrl) {
        LogUtils2.logError("pullUrl::::::" + pullUrl);
        if (StringUtils.isEmpty(pullUrl)) {
            return;
        }
        LiveStreamUrl liveStreamUrl = new LiveStreamUrl();
        liveStreamUrl.setDesc("pullStream");
        liveStreamUrl.setUrl(pullUrl);
        ArrayList<LiveStreamUrl> pullStreamList = new ArrayList<>();
        pullStreamList.add(liveStreamUrl);
        try {
            floatVideoView.setDefinitionVideos(buildUrlMap(pullStreamList));

            PlayerConfig.Builder playerBuilder = new PlayerConfig.Builder().withBackgroundPlayback();
            if (LiveUtils.isHevcDecoderAvailable()) {
                playerBuilder.withHardwareDecode();//是否硬解码
            }
            floatVideoView.setPlayerConfig(playerBuilder.build());

            DefinitionController controller = new DefinitionController(LiveRoomActivity.this);
            controller.initControls();
            controller.setLive();
            floatVideoView.setVideoController(controller);
            controller.setLiveRoom();
            //设置全屏方式
            floatVideoView.setScreenScale(5);
            floatVideoView.setMute(false);
            floatVideoView.startPlay(true);
            startPullTime = System.currentTimeMillis();
        } catch (Throwable e) {
            Logger.error(TAG, "Pull Start ||| pullUrl:" + pullUrl + " ,Throwable:" + e.toString());
        }
    }

    /**
     * Player errors since the last good frame. Once it passes 5, the sixth error ends the retries.
     */
    private int renderRetryCount = 0;
    private boolean networkLostFlag = false;
    /**
     * Player state arrives through onVolumeChanged. STATE_PLAYING resets retries, keeps the first
     * frame time and, 50 ms later, drops the loading cover, shows the guide, loads the ad and
     * notice, and enables clear-screen. STATE_ERROR restarts the pull up to 5 times; for example,
     * the sixth error tears down the player and shows the error screen.
     */
    private GestureListener playStateListener = new GestureListener() {
        @Override
        public void onVolumeChanged(int streamType) {
            LogUtils2.logError("playState************" + streamType);
            // STATE_PLAYING is treated as the first frame rendered. firstRenderTime keeps the first
            // one for the watch time.
            if (streamType == WeVideoView.STATE_PLAYING) {

                LogUtils2.logError("renderComplete:::::" + (System.currentTimeMillis() - startPullTime) + "ms");
                Logger.info(TAG, "RENDER COMPLETE||| url:" + sessionBean.getSteamPullUrl());
                renderRetryCount = 0;
                if (firstRenderTime == 0) {
                    firstRenderTime = System.currentTimeMillis();
                }
                loadContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadContainer.setVisibility(View.GONE);
                        animationHelper.showClearGuide(clearGuideView, guideFinger);//直播间指导页
                        loadAdAndNotice();
                        toggleClearScreen(false);
                    }
                }, 50);
                renderComplete = true;
            } else if (streamType == WeVideoView.STATE_ERROR) {
                renderRetryCount += 1;//错误重新拉取
                Logger.error(TAG, "RENDER ERROR|||RetryCount=" + renderRetryCount + " ,url:" + sessionBean.getSteamPullUrl());
                //重试超过5次显示异常
                if (renderRetryCount > 5) {
                    pauseRoomVideo();
                    switchStatus(5, false);
                } else {
                    startPullStream(sessionBean.getSteamPullUrl());
                }
            } else if (streamType == WeVideoView.STATE_PREPARED) {
                LogUtils2.logError("onPrepared:::::" + (System.currentTimeMillis() - startPullTime) + "ms");
            } else if (streamType == 6) {
                LogUtils2.logError("pullStream:::::" + (System.currentTimeMillis() - startPullTime) + "ms");
            }
        }

        @Override
        public void onProgressChanged(int progress) {
            // -1 and -2 pause the player and mark a loss. 1 and 2 restart it only when a loss was
            // marked, so other pauses, such as during a call, are not undone by this path.
            if (progress == -2 || progress == -1) {
                //网络状态
                networkLostFlag = true;
                toggleVideoPlayback(true);
            } else if (progress == 1 || progress == 2) {
                if (networkLostFlag) {
                    networkLostFlag = false;
                    toggleVideoPlayback(false);
                }
            }

        }

        @Override
        public void onBrightnessChanged(int brightness) {
        }
    };


    @Override
    protected void setupImmersionBar() {
        // Below API 23 the bar is left as it is. Where dark navigation icons are not supported,
        // the navigation bar falls back to the black status colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int darkColor = com.renbeto.core.R.color.colorPrimary;
        if (!ImmersionBar.isSupportNavigationIconDark()) {
            darkColor = com.renbeto.core.R.color.colorStatusBlack;
        }
        ImmersionBar
                .with(this)
                .keyboardEnable(true)
                .transparentStatusBar()
                .autoDarkModeEnable(true)
                .navigationBarColor(darkColor)
                .init();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_room_detail;
    }


    @Override
    protected boolean useCustomHeader() {
        return true;
    }


    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Must run after setupHeaderViews, since LiveWarmTipAnimator takes warmTipsView, which is
     * found there.
     */
    private void initPresenters() {
        goodsDialogHelper = new LiveGoodsDialogHelper(this);
        hintHelper = new LiveWarmTipAnimator(warmTipsView, this);
        animationHelper = new LiveGuideHelper();
        liveViewHelper = new ProductViewBinder();
    }

    /**
     * Parses the JSON into a LiveMessage and tags it 2. "thumbs" uses tag 4, and both kinds go
     * through onBarrageReceived. "pause", "continue" and "close" switch the room to 3, 2 and 4.
     * "heat" updates heat and likes, "commodity" updates the recommended-goods card, and "action"
     * goes to the warm-tip helper.
     */
    private void parseMessage(String msg) {
        LogUtils2.logInfo("LiveRoom parseMsg: " + msg);
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        LiveMessage message = JsonParser.fromJson(msg, LiveMessage.class);
        String type = message.getType();
        message.setTag(2);
        if ("barrage".equals(type)) {
            onBarrageReceived(message);
        } else if ("thumbs".equals(type)) {
            message.setTag(4);
            onBarrageReceived(message);
        } else if ("online_num".equals(type)) {

        } else if ("pause".equals(type)) { //暂停直播
            switchStatus(3, false);
        } else if ("continue".equals(type)) { //继续直播
            switchStatus(2, false);
        } else if ("close".equals(type)) { //关闭直播
            switchStatus(4, true);
        } else if ("heat".equals(type)) { //热度和点赞数
            try {
                // The heat data is a JSON object nested in the message text. Missing keys read as
                // 0, and a parse failure is only logged.
                JSONObject data = new JSONObject(message.getMessage());
                int heat = data.optInt("heat", 0);
                int likeNum = data.optInt("likeNum", 0);
                sessionBean.setHeat(heat);
                sessionBean.setLikeTimes(likeNum);
                liveViewHelper.bindHeatText((long) heat, heatView);
                liveViewHelper.bindCountBadge(likeNum, likeNumView, likeProgressView);
                likeBubbleView.addBubble(likeBubbleView.getWidth(), likeBubbleView.getHeight());
            } catch (JSONException e) {
                LogUtils2.logError(e.getLocalizedMessage());
            }
        } else if ("commodity".equals(type)) {//相关主播推荐
            if (sessionBean == null) {
                return;
            }
            PushGoods pushGoods = JsonParser.fromJson(message.getMessage(), PushGoods.class);
            if (pushGoods == null) {
                return;
            }
            String productId = pushGoods.getProductId();
            // An empty id or "-1" hides the card.
            if (StringUtils.isEmpty(productId) || "-1".equals(productId)) {
                pushGoodsContainer.setVisibility(View.GONE);
            } else {
                if (goodsList == null) {
                    return;
                }
                LiveGoodBean tempGoodsBean = new LiveGoodBean();
                tempGoodsBean.id = productId;
                // The lookup uses a bean that carries only the id, so it finds a match only if
                // LiveGoodBean equality compares ids. The id is checked again after the lookup
                // before the card is filled in.
                int index = goodsList.indexOf(tempGoodsBean);
                if (index < 0) {
                    return;
                }
                LiveGoodBean goodsBean = goodsList.get(index);
                if (goodsBean == null || StringUtils.isEmpty(goodsBean.id) || !goodsBean.id.equals(productId)) {
                    return;
                }
                String pushGoodsUrl = goodsBean.imageUrl1;
                if (!StringUtils.isEmpty(pushGoodsUrl)) {
                    FrescoImageUtils.setImageUri(pushGoodsImage, pushGoodsUrl);
                }
                pushGoodsName.setText(goodsBean.productName);
                liveViewHelper.bindPrice(goodsBean, pushCommentCount, priceView);
                pushGoodsContainer.setVisibility(View.VISIBLE);
            }
        } else if ("action".equals(type)) {
            hintHelper.addFromJson(message.getMessage());
        }
    }

    /**
     * Inserting at index 0 puts this message next in line, ahead of anything already queued.
     */
    private void enqueueMessage(LiveMessage msg) {
        if (msg == null) {
            return;
        }
        synchronized (barrageQueueLock) {
            barrageQueue.add(0, msg);
        }
    }

    /**
     * Adds the list at the end of the queue, behind rows already waiting.
     */
    private void enqueueMessages(List<LiveMessage> msgList) {
        if (msgList == null || msgList.isEmpty()) {
            return;
        }
        synchronized (barrageQueueLock) {
            barrageQueue.addAll(msgList);
        }
    }

    /**
     * Stops the loop's pending run before clearing, so it does not run against an empty, released
     * screen after destroy.
     */
    private void clearBarrageQueue() {
        mainHandler.removeCallbacks(barrageRunnable);
        barrageQueue.clear();
    }

    private void startBarrageLoop() {
        mainHandler.post(barrageRunnable);
    }

    private final Runnable barrageRunnable = new Runnable() {
        @Override
        public void run() {
            // Waits 60 ms and tries again while there is nothing to show or no pinned row has been
            // placed yet.
            if (barrageQueue.isEmpty() || !barrageReady) {
                mainHandler.removeCallbacks(this);
                mainHandler.postDelayed(this, barrageDelayIdle);
                return;
            }
            if (!LiveUtils.isAtTop(barrageList)) { //是否在置顶位置
                comingLayout.setVisibility(View.VISIBLE);
                newMessageView.setVisibility(View.VISIBLE);
            }
            LiveMessage msg;
            // Under the queue lock, held messages are moved to the end of the queue, then the
            // front row is taken out and shown.
            synchronized (barrageQueueLock) {
                if (!pendingMessages.isEmpty()) {
                    synchronized (pendingLock) {
                        barrageQueue.addAll(pendingMessages);
                        pendingMessages.clear();
                    }
                }
                msg = barrageQueue.remove(0);
                showBarrageMessage(msg);
            }
            // The delay shrinks as the backlog grows: up to 50 queued waits 60 ms, 51–150 waits
            // 50, 151–300 waits 40, and above 300 waits 20. For example, 200 queued messages give
            // 40 ms per row.
            long delay = barrageDelayIdle;
            if (barrageQueue.size() > barrageQueueLimitLow) {
                if (barrageQueue.size() <= barrageQueueLimitMid) {
                    delay = barrageDelayLow;
                } else if (barrageQueue.size() <= barrageQueueLimitHigh) {
                    delay = barrageDelayMid;
                } else {
                    delay = barrageDelayHigh;
                }
            } else {
                delay = barrageDelayIdle;
            }
            mainHandler.removeCallbacks(this);
            mainHandler.postDelayed(this, delay);
        }
    };


    /**
     * 添加弹幕
     *
     * @param msg
     */
    private void showBarrageMessage(LiveMessage msg) {
        // Wraps one message so it goes through addBarrages' pin and trim rules.
        List<LiveMessage> msgList = new ArrayList<>();
        msgList.add(msg);
        addBarrages(msgList);
    }

    /**
     * A pinned row (tag 3) at position 0 stays pinned, so new rows go to position 1 below it.
     * Trimming to 1001 rows happens only at position 0, so rows the user is scrolled to are not
     * removed.
     */
    private void addBarrages(List<LiveMessage> outList) {
        LiveMessage first = barrageAdapter.getItem(0);
        if (first == null || first.getTag() != 3) {
            barrageAdapter.prependItems(outList);
        } else {
            barrageAdapter.insertItemsAt(outList, 1);
        }

        if (LiveUtils.isAtTop(barrageList)) {
            int itemCount = barrageAdapter.getItemCount();
            if (itemCount > barrageMaxCount) {
                barrageAdapter.removeItemRange(barrageMaxCount, itemCount);
            }
        }
    }

    private void onBarrageReceived(LiveMessage msg) {
        String str = msg.getMessage();

        if (str != null) {
            String openMsg = "∬" + getString(R.string.live_open_msg);
            String senderName = "";
            String senderNo = "";

            String barrage;
            try {
                // Splits the sender prefix from the text. For example, "Ann", a separator pair,
                // "42", a separator and ":hi" gives sender Ann, number 42 and text "hi". A line
                // without the markers keeps the whole line as the text, and an error leaves it
                // empty.
                String[] contentString = str.split("\ufe4c:");
                String[] senderInfoString = contentString[0].split("\ufe4c\ufe34");
                if (StringUtils.isEmpty(senderInfoString[0])) {
                    senderName = "";
                } else {
                    senderName = senderInfoString[0];
                }
                if (senderInfoString.length > 1) {
                    senderNo = senderInfoString[1];
                } else {
                    senderNo = "";
                }
                barrage = contentString[contentString.length - 1];
            } catch (Exception e) {
                e.printStackTrace();
                barrage = "";
            }

            // Echoes of the user's own lines are dropped, since sendChatMessage already showed
            // them.
            if (!StringUtils.isEmpty(senderName) && !StringUtils.isEmpty(senderNo)) {
                String cacheName = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_name", "");
                String cacheNo = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_no", "");
                if (senderName.equals(cacheName) && senderNo.equals(cacheNo)) {
                    return;
                }
            }

            // The open line is pinned with its prefix removed. Before the notice delay ends, other
            // lines are added to the end of pendingMessages. After it, a list away from position 0
            // holds them at the front of pendingMessages. A list at position 0 sends the new line
            // and any held ones to the queue, with the new line first.
            if (barrage.trim().equals(openMsg)) {//打开弹幕
                msg.setMessage(str.replace("∬", ""));
                enqueueTagMessage(msg);
            } else if (systemNoticeReady) {
                if (!LiveUtils.isAtTop(barrageList)) {
                    synchronized (pendingLock) {
                        pendingMessages.add(0, msg);//添加新消息
                    }
                    comingLayout.setVisibility(View.VISIBLE);
                    newMessageView.setVisibility(View.VISIBLE);
                } else {
                    comingLayout.setVisibility(View.GONE);
                    newMessageView.setVisibility(View.GONE);

                    ArrayList<LiveMessage> pending = new ArrayList<>();//新消息列表
                    synchronized (pendingLock) {
                        if (!pendingMessages.isEmpty()) {
                            pending.addAll(pendingMessages);//新消息列表添加
                        }
                        pendingMessages.clear();//消息暂时队列清空
                    }
                    pending.add(0, msg);//消息内容添加
                    enqueueMessages(pending);//最新消息排序入队
                }
            } else {
                synchronized (pendingLock) {
                    pendingMessages.add(msg);//消息添加到队列中
                }
            }
        }
        // Runs even for an empty message, so incoming chat traffic keeps the like bubbles going.
        bumpThumbsCount();
    }

    /**
     * The first call starts the tag loop. Later calls only wake it, since it waits on tagWaitLock
     * when its list is empty.
     */
    private void enqueueTagMessage(LiveMessage message) {
        if (!pendingTagMessages.contains(message)) {
            synchronized (barrageTagLock) {
                pendingTagMessages.add(message);
            }
        }
        if (messageTask == null) {
            startTagThread();
        } else {
            synchronized (tagWaitLock) {
                tagWaitLock.notifyAll();
            }
        }
    }

    private final Object tagWaitLock = new Object();

    private void startTagThread() {
        if (messageTimer == null) {
            messageTimer = new Timer();
        }
        if (messageTask != null) {
            messageTask.cancel();
        }
        // Runs on the timer thread until onDestroy sets messageStopped. It takes the oldest
        // message, marks it tag 3, and on the UI thread replaces a pinned row at position 0 or
        // puts it on top, then sets barrageReady. The 500 ms sleep keeps pinned lines at least
        // that far apart.
        messageTask = new TimerTask() {
            @Override
            public void run() {
                while (!messageStopped) {
                    if (pendingTagMessages.isEmpty()) {//消息队列为空
                        synchronized (tagWaitLock) {
                            try {
                                tagWaitLock.wait();
                            } catch (InterruptedException e) {

                            }
                        }
                    }
                    if (messageStopped) {
                        return;
                    }
                    synchronized (barrageTagLock) {
                        final LiveMessage message = pendingTagMessages.remove(0);//最久的消息
                        if (message != null) {
                            message.setTag(3);
                            final LiveMessage head = barrageAdapter.getItem(0);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (head == null) {
                                        barrageAdapter.prependItem(message);
                                    } else if (head.getTag() == 3) {//顶置消息
                                        barrageAdapter.setItem(0, message);
                                    } else {
                                        barrageAdapter.prependItem(message);
                                    }
                                    barrageReady = true;
                                }
                            });
                        }
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {

                    }
                }
            }
        };
        messageTimer.schedule(messageTask, 0);
    }

    private boolean messageStopped = false;
    private int thumbsCount = 0;
    private boolean pollStopped = false;


    /**
     * Does nothing before the notice delay ends. Otherwise it adds 50 bubbles while the total
     * stays at or below 1000; for example, 980 stays 980. It then starts or wakes the bubble loop.
     */
    private void bumpThumbsCount() {
        if (!systemNoticeReady) {
            return;
        }
        if (thumbsCount + 50 <= 1000) {
            thumbsCount += 50;
        }
        LogUtils2.logError("mCurrentBOBONum:::" + thumbsCount);
        if (pollTask == null) {
            LogUtils2.logError("pollBoBo::" + thumbsCount);
            startPollThread();
        } else {
            synchronized (pollWaitLock) {
                pollWaitLock.notifyAll();
            }
        }
    }

    private final Object pollWaitLock = new Object();

    private void startPollThread() {
        if (pollTimer == null) {
            pollTimer = new Timer();
        }
        if (pollTask != null) {
            pollTask.cancel();
        }
        // Runs on the timer thread from 200 ms after start. While thumbsCount is above 0, it posts
        // one bubble and waits 200 ms, so a batch of 50 takes about 10 seconds. At 0 it waits
        // until bumpThumbsCount or onDestroy notifies pollWaitLock.
        pollTask = new TimerTask() {
            @Override
            public void run() {
                while (!pollStopped) {
                    if (thumbsCount == 0) {
                        synchronized (pollWaitLock) {
                            try {
                                pollWaitLock.wait();
                            } catch (InterruptedException e) {

                            }
                        }
                    }
                    if (pollStopped) {
                        return;
                    }
                    TaskManager.post(new Task("pollBoBo") {
                        @Override
                        public void execute(Object o) {
                            likeBubbleView.addBubble(likeBubbleView.getWidth(), likeBubbleView.getHeight());
                        }
                    });
                    thumbsCount--;
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {

                    }
                }
            }
        };
        pollTimer.schedule(pollTask, 200);
    }

    @Override
    public void onDataReceived(LiveRequestType requestType, Object data) {
        // The session reply replaces sessionBean, drives chat login and the status screen through
        // applySessionInfo, and logs the "inRoom" event with the channel.
        if (requestType == LiveRequestType.LIVE_SESSION_ALL) {
            showLoading(false);
            //获取直播状态并赋值
            sessionBean = (LiveSessionAllBean) data;
            applySessionInfo(sessionBean);
            LiveTrackUtils.getInstance().trackLiveEvent("inRoom", channel, String.valueOf(liveRoom), anchorNo,
                    String.valueOf(liveId), sessionBean.getStreamerName(), 0L);
        } else if (requestType == LiveRequestType.LIVE_ANCHOR_STATUS) {
            LiveAnchorBean anchorBean = (LiveAnchorBean) data;
            int anchorStatus = anchorBean.getStatus();
            anchorNo = anchorBean.getConNo();
            // Anchor status 1 goes on to load heat. Statuses 0 and 2 show the offline screen. Any
            // other value does nothing further.
            if (anchorStatus == 1) {
                presenter.loadLiveHeat(liveId);
            } else if (anchorStatus == 0 || anchorStatus == 2) {
                showLoading(false);
                switchStatus(6, false);
            }
        } else if (requestType == LiveRequestType.LIVE_GOOD) {
            // This is the goods-dialog path. A non-empty list asks for stock first, and
            // showGoodsWithStock opens the dialog when it arrives. A null or empty list opens an
            // empty dialog at once and sets cart count 0 and hint mode 1.
            if (data == null) {
                showLoading(false);
                updateCartNum(0);
                hintHelper.setMode(1);
                goodsDialogHelper.showGoodsFragment(null);
                return;
            }
            goodsList = (List<LiveGoodBean>) data;
            if (!goodsList.isEmpty()) {
                presenter.loadGoodsStock(goodsList);
                updateCartNum(goodsList.size());
            } else {
                showLoading(false);
                updateCartNum(0);
                hintHelper.setMode(1);
                goodsDialogHelper.showGoodsFragment(null);
            }
        } else if (requestType == LiveRequestType.LIVE_GOOD_WITH_NUM) {
            // This is the load-time path. It updates stock hints and the cart count without
            // opening the dialog.
            showLoading(false);
            if (data == null) {
                updateCartNum(0);
                hintHelper.setMode(1);
                return;
            }
            goodsList = (List<LiveGoodBean>) data;
            if (!goodsList.isEmpty()) {
                liveViewHelper.bindStockStatus(goodsList, hintHelper);
                updateCartNum(goodsList.size());
            } else {
                updateCartNum(0);
                hintHelper.setMode(1);
            }
        } else if (requestType == LiveRequestType.LIVE_HEAT) {
            if (data == null) {
                return;
            }
            LiveHeatBean heatBean = (LiveHeatBean) data;
            liveViewHelper.bindHeatText(heatBean.getHeat(), heatView);
            liveViewHelper.bindCountBadge(heatBean.getLikeNum(), likeNumView, likeProgressView);
        } else if (requestType == LiveRequestType.LIVE_AD_POSITION_7) {
            // Uses only the first ad, preferring its thumbnail and falling back to the full image.
            // An empty list hides the ad container.
            List<GetAdByPositionBean> adBeans = (List<GetAdByPositionBean>) data;
            if (!adBeans.isEmpty()) {
                adContainer.setVisibility(View.VISIBLE);
                GetAdByPositionBean ad = adBeans.get(0);
                String adImageUrl = ad.adThumbnailUrl;
                if (StringUtils.isEmpty(adImageUrl)) {
                    adImageUrl = ad.adImageUrl;
                }
                ViewGroup.LayoutParams adParams = pushAdImage.getLayoutParams();
                FrescoImageUtils.loadImageByWidth(pushAdImage, adImageUrl, adParams.width);
                adBean = ad;
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else if (requestType == LiveRequestType.LIVE_NOTICE_SYSTEM) {
            SystemDictBean notice = (SystemDictBean) data;
            String content = notice.value;
            systemNotice = notice;
            // A non-empty notice is added at the adapter's end, which is the oldest position, as
            // tag 1, and barrages are then held for 3 seconds behind it. An empty notice releases
            // barrages at once.
            if (!StringUtils.isEmpty(content)) {
                LiveMessage msg = new LiveMessage();
                msg.setMessage(content);
                msg.setTag(1);
                barrageAdapter.appendItem(msg);
                scheduleFlushMessages();
            } else {
                systemNoticeReady = true;
            }
        } else if (requestType == LiveRequestType.LIVE_SHARE) {
            shareBean = (CShareWechatAppletDocBean) data;
            if (shareBean == null) {
                return;
            }
            if (StringUtils.isEmpty(shareBean.dataUrl) || StringUtils.isEmpty(shareBean.description)) {
                return;
            }
            showShareDialog();
        }
    }

    /**
     * Gates barrage display and like bubbles. It becomes true 3 seconds after a notice appears, at
     * once for an empty notice, or when the notice request fails, so barrages are not held
     * forever.
     */
    private boolean systemNoticeReady = false;

    @Override
    public void onLoadSuccess(LiveRequestType requestType) {

    }

    @Override
    public void onLoadError(LiveRequestType requestType, int code, String msg) {
        // Every failure clears loading and shows the server message or a generic one. A failed ad
        // hides the ad container, a failed notice releases barrages, and failed goods set hint
        // mode 1.
        showLoading(false);
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.cancel(context, msg, true);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }
        switch (requestType) {
            case LIVE_AD_POSITION_7:
                adContainer.setVisibility(View.GONE);
                break;
            case LIVE_NOTICE_SYSTEM:
                systemNoticeReady = true;
                break;
            case LIVE_GOOD:
            case LIVE_GOOD_WITH_NUM:
                hintHelper.setMode(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void attachPresenter(LiveRoomPresenter presenter) {

    }

    @Override
    public void showLiveGoodsDialog(DialogFragmentLiveGoods goods) {
        // Runs after a successful add to cart. The "change_cart" local broadcast lets other
        // screens refresh their cart, and the goods fragment may show its guide.
        ToastFacade.show(getString(R.string.string_add_cart_success));
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("change_cart"));
        if (goods != null) {
            goods.showGuide();
        }
    }

    @Override
    public void showBannedState(String code, String content, Set sensitive) {
        // The checks run in order: banned (code "1") clears the input; empty text is refused;
        // sensitive words are each replaced with "***" and put back for editing, so "abc bad" with
        // "bad" becomes "abc ***"; text over 30 characters is refused; a send within the throttle
        // is refused. Anything left is sent as type 0 and tracked.
        if ("1".equals(code)) {
            barrageEdit.setText("");
            ToastUtils.cancel(getApplicationContext(), "您已被主播禁言，暂时无法参与评论哦", true);
            return;
        } else if (TextUtils.isEmpty(content)) {//发送的内容为empty
            Toast.makeText(CoreApplication.getInstance(), "发送内容不能为空", Toast.LENGTH_LONG).show();
            return;
        } else if (!sensitive.isEmpty()) {
            ToastUtils.cancel(getApplicationContext(), "请去除敏感字后再发送", true);
            for (String sen : (Set<String>) sensitive) {
                content = content.replace(sen, "***");
            }
            barrageEdit.setText(content);
            barrageEdit.setSelection(barrageEdit.getText().length());
            return;
        } else if (content.length() > maxBarrageLength) { //内容不能超过30个字呦
            ToastUtils.cancel(context, "不能超过30个字哦~", true);
            return;
        } else if (!canSendBarrage) {
            ToastUtils.cancel(context, "发送的太快啦，稍微休息一下再发哦~", true);
            return;
        } else {
            sendChatMessage(content, 0);
            if (sessionBean != null) {
                LiveTrackUtils.getInstance().trackLiveEvent("liveBarrageSend", String.valueOf(liveRoom), anchorNo,
                        String.valueOf(liveId), sessionBean.getStreamerName(), 0L);
            }
        }
    }

    @Override
    public void showShareDoc(CShareWechatAppletDocBean shareDoc, String extend) {
        // Stores the fetched document and shares to the platform that shareTo passed through
        // extend.
        shareBean = shareDoc;
        doShare(extend);
    }

    @Override
    public void showGoodsWithStock(List stockBans) {
        // Final step of openGoodsList: the stock list replaces goodsList, updates hints, opens the
        // dialog and clears the loading state.
        goodsList = stockBans;
        liveViewHelper.bindStockStatus(goodsList, hintHelper);
        goodsDialogHelper.showGoodsFragment(goodsList);
        showLoading(false);
    }

    @Override
    public void onRequestFinished(LiveRequestType requestType) {
        switch (requestType) {
            case LIVE_GOOD:
                showLoading(true);
                break;
            default:break;
        }
    }

    @Override
    public void onNetworkChanged(int code) {
        // -1 shows the no-network dialog. Other codes except 1 close the dialogs and show the
        // data-usage toast. Code 1 reloads everything if the no-network dialog was up, reloads
        // status and sessions if the weak dialog was up, and then closes the dialogs.
        if (skipFirstNetEvent) {
            skipFirstNetEvent = false;
            return;
        }
        if (code == -1) {
            dismissNetworkDialogs();
            showNetworkUnavailableDialog();
        } else {
            if (code != 1) {
                dismissNetworkDialogs();
                ToastUtils.cancel(context, "非Wi-Fi环境下请注意流量消耗", true);
            } else {
                if (refreshDialogShowing) {
                    loadRoomData();
                } else if (networkDialogShowing) {
                    presenter.loadAnchorStatus(liveRoom);
                    presenter.loadAllSessions(liveId);
                }
                dismissNetworkDialogs();
            }
        }
    }

    @Override
    public void onDelayChanged(long delay) {
        // May be called off the main thread, so the dialog is shown through runOnUiThread. A delay
        // of 300 or more shows the weak-network dialog without reload.
        if (delay >= 300) {
            runOnUiThread(new Runnable() {//如果网络弱，弹出网络警告
                @Override
                public void run() {
                    dismissNetworkDialogs();
                    showNetworkWeakDialog(false);
                }
            });
        }
    }

    public void addToCart(LiveGoodBean data, SkuTagListBean.SkuListBean sku, int num, DialogFragmentLiveGoods fragment) {
        if (data == null) {
            return;
        }

        //参数
        Map maps = new HashMap();
        maps.put("spuId", data.spuId);
        maps.put("num", num);
        maps.put("activeIdStr", "0");
        maps.put("forwardPage", PageNameUtils.getForwardPageName());
        maps.put("triggerPage", "直播间");
        if (StringUtils.equals(data.hasSku, "1")) {
            if (sku != null) {
                maps.put("skuId", sku.wid);
                maps.put("skuName", sku.skuValueNames);
            }
        }

        presenter.addToCartAtHome(maps, fragment);

        try {
            JSONObject json = new JSONObject();
            json.put("commodityID", data.spuId);//商品id
            json.put("commodityName", data.productName);//商品名
            if (sku != null) {
                json.put("skuName", sku.skuValueNames);//sku名称
            }
            json.put("commodityNumber", num);//商品数量
            json.put("room_ID", liveRoom);//房间号
            json.put("anchor_ID", anchorNo);//主播id
            json.put("anchor_nick_name", sessionBean.getStreamerName());//主播昵称
            json.put("live_ID", liveId);

            EventTracker.trackEventWithJson("liveAddToShoppingcart", json);

        } catch (Exception e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * Tracks which entry opened the goods list, for example "橱窗列表" or "主播推荐", with the room and
     * anchor. A failure is sent to the error reporter.
     */
    private void trackCommodityList(String param) {
        try {
            JSONObject json = new JSONObject();
            json.put("from_btn", param);//入口名称
            json.put("room_ID", liveRoom);//房间号
            json.put("anchor_ID", anchorNo);//主播id
            json.put("anchor_nick_name", sessionBean.getStreamerName());//主播昵称
            json.put("live_ID", liveId);

            EventTracker.trackEventWithJson("liveCommodityList", json);

        } catch (Exception e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }
}
