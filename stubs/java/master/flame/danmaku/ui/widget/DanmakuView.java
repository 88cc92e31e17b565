// Stand-in for DanmakuFlameMaster's master.flame.danmaku.ui.widget.DanmakuView (not served): a
// plain renderer stand-in that draws no comments; it keeps and reports its states:
// prepare(parser, context) (then it runs), isPrepared(), isViewReady() (here: prepared and not
// paused), pause(), release(), seekTo(ms), show(), hide().
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private boolean prepared;
    private boolean paused;
    private long position;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        prepared = parser != null;
        paused = false;
        position = 0;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isViewReady() {
        return prepared && !paused;
    }

    public void pause() {
        paused = true;
    }

    public void release() {
        prepared = false;
        paused = false;
    }

    public void seekTo(Long ms) {
        position = ms;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
