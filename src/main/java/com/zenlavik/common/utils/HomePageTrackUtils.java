/*
 * Builds a JSON payload for a click on a home-page component and sends it as the homePageClick
 * event through SensorsTracker. The two shorter overloads fill in defaults and end in the
 * ten-argument one. That overload maps the triggering page to a page group, turns the numeric
 * component type into a label with getComponentType, and adds optional fields only when they carry
 * values. Any exception is reported to Umeng instead of being thrown.
 */
package com.zenlavik.common.utils;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.util.SensorsTracker;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * 首页各组件点击打点
 */
public class HomePageTrackUtils {
    public static boolean isTracking = false;

    public static String lastPageName;

    /**
     * 首页组件点击打点
     *
     * @param componentId       组件ID
     * @param componentItemId   组件内容ID
     * @param componentStyle    组件样式
     * @param pageTitle         组件标题
     * @param type              触发页面
     * @param pageType          组件类型
     */
    public static void trackHomePageClick(String componentId, int componentItemId, int componentStyle, String pageTitle, String type, int pageType) {
        // Delegates with empty triggerPage, activePageId and componentName, so the event carries
        // an empty componentName and, for a landing page, an empty activePageID.
        trackHomePageClick(componentId, componentItemId, componentStyle, pageTitle, type, pageType, "", "", "");
    }

    /**
     * 首页组件点击打点
     *
     * @param componentId       组件ID
     * @param componentItemId   组件内容ID
     * @param componentStyle    组件样式
     * @param pageTitle         组件标题
     * @param type              触发页面
     * @param pageType          组件类型
     * @param triggerPage       触发页面
     * @param activePageId    落地页id
     * @param componentName 组件名称
     */
    public static void trackHomePageClick(String componentId, int componentItemId, int componentStyle, String pageTitle, String type, int pageType,
                                          String triggerPage, String activePageId, String componentName) {
        // Passes -1 for both order numbers, which the full overload treats as absent, so neither
        // hotspotOrder nor magicBoxRotationOrder is sent.
        trackHomePageClick(componentId, componentItemId, componentStyle, pageTitle, type, pageType, -1, activePageId, componentName, -1);
    }

    /**
     * 首页组件点击打点
     *
     * @param componentId             组件ID
     * @param componentItemId         组件内容ID
     * @param componentStyle          组件样式
     * @param pageTitle               组件标题
     * @param type                    触发页面
     * @param pageType                组件类型
     * @param magicBoxRotationOrder   轮播排序号
     * @param activePageId          落地页id
     * @param componentName   组件名称
     * @param hotspotOrder    热区序号
     */
    public static void trackHomePageClick(String componentId, int componentItemId, int componentStyle, String pageTitle, String type, int pageType,
                                          int magicBoxRotationOrder, String activePageId, String componentName, int hotspotOrder) {
        String callFrom;
        // A type of "首页" or "落地页" is kept as the page group; any other value, including null, is
        // grouped as "内容广告".
        if (StringUtils.equals(type, "首页")) {
            callFrom = "首页";
        } else if (StringUtils.equals(type, "落地页")) {
            callFrom = "落地页";
        } else {
            callFrom = "内容广告";
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("componentId", componentId);// 组件ID
            // componentItemId is sent as a string, while componentStyle stays a number.
            obj.put("componentItemId", componentItemId + "");// 组件内容ID
            obj.put("componentStyle", componentStyle);// 组件样式
            obj.put("pageTitle", pageTitle);// 页面标题
            obj.put("type", getComponentType(pageType));// 组件类型
            // pageType holds the grouped value and triggerPage the raw type, so an unrecognised
            // type records "内容广告" in one field and its own text in the other.
            obj.put("pageType", callFrom);// 所属页面
            obj.put("triggerPage", type);// 触发页面
            obj.put("componentName", componentName);//组建名称
            // activePageID is sent only for landing-page clicks.
            if (StringUtils.equals(type, "落地页")) {
                obj.put("activePageID", activePageId);//落地页id
            }
            // Negative order numbers mean not applicable and are left out; 0 is a valid first
            // position and is sent.
            if (hotspotOrder >= 0) {
                obj.put("hotspotOrder", hotspotOrder);//热区序号
            }
            if (magicBoxRotationOrder >= 0) {
                obj.put("magicBoxRotationOrder", magicBoxRotationOrder);// 轮播排序号
            }
            LogUtils2.logError("homePageClick: " + GsonUtils.toJson(obj));
            SensorsTracker.trackEventWithJson("homePageClick", obj);
        } catch (Exception e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }


    /**
     * Maps a component-type code to the label sent as type; codes not in the switch, such as 12,
     * give an empty string.
     */
    private static String getComponentType(int pageType) {
        String type;
        switch (pageType) {
            case 1:
                type = "首页导航";
                break;
            case 2:
                type = "轮播位";
                break;
            case 3:
                type = "分类";
                break;
            case 4:
                type = "图片广告";
                break;
            case 5:
                type = "魔方";
                break;
            case 6:
                type = "商品";
                break;
            case 7:
                type = "优惠券组件";
                break;
            case 8:
                type = "商品分群组件";
                break;
            case 9:
                type = "搜索(新)";
                break;
            case 10:
                type = "秒杀";
                break;
            case 11:
                type = "限时购";
                break;
            case 17:
                type = "自定义图片";
                break;
            case 23:
                type = "倒计时";
                break;
            default:
                type = "";
                break;
        }
        return type;
    }
}
