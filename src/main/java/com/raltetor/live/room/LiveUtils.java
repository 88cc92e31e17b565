/*
 * Static helpers for the live room: they check for a hardware HEVC decoder, format a duration in
 * seconds as a clock string, and test whether a RecyclerView is scrolled to its top. None of them
 * keeps state.
 */
package com.raltetor.live.room;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LiveUtils {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isHevcDecoderAvailable() {
        // MediaCodecList with REGULAR_CODECS needs API 21, so older devices are reported as having
        // no decoder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        } else {
            final MediaCodecList CODEC_LIST = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            for (final MediaCodecInfo info : CODEC_LIST.getCodecInfos()) {
                // Decoders are matched by the substring "hevc" in the codec name. The first match
                // that is not judged to be software returns true.
                if (!info.isEncoder() && info.getName().contains("hevc")) {
                    //skip software codec
                    if (isSoftwareCodec(info.getName())) {
                        continue;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only names starting with "OMX." count as hardware, and the "OMX.google." ones are excluded.
     * For example, "OMX.google.hevc.decoder" and "c2.android.hevc.decoder" both count as software.
     */
    public static boolean isSoftwareCodec(final String name) {
        //skip google software codec
        if (name.startsWith("OMX.google.")) {
            return true;
        }
        //skip unknown(maybe software)codec
        if (!name.startsWith("OMX.")) {
            return true;
        }
        return false;
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits. For example, 3725
     * gives seconds 5, minutes 62 and hours 1, so the result is "01:02:05". Hours are never
     * capped, so 360000 seconds gives "100:00:00".
     */
    public static String formatDuration(long duration) {
        String hour, min, second, time;
        String timeVal = "";
        long seconds = duration % 60;
        long minutes = (duration - seconds) / 60;
        long H = minutes / 60;

        min = minutes % 60 + "";
        if (H < 10) {
            hour = "0" + H;
        } else {
            hour = H + "";
        }
        if (seconds < 10) {
            second = "0" + seconds;
        } else {
            second = seconds + "";
        }
        if (minutes % 60 < 10) {
            // Adding the char '0' to a String concatenates, so "2" becomes "02".
            min = '0' + min;
        }
        time = hour + ":" + min + ":" + second;

        timeVal = time;

        return timeVal;
    }

    /**
     * Assumes the layout manager is a LinearLayoutManager and casts it without checking.
     */
    public static boolean isAtTop(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        int completelyFirst = layoutManager.findFirstCompletelyVisibleItemPosition();

        int visibleFirst = layoutManager.findFirstVisibleItemPosition();

        // With an empty list, both positions are -1 and itemCount - 1 is also -1, so the method
        // reports false.
        if (completelyFirst < 0 && visibleFirst == (itemCount - 1)) {
            return false;
        }

        // Only true when the list is idle and no item past position 0 is the first fully visible
        // one. For example, first fully visible 0 and idle gives true, while first fully visible 3
        // gives false.
        return !(layoutManager.getChildCount() > 0
                && completelyFirst > 0) && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
    }
}
