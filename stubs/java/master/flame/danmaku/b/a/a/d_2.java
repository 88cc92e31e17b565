// Stand-in for DanmakuFlameMaster's obfuscated master.flame.danmaku.b.a.a.d_2 (not served): the
// DanmakuContext (display settings) a DanmakuView is prepared with. The callers set nothing on it.
package master.flame.danmaku.b.a.a;

public class d_2 {
}
