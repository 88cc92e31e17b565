/*
 * Shows a PDF from a URL in a vertical pager inside mContainer. initData reads the URL and title
 * from the intent and builds a RemotePDFVerticalViewPager, whose constructor starts loading at
 * once. The loader uses a cached copy named after the URL if it exists; otherwise
 * RemoteFileDownloader fetches the file. In both cases onSuccess then runs on the UI thread,
 * builds a PDFPagerAdapter for the local file and puts the pager into the container. The refresh
 * icon clears the container and repeats the load, and onDestroy closes the current adapter.
 */
package com.zenlavik.common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.renbeto.core.exception.CodeException;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.version.RemoteFileDownloader;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.util.VerticalViewPager;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * 网络PDF阅读器
 */
public class RemotePDFActivity extends BaseMVPActivity implements es.voghdev.pdfviewpager.library.remote.DownloadFile.Listener {

    /**
     * Empty holder that the pager is added into once a local file is ready, and cleared on
     * refresh.
     */
    @BindView(R2.id.pdf_container)
    FrameLayout mContainer;
    private String pdfTitle;
    private String pdfUrl;
    private RemotePDFVerticalViewPager pdfViewPager;
    private PDFPagerAdapter pdfAdapter;

    /**
     * No presenter: the screen has no MVP logic of its own.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The extra keys here must match the ones read in initData.
     */
    public static void startActivity(Activity activity, String pdfUrl, String pdfTitle) {
        Intent intent = new Intent(activity, RemotePDFActivity.class);
        intent.putExtra("pdf_url", pdfUrl);
        intent.putExtra("pdf_title", pdfTitle);
        activity.startActivity(intent);
    }

    /**
     * pdfTitle is assigned only in initData, so this line shows the title only if super.onCreate
     * has already run initData.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleView().setText(pdfTitle);
    }

    /**
     * Swaps the header's right-side action for the refresh icon. A tap with a non-empty pdfUrl
     * empties the container and starts a new pager and load; with no URL it only records the
     * click.
     */
    @Override
    public void onLoadData() {
        rightClickLayout.setVisibility(View.GONE);
        refreshIcon.setVisibility(View.VISIBLE);
        refreshIcon.setPadding(5, 8, 5, 5);
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(pdfUrl)){
                    mContainer.removeAllViews();
                    updateUnreadBadge();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_remote_pdf;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        pdfTitle = intent.getStringExtra("pdf_title");
        pdfUrl = intent.getStringExtra("pdf_url");
        updateUnreadBadge();
    }

    /**
     * Creates a new pager each time it is called. The anonymous DownloadFile makes the cache
     * check: if destName exists it posts onSuccess through mContainer, so the view is only touched
     * on the UI thread; otherwise it starts a network fetch.
     */
    private void updateUnreadBadge() {
        final RemotePDFActivity activity = this;
        pdfViewPager = new RemotePDFVerticalViewPager(activity, new es.voghdev.pdfviewpager.library.remote.DownloadFile() {

            @Override
            public void download(String url, String destName) {
                if (FileUtils.isFileExists(destName)) {
                    mContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.onSuccess(url, destName);
                        }
                    });
                } else {
                    requestPdfUrl(url);
                }

            }
        }, pdfUrl, activity);


    }

    /**
     * 本地文件不存在时获取PDF文件
     */
    private void requestPdfUrl(String url) {
        // The results are posted to the UI thread, because onSuccess(url, destName) and the error path
        // touch views.
        RemoteFileDownloader.download(url, new RemoteFileDownloader.DownloadListener() {
            @Override
            public void onSuccess(String url, String destName) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RemotePDFActivity.this.onSuccess(url, destName);
                    }
                });

            }

            @Override
            public void onProgress(String percent) {

            }

            @Override
            public void onError(String errorInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RemotePDFActivity.this.onFailure(new CodeException(0, errorInfo));
                    }
                });
            }
        });
    }

    @Override
    protected String getTitleText() {
        return pdfTitle;
    }

    /**
     * Builds the adapter from the local path and replaces anything already in the container with
     * the pager at full size. It relies on pdfViewPager already being assigned, which
     * updateUnreadBadge does before any load can finish.
     */
    @Override
    public void onSuccess(String url, String destName) {
        pdfAdapter = new PDFPagerAdapter(this, destName);
        pdfViewPager.setAdapter(pdfAdapter);
        mContainer.removeAllViews();
        mContainer.addView(pdfViewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onProgressUpdate(int i, int i1) {
        LogUtils2.logDebug("onProgressUpdate: i = " + i + ", i1 = " + i1);
    }

    /**
     * Closes the adapter before the base teardown so the open document is released, and sets the
     * field to null so it is not closed twice.
     */
    @Override
    protected void onDestroy() {
        if (pdfAdapter != null) {
            pdfAdapter.close();
            pdfAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * Static nested class, so it holds no hidden reference to the activity, only the context and
     * callback passed in. Its constructor starts the load, so the loader and URL must be valid
     * when it is built.
     */
    static class RemotePDFVerticalViewPager extends VerticalViewPager implements es.voghdev.pdfviewpager.library.remote.DownloadFile.Listener {

        protected Context context;
        protected es.voghdev.pdfviewpager.library.remote.DownloadFile loader;
        protected es.voghdev.pdfviewpager.library.remote.DownloadFile.Listener callback;

        public RemotePDFVerticalViewPager(Context context, es.voghdev.pdfviewpager.library.remote.DownloadFile loader, String url, es.voghdev.pdfviewpager.library.remote.DownloadFile.Listener callback) {
            super(context);

            this.context = context;
            this.callback = callback;
            prepareDownload(loader, url);

        }


        /**
         * The target path is the app cache directory plus a file name taken from the URL, so the
         * same URL maps to the same cache file each time, which lets the existence check find
         * earlier downloads.
         */
        private void prepareDownload(es.voghdev.pdfviewpager.library.remote.DownloadFile loader, String url) {
            setLoader(loader);

            File file = new File(context.getCacheDir(), es.voghdev.pdfviewpager.library.util.FileUtil.extractFileNameFromURL(url));
            loader.download(url, file.getAbsolutePath());

        }

        public void setLoader(es.voghdev.pdfviewpager.library.remote.DownloadFile loader) {
            this.loader = loader;
        }

        /**
         * Forwards the listener events unchanged to the callback given at construction.
         */
        @Override
        public void onSuccess(String url, String destName) {
            callback.onSuccess(url, destName);
        }

        @Override
        public void onFailure(Exception e) {
            callback.onFailure(e);
        }

        @Override
        public void onProgressUpdate(int i, int i1) {
            callback.onProgressUpdate(i, i1);
        }

        /**
         * If the superclass throws IllegalArgumentException while intercepting, the stack trace is
         * printed and the event is not intercepted, so the gesture goes on to the child pages
         * instead of crashing.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            return false;
        }
    }
}
