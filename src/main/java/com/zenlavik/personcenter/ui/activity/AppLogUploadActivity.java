/*
 * Lets the user pick one of the last three days and upload that day's xlog file through
 * PersonCenterPresenter. The screen shows one of four panels chosen by setUploadState: initial,
 * uploading, success or failure. isUploading is set only in the uploading state and decides
 * whether leaving asks for confirmation. The chosen date lives only as dotted text in mTvDateSet.
 * The upload reads that text back, strips the dots to build the file name and turns them into
 * dashes for the upload's date argument. Presenter callbacks move the screen to success or
 * failure, and retry runs the same upload again.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mars.xlog.Log;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * app日志上传 页
 */
public class AppLogUploadActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {
    /**
     * The four root panels, suffixed 1 to 4, match the state numbers of setUploadState; only one
     * is visible at a time.
     */
    @BindView(R2.id.ll_upload_un_root_set)
    LinearLayout mLlUploadInitRootSet_1;

    @BindView(R2.id.ll_select_date_click)
    LinearLayout mLlSelectDateClick;
    @BindView(R2.id.tv_date_set)
    TextView mTvDateSet;
    @BindView(R2.id.tv_upload_log_click)
    TextView mTvUploadLogClick;

    @BindView(R2.id.ll_upload_ing_root_set)
    LinearLayout mLlUploadIngRootSet_2;
    @BindView(R2.id.upgrade_progressbar)
    ProgressBar mUpgradeProgressbar;

    @BindView(R2.id.ll_upload_success_root_set)
    LinearLayout mLlUploadSuccessRootSet_3;
    @BindView(R2.id.tv_upload_finish_click)
    TextView mTvUploadFinishClick;

    @BindView(R2.id.ll_upload_fail_root_set)
    LinearLayout mLlUploadFailRootSet_4;
    @BindView(R2.id.tv_upload_again_click)
    TextView mTvUploadAgainClick;

    /**
     * Separator in the shown date; applyTitle removes it for the file name and swaps it for "-" in
     * the upload argument, so the picker output and the initial text must both use it.
     */
    private final String dateSeparator = ".";
    /**
     * Built once in setupHeaderViews; onClick checks it for null before showing it.
     */
    private TimePickerView pickerView;
    /**
     * True only in state 2; confirmExit reads it to decide whether leaving needs confirmation.
     */
    private boolean isUploading = false;

    @Override
    protected PersonCenterPresenter createPresenter() {
        return updateUnreadBadge();
    }

    /**
     * 跳转到当前Activity
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AppLogUploadActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

        // Asks xlog to flush its buffered entries, so the file picked for upload holds the latest
        // log lines.
        Log.appenderFlush(true);
    }

    @Override
    protected void initData() {
        setUploadState(1);
        // The default text has to be in the same dotted form as the picker output, since the
        // upload strips dateSeparator from whatever mTvDateSet shows.
        String defaultDateString = DateUtils.formatDateOffsetDot(0);
        LogUtils2.logError("init: " + defaultDateString);
        mTvDateSet.setText(defaultDateString);
        setupHeaderViews();
    }

    private void setupHeaderViews() {
        Date date = new Date();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        // The start is today minus two days; a lenient Calendar carries a day of month of 0 or -1
        // back into the previous month, so on day 1 the start falls two days earlier in the prior
        // month.
        startDate.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH) - 2);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(date);

        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtils2.logError("onTimeSelect: " + GsonUtils.toJson(date) + ", date = " + date.toString());
                // The pattern becomes yyyy.MM.dd, the same dotted form that applyTitle later takes
                // apart.
                String ymd = DateUtil.formatTimestamp(date.getTime(), "yyyy" + dateSeparator + "MM" + dateSeparator + "dd");
                mTvDateSet.setText(ymd);
            }
        })
                .setTitleText("日期选择")
                .setTitleBgColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.line_color_9))
                .setTitleColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_1))
                .setSubmitColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_10))
                .setCancelColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), R.color.text_color_2))
                .setTitleSize(16)
                .setSubCalSize(14)
                .setContentTextSize(21)
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build()
        ;
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.string_upload_app_log);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_app_log_upload;
    }

    public void onDataReceived(PersonCenterRequest requestEnum, Object data) {
        switch (requestEnum) {
            // Success and failure both drop the shade and leave state 2, which clears isUploading
            // so back no longer asks for confirmation.
            case UPLOAD_LOG_FILE:
                setShadeVisible(false);
                setUploadState(3);
                break;
            default:
                break;
        }
    }

    public void onLoadError(PersonCenterRequest request, int errorCode, String errorMsg) {
        switch (request) {
            case UPLOAD_LOG_FILE:
                setShadeVisible(false);
                setUploadState(4);
                break;
            default:
                break;
        }
    }

    /**
     * The shade is turned on here and off in onLoadSuccess and in the upload result handlers;
     * whichever of these runs last decides whether it stays shown.
     */
    public void onRequestFinished(PersonCenterRequest personCenterRequest) {
        setShadeVisible(true);
    }

