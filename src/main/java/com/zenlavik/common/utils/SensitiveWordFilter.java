package com.zenlavik.common.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Description : 敏感词过滤
 */
public class SensitiveWordFilter {

    /**
     * 敏感词集合
     */
    public static Set<String> words = new HashSet<>();

    /**
     * 敏感词搜索树
     */
    public static Map<String, String> trieRoot;

    /**
     * 最小匹配规则
     */
    public static int MODE_MIN = 1;

    // 最大匹配规则 就是关键字最长的字符串
    public static int MODE_MAX = 2;

    /**
     * 设置敏感词并构建搜索树
     *
     * @param words Set
     */
    public static void setWords(Set<String> words) {
        // Replaces the set and rebuilds the whole trie. trieRoot starts null, so this must run
        // before matchLength or extractWords.
        SensitiveWordFilter.words = words;
        buildTrie(SensitiveWordFilter.words);
    }

    /**
     * 获取关键词的最大长度
     *
     * @param text 被检查的文本
     * @param beginIndex 开始匹配的位置
     * @param matchModel 匹配的模式
     * @return 被匹配到的关键词的长度
     */
    @SuppressWarnings("rawtypes")
    public static int matchLength(String text, int beginIndex, int matchModel) {
        int matchedLength = 0; // 匹配字符的长度
        int endLength = 0; // 最后一个完整关键词的长度
        Map nowMapNode = trieRoot; // 从根节点开始检查
        for (int i = beginIndex; i < text.length(); i++) {
            // Child keys are Character, boxed from charAt to match what buildTrie stores. The flag
            // uses the String key "isEnd", so the two kinds of key never collide.
            nowMapNode = (Map) nowMapNode.get(text.charAt(i)); // 拿着当前字符，在当前节点中取值（内层节点）
            if (nowMapNode != null) {
                matchedLength++; // 记录到字符串的长度
                if ("1".equals(nowMapNode.get("isEnd"))) { // 内层节点中有无结束标识符
                    endLength = matchedLength;
                    // In MODE_MIN the first complete word ends the walk. With "ab" and "abc" both
                    // listed, text "abc" matches length 2.
                    if (SensitiveWordFilter.MODE_MIN == matchModel) { // 非贪婪匹配
                        break;
                    }
                }
            } else {
                break; // 没找到，结束查询
            }
        }
        // Reaching only a prefix of a word, without meeting an end flag, leaves endLength at 0.
        return endLength;
    }

    /**
     * 获取文本中的敏感词
     *
     * @param text        待检测文本
     * @param matchedType 匹配规则 最小匹配规则:1 最大匹配规则:2
     * @return 存在的敏感词列表
     */
    public static Set<String> extractWords(String text, int matchedType) {
        // Matched spans are skipped, so overlapping words are not reported, and repeats collapse
        // into one entry. With words {"ab"}, text "xaby" gives {"ab"}.
        Set<String> result = new HashSet<>(); // 防止敏感词重复
        for (int i = 0; i < text.length(); i++) {
            int length = matchLength(text, i, matchedType);// 返回匹配关键词的长度
            if (length > 0) {
                result.add(text.substring(i, i + length));// 获取找到的敏感词字符串，存入列表，
                i = i + length - 1; // 做了-1处理,i++相当于i+1抵消一下（substring左闭右开区间）
            }
        }
        return result;
    }

    /**
     * 设置关键词,构造成树型Map结构。
     *
     * @param words 关键词集合
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void buildTrie(Set<String> words) {
        trieRoot = new HashMap<>(words.size());
        for (String word : words) {
            Map nowMap = trieRoot;
            for (int i = 0; i < word.length(); i++) {
                char keyChar = word.charAt(i);
                Object wordMap = nowMap.get(keyChar); // 是否存在
                // isEnd is set to "0" only when a node is created. A word that is a prefix of
                // another therefore keeps its "1" whatever order the set yields. An empty word
                // adds nothing.
                if (wordMap == null) { // 不存在（此值不存在于当前节点下）
                    wordMap = new HashMap<String, String>(); // 创建下一层
                    ((Map) wordMap).put("isEnd", "0"); // 未到达
                    nowMap.put(keyChar, (Map) wordMap); // 存入当前层map（外层节点）
                }
                nowMap = (Map) wordMap; // 切换到下一层
                if (i == word.length() - 1) { // 到达终点
                    nowMap.put("isEnd", "1");
                }
            }
        }
    }
}
