/*
 * Builds share links and page addresses from the configured server hosts and from values kept in
 * the "Trgf_sp_file" preferences. Most share links start from wxAuthUrl, and a private builder
 * appends an optional leading parameter, then "?" or "&" depending on whether anything came
 * before. After that it appends the encoded share code, the stored con_no, a callBackUrlType, a
 * fixed tail, and logs the result. Mini-program helpers return bare page paths with query strings.
 * The remaining methods append fixed paths to h5BaseUrl. Preference values are read on every call,
 * but the host-based constants are fixed when the class initializes.
 */
package com.zenlavik.common.params;

import com.zenlavik.common.ServerConfig;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * @描述 分享及 H5 相关 url
 */

public class ShareUrls {

    /**
     * Read once when the class initializes. baseUrl and the constants built on it are computed
     * from this value at that moment, so assigning host later does not change them.
     */
    public static String host = ServerConfig.getInstance().getHost();
    public static String h5Host = ServerConfig.getInstance().getWebUrl();
    public static final String baseUrl = "https://" + host + "/";
    /**
     * Paths are appended to this with no separator added, for example "h5/tips" becomes h5BaseUrl
     * + "h5/tips".
     */
    public static final String h5BaseUrl = h5Host;
    public static final String downloadPageUrl = baseUrl + "appshare/download.html";
    public static final String shareActivityUrl = h5BaseUrl + "h5/shareActivity";
    /**
     * Base for nearly every share link below; the builders add the query string to it.
     */
    public static final String wxAuthUrl = baseUrl + "ms-auth/auth/wxauth/url";
    public static final String ruleFlag3Url = h5Host + "h5/rule?flag=3";


    /**
     * 商品专栏分享链接
     */
    public static String productColumnUrl(String columnId, String columnName) {
        // Column values are appended as given, with no encoding, after the fixed tail. For
        // example, columnId "7" and columnName "A" give
        // "...&fromPlatform=Android&columnId=7&columnName=A".
        return getXcsUrl("productColumn", "&columnId=" + columnId + "&columnName=" + columnName);
    }

    /**
     * 直播间分享链接，封面图去掉 ? 之后的参数
     */
    public static String liveUrl(String liveRoomId, String liveRoomNo, String liveRoomImg) {
        // The cover is cut at its last "?", so "a.jpg?w=1" becomes "a.jpg". A null cover passes
        // through, and string concatenation writes it as "null".
        String coverUrl = liveRoomImg;
        if (coverUrl != null) {
            if (coverUrl.contains("?")) {
                coverUrl = coverUrl.substring(0, coverUrl.lastIndexOf("?"));
            }
        }
        return getXcsUrl("live", "&id=" + liveRoomId + "&roomNo=" + liveRoomNo + "&bgImage=" + coverUrl);
    }

    /**
     * 抽奖分享链接
     */
    public static String drawUrl(boolean isRunWinLightLight, String drawId) {
        // When the flag is true, drawId is ignored and the luckyDraw page is used with no extra
        // parameters.
        if (isRunWinLightLight) {
            return getXcsUrl("luckyDraw", "");
        } else {
            return getXcsUrl("drawDetail", "&id=" + drawId);
        }
    }

    /**
     * 红包分享链接
     */
    public static String activityRedPaperUrl(String activityRedPaperId) {
        return getXcsUrl("activityRedPaper", "&orderId=" + activityRedPaperId);
    }