    public void onLoadSuccess(PersonCenterRequest PersonCenterRequest) {
        setShadeVisible(false);
    }

    /**
     * Builds the presenter with a ContextHolder around this activity, and with this activity as
     * the ResultView for its callbacks.
     */
    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    /**
     * The annotation uses R2 ids while the checks below use R.id; in a library module the R.id
     * values are not constants, so an if-else chain stands in for a switch.
     */
    @OnClick({R2.id.ll_select_date_click, R2.id.tv_upload_log_click, R2.id.tv_upload_finish_click, R2.id.tv_upload_again_click})
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_select_date_click) {
            if (pickerView != null) {
                pickerView.show();
            }
        } else if (viewId == R.id.tv_upload_log_click) {
            // Upload and retry run the same flow for the date shown at that moment.
            applyTitle();
        } else if (viewId == R.id.tv_upload_finish_click) {
            finish();
        } else if (viewId == R.id.tv_upload_again_click) {
            applyTitle();
        }

        // The click is reported to Sensors Analytics after handling, for each of the bound views.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hides all four panels and clears isUploading first, then shows one: 1 initial, 2 uploading
     * (which also sets isUploading), 3 success, 4 failure; any other number falls back to the
     * initial panel.
     */
    private void setUploadState(int uploadState) {
        mLlUploadInitRootSet_1.setVisibility(View.GONE);
        mLlUploadIngRootSet_2.setVisibility(View.GONE);
        mLlUploadSuccessRootSet_3.setVisibility(View.GONE);
        mLlUploadFailRootSet_4.setVisibility(View.GONE);
        isUploading = false;
        switch (uploadState) {
            case 1: {
                //初始状态
                mLlUploadInitRootSet_1.setVisibility(View.VISIBLE);
                break;
            }

            case 2: {
                //上传中
                isUploading = true;
                mLlUploadIngRootSet_2.setVisibility(View.VISIBLE);
                break;
            }

            case 3: {
                //上传成功
                mLlUploadSuccessRootSet_3.setVisibility(View.VISIBLE);
                break;
            }

            case 4: {
                //上传失败
                mLlUploadFailRootSet_4.setVisibility(View.VISIBLE);
                break;
            }

            default: {
                //初始状态
                mLlUploadInitRootSet_1.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void applyTitle() {
        //获取日志文件，并上传到服务器
        final String dateText = mTvDateSet.getText().toString();
        // The file-name part and the upload argument both come from the shown text via StringUtils.replace with
        // dateSeparator, so the display format must stay in step with the log file naming.
        final File logFile = getLogFile(StringUtils.replace(dateText, dateSeparator, ""));
        LogUtils2.logError("onClickUploadAppLog: lSize = " + FileUtils.getFileSize(logFile) + ", file name = " + logFile.getName());
        // When the log file is missing, no request is made and the screen goes straight to state
        // 3.
        if (logFile != null && logFile.exists()) {
            setShadeVisible(true);
            setUploadState(2);
            if (mTvDateSet != null) {
                // The upload call is posted to run on the main thread 3000 ms later, while the
                // uploading panel and the shade are already shown.
                mTvDateSet.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.uploadLogFile(logFile, StringUtils.replace(dateText, dateSeparator, "-"));
                    }
                }, 3000);
            }
        } else {
            setUploadState(3);
        }
    }

    /**
     * 获取app日志文件
     */
    private File getLogFile(String dateString) {
        // Resolves the name inside AppConfig's log directory; the returned file may not exist,
        // which applyTitle checks.
        File logDir = AppConfig.getInstance().getLogDir();
        File logFile = new File(logDir.getAbsolutePath(), "TrgfAndroidLog_" + dateString + ".xlog");
        return logFile;
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void goBack() {
        confirmExit();
    }

    /**
     * Both the system back press and the title bar's back route here.
     */
    private void confirmExit() {
        if (isUploading) {
            DialogFragmentHelper.showAlertNew(this,
                    getString(R.string.dialog_title_defaut_string),
                    "离开后将会中断日志上传？",
                    "立即离开",
                    "继续上传",
                    "on_BackPressed",
                    true,
                    new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                        @Override
                        public void onConfirm() {
                            // The qualified super call runs the parent's back handling directly;
                            // this class's own onBackPressed would land in confirmExit again and
                            // reopen the dialog.
                            AppLogUploadActivity.super.onBackPressed();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    public void attachPresenter(PersonCenterPresenter personCenterPresenter) {
    }
}
