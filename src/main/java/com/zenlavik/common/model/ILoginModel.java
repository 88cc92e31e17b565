/*
 * Declares the login and account operations as an asynchronous contract in which each method
 * returns void and reports through the supplied IOperationCallBack. The three code-based methods
 * take the callback first, then the mobile number and area code. The rest take their arguments
 * first and the callback last.
 */
package com.zenlavik.common.model;

import com.zenlavik.common.utils.WeChatUtils;

import java.io.File;
import java.util.Map;

public interface ILoginModel {

    void login(IOperationCallBack callBack,String mobile,String code,String areaCode);

    void getCode(IOperationCallBack callBack,String mobile,String areaCode);

    void getCodeBind(IOperationCallBack callBack, String mobile,String areaCode);

    void autoLogin(IOperationCallBack callBack);

    void logout(IOperationCallBack callBack);

    void getShareCode(IOperationCallBack callBack);

    void uploadFileAvatar(File file, IOperationCallBack callBack);

    void getUserInfoByUnionId(WeChatUtils.WxUser body, IOperationCallBack callBack);

    void checkEntrance(IOperationCallBack callBack);

    void updateCustomerMobile(Map<String, String> param, IOperationCallBack callBack);

    void getPersonalInfo(IOperationCallBack callBack);

    //一键登录
    void loginAliLoginToken(String body, IOperationCallBack callBack);
}
