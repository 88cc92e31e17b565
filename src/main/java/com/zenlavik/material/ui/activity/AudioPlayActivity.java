/*
 * Drives a full-screen audio player on top of the process-wide AudioPlayerManager singleton, which
 * owns the playlist, the current item, the loop mode and the playback position. initData finds the
 * item to show and builds the screen in a fixed order: header view lookups, the list adapter and
 * its provider, the click, seek and player callbacks, and then the first render. After that,
 * player callbacks, list actions and EventBus events all update the same screen state, mainly
 * currentMaterial, the adapter rows and the seek bar. Picking a category loads a new playlist
 * through MaterialPresenter, and the result replaces the list in both the manager and the adapter.
 * unregisterListeners undoes the observer, event and callback registrations when the user leaves.
 */
package com.zenlavik.material.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.MyTitleViewArticle;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.common.widget.guideview.GuideHelper;
import com.zenlavik.common.widget.guideview.component.GuideBuilder;
import com.zenlavik.common.widget.layoutManager.ScrollLinearLayoutManager;
import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.player.AudioPlayerManager;
import com.zenlavik.material.model.bean.AudioCategoryBean;
import com.zenlavik.material.model.bean.MaterialListBean;
import com.zenlavik.material.model.bean.ObserverFavoriteBean;
import com.zenlavik.material.model.bean.ObserverUpvoteBean;
import com.zenlavik.material.presenter.MaterialPresenter;
import com.zenlavik.material.request.MaterialRequestType;
import com.zenlavik.material.provider.AudioPlayProvider;
import com.zenlavik.material.util.MaterialActions;
import com.zenlavik.material.widget.dialogFragment.AudioCategoryDialogHelper;
import com.zenlavik.material.widget.dialogFragment.DialogFragmentAudioCategory;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.task.Task;
import com.renbeto.core.task.TaskManager;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.ActionObserver;
import com.renbeto.core.event.EventBus;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description : 音频播放页面
 */
public class AudioPlayActivity extends BaseMVPActivity implements View.OnClickListener, ActionObserver, ResultView<MaterialRequestType, MaterialPresenter> {

    /**
     * These view fields carry no binding annotation and stay null until setupHeaderViews assigns
     * them. bindListeners, refreshViews and the player callbacks all dereference them, so that
     * lookup must run before any of those.
     */
    SimpleDraweeView coverImg;
    TextView manuscriptTxt;

    SeekBar seekBar;
    TextView currDurationTxt;
    TextView allDurationTxt;

    ImageView prevIcon;
    ImageView playStatusIcon;
    ImageView nextIcon;
    View grayLine;

    LinearLayout modelRootLayout;
    ImageView modelIcon;
    TextView modelTxt;
    TextView playListCountTxt;
    /**
     * The annotated fields are filled by ButterKnife binding, not by setupHeaderViews. applyTitle
     * uses audioListRv, and bindMaterialInfo uses the title view and the cover container.
     */
    @BindView(R2.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R2.id.fl_coverImg_root)
    FrameLayout mFlCoverImgRootSet;
    @BindView(R2.id.my_title_view_set)
    MyTitleViewArticle mTitleViewSet;
    @BindView(R2.id.audioListRc)
    BKRecyclerView audioListRv;
    TextView audioListTxt;
    ImageView shareIcon;
    LinearLayout shareLayout;
    ImageView collectionIcon;
    LinearLayout collectionLayout;
    ImageView upvoteIcon;
    LinearLayout upvoteLayout;

    /**
     * Assigned once in initData before the early return, so it is non-null whenever initData has
     * run. The playlist, current item, loop mode, duration and progress are always read back from
     * it and never kept locally.
     */
    AudioPlayerManager audioManager;
    private ScrollLinearLayoutManager layoutManager;
    /**
     * Stays false unless the intent carries NEED_PLAY_AUDIO. The no-extras startActivity overload
     * therefore opens the screen for display only, without touching playback.
     */
    private boolean needPlayAudio;
    private BaseRecyclerAdapter<MaterialContentBean> adapter;
    /**
     * Cached category response. While it is null, tapping the list title requests categories
     * again. toggleFavorite and favorite events set it back to null, so the favorites count is
     * fetched fresh next time.
     */
    private AudioCategoryBean audioCategory;
    /**
     * Item shown in the header. refreshCurrentMaterial replaces it with the manager's current item
     * after skips, deletes, list playback toggles and playlist swaps, so it can become null after
     * the first render.
     */
    private MaterialContentBean currentMaterial;
    String logTag = getClass().getSimpleName() + "-state_observer-";

    @Override
    protected MaterialPresenter createPresenter() {
        return new MaterialPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return "音频播放";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_audio_play;
    }

    /**
     * Any non-null string, including an empty one, means play. Only null opens the screen without
     * starting playback.
     */
    public static void startActivity(Activity activity, String materialContentBeanStr, String needPlayAudio) {
        startActivity(activity, materialContentBeanStr, needPlayAudio != null);
    }

