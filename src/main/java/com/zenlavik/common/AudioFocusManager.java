/*
 * Each instance serves one request: the manager itself is the focus listener and the key of its
 * request, so only that same instance's abandonAudioFocus releases it.
 */
package com.zenlavik.common;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音频焦点：创建时申请媒体音频焦点，焦点变化回调给 listener，abandonAudioFocus 时释放
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    public interface AudioFocusListener {
        /**
         * 获得焦点
         */
        void audioFocusGrant();

        /**
         * 失去焦点
         */
        void audioFocusLoss();

        /**
         * 暂时失去焦点
         */
        void audioFocusLossTransient();

        /**
         * 瞬间失去焦点，可降低音量继续播放
         */
        void audioFocusLossDuck();
    }

    private final AudioManager audioManager;
    private final AudioFocusListener listener;

    public AudioFocusManager(Context context, AudioFocusListener listener) {
        // getSystemService may return null, and every use below checks for that.
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
        if (audioManager != null) {
            // The returned grant result is not read, so focus state reaches the listener only
            // through onAudioFocusChange.
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void abandonAudioFocus() {
        if (audioManager != null) {
            // Passes this same object, which identifies the request made in the constructor.
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A null listener is allowed, and changes are then ignored.
        if (listener == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                listener.audioFocusGrant();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                listener.audioFocusLoss();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                listener.audioFocusLossTransient();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                listener.audioFocusLossDuck();
                break;
            // Any other code is dropped without a call.
            default:
                break;
        }
    }
}
