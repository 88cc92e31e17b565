/*
 * Wraps system intents for picking a contact, installing an APK and opening a URL, plus helpers
 * that derive APK file names from a URL. Picking a contact takes two steps: pickContact starts the
 * picker with a request code, and the Intent delivered to the activity's result callback for that
 * code is passed to getContactFromIntent. That method reads the contact row and then that
 * contact's phone rows. installApk takes its URI from FileUtils.getFileUri, and getApkFileName
 * tags the name with the app's version name from AppInfo.
 */
package com.renbeto.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import java.io.File;

public class ContactUtils {
    /**
     * 选择联系人
     */
    public static void pickContact(Activity activity, int requestCode) {
        // ACTION_PICK on the contacts table opens the system picker, and the chosen contact's URI
        // comes back as the data of the result Intent.
        Intent it = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        activity.startActivityForResult(it, requestCode);
    }

    /**
     * 获取联系人信息
     * @return 第一个是姓名, 第二个是电话号码
     */
    public static String[] getContactFromIntent(Activity activity, Intent data) {
        String[] contact = new String[2];//contact[0]为姓名，contact[1]为电话号码
        Uri uri = data.getData();
        boolean isOK;
        // 获取联系人的ID
        Cursor cursor = activity.getContentResolver().query(uri, null, null,
                null, null);
        // An empty cursor means the picked URI matched no row, so the method returns null instead
        // of a two-element array and callers must check for null.
        isOK = cursor.moveToFirst();
        LogUtils2.logDebug("getContact: moveToFirst = " + isOK);
        if (!isOK) {
            return null;
        }
        String username = cursor.getString(cursor
                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        contact[0] = username;

        // 电话信息
        int hasPhone = cursor
                .getInt(cursor
                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        String phoneNumber = "";
        // HAS_PHONE_NUMBER is read as an int, and zero leaves phoneNumber as "", so contact[1] is
        // the empty string rather than null.
        if (hasPhone > 0) {
            // 获得联系人的ID号
            String id = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // 获得联系人的电话号码的cursor;
            Cursor phones = activity.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{id}, null);
            if (phones.moveToFirst()) {
                // 遍历所有的电话号码，保留最后一个
                for (; !phones.isAfterLast(); phones.moveToNext()) {
                    int index = phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    phoneNumber = phones.getString(index);
                }
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }
        contact[1] = phoneNumber;
        return contact;
    }

    /**
     * 安装apk
     */
    public static void installApk(Context activity, File file) {
        try {
            // From Android N on, getFileUri returns a FileProvider URI whose authority is the
            // package name. getUriForFile throws IllegalArgumentException when the file lies
            // outside the provider's configured paths, and the catch below only logs that case.
            Uri uri = FileUtils.getFileUri(activity, file);
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A content URI needs an explicit grant before the installer can open the file,
                // while the file URI used on older releases needs none.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets this start from a non-Activity Context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }catch (IllegalArgumentException e){
            LogUtils2.logError("installApk: " + e.getLocalizedMessage());
        }
    }

    /**
     * 验证apk安装包是否正确
     */
    public static boolean isValidApkArchive(Context context, String apkFile) {
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo parses the archive at the path and returns null when it
            // cannot, so only a non-null result reports true, and any thrown exception also yields
            // false.
            PackageInfo info = pm.getPackageArchiveInfo(apkFile, PackageManager.GET_ACTIVITIES);
            if (info != null){
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 打开浏览器并跳转到url访问
     */
    public static boolean openUrlInBrowser(Context activity, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The result is true whenever startActivity returns normally.
        return true;

    }

    /**
     * 获取apk的名字
     */
    public static String getApkFileName(Context context, String url){
        Uri uri = Uri.parse(url);
        String segment = uri.getLastPathSegment();
        // For example, a last segment app.apk with version name 2.1 becomes app-@2.1.apk. Because
        // lastIndexOf is used, a.apk.apk becomes a.apk-@2.1.apk, and a segment without ".apk" is
        // returned unchanged.
        if (segment.contains(".apk")) {
            int index = segment.lastIndexOf(".apk");
            segment = segment.substring(0, index) + "-@" + AppInfo.getVersionName(context) + ".apk";
        }
        return segment;
    }

    public static String getUriLastSegment(String url) {
        Uri uri = Uri.parse(url);
        return uri.getLastPathSegment();
    }
}