    /**
     * @param callBackUrlType 回调页面类型
     * @param productId       追加到链接末尾的参数
     */
    private static String getXcsUrl(String callBackUrlType, String productId) {
        // The query always opens with "?" because nothing comes before it. The second argument is
        // appended verbatim at the very end, so callers start it with "&", and an empty string
        // adds nothing. A missing con_no yields an empty value.
        StringBuilder stringBuilder = new StringBuilder(wxAuthUrl);
        final String conNoEncrypt = encodedShareCode();
        final String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        stringBuilder.append("?");
        stringBuilder.append("conNoEncrypt=");
        stringBuilder.append(conNoEncrypt);
        stringBuilder.append("&conNo=");
        stringBuilder.append(conNo);
        stringBuilder.append("&callBackUrlType=" + callBackUrlType + "&returnType=1&from=APP&fromPlatform=Android");
        stringBuilder.append(productId);
        LogUtils2.logError("shareToPlatform: getXcsUrl = " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * h5 首页
     */
    public static String homeUrl() {
        return getXcsH5Url("", "home", "");
    }

    /**
     * 商品详情
     */
    public static String productDetailUrl(String productId) {
        return getXcsH5Url("", "productDetails", productId);
    }

    /**
     * @param extension       扩展参数
     */
    private static String getXcsH5Url(String extension, String callBackUrlType, String productId) {
        // A non-empty productId goes first, encoded with EncodeUtils.encode. The separator before
        // conNoEncrypt is "?" only when neither productId nor extension was appended. For example,
        // homeUrl gives wxAuthUrl + "?conNoEncrypt=...", while productDetailUrl("12") gives
        // wxAuthUrl + "?productId=12&conNoEncrypt=...".
        StringBuilder stringBuilder = new StringBuilder(wxAuthUrl);

        if (!StringUtils.isEmpty(productId))
            stringBuilder.append("?productId=")
                    .append(EncodeUtils.encode(productId));

        // extension is appended without encoding; giftShareH5Url passes the text that followed "?"
        // in a page address.
        if (!StringUtils.isEmpty(extension)) {
            stringBuilder.append("?")
                    .append(extension);
        }

        final String conNoEncrypt = encodedShareCode();
        final String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        stringBuilder.append(StringUtils.isEmpty(productId)
                && StringUtils.isEmpty(extension) ? "?" : "&");

        stringBuilder.append("conNoEncrypt=");
        stringBuilder.append(conNoEncrypt);
        stringBuilder.append("&conNo=");
        stringBuilder.append(conNo);
        stringBuilder.append("&callBackUrlType=" + callBackUrlType + "&returnType=1&from=APP&fromPlatform=Android");
        LogUtils2.logError("shareToPlatform: getXcsUrl = " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 拼团首页
     */
    public static String groupIndexUrl(String groupId) {
        return getXcsGroupUrl("", "groupIndex", groupId);
    }

    /**
     * @param extension       扩展参数
     */
    private static String getXcsGroupUrl(String extension, String callBackUrlType, String groupId) {
        // Same steps as getXcsH5Url, with the leading parameter named groupId instead of
        // productId.
        StringBuilder stringBuilder = new StringBuilder(wxAuthUrl);

        if (!StringUtils.isEmpty(groupId))
            stringBuilder.append("?groupId=")
                    .append(EncodeUtils.encode(groupId));

        if (!StringUtils.isEmpty(extension)) {
            stringBuilder.append("?")
                    .append(extension);
        }

        final String conNoEncrypt = encodedShareCode();
        final String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        stringBuilder.append(StringUtils.isEmpty(groupId)
                && StringUtils.isEmpty(extension) ? "?" : "&");

        stringBuilder.append("conNoEncrypt=");
        stringBuilder.append(conNoEncrypt);
        stringBuilder.append("&conNo=");
        stringBuilder.append(conNo);
        stringBuilder.append("&callBackUrlType=" + callBackUrlType + "&returnType=1&from=APP&fromPlatform=Android");
        LogUtils2.logError("shareToPlatform: getXcsUrl = " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    public static String groupDetailsUrl(String groupId) {
        // The group id becomes the groupBuySpuId parameter of the details link.
        return getXcsGroupDetailsUrl("", "groupDetails", groupId);
    }

    /**
     * @param extension       扩展参数
     */
    private static String getXcsGroupDetailsUrl(String extension, String callBackUrlType, String groupBuySpuId) {
        StringBuilder stringBuilder = new StringBuilder(wxAuthUrl);

        if (!StringUtils.isEmpty(groupBuySpuId))
            stringBuilder.append("?groupBuySpuId=")
                    .append(EncodeUtils.encode(groupBuySpuId));

        if (!StringUtils.isEmpty(extension)) {
            stringBuilder.append("?")
                    .append(extension);
        }

        final String conNoEncrypt = encodedShareCode();
        final String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        stringBuilder.append(StringUtils.isEmpty(groupBuySpuId)
                && StringUtils.isEmpty(extension) ? "?" : "&");

        stringBuilder.append("conNoEncrypt=");
        stringBuilder.append(conNoEncrypt);
        stringBuilder.append("&conNo=");
        stringBuilder.append(conNo);
        stringBuilder.append("&callBackUrlType=" + callBackUrlType + "&returnType=1&from=APP&fromPlatform=Android");
        LogUtils2.logError("shareToPlatform: getXcsUrl = " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    public static String activityPageUrl(String pageId) {
        return getXcsActivityUrl("pageId", pageId, "activityPage");
    }

    /**
     * @param name            参数名
     * @param value           参数值，为空时不拼接
     * @param callBackUrlType 回调页面类型
     */
    private static String getXcsActivityUrl(String name, String value, String callBackUrlType) {
        // The caller chooses the parameter name. Only the value decides the separator: a non-empty
        // value leads with "?name=value" followed by "&", an empty one gives just "?".
        StringBuilder stringBuilder = new StringBuilder(wxAuthUrl);

        if (StringUtils.isNotEmpty(value))
            stringBuilder.append("?" + name + "=")
                    .append(EncodeUtils.encode(value));

        final String conNoEncrypt = encodedShareCode();
        final String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        stringBuilder.append(StringUtils.isNotEmpty(value) ? "&" : "?");
        stringBuilder.append("conNoEncrypt=");
        stringBuilder.append(conNoEncrypt);
        stringBuilder.append("&conNo=");
        stringBuilder.append(conNo);
        stringBuilder.append("&callBackUrlType=" + callBackUrlType + "&returnType=1&from=APP&fromPlatform=Android");
        LogUtils2.logError("shareToPlatform: getXcsUrl = " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * 微信小程序首页路径
     */
    public static String miniHomePath(String conNo) {
        // conNo is placed raw as conId; a null conNo would make concat throw NullPointerException.
        return "/pages/tab/home/home"
                .concat("?conId=")
                .concat(conNo);
    }

    /**
     * 微信小程序商品详情
     */
    public static String miniProductDetailPath(String conNo, String productId, String secKillId) {
        LogUtils2.logError("getMiniPathProductDetailURL: secKillId = " + secKillId);
        // The same raw conNo fills both conId and conNoEncrypt. seckillId is added only when
        // secKillId is non-empty.
        String concat = "/pages/other/productDetails/productDetails"
                .concat("?conId=")
                .concat(conNo)
                .concat("&productId=")
                .concat(productId)
                .concat("&conNoEncrypt=")
                .concat(conNo);
        if (StringUtils.isNotEmpty(secKillId)) {
            concat = concat.concat("&seckillId=" + secKillId);
        }
        return concat;
    }


    /**
     * 微信小程序砍价详情路径
     */
    public static String miniBargainPath(String bargainId, String bargainUserId) {
        // Unlike miniProductDetailPath, conNoEncrypt here carries the encoded share code rather
        // than a con number.
        String encodedCode = encodedShareCode();
        String concat = "/packageA/pages/bargain/bargainDetail/bargainDetail"
                .concat("?bargainId=")
                .concat(bargainId)
                .concat("&bargainUserId=")
                .concat(bargainUserId)
                .concat("&conNoEncrypt=")
                .concat(encodedCode);
        LogUtils2.logError("getMiniPathBargainURL: concat = " + concat);
        return concat;
    }


    /**
     * 微信小程序拼团详情路径
     */
    public static String miniGroupPath(String groupBuySpuId) {
        String encodedCode = encodedShareCode();
        // The encoded share code fills both conId and conNoEncrypt.
        String concat = "/packageA/pages/groupbuy/actDetails/actDetails"
                .concat("?conId=")
                .concat(encodedCode)
                .concat("&groupBuySpuId=")
                .concat(groupBuySpuId)
                .concat("&conNoEncrypt=")
                .concat(encodedCode);
        LogUtils2.logError("getGroupXcxURL: concat = " + concat);
        return concat;
    }

    /**
     * 微信小程序签到路径
     */
    public static String miniSignInPath() {
        // The channel value 5 is fixed; only the encoded share code varies.
        String concat = "packageA/pages/signIn/signIn?shareChannel=5&conNoEncrypt="
                .concat(encodedShareCode());
        LogUtils2.logError("getGroupXcxURL: concat = " + concat);
        return concat;
    }

    /**
     * 微信小程序限时购路径
     */
    public static String miniFlashSalePath() {
        String concat = "/package/flashSale/flashSale?conNoEncrypt="
                .concat(encodedShareCode());
        LogUtils2.logError("getFlashSaleXcxURL: concat = " + concat);
        return concat;
    }


    /**
     * 邀请分享链接
     */
    public static String inviteUrl(String inviterId, String activityId) {
        final String encodedCode = encodedShareCode();
        // Built on shareActivityUrl rather than the auth URL. inviterId is encoded, while
        // activityId is appended raw.
        return shareActivityUrl
                .concat("?inviterId=")
                .concat(EncodeUtils.encode(inviterId))
                .concat("&conNoEncrypt=")
                .concat(encodedCode)
                .concat("&activityId=")
                .concat(activityId);
    }

    /**
     * 邀请注册小程序路径，inviterId 不编码直接拼接
     */
    public static String miniInvitePath(String inviterId) {
        String encodedCode = encodedShareCode();
        // inviterId is appended without encoding, unlike inviteUrl.
        return "/pages/tab/home/home"
                .concat("?inviterId=")
                .concat(inviterId)
                .concat("&conNoEncrypt=")
                .concat(encodedCode);
    }

    /**
     * 取页面地址最后一段作为回调类型，? 之后的部分作为扩展参数
     */
    public static String giftShareH5Url(String pageUrl) {
        LogUtils2.logError("getGiftShareURLH5: pageUrl = " + pageUrl);
        if (StringUtils.isEmpty(pageUrl)) {
            return "";
        }
        if (StringUtils.contains(pageUrl, "/")) {
            if (StringUtils.contains(pageUrl, "?")) {
                // The split happens at every "?", and only the first two pieces are used, so any
                // text after a second "?" is dropped.
                String[] split = pageUrl.split("\\?");
                return getXcsH5Url(split.length > 1 ? split[1] : ""
                        , split.length > 0 ? StringUtils.substringAfterLast(split[0], "/") : "activity"
                        , "");
            } else {
                return getXcsH5Url("", StringUtils.substringAfterLast(pageUrl, "/"), "");
            }
        }
        return "";
    }

    // 获取编码后的分享码
    public static String encodedShareCode() {
        // Reads the stored share code, defaulting to an empty string, and encodes it with
        // EncodeUtils.encode. Every link that carries conNoEncrypt goes through here.
        String des = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "share_code_des_handle", "");
        return EncodeUtils.encode(des);
    }


    /**
     * 优惠券规则
     */
    public static String couponRuleUrl() {
        return h5BaseUrl + "wechat/couponRule";
    }

    /**
     * 积分规则说明
     */
    public static String pointsExplainUrl() {
        return h5BaseUrl + "wechat/pointsExplain";
    }

    /**
     * 推广
     */
    public static String extensionUrl() {
        return h5BaseUrl + "promotion/extension.html";
    }

    public static String noRepurchaseUrl() {
        // Both stored values are appended raw and read fresh on each call.
        String conId = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_id", "");
        String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        return h5BaseUrl + "wechat/noRepurchase?conId=" + conId + "&conNo=" + conNo;
    }

    /**
     * 活动规则
     */
    public static String activityRuleUrl() {
        return h5BaseUrl + "wechat/activityRule";
    }

    public static String h5Url(String url) {
        // "h5" is joined to url with no separator, so url "/tips" gives h5BaseUrl + "h5/tips".
        return h5BaseUrl + "h5" + url;
    }

    /**
     * 文章详情
     */
    public static String articleDetailsUrl(String articleId) {
        return h5BaseUrl.concat("h5/articleDetails?materialId=").concat(articleId);
    }

    /**
     * 提示页
     */
    public static String tipsUrl() {
        return h5BaseUrl.concat("h5/tips");
    }


    /**
     * 隐私协议和用户协议
     */
    public static String protocolUrl(boolean isPrivacy) {
        // Only the privacy variant adds a query string.
        return h5BaseUrl.concat("h5/protocol").concat(isPrivacy ? "?type=privacy" : "");
    }

    public static String ruleUrl() {
        return h5BaseUrl.concat("h5/rule?flag=1");
    }

    /**
     * 规则页，flag=2
     */
    public static String stimulateRuleUrl(String ruleType) {
        // ruleType is appended raw as the stimulateTaskId value.
        return h5BaseUrl.concat("h5/rule?flag=2&stimulateTaskId=").concat(ruleType);
    }

    /**
     * 文章详情分享部分
     */
    public static String materialShareUrl(String articleId) {
        // Uses the fixed callBackUrlType articleDetails; unlike the other builders, it does not
        // log the link.
        StringBuilder stringBuilder = new StringBuilder(wxAuthUrl);
        if (!StringUtils.isEmpty(articleId))
            stringBuilder.append("?materialId=")
                    .append(EncodeUtils.encode(articleId));

        final String conNoEncrypt = encodedShareCode();
        final String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        stringBuilder.append(StringUtils.isEmpty(articleId) ? "?" : "&");

        stringBuilder.append("conNoEncrypt=");
        stringBuilder.append(conNoEncrypt);
        stringBuilder.append("&conNo=");
        stringBuilder.append(conNo);
        stringBuilder.append("&callBackUrlType=articleDetails&returnType=1&from=APP&fromPlatform=Android");
        return stringBuilder.toString();
    }

    /**
     * Same shape as getXcsUrl with no extra parameters, but it sends returnType=2 where the other
     * links send 1.
     */
    public static String downloadShareUrl() {
        StringBuilder stringBuilder = new StringBuilder(wxAuthUrl);
        final String conNoEncrypt = encodedShareCode();
        final String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
        stringBuilder.append("?");
        stringBuilder.append("conNoEncrypt=");
        stringBuilder.append(conNoEncrypt);
        stringBuilder.append("&conNo=");
        stringBuilder.append(conNo);
        stringBuilder.append("&callBackUrlType=appDownload&returnType=2&from=APP&fromPlatform=Android");
        LogUtils2.logError("getMaterialShareUrl: getXcsUrl = " + stringBuilder.toString());
        return stringBuilder.toString();
    }


}
