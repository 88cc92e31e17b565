/*
 * Shows the secure-auth dialog and, when the server reports a lockout, shows a dialog whose
 * remaining time counts down once per second. showSafeAuthDialog wires the fragment's callbacks to
 * the order activity. On a lock it calls showOverrunDialog, which turns the lockout milliseconds
 * into remainingSeconds, shows the tagged dialog and starts a one-thread scheduler. Each tick runs
 * on the UI thread, decrements remainingSeconds and rewrites the dialog text, or dismisses the
 * dialog once the count is zero. countdownTimer is shared by the tick, both dialog buttons and
 * stopCountdown, and each of them shuts it down and sets it to null.
 */
package com.zenlavik.common.ui.helper;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.fragment.SafeAuthDialogFragment;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 认证倒计时逻辑、超限弹窗、安全认证弹窗
 */

public class AuthCountdownHelper {

    /**
     * The %1s slot receives formatRemaining's text, so 75 seconds reads as "1分15秒".
     */
    private final String overrunMessage = "错误次数过多，暂无法使用推广费抵扣。请%1s后再试";
    private final String overrunTag = "AuthOverrun";
    private final String safeAuthTag = "safeAuth";

    private int remainingSeconds;
    private ScheduledExecutorService countdownTimer;

    private CreateOrderActivity activity;

    public AuthCountdownHelper( CreateOrderActivity activity ){
        this.activity = activity;
    }

    /**
     * 展示认证错误超限弹窗，并启动倒计时
     */
    public void showOverrunDialog( long expireTime ){
        // 毫秒向上取整为秒
        if( expireTime % 1000L == 0L ){
            // Exact seconds are kept, so 60000 ms gives 60 s.
            this.remainingSeconds = ( int ) ( expireTime / 1000L );
        } else {
            // Any leftover milliseconds add a whole second, so 61500 ms gives 62 s and the shown
            // time never undershoots the lockout.
            this.remainingSeconds = ( int ) ( expireTime / 1000L + 1L );
        }
        String formattedTime = formatRemaining();
        String message = String.format( overrunMessage, formattedTime );

        DialogFragmentHelper.showCommonWithIconAndTag( activity, "", message, "", "我知道了", overrunTag, false, new DialogFragmentcCommon.CommonDialogListener() {
            @Override
            public void onCancel(){
                DialogFragmentHelper.dismissFragment( activity, overrunTag );
                if( countdownTimer != null ){
                    countdownTimer.shutdownNow();
                    countdownTimer = null;
                }
            }

            @Override
            public void onConfirm(){
                DialogFragmentHelper.dismissFragment( activity, overrunTag );
                if( countdownTimer != null ){
                    countdownTimer.shutdownNow();
                    countdownTimer = null;
                }

            }
        }, Color.parseColor( "#FF3939" ) );
        // The scheduler's first tick comes one second after the dialog is shown, so that tick
        // updates a dialog that already exists.
        startCountdown();
    }

    /**
     * 格式化剩余时间文本
     */
    private String formatRemaining(){
        // For example, 62 seconds gives 1 minute and 2 seconds, shown as "1分2秒".
        int minutes = remainingSeconds / 60;
        int seconds = remainingSeconds % 60;
        return minutes + "分" + seconds + "秒";
    }

    private void startCountdown(){
        // A new lockout replaces any running scheduler, so two timers never decrement the same
        // counter.
        if( countdownTimer != null ){
            countdownTimer.shutdown();
            countdownTimer = null;
        }
        countdownTimer = Executors.newScheduledThreadPool( 1 );
        countdownTimer.scheduleAtFixedRate( new Runnable() {
            @Override
            public void run(){
                // The decrement and the dialog update run on the main thread, the same thread that
                // handles the dialog's buttons.
                activity.runOnUiThread( new Runnable() {
                    @Override
                    public void run(){
                        // Starting from 1, one tick shows "0分0秒" and the next tick dismisses the
                        // dialog, so zero stays visible for about a second.
                        if( remainingSeconds > 0 ){
                            remainingSeconds--;
                            DialogFragmentHelper.updateCommonMessage( activity, overrunTag, String.format( overrunMessage, formatRemaining() ) );
                        } else {
                            stopCountdown();
                            DialogFragmentHelper.dismissFragment( activity, overrunTag );
                        }
                    }
                } );
            }
        }, 1000L, 1000L, TimeUnit.MILLISECONDS );
    }

    /**
     * This stops the ticking but leaves the dialog open.
     */
    public void stopCountdown(){
        if( countdownTimer != null ){
            countdownTimer.shutdownNow();
            countdownTimer = null;
        }
    }

    /**
     * 显示安全认证弹窗
     */
    public void showSafeAuthDialog( String idCardNo ){
        // A new fragment is built on each call, and any earlier one under the same tag is swapped
        // out below.
        SafeAuthDialogFragment safeAuthDialogFragment = new SafeAuthDialogFragment();
        safeAuthDialogFragment.setCancelable( true );
        safeAuthDialogFragment.setIdCardNo( idCardNo );
        safeAuthDialogFragment.setAuthCallback( new SafeAuthDialogFragment.AuthCallback() {
            @Override
            public void onAuthPassed(){
                // A passed check goes straight to order submission.
                activity.submitNewOrder();
            }

            @Override
            public void onAuthLocked( long expireTime ){
                // The lock duration from the fragment feeds the countdown dialog.
                showOverrunDialog( expireTime );
            }

            @Override
            public void onAuthExpired(){
                // An expired check switches deduction off and re-prices without it.
                activity.promotionFeeHelper.uncheckSwitch();
                activity.refreshCouponPrice( false );
            }
        } );
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // 移除已存在的同名弹窗
        Fragment oldFragment = fm.findFragmentByTag( safeAuthTag );
        // The old dialog is hidden and removed in the same transaction that adds the new one, so
        // at most one dialog holds the tag.
        if( oldFragment != null ){
            transaction.hide( oldFragment );
            transaction.remove( oldFragment );
        }
        transaction.add( safeAuthDialogFragment, safeAuthTag );
        // This commits even after the activity's state is saved, and the change is lost if that
        // state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
