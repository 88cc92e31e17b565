/*
 * Relays login and account requests from a view to an ILoginModel and sends each outcome back to
 * the view, tagged with an ApiAction so that one ResultView can tell the requests apart. Nearly
 * every public method runs in the same order: it calls onRequestFinished for its tag, hands the
 * model an anonymous IOperationCallBack, and on completion calls onDataReceived or onLoadError.
 * Several methods also call onLoadSuccess on both outcomes before the result. Each callback reads
 * the view field at the moment it fires, so nothing is delivered if the view is null by then.
 */
package com.zenlavik.common.presenter;

import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.model.ILoginModel;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.LoginModel;
import com.zenlavik.common.utils.WeChatUtils;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.io.File;
import java.util.Map;

/**
 * The view type is bound to ApiAction tags and to this presenter class, so views for this
 * presenter receive ApiAction values as their request keys.
 */
public class LoginPresenter extends BasePresenter<ResultView<ApiAction, LoginPresenter>> {
    /**
     * Created once in the constructor and never replaced, so every request from this presenter
     * goes through the same model instance.
     */
    private ILoginModel loginModel;

    public LoginPresenter(WeakHolder<?> holder, ResultView<ApiAction, LoginPresenter> view) {
        super(holder, view);
        loginModel = new LoginModel();
    }

