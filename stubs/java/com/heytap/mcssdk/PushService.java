// Stand-in for the HeyTap/OPPO push SDK's com.heytap.mcssdk.PushService. Nothing arrives by
// itself; a test starts the app's subclass with an Intent whose Serializable extra "message" is a
// d.a_2 (AppMessage), d.b_2 (CommandMessage) or d.e_2 (SptDataMessage), and onStartCommand hands it
// to the matching a(Context, ...) callback.
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.d.a_2;
import com.heytap.mcssdk.d.b_2;
import com.heytap.mcssdk.d.e_2;

public class PushService extends Service {

    public static final String EXTRA_MESSAGE = "message";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object message = intent == null ? null : intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof a_2) {
            a(this, (a_2) message);
        } else if (message instanceof b_2) {
            a(this, (b_2) message);
        } else if (message instanceof e_2) {
            a(this, (e_2) message);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** processMessage(AppMessage) */
    public void a(Context context, a_2 appMessage) {
    }

    /** processMessage(CommandMessage) */
    public void a(Context context, b_2 commandMessage) {
    }

    /** processMessage(SptDataMessage) */
    public void a(Context context, e_2 sptDataMessage) {
    }
}
