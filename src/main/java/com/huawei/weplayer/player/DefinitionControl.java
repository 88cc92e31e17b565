/*
 * Adds choosing a video definition by key from an insertion-ordered map.
 */
package com.huawei.weplayer.player;

import java.util.LinkedHashMap;

public interface DefinitionControl extends PlayerControl{
    void setDefinition(String definition);
    LinkedHashMap<String, String> getDefinitionData();
}