    /**
     * Password login. The three strings reach the model in the same order after the callback.
     * Unlike getCode, the outcome arrives without a preceding onLoadSuccess call.
     */
    public void login(String mobile, String password, String grantType) {
        // This is sent before the request starts, not after it ends, so the view receives it even
        // if the model never calls back.
        if (null != view)
            view.onRequestFinished(ApiAction.LOGIN);
        // The anonymous callback holds a reference to this presenter and reads view when it fires,
        // not when login was called.
        loginModel.login(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(ApiAction.LOGIN, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(ApiAction.LOGIN, errorCode, errorMsg);
                }
            }
        }, mobile, password, grantType);
    }

    /**
     * Asks the model for a code for the given mobile. On either outcome onLoadSuccess(GET_CODE)
     * comes first, so the view gets the same call whether the request worked or failed, followed
     * by the data or the error.
     */
    public void getCode(String mobile, String mobiletype) {
        if (null != view)
            view.onRequestFinished(ApiAction.GET_CODE);
        loginModel.getCode(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(ApiAction.GET_CODE);
                    view.onDataReceived(ApiAction.GET_CODE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    // onLoadSuccess is sent on failure too, so the view cannot treat it as a sign
                    // of success; only onDataReceived or onLoadError tells the two apart.
                    view.onLoadSuccess(ApiAction.GET_CODE);
                    view.onLoadError(ApiAction.GET_CODE, errorCode, errorMsg);
                }
            }
        }, mobile, mobiletype);
    }

    /**
     * Same order of view calls as getCode, but it uses its own model call and the GET_CODE_BIND
     * tag, so a view running both requests can tell their results apart.
     */
    public void getCodeBind(String mobile, String mobileType) {
        if (null != view)
            view.onRequestFinished(ApiAction.GET_CODE_BIND);
        loginModel.getCodeBind(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(ApiAction.GET_CODE_BIND);
                    view.onDataReceived(ApiAction.GET_CODE_BIND, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(ApiAction.GET_CODE_BIND);
                    view.onLoadError(ApiAction.GET_CODE_BIND, errorCode, errorMsg);
                }
            }
        }, mobile, mobileType);
    }

    /**
     * Passes no input to the model beyond the callback. The result is reported under AUTO_LOGIN
     * with no onLoadSuccess call.
     */
    public void autoLogin() {
        if (null != view)
            view.onRequestFinished(ApiAction.AUTO_LOGIN);
        loginModel.autoLogin(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(ApiAction.AUTO_LOGIN, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(ApiAction.AUTO_LOGIN, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Same shape as autoLogin: no arguments, and results come only through onDataReceived or
     * onLoadError under LOGOUT.
     */
    public void logout() {
        if (null != view)
            view.onRequestFinished(ApiAction.LOGOUT);
        loginModel.logout(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(ApiAction.LOGOUT, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(ApiAction.LOGOUT, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * The file is passed to the model without a check, ahead of the callback, which is the reverse
     * of the argument order in login and getCode.
     */
    public void uploadFileAvatar(File file) {
        if (null != view)
            view.onRequestFinished(ApiAction.UPLOAD_FILE);
        loginModel.uploadFileAvatar(file, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(ApiAction.UPLOAD_FILE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(ApiAction.UPLOAD_FILE, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * The WxUser object is handed to the model as is. Both outcomes send onLoadSuccess before the
     * data or error for GET_USERINFO_BY_UNIONID.
     */
    public void getUserInfoByUnionId(WeChatUtils.WxUser wxUser) {
        if (null != view)
            view.onRequestFinished(ApiAction.GET_USERINFO_BY_UNIONID);
        loginModel.getUserInfoByUnionId(wxUser, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(ApiAction.GET_USERINFO_BY_UNIONID);
                    view.onDataReceived(ApiAction.GET_USERINFO_BY_UNIONID, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(ApiAction.GET_USERINFO_BY_UNIONID);
                    view.onLoadError(ApiAction.GET_USERINFO_BY_UNIONID, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Unlike the other methods, this one sends no onRequestFinished before starting. The view
     * hears of CHECK_ENTRANCE only through onDataReceived or onLoadError.
     */
    public void checkEntrance() {
        loginModel.checkEntrance(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onDataReceived(ApiAction.CHECK_ENTRANCE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadError(ApiAction.CHECK_ENTRANCE, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Reports under the UPADATE_PERSONAL_INFO tag rather than a tag of its own. The raw Map
     * reference is passed straight to the model, with no check here on its keys or values.
     */
    public void updateCustomerMobile(Map parameter) {
        if (null != view)
            view.onRequestFinished(ApiAction.UPADATE_PERSONAL_INFO);
        loginModel.updateCustomerMobile(parameter, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(ApiAction.UPADATE_PERSONAL_INFO);
                    view.onDataReceived(ApiAction.UPADATE_PERSONAL_INFO, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(ApiAction.UPADATE_PERSONAL_INFO);
                    view.onLoadError(ApiAction.UPADATE_PERSONAL_INFO, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Takes no input. PERSON_CENTER results follow the getCode pattern, with onLoadSuccess on both
     * the success and the failure path.
     */
    public void getPersonalInfo() {
        if (null != view)
            view.onRequestFinished(ApiAction.PERSON_CENTER);
        loginModel.getPersonalInfo(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(ApiAction.PERSON_CENTER);
                    view.onDataReceived(ApiAction.PERSON_CENTER, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(ApiAction.PERSON_CENTER);
                    view.onLoadError(ApiAction.PERSON_CENTER, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Passes the token string to the model unchecked. Results are reported under
     * LOGIN_ALI_LOGIN_TOKEN, preceded by onLoadSuccess on either outcome.
     */
    public void loginAliLoginToken(String token) {
        if (null != view)
            view.onRequestFinished(ApiAction.LOGIN_ALI_LOGIN_TOKEN);
        loginModel.loginAliLoginToken(token, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (null != view) {
                    view.onLoadSuccess(ApiAction.LOGIN_ALI_LOGIN_TOKEN);
                    view.onDataReceived(ApiAction.LOGIN_ALI_LOGIN_TOKEN, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String errorMsg) {
                if (null != view) {
                    view.onLoadSuccess(ApiAction.LOGIN_ALI_LOGIN_TOKEN);
                    view.onLoadError(ApiAction.LOGIN_ALI_LOGIN_TOKEN, errorCode, errorMsg);
                }
            }
        });
    }


}
