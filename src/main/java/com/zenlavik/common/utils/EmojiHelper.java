/*
 * Turns chat-style markup into Android spans: HTML emoji anchor tags, bracketed drawable names and
 * bracketed descriptions become scaled ImageSpans, and search markers become bold, colored text. A
 * lazily created single instance builds two EmojiBean tables at construction and indexes the
 * default table by name and by description; the span methods read those maps and the pixel size
 * fixed there. The parsers find one marker from a start index, handle it, then call themselves
 * from just past that marker until no marker remains. Drawable ids come from reflecting on the
 * generated R.drawable class by field name, so a name without a matching field yields no image,
 * with only a printed stack trace.
 */
package com.zenlavik.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.EmojiBean;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmojiHelper {
    /**
     * Created on the first getInstance call and kept in this static field; the Context passed that
     * first time is the one all later work uses.
     */
    private static EmojiHelper instance;

    private Context context;
    /**
     * Emoji edge length in dp; the constructor converts it once to pixels and stores the result in
     * emojiSize.
     */
    private final int defaultSizeDp = 25;
    /**
     * Pixel size used by every ImageSpan unless applyMaterialEmojiSpans is given its own size.
     */
    private int emojiSize = 0;  //表情大小
    /**
     * Resolved once from R.color.text_color_1 at construction; applySearchHighlight colors matched
     * text with it.
     */
    private final int highlightColor;
    private final int secondaryColor;

    /**
     * Built in initDefaultEmojis; it is the source of both lookup maps and the list
     * loadDefaultEmojis works on.
     */
    private List<EmojiBean> defaultEmojis = new ArrayList<>();
    /**
     * Built in initMaterialEmojis; read only by loadMaterialEmojis.
     */
    private List<EmojiBean> materialEmojis = new ArrayList<>();
    /**
     * Keyed by drawable name and filled only from defaultEmojis; for a name listed twice the later
     * bean wins, so "ziya" maps to the bean described as 呲牙.
     */
    private Map<String, EmojiBean> emojiByName = new HashMap<>();
    /**
     * Keyed by description and filled only from defaultEmojis; several descriptions can lead to
     * one drawable, e.g. both "No" and "NO" map to beans named "no".
     */
    private Map<String, EmojiBean> emojiByDesc = new HashMap<>();

    /**
     * The argument is used only on the first call; later calls return the existing instance and
     * ignore the Context they pass.
     */
    public static EmojiHelper getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiHelper(context);
        }
        return instance;
    }

    /**
     * 去除html中无法识别的表情标签
     *
     * @param temp       待处理的数据
     * @param startIndex 开始截取的下标
     */
    public String stripUnknownEmojiTags(StringBuilder temp, int startIndex) {
        // The three parts of one tag: the 16-char prefix <a data-emoji="[ , the middle ]" alt="[ ,
        // and the 7-char closing ]"></a>.
        int pre = temp.indexOf("<a data-emoji=\"[", startIndex);
        int mid = temp.indexOf("]\" alt=\"[", startIndex);
        int suf = temp.indexOf("]\"></a>", startIndex);
        // Without all three markers, the builder is returned as text, unchanged from here on.
        if (pre == -1 || mid == -1 || suf == -1) return temp.toString();
        // Text between the prefix and the middle marker is the key; it is looked up in
        // emojiByName, so it must be a drawable name, not a description.
        String emojiDesc = temp.substring(pre + 16, mid);
        boolean hasEmoji = emojiByName.get(emojiDesc) != null;
        int end = suf + 7;
        // An unknown tag is deleted in place and scanning resumes at pre, because the following
        // text has shifted left. For the 34-char tag <a data-emoji="[x]" alt="[x]"></a> at 0:
        // pre=0, mid=17, suf=27, end=34, and removing 0..34 restarts the scan at 0.
        if (!hasEmoji) {
            temp = temp.replace(pre, end, "");
            end = pre;
        }
        if (end < temp.length()) {
            // The recursive result is ignored because the StringBuilder is edited in place; the
            // toString below reflects every removal.
            stripUnknownEmojiTags(temp, end);
        }
        return temp.toString();
    }

    /**
     * Puts an ImageSpan over each whole HTML emoji anchor tag whose embedded name is a drawable
     * field, leaving the characters in place under the image.
     */
    public void applyHtmlEmojiSpans(SpannableString temp, String tempString, int position) {
        int pre = tempString.indexOf("<a data-emoji=\"[", position);
        int mid = tempString.indexOf("]\" alt=\"[", position);
        int suf = tempString.indexOf("]\"></a>", position);
        if (pre == -1 || mid == -1 || suf == -1) return;
        // Same offsets as stripUnknownEmojiTags: 16 chars of prefix, 7 of closing marker.
        String emojiName = tempString.substring(pre + 16, mid);
        int emojiId = 0;
        try {
            // Reads the static int of R.drawable named after the emoji; get(null) works because
            // the field is static, and the boxed value is turned back into an int through its
            // string. A missing field leaves emojiId at 0, which skips the span.
            Field drawable = R.drawable.class.getDeclaredField(emojiName);
            emojiId = Integer.parseInt(drawable.get(null).toString());

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int end = suf + 7;
        if (emojiId != 0) {
            // Decoded at natural size, then scaled to a square of emojiSize pixels so every emoji
            // matches the text size.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), emojiId);
            bitmap = Bitmap.createScaledBitmap(bitmap, emojiSize, emojiSize, true);
            // The span covers the whole tag, pre through end, so the image hides the markup while
            // the text length stays the same; that keeps later indexes valid for the recursive
            // call.
            temp.setSpan(new ImageSpan(context, bitmap), pre, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (end < temp.length()) {
            // Recursion depth grows with the number of tags in the text.
            applyHtmlEmojiSpans(temp, temp.toString(), end);
        }
    }

    //把[表情名]替换成表情图片
    public void applyInlineEmojiSpans(SpannableString temp, String tempString, int position) {
        // Here the bracketed text is the drawable name itself, e.g. "[weixiao]" gives
        // R.drawable.weixiao; no map lookup is done.
        int pre = tempString.indexOf("[", position);
        // When no '[' exists, pre is -1 and indexOf treats a negative start as 0; the check below
        // then returns whatever suf is.
        int suf = tempString.indexOf("]", pre);
        if (pre == -1 || suf == -1) return;
        // The name is whatever lies between the first '[' at or after position and the first ']' after it.
        // "[a [b]" yields "a [b", which matches no drawable field and gets no image.
        String emojiName = tempString.substring(pre + 1, suf);
        int emojiId = 0;
        try {
            Field drawable = R.drawable.class.getDeclaredField(emojiName);
            emojiId = Integer.parseInt(drawable.get(null).toString());

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // end points just past ']', so the span covers both brackets.
        int end = suf + 1;
        if (emojiId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), emojiId);
            bitmap = Bitmap.createScaledBitmap(bitmap, emojiSize, emojiSize, true);
            temp.setSpan(new ImageSpan(context, bitmap), pre, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Scanning resumes after this bracket pair whether or not an image was set.
        if (end < temp.length()) {
            applyInlineEmojiSpans(temp, temp.toString(), end);
        }
    }
    /**
     * 替换大搜索的高亮字符串，用Span的方式显示
     */
    public void applySearchHighlight(SpannableStringBuilder temp, String tempString, int position) {
        // The spanned text is copied into a StringBuilder only to search it; edits go to temp so
        // existing spans survive.
        StringBuilder spannable = new StringBuilder(temp);
        // Markers are <## and ##>, three chars each; both are searched from position.
        int pre = spannable.indexOf("<##", position);
        int suf = spannable.indexOf("##>", position);
        int start = pre;
        LogUtils2.logVerbose("replaceTextStringForSearch: pre = " + pre + ", suf = " + suf);
        if (pre != -1 && suf != -1) {
            String tempStr = spannable.substring(pre + 3, suf);
            int end = suf + 3;
            LogUtils2.logVerbose("replaceTextStringForSearch: start = " + start + ", end = " + end);
            // highlightEnd is where the inner text ends once the markers are gone. For
            // "ab<##cd##>e": pre=2, suf=7, tempStr="cd", end=10, highlightEnd=4, and the text
            // becomes "abcde" with 2..4 styled.
            int highlightEnd = org.apache.commons.lang3.StringUtils.length(tempStr) + start;
            // Replacing the range, rather than spanning over it, removes the markers from the
            // shown text, so every offset after start moves left by six.
            temp.replace(start, end, tempStr);//把符号去掉
            // Bold and color both cover start..highlightEnd; INCLUSIVE_EXCLUSIVE lets text
            // inserted at start join the highlight but not text inserted at its end.
            temp.setSpan(new StyleSpan(Typeface.BOLD), start, highlightEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            temp.setSpan(new ForegroundColorSpan(highlightColor), start, highlightEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (end < temp.length()) {
                // The next search begins at highlightEnd, the first character after the
                // highlighted text in the edited string.
                applySearchHighlight(temp, temp.toString(), highlightEnd);
            }
        }
    }

    /**
     * 把[表情描述]替换成图片,用Span的方式显示，使用默认表情大小
     */
    public void applyEmojiSpans(SpannableString temp, String tempString, int position) {
        // Delegates with the pixel size computed from defaultSizeDp.
        applyMaterialEmojiSpans(temp, tempString, position, emojiSize);
    }

    //把[表情描述]按指定大小替换成图片
    public void applyMaterialEmojiSpans(SpannableString temp, String tempString, int position, int emojiSize) {
        // The brackets hold a description such as "[微笑]", which emojiByDesc turns into the
        // drawable name weixiao.
        int pre = tempString.indexOf("[", position);
        int suf = tempString.indexOf("]", pre);
        if (pre == -1 || suf == -1) return;
        String emojiDesc = tempString.substring(pre + 1, suf);
        String emojiName = "";
        // emojiByDesc is built from defaultEmojis only, so only descriptions in that list can
        // resolve.
        if (emojiByDesc != null) {
            EmojiBean emojiBean = emojiByDesc.get(emojiDesc);
            LogUtils2.logDebug("replaceEmojiTextStringForMaterial:  emojiDesc = " + emojiDesc + "emojiBean = " + GsonUtils.toJson(emojiBean) + " = ======= ");
            if (emojiBean != null) {
                emojiName = emojiBean.name;
            }
        }

        // An unmatched description leaves the name empty, which is only logged; the reflective
        // lookup below then finds no field, since a Java field cannot have an empty name, and no
        // image is set.
        if (org.apache.commons.lang3.StringUtils.isEmpty(emojiName)) {
            LogUtils2.logError("replaceEmojiTextStringForMaterial: emojiName is empty");
        }
        int emojiId = 0;
        try {
            Field drawable = R.drawable.class.getDeclaredField(emojiName);
            emojiId = Integer.parseInt(drawable.get(null).toString());

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int end = suf + 1;
        if (emojiId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), emojiId);
            // Uses the emojiSize parameter, which shadows the field, so callers can choose a size
            // other than the default.
            bitmap = Bitmap.createScaledBitmap(bitmap, emojiSize, emojiSize, true);
            temp.setSpan(new ImageSpan(context, bitmap), pre, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (end < temp.length()) {
            // The caller's size is passed on, so every emoji in one text gets the same size.
            applyMaterialEmojiSpans(temp, temp.toString(), end, emojiSize);
        }
    }

    /**
     * 加载ICON到集合中备用
     */
    public List<EmojiBean> loadDefaultEmojis() {
        List<Bitmap> defaultEmojis = new ArrayList<>(this.defaultEmojis.size());
        for (EmojiBean emojiBean : this.defaultEmojis) {
            int id = 0;
            try {
                // Resolves each bean's drawable id by name and stores it in resId; a bean whose
                // name has no field keeps its previous resId.
                Field drawable = R.drawable.class.getDeclaredField(emojiBean.name);
                id = Integer.parseInt(drawable.get(null).toString());

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (id != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
                defaultEmojis.add(bitmap);
                emojiBean.resId = id;
            }
        }
        // Returns the helper's own list, not a copy, so callers share the beans and see the resId
        // values just set.
        return this.defaultEmojis;
    }

    /**
     * 加载ICON到集合中备用
     */
    public List<EmojiBean> loadMaterialEmojis() {
        List<Bitmap> seekEmojis = new ArrayList<>(this.materialEmojis.size());
        for (EmojiBean emojiBean : this.materialEmojis) {
            int id = 0;
            try {
                // Same resolution as loadDefaultEmojis, applied to the material list.
                Field drawable = R.drawable.class.getDeclaredField(emojiBean.name);
                id = Integer.parseInt(drawable.get(null).toString());
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
            if (id != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
                seekEmojis.add(bitmap);
                emojiBean.resId = id;
            }
        }
        // Also returns the shared list itself; calling again resolves the ids again.
        return this.materialEmojis;
    }

    public static String formatEmojiDesc(EmojiBean emojiBean) {
        // Produces the bracket form that applyMaterialEmojiSpans parses, e.g. desc 微笑 gives
        // "[微笑]".
        return "[" + emojiBean.desc + "]";
    }

    /**
     * Order matters: colors and size first, then both lists, and only then the map fill, which
     * reads defaultEmojis.
     */
    private EmojiHelper(Context context) {
        highlightColor = ColorUtil.getColorRes(R.color.text_color_1);
        secondaryColor = ColorUtil.getColorRes(R.color.text_color_2);
        this.context = context;
        // 25 dp in pixels for this device's density, used as the default emoji size.
        emojiSize = DensityUtils.dp2px(this.context, defaultSizeDp);
        initDefaultEmojis();
        initMaterialEmojis();
        // Later entries overwrite earlier ones with the same key; the repeated 骷髅 entry changes
        // nothing, since both carry the name kulou.
        for (EmojiBean e : defaultEmojis) {
            emojiByName.put(e.name, e);
            emojiByDesc.put(e.desc, e);
        }
    }

    /**
     * 默认表情列表
     */
    private void initDefaultEmojis() {

        // Several descriptions share one drawable name (e.g. 龇牙 and 呲牙 both use ziya), so all of
        // them resolve to the same image through emojiByDesc.
        defaultEmojis.add(new EmojiBean("weixiao", "微笑"));
        defaultEmojis.add(new EmojiBean("nanguo", "难过"));
        defaultEmojis.add(new EmojiBean("se", "色"));
        defaultEmojis.add(new EmojiBean("fadai", "发呆"));
        defaultEmojis.add(new EmojiBean("cool", "酷"));
        defaultEmojis.add(new EmojiBean("daku", "大哭"));
        defaultEmojis.add(new EmojiBean("haixiu", "害羞"));
        defaultEmojis.add(new EmojiBean("bizui", "闭嘴"));
        defaultEmojis.add(new EmojiBean("shuijiao", "睡觉"));
        defaultEmojis.add(new EmojiBean("ku", "哭"));
        defaultEmojis.add(new EmojiBean("liuhan", "流汗"));
        defaultEmojis.add(new EmojiBean("fanu", "发怒"));
        defaultEmojis.add(new EmojiBean("zhayan", "眨眼"));
        defaultEmojis.add(new EmojiBean("ziya", "龇牙"));
        defaultEmojis.add(new EmojiBean("ziya", "呲牙"));
        defaultEmojis.add(new EmojiBean("jingya", "惊讶"));
        defaultEmojis.add(new EmojiBean("aoman", "傲慢"));
        defaultEmojis.add(new EmojiBean("deyi", "得意"));
        defaultEmojis.add(new EmojiBean("kelian", "可怜"));
        defaultEmojis.add(new EmojiBean("baibai", "拜拜"));
        defaultEmojis.add(new EmojiBean("kaixin", "开心"));
        defaultEmojis.add(new EmojiBean("outu", "呕吐"));
        defaultEmojis.add(new EmojiBean("fendou", "奋斗"));
        defaultEmojis.add(new EmojiBean("huaixiao", "坏笑"));
        defaultEmojis.add(new EmojiBean("ganga", "尴尬"));
        defaultEmojis.add(new EmojiBean("jingxia", "惊吓"));
        defaultEmojis.add(new EmojiBean("dahaqian", "打哈欠"));
        defaultEmojis.add(new EmojiBean("baiyan", "白眼"));
        defaultEmojis.add(new EmojiBean("bishi", "鄙视"));
        defaultEmojis.add(new EmojiBean("chouyan", "抽烟"));
        defaultEmojis.add(new EmojiBean("chouyan", "悠闲"));
        defaultEmojis.add(new EmojiBean("qiaotou", "敲头"));
        defaultEmojis.add(new EmojiBean("qingqing", "亲亲"));
        defaultEmojis.add(new EmojiBean("gongxi", "恭喜"));
        defaultEmojis.add(new EmojiBean("jianxiao", "奸笑"));
        defaultEmojis.add(new EmojiBean("maren", "骂人"));
        defaultEmojis.add(new EmojiBean("qiu", "糗"));
        defaultEmojis.add(new EmojiBean("shangxin", "伤心"));
        defaultEmojis.add(new EmojiBean("shouweiqu", "受委屈"));
        defaultEmojis.add(new EmojiBean("touxiao", "偷笑"));
        defaultEmojis.add(new EmojiBean("wabikong", "挖鼻孔"));
        defaultEmojis.add(new EmojiBean("wabikong", "抠鼻"));
        defaultEmojis.add(new EmojiBean("weiqu", "委屈"));
        defaultEmojis.add(new EmojiBean("wen", "问"));
        defaultEmojis.add(new EmojiBean("cahan", "擦汗"));
        defaultEmojis.add(new EmojiBean("zuohengheng", "左哼哼"));
        defaultEmojis.add(new EmojiBean("youhengheng", "右哼哼"));
        defaultEmojis.add(new EmojiBean("yun", "晕"));
        defaultEmojis.add(new EmojiBean("daxiao", "大笑"));
        defaultEmojis.add(new EmojiBean("daxiao", "憨笑"));
        defaultEmojis.add(new EmojiBean("xia", "吓"));
        defaultEmojis.add(new EmojiBean("kun", "困"));
        defaultEmojis.add(new EmojiBean("xu", "嘘"));
        defaultEmojis.add(new EmojiBean("jiayou", "加油"));
        defaultEmojis.add(new EmojiBean("jiayou", "拳头"));
        defaultEmojis.add(new EmojiBean("qiang", "强"));
        defaultEmojis.add(new EmojiBean("iloveyou", "我爱你"));
        defaultEmojis.add(new EmojiBean("chajin", "差劲"));
        defaultEmojis.add(new EmojiBean("no", "No"));
        defaultEmojis.add(new EmojiBean("no", "NO"));
        defaultEmojis.add(new EmojiBean("ok", "Ok"));
        defaultEmojis.add(new EmojiBean("ok", "OK"));
        defaultEmojis.add(new EmojiBean("ruo", "弱"));
        defaultEmojis.add(new EmojiBean("baoquan", "抱拳"));
        defaultEmojis.add(new EmojiBean("woshou", "握手"));
        defaultEmojis.add(new EmojiBean("yeah", "Yeah"));
        defaultEmojis.add(new EmojiBean("yeah", "胜利"));
        defaultEmojis.add(new EmojiBean("lai", "来"));
        defaultEmojis.add(new EmojiBean("lai", "勾引"));
        defaultEmojis.add(new EmojiBean("zhutou", "猪头"));
        defaultEmojis.add(new EmojiBean("xin", "心"));
        defaultEmojis.add(new EmojiBean("xin", "爱心"));
        defaultEmojis.add(new EmojiBean("xinsui", "心碎"));
        defaultEmojis.add(new EmojiBean("baobao", "抱抱"));
        defaultEmojis.add(new EmojiBean("baobao", "拥抱"));
        defaultEmojis.add(new EmojiBean("hongchun", "红唇"));
        defaultEmojis.add(new EmojiBean("hongchun", "嘴唇"));
        defaultEmojis.add(new EmojiBean("caidao", "菜刀"));
        defaultEmojis.add(new EmojiBean("taiyang", "太阳"));
        defaultEmojis.add(new EmojiBean("yewan", "夜晚"));
        defaultEmojis.add(new EmojiBean("kulou", "骷髅"));
        defaultEmojis.add(new EmojiBean("huaxiele", "花谢了"));
        defaultEmojis.add(new EmojiBean("dangao", "蛋糕"));
        defaultEmojis.add(new EmojiBean("kafei", "咖啡"));
        defaultEmojis.add(new EmojiBean("zuqiu", "足球"));
        defaultEmojis.add(new EmojiBean("kulou", "骷髅"));
        defaultEmojis.add(new EmojiBean("xigua", "西瓜"));
        defaultEmojis.add(new EmojiBean("zhadan", "炸弹"));
        defaultEmojis.add(new EmojiBean("lanqiu", "篮球"));
        defaultEmojis.add(new EmojiBean("liwu", "礼物"));
        defaultEmojis.add(new EmojiBean("dabian", "大便"));
        defaultEmojis.add(new EmojiBean("meigui", "玫瑰"));
        defaultEmojis.add(new EmojiBean("mifan", "米饭"));
        defaultEmojis.add(new EmojiBean("mifan", "饭"));
        defaultEmojis.add(new EmojiBean("piaochong", "瓢虫"));
        defaultEmojis.add(new EmojiBean("pijiu", "啤酒"));
        defaultEmojis.add(new EmojiBean("shandian", "闪电"));
        defaultEmojis.add(new EmojiBean("tiaopi", "调皮"));
        defaultEmojis.add(new EmojiBean("aiqing", "爱情"));
        defaultEmojis.add(new EmojiBean("yueliang", "月亮"));
        defaultEmojis.add(new EmojiBean("feiwen", "飞吻"));
        defaultEmojis.add(new EmojiBean("zhuanquan", "转圈"));
        defaultEmojis.add(new EmojiBean("ouhuo", "怄火"));
        defaultEmojis.add(new EmojiBean("jidong", "激动"));
        defaultEmojis.add(new EmojiBean("dianzan", "点赞"));
    }

    /**
     * 材料表情列表
     */
    private void initMaterialEmojis() {

        // Unlike the default list, repeated names such as ziya appear here once; these beans go
        // into neither lookup map, so the span methods never read this list.
        materialEmojis.add(new EmojiBean("weixiao", "微笑"));
        materialEmojis.add(new EmojiBean("nanguo", "难过"));
        materialEmojis.add(new EmojiBean("se", "色"));
        materialEmojis.add(new EmojiBean("fadai", "发呆"));
        materialEmojis.add(new EmojiBean("cool", "酷"));
        materialEmojis.add(new EmojiBean("daku", "大哭"));
        materialEmojis.add(new EmojiBean("haixiu", "害羞"));
        materialEmojis.add(new EmojiBean("bizui", "闭嘴"));
        materialEmojis.add(new EmojiBean("shuijiao", "睡觉"));
        materialEmojis.add(new EmojiBean("ku", "哭"));
        materialEmojis.add(new EmojiBean("liuhan", "流汗"));
        materialEmojis.add(new EmojiBean("fanu", "发怒"));
        materialEmojis.add(new EmojiBean("zhayan", "眨眼"));
        materialEmojis.add(new EmojiBean("ziya", "呲牙"));
        materialEmojis.add(new EmojiBean("jingya", "惊讶"));
        materialEmojis.add(new EmojiBean("aoman", "傲慢"));
        materialEmojis.add(new EmojiBean("deyi", "得意"));
        materialEmojis.add(new EmojiBean("kelian", "可怜"));
        materialEmojis.add(new EmojiBean("baibai", "拜拜"));
        materialEmojis.add(new EmojiBean("kaixin", "开心"));
        materialEmojis.add(new EmojiBean("outu", "呕吐"));
        materialEmojis.add(new EmojiBean("fendou", "奋斗"));
        materialEmojis.add(new EmojiBean("huaixiao", "坏笑"));
        materialEmojis.add(new EmojiBean("ganga", "尴尬"));
        materialEmojis.add(new EmojiBean("jingxia", "惊吓"));
        materialEmojis.add(new EmojiBean("dahaqian", "打哈欠"));
        materialEmojis.add(new EmojiBean("baiyan", "白眼"));
        materialEmojis.add(new EmojiBean("bishi", "鄙视"));
        materialEmojis.add(new EmojiBean("chouyan", "悠闲"));
        materialEmojis.add(new EmojiBean("qiaotou", "敲头"));
        materialEmojis.add(new EmojiBean("qingqing", "亲亲"));
        materialEmojis.add(new EmojiBean("gongxi", "恭喜"));
        materialEmojis.add(new EmojiBean("jianxiao", "奸笑"));
        materialEmojis.add(new EmojiBean("maren", "骂人"));
        materialEmojis.add(new EmojiBean("qiu", "糗"));
        materialEmojis.add(new EmojiBean("shangxin", "伤心"));
        materialEmojis.add(new EmojiBean("shouweiqu", "受委屈"));
        materialEmojis.add(new EmojiBean("touxiao", "偷笑"));
        materialEmojis.add(new EmojiBean("wabikong", "抠鼻"));
        materialEmojis.add(new EmojiBean("weiqu", "委屈"));
        materialEmojis.add(new EmojiBean("wen", "问"));
        materialEmojis.add(new EmojiBean("cahan", "擦汗"));
        materialEmojis.add(new EmojiBean("zuohengheng", "左哼哼"));
        materialEmojis.add(new EmojiBean("youhengheng", "右哼哼"));
        materialEmojis.add(new EmojiBean("yun", "晕"));
        materialEmojis.add(new EmojiBean("daxiao", "憨笑"));
        materialEmojis.add(new EmojiBean("xia", "吓"));
        materialEmojis.add(new EmojiBean("kun", "困"));
        materialEmojis.add(new EmojiBean("xu", "嘘"));
        materialEmojis.add(new EmojiBean("jiayou", "拳头"));
        materialEmojis.add(new EmojiBean("qiang", "强"));
        materialEmojis.add(new EmojiBean("iloveyou", "我爱你"));
        materialEmojis.add(new EmojiBean("chajin", "差劲"));
        materialEmojis.add(new EmojiBean("no", "NO"));
        materialEmojis.add(new EmojiBean("ok", "OK"));
        materialEmojis.add(new EmojiBean("ruo", "弱"));
        materialEmojis.add(new EmojiBean("baoquan", "抱拳"));
        materialEmojis.add(new EmojiBean("woshou", "握手"));
        materialEmojis.add(new EmojiBean("yeah", "胜利"));
        materialEmojis.add(new EmojiBean("lai", "勾引"));
        materialEmojis.add(new EmojiBean("zhutou", "猪头"));
        materialEmojis.add(new EmojiBean("xin", "爱心"));
        materialEmojis.add(new EmojiBean("xinsui", "心碎"));
        materialEmojis.add(new EmojiBean("baobao", "拥抱"));
        materialEmojis.add(new EmojiBean("hongchun", "嘴唇"));
        materialEmojis.add(new EmojiBean("caidao", "菜刀"));
        materialEmojis.add(new EmojiBean("taiyang", "太阳"));
        materialEmojis.add(new EmojiBean("yewan", "夜晚"));
        materialEmojis.add(new EmojiBean("kulou", "骷髅"));
        materialEmojis.add(new EmojiBean("huaxiele", "花谢了"));
        materialEmojis.add(new EmojiBean("dangao", "蛋糕"));
        materialEmojis.add(new EmojiBean("kafei", "咖啡"));
        materialEmojis.add(new EmojiBean("zuqiu", "足球"));
        materialEmojis.add(new EmojiBean("xigua", "西瓜"));
        materialEmojis.add(new EmojiBean("zhadan", "炸弹"));
        materialEmojis.add(new EmojiBean("lanqiu", "篮球"));
        materialEmojis.add(new EmojiBean("liwu", "礼物"));
        materialEmojis.add(new EmojiBean("dabian", "大便"));
        materialEmojis.add(new EmojiBean("meigui", "玫瑰"));
        materialEmojis.add(new EmojiBean("mifan", "饭"));
        materialEmojis.add(new EmojiBean("piaochong", "瓢虫"));
        materialEmojis.add(new EmojiBean("pijiu", "啤酒"));
        materialEmojis.add(new EmojiBean("shandian", "闪电"));
        materialEmojis.add(new EmojiBean("tiaopi", "调皮"));
        materialEmojis.add(new EmojiBean("aiqing", "爱情"));
        materialEmojis.add(new EmojiBean("yueliang", "月亮"));
        materialEmojis.add(new EmojiBean("feiwen", "飞吻"));
        materialEmojis.add(new EmojiBean("zhuanquan", "转圈"));
        materialEmojis.add(new EmojiBean("ouhuo", "怄火"));
    }
}
