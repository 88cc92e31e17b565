/*
 * Opens one of two invite screens, chosen by the state of the user's first mission. execute reads
 * the invite code under STRING_MY_AAF_ID and queries ApiManager.getInvoiceInfo with it. If the
 * first mission has status 1, it opens the invite-task screen; for any other status, or a null
 * first entry, it opens the pull-newer screen. On failure, two specific error codes still lead to
 * the pull-newer screen.
 */
package com.zenlavik.arouter;

import static com.zenlavik.arouter.ARouterConstants.ACTION.PATH_PULL_NEWER_SERVICE_IMPL;
import static com.zenlavik.arouter.ARouterConstants.PARAM.STRING_MY_AAF_ID;
import static com.zenlavik.arouter.ARouterConstants.PATH.PATH_INVITE_TASK_ACTIVITY;
import static com.zenlavik.arouter.ARouterConstants.PATH.PATH_PULL_NEWER_ACTIVITY;

import android.content.Context;

import arouter.ARouterManager;
import arouter.IServiceProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.GetMissionListByAssIdBean;
import com.zenlavik.common.model.bean.MissionListCommonBean;
import com.renbeto.core.util.LogUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@Route(path = PATH_PULL_NEWER_SERVICE_IMPL)
public class PullNewerServiceImpl implements IServiceProvider {

    @Override
    public void init(Context context) {
        LogUtils2.logError("init: --PullNewerServiceImpl------");
    }

    @Override
    public void execute(final Map<String, Object> paramMap) {
        LogUtils2.logError("execute: ----");
        // Absent, null or "" values stop here with no request.
        String posValue = paramMap != null && paramMap.containsKey(STRING_MY_AAF_ID) ?
                (String) paramMap.get(STRING_MY_AAF_ID) : null;
        LogUtils2.logError("execute: posValue = " + posValue);
        if (StringUtils.isNotEmpty(posValue)) {
            final String finalPosValue = posValue;
            // The callback is raw, so the result arrives as Object and is cast below. Any other
            // runtime type would throw ClassCastException.
            ApiManager.getInstance().getInvoiceInfo(posValue, new ApiCallback() {
                @Override
                protected void onCallSuccess(Object o) {
                    if (o == null) return;
                    GetMissionListByAssIdBean bean = (GetMissionListByAssIdBean) o;
                    if (bean == null) return;
                    List<MissionListCommonBean> missionsDetailVOList = bean.missionsDetailVOList;
                    // A null or empty mission list ends the flow without opening any screen.
                    if (missionsDetailVOList == null || missionsDetailVOList.isEmpty()) return;
                    // Only the first mission is examined. For example, a list of [status 1, status
                    // 0] opens the invite-task screen.
                    MissionListCommonBean missionContentVOListBean = missionsDetailVOList.get(0);
                    if (missionContentVOListBean != null && missionContentVOListBean.status == 1) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(STRING_MY_AAF_ID, finalPosValue);
                        ARouterManager.routerActivity(PATH_INVITE_TASK_ACTIVITY, map);
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(STRING_MY_AAF_ID, finalPosValue);
                        ARouterManager.routerActivity(PATH_PULL_NEWER_ACTIVITY, map);
                    }
                }

                @Override
                protected void onCallFail(int errorCode, String errorMessage) {
                    //这两个错误码时仍进入领取任务页
                    if (errorCode == 603006 || errorCode == 603007) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(STRING_MY_AAF_ID, finalPosValue);
                        ARouterManager.routerActivity(PATH_PULL_NEWER_ACTIVITY, map);
                    }
                }
            });
        }
    }
}
