// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.DanmakuContext (not
// served): the display settings a DanmakuView is prepared with. The callers set nothing on it.
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {
}
