/*
 * Declares named constants identifying API actions, from login and logout to file upload.
 */
package com.zenlavik.common.api;

public enum  ApiAction {
    LOGIN,
    AUTO_LOGIN,
    LOGOUT,
    GET_CODE,
    GET_CODE_BIND,
    UPLOAD_FILE,
    GET_USERINFO_BY_UNIONID,
    CHECK_ENTRANCE,
    UPADATE_PERSONAL_INFO,
    PERSON_CENTER,
    //阿里云登录
    LOGIN_ALI_LOGIN_TOKEN
}
