package com.huawei.weplayer.weplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.weplayer.player.DefinitionControl;

import java.util.LinkedHashMap;

/**
 * Video view whose source comes from a map of definition label to URL, played from its first
 * entry; switching the definition restarts playback on the new URL.
 */
public class DefinitionWeVideoView extends WeVideoView implements DefinitionControl {

    private LinkedHashMap<String, String> definitionMap;

    public DefinitionWeVideoView(@NonNull Context context) {
        super(context);
    }

    public DefinitionWeVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefinitionWeVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefinitionVideos(LinkedHashMap<String, String> map) {
        definitionMap = map;
        url = ReduceDefinitionWeVideoView.valueAt(definitionMap, 0);
    }

    @Override
    public LinkedHashMap<String, String> getDefinitionData() {
        return definitionMap;
    }

    @Override
    public void setDefinition(String definition) {
        String newUrl = definitionMap.get(definition);
        if (newUrl.equals(url)) return;
        url = newUrl;
        stopPlayback();
        startPrepare(true);
    }
}
