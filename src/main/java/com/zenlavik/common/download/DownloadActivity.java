/*
 * Shows one folder of a remote file listing in a pull-to-refresh list and lets the user open
 * sub-folders or download files. The folder path comes from the launching intent's "path" extra,
 * or the field default if the extra is absent. initData sets up the adapter, the click, error and
 * empty callbacks and the loading listener, then calls refresh(). Every refresh reaches onRefresh,
 * which asks the presenter to load the current path. The presenter answers through onDataReceived,
 * onLoadError and onRequestFinished; these end the refresh, toggle the shade overlay, and fill the
 * adapter or show its empty view.
 */
package com.zenlavik.common.download;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.api.FileListRequest;
import com.zenlavik.common.model.bean.VirtualFileBean;
import com.zenlavik.common.presenter.FilePresenter;
import com.zenlavik.common.provider.FileProvider;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.List;

public class DownloadActivity extends BaseMVPActivity implements ResultView<FileListRequest, FilePresenter> {
    /**
     * Folder passed to the presenter on every refresh. It is the same literal the no-argument
     * launcher sends, and initData replaces it only when the intent carries a "path" extra.
     */
    private String downloadPath = "d:/wenjian";
    /**
     * Filled by DownloadActivity_ViewBinding from the file_list_rv view and set back to null by
     * its unbind.
     */
    @BindView(R2.id.file_list_rv)
    BKRecyclerView mRecyclerView;
    /**
     * Created in initData; onDataReceived and the retry callbacks depend on it, so data must not
     * arrive before initData has run.
     */
    BaseRecyclerAdapter<VirtualFileBean.ListBean> adapter;

    @Override
    protected FilePresenter createPresenter() {
        // Passes this activity as the result view, so load results come back through the
        // ResultView methods below.
        return new FilePresenter(new ContextHolder(this), this);
    }

    /**
     * The path travels in the "path" extra, which is the key initData reads back.
     */
    public static void startActivity(Activity activity, String path) {
        Intent intent = new Intent(activity, DownloadActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity) {
        startActivity(activity, "d:/wenjian");
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.file_download);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_file;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without the extra, the field default set above stays in place.
        if (intent.hasExtra("path")) downloadPath = intent.getStringExtra("path");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter<>();
        // Each tapped row leads one of two ways. Type 1 pushes a new DownloadActivity for that
        // entry's path, so every folder level is its own screen on the back stack. Any other type
        // starts DownloadFileService with the entry URL, the app file directory, and a file name
        // taken from the entry path.
        adapter.setDefaultProvider(new FileProvider(new FileProvider.FileClickListener() {
            @Override
            public void onFileClick(VirtualFileBean.ListBean bean) {
                // type 为 1 时是目录，进入下一级；否则下载文件
                if (bean.getType() == 1)
                    DownloadActivity.startActivity(DownloadActivity.this, bean.getPath());
                else
                    DownloadFileService.start(DownloadActivity.this,
                            bean.getUrl(),
                            AppConfig.getInstance().getFileDir().getAbsolutePath(),
                            FileUtils.getFileNameFromPath(bean.getPath()));
            }
        }));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Paging is turned off because the whole folder arrives in one response, which is why
        // onLoadMore is empty.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setHasMore(false);
        // Retry on the error view repeats the refresh for the same downloadPath.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.refresh();
            }
        });
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_file_empty;
            }

            @Override
            public String getEmptyTitle() {
                return getString(R.string.no_file);
            }

            @Override
            public String getEmptyButtonText() {
                // No button text is supplied; onEmptyButtonClick still re-runs the refresh if the
                // adapter offers a button anyway.
                return null;
            }

            @Override
            public void onEmptyButtonClick() {
                mRecyclerView.refresh();
            }
        });
        // This listener is the single place where a load is requested; the initial load, retry and
        // pull-down all arrive here.
        mRecyclerView.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ((FilePresenter) presenter).loadFileList(downloadPath);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Starts the first load as soon as setup is complete.
        mRecyclerView.refresh();
    }

    @Override
    public void onDataReceived(FileListRequest xhRequest, Object object) {
        setShadeVisible(false);
        // The spinner stops before the result is checked, so a null or empty result still ends the
        // refresh.
        mRecyclerView.refreshComplete();
        // A null result leaves the list exactly as it was.
        if (object == null) return;
        VirtualFileBean fileBean = (VirtualFileBean) object;
        List<VirtualFileBean.ListBean> list = fileBean.getList();
        // A null or empty list shows the empty view, built from the callback's image and title.
        // Otherwise replaceItems swaps in the whole new listing.
        if (list == null || list.isEmpty()) {
            adapter.showEmpty();
            return;
        }
        adapter.replaceItems(list);
    }

    @Override
    public void onLoadError(FileListRequest req, int error, String desc) {
        // The spinner and shade are cleared on failure as well; a toast appears only when the
        // description is non-empty.
        mRecyclerView.refreshComplete();
        setShadeVisible(false);
        if (!TextUtils.isEmpty(desc))
            ToastUtils.cancel(getApplicationContext(), desc, true);
    }

    @Override
    public void onRequestFinished(FileListRequest xhRequest) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(FileListRequest xhRequest) {
    }

    @Override
    public void attachPresenter(FilePresenter filePresenter) {

    }
}
