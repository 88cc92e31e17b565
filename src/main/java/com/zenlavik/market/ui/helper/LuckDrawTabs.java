/*
 * Drives the three bottom tabs of the lottery screens (draw, prize, task) inside an activity whose
 * layout already holds their views. The constructor finds the views, styles the tabs by mode, and
 * attaches click handlers. A click is dropped when ThrottleUtils reports a recent call. Otherwise
 * a tab other than the current one opens its screen; for prize and task, this activity is finished
 * from the login check's onLogin callback. Every click path ends by reporting the click to Sensors
 * Data auto-tracking.
 */
package com.zenlavik.market.ui.helper;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import arouter.ARouterManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.LoginGate;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.ui.activity.LuckDrawActivity;
import com.renbeto.core.ui.activity.BaseMVPActivity;

public class LuckDrawTabs {
    /**
     * 奖品tab
     */
    RelativeLayout prizeLayout;
    /**
     * 抽奖tab
     */
    LinearLayout lotteryLayout;
    /**
     * 任务tab
     */
    LinearLayout doTaskLayout;
    /**
     * Mode changes only lotteryImg and doTaskImg; prizeImg is looked up but never set here.
     */
    ImageView prizeImg, lotteryImg, doTaskImg;
    TextView prizeTxt, lotteryTxt, doTaskTxt;

    /**
     * 0抽奖；1奖品；2任务
     */
    private int mode = 0;
    /**
     * Used for view lookup, navigation, and finishing the current screen.
     */
    BaseMVPActivity activity;

    /**
     * The activity's content view must already be set, since bindViews finds views by id and
     * bindClicks calls methods on them right away.
     */
    public LuckDrawTabs(BaseMVPActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        bindViews();
        bindClicks();
    }

    private void bindViews() {
        lotteryLayout = activity.findViewById(R.id.getLotteryLayout);
        lotteryImg = activity.findViewById(R.id.getLotteryImg);
        lotteryTxt = activity.findViewById(R.id.getLotteryTxt);

        prizeLayout = activity.findViewById(R.id.getPrizeLayout);
        prizeImg = activity.findViewById(R.id.getPrizeImg);
        prizeTxt = activity.findViewById(R.id.getPrizeTxt);

        doTaskLayout = activity.findViewById(R.id.doTaskLayout);
        doTaskImg = activity.findViewById(R.id.doTaskImg);
        doTaskTxt = activity.findViewById(R.id.doTaskTxt);

        // The selected color is #80BD01 and the unselected color is #999999, and the images swap
        // between the able and enable mipmaps. A mode outside 0 to 2 keeps the layout's default
        // look.
        switch (mode) {
            case 0: {
                lotteryImg.setImageResource(R.mipmap.icon_get_lottery_able);
                lotteryTxt.setTextColor(Color.parseColor("#80BD01"));
                prizeTxt.setTextColor(Color.parseColor("#999999"));
                doTaskImg.setImageResource(R.mipmap.icon_do_task_enable);
                doTaskTxt.setTextColor(Color.parseColor("#999999"));
            }
            break;
            case 1: {
                lotteryImg.setImageResource(R.mipmap.icon_get_lottery_enable);
                lotteryTxt.setTextColor(Color.parseColor("#999999"));
                prizeTxt.setTextColor(Color.parseColor("#80BD01"));
                doTaskImg.setImageResource(R.mipmap.icon_do_task_enable);
                doTaskTxt.setTextColor(Color.parseColor("#999999"));
            }
            break;
            case 2: {
                lotteryImg.setImageResource(R.mipmap.icon_get_lottery_enable);
                lotteryTxt.setTextColor(Color.parseColor("#999999"));
                prizeTxt.setTextColor(Color.parseColor("#80BD01"));
                doTaskImg.setImageResource(R.mipmap.icon_do_task_able);
                doTaskTxt.setTextColor(Color.parseColor("#80BD01"));
            }
            break;
            default:
                break;
        }
    }

    private void bindClicks() {
        lotteryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A throttled tap is still reported to auto-tracking before returning.
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mode == 0) {
                    // 当前已经是抽奖页不处理
                } else {
                    // The current activity finishes and a new draw screen starts, so returning to
                    // the draw tab does not stack screens.
                    activity.finish();
                    LuckDrawActivity.start(activity);
                    SensorsTracker.trackViewClick(lotteryTxt);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        prizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Unlike the draw tab, this tab is tracked even when it is already current.
                SensorsTracker.trackViewClick(prizeTxt);
                // 当前已经是奖品页不处理
                if (mode != 1) {
                    // The route is opened first. This activity finishes only in onLogin; when the
                    // user is not logged in, it stays open.
                    ARouterManager.routerPageWithInterrupt(activity, "/market/LuckyDrawResultActivity");
                    LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                        @Override
                        public void onLogin() {
                            activity.finish();
                        }

                        @Override
                        public void onUnLogin() {

                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        doTaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Tracked before the mode check, as with the prize tab.
                SensorsTracker.trackViewClick(doTaskTxt);
                //当前已经是任务页不处理
                if (mode != 2) {
                    // Same as the prize tab: route first, then finish only if the login check
                    // reports a logged-in user.
                    ARouterManager.routerPageWithInterrupt(activity, "/market/LuckyTaskListActivity");
                    LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                        @Override
                        public void onLogin() {
                            activity.finish();
                        }

                        @Override
                        public void onUnLogin() {

                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
