// Stand-in for DanmakuFlameMaster's master.flame.danmaku.ui.widget.DanmakuView (not served): a
// plain renderer stand-in that draws no comments; it keeps and reports its states under the
// callers' obfuscated names: a(parser, context) prepare (then it runs), i() isPrepared,
// m() isRunning (not paused), l() pause, g() release, a(ms) seekTo, p() show, q() hide.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.b.a.a.d_2;
import master.flame.danmaku.b.b.a_2;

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

    public void a(a_2 parser, d_2 config) {
        prepared = parser != null;
        paused = false;
        position = 0;
    }

    public boolean i() {
        return prepared;
    }

    public boolean m() {
        return prepared && !paused;
    }

    public void l() {
        paused = true;
    }

    public void g() {
        prepared = false;
        paused = false;
    }

    public void a(long ms) {
        position = ms;
    }

    public void p() {
        setVisibility(VISIBLE);
    }

    public void q() {
        setVisibility(GONE);
    }
}
