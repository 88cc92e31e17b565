/*
 * Runs one timed red packet rain round as a full-screen dialog, with a countdown, a number that
 * drops from 5 and a draining progress bar. The first tap on a falling item, once a red packet id
 * is set, requests a lucky draw and then the award detail. The round ends after 100 interval ticks
 * or when the countdown ends, whichever comes first. finishRound then dismisses the dialog and
 * reports the collected data through RedPopCallback.onResult. The requested, replied and
 * roundFinished flags make the report wait until both the round and any network replies are done.
 */
package com.zenlavik.common.widget.dialogFragment.redPop;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.iwgang.countdownview.CountdownView;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.redPop.RedPopAwardRecordPop;
import com.zenlavik.common.model.bean.redPop.RedPopLuckyBean;
import com.zenlavik.common.widget.FallingSurfaceView;
import com.renbeto.core.util.LogUtils2;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述:  红包雨弹框
 **/
public class DialogFragmentRedPopRain extends DialogFragment {

    /** 弹框关闭图标 */
    public ImageView closeImage;
    /** 掉落动画视图 */
    public FallingSurfaceView fallingView;

    private TextView titleText;
    private TextView contentText;
    private TextView confirmText;
    private TextView cancelText;

    private CountdownView countdownView;
    private ProgressBar progressBar;
    private TextView taskStateText;
    /**
     * While this id is empty, taps on falling items are ignored. finishRound passes the same value
     * to the detail request.
     */
    private String redPopId = "";
    private String protocolTitle = "";
    private String protocolContent = "";
    private String cancelLabel = "";
    private String confirmLabel = "";

    /**
     * Set to (5 + 1) * 1000 = 6000 ms in startCountdown.
     */
    private long countdownMillis;
    /**
     * This counter is raised once per 50 ms interval callback, not per tap. It drives the shown
     * number, the bar and the end of the round.
     */
    private AtomicInteger tapCount = new AtomicInteger();
    /**
     * Value shown at the start of the round. It drops by one every 20 ticks.
     */
    private final int startValue = 5;
    /**
     * Set on the first accepted tap, before the request goes out. It decides which branch
     * finishRound takes.
     */
    private boolean requested = false;
    /**
     * These two fields are filled only when the lucky request fails with error code 11.
     * setRedPopId clears them.
     */
    private boolean prizeUnavailable = false;
    private String failMessage = "";
    /**
     * roundFinished and replied form a handshake: whichever of round end and network replies comes
     * second calls notifyResult.
     */
    private boolean roundFinished = false;
    private boolean replied = false;

    /**
     * luckyBean stays null unless the lucky request succeeded. awardRecords stays null unless a
     * detail request returned a non-null list.
     */
    private RedPopLuckyBean luckyBean;
    List<RedPopAwardRecordPop> awardRecords;

