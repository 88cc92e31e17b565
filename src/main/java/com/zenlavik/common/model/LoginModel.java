/*
 * Implements ILoginModel as a thin adapter. Each method makes exactly one call on the ApiManager
 * singleton and wraps the caller's IOperationCallBack in an anonymous ApiCallback. That wrapper
 * passes the result object from onCallSuccess to getDataSuccess, and the error code and message
 * from onCallFail to getDataFail, without changing them. The class holds no state, so calls can
 * happen in any order and results arrive whenever ApiManager invokes the wrapper. From autoLogin
 * onward, each method checks for a null callback before relaying, so with a null callback the
 * request still runs and its result is dropped.
 */
package com.zenlavik.common.model;

import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.model.bean.GetCodeBean;
import com.zenlavik.common.model.bean.LoginBean;
import com.zenlavik.common.utils.WeChatUtils;

import java.io.File;
import java.util.Map;

public class LoginModel implements ILoginModel {
    @Override
    public void login(final IOperationCallBack callBack, String mobile, String code, String areaCode) {
        ApiManager.getInstance().loginWithCaptcha(mobile, code, areaCode, new ApiCallback<LoginBean>() {
            @Override
            protected void onCallSuccess(LoginBean loginModel) {
                callBack.getDataSuccess(loginModel);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void getCode(final IOperationCallBack callBack,String mobile,String areaCode) {
        ApiManager.getInstance().sendLoginCode(mobile, areaCode, new ApiCallback<GetCodeBean>() {
            @Override
            protected void onCallSuccess(GetCodeBean getCodeModel) {
                callBack.getDataSuccess(getCodeModel);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void getCodeBind(final IOperationCallBack callBack, String mobile, String areaCode) {
        ApiManager.getInstance().sendRegisterCode(mobile, areaCode, new ApiCallback<GetCodeBean>() {
            @Override
            protected void onCallSuccess(GetCodeBean getCodeModel) {
                callBack.getDataSuccess(getCodeModel);
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                callBack.getDataFail(errCode, errMsg);
            }
        });
    }

    @Override
    public void autoLogin(final IOperationCallBack callBack) {
        ApiManager.getInstance().getUserProfile(new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object loginModel) {
                if (callBack != null){
                    callBack.getDataSuccess(loginModel);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void logout(final IOperationCallBack callBack) {
        ApiManager.getInstance().getUserAccount(new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object object) {
                if (callBack != null){
                    callBack.getDataSuccess(object);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void getShareCode(final IOperationCallBack callBack) {
        ApiManager.getInstance().getServerTime(new ApiCallback<String>() {
            @Override
            protected void onCallSuccess(String loginModel) {
                if (callBack != null){
                    callBack.getDataSuccess(loginModel);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void uploadFileAvatar(File file, IOperationCallBack callBack) {
        ApiManager.getInstance().uploadFile(file, new ApiCallback<String>() {
            @Override
            protected void onCallSuccess(String loginModel) {
                if (callBack != null){
                    callBack.getDataSuccess(loginModel);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void getUserInfoByUnionId(WeChatUtils.WxUser body, IOperationCallBack callBack) {
        ApiManager.getInstance().wechatLogin(body, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object loginModel) {
                if (callBack != null){
                    callBack.getDataSuccess(loginModel);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void checkEntrance(IOperationCallBack callBack) {
        ApiManager.getInstance().getAppIcon(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object loginModel) {
                if (callBack != null){
                    callBack.getDataSuccess(loginModel);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void updateCustomerMobile(Map<String, String> params, IOperationCallBack callBack) {
        ApiManager.getInstance().bindCard(params, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object loginModel) {
                if (callBack != null){
                    callBack.getDataSuccess(loginModel);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void getPersonalInfo(IOperationCallBack callBack) {
        ApiManager.getInstance().getCustomerService(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object loginModel) {
                if (callBack != null){
                    callBack.getDataSuccess(loginModel);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void loginAliLoginToken(String body, IOperationCallBack callBack) {
        ApiManager.getInstance().bindAliMobile(body, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object loginModel) {
                if (callBack != null){
                    callBack.getDataSuccess(loginModel);
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.getDataFail(errCode, errMsg);
                }
            }
        });
    }
}
