// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.parser.BaseDanmakuParser (not
// served): the parser a DanmakuView is prepared with. The callers call nothing on it.
package master.flame.danmaku.danmaku.parser;

public class BaseDanmakuParser {
}