    public DialogFragmentRedPopRain() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.dialog_fragment_style);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_f_dialog_red_pop, container, false);

        bindViews(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied after super.onStart, once the dialog is showing, so it
        // fills the screen with a transparent background.
        Window dialogWindow = getDialog().getWindow();//得到当前window
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown view's stop() is called here even when the round never finished.
        if (countdownView != null) {
            countdownView.stop();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        setNavigationBarColor();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Below API 23 nothing is changed. Otherwise the bar uses the black status colour, or the
     * primary colour when dark navigation icons are supported.
     */
    protected void setNavigationBarColor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int color = com.renbeto.core.R.color.colorStatusBlack;
        if (ImmersionBar.isSupportNavigationIconDark()) {
            color = com.renbeto.core.R.color.colorPrimary;
        }
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(color)
                .init();
    }


    /**
     * Listeners are bound before startCountdown, so the interval and end listeners are already in
     * place when the countdown begins.
     */
    private void bindViews(View view) {
        titleText = view.findViewById(R.id.tv_protocol_title_set);
        contentText = view.findViewById(R.id.tv_protocol_content_set);

        cancelText = view.findViewById(R.id.tv_cancel_click);
        confirmText = view.findViewById(R.id.tv_confirm_click);
        closeImage = view.findViewById(R.id.iv_close_click);

        countdownView = view.findViewById(R.id.cv_count_time_set);
        progressBar = view.findViewById(R.id.pb_process_set);
        taskStateText = view.findViewById(R.id.tv_task_state_desc_set);
        fallingView = view.findViewById(R.id.falling_view);

        bindListeners();
        applyTexts();
        startCountdown();

    }

    /**
     * Each time the view is attached to a window, the countdown restarts from the full 6000 ms.
     * tapCount keeps its value, so the 100-tick end of the round is unaffected.
     */
    private void startCountdown() {
        countdownMillis = (startValue + 1) * 1000L;
        countdownView.start(countdownMillis);
        countdownView.updateShow(countdownMillis);

        countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                countdownView.start(countdownMillis);
                countdownView.updateShow(countdownMillis);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {

            }
        });

        // At the start the text shows "5" and the bar is full at 100.
        taskStateText.setText(startValue + "");
        progressBar.setProgress(100);
    }

    private void bindListeners() {

        fallingView.setOnItemClickListener(new FallingSurfaceView.ItemClickListener() {
            @Override
            public void onItemClick() {
                // Clicks are ignored until redPopId passes StringUtils.isNotEmpty, and after the first request.
                if (!StringUtils.isNotEmpty(redPopId) || requested) {
                    return;
                }
                // Setting the flag before the request drops repeated taps while the reply is
                // pending.
                requested = true;
                ApiManager.getInstance().getRedPopLucky(redPopId, new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object response) {
                        handleLuckyBean((RedPopLuckyBean)response);
                    }

                    // The lucky result is stored first, then the detail request is chained.
                    // replied becomes true only after that second call returns, whether it
                    // succeeds or fails.
                    protected void handleLuckyBean(RedPopLuckyBean bean) {
                        luckyBean = bean;
                        ApiManager.getInstance().getRedPopDetail(redPopId, new ApiCallback() {
                            @Override
                            protected void onCallSuccess(Object response) {
                                // A null response leaves any earlier awardRecords in place.
                                if (response != null) {
                                    awardRecords = (List<RedPopAwardRecordPop>) response;
                                }
                                onRepliesDone();
                            }

                            @Override
                            protected void onCallFail(int errCode, String errMsg) {
                                onRepliesDone();
                            }
                        });
                    }

                    @Override
                    protected void onCallFail(int errCode, String errMsg) {
                        // Only error code 11 records the flag and message. Any lucky failure skips
                        // the detail request and still marks the replies done.
                        if (errCode == 11) {
                            prizeUnavailable = true;
                            failMessage = errMsg;
                        }
                        onRepliesDone();
                    }
                });
            }
        });

        countdownView.setOnCountdownIntervalListener(50L, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                tapCount.incrementAndGet();
                int atomGet = tapCount.get();
                LogUtils2.logDebug("onInterval: atomGet = " + atomGet);
                // Integer division maps ticks 0–19 to 5, 20–39 to 4, and so on, down to 80–99 as
                // 1.
                int last = startValue - ((int) (atomGet / 20));
                LogUtils2.logDebug("onInterval: ==更新任务展示进度==" + remainTime + ", last = " + last + "=======");
                taskStateText.setText(last + "");

                // iProgress tracks the tick count. For example, 40 ticks gives 40, so the bar
                // shows 60.
                float fProgress = atomGet / 100.0f;
                int iProgress = (int) (fProgress * 100);
                progressBar.setProgress(100 - iProgress);
                LogUtils2.logDebug("onInterval: mAtomicCount = " + tapCount + ", progress = " + iProgress);

                // From 98 ticks, where the number would still read 1, or with under 300 ms left,
                // the text is forced to "0". The bar is emptied from 98 ticks or with under 200 ms
                // left.
                if (iProgress >= 98 || atomGet >= 98 || remainTime < 300) {
                    taskStateText.setText("0");
                }
                if (iProgress >= 98 || atomGet >= 98 || remainTime < 200) {
                    progressBar.setProgress(0);
                }

                // 100 ticks at 50 ms each is about 5000 ms, ahead of the 6000 ms countdown. The
                // view is zeroed and stopped before the round is finished.
                if (atomGet >= 100) {
                    countdownView.start(0L);
                    countdownView.stop();
                    finishRound();
                }
            }
        });

        // This ends the round when the countdown runs out before 100 ticks have passed.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                LogUtils2.logError("onEnd: =========");
                finishRound();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closing dismisses the dialog and calls onClose only. This path never calls
                // finishRound, so no result is sent.
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Either way the dialog is dismissed at once. The listener may be called after the dialog is
     * gone, and after a tap it is told only once the lucky and detail requests have returned.
     */
    private void finishRound() {
        // Text and bar are zeroed however the round ended.
        taskStateText.setText("0");
        progressBar.setProgress(0);
        // After a tap, the result is sent now if the replies are already in. Otherwise
        // onRepliesDone sends it when they arrive.
        if (requested) {
            roundFinished = true;
            if (replied) {
                notifyResult();
            }
        } else {
            // With no tap, only the detail records are fetched. luckyBean stays null, and the
            // failure fields keep the values from setRedPopId.
            ApiManager.getInstance().getRedPopDetail(redPopId, new ApiCallback() {
                @Override
                protected void onCallSuccess(Object response) {
                    if (response != null) {
                        awardRecords = (List<RedPopAwardRecordPop>) response;
                    }
                    notifyResult();
                }

                @Override
                protected void onCallFail(int errCode, String errMsg) {
                    notifyResult();
                }
            });
        }
        // dismiss() runs inside a countdown callback. The try keeps an exception thrown by
        // dismiss, for example after the host saved its state, from escaping that callback.
        try{
            dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Example: a tap at 2 s with replies at 3 s sets replied, and the round end at 5 s then
     * reports. If the replies instead arrive at 7 s, this method reports.
     */
    private void onRepliesDone() {
        replied = true;
        if (roundFinished) {
            notifyResult();
        }
    }

    /**
     * When no listener is set, the result is dropped.
     */
    private void notifyResult() {
        if (listener != null) {
            listener.onResult(luckyBean, awardRecords, prizeUnavailable, failMessage);
        }
    }


    /**
     * Title, content and cancel texts are shown only when StringUtils.isEmpty rejects them, otherwise hidden.
     * The confirm text falls back to "确定" instead of hiding.
     */
    private void applyTexts() {
        if (!StringUtils.isEmpty(protocolTitle)) {
            titleText.setText(protocolTitle);
        } else {
            titleText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(protocolContent)) {
            contentText.setText(protocolContent);
        } else {
            contentText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(cancelLabel)) {
            cancelText.setText(cancelLabel);
        } else {
            cancelText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(confirmLabel)) {
            confirmText.setText(confirmLabel);
        } else {
            confirmText.setText("确定");
        }
    }

    /**
     * Clearing the failure fields keeps a reused dialog from reporting an earlier error code 11.
     */
    public void setRedPopId(String id) {
        this.redPopId = id;
        this.prizeUnavailable = false;
        this.failMessage = "";
    }

    RedPopCallback listener = null;
    public void setListener(RedPopCallback callback) {
        this.listener = callback;
    }

    /**
     * onResult receives the lucky bean, the award records, the error-11 flag and its message. Any
     * of the first two may be null.
     */
    public interface RedPopCallback {

        void onResult(RedPopLuckyBean luckyBean, List<RedPopAwardRecordPop> awardRecords, boolean prizeUnavailable, String failMessage);
        void onClose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This and the lifecycle overrides below only pass events to the analytics SDK after calling
     * super.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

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
