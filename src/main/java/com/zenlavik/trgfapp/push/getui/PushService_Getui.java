package com.zenlavik.trgfapp.push.getui;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务: the app's own push service that GetuiPushHelper hands to PushManager.initialize;
 * the SDK's service does the work.
 */
public class PushService_Getui extends PushService {
}