    /**
     * The material travels as a JSON string and is parsed again in initData.
     */
    public static void startActivity(Activity activity, String materialContentBeanStr, boolean needPlayAudio) {
        Intent homeIntent = new Intent(activity, AudioPlayActivity.class);
        homeIntent.putExtra("MATERIAL_DATA_STRING", materialContentBeanStr);
        homeIntent.putExtra("NEED_PLAY_AUDIO", needPlayAudio);
        activity.startActivity(homeIntent);
    }

    /**
     * With no extras, initData falls back to the manager's current material and needPlayAudio
     * stays false.
     */
    public static void startActivity(Activity activity) {
        Intent homeIntent = new Intent(activity, AudioPlayActivity.class);
        activity.startActivity(homeIntent);
    }

    @Override
    protected void initData() {
        //隐藏标题
        getHeader().titleLayout.setVisibility(View.GONE);
        audioManager = AudioPlayerManager.getInstance(CoreApplication.getInstance());
        if (getIntent().hasExtra("MATERIAL_DATA_STRING")) {
            String materialStr = getIntent().getStringExtra("MATERIAL_DATA_STRING");
            if (StringUtils.isNotEmpty(materialStr)) {
                // An empty or missing string leaves currentMaterial null, so the manager's current
                // item is used instead.
                currentMaterial = GsonUtils.fromJson(materialStr, MaterialContentBean.class);
            }
        }
        if (getIntent().hasExtra("NEED_PLAY_AUDIO")) {
            // hasExtra has already been checked, so the default of true never takes effect.
            needPlayAudio = getIntent().getBooleanExtra("NEED_PLAY_AUDIO", true);
        }
        if (currentMaterial == null) {
            currentMaterial = audioManager.getCurrentMaterial();
        }
        // Returning here leaves the header views, adapter and player callback unset, so the screen
        // stays empty. Later paths that use the adapter or views assume this point was passed.
        if (currentMaterial == null) {
            LogUtils2.logError("playAudio: mMaterialContentBean is null");
            return;
        }
        // Runs before any rendering step, all of which read the material's resource fields.
        MaterialActions.attachAudioResources(currentMaterial);
        // The order matters. setupHeaderViews assigns the views that bindListeners and renderView
        // use, and applyTitle creates the adapter and layoutManager that renderView fills and
        // scrolls.
        setupHeaderViews();
        applyTitle();
        bindListeners();
        renderView();
    }

    private void setupHeaderViews() {
        coverImg = findViewById(R.id.coverImg_set);
        manuscriptTxt = findViewById(R.id.manuscriptTxt);
        shareLayout = findViewById(R.id.ll_share_click);
        shareIcon = findViewById(R.id.iv_share_set);
        collectionLayout = findViewById(R.id.ll_collection_click);
        collectionIcon = findViewById(R.id.iv_collection_set);
        upvoteLayout = findViewById(R.id.ll_upvote_click);
        upvoteIcon = findViewById(R.id.iv_upvote_set);
        seekBar = findViewById(R.id.seekBar);
        currDurationTxt = findViewById(R.id.currDurationTxt);
        allDurationTxt = findViewById(R.id.allDurationTxt);
        prevIcon = findViewById(R.id.prevIcon);
        playStatusIcon = findViewById(R.id.playStatusIcon);
        nextIcon = findViewById(R.id.nextIcon);
        grayLine = findViewById(R.id.grayLine);
        modelRootLayout = findViewById(R.id.ll_model_root_click);
        modelTxt = findViewById(R.id.tv_model_set);
        playListCountTxt = findViewById(R.id.tv_play_list_count_set);
        modelIcon = findViewById(R.id.iv_model_set);
        audioListTxt = findViewById(R.id.audioListTxt);
    }

