/*
 * Holds one process-wide boolean switch in an eagerly created singleton; it starts false and
 * changes only through setEnabled.
 */
package com.renbeto.core;

/**
 * 全局开关状态（单例）
 */
public class ToggleState {
    private ToggleState(){

    }


    private final static ToggleState INSTANCE = new ToggleState();
    private boolean enabled = false;

    public static ToggleState getInstance(){
        return INSTANCE;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public boolean isEnabled(){
        return enabled;
    }
}
