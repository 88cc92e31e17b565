// Stand-in for DanmakuFlameMaster's obfuscated master.flame.danmaku.b.b.a_2 (not served): the
// BaseDanmakuParser a DanmakuView is prepared with. The callers call nothing on it.
package master.flame.danmaku.b.b;

public class a_2 {
}
