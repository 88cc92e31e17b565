/*
 * Holds boolean playback options and an optional PlayerBase engine, and is built only through the
 * nested Builder. Each with* call sets one flag on a private scratch config, and build() copies
 * that scratch into a new PlayerConfig.
 */
package com.huawei.weplayer.weplayer;

public class PlayerConfig {

    public static class Builder {
        /**
         * Scratch instance changed by the with* methods. Because build() copies it, each built
         * config is separate, and later with* calls do not alter configs already built.
         */
        private PlayerConfig config;

        public Builder() {
            config = new PlayerConfig();
        }

        public Builder withKeepScreenOn() {
            config.keepScreenOn = true;
            return this;
        }

        public Builder withFullscreen() {
            config.fullscreen = true;
            return this;
        }

        public Builder withHardwareDecode() {
            config.hardwareDecode = true;
            return this;
        }

        public Builder withBackgroundPlayback() {
            config.backgroundPlayback = true;
            return this;
        }

        public PlayerConfig build() {
            PlayerConfig result = new PlayerConfig(config);
            return result;
        }
    }

    /**
     * The Builder never sets autoPlay, looping, muted, showDanmaku or lowLatency. They stay false
     * unless assigned directly, which the public fields allow.
     */
    public boolean autoPlay;
    public boolean looping;
    public boolean keepScreenOn;
    public boolean muted;
    public boolean hardwareDecode;
    public boolean fullscreen;
    public boolean backgroundPlayback;
    public boolean showDanmaku;
    public boolean lowLatency;

    /**
     * The Builder has no setter for this, so a built config holds null here unless it is assigned
     * afterwards.
     */
    public PlayerBase player = null;

    /**
     * Forbid users to use, use Builder#build() instead
     * @see Builder#build()
     */
    private PlayerConfig() {}

    /**
     * Copies all ten fields. player is copied as a reference, so both configs share the same
     * engine object.
     */
    private PlayerConfig(PlayerConfig sourceConfig) {
        autoPlay = sourceConfig.autoPlay;
        looping = sourceConfig.looping;
        keepScreenOn = sourceConfig.keepScreenOn;
        muted = sourceConfig.muted;
        hardwareDecode = sourceConfig.hardwareDecode;
        fullscreen = sourceConfig.fullscreen;
        player = sourceConfig.player;
        showDanmaku = sourceConfig.showDanmaku;
        lowLatency = sourceConfig.lowLatency;
        backgroundPlayback = sourceConfig.backgroundPlayback;
    }


}
