/*
 * A bottom-anchored, full-width dialog lets the user pick how many of drawCount chances to submit
 * for activityId, then sends them through MarketApiManager.holdTicket. Callers set prizeName,
 * activityId, fillDefault and drawCount with the setters. Values set before the view exists are
 * read by initViews, and setDrawCount refreshes the views directly once they exist. The step
 * buttons and a text watcher keep the input between 1 and drawCount, or at 0 when none remain, and
 * toggle the step buttons to match. A successful submit lowers drawCount, refreshes the views and
 * dismisses the dialog, and HoldSuccessDialog appears 1.5 seconds later.
 */
package com.zenlavik.market.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import arouter.ARouterManager;

import com.gyf.barlibrary.ImmersionBar;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.api.MarketApiManager;
import com.zenlavik.market.ui.dialog.HoldSuccessDialog;
import com.zenlavik.market.ui.helper.ImmersionBarHelper;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.EventBus;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class GetLotteryFragment extends DialogFragment {

    /**
     * Created lazily in onResume and released in onDestroy, so a single helper serves every
     * resume.
     */
    ImmersionBarHelper presenter;
    /**
     * Cast in onCreate, so a host that is not a BaseMVPActivity throws ClassCastException there;
     * it is used for hiding the keyboard, routing, toasts and hosting the success dialog.
     */
    BaseMVPActivity activity;

    private RelativeLayout rootLayout;
    private TextView continueButton;
    private TextView drawButton;
    private EditText countInput;
    private TextView titleView;
    private TextView tipsView;
    private ImageView minusButton;
    private ImageView plusButton;

    private String prizeName;
    private String activityId;
    /**
     * Remaining chances; it is the upper bound for the input, and a value of 0 or less switches
     * the views to out-of-chance mode.
     */
    private int drawCount;
    /**
     * When true, refreshDrawState prefills the input with the whole drawCount; otherwise it
     * prefills "1".
     */
    private boolean fillDefault = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseMVPActivity) getActivity();
        // setStyle has to run before the dialog is built, which is why it sits in onCreate rather
        // than in a later callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_goods_dialog_fragment_style);
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws a NullPointerException if the fragment is shown without a dialog.
        Window windowInstance = Objects.requireNonNull(getDialog()).getWindow();
        assert windowInstance != null;
        WindowManager.LayoutParams params = windowInstance.getAttributes();
        windowInstance.setDimAmount(0.8f);
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog fills the screen below the status bar; for example, a 2000 px screen with an
        // 80 px status bar gives a 1920 px tall dialog.
        params.height = DisplayUtils.getScreenHeight() - ImmersionBar.getStatusBarHeight(Objects.requireNonNull(getActivity()));
        windowInstance.setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            presenter = new ImmersionBarHelper(this);
        }
        presenter.initImmersionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroyImmersionBar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view into its dialog
        // itself.
        View contentView = inflater.inflate(R.layout.fragment_get_lottery, container, false);
        initViews(contentView);
        return contentView;
    }

    @SuppressLint("SetTextI18n")
    private void initViews(View contentView) {
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.mRlRootTouch);
        continueButton = (TextView) contentView.findViewById(R.id.continueBtn);
        drawButton = (TextView) contentView.findViewById(R.id.getJfBtn);
        countInput = (EditText) contentView.findViewById(R.id.editText);
        titleView = (TextView) contentView.findViewById(R.id.title);
        tipsView = (TextView) contentView.findViewById(R.id.tips);
        minusButton = (ImageView) contentView.findViewById(R.id.minusImg);
        plusButton = (ImageView) contentView.findViewById(R.id.plusImg);
        // The title shows the count known at inflation; setDrawCount and a successful submit
        // rewrite it later.
        titleView.setText("参与抽奖(可抽" + drawCount + "次)");
        // Listeners are bound before refreshDrawState so the text watcher sees the prefilled
        // value; with drawCount 5 and fillDefault true, refreshDrawState enables both buttons,
        // then setText("5") makes the watcher disable plus because 5 equals drawCount.
        bindListeners();
        refreshDrawState();
        refreshTips();
    }

    private void refreshDrawState() {
        // Zero and negative counts both take the out-of-chance branch, which locks the input at
        // "0" with both step buttons off.
        if (drawCount <= 0) {
            drawButton.setText("获得更多抽奖机会");
            countInput.setEnabled(false);
            setStepButtons(false, false);
            countInput.setText("0");
        } else {
            drawButton.setText("确认抽奖");
            countInput.setEnabled(true);
            setStepButtons(true, true);
            // With drawCount 3 and fillDefault false the input becomes "1", and the watcher then
            // turns minus off and leaves plus on.
            countInput.setText(fillDefault ? drawCount + "" : "1");
        }
    }

    /**
     * The enabled state and its icon are set together, so each button's look always matches
     * whether it accepts clicks.
     */
    private void setStepButtons(boolean minusEnabled, boolean plusEnabled) {
        minusButton.setEnabled(minusEnabled);
        plusButton.setEnabled(plusEnabled);
        minusButton.setImageResource(minusEnabled ? R.mipmap.icon_minus : R.mipmap.icon_minus_enable);
        plusButton.setImageResource(plusEnabled ? R.mipmap.icon_plus : R.mipmap.icon_plus_enable);
    }

    /**
     * Picks the out-of-chance text when drawCount is 0 or less, and the confirm text otherwise.
     * The tip is blank when the doc list or the chosen entry is missing, or when StringUtils.isEmpty accepts its
     * content.
     */
    private void refreshTips() {
        // The doc list can be null, and each entry inside it can be null; both cases leave the tip
        // blank.
        GetOfficialDocListBean docListBean = OfficialDocUtils.getOfficialDocList();
        if (docListBean != null) {
            GetOfficialDocListBean.SharewxSubBean docInfoBean = null;
            if (drawCount <= 0) {
                docInfoBean = docListBean.draw_outofchance;
            } else {
                docInfoBean = docListBean.draw_confirm;
            }
            if (docInfoBean != null
                    && !StringUtils.isEmpty(docInfoBean.docContent)) {
                tipsView.setText(docInfoBean.docContent);
            } else {
                tipsView.setText("");
            }
        } else {
            tipsView.setText("");
        }
    }

    private void bindListeners() {
        // Tapping the root layout, which surrounds the dialog content, hides the keyboard and
        // closes the dialog.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.hideSoftInputFromActivity(activity);
                dismiss();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ViewTrackHelper.trackViewClick(continueButton);
            }
        });
        drawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawCount <= 0) {
                    // With no chances left, the same button opens the task list page and closes
                    // this dialog instead of submitting.
                    ARouterManager.routerPageWithInterrupt(activity, "/market/LuckyTaskListActivity");
                    dismiss();
                } else {
                    String countStr = countInput.getText().toString();
                    // When StringUtils.isEmpty accepts the text, one draw is submitted and the input shows "1".
                    // This branch returns before the click is tracked.
                    if (StringUtils.isEmpty(countStr)) {
                        if (drawCount > 0) {
                            countInput.setText("1");
                            countInput.setSelection(1);
                            joinLottery(1);
                        } else {
                            countInput.setText("0");
                            countInput.setSelection(1);
                        }
                        return;
                    }
                    try {
                        // A parsed value of 0 or less submits nothing; text that fails to parse
                        // shows a format-error toast, and the click is still tracked afterwards.
                        int enterCount = Integer.parseInt(countStr);
                        if (enterCount > 0) {
                            joinLottery(enterCount);
                        }
                    } catch (Throwable e) {
                        ToastUtils.cancel(activity, "数据格式错误", true);
                    }
                }
                // Tracking is reached on both the routing path and the parse path, but not on the
                // empty-input path, which returns early.
                ViewTrackHelper.trackViewClick(drawButton);
            }
        });
        minusButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                String countStr = countInput.getText().toString();
                if (StringUtils.isEmpty(countStr)) {
                    return;
                }
                try {
                    int enterCount = Integer.parseInt(countStr);
                    // Minus stops at 1, so "1" stays "1"; the keyboard and cursor are still hidden
                    // and the click tracked even when nothing changed.
                    if (enterCount > 1) {
                        enterCount = enterCount - 1;
                        countInput.setText(enterCount + "");
                    }
                    DisplayUtils.hideSoftInputFromActivity(activity);
                    // The cursor stays hidden until the input is clicked or regains focus, as
                    // handled by the two listeners below.
                    countInput.setCursorVisible(false);
                    ViewTrackHelper.trackViewClick(minusButton);
                } catch (Throwable e) {
                    // Unparsable input is left as it is
                }
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                String countStr = countInput.getText().toString();
                if (StringUtils.isEmpty(countStr)) {
                    // From an accepted-by-StringUtils.isEmpty state, plus jumps straight to 2, but only when at
                    // least 2 draws exist.
                    if (drawCount > 1) {
                        countInput.setText("2");
                        countInput.setSelection(1);
                    }
                    return;
                }
                try {
                    int enterCount = Integer.parseInt(countStr);
                    // Plus stops at drawCount; for example, with drawCount 4, "4" stays "4".
                    if (enterCount < drawCount) {
                        enterCount = enterCount + 1;
                        countInput.setText(enterCount + "");
                    }
                    DisplayUtils.hideSoftInputFromActivity(activity);
                    countInput.setCursorVisible(false);
                    ViewTrackHelper.trackViewClick(plusButton);
                } catch (Throwable e) {
                    // Unparsable input is left as it is
                }
            }
        });
        countInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countInput.setCursorVisible(true);
            }
        });
        countInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    countInput.setCursorVisible(true);
                }
            }
        });
        // Calling setText inside onTextChanged re-enters this watcher, and each rewrite produces a
        // value that the next pass leaves alone; for example, typing "7" with drawCount 5 rewrites
        // the text to "5", and the second pass only disables plus.
        countInput.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String countStr = countInput.getText().toString();
                if (StringUtils.isEmpty(countStr)) {
                    if (drawCount > 1) {
                        setStepButtons(false, true);
                    } else {
                        setStepButtons(false, false);
                    }
                    return;
                }
                try {
                    int enterCount = Integer.parseInt(countStr);
                    // With chances left, "0" is replaced by "1"; with none left, a negative value
                    // becomes "0" and a zero is kept, with both buttons off.
                    if (enterCount <= 0) {
                        if (drawCount <= 0) {
                            if (enterCount < 0) {
                                countInput.setText("0");
                            }
                            setStepButtons(false, false);
                        } else {
                            countInput.setText("1");
                        }
                        // The cursor is placed after the first character, which every text
                        // reaching this branch has.
                        countInput.setSelection(1);
                    } else if (enterCount == 1) {
                        if (drawCount <= 0) {
                            countInput.setText("0");
                        } else if (drawCount == 1) {
                            setStepButtons(false, false);
                        } else {
                            setStepButtons(false, true);
                        }
                    } else {
                        // Any value above 1 is forced to "0" when no chances remain, matching the
                        // locked state from refreshDrawState.
                        if (drawCount <= 0) {
                            countInput.setText("0");
                        } else if (enterCount > drawCount) {
                            countInput.setText(drawCount + "");
                            // The cursor moves to the end of the clamped number, for example after
                            // "5", so typing continues from there.
                            countInput.setSelection(countInput.getText().toString().length());
                        } else {
                            if (enterCount == drawCount) {
                                setStepButtons(true, false);
                            } else {
                                setStepButtons(true, true);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Text that does not parse as an int, such as an eleven-digit number, is
                    // replaced by "0", and the re-entered watcher then handles it like a typed
                    // zero.
                    countInput.setText("0");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fires the tracking event, then submits count tickets for activityId. Local state changes
     * only after the server succeeds; a failure shows the server message, or a generic error when
     * StringUtils.isEmpty accepts msg.
     */
    private void joinLottery(int count) {
        // The tracking event and the log line are both emitted before the request, so they fire
        // whether or not the server accepts it.
        SensorsTracker.trackEventWithProps("joinDrawAct", "prizeName", prizeName);
        logger.LogUtil.print("点击投入抽奖券", "活动ID=" + activityId + "&抽奖次数=" + count);
        // The error string is resolved before the asynchronous call, so the failure callback does
        // not need to read resources itself.
        final String serviceError = getString(R.string.string_service_error);
        MarketApiManager.getInstance().holdTicket(activityId, count, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object resultItem) {
                // The update event carries activityId and is posted before the local count
                // changes.
                EventBus.getInstance().trackEvent(ActionEvent.LOTTERY_CODE_UPDATE, activityId);
                // For example, drawCount 5 and count 3 leave 2; refreshDrawState then refills the
                // input and re-enables the matching buttons.
                drawCount = drawCount - count;
                titleView.setText("参与抽奖(可抽" + drawCount + "次)");
                refreshDrawState();
                showResultDialog();
            }

            @Override
            protected void onCallFail(int errorCode, String msg) {
                logger.LogUtil.print("投入抽奖券失败", (errorCode + ":" + msg));
                if (!StringUtils.isEmpty(msg)) {
                    ToastFacade.showWithDuration(msg, true);
                } else {
                    ToastFacade.show(serviceError);
                }
            }
        });
    }

    private void showResultDialog() {
        // The dialog closes first; the success dialog is posted 1500 ms later on a Handler bound
        // to the calling thread's looper and hosted by activity.
        dismiss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new HoldSuccessDialog(activity, new HoldSuccessDialog.OnHoldResultListener() {
                    @Override
                    public void onGetLottery() {
                        // This choice from the success dialog opens the same task list page used
                        // when no chances remain.
                        ARouterManager.routerPageWithInterrupt(activity, "/market/LuckyTaskListActivity");
                    }

                    @Override
                    public void onGetJf() {
                        // This choice opens the points redemption page, using routerActivity
                        // rather than the interrupting route.
                        ARouterManager.routerActivity("/market/RedeemPointsActivity");
                    }
                }).show();
            }
        }, 1500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Every dismissal path, including the back key and outside taps, hides the keyboard before
        // the dialog is torn down.
        DisplayUtils.hideSoftInputFromActivity(activity);
        super.onDismiss(dialog);
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Only later calls to refreshDrawState use this value, so it takes effect when the view is
     * built or when setDrawCount runs afterwards.
     */
    public void setFillDefault(boolean fillDefault) {
        this.fillDefault = fillDefault;
    }

    @SuppressLint("SetTextI18n")
    public void setDrawCount(int drawCount) {
        this.drawCount = drawCount;
        // Before onCreateView the views are null, so only the field is stored and initViews
        // applies it; afterwards the title, input state and tip are refreshed immediately.
        if (titleView != null
                && tipsView != null) {
            titleView.setText("参与抽奖(可抽" + drawCount + "次)");
            refreshDrawState();
            refreshTips();
        }
    }

}
