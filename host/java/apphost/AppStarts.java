package apphost;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Instrumentation.ActivityResult;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The phone's start of an activity named by its component: where no installed app has the component's package
 * (com.tencent.mm's launcher on a phone without WeChat), the start throws ActivityNotFoundException to the caller,
 * as the system does; every other start goes on as Robolectric records it.
 */
@Implements(Instrumentation.class)
public class AppStarts extends ShadowInstrumentation {

    @Implementation
    @Override
    protected ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
            Intent intent, int requestCode, Bundle options) {
        checkInstalled(intent);
        return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    private static void checkInstalled(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return;
        }
        try {
            RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(component.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new ActivityNotFoundException("Unable to find explicit activity class " + component.toShortString());
        }
    }
}
