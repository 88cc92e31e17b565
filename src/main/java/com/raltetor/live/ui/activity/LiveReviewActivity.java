/*
 * Plays back a recorded live stream from the "url" extra and uses the "title" extra as the screen
 * title. initData feeds the player a single-entry definition map, configures decoding and a replay
 * controller, and starts playback. Playback pauses and resumes with the activity lifecycle and is
 * fully released in onDestroy. A Wi-Fi data-usage warning is shown at start and again on later
 * network changes reported through NetworkChangeListener.
 */
package com.raltetor.live.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.huawei.weplayer.player.GestureListener;
import com.huawei.weplayer.videocontroller.DefinitionController;
import com.huawei.weplayer.weplayer.DefinitionWeVideoView;
import com.huawei.weplayer.weplayer.PlayerConfig;
import com.raltetor.live.R;
import com.raltetor.live.net.NetworkChangeListener;
import com.raltetor.live.net.push.LiveStreamUrl;
import com.raltetor.live.room.LiveUtils;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @desc: 直播回放
 */
public class LiveReviewActivity extends BaseMVPActivity implements NetworkChangeListener {

    /**
     * Assigned only in initData, so each lifecycle callback checks it for null before use.
     */
    private DefinitionWeVideoView player;
    private String url;
    private String title2;
    /**
     * True until the first network callback is skipped; onDestroy sets it back to true.
     */
    private boolean firstResume = true;

    /**
     * Passes the title and URL as the "title" and "url" extras that onCreate reads back.
     */
    public static void startActivity(Activity activity, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.setComponent(new ComponentName(activity, LiveReviewActivity.class));
        activity.startActivity(intent);
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen only drives the video view.
        return null;
    }

    @Override
    protected String getTitleText() {
        // Falls back to the default replay title (直播回放) when the extra was missing or empty.
        return StringUtils.isEmpty(this.title2) ? "直播回放" : this.title2;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_review;
    }


    /**
     * @desc: 遍历url, 进行多清晰度分组排列
     */
    private LinkedHashMap<String, String> buildDefinitionMap(List<LiveStreamUrl> pullUrls) {
        // LinkedHashMap keeps the input order of definitions. A repeated description keeps its
        // first position but takes the last URL, so [("HD",a),("HD",b)] gives {HD=b}.
        LinkedHashMap<String, String> urls = new LinkedHashMap<>();
        for (int i = 0; i < pullUrls.size(); i++) {
            String quality = pullUrls.get(i).getDesc();
            String url = pullUrls.get(i).getUrl();
            urls.put(quality, url);
        }
        return urls;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses with the activity so playback does not continue while it is paused.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
            // Regains audio focus after resuming, in case another app took it while paused.
            player.getAudioFocus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so title2 and url are already set if
        // base-class setup calls getTitleText or initData.
        Intent intent = getIntent();
        if (intent != null) {
            title2 = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        player = findViewById(R.id.live_review_dv);
        // Warns about data usage only when a connection exists and it is not Wi-Fi.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            if (NetworkUtils.getNetworkType(getApplicationContext()) != NetworkUtils.NetworkType.WIFI) {
                ToastUtils.shortToast(context, "非Wi-Fi环境下请注意流量消耗", true);
            }
        }
        // Replays have a single source, so the map holds just one definition, keyed "reviewVideo".
        LiveStreamUrl streamUrl = new LiveStreamUrl();
        streamUrl.setDesc("reviewVideo");
        streamUrl.setUrl(url);
        List<LiveStreamUrl> liveStreamUrls = new ArrayList<>();
        liveStreamUrls.add(streamUrl);
        LinkedHashMap<String, String> definitionMap = buildDefinitionMap(liveStreamUrls);
        player.setDefinitionVideos(definitionMap);
        player.setScreenScale(5);
        PlayerConfig.Builder builder = new PlayerConfig.Builder().withKeepScreenOn().withBackgroundPlayback();
        // Hardware decoding is requested only when LiveUtils reports an HEVC decoder; otherwise
        // the builder's default decoding is used.
        if (LiveUtils.isHevcDecoderAvailable()) {
            builder.withHardwareDecode();
        }
        player.setPlayerConfig(builder.build());
        DefinitionController controller = new DefinitionController(this);
        controller.setupForReplay();
        controller.hideExtraViews();
        player.setVideoController(controller);
        player.setGestureListener(playerListener);
        // Playback starts only after the definitions, config, controller and gesture listener are
        // all set on the player.
        player.startPlay(false);
    }

    /**
     * Created when the activity is constructed, but it reads the player field only when the player
     * fires a gesture callback.
     */
    private GestureListener playerListener = new GestureListener() {
        @Override
        public void onBrightnessChanged(int percent) {

        }

        @Override
        public void onVolumeChanged(int percent) {

        }

        @Override
        public void onProgressChanged(int percent) {
            // Progress values -2 and -1 pause the player and 1 and 2 resume it; any other value is
            // ignored.
            switch (percent) {
                case -2:
                case -1:
                    player.pause();
                    break;
                case 1:
                case 2:
                    player.resume();
                    break;
            }
        }
    };

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Hides the clickable area of the base class's right action view, since this screen offers
        // no right-side action.
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        firstResume = true;
        if (player != null) {
            // Mutes first, then stops, releases the surface and releases the player, so nothing is
            // heard during teardown.
            player.setMute(true);
            player.stopPlayback();
            player.releaseSurface();
            player.release();
        }
    }

    @Override
    public void onNetworkChanged(int networkType) {
        // The first notification is ignored so it does not repeat a warning initData may already
        // have shown.
        if (firstResume) {
            firstResume = false;
            return;
        }
        // Any network type other than 1 shows the same data-usage warning as initData.
        if (networkType != 1) {
            ToastUtils.shortToast(context, "非Wi-Fi环境下请注意流量消耗", true);
        }
    }

    @Override
    public void onDelayChanged(long delay) {
    }
}
