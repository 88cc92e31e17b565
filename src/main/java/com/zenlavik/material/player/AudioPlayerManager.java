/*
 * Keeps one app-wide audio player and its playlist of MaterialContentBean items, limited to
 * materialType 2. It saves the list, the current index and the loop mode to the "Trgf_sp_file"
 * preferences. The constructor restores the saved state and wires up the player listener and a
 * receiver that pauses on noisy-audio broadcasts. It also starts a background task that saves
 * every 3 seconds while the player is busy and otherwise waits on lock; playAudio, resume and
 * seekTo notify lock to wake it. Each track change runs through playAudio and setPlayPosition,
 * which move currentMaterial into lastMaterial, set the isPlaying flags and post play (what 1) and
 * pause (what 2) Messages to ActionEventBus observers. On completion, playback repeats the track
 * or moves on depending on the LoopMode.
 */
package com.zenlavik.material.player;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.material.player2.LoopMode;
import com.zenlavik.material.player2.PlayerState;
import com.zenlavik.material.util.MaterialActions;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.ActionEventBus;
import com.renbeto.core.event.ActionObserver;
import com.renbeto.core.task.Task;
import com.renbeto.core.task.TaskDispatcher;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AudioPlayerManager {

    /**
     * The task never returns by itself, so it holds a dispatcher thread until destroy asks the
     * dispatcher to remove it.
     */
    private void registerPlayerRunnable() {
        TaskDispatcher.getInstance().executeCached(playerRunnable);
    }

    final String tag = "SSS-TTTT";

    /**
     * The system sends ACTION_AUDIO_BECOMING_NOISY when output is about to switch to the speaker,
     * for example when headphones are unplugged; playback is paused so it does not suddenly play
     * out loud.
     */
    BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                LogUtils2.logError("onReceive: 0--------");
                pause();
            }
        }
    };

    private void registerNoisyReceiver() {
        // context is null only when the constructor got a null app; in that case nothing is
        // registered.
        if (context != null) {
            context.registerReceiver(noisyReceiver, noisyFilter);
        }
    }

    private void unregisterNoisyReceiver() {
        if (context != null) {
            context.unregisterReceiver(noisyReceiver);
        }
    }

    private IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    public interface PlaybackCallback {
        void onReadyToPlay();

        void onBufferUpdate(long duration, int percent);

        void onPlayProgress(String srcUrl, long postion, long duration);

        void onPlayNext();
    }

    private boolean loadListLoopSetting() {
        // Defaults to true, so list looping is the mode when nothing has been saved yet.
        return (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "audio_player_model_list_loop", true);
    }

    private void saveListLoopSetting(boolean isListLooping) {
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "audio_player_model_list_loop", isListLooping);
    }

    private int loadPlayPosition() {
        // A default of -1 means no item is selected; the constructor only uses a saved index that
        // falls inside the restored list.
        return (int) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "audio_player_position", -1);
    }

    private void savePlayPosition() {
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "audio_player_position", currentPosition);
    }

    private List<MaterialContentBean> loadPlayList() {
        // Returns null when nothing is saved; the constructor then swaps in an empty list.
        String list = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "audio_player_global_list", "");
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(list)) {
            List<MaterialContentBean> beanList = GsonUtils.fromJsonToList(list, new TypeToken<List<MaterialContentBean>>() {
            }.getType());
            return beanList;
        }
        return null;
    }

    private void savePlayList() {
        // Runs on both the background task and the calling thread; serializing under the playList
        // monitor keeps it from seeing a half-done add or remove made in the other synchronized
        // blocks. The index is saved together with the list.
        if (playList != null) {
            synchronized (playList) {
                SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "audio_player_global_list", GsonUtils.toJson(playList));
            }
            savePlayPosition();
        }
    }

    private List<MaterialContentBean> playList;
    private MediaPlayerWrapper player;
    /**
     * -1 means no current item; playAudio clamps any out-of-range index to 0.
     */
    private int currentPosition = -1;
    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private volatile static AudioPlayerManager instance;
    private Context context;
    private LoopMode playMode = LoopMode.PLAYER_MODEL_LIST_LOOPING;
    private MaterialContentBean currentMaterial;
    private MaterialContentBean lastMaterial;

    private ActionEventBus eventBus;
    private PlaybackCallback callback;

    /**
     * A zero-length array used only as the monitor for wait/notify between the save task and the
     * playback methods.
     */
    private final byte[] lock = new byte[0];

    //提供保存数据的任务
    Task playerRunnable = new Task("saveDataToCache") {
        @Override
        public void execute(Object object) {
            // Each pass either saves (when busy) or blocks until notified, then sleeps 3 seconds
            // and checks again; after a wake-up, the first save comes at least 3 seconds later.
            while (true) {
                try {
                    LogUtils2.logVerbose("PlayerRunnable-run: ---------------------currTime = " + System.currentTimeMillis());
                    if (isPlayerBusy()) {
                        //保存list，position，状态数据
                        LogUtils2.logVerbose("PlayerRunnable-run: --------保存to sp----------");
                        savePlayList();
                    } else {
                        //播放器空闲或者异常时
                        synchronized (lock) {
                            try {
                                LogUtils2.logVerbose("PlayerRunnable-run: --------wait----------");
                                lock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Thread.sleep(3 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public List<String> getAudioSrcList() {
        // A bean with no audio resource adds "" instead of being skipped, so its slot in the URL
        // list keeps the same index as in playList.
        List<String> list = new ArrayList<>();
        List<MaterialContentBean> audioPlayList = getPlayList();
        if (audioPlayList != null) {
            for (int i = 0; i < audioPlayList.size(); i++) {
                MaterialContentBean bean = audioPlayList.get(i);
                if (bean != null) {
                    MaterialContentBean.ResourceBean resourceBean = bean.mAudioResource;
                    list.add(resourceBean == null ? "" : resourceBean.resourceUrl);
                }
            }
        }
        LogUtils2.logInfo("getAudioSrcList: " + GsonUtils.toJson(list));
        return list;
    }


    /**
     * Returns the live list, so callers see later changes and can change it.
     */
    public List<MaterialContentBean> getPlayList() {
        return playList;
    }

    //获取播放列表大小
    public int getPlayListSize() {
        // Returns 0 when the list is null.
        if (playList != null) {
            LogUtils2.logError("AudioPlayerManager: isListLooping = " + isListLooping() + "------ , size = " + playList.size() + ", currPLayPosition = " + currentPosition + ", mAudioMaterialPlayList = ");
            return playList.size();
        } else {
            LogUtils2.logError("getAudioPlayListSize: mAudioPlayList is null!!!");
            return 0;
        }
    }

    //删除音频
    public void deleteAudio(MaterialContentBean material) {
        if (material == null) {
            return;
        }
        // Only items with materialType 2 are handled, the same filter used by addAudio and
        // setPlayList.
        if (material.materialType != 2) {
            return;
        }

        LogUtils2.logError("onDeleteAudioClick: mCurrPlayPotion = " + currentPosition + ", mAudioMaterialPlaying = " + currentMaterial);

        //是否列表正在播放
        boolean playing = isPlayerBusy();
        LogUtils2.logError("onDeleteAudioClick: playing======== " + playing);
        int currPosition;
        // When the current item is deleted, the new target is its neighbour: the previous one if
        // it was last, else the next one. Example: in [A,B,C] with B current, deleting B targets C
        // at index 2. After the removal, playAudioMaterial finds C again at index 1.
        if (material.equals(currentMaterial)) {
            //删除当前的音频
            if (currentPosition == getPlayListSize() - 1) {
                currPosition = currentPosition - 1;
            } else {
                currPosition = currentPosition + 1;
            }

            // Playback moves to the neighbour only if something was playing; otherwise only the
            // current item is changed.
            if (playing) {
                playAudio(currPosition);
            }
            currentMaterial = getPlayList().get(currPosition);
            lastMaterial = null;
        } else {
            if (material.equals(lastMaterial)) {
                lastMaterial = null;
            }
        }

        removeFromPlayList(material);
        // Runs after the removal, so the index is looked up again in the shorter list.
        playAudioMaterial(currentMaterial);
    }

    private void removeFromPlayList(MaterialContentBean material) {
        if (playList != null) {
            // Only the first match found by indexOfMaterial is removed, and the list is saved only
            // when something was removed.
            int indexInList = MaterialActions.indexOfMaterial(playList, material);
            boolean hasDuplicated = indexInList != -1;
            if (hasDuplicated) {
                //删除已存在的音频
                synchronized (playList) {
                    playList.remove(indexInList);
                }
                savePlayList();
            }
        }
    }


    /**
     * Unlike playAudio, it hands the list to setAudioList and skips setPlayPosition, so
     * lastMaterial and the isPlaying flags stay as they are. The index is -1 when the material is
     * not in the list.
     */
    public void playAudioMaterial(MaterialContentBean material) {
        if (player != null) {
            List<String> audioSrcList = getAudioSrcList();
            int indexInList = MaterialActions.indexOfMaterial(playList, material);
            LogUtils2.logError("onDeleteAudioClick-playAudio: indexInList = " + indexInList);
            LogUtils2.logError("onDeleteAudioClick-setAudioList: pos = " + currentPosition + ", material = " + currentMaterial);
            //设置列表
            currentPosition = indexInList;
            notifyMaterialChanged();
            player.setAudioList(audioSrcList, indexInList);
        }
    }

    public void setPlayList(List<MaterialContentBean> playList) {
        // Ignores a null or empty argument. Items that are not audio are removed from the caller's
        // own list, and i-- keeps the loop on the element that shifted into the freed slot.
        // Playback then restarts at index 0.
        if (playList != null && !playList.isEmpty() && this.playList != null) {
            this.playList.clear();
            for (int i = 0; i < playList.size(); i++) {
                MaterialContentBean bean = playList.get(i);
                if (bean.materialType != 2) {
                    playList.remove(bean);
                    i--;
                }
            }
            synchronized (this.playList) {
                this.playList.addAll(playList);
            }
            playAudio(0);
        }
    }

    //添加或者插入到
    public void addAudio(MaterialContentBean material, boolean isNext) {
        //判断是否是音频
        if (material == null) {
            return;
        }
        if (material.materialType != 2) {
            return;
        }

        // Items without a playable URL are rejected with a toast before the list is touched.
        if (material.mAudioResource == null || TextUtils.isEmpty(material.mAudioResource.resourceUrl)) {
            ToastFacade.show("播放地址错误");
            return;
        }

        //加入到播放列表
        if (playList != null) {
            if (material.mAudioResource == null) {
                MaterialActions.attachAudioResources(material);
            }
            //判断列表中是否有相同的音频
            int indexInList = MaterialActions.indexOfMaterial(playList, material);
            boolean hasDuplicated = indexInList != -1;

            boolean isCurrMaterial = material.equals(currentMaterial);
            int nextPosition;
            // Case "play next" for an item that is not current: any existing copy is removed, then
            // the item goes right after the current one. Example: [A,B,C] with B current, adding C
            // as next gives [A,B] then [A,B,C], and index 2 plays. If the current item is not in
            // the list, its index is -1 and the item is inserted at 0.
            if (!isCurrMaterial && isNext) {
                //如果有重复的删除掉
                if (hasDuplicated) {
                    synchronized (playList) {
                        playList.remove(indexInList);
                    }
                }
                currentPosition = MaterialActions.indexOfMaterial(playList, currentMaterial);
                nextPosition = currentPosition + 1;
                if (nextPosition >= 0 && nextPosition <= playList.size()) {
                    synchronized (playList) {
                        playList.add(nextPosition, material);
                    }
                } else {
                    nextPosition = playList.size();
                    synchronized (playList) {
                        playList.add(nextPosition, material);
                    }
                }

            } else {
                // Otherwise, an item already in the list is played where it is without moving. A
                // new item is inserted after currentPosition; if that slot is past the end, index
                // 0 is played and nothing is inserted.
                if (hasDuplicated) {
                    nextPosition = MaterialActions.indexOfMaterial(playList, material);
                } else {
                    nextPosition = currentPosition + 1;
                    if (nextPosition >= 0 && nextPosition <= playList.size()) {
                        synchronized (playList) {
                            playList.add(nextPosition, material);
                        }
                    } else {
                        nextPosition = 0;
                    }
                }
            }
            playAudio(nextPosition);
        }
    }

    /**
     * Plays currentPosition again; playAudio turns an invalid index into 0.
     */
    public void replay() {
        playAudio(currentPosition);
    }

    /**
     * Clamps the index to the list (for a list of 3, index 5 becomes 0) and updates flags and
     * observers through setPlayPosition. It then gives the player the full URL list, saves, and
     * wakes the save task.
     */
    private void playAudio(int playPosition) {
        LogUtils2.logError("playAudio: playPosition =  " + playPosition);
        if (player != null) {
            List<String> audioSrcList = getAudioSrcList();
            if (audioSrcList != null && !audioSrcList.isEmpty()) {
                if (playPosition < 0 || playPosition >= audioSrcList.size()) {
                    playPosition = 0;
                }
            } else {
                playPosition = 0;
            }

            setPlayPosition(playPosition);
            //播放当前的
            player.playAudioList(audioSrcList, playPosition);
            //保存
            savePlayList();
            // Wakes the save task so it saves while the new track prepares and plays.
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    //播放进度更新
    public void updateProgress(boolean isUpdateCurrProgress, long currProgress, boolean isCompletion) {
        // Three modes: store currProgress as given; on completion store the full duration; or read
        // the player position, count a position at or past the duration as 0, and only ever raise
        // the stored value. Example: stored 30000, player at 20000, so the stored value stays
        // 30000.
        if (currentMaterial != null) {
            if (isUpdateCurrProgress) {
                currentMaterial.mCurrProgress = currProgress;
            } else {
                if (isCompletion) {
                    currentMaterial.mCurrProgress = getDuration();
                } else {
                    long playProgress = getCurrentProgress() != 0 ? getCurrentProgress() : 0;
                    if (playProgress >= getDuration()) {
                        playProgress = 0;
                    }
                    if (playProgress > currentMaterial.mCurrProgress) {
                        currentMaterial.mCurrProgress = playProgress;
                    }
                }
            }
            // Writes currentMaterial back into its slot so the saved list carries the progress.
            if (currentPosition >= 0 && currentPosition < playList.size()) {
                playList.set(currentPosition, currentMaterial);
            }
        }
    }

    public void prevPlay() {
        if (player != null) {
            //当前的播放位置
            int currPlayPotion = currentPosition;
            LogUtils2.logError("prevPlay: currPlayPotion = " + currPlayPotion);
            if (playList.isEmpty()) {
                return;
            }
            // Wraps backwards: index 0 or an invalid index goes to the last item. Example: for
            // size 4, index 0 becomes 4 then 3, and index 2 becomes 1.
            if (currPlayPotion < 1 || currPlayPotion > playList.size() - 1) {
                currPlayPotion = playList.size();
            }
            currPlayPotion = currPlayPotion - 1;

            playAudio(currPlayPotion);
        }
    }

    public void nextPlay() {
        if (player != null) {
            int currPlayPotion = currentPosition;
            LogUtils2.logError("nextPlay: currPlayPotion = " + currPlayPotion);
            if (playList.isEmpty()) {
                return;
            }
            // Wraps forwards: the last index or an invalid one goes to 0. Example: for size 4,
            // index 3 goes to 0 and index 1 goes to 2.
            if (currPlayPotion < 0 || currPlayPotion > playList.size() - 2) {
                currPlayPotion = 0;
            } else {
                currPlayPotion = currPlayPotion + 1;
            }
            playAudio(currPlayPotion);
        }
    }


    public void pause() {
        // Does nothing when there is no current item. Progress is read from the player before
        // saving, so the saved list can resume from this point.
        if (player != null && getCurrentMaterial() != null) {
            LogUtils2.logError("pause: --------");
            player.pause();
            getCurrentMaterial().isPlaying = false;
            updateProgress(false, 0, false);
            sendPauseMessage(getCurrentMaterial());

            savePlayList();
        }
    }

    public void resume() {
        if (player != null && getCurrentMaterial() != null) {
            player.resume();
            getCurrentMaterial().isPlaying = true;
            sendPlayMessage(getCurrentMaterial());
            // Wakes the save task, which waits whenever the player is idle.
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    public void setLoopMode(boolean isListLoop, boolean isSave) {
        // Takes effect only when a player exists. The constructor passes isSave false so that a
        // value it has just loaded is not written back.
        if (player != null) {
            if (isListLoop) {
                setPlayMode(LoopMode.PLAYER_MODEL_LIST_LOOPING);
            } else {
                setPlayMode(LoopMode.PLAYER_MODEL_SINGLE_LOOPING);
            }
            if (isSave) {
                saveListLoopSetting(isListLoop);
            }
        }
    }

    public boolean isSingleLooping() {
        return playMode == LoopMode.PLAYER_MODEL_SINGLE_LOOPING;
    }

    public boolean isListLooping() {
        return playMode == LoopMode.PLAYER_MODEL_LIST_LOOPING;
    }

    public void setPlayMode(LoopMode mode) {
        this.playMode = mode;
    }

    public MaterialContentBean getCurrentMaterial() {
        return currentMaterial;
    }

    /**
     * The index is not clamped here. If it falls outside the list, currentMaterial stays the same,
     * so lastMaterial equals it and no pause message is sent.
     */
    public void setPlayPosition(int playPosition) {
        int indexInList = 0;
        lastMaterial = currentMaterial;
        currentPosition = playPosition;
        indexInList = MaterialActions.indexOfMaterial(playList, lastMaterial);
        LogUtils2.logError("SSS-TTTTplayAudio: mCurrPlayPotion = " + currentPosition + ". mLastPlayPosition = " + indexInList);
        if (lastMaterial != null) {
            lastMaterial.isPlaying = false;
            LogUtils2.logError("SSS-TTTTsetAudioMaterialPlayLast: mAudioMaterialPlayLast = " + lastMaterial.materialTitle);
        }

        if (currentPosition >= 0 && currentPosition < playList.size()) {
            currentMaterial = playList.get(currentPosition);
            if (currentMaterial != null) {
                currentMaterial.isPlaying = true;
                // A finished item is reset to 0, so onPlayPrepared does not seek it to its end.
                if (MaterialActions.isPlayFinished(currentMaterial)) {
                    currentMaterial.mCurrProgress = 0;
                }
                LogUtils2.logError("SSS-TTTTsetAudioMaterial--Playing:  mAudioMaterialPlaying = " + currentMaterial.materialTitle);
            }
        }
        notifyMaterialChanged();
    }

    /**
     * Sends pause for the previous item only when it differs from the current one, then always
     * sends play for the current item, which may be null.
     */
    public void notifyMaterialChanged() {
        //通知当前播放的已经改变
        MaterialContentBean lastMaterial = getLastMaterial();

        MaterialContentBean currentMaterial = getCurrentMaterial();
        if (lastMaterial != null) {
            if (!lastMaterial.equals(currentMaterial)) {
                sendPauseMessage(lastMaterial);
            }
        }
        sendPlayMessage(currentMaterial);
    }

    public MaterialContentBean getLastMaterial() {
        return lastMaterial;
    }

    /**
     * True only while the player reports that it is playing.
     */
    public boolean isPlayerActive() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    /**
     * Wider than isPlayerActive, as preparing and buffering also count; the save task and
     * deleteAudio use this test.
     */
    public boolean isPlayerBusy() {
        if (player != null) {
            return player.getPlayerState() == PlayerState.PLAYER_PREPARING ||
                    player.getPlayerState() == PlayerState.PLAYER_PLAYING || player.isBuffering();
        }
        return false;
    }


    public long getCurrentProgress() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public void resetPlayer() {
        if (player != null) {
            player.reset();
        }
    }

    public void seekTo(long pos) {
        if (player != null) {
            player.seekTo(pos);
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /**
     * Clears instance, so the next getInstance builds a new manager; the list is not saved here,
     * and nothing happens without a player.
     */
    public void destroy() {
        if (player != null) {
            player.pause();
            player.release();
            Message.obtain().recycle();
            TaskDispatcher.getInstance().remove(playerRunnable);
            unregisterNoisyReceiver();
            instance = null;
        }
    }

    public boolean isSourceCached(String url) {
        if (player != null) {
            return player.isCached(url);
        }
        return false;
    }

    public void setAutoPlay(boolean autoPlay) {
        if (player != null) {
            player.setAutoPlay(autoPlay);
        }
    }

    /**
     * Passes the URL straight to the player without changing the playlist or currentPosition.
     */
    public void setDataSource(String url) {
        if (player != null) {
            player.setDataSource(url);
        }
    }


    /**
     * With a null app every field stays unset, and methods guarded by player != null do nothing.
     */
    private AudioPlayerManager(Context app) {
        if (app == null) {
            return;
        }
        this.context = app;
        this.player = new MediaPlayerWrapper(app);
        eventBus = ActionEventBus.getInstance();
        playList = loadPlayList();
        this.currentPosition = loadPlayPosition();
        // The saved item is restored only when the saved index falls inside the restored list.
        if (playList != null && currentPosition >= 0 && currentPosition < playList.size()) {
            currentMaterial = playList.get(currentPosition);
        }
        if (playList == null) {
            playList = new ArrayList<>();
            currentPosition = -1;
            currentMaterial = null;
        }
        // Runs after the player is created, because setLoopMode does nothing without one.
        setLoopMode(loadListLoopSetting(), false);
        registerPlayerListener();
        LogUtils2.logError("AudioPlayerManager: isListLooping = " + isListLooping() + ",mAudioMaterialPlayList = " + GsonUtils.toJson(playList.toString()) + " 9999 == " + getCurrentProgress() + ", " + player.getPlayerState());

        registerNoisyReceiver();
        registerPlayerRunnable();
    }

    public void registerPlayerListener() {
        if (player != null) {
            player.setPlayerStateListener(new PlayerStateListener() {
                @Override
                public void onBufferingUpdate(int percent) {
                    LogUtils2.logInfo("onBufferingUpdate: percent = " + percent);
                    if (callback != null) {
                        callback.onBufferUpdate(getDuration(), percent);
                    }
                }

                @Override
                public void onBuffering(boolean show) {
                    LogUtils2.logVerbose("onBuffering: isBuffering = " + show);
                }

                @Override
                public void onPlayProgress(String srcUrl, long currPlayPotion, long duration) {
                    // Progress callbacks update the stored progress, which only grows, before the
                    // UI callback runs.
                    updateProgress(false, 0, false);
                    if (callback != null) {
                        callback.onPlayProgress(srcUrl, currPlayPotion, duration);
                    }
                }

                @Override
                public void onStatusChange(PlayerState status, int currPlayPotion) {
                    LogUtils2.logInfo("onStatusChange: mStatus = " + status + ", currPlayPotion = " + currPlayPotion);
                }

                @Override
                public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                    if (iMediaPlayer != null) {
                        iMediaPlayer.getCurrentPosition();
                        setAutoPlay(false);
                    }
                }

                @Override
                public void onPlayPrepared(IMediaPlayer iMediaPlayer) {
                    long currProgress = getCurrentMaterial() != null ? getCurrentMaterial().mCurrProgress : 0;
                    LogUtils2.logError("onPlayPrepared: currProgress = " + currProgress);
                    if (currProgress > 0) {
                        currProgress = currProgress < 0 ? 0 : currProgress;
                        seekTo(currProgress);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setAutoPlay(true);
                        }
                    }, 100);

                    if (callback != null) {
                        callback.onReadyToPlay();
                    }
                }

                @Override
                public void onPlayCompleted(IMediaPlayer iMediaPlayer) {
                    updateProgress(false, 0, true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isSingleLooping()) {
                                currentMaterial.mCurrProgress = 0;
                                playAudio(currentPosition);
                            } else {
                                nextPlay();
                                if (callback != null) {
                                    callback.onPlayNext();
                                }
                            }
                        }
                    }, 1500);
                }

                @Override
                public void onPlayError(IMediaPlayer iMediaPlayer, int what, int extra) {
                    LogUtils2.logError("onPlayError: " + extra);
                }

                @Override
                public void onAudioFocusChange(boolean changeFocus) {
                    LogUtils2.logError("onAudioFocusChange: changeFocus = " + changeFocus);
                    if (!changeFocus) {
                        //去掉其它页面的
                        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(
                                new Intent("AUDIO_PLAY_TO_STOP_GLOBLE"));
                    }
                }
            });
        }
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    /**
     * Observers receive the play and pause Messages posted under ON_AUDIO_PLAYER_ACTION.
     */
    public void addObserver(ActionObserver observer) {
        if (eventBus != null) {
            LogUtils2.logError("addObserver: " + observer.getClass().getName());
            eventBus.register(ActionEvent.ON_AUDIO_PLAYER_ACTION, observer);
        }
    }

    public void removeObserver(ActionObserver observer) {
        if (eventBus != null) {
            eventBus.unregister(ActionEvent.ON_AUDIO_PLAYER_ACTION, observer);
        }
    }

    public void sendPlayMessage(MaterialContentBean data) {
        // what 0x1 marks play and 0x2 marks pause; obj carries the item concerned.
        Message msg = Message.obtain();
        msg.what = 0x1;
        msg.obj = data;
        dispatchMessage(msg);
    }


    public void sendPauseMessage(MaterialContentBean data) {
        Message msg = Message.obtain();
        msg.what = 0x2;
        msg.obj = data;
        dispatchMessage(msg);
    }

    private void dispatchMessage(Message msg) {
        if (eventBus != null && msg != null) {
            eventBus.post(ActionEvent.ON_AUDIO_PLAYER_ACTION, msg);
        }
    }

    /**
     * Only the first call's context is used; a context that is not an Application is swapped for
     * its application context so the singleton does not keep an Activity.
     */
    public static AudioPlayerManager getInstance(Context app) {
        if (instance == null) {
            synchronized (AudioPlayerManager.class) {
                if (instance == null) {
                    if (!(app instanceof Application)) {
                        app = app.getApplicationContext();
                    }
                    instance = new AudioPlayerManager(app);
                }
            }
        }
        return instance;
    }
}
