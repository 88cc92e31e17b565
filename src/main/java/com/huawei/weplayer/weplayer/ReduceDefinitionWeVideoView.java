/*
 * A video view that switches between named quality URLs kept in an insertion-ordered map, and
 * passes danmaku lifecycle calls on to an optional DanmakuView after the superclass handles them.
 * setDefinitionVideos must run before setDefinition, because it stores the map and picks the first
 * entry as the initial url. Switching stops playback, releases danmaku and then prepares again
 * with the new url. Touch dispatch is turned off for the whole view.
 */
package com.huawei.weplayer.weplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.weplayer.player.DefinitionControl;
import com.huawei.weplayer.util.Logger;
import com.huawei.weplayer.util.PlaybackFlags;

import java.util.LinkedHashMap;

import master.flame.danmaku.ui.widget.DanmakuView;

public class ReduceDefinitionWeVideoView extends WeVideoView implements DefinitionControl {

    /**
     * Optional overlay. Every override null-checks it, and releaseDanmaku sets it back to null.
     */
    private DanmakuView danmakuView;
    /**
     * Maps definition name to URL. Insertion order matters, since entry 0 becomes the default url.
     */
    private  LinkedHashMap<String,String> definitionMap;
    private String currentDefinition;
    private master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuParser;
    private boolean danmakuEnabled = false;
    private Context context;

    public ReduceDefinitionWeVideoView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ReduceDefinitionWeVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ReduceDefinitionWeVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public LinkedHashMap<String, String> getDefinitionData() {
        return definitionMap;
    }

    @Override
    public void setDefinition(String definition) {
        Logger.debug( "switchDefinition");
        // Turned off before the URL comparison, so it stays off even when the switch is skipped.
        PlaybackFlags.setEnabled(false);
        // definition must be a key of the map. For any other name, get returns null and the equals
        // call below throws.
        String newUrl = definitionMap.get(definition);

        Logger.info( "---dev--- :"+newUrl+"   definition:"+definition);
        // If the URL is unchanged, return early and leave currentDefinition as it was.
        if(newUrl.equals(url))return;

        url = newUrl;

        // Playback stops and danmaku is dropped before startPrepare reloads from the new url.
        // currentDefinition is updated only after that.
        stopPlayback();

            releaseDanmaku();

        startPrepare(true);
        currentDefinition = definition;
    }

    public void setDefinitionVideos(LinkedHashMap<String, String> map) {
       definitionMap = map;
       // Example: for {"HD"→a, "SD"→b}, url becomes a. An empty map sets url to null.
       url = valueAt(definitionMap,0);
    }

    /**
     * Walks the keys in insertion order, counting up to index. It returns null if index is
     * negative or not less than the map size.
     */
    public  static String valueAt(LinkedHashMap<String, String> map, int index) {
        int i = 0;
        for (String key : map.keySet()) {
            if (i == index) {
                return map.get(key);
            }
            i++;
        }
        return null;
    }

    @Override
    protected void reorderDanmaku(boolean isFsMode) {
        super.reorderDanmaku(isFsMode);
        if (danmakuView != null) {
            // Removing and re-adding at position 1 puts the danmaku layer directly above the
            // container's first child after the mode change.
            playerContainer.removeView(danmakuView);
            playerContainer.addView(danmakuView, 1);

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns false without calling super, so neither this view nor its children handle any
        // touch.
        return false;
    }

    @Override
    protected void attachDanmaku(boolean isAttach) {
        super.attachDanmaku(isAttach);

            if (danmakuView != null) {
                danmakuView.prepare(danmakuParser, danmakuContext);
            }

    }

    @Override
    protected void pauseDanmaku() {
        super.pauseDanmaku();
        // Pauses only after the view is both prepared and ready.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isViewReady()) {
            danmakuView.pause();
        }
    }

    @Override
    public void releaseDanmaku() {
        super.releaseDanmaku();
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }

    @Override
    public void seekTo(long ms) {
        super.seekTo(ms);
        // The superclass gate decides whether the overlay follows seeks.
        if (shouldSyncDanmaku()) {
            if (danmakuView != null) {
                danmakuView.seekTo(ms);
            }
        }
    }

    @Override
    public void setDanmuku(boolean isVisible) {
        super.setDanmuku(isVisible);
        Log.e( "---dev---" ,"setDanmuku");
        if(danmakuView != null){
            if(isVisible){
                // Visibility is recorded only while an overlay exists. Without one, danmakuEnabled
                // keeps its previous value.
                danmakuEnabled = isVisible;
                danmakuView.show();
            }else{
                danmakuEnabled = isVisible;
                danmakuView.hide();
            }
        }
    }

}