    private void applyTitle() {
        layoutManager = new ScrollLinearLayoutManager(this, 100.0F);
        audioListRv.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<>();
        AudioPlayProvider audioPlayProvider = new AudioPlayProvider();
        // Only view type 2 is registered, and it maps every row of that type to AudioPlayProvider,
        // whose play and delete actions are handled below.
        adapter.addProviderForType(2, audioPlayProvider);
        audioListRv.setAdapter(adapter);
        //setPullRefreshEnabled、setLoadingMoreEnabled关闭rv的加载更多和下拉刷新功能
        audioListRv.setItemViewCacheSize(10);
        audioListRv.setHasFixedSize(true);
        // All durations are set to zero and change animations are off, so rows replaced by setItem
        // or removeItemAt redraw at once without a crossfade.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        itemAnimator.setSupportsChangeAnimations(false);
        audioListRv.setItemAnimator(itemAnimator);
        audioListRv.setLoadingMoreEnabled(false);
        audioListRv.setPullRefreshEnabled(false);
        // Refresh and load-more are both disabled above, so this listener only satisfies the
        // widget and does nothing.
        audioListRv.setLoadingListener(new BKRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
        adapter.setEmptyCallback(null);
        adapter.setErrorClickListener(null);
        audioPlayProvider.setPlayActionListener(new AudioPlayProvider.AudioPlayActionListener() {
            @Override
            public void onDelete(MaterialContentBean audioContent) {
                LogUtils2.logError("onDeleteAudioClick: ========" + audioContent.toString());
                if (audioManager == null) {
                    return;
                }
                // The current item is compared before deleteAudio runs, because deleting may
                // change the manager's current item. If the deleted row was the one playing, the
                // header is then re-read from the manager.
                MaterialContentBean currAudioContent = audioManager.getCurrentMaterial();
                boolean isPlayingDelete = false;
                if (currAudioContent != null && currAudioContent.equals(audioContent)) {
                    isPlayingDelete = true;
                }
                audioManager.deleteAudio(audioContent);
                if (isPlayingDelete) {
                    refreshCurrentMaterial();
                }
                if (adapter != null) {
                    // The adapter row is found by matching the material, not by adapter position.
                    // If the row is not found, nothing is removed but the count label is still
                    // refreshed from the adapter.
                    int position = MaterialActions.indexOfMaterial(adapter.getItems(), audioContent);
                    if (position >= 0) {
                        adapter.removeItemAt(position);
                    }
                    String listSizeStr = "(" + adapter.getItemCount() + ")";
                    playListCountTxt.setText(listSizeStr);
                    // When exactly one row remains, the whole list is rebound instead of relying
                    // on the single removal notification.
                    if (adapter.getItemCount() == 1) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPlay(MaterialContentBean contentBean, boolean play) {
                if (audioManager == null) {
                    return;
                }
                if (play) {
                    audioManager.addAudio(contentBean, false);
                } else {
                    audioManager.pause();
                }
                refreshCurrentMaterial();
            }
        });
    }

    private void bindListeners() {
        manuscriptTxt.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        upvoteLayout.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        playStatusIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        modelRootLayout.setOnClickListener(this);
        audioListTxt.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                long mTotal = audioManager.getDuration();
                long mCurrent = audioManager.getCurrentProgress();
                // Only user drags write the elapsed-time label here. Progress driven by the player
                // reaches the label through updateProgress.
                if (fromUser) {
                    LogUtils2.logError("onProgressChanged: progress = " + progress);
                    String time = DateUtils.formatMinuteSecond(progress);
                    currDurationTxt.setText(time);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtils2.logError("onStartTrackingTouch: --------开始拖动-------");
                // Drag start only resets the player. The actual seek waits for
                // onStopTrackingTouch.
                audioManager.resetPlayer();
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils2.logError("onStopTrackingTouch: --------结束拖动-------");
                int progress = seekBar.getProgress();
                // While the player is active, the maximum comes from the material's
                // resourceLength, treated as seconds and scaled to milliseconds. For example, 180
                // becomes 180000 instead of the player's reported duration.
                long maxDuration = audioManager.getDuration();
                if (audioManager.isPlayerActive()) {
                    MaterialContentBean materialBean = audioManager.getCurrentMaterial();
                    if (materialBean != null) {
                        maxDuration = materialBean.resourceLength * 1000;
                    }
                }
                // Drag positions move one second back. Dropping at 60000 seeks to 59000, and
                // dropping at 500 gives -500, which clamps to 0.
                long newProgress = clampProgress(false, progress, maxDuration);
                // Stored progress and the player position are set to the same clamped value, so a
                // later restore matches the seek.
                audioManager.updateProgress(true, newProgress, false);
                audioManager.seekTo(newProgress);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        AudioPlayerManager.PlaybackCallback callback = new AudioPlayerManager.PlaybackCallback() {
            @Override
            public void onBufferUpdate(final long duration, final int percent) {
                // Runs on the UI thread. The secondary bar is a percentage of the duration: 200000
                // ms at 45 percent gives 90000. A zero or negative duration is skipped, so the max
                // is never set to zero.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新缓冲进度
                        int total = (int) duration;
                        if (total <= 0) {
                            return;
                        }
                        seekBar.setMax(total);
                        seekBar.setSecondaryProgress(total * percent / 100);
                    }
                });
            }

            @Override
            public void onPlayProgress(final String url, final long duration, final long progress) {
                TaskManager.getInstance();
                // Progress ticks are posted as a Task instead of being handled inline.
                // updateProgress drops any tick whose url differs from the header item's audio
                // url.
                TaskManager.post(new Task("onPlayProgress") {
                    @Override
                    public void execute(Object o) {
                        updateProgress(false, url, duration, progress);
                    }
                });
            }

            @Override
            public void onReadyToPlay() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 获取音频文件的总长度
                        MaterialContentBean materialBean = audioManager.getCurrentMaterial();
                        if (materialBean != null) {
                            MaterialContentBean.ResourceBean resourceBean = materialBean.mAudioResource;
                            if (resourceBean != null) {
                                updateProgress(true, resourceBean.resourceUrl, audioManager.getDuration(), materialBean.mCurrProgress);
                            }
                        }
                        updatePlayIcon();
                        LogUtils2.logError("AUDIO_PLAY_COMPLETION=run: -------");
                        // A local broadcast named AUDIO_PLAY_COMPLETION goes out after every ready
                        // event, reaching local receivers registered for that action.
                        Intent intent = new Intent("AUDIO_PLAY_COMPLETION");
                        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
                    }
                });
            }

            @Override
            public void onPlayNext() {
                // Auto-advance only re-reads the manager's current item. The list rows are updated
                // separately through onEvent start and stop messages.
                refreshCurrentMaterial();
            }
        };
        // The manager holds this single callback until unregisterListeners replaces it with null.
        audioManager.setCallback(callback);
    }

    /**
     * Ignores calls for any url other than currentMaterial's audio url, and returns early if there
     * is no current material or audio resource. calculateDuration=true also sets the bar max and
     * the total label. Playback progress then goes one second forward: 29000 of 30000 shows 30000,
     * and 29500 also clamps to 30000.
     */
    private void updateProgress(boolean calculateDuration, String url, long duration, long progress) {
        if (currentMaterial == null) {
            return;
        }
        if (currentMaterial.mAudioResource == null) {
            return;
        }
        String currUrl = currentMaterial.mAudioResource.resourceUrl;
        if (StringUtils.equals(url, currUrl)) {
            if (calculateDuration) {
                seekBar.setMax((int) duration);
                String time = DateUtils.formatMinuteSecond(duration);
                allDurationTxt.setText(time);
            }
            progress = clampProgress(true, progress, duration);
            seekBar.setProgress((int) progress);
            String currTime = DateUtils.formatMinuteSecond(progress);
            currDurationTxt.setText(currTime);
        }
    }

    private void renderView() {
        //处理播放
        MaterialContentBean beforeBean = audioManager.getCurrentMaterial();
        // Decision table when play was requested. For the same item: if the player is active it is
        // re-added, if it is neither active nor busy it resumes, and if it is busy it is left
        // alone. A different item is always added. Without the request, playback is untouched.
        if (needPlayAudio) {
            if (currentMaterial.equals(beforeBean)) {
                if (audioManager.isPlayerActive()) {
                    audioManager.addAudio(currentMaterial, true);
                } else {
                    if (!audioManager.isPlayerBusy()) {
                        audioManager.resume();
                    }
                }

            } else {
                audioManager.addAudio(currentMaterial, true);
            }
        }
        //refresh ui
        refreshViews();
        // An active player gets its total from beforeBean's resourceLength in milliseconds.
        // Otherwise the player's own duration and position are used. If beforeBean is not the
        // header item, updateProgress drops the call because the urls differ.
        if (audioManager.isPlayerActive()) {
            //恢复进度
            if (beforeBean != null) {
                MaterialContentBean.ResourceBean resourceBean = beforeBean.mAudioResource;
                if (resourceBean != null) {
                    updateProgress(true, resourceBean.resourceUrl, beforeBean.resourceLength * 1000, beforeBean.mCurrProgress);
                }
            }
        } else {
            LogUtils2.logError("renderViewInit: getTotalDuration = " + audioManager.getDuration());
            if (beforeBean != null) {
                MaterialContentBean.ResourceBean resourceBean = beforeBean.mAudioResource;
                if (resourceBean != null) {
                    updateProgress(true, resourceBean.resourceUrl, audioManager.getDuration(), audioManager.getCurrentProgress());
                }
            }
        }
        // The list is always rebuilt from the manager's playlist, and the header item is scrolled
        // to the top with zero offset. If it is not in the list, the scroll position is left
        // unchanged.
        List<MaterialContentBean> list = audioManager.getPlayList();
        adapter.replaceItems(list);
        int position = MaterialActions.indexOfMaterial(adapter.getItems(), currentMaterial);
        if (position >= 0) {
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
        showGuide();
    }

    private void showGuide() {
        // The flag defaults to true, so the guide shows on the first visit. It is skipped when the
        // material has no manuscript, because the first step points at manuscriptTxt, which is
        // hidden in that case.
        boolean isFirstEnter = (Boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "IS_FIRST_ENTER_AUDIO_PLAY", true);
        if (!isFirstEnter) {
            return;
        }
        if (StringUtils.isEmpty(currentMaterial.content)) {
            return;
        }
        // The 50 ms post runs after the current initData pass has returned.
        modelRootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideHelper.showWithText(AudioPlayActivity.this, manuscriptTxt, "点击查看文稿", 15, 10, new GuideBuilder.GuideComponentListener() {
                    @Override
                    public void onNext() {
                        // The flag is cleared only when the user advances past the first step.
                        // Dismissing that step leaves it true, so the guide appears again on the
                        // next visit.
                        GuideHelper.showWithText(AudioPlayActivity.this, modelRootLayout, "点击切换循环模式", 10, 5, null);
                        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "IS_FIRST_ENTER_AUDIO_PLAY", false);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        }, 50L);
    }

    /**
     * Header, then mode and count, then play icon. All three read the manager directly, so they
     * can run in any state after initData.
     */
    private void refreshViews() {
        bindMaterialInfo();
        updateModeAndCount();
        updatePlayIcon();
    }

    private void refreshCurrentMaterial() {
        // The header item is re-synced only here. It can become null if the manager has no current
        // item, and bindMaterialInfo then leaves the header unchanged.
        currentMaterial = audioManager.getCurrentMaterial();
        refreshViews();
    }

    private void updatePlayIcon() {
        // The selected state mirrors isPlayerBusy. onClick uses the same test to choose between
        // pause and start.
        if (audioManager.isPlayerBusy()) {
            playStatusIcon.setSelected(true);
        } else {
            playStatusIcon.setSelected(false);
        }
    }

    private void updateModeAndCount() {
        boolean isListLooping = audioManager.isListLooping();
        // The count comes from the manager's playlist size. With zero or one item, prev and next
        // are unselected, and onClick treats an unselected arrow as disabled.
        int audioListSize = audioManager.getPlayListSize();
        String listSizeStr = "(" + audioListSize + ")";
        playListCountTxt.setText(listSizeStr);
        if (isListLooping) {
            modelTxt.setText(getString(R.string.audio_player_model_list_loop));
            modelIcon.setImageResource(R.mipmap.audio_model_list_loop);
        } else {
            modelTxt.setText(getString(R.string.audio_player_model_single_loop));
            modelIcon.setImageResource(R.mipmap.audio_model_single_loop);
        }
        if (audioListSize <= 1) {
            prevIcon.setSelected(false);
            nextIcon.setSelected(false);
        } else {
            prevIcon.setSelected(true);
            nextIcon.setSelected(true);
        }
    }

    /*
     * 设置资讯信息
     */
    private void bindMaterialInfo() {
        if (currentMaterial == null) {
            return;
        }
        String title = currentMaterial.materialTitle;
        mTitleViewSet.setTitle(this, title).hideRightText();
        //赞和爱心
        collectionIcon.setSelected(currentMaterial.isFavorite == 1);
        upvoteIcon.setSelected(currentMaterial.isStar == 1);
        //音频封面
        MaterialContentBean.ResourceBean audioPlayImage = currentMaterial.mAudioPlayImage;

        if (audioPlayImage != null && StringUtils.isNotEmpty(audioPlayImage.resourceUrl)) {
            LogUtils2.logError("setMatInfo: resourceW = " + audioPlayImage.resourceW
                    + ", H = " + audioPlayImage.resourceH + ", resourceUrl = " + audioPlayImage.resourceUrl);
            //根据宽高比例，设置容器宽高
            int screenWidth = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(46.0F);
            ViewGroup.LayoutParams layoutParams = mFlCoverImgRootSet.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (screenWidth / 1.8f);
            mFlCoverImgRootSet.setLayoutParams(layoutParams);

            String imgUrl = audioPlayImage.resourceUrl;
            LogUtils2.logError("setMatInfo: audioPlayImage.resourceUrl = " + imgUrl);
            //获取该view原本绑定的imgUrl（用tag存）
            String tagUrl = (String) coverImg.getTag();
            //当url和tag不相等时，再去设置
            if (!StringUtils.isNotEmpty(tagUrl) || !StringUtils.equals(imgUrl, tagUrl)) {
                FrescoImageUtils.setImageUri(coverImg, imgUrl);
                //设置tag
                coverImg.setTag(imgUrl);
            }
        } else {
            // Without a usable cover URL the default image is shown. The tag is cleared.
            FrescoImageUtils.setResourceImage(coverImg, R.mipmap.audio_default_image);
            coverImg.setTag(null);
        }
        //如果有文稿，就显示点击查看文稿
        if (StringUtils.isNotEmpty(currentMaterial.content)) {
            manuscriptTxt.setVisibility(View.VISIBLE);
        } else {
            manuscriptTxt.setVisibility(View.GONE);
        }
        //缓存状态检查
        MaterialContentBean.ResourceBean audioResource = currentMaterial.mAudioResource;
        //音频
        if (audioResource != null && StringUtils.isNotEmpty(audioResource.resourceUrl)) {
            String url = audioResource.resourceUrl;
            LogUtils2.logError("setMatInfo: audioResource.resourceUrl = " + url
                    + ", isCached = " + audioManager.isSourceCached(url));
            // The secondary bar shows buffering, so a cached source is shown as fully buffered. An
            // uncached source is handed to the player with setDataSource, and onBufferUpdate then
            // reports its progress.
            if (audioManager.isSourceCached(url)) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                audioManager.setDataSource(url);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These registrations are undone only by unregisterListeners, which runs from
        // onBackPressed and goBack before super, and from onDestroy.
        AudioPlayerManager.getInstance(CoreApplication.getInstance()).addObserver((ActionObserver) this);
        // onEvent sorts by event type, so these registrations add only the favorite and upvote
        // branches there.
        EventBus.getInstance().register(ActionEvent.FAVORITE_MATERIA_ACTION, this);
        EventBus.getInstance().register(ActionEvent.UPVOTE_MATERIA_ACTION, this);
    }

    @Override
    public void onBackPressed() {
        unregisterListeners();
        super.onBackPressed();
    }

    /**
     * Can run more than once for the same activity, for example on a back press followed by
     * onDestroy. Each run repeats the removals and sets the player callback to null, so later
     * player callbacks no longer reach this screen's views.
     */
    private void unregisterListeners() {
        AudioPlayerManager.getInstance(CoreApplication.getInstance()).removeObserver(this);
        EventBus.getInstance().unregister(ActionEvent.FAVORITE_MATERIA_ACTION, this);
        EventBus.getInstance().unregister(ActionEvent.UPVOTE_MATERIA_ACTION, this);
        audioManager.setCallback(null);
    }

    @Override
    protected void goBack() {
        unregisterListeners();
        super.goBack();
    }

    @Override
    protected void onDestroy() {
        unregisterListeners();
        super.onDestroy();
    }

    @Override
    public void attachPresenter(MaterialPresenter presenter) {

    }

    @Override
    public void onLoadSuccess(MaterialRequestType requestType) {

    }

    @Override
    public void onLoadError(MaterialRequestType requestType, int errorCode, String errMsg) {
        // Only the two playlist requests hide the shade, matching the setShadeVisible(true) in
        // loadCategoryList. A failed category request changes nothing on screen.
        switch (requestType) {
            case GET_MATERIAL_COLLECTION_LIST:
            case GET_AUDIO_LIST_BY_CATE:
                setShadeVisible(false);
                break;
        }
    }

    @Override
    public void onDataReceived(MaterialRequestType requestType, Object object) {
        switch (requestType) {
            case GET_AUDIO_CATEGORY_LIST_:
                // A fresh category response is cached and shown with the favorites entry added. A
                // null result is ignored.
                if (object == null) {
                    return;
                }
                audioCategory = (AudioCategoryBean) object;
                if (audioCategory == null) {
                    return;
                }
                showCategoryDialog(audioCategory, true);
                break;
            case GET_MATERIAL_COLLECTION_LIST:
                // For both list requests, a null or empty result returns here without calling
                // setMaterialList. The shade from loadCategoryList is therefore not hidden on this
                // path.
                if (object == null) {
                    return;
                }
                MaterialListBean collectionSet = (MaterialListBean) object;
                if (collectionSet == null) {
                    return;
                }
                List<MaterialContentBean> collectionList = collectionSet.resultData;
                if (collectionList == null || collectionList.isEmpty()) {
                    return;
                }
                setMaterialList(collectionList);
                break;
            case GET_AUDIO_LIST_BY_CATE:
                if (object == null) {
                    return;
                }
                // The payload for this request type is cast without a check to a list of
                // materials.
                List<MaterialContentBean> audioList = (List<MaterialContentBean>) object;
                if (audioList == null || audioList.isEmpty()) {
                    return;
                }
                setMaterialList(audioList);
                break;
        }
    }

    @Override
    public void onRequestFinished(MaterialRequestType requestType) {

    }

    /*
     * 设置列表显示
     */
    private void setMaterialList(List<MaterialContentBean> audioList) {
        // The player gets the list first, then the adapter, then the header re-reads the manager's
        // current item. Scrolling to the first row and hiding the shade follow. If audioManager is
        // null, none of this happens.
        MaterialActions.prepareAudioList(audioList);
        if (audioManager != null) {
            audioManager.setPlayList(audioList);
            adapter.replaceItems(audioList);
            refreshCurrentMaterial();
            if (layoutManager != null) {
                // 重置到第一条
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
            setShadeVisible(false);
        }
    }

    /*
     * 显示分类的dialog
     */
    private void showCategoryDialog(AudioCategoryBean audioCategory, boolean isAddFavorite) {
        // The favorites entry is inserted at index 0 of the cached list itself. Only a fresh
        // response passes true, so reopening from the cache does not add a second entry. For
        // example, favoriteMusicNum 3 adds one collection entry with count 3, and 0 adds none.
        List<AudioCategoryBean.CategoryAudioListBean> audioBeanList = audioCategory.categoryAudioListVOList;
        if (isAddFavorite) {
            int collectionNum = audioCategory.favoriteMusicNum;
            if (collectionNum > 0) {
                audioBeanList.add(0, new AudioCategoryBean.CategoryAudioListBean("我的收藏", collectionNum, "", true));
            }
        }
        AudioCategoryDialogHelper.show(this, audioBeanList, "audioCategoryBean",
                new DialogFragmentAudioCategory.OnAudioSelectedListener() {
                    @Override
                    public void onCategorySelected(AudioCategoryBean.CategoryAudioListBean categoryAudioBean) {
                        LogUtils2.logError("onClickPlayAudio: " + GsonUtils.toJson(categoryAudioBean.toString()));
                        // Choosing a category only loads it after the confirm dialog. Cancelling
                        // keeps the current playlist playing.
                        DialogFragmentHelper.showAlertNew(AudioPlayActivity.this, "更换播放列表", "更换后，将会替换当前的播放清单，是否继续更换？"
                                , "我再想想", "继续切换", "change_play_list", true, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                                    @Override
                                    public void onConfirm() {
                                        loadCategoryList(categoryAudioBean);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                });
    }

    private void loadCategoryList(AudioCategoryBean.CategoryAudioListBean categoryAudioBean) {
        if (categoryAudioBean == null) {
            return;
        }
        // The shade goes up and playback pauses before the request. Both are undone only by
        // setMaterialList, or by onLoadError for these two request types.
        setShadeVisible(true);
        if (audioManager != null) {
            audioManager.pause();
        }
        if (categoryAudioBean.isCollection) {
            // Favorites are fetched as one page of up to 1000 items. The filter map is turned into
            // JSON, passed through EncodeUtils.encode and sent as the params value.
            Map<String, Object> typeParam = new HashMap<>();
            typeParam.put("materialType", "2");
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("pageNum", "1");
            paramMap.put("pageSize", "1000");
            paramMap.put("params", EncodeUtils.encode(GsonUtils.toJson(typeParam)));
            LogUtils2.logInfo("getParamMap: " + EncodeUtils.encode(GsonUtils.toJson(paramMap)));
            ((MaterialPresenter) presenter).loadFavoriteList(paramMap);
        } else {
            // Any other category is searched by its id alone.
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("materialCategoryId", categoryAudioBean.id);
            LogUtils2.logDebug("loadDataFromNet:  paramMap = " + GsonUtils.toJson(paramMap));
            ((MaterialPresenter) presenter).searchAudio(paramMap);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit path, including the early returns, calls trackViewOnClick exactly once, so a
        // new branch needs its own call before returning.
        if (v == manuscriptTxt) {
            //点击查看文稿
            MaterialDetailActivity.startActivity(this, GsonUtils.toJson(currentMaterial));
        } else if (v == shareLayout) {
            // Sharing uses the shared ThrottleUtils check. The buttons below use checkFastClick,
            // which tests each view separately.
            if (ThrottleUtils.isRecentCall()) {
                ToastFacade.show(getString(R.string.operation_too_fast_string));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            MaterialActions.showShareDialog(this, currentMaterial, true);
        } else if (v == collectionLayout) {
            toggleFavorite();
        } else if (v == upvoteLayout) {
            toggleUpvote();
        } else if (v == prevIcon) {
            // An unselected arrow means the playlist has fewer than two items, so the tap is
            // ignored.
            if (!prevIcon.isSelected()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (checkFastClick(prevIcon)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            audioManager.prevPlay();
            refreshCurrentMaterial();
        } else if (v == nextIcon) {
            if (!nextIcon.isSelected()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (checkFastClick(nextIcon)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            audioManager.nextPlay();
            refreshCurrentMaterial();
        } else if (v == playStatusIcon) {
            if (checkFastClick(playStatusIcon)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The icon is switched right away rather than waiting for a player callback. An active
            // player gets replay, and any other state gets resume.
            if (audioManager.isPlayerBusy()) {
                audioManager.pause();
                playStatusIcon.setSelected(false);
            } else {
                if (audioManager.isPlayerActive()) {
                    audioManager.replay();
                } else {
                    audioManager.resume();
                }
                playStatusIcon.setSelected(true);
            }
        } else if (v == modelRootLayout) {
            if (checkFastClick(modelRootLayout)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Toggles between list loop and single loop, then refreshes the label, icon and arrow
            // states.
            boolean isListLooping = audioManager.isListLooping();
            audioManager.setLoopMode(!isListLooping, true);
            LogUtils2.logError("onClick: isListLooping = " + audioManager.isListLooping());
            updateModeAndCount();
        } else if (v == audioListTxt) {
            if (checkFastClick(audioListTxt)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Categories are requested only when nothing is cached. The response opens the dialog
            // through onDataReceived.
            if (audioCategory == null) {
                //请求分类数据
                ((MaterialPresenter) presenter).loadAudioCategories();
            } else {
                showCategoryDialog(audioCategory, false);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void toggleFavorite() {
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(getString(R.string.operation_too_fast_string));
            return;
        }
        // An empty stored token counts as logged out and sends the user to login without changing
        // anything.
        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(token)) {
            LoginActivity.startActivity(this);
            return;
        }
        if (currentMaterial == null) {
            return;
        }
        // The flag is flipped locally and broadcast before the server call, so the icon and other
        // screens change at once whatever the request result.
        if (currentMaterial.isFavorite == 1) {
            ToastFacade.show(getString(R.string.string_material_cancel_favorite));
            currentMaterial.isFavorite = 0;
            ObserverFavoriteBean observerLoginBean = new ObserverFavoriteBean(currentMaterial.id, 0);
            EventBus.getInstance().post(ActionEvent.FAVORITE_MATERIA_ACTION, observerLoginBean);
        } else {
            ToastFacade.show(getString(R.string.string_material_confirm_favorite));
            currentMaterial.isFavorite = 1;
            ObserverFavoriteBean observerLoginBean = new ObserverFavoriteBean(currentMaterial.id, 1);
            EventBus.getInstance().post(ActionEvent.FAVORITE_MATERIA_ACTION, observerLoginBean);
        }
        collectionIcon.setSelected(currentMaterial.isFavorite == 1);
        if (currentMaterial.isFavorite == 1) {
            ((MaterialPresenter) presenter).putFavorite(currentMaterial.id, 1);
            MaterialActions.reportFavorite(currentMaterial);
        } else {
            ((MaterialPresenter) presenter).putFavorite(currentMaterial.id, 0);
            MaterialActions.reportFavoriteCancel(currentMaterial);
        }
        // The favorites count shown in the category dialog may now differ, so the cache is
        // dropped.
        audioCategory = null;
    }

    private void toggleUpvote() {
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(getString(R.string.operation_too_fast_string));
            return;
        }
        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(token)) {
            LoginActivity.startActivity(this);
            return;
        }
        // Upvoting is one way. An item already starred only shows a toast, and no call unsets the
        // star.
        if (currentMaterial.isStar == 1) {
            ToastFacade.showWithDuration(getString(R.string.string_material_had_upvote), false);
        } else {
            ToastFacade.show(getString(R.string.string_material_upvote));
            ObserverUpvoteBean upvoteBean = new ObserverUpvoteBean(currentMaterial.id, 1);
            EventBus.getInstance().post(ActionEvent.UPVOTE_MATERIA_ACTION, upvoteBean);
            currentMaterial.isStar = 1;
            upvoteIcon.setSelected(currentMaterial.isStar == 1);
            ((MaterialPresenter) presenter).putStar(currentMaterial.id, 1);
            MaterialActions.reportSupport(currentMaterial);
        }
    }

    /**
     * Moves a nonzero value one second forward for playback (true) or back for drags (false), then
     * clamps it to 0..max. Zero is left as is. For example, true with 5000 and max 30000 gives
     * 6000, and false with 800 gives -200, which becomes 0.
     */
    private long clampProgress(boolean isPlayProgress, long progress, long max) {
        if (progress != 0) {
            progress = isPlayProgress ? progress + 1000 : progress - 1000;
        }
        if (progress < 0) {
            progress = 0;
        } else if (progress > max) {
            progress = max;
        }
        return progress;
    }

    /**
     * Returns true, after showing the too-fast toast, when ViewClickManager reports a repeated
     * click on this view. Callers then stop handling the tap.
     */
    private boolean checkFastClick(View view) {
        if (ViewClickManager.isDoubleClick(view)) {
            ToastFacade.show(getString(R.string.operation_too_fast_string));
            return true;
        }
        return false;
    }

    /**
     * A null bean is ignored. Otherwise the matching list row is redrawn from it.
     */
    public void onAudioPlayStart(MaterialContentBean startBean) {
        if (startBean == null) {
            return;
        }
        LogUtils2.logError(logTag + "onAudioFocusChange-onAudioPLayStart: " + startBean.materialTitle);
        updateItem(startBean, true);
    }

    public void onAudioPlayStop(MaterialContentBean stopBean) {
        if (stopBean == null) {
            LogUtils2.logError(logTag + "onAudioPLayStop: ============= stopBean is null");
            return;
        }
        LogUtils2.logError(logTag + "onAudioFocusChange-onAudioPLayStop: ============= "
                + stopBean.materialTitle + ", isPlay = " + stopBean.isPlaying);
        updateItem(stopBean, false);
    }

    /**
     * The row is found by material match and replaced with the bean from the event, which redraws
     * its state. A bean not in the list is ignored, and the play icon is left unchanged too.
     */
    private void updateItem(MaterialContentBean bean, boolean isPlay) {
        int position = MaterialActions.indexOfMaterial(adapter.getItems(), bean);
        LogUtils2.logError("onAudioFocusChange-updateItem: ------position = " + position);
        if (position >= 0) {
            adapter.setItem(position, bean);
            updatePlayIcon();
        }
    }

    @Override
    public void onEvent(ActionEvent event, Object param) {
        MaterialContentBean contentBean = null;
        switch (event) {
            case ON_AUDIO_PLAYER_ACTION:
                // msg.what 1 means start and 2 means stop, and any other value is ignored. If obj
                // is not a material, the bean stays null and both handlers return early.
                if (param instanceof Message) {
                    Message msg = (Message) param;
                    int type = msg.what;
                    if (msg.obj instanceof MaterialContentBean) {
                        contentBean = (MaterialContentBean) msg.obj;
                    }
                    if (type == 1) {
                        onAudioPlayStart(contentBean);
                    } else if (type == 2) {
                        onAudioPlayStop(contentBean);
                    }
                }
                break;
            case FAVORITE_MATERIA_ACTION:
                if (param instanceof ObserverFavoriteBean) {
                    ObserverFavoriteBean observerLoginBean = (ObserverFavoriteBean) param;
                    // Matched by material id. Only the icon and the category cache change here,
                    // and currentMaterial's isFavorite field is left as it is.
                    if (observerLoginBean.getId().equals(currentMaterial.id)) {
                        collectionIcon.setSelected(observerLoginBean.getStatus() == 1);
                        audioCategory = null;
                    }
                }
                break;
            case UPVOTE_MATERIA_ACTION:
                if (param instanceof ObserverUpvoteBean) {
                    ObserverUpvoteBean observerLoginBean = (ObserverUpvoteBean) param;
                    // Matched by material id. Only the icon changes, and currentMaterial's isStar
                    // field is left as it is.
                    if (observerLoginBean.getId().equals(currentMaterial.id)) {
                        upvoteIcon.setSelected(observerLoginBean.getStatus() == 1);
                    }
                }
                break;
        }
    }
}
