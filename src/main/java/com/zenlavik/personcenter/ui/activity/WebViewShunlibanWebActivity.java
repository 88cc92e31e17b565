/*
 * Runs a web page inside the shared link web activity and routes its file-upload requests and some
 * navigations to native screens. startActivity packs the title, URL, cache-clear and refresh flags
 * into the Intent. initData resets the cookie store, sets a channel cookie for that URL, and
 * creates a PhotoPicker whose callbacks feed the chosen file back to the page. A file request from
 * the page is stored in fileCallbacks and the picker is shown. The result then arrives through
 * onActivityResult or the picker callbacks, and sendFileResult answers the stored callback and
 * clears it.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.zenlavik.common.ui.activity.WebViewLinkWebActivity;
import com.zenlavik.personcenter.helper.BankCardHolder;
import com.zenlavik.personcenter.helper.PhotoPicker;
import com.renbeto.core.task.Task;
import com.renbeto.core.task.TaskDispatcher;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class WebViewShunlibanWebActivity extends WebViewLinkWebActivity {
    /**
     * These are the pending chooser callbacks. The single-Uri form is answered below Lollipop and
     * the array form from Lollipop on, and each is nulled once answered.
     */
    ValueCallback<Uri> fileCallback;
    ValueCallback<Uri[]> fileCallbacks;
    /**
     * Created in initData, so a chooser request or activity result must come after initData has
     * run.
     */
    PhotoPicker photoPicker;

    public static void startActivity(Activity activity, String title, String targetUrl, boolean ifShowRefresh) {
        Intent intent = new Intent(activity, WebViewShunlibanWebActivity.class);
        intent.putExtra("TITLE_STRING", title);
        intent.putExtra("URL", targetUrl);
        // CLEAR_CACHE is always true for pages opened through this method.
        intent.putExtra("CLEAR_CACHE", true);
        intent.putExtra("IF_SHOW_REFRESH_STRING", ifShowRefresh);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        applyTitle();
        this.photoPicker = new PhotoPicker(this, new PhotoPicker.PhotoCallback() {
            @Override
            public void onPhotoReady(boolean isImage, File file) {
                // The picker hands back a File, which is wrapped as a file Uri before being passed
                // to the page's callback.
                Uri uri = Uri.fromFile(file);
                WebViewShunlibanWebActivity.this.sendFileResult(uri);
                WebViewShunlibanWebActivity.this.setShadeVisible(false);
            }

            @Override
            public void onDismiss() {
                // Dismissing the picker still answers the page with null, so the page's chooser is
                // not left waiting.
                WebViewShunlibanWebActivity.this.sendFileResult(null);
                WebViewShunlibanWebActivity.this.setShadeVisible(false);
            }
        });
    }

    /**
     * Works only on cookies: it removes every session and stored cookie, sets channel=AndroidApp
     * for the launch URL, logs what the store now returns for that URL, and syncs.
     */
    private void applyTitle() {
        String sourceUrl = getIntent().getStringExtra("URL");
        com.tencent.smtt.sdk.CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(sourceUrl, "channel=AndroidApp");
        String newCookie = cookieManager.getCookie(sourceUrl);
        LogUtils2.logInfo("syncCookie: newCookie = " + newCookie);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void updateUnreadBadge() {
    }

    @Override
    public void onShowFileChooser2(WebView webView, ValueCallback<Uri[]> fileCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // A request still pending from an earlier chooser is answered with null first; WebView
        // expects each chooser callback to be answered, and overwriting it unanswered would leave
        // that chooser waiting.
        final ValueCallback<Uri[]> valueCallback = this.fileCallbacks;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }
        this.fileCallbacks = fileCallback;
        // The picker is shown over the content container; its result later arrives through
        // onActivityResult or the picker's dismiss callback.
        this.photoPicker.showPicker(getContentContainer());
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        LogUtils2.logError("===Shunliban override Url:" + url);
        // Bank list and /linghuoxin URLs leave the web view for the native bank card manager and
        // close this activity.
        if (url.contains("/bankList") || StringUtils.contains(url, "/linghuoxin")) {
            BankCardManagerActivity.startActivity(this, true);
            finish();
        } else if (url.contains("/manualSign")) {
            // The add-card screen gets the held bank card as JSON, or null when none is held, and
            // this activity stays open beneath it.
            BankCardAddActivity.startActivity(this, BankCardHolder.bankCard != null ? GsonUtils.toJson(BankCardHolder.bankCard) : null, false);
        } else {
            // Every other URL is loaded in this same web view.
            view.loadUrl(url);
        }
        // Returning true tells the WebView that this method handled the URL in all three branches,
        // including the reload.
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the picked photo is processed off the main thread behind the
        // shade, and onPhotoReady or onDismiss hides it again. Any other result answers the
        // chooser with null at once.
        if (resultCode == Activity.RESULT_OK) {
            setShadeVisible(true);
            // The Task carries the result Intent as its data, and execute receives it as its
            // argument before handing it with the original codes to the picker.
            TaskDispatcher.getInstance().executeCached(new Task("systemPhotoThread") {
                @Override
                public void execute(Object o) {
                    WebViewShunlibanWebActivity.this.photoPicker.onActivityResult(requestCode, resultCode, (Intent) o, true);
                }
            }.setData(data));
        } else {
            sendFileResult(null);
        }
    }

    private void sendFileResult(Uri uri) {
        ValueCallback<Uri> valueCallback;
        // From Lollipop on, the array callback gets a one-element array or null; below it, the
        // single-Uri callback is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ValueCallback<Uri[]> valueCallback2 = this.fileCallbacks;
            if (valueCallback2 != null) {
                if (uri != null) {
                    valueCallback2.onReceiveValue(new Uri[]{uri});
                } else {
                    valueCallback2.onReceiveValue(null);
                }
                this.fileCallbacks = null;
            }
        } else if ((valueCallback = this.fileCallback) != null) {
            if (uri != null) {
                // The single-Uri callback expects a file Uri, so resolve the content Uri to its path
                String path = getFilePath(uri, getContentResolver());
                Uri uri2 = Uri.fromFile(new File(path));
                this.fileCallback.onReceiveValue(uri2);
            } else {
                valueCallback.onReceiveValue(null);
            }
            this.fileCallback = null;
        }
    }

    private String getFilePath(Uri uri, ContentResolver contentResolver) {
        // Precondition: the provider must return a first row with a _data column for this Uri. The
        // cursor is closed before the path is returned.
        String[] projection = {"_data"};
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return filePath;
    }
}
