/*
 * Starts an Alipay payment on a background thread and reports its result on the thread that built
 * the helper. pay2 runs PayTask.pay off that thread, puts the raw result string into a message
 * with what = 1 and sends it to PayResultHandler. The handler parses the result with PayResult,
 * then shows a toast and sends local broadcasts chosen by the status code. The handler is made
 * with the default Handler constructor, so the helper must be built on a thread that has a Looper,
 * usually the main thread.
 */
package alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.mitalia.thirdparty_sdk.R;

import java.lang.ref.WeakReference;

public class AlipayHelper{
    private Activity activity;
    private PayResultHandler resultHandler;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
        resultHandler = new PayResultHandler(activity);
    }

    /**
     * 支付宝支付业务
     *
     */
    public void pay2(final String payInfo) {
        // PayTask.pay returns only when the payment flow ends, so it runs on its own thread, and
        // the result goes back through the handler so the toasts and broadcasts run on the
        // handler's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, false);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * A static nested class holds no reference to the helper and keeps the activity only weakly,
     * so a result that arrives after the activity is gone or finishing is dropped.
     */
    private static class PayResultHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public PayResultHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parseResult();
                    // Status 9000 sends pay_success and REFRESH_PAGE_PAY_SUCCESS, and 6001 sends
                    // pay_cancel; any other status, including 8000 or a null status, sends
                    // pay_error, with 8000 only getting a different toast.
                    String resultStatus = payResult.getResultStatus();
                    Log.e("AliPay AliPay ", "handleMessage: resultStatus = " + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, R.string.string_pay_success, Toast.LENGTH_SHORT).show();
                        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("pay_success"));
                        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("REFRESH_PAGE_PAY_SUCCESS"));
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(activity, R.string.string_pay_cancel, Toast.LENGTH_SHORT).show();
                        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("pay_cancel"));
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(activity, R.string.string_pay_result_hold, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, R.string.string_pay_fail, Toast.LENGTH_SHORT).show();
                        }
                        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("pay_error"));
                    }
                    break;
                case 2:
                    Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
