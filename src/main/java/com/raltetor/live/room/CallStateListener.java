/*
 * Turns phone call state changes into a single in-call flag for a callback the caller supplies.
 * The constructor gets the TelephonyManager from the given Context. startListening stores the
 * callback and subscribes this listener to call-state events, and stopListening unsubscribes it.
 * Off-hook and ringing both report true, and idle reports false.
 */
package com.raltetor.live.room;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.renbeto.core.util.LogUtils2;

public class CallStateListener extends PhoneStateListener {
    private TelephonyManager telephony;
    private CallStateCallback callback;

    public CallStateListener(Context context) {
        telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void startListening(CallStateCallback callback) {
        this.callback = callback;
        // Registering this object is what routes later state changes into onCallStateChanged
        // below.
        telephony.listen(this, LISTEN_CALL_STATE);
    }

    public void stopListening() {
        telephony.listen(this, LISTEN_NONE);
    }


    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        LogUtils2.logError("onCallStateChanged::state" + state + ",incomingNumber:" + incomingNumber);

        switch (state) {
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                // The callback stays null until startListening runs, and stopListening leaves the
                // stored callback in place.
                if (callback != null) {
                    callback.onInCall(true);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (callback != null) {
                    callback.onInCall(false);
                }
                break;
        }
    }

    public interface CallStateCallback {
        void onInCall(boolean inCall);
    }

}
