/*
 * Static helpers that read this app's own package data through PackageManager: signing-certificate
 * hashes, manifest meta-data, label, icon and version. They also check whether an activity is
 * finishing and whether the code runs in the main process. Most lookups turn a
 * NameNotFoundException into a fallback value instead of throwing: null, zero or an empty string.
 * The signature helpers chain: isSameSignature hashes the first certificate of the installed app
 * and of an archive file, then compares the two strings.
 */
package com.renbeto.core.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.List;
import java.util.RandomAccess;
import java.util.UUID;

public class AppInfo {

    /**
     * The context is not used; the value is the running device's API level.
     */
    public static int getSdkVersion(Context context) {
        return Build.VERSION.SDK_INT;
    }

    /**
     * get PackageInfo using GET_SIGNATURES
     * @param context context instance
     * @return PackageInfo instance, return null if error
     */
    public static PackageInfo getPackageInfo2(Context context) {
        //null check context instance
        ObjectUtils.requireNonNull(context, "context==null");
        PackageManager packageManager = context.getPackageManager();
        // A missing PackageManager is reported as null, like a failed lookup.
        if (packageManager == null) return null;


        try {
            // GET_SIGNATURES fills PackageInfo.signatures, which getSignatureHash reads.
            return packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils2.logError("getPackageInfo error", e);
            return null;
        }
    }

    public static String getSignatureHash(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        if (packageInfo == null) return null;

        Signature[] signatures = packageInfo.signatures;
        if (signatures == null || signatures.length == 0) {
            // With no signatures a fresh random UUID is returned, so two such results differ from
            // each other and isSameSignature compares them as unequal.
            return UUID.randomUUID().toString();
        }

        // Only the first certificate is hashed; any further signers are ignored.
        byte[] in = signatures[0].toByteArray();
        return Md5Utils.md5Bytes(in);
    }

    public static boolean isSameSignature(Context srcContext, String destPath) {
        String srcStr = getSignatureHash(srcContext);
        String destStr = getArchiveSignatureHash(srcContext, destPath);

        // srcStr is null when the package info can't be read; TextUtils.equals then returns true
        // only if destStr is also null.
        return TextUtils.equals(srcStr, destStr);
    }

    /**
     * Hashes the first signer of an APK file on disk, read with getPackageArchiveInfo, in the same
     * way getSignatureHash does for the installed app.
     */
    public static String getArchiveSignatureHash(Context context, String path) {
        Signature[] signatures = getArchiveSignatures(context, path);
        if (signatures == null || signatures.length == 0) {
            return UUID.randomUUID().toString();
        }

        byte[] in = signatures[0].toByteArray();
        return Md5Utils.md5Bytes(in);
    }

    public static Signature[] getArchiveSignatures(Context context, String path) {
        //null check context instance
        ObjectUtils.requireNonNull(context, "context==null");
        ObjectUtils.requireNonNull(path, "path==null");
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) return null;
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path,
                    PackageManager.GET_SIGNATURES);
            if (packageInfo == null) return null;

            return packageInfo.signatures;
        } catch (Throwable e) {
            // Any Throwable during the lookup yields null, as a null PackageInfo does.
            return null;
        }
    }

    /**
     * Returns one value from the application's manifest meta-data bundle, or defaultValue when the
     * bundle is missing, the key is absent or the package lookup fails.
     */
    public static <T> T getMetaData(Context context, String key, T defaultValue) {
        PackageManager packageManager = context.getPackageManager();
        T t = defaultValue;
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (null != bundle && bundle.containsKey(key)) {
                // The cast is unchecked, so a stored value of another type, such as an Integer
                // read as String, fails only where the caller uses it as T.
                t = (T) bundle.get(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String getAppLabel(Context context) {
        String returnTle = null;
        try {
            // labelRes is the resource id of the manifest label, and it is turned into text
            // through the context's resources; a failed package lookup leaves null.
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            Resources resources  = context.getResources();
            returnTle = resources.getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return returnTle;
    }

    public static int getAppIcon(Context context) {
        // 0 is returned when the package lookup fails.
        int icon  = 0;
        try {
            icon = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    public static String getVersionName(Context context) {
        // Null when the context is null or the lookup fails.
        String returnValue = null;
        if (null != context) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                returnValue = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return returnValue;
    }

    public static int getVersionCode(Context context) {
        // 0 when the context is null or the lookup fails; versionCode is the int field, which
        // newer API levels deprecate in favour of a long version code.
        int returnValue = 0;
        if (null != context) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                returnValue = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return returnValue;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isActivityFinishing(Activity activity) {
        // A missing activity is treated as finishing.
        if (activity == null) return true;
        if (activity instanceof BaseMVPActivity) {
            // BaseMVPActivity answers through its own isFinishingOrDestroyed instead of the checks
            // below.
            return ((BaseMVPActivity) activity).isFinishingOrDestroyed();
        }
        boolean result = activity.isFinishing();
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            result = result || activity.isDestroyed();
        }
        return result;
    }

    public static boolean isMainProcess(Context context) {
        // The main process is the one named exactly after the package. A secondary process gets a
        // name such as pkg:remote, and an empty name from getProcessName also fails the match.
        return TextUtils.equals(context.getPackageName(), getProcessName(context));
    }

    /**
     * get app process name
     * @param context context instance
     * @return Application process name
     */
    public static String getProcessName(Context context) {
        try {
            //get process manager
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService
                    (Context.ACTIVITY_SERVICE);
            // Without an ActivityManager the name is unknown, so the empty string is returned, as
            // on the other failure paths.
            if (mActivityManager == null) {
                LogUtils2.logDebug("activityManager null");
                return "";
            }
            //get all process right now
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos =
                    mActivityManager.getRunningAppProcesses();
            //return ""
            if (runningAppProcessInfos == null || runningAppProcessInfos.isEmpty()) return "";
            //get current process pid
            int pid = Process.myPid();
            //match pid & return process name
            if (runningAppProcessInfos instanceof RandomAccess) {
                // RandomAccess lists are walked by index without an iterator, and other lists use
                // for-each. Both return the first entry whose pid equals this process's pid.
                for (int i = 0, size = runningAppProcessInfos.size(); i < size; i++) {
                    ActivityManager.RunningAppProcessInfo appProcess = runningAppProcessInfos.get
                            (i);
                    if (pid == appProcess.pid) {
                        return appProcess.processName;
                    }
                }
            } else {
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
                    if (pid == appProcess.pid) {
                        return appProcess.processName;
                    }
                }
            }
        } catch (RuntimeException e) {
            // RuntimeExceptions from the system service are printed and end in the empty-string
            // result.
            e.printStackTrace();
        }
        return "";
    }
}
