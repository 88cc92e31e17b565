/*
 * Bridges a person-center screen to a ProfileModel. Each request method makes one model or
 * ApiManager call and relays the outcome to the attached ResultView under a PersonCenterRequest
 * tag, which tells the view which request answered. The model is created once in the constructor,
 * and the view is inherited from BasePresenter; every callback re-reads view and skips notifying
 * it when it is null. Many methods bracket a request: onRequestFinished(tag) before the model
 * call, then onLoadSuccess(tag) on either outcome, followed by onDataReceived or onLoadError. The
 * rest report only onDataReceived or onLoadError, and payloads pass through untouched except in
 * getMyAssist and the three-argument failure path of sendMessageInMySubMember.
 */
package com.zenlavik.personcenter.presenter;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.MissionListCommonBean;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.ProfileModelImpl;
import com.zenlavik.personcenter.model.bean.pullNewer.GetMissionHistoryListBean;
import com.zenlavik.personcenter.model.ProfileModel;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The type argument to BasePresenter is the raw ResultView, so the inherited view accepts any
 * request type at compile time. Every tag sent from this class is a PersonCenterRequest constant.
 */
public class PersonCenterPresenter extends BasePresenter<ResultView> {
    /**
     * Assigned once in the constructor and never reassigned by the methods here. Every request
     * method goes through it except getMessageCount and getPointsConfig, which use ApiManager
     * instead.
     */
    private ProfileModel model;

    /**
     * The view parameter is typed to PersonCenterRequest and this presenter, which narrows what a
     * caller can attach. The weak holder is handed to BasePresenter as received.
     */
    public PersonCenterPresenter(WeakHolder<?> apiSubscriberWeakHolder, ResultView<PersonCenterRequest, PersonCenterPresenter> view) {
        super(apiSubscriberWeakHolder, view);
        // The model is fixed here, not injected, so every instance talks to
        // ProfileModelImpl.
        model = new ProfileModelImpl();
    }

    /**
     * Fetches the basic person info under PERSON_CENTER. onRequestFinished fires before the model
     * call. On either outcome onLoadSuccess fires first, so a failed load reaches the view as
     * onLoadSuccess followed by onLoadError.
     */
    public void loadPersonCenter() {
        // view is checked here and again inside each callback, because the field is read at the
        // moment each callback runs rather than captured when the request starts.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.PERSON_CENTER);
        }
        model.fetchPersonInfo(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                // If view is null when this callback runs, the payload is dropped and no
                // notification of any kind is sent.
                if (view != null) {
                    // The order is onLoadSuccess, then onDataReceived. The failure branch uses the
                    // same order with onLoadError in place of onDataReceived, so both outcomes
                    // begin with the same call.
                    view.onLoadSuccess(PersonCenterRequest.PERSON_CENTER);
                    view.onDataReceived(PersonCenterRequest.PERSON_CENTER, object);

                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    // onLoadSuccess is sent on failure as well. Code that must tell the outcomes
                    // apart has to look for the onLoadError that follows; onLoadSuccess alone does
                    // not show that the request succeeded.
                    view.onLoadSuccess(PersonCenterRequest.PERSON_CENTER);
                    view.onLoadError(PersonCenterRequest.PERSON_CENTER, errorCode, msg);

                }
            }
        });
    }

    /*获取绑卡信息*/
    public void showBankLayout() {
        // A quiet request: no onRequestFinished or onLoadSuccess is sent. Only a successful
        // payload is forwarded, under SHOW_BANK_LAYOUT.
        model.fetchPayAccount(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.SHOW_BANK_LAYOUT, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
            }

        });
    }

    /*素材推广*/
    public void pushMateriel() {
        // A bracketed request tagged PUSH_MATERIEL. The model call takes no input from this
        // presenter, and the success payload is forwarded to onDataReceived unchanged.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.PUSH_MATERIEL);
        }
        model.fetchPushMaterielUrl(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.PUSH_MATERIEL);
                    view.onDataReceived(PersonCenterRequest.PUSH_MATERIEL, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    // As in loadPersonCenter, failure also sends onLoadSuccess first, so the
                    // bracket that onRequestFinished opened is closed on both paths.
                    view.onLoadSuccess(PersonCenterRequest.PUSH_MATERIEL);
                    view.onLoadError(PersonCenterRequest.PUSH_MATERIEL, errorCode, msg);
                }
            }

        });

    }

    /*获取个人中心首页的部分数据*/
    public void getPersonCenterInfo(int id) {
        // The int id goes straight to fetchPersonCenterInfo with no range check, so zero or a
        // negative id reaches the model as given. This is a quiet request: the view gets only
        // onDataReceived or onLoadError under GET_PERSON_CENTER_INFO.
        model.fetchPersonCenterInfo(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_PERSON_CENTER_INFO, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_PERSON_CENTER_INFO, errorCode, msg);
                }
            }

        });
    }

    /**
     * 保存布尔值类型字段
     *
     * @param isOpen  true 修改 mobileRefereeShow，false 修改 mobileShow
     * @param isMobil 写入的值
     */
    public void changeMobile(boolean isOpen, String isMobil) {
        Map<String, String> params = new HashMap<>();
        // Only one key goes into the map, chosen by isOpen. For example, isOpen false with isMobil
        // "0" sends {mobileShow=0}. Each call builds a fresh map, so two calls with different
        // flags send two separate single-entry requests and nothing is merged.
        params.put(isOpen ? "mobileRefereeShow" : "mobileShow", isMobil);
        if (view != null) {
            // The bracket opens before model.postMap is called. The same CHANGE_MOBILE_OPEN tag is
            // used for both keys, so the view cannot tell from the tag which flag was changed.
            view.onRequestFinished(PersonCenterRequest.CHANGE_MOBILE_OPEN);
        }
        model.postMap(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.CHANGE_MOBILE_OPEN);
                    view.onDataReceived(PersonCenterRequest.CHANGE_MOBILE_OPEN, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.CHANGE_MOBILE_OPEN);
                    view.onLoadError(PersonCenterRequest.CHANGE_MOBILE_OPEN, errorCode, msg);
                }
            }

        });
    }

    /**
     * Encodes the flag as the string "1" or "0" under logisticsRefereeShow. For example,
     * changeLogisticsOpen(true) sends {logisticsRefereeShow=1}. The map always holds exactly one
     * entry. It is sent with putMap, whereas changeMobile uses postMap, and the result is reported
     * with the bracketed sequence under CHANGE_LOGISTICS_OPEN.
     */
    public void changeLogisticsOpen(boolean isOpen) {
        Map<String, String> params = new HashMap<>();
        params.put("logisticsRefereeShow", isOpen ? "1" : "0");
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.CHANGE_LOGISTICS_OPEN);
        }
        model.putMap(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.CHANGE_LOGISTICS_OPEN);
                    view.onDataReceived(PersonCenterRequest.CHANGE_LOGISTICS_OPEN, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.CHANGE_LOGISTICS_OPEN);
                    view.onLoadError(PersonCenterRequest.CHANGE_LOGISTICS_OPEN, errorCode, msg);
                }
            }

        });
    }

    /*修改自己的昵称*/
    public void updateCustomerNick(String customerNick) {
        // The nickname goes to fetchByName unchanged, with no trimming or empty check, so an empty
        // or null value reaches the model as given. No onRequestFinished is sent before the call,
        // but onLoadSuccess is still sent on either outcome under UPDATE_CUSTOMER_NICK.
        model.fetchByName(customerNick, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.UPDATE_CUSTOMER_NICK);
                    view.onDataReceived(PersonCenterRequest.UPDATE_CUSTOMER_NICK, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.UPDATE_CUSTOMER_NICK);
                    view.onLoadError(PersonCenterRequest.UPDATE_CUSTOMER_NICK, errorCode, msg);
                }
            }
        });
    }

    //修改手机号码
    public void updateCustomerMobile(Map params) {
        // The raw Map goes to fetchByMap as supplied, so the key names and value types are up to
        // the caller. As in updateCustomerNick, onLoadSuccess is sent on both outcomes without an
        // earlier onRequestFinished.
        model.fetchByMap(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.UPDATE_CUSTOMER_MOBILE);
                    view.onDataReceived(PersonCenterRequest.UPDATE_CUSTOMER_MOBILE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.UPDATE_CUSTOMER_MOBILE);
                    view.onLoadError(PersonCenterRequest.UPDATE_CUSTOMER_MOBILE, errorCode, msg);
                }
            }
        });
    }

    /*上传会员证书*/
    public void uploadCertificate(File file, String originalFileName) {
        // The file and the name reported for it are passed separately, so the name sent need not
        // match file.getName(). This method makes no existence or readability check before handing
        // the file to uploadFile.
        if (view != null) {
            // The bracket opens before the upload starts; the result comes back under
            // CERTIFICATE_UPLOAD through onLoadSuccess and then the payload or the error.
            view.onRequestFinished(PersonCenterRequest.CERTIFICATE_UPLOAD);
        }
        model.uploadFile(file, originalFileName, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.CERTIFICATE_UPLOAD);
                    view.onDataReceived(PersonCenterRequest.CERTIFICATE_UPLOAD, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.CERTIFICATE_UPLOAD);
                    view.onLoadError(PersonCenterRequest.CERTIFICATE_UPLOAD, errorCode, msg);
                }
            }
        });
    }

    /*获取推广津贴*/
    public void getPromotionNewApp(Map<String, String> params) {
        // The params go to submitOrderPush and the result is reported under GET_PROMOTION_NEW_APP.
        // getPromotionNewAppV2 reports under the same tag, so a view that triggers both cannot
        // tell from the tag which call answered.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_PROMOTION_NEW_APP);
        }
        model.submitOrderPush(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_PROMOTION_NEW_APP);
                    view.onDataReceived(PersonCenterRequest.GET_PROMOTION_NEW_APP, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_PROMOTION_NEW_APP);
                    view.onLoadError(PersonCenterRequest.GET_PROMOTION_NEW_APP, errorCode, msg);
                }
            }
        });
    }
    /*获取推广津贴*/
    public void getPromotionNewAppV2(Map<String, String> params) {
        // Same tag and bracketed sequence as getPromotionNewApp, but the params go to
        // fetchPromotionAllowance instead of submitOrderPush.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_PROMOTION_NEW_APP);
        }
        model.fetchPromotionAllowance(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_PROMOTION_NEW_APP);
                    view.onDataReceived(PersonCenterRequest.GET_PROMOTION_NEW_APP, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_PROMOTION_NEW_APP);
                    view.onLoadError(PersonCenterRequest.GET_PROMOTION_NEW_APP, errorCode, msg);
                }
            }
        });
    }

    /*个人中心获取用户当前级别*/
    public void getUserCurrLevel() {
        // A quiet request with no input. Neither onRequestFinished nor onLoadSuccess is sent, only
        // onDataReceived or onLoadError under GET_USER_CURR_LEVEL.
        model.fetchUserCurrLevel(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_USER_CURR_LEVEL, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_USER_CURR_LEVEL, errorCode, msg);
                }
            }

        });
    }

    /*个人中心获取用户最新数据*/
    public void getUserNewestData() {
        // Quiet in the same way as getUserCurrLevel, but with its own tag GET_USER_NEWEST_DATA.
        // The two can be issued together and still be told apart by the view.
        model.fetchUserNewestData(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_USER_NEWEST_DATA, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_USER_NEWEST_DATA, errorCode, msg);
                }
            }

        });
    }

    /*获取订单金额和累计下级店铺*/
    public void getOrderShopAward(Map<String, String> params) {
        // A bracketed request. The params map is handed to fetchOrderShopAward without defaults or
        // validation, and the result is reported under GET_ORDER_SHOP_AWARD.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_ORDER_SHOP_AWARD);
        }
        model.fetchOrderShopAward(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_ORDER_SHOP_AWARD);
                    view.onDataReceived(PersonCenterRequest.GET_ORDER_SHOP_AWARD, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_ORDER_SHOP_AWARD);
                    view.onLoadError(PersonCenterRequest.GET_ORDER_SHOP_AWARD, errorCode, msg);
                }
            }

        });
    }

    /**
     * 获取“推广津贴”月每日的数据
     */
    public void getPromotionExpenses() {
        // Takes no input and calls fetchPromotionExpenses. The bracketed sequence reports under
        // GET_PROMOTION_EXPENSES, separate from the GET_PROMOTION_NEW_APP tag used by the
        // allowance requests.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_PROMOTION_EXPENSES);
        }
        model.fetchPromotionExpenses(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_PROMOTION_EXPENSES);
                    view.onDataReceived(PersonCenterRequest.GET_PROMOTION_EXPENSES, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_PROMOTION_EXPENSES);
                    view.onLoadError(PersonCenterRequest.GET_PROMOTION_EXPENSES, errorCode, msg);
                }
            }
        });
    }

    /* 获取排名列表 */
    public void getMonthRank(Map<String, String> params) {
        // The params map is forwarded to fetchMonthRank as given. The bracketed sequence reports
        // under GET_MONTH_RANK.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_MONTH_RANK);
        }
        model.fetchMonthRank(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_MONTH_RANK);
                    view.onDataReceived(PersonCenterRequest.GET_MONTH_RANK, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_MONTH_RANK);
                    view.onLoadError(PersonCenterRequest.GET_MONTH_RANK, errorCode, msg);
                }
            }
        });
    }

    /*获取个人排名信息*/
    public void getMonthRankPersonal(String year, String moth) {
        // year and moth are forwarded as strings with no format or range check. This is a quiet
        // request under GET_MONTH_RANK_PERSONAL, so running it next to getMonthRank adds no second
        // onRequestFinished or onLoadSuccess.
        model.fetchMonthRankPersonal(year, moth, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_MONTH_RANK_PERSONAL, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_MONTH_RANK_PERSONAL, errorCode, msg);
                }
            }
        });
    }

    /*获取奖励参数*/
    public void getAwardParams() {
        // A quiet request with no input. Only onDataReceived or onLoadError reaches the view,
        // under GET_AWARD_PARAMS.
        model.fetchAwardParams(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_AWARD_PARAMS, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_AWARD_PARAMS, errorCode, msg);
                }
            }
        });
    }

    /*提现概览*/
    public void searchWithdraw(Map map) {
        // Takes a raw Map and passes it unchanged to queryStatusMap. The bracketed sequence
        // reports under GET_SEARCH_WITHDRAW.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_SEARCH_WITHDRAW);
        }
        model.queryStatusMap(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_SEARCH_WITHDRAW);
                    view.onDataReceived(PersonCenterRequest.GET_SEARCH_WITHDRAW, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_SEARCH_WITHDRAW);
                    view.onLoadError(PersonCenterRequest.GET_SEARCH_WITHDRAW, errorCode, msg);
                }
            }
        });
    }

    /*获取我的团队数据*/
    public void getMySubMember(Map map) {
        // The raw Map goes to fetchMySubMembers as given. The result is reported through the
        // bracketed sequence under GET_MY_SUB_MEMBER.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_MY_SUB_MEMBER);
        }
        model.fetchMySubMembers(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_MY_SUB_MEMBER);
                    view.onDataReceived(PersonCenterRequest.GET_MY_SUB_MEMBER, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_MY_SUB_MEMBER);
                    view.onLoadError(PersonCenterRequest.GET_MY_SUB_MEMBER, errorCode, msg);
                }
            }
        });

    }

    /*提交建议*/
    public void submitAdvice(String customerId, String serviceTypeId, String contenxt, String mobile, String url1, String url2, String url3, String url4, String url5) {
        // Builds nine entries under fixed keys: customerId goes under "id", serviceTypeId under
        // "categoryId" and contenxt under "adviceContent". HashMap stores null values, so any url
        // slot the caller leaves null is sent as a present key with a null value rather than being
        // left out.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", customerId);
        params.put("categoryId", serviceTypeId);
        params.put("adviceContent", contenxt);
        params.put("mobile", mobile);
        params.put("url1", url1);
        params.put("url2", url2);
        params.put("url3", url3);
        params.put("url4", url4);
        params.put("url5", url5);
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.ADVICE);
        }
        // submitRecords receives the complete map. The outcome is reported under ADVICE, with
        // onLoadSuccess first on both paths.
        model.submitRecords(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.ADVICE);
                    view.onDataReceived(PersonCenterRequest.ADVICE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.ADVICE);
                    view.onLoadError(PersonCenterRequest.ADVICE, errorCode, msg);
                }
            }

        });
    }

    /*发送验证码*/
    public void sendVerifyCode(String mobile, String code) {
        // The bracket opens before fetchInvitationCode is called; mobile and code are passed to it
        // in that order.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.SEND_VERIFY_CODE);
        }
        model.fetchInvitationCode(mobile, code, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {

                // On success the bracket closes before the payload is delivered under
                // SEND_VERIFY_CODE. Failure follows the same order with onLoadError.
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.SEND_VERIFY_CODE);
                    view.onDataReceived(PersonCenterRequest.SEND_VERIFY_CODE, object);
                }

            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.SEND_VERIFY_CODE);
                    view.onLoadError(PersonCenterRequest.SEND_VERIFY_CODE, errorCode, msg);
                }

            }

        });
    }

    /* 获取等级信息 */
    public void getLevelInfo(String id) {
        // The id string is forwarded as given to fetchLevelInfo. The bracketed sequence reports
        // under GET_LEVEL_INFO.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_LEVEL_INFO);
        }
        model.fetchLevelInfo(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_LEVEL_INFO);
                    view.onDataReceived(PersonCenterRequest.GET_LEVEL_INFO, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_LEVEL_INFO);
                    view.onLoadError(PersonCenterRequest.GET_LEVEL_INFO, errorCode, msg);
                }
            }
        });
    }

    /*提现限制金额*/
    public void getWithdrawLimitMoney() {
        // Takes no input and calls fetchDataNoParams. The bracketed sequence reports under
        // GET_WITHDRAW_LIMIT_MONEY.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_WITHDRAW_LIMIT_MONEY);
        }
        model.fetchDataNoParams(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_WITHDRAW_LIMIT_MONEY);
                    view.onDataReceived(PersonCenterRequest.GET_WITHDRAW_LIMIT_MONEY, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_WITHDRAW_LIMIT_MONEY);
                    view.onLoadError(PersonCenterRequest.GET_WITHDRAW_LIMIT_MONEY, errorCode, msg);
                }
            }
        });
    }

    /*我的团队发送信息*/
    public void sendMessageInMySubMember(Map<String, String> params) {
        // A bracketed request with a split failure path. The two-argument getDataFail has an empty
        // body, and the three-argument overload sends the error, so the view hears of a failure
        // only when the model calls the three-argument form.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.SEND_MESSAGE_IN_MY_SUB_MEMBER);
        }
        model.sendSilentMap(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                // Success follows the usual bracketed order and forwards the payload unchanged
                // under SEND_MESSAGE_IN_MY_SUB_MEMBER.
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.SEND_MESSAGE_IN_MY_SUB_MEMBER);
                    view.onDataReceived(PersonCenterRequest.SEND_MESSAGE_IN_MY_SUB_MEMBER, object);
                }

            }

            // Empty: the view is told about a failure only in the three-argument overload below.
            @Override
            public void getDataFail(int errorCode, String msg) {
            }

            @Override
            public void getDataFail(int errorCode, String msg, String msg2) {
                super.getDataFail(errorCode, msg, msg2);
                if (view != null) {
                    // Both hints start as the raw messages, so each is used unchanged when its
                    // empty check below is false.
                    String hintMsg2 = msg2;
                    String hintMsg = msg;
                    // Braces are stripped from msg2 only when StringUtils.isEmpty(msg2) is false. replaceAll
                    // takes a regular expression, so the braces are escaped, and each call removes
                    // every occurrence. For example, "{3}" becomes "3".
                    if (!StringUtils.isEmpty(msg2)) {
                        hintMsg2 = msg2.replaceAll("\\{", "").replaceAll("\\}", "");
                    }
                    // The check is on the cleaned text, so a msg2 made only of braces adds
                    // nothing: "{}" cleans to "" and hintMsg stays msg. Otherwise the parts are
                    // joined with "##". For example, msg "Too many" and msg2 "{5}" give "Too
                    // many##5".
                    if (!StringUtils.isEmpty(hintMsg2)) {
                        hintMsg = hintMsg.concat("##").concat(hintMsg2);
                    }

                    // onLoadSuccess comes first here, as in the other bracketed requests. The
                    // combined text then goes to onLoadError as the message under
                    // SEND_MESSAGE_IN_MY_SUB_MEMBER, in place of the original msg.
                    view.onLoadSuccess(PersonCenterRequest.SEND_MESSAGE_IN_MY_SUB_MEMBER);
                    view.onLoadError(PersonCenterRequest.SEND_MESSAGE_IN_MY_SUB_MEMBER, errorCode, hintMsg);
                }
            }

        });
    }

    /*聊天未读消息列表*/
    public void getChattingMessageList(Map<String, String> params) {
        // The params map goes to fetchMapRaw as given. The bracketed sequence reports under
        // GET_CHATTING_MESSAGE_LIST.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_CHATTING_MESSAGE_LIST);
        }
        model.fetchMapRaw(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_CHATTING_MESSAGE_LIST);
                    view.onDataReceived(PersonCenterRequest.GET_CHATTING_MESSAGE_LIST, object);
                }

            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_CHATTING_MESSAGE_LIST);
                    view.onLoadError(PersonCenterRequest.GET_CHATTING_MESSAGE_LIST, errorCode, msg);
                }
            }
        });
    }

    /*聊天未读消息列表已读*/
    public void markMessageReaded() {
        // A quiet request with no input. Whatever fetchCardInfo delivers is reported under
        // MARK_MESSAGE_READED; the view keys on the tag, not on the model method.
        model.fetchCardInfo(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.MARK_MESSAGE_READED, object);
                }

            }
            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.MARK_MESSAGE_READED, errorCode, msg);
                }
            }

        });
    }

    /*搜索下级成员*/
    public void searchSubMember(String subMemberId) {
        // subMemberId is forwarded unchanged to fetchByCode. The bracketed sequence reports under
        // SEARCH_SUB_MEMBER.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.SEARCH_SUB_MEMBER);
        }
        model.fetchByCode(subMemberId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.SEARCH_SUB_MEMBER);
                    view.onDataReceived(PersonCenterRequest.SEARCH_SUB_MEMBER, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.SEARCH_SUB_MEMBER);
                    view.onLoadError(PersonCenterRequest.SEARCH_SUB_MEMBER, errorCode, msg);
                }
            }
        });
    }

    /**
     * The raw Map goes to fetchRecordsByMap as supplied. The bracketed sequence reports under
     * WITHDRAW_CHECK_IDENTIFY_CODE, with onLoadSuccess preceding the error on failure as well.
     */
    public void checkWithdrawIdentifyCode(Map params) {
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.WITHDRAW_CHECK_IDENTIFY_CODE);
        }
        model.fetchRecordsByMap(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.WITHDRAW_CHECK_IDENTIFY_CODE);
                    view.onDataReceived(PersonCenterRequest.WITHDRAW_CHECK_IDENTIFY_CODE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.WITHDRAW_CHECK_IDENTIFY_CODE);
                    view.onLoadError(PersonCenterRequest.WITHDRAW_CHECK_IDENTIFY_CODE, errorCode, msg);
                }
            }
        });
    }

    /* 获取百度云链接 */
    public void getBaiduyunLinkUrl() {
        // Takes no input and calls fetchBaiduPanUrl. The bracketed sequence reports under
        // GET_BAIDUYUN_LINKURL.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_BAIDUYUN_LINKURL);
        }
        model.fetchBaiduPanUrl(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_BAIDUYUN_LINKURL);
                    view.onDataReceived(PersonCenterRequest.GET_BAIDUYUN_LINKURL, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_BAIDUYUN_LINKURL);
                    view.onLoadError(PersonCenterRequest.GET_BAIDUYUN_LINKURL, errorCode, msg);
                }
            }
        });
    }

    /* 获取绑定的银行卡列表 */
    public void getBankCardList() {
        // Takes no input and calls fetchAccountInfo. The bracketed sequence reports under
        // GET_BANK_CARD_LIST.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_BANK_CARD_LIST);
        }
        model.fetchAccountInfo(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_BANK_CARD_LIST);
                    view.onDataReceived(PersonCenterRequest.GET_BANK_CARD_LIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_BANK_CARD_LIST);
                    view.onLoadError(PersonCenterRequest.GET_BANK_CARD_LIST, errorCode, msg);
                }
            }
        });
    }

    /*获取银行签约地址*/
    public void getBankSignUrl(String customerId) {
        // customerId is forwarded unchanged to fetchDetailById. The bracketed sequence reports
        // under GET_BANK_SIGN_URL.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_BANK_SIGN_URL);
        }
        model.fetchDetailById(customerId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_BANK_SIGN_URL);
                    view.onDataReceived(PersonCenterRequest.GET_BANK_SIGN_URL, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_BANK_SIGN_URL);
                    view.onLoadError(PersonCenterRequest.GET_BANK_SIGN_URL, errorCode, msg);
                }
            }
        });
    }

    /**
     * Takes no input and calls fetchPendingTasks. The bracketed sequence reports under
     * GET_USE_BANK_CARD_INFO, a tag separate from GET_BANK_CARD_LIST.
     */
    public void getUseBankCardInfo() {
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_USE_BANK_CARD_INFO);
        }
        model.fetchPendingTasks(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_USE_BANK_CARD_INFO);
                    view.onDataReceived(PersonCenterRequest.GET_USE_BANK_CARD_INFO, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_USE_BANK_CARD_INFO);
                    view.onLoadError(PersonCenterRequest.GET_USE_BANK_CARD_INFO, errorCode, msg);
                }
            }
        });
    }

    /*查询银行卡持卡人信息*/
    public void queryBankCardOwnerInfo(String customerId) {
        // A quiet request. customerId goes to fetchCouponDetail, and only onDataReceived or
        // onLoadError is sent, under QUERY_BANK_CARD_OWNER_INFO.
        model.fetchCouponDetail(customerId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.QUERY_BANK_CARD_OWNER_INFO, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.QUERY_BANK_CARD_OWNER_INFO, errorCode, msg);
                }
            }
        });
    }

    /*申请成为代理商*/
    public void applyForAgency(Map params) {
        // The raw Map goes to submitComment as given. The bracketed sequence reports under
        // APPLYING_FOR_AGENCY.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.APPLYING_FOR_AGENCY);
        }
        model.submitComment(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.APPLYING_FOR_AGENCY);
                    view.onDataReceived(PersonCenterRequest.APPLYING_FOR_AGENCY, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.APPLYING_FOR_AGENCY);
                    view.onLoadError(PersonCenterRequest.APPLYING_FOR_AGENCY, errorCode, msg);
                }
            }
        });
    }

    /* 获取代理申请结果 */
    public void getAgencyResult() {
        // A quiet request with no input. The result of fetchRecommendList is reported under
        // GET_AGENCY_RESULT without bracketing calls.
        model.fetchRecommendList(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_AGENCY_RESULT, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_AGENCY_RESULT, errorCode, msg);
                }
            }
        });
    }

    /* 银行卡签约 */
    public void signBankCard(Map params) {
        // The raw Map goes to submitBankSign unchanged. The bracketed sequence reports under
        // SIGN_BANK_CARD.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.SIGN_BANK_CARD);
        }
        model.submitBankSign(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.SIGN_BANK_CARD);
                    view.onDataReceived(PersonCenterRequest.SIGN_BANK_CARD, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.SIGN_BANK_CARD);
                    view.onLoadError(PersonCenterRequest.SIGN_BANK_CARD, errorCode, msg);
                }
            }

        });
    }

    /*删除银行卡*/
    public void deleteBankCard(String id) {
        // The id string is forwarded to fetchFeedback with no empty check. The bracketed sequence
        // reports under DEL_BANK_CARD.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.DEL_BANK_CARD);
        }
        model.fetchFeedback(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.DEL_BANK_CARD);
                    view.onDataReceived(PersonCenterRequest.DEL_BANK_CARD, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.DEL_BANK_CARD);
                    view.onLoadError(PersonCenterRequest.DEL_BANK_CARD, errorCode, msg);
                }
            }

        });
    }

    //获取 “我的提现”的配置
    public void getWithdrawConfigInfo() {
        // A quiet request with no input. The result of fetchUserStatus is reported under
        // GET_WITHDRAW_CONFIG_INFO.
        model.fetchUserStatus(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_WITHDRAW_CONFIG_INFO, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_WITHDRAW_CONFIG_INFO, errorCode, msg);
                }
            }

        });
    }

    /* 获取扣税凭证  */
    public void getDeductionTax(String id) {
        // The id string is forwarded to fetchAddressDetail as given. The bracketed sequence
        // reports under GET_DEDUCTION_TAX.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_DEDUCTION_TAX);
        }
        model.fetchAddressDetail(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_DEDUCTION_TAX);
                    view.onDataReceived(PersonCenterRequest.GET_DEDUCTION_TAX, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_DEDUCTION_TAX);
                    view.onLoadError(PersonCenterRequest.GET_DEDUCTION_TAX, errorCode, msg);
                }
            }
        });
    }

    /* 获取发票Documents  */
    public void getInvoiceDocuments() {
        // Takes no input and calls fetchSignInStatus. The bracketed sequence reports under
        // GET_INVOICE_DOCUMENTS.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_INVOICE_DOCUMENTS);
        }
        model.fetchSignInStatus(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_DOCUMENTS);
                    view.onDataReceived(PersonCenterRequest.GET_INVOICE_DOCUMENTS, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_DOCUMENTS);
                    view.onLoadError(PersonCenterRequest.GET_INVOICE_DOCUMENTS, errorCode, msg);
                }
            }
        });
    }

    /*获取我的发票的订单列表*/
    public void getOrderInvoiceList() {
        // Takes no input and calls fetchSettings. The bracketed sequence reports under
        // GET_ORDER_INVOICE_LIST.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_ORDER_INVOICE_LIST);
        }
        model.fetchSettings(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_ORDER_INVOICE_LIST);
                    view.onDataReceived(PersonCenterRequest.GET_ORDER_INVOICE_LIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_ORDER_INVOICE_LIST);
                    view.onLoadError(PersonCenterRequest.GET_ORDER_INVOICE_LIST, errorCode, msg);
                }
            }
        });
    }

    /* 获取发票申请记录  */
    public void getInvoiceRecords(Map map) {
        // The raw Map goes to submitSettings. The result is reported under GET_INVOICE_RECORDS,
        // which keeps it apart from the special-invoice records requested by
        // getInvoiceRecordsSpecial.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_INVOICE_RECORDS);
        }
        model.submitSettings(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_RECORDS);
                    view.onDataReceived(PersonCenterRequest.GET_INVOICE_RECORDS, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_RECORDS);
                    view.onLoadError(PersonCenterRequest.GET_INVOICE_RECORDS, errorCode, msg);
                }
            }
        });
    }

    /* 获取专用发票申请记录  */
    public void getInvoiceRecordsSpecial(Map map) {
        // Mirrors getInvoiceRecords but calls submitAddress and uses the
        // GET_INVOICE_RECORDS_SPECIAL tag, so both lists can load at once without their results
        // being confused.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_INVOICE_RECORDS_SPECIAL);
        }
        model.submitAddress(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_RECORDS_SPECIAL);
                    view.onDataReceived(PersonCenterRequest.GET_INVOICE_RECORDS_SPECIAL, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_RECORDS_SPECIAL);
                    view.onLoadError(PersonCenterRequest.GET_INVOICE_RECORDS_SPECIAL, errorCode, msg);
                }
            }
        });
    }
    /* 发送发票邮件   */
    public void sendInvoiceEmail(Map map) {
        // The raw Map goes to submitOrderRemark. The bracketed sequence reports under
        // SEND_INVOICE_EMAIL.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.SEND_INVOICE_EMAIL);
        }
        model.submitOrderRemark(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.SEND_INVOICE_EMAIL);
                    view.onDataReceived(PersonCenterRequest.SEND_INVOICE_EMAIL, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.SEND_INVOICE_EMAIL);
                    view.onLoadError(PersonCenterRequest.SEND_INVOICE_EMAIL, errorCode, msg);
                }
            }
        });
    }

    /*获取发票详情*/
    public void getInvoiceDetail(String certTemplateId) {
        // certTemplateId is forwarded unchanged to fetchWithdrawRecord. The bracketed sequence
        // reports under GET_INVOICE_DETAIL.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_INVOICE_DETAIL);
        }
        model.fetchWithdrawRecord(certTemplateId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_DETAIL);
                    view.onDataReceived(PersonCenterRequest.GET_INVOICE_DETAIL, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_DETAIL);
                    view.onLoadError(PersonCenterRequest.GET_INVOICE_DETAIL, errorCode, msg);
                }
            }
        });
    }

    /*获取发票订单列表*/
    public void getInvoiceOrderList(String createTime) {
        // The createTime string goes to fetchBankInfo with no format check. The bracketed sequence
        // reports under GET_INVOICE_ORDER_LIST.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_INVOICE_ORDER_LIST);
        }
        model.fetchBankInfo(createTime, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_ORDER_LIST);
                    view.onDataReceived(PersonCenterRequest.GET_INVOICE_ORDER_LIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_ORDER_LIST);
                    view.onLoadError(PersonCenterRequest.GET_INVOICE_ORDER_LIST, errorCode, msg);
                }
            }
        });
    }

    /* 我的发票，获取所有的发票抬头 */
    public void getInvoiceTitle() {
        // Takes no input and calls fetchShareInfo. The bracketed sequence reports under
        // GET_INVOICE_TITLE.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_INVOICE_TITLE);
        }
        model.fetchShareInfo(new IOperationCallBack() {
            @Override

            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_TITLE);
                    view.onDataReceived(PersonCenterRequest.GET_INVOICE_TITLE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_TITLE);
                    view.onLoadError(PersonCenterRequest.GET_INVOICE_TITLE, errorCode, msg);
                }
            }
        });
    }

    /* 创建订单发票  */
    public void createOrderInvoice(String createTime) {
        // The createTime string is forwarded to fetchRewardDetail as given. The bracketed sequence
        // reports under CREATE_ORDER_INVOICE.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.CREATE_ORDER_INVOICE);
        }
        model.fetchRewardDetail(createTime, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.CREATE_ORDER_INVOICE);
                    view.onDataReceived(PersonCenterRequest.CREATE_ORDER_INVOICE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.CREATE_ORDER_INVOICE);
                    view.onLoadError(PersonCenterRequest.CREATE_ORDER_INVOICE, errorCode, msg);
                }
            }
        });
    }
    /* 创建订单专用发票  */
    public void createOrderInvoiceSpecial(String createTime) {
        // Same shape as createOrderInvoice, but it calls fetchOrderDetail and reports under
        // CREATE_ORDER_INVOICE_SPECIAL, so the view can tell the two invoice kinds apart.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.CREATE_ORDER_INVOICE_SPECIAL);
        }
        model.fetchOrderDetail(createTime, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.CREATE_ORDER_INVOICE_SPECIAL);
                    view.onDataReceived(PersonCenterRequest.CREATE_ORDER_INVOICE_SPECIAL, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.CREATE_ORDER_INVOICE_SPECIAL);
                    view.onLoadError(PersonCenterRequest.CREATE_ORDER_INVOICE_SPECIAL, errorCode, msg);
                }
            }
        });
    }

    //获取发票数量
    public void getInvoiceNumber(String customerId) {
        // customerId is forwarded to fetchProductDetail. The bracketed sequence reports under
        // GET_INVOICE_NUMBER.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_INVOICE_NUMBER);
        }
        model.fetchProductDetail(customerId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_NUMBER);
                    view.onDataReceived(PersonCenterRequest.GET_INVOICE_NUMBER, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_NUMBER);
                    view.onLoadError(PersonCenterRequest.GET_INVOICE_NUMBER, errorCode, msg);
                }
            }
        });
    }

    /*重新申请发票*/
    public void reCreateInvoice(String createTime) {
        // The createTime string goes to fetchTeamMember unchanged. The bracketed sequence reports
        // under RE_CREATE_INVOICE.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.RE_CREATE_INVOICE);
        }
        model.fetchTeamMember(createTime, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.RE_CREATE_INVOICE);
                    view.onDataReceived(PersonCenterRequest.RE_CREATE_INVOICE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.RE_CREATE_INVOICE);
                    view.onLoadError(PersonCenterRequest.RE_CREATE_INVOICE, errorCode, msg);
                }
            }
        });
    }

    /*获取发票申请信息说明*/
    public void getInvoiceInformation() {
        // Takes no input and calls fetchCouponList. The bracketed sequence reports under
        // GET_INVOICE_INFORMATION.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_INVOICE_INFORMATION);
        }
        model.fetchCouponList(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_INFORMATION);
                    view.onDataReceived(PersonCenterRequest.GET_INVOICE_INFORMATION, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_INFORMATION);
                    view.onLoadError(PersonCenterRequest.GET_INVOICE_INFORMATION, errorCode, msg);
                }
            }
        });
    }

    /*发票流程*/
    public void getInvoiceProcess() {
        // Takes no input and calls fetchMessageList. The bracketed sequence reports under
        // GET_INVOICE_PROCESS.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_INVOICE_PROCESS);
        }
        model.fetchMessageList(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_PROCESS);
                    view.onDataReceived(PersonCenterRequest.GET_INVOICE_PROCESS, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_INVOICE_PROCESS);
                    view.onLoadError(PersonCenterRequest.GET_INVOICE_PROCESS, errorCode, msg);
                }
            }
        });
    }

    //获取协议
    public void getAgreement() {
        // Takes no input and calls fetchBanner. The bracketed sequence reports under
        // GET_AGREEMENT.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_AGREEMENT);
        }
        model.fetchBanner(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_AGREEMENT);
                    view.onDataReceived(PersonCenterRequest.GET_AGREEMENT, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_AGREEMENT);
                    view.onLoadError(PersonCenterRequest.GET_AGREEMENT, errorCode, msg);
                }
            }
        });
    }

    /*获取个人优惠券列表*/
    public void getCouponListPerson(Map params) {
        // The raw Map goes to submitAddressBook. The bracketed sequence reports under
        // GET_COUPON_LIST_PERSON.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_COUPON_LIST_PERSON);
        }
        model.submitAddressBook(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_COUPON_LIST_PERSON);
                    view.onDataReceived(PersonCenterRequest.GET_COUPON_LIST_PERSON, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_COUPON_LIST_PERSON);
                    view.onLoadError(PersonCenterRequest.GET_COUPON_LIST_PERSON, errorCode, msg);
                }
            }
        });
    }


    //获取我的积分
    public void getMyPoints() {
        // Takes no input and calls fetchCartCount. The bracketed sequence reports under
        // GET_MY_POINTS.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_MY_POINTS);
        }
        model.fetchCartCount(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_MY_POINTS);
                    view.onDataReceived(PersonCenterRequest.GET_MY_POINTS, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_MY_POINTS);
                    view.onLoadError(PersonCenterRequest.GET_MY_POINTS, errorCode, msg);
                }
            }
        });
    }

    // 获取积分兑礼列表
    public void getPointsExchangeProduct() {
        // A quiet request with no input. The result of fetchWalletInfo is reported under
        // GET_POINTS_EXCHANGE_PRODUCT without onRequestFinished or onLoadSuccess.
        model.fetchWalletInfo(new IOperationCallBack(){
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_POINTS_EXCHANGE_PRODUCT, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_POINTS_EXCHANGE_PRODUCT, errorCode, msg);
                }
            }
        });
    }

    /**
     * A quiet request: the raw Map goes to submitVerification, and only onDataReceived or
     * onLoadError is sent, under GET_MY_POINTS_DETAIL.
     */
    public void getMyPointsDetail(Map params){
        model.submitVerification(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_MY_POINTS_DETAIL, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_MY_POINTS_DETAIL, errorCode, msg);
                }
            }
        });
    }

    //获取会员等级和权益说明
    public void getEquityMemberList(Map params) {
        // The raw Map goes to submitPayment. The bracketed sequence reports under
        // GET_EQUITY_MAMBER_LIST, spelled as the constant is declared.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_EQUITY_MAMBER_LIST);
        }
        model.submitPayment(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_EQUITY_MAMBER_LIST);
                    view.onDataReceived(PersonCenterRequest.GET_EQUITY_MAMBER_LIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_EQUITY_MAMBER_LIST);
                    view.onLoadError(PersonCenterRequest.GET_EQUITY_MAMBER_LIST, errorCode, msg);
                }
            }
        });
    }

    //获取权益说明
    public void getEquityExplain() {
        // Takes no input and calls fetchVipInfo. The bracketed sequence reports under
        // GET_EQUITY_EXPLAIN.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_EQUITY_EXPLAIN);
        }
        model.fetchVipInfo(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_EQUITY_EXPLAIN);
                    view.onDataReceived(PersonCenterRequest.GET_EQUITY_EXPLAIN, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_EQUITY_EXPLAIN);
                    view.onLoadError(PersonCenterRequest.GET_EQUITY_EXPLAIN, errorCode, msg);
                }
            }
        });
    }

    //获取任务列表
    public void getMissionListByAssId(String assiantId) {
        // assiantId is forwarded to fetchAgreement with no empty check. The bracketed sequence
        // reports under GET_MISSION_LIST_BY_ASS_ID.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_MISSION_LIST_BY_ASS_ID);
        }
        model.fetchAgreement(assiantId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_MISSION_LIST_BY_ASS_ID);
                    view.onDataReceived(PersonCenterRequest.GET_MISSION_LIST_BY_ASS_ID, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_MISSION_LIST_BY_ASS_ID);
                    view.onLoadError(PersonCenterRequest.GET_MISSION_LIST_BY_ASS_ID, errorCode, msg);
                }
            }
        });
    }

    //我的历史任务
    public void getMissionHistoryList(Map<String, String> map){
        // A quiet request. The caller's map, paging included, goes to fetchHistory. getMyAssist
        // uses the same model call with a fixed one-item page and a different tag.
        model.fetchHistory(map, new IOperationCallBack(){
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_MISSION_HISTORY_LIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_MISSION_HISTORY_LIST, errorCode, msg);
                }
            }
        });
    }

    /**
     * 领取任务
     */
    public void takeMissionReceive(String aafId, String missionId){
        // The map always holds exactly these two keys. Null ids are stored as null values, because
        // HashMap allows them.
        Map<String, String> params = new HashMap<>();
        params.put("aafId", aafId);
        params.put("missionId", missionId);
        // A quiet request: only onDataReceived or onLoadError is sent, under TAKE_MISSION_RECEIVE.
        model.submitMissionReceive(params, new IOperationCallBack(){
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.TAKE_MISSION_RECEIVE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.TAKE_MISSION_RECEIVE, errorCode, msg);
                }
            }
        });
    }

    /**
     * 提交新订单助力
     */
    public void newOrderCommitAssist(Map map){
        // A quiet request. The raw Map goes to submitWithdraw, and the result is reported under
        // NEW_ORDER_COMMIT_ASSIST.
        model.submitWithdraw(map, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.NEW_ORDER_COMMIT_ASSIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.NEW_ORDER_COMMIT_ASSIST, errorCode, msg);
                }
            }
        });
    }

    /*卡片兑换详情查询*/
    public void cardDetailConvert(String cardNo) {
        // A quiet request. cardNo goes to fetchShopDetail unchanged, and the result is reported
        // under CARD_DETAIL_CONVERT.
        model.fetchShopDetail(cardNo, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.CARD_DETAIL_CONVERT, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.CARD_DETAIL_CONVERT, errorCode, msg);
                }
            }
        });
    }
    //根据编码获取配置图片
    public void getConfigPhotoByCode(String configCode) {
        // A quiet request. configCode is forwarded to fetchCompanyInfo, and the result is reported
        // under GET_CONFIG_PHOTO_BY_CODE.
        model.fetchCompanyInfo(configCode, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_CONFIG_PHOTO_BY_CODE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_CONFIG_PHOTO_BY_CODE, errorCode, msg);
                }
            }
        });
    }
    //获取bar类别列表
    public void getBarCateListNew() {
        // Takes no input and calls fetchMemberLevels. The bracketed sequence reports under
        // GET_BAR_CATE_LIST_NEW.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_BAR_CATE_LIST_NEW);
        }
        model.fetchMemberLevels(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_BAR_CATE_LIST_NEW);
                    view.onDataReceived(PersonCenterRequest.GET_BAR_CATE_LIST_NEW, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_BAR_CATE_LIST_NEW);
                    view.onLoadError(PersonCenterRequest.GET_BAR_CATE_LIST_NEW, errorCode, msg);
                }
            }
        });
    }

    //查询自己创建的bar列表
    public void getBarListMine() {
        // Takes no input and calls fetchTeamSummary. The bracketed sequence reports under
        // GET_BAR_LIST_MINE.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_BAR_LIST_MINE);
        }
        model.fetchTeamSummary(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_BAR_LIST_MINE);
                    view.onDataReceived(PersonCenterRequest.GET_BAR_LIST_MINE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_BAR_LIST_MINE);
                    view.onLoadError(PersonCenterRequest.GET_BAR_LIST_MINE, errorCode, msg);
                }
            }
        });
    }

    //通过模板类别ID获取模板列表
    public void getBarListByCateId(String category) {
        // category is forwarded to fetchOrderStatus unchanged. The bracketed sequence reports
        // under GET_BAR_LIST_BY_CATEID.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GET_BAR_LIST_BY_CATEID);
        }
        model.fetchOrderStatus(category, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_BAR_LIST_BY_CATEID);
                    view.onDataReceived(PersonCenterRequest.GET_BAR_LIST_BY_CATEID, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GET_BAR_LIST_BY_CATEID);
                    view.onLoadError(PersonCenterRequest.GET_BAR_LIST_BY_CATEID, errorCode, msg);
                }
            }
        });
    }

    //根据模板ID生成"扫码图片"
    public void generateBarByTempId(String trim) {
        // The string parameter trim is passed as given to fetchCommissionDetail. The bracketed
        // sequence reports under GENERATE_BAR_BY_TEMPID.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.GENERATE_BAR_BY_TEMPID);
        }
        model.fetchCommissionDetail(trim, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GENERATE_BAR_BY_TEMPID);
                    view.onDataReceived(PersonCenterRequest.GENERATE_BAR_BY_TEMPID, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.GENERATE_BAR_BY_TEMPID);
                    view.onLoadError(PersonCenterRequest.GENERATE_BAR_BY_TEMPID, errorCode, msg);
                }
            }
        });
    }

    //获取银行卡认证信息
    public void getBankCardAuthInfo() {
        // Takes no input and calls fetchHomeData. The bracketed sequence reports under
        // BANK_CARD_AUTH_INFO.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.BANK_CARD_AUTH_INFO);
        }
        model.fetchHomeData(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.BANK_CARD_AUTH_INFO);
                    view.onDataReceived(PersonCenterRequest.BANK_CARD_AUTH_INFO, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.BANK_CARD_AUTH_INFO);
                    view.onLoadError(PersonCenterRequest.BANK_CARD_AUTH_INFO, errorCode, msg);
                }
            }
        });

    }

    //消费额
    public void getConsumptionList(int validate) {
        // A quiet request. The int validate goes to fetchById with no range check, and the result
        // is reported under GET_CONSUMPTION_LIST.
        model.fetchById(validate, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_CONSUMPTION_LIST, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_CONSUMPTION_LIST, errorCode, msg);
                }
            }
        });

    }

    /**
     * 会员审核
     */
    public void memberVerify(String mobile,String enterpriseEmail) {
        // mobile and enterpriseEmail go to fetchByPair in that order, without format checks. The
        // bracketed sequence reports under MEMBER_VERIFY.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.MEMBER_VERIFY);
        }
        model.fetchByPair(mobile, enterpriseEmail, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.MEMBER_VERIFY);
                    view.onDataReceived(PersonCenterRequest.MEMBER_VERIFY, object);
                }

            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.MEMBER_VERIFY);
                    view.onLoadError(PersonCenterRequest.MEMBER_VERIFY, errorCode, msg);
                }
            }
        });
    }

    //获取抽奖码
    public void getLotteryCode() {

        // A quiet request with no input. The result of fetchSystemConfig is reported under
        // LOTTERY_CODE.
        model.fetchSystemConfig(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.LOTTERY_CODE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.LOTTERY_CODE, errorCode, msg);
                }
            }

        });
    }

    //  上传log日志文件
    public void uploadLogFile(File file, String filename) {
        // A quiet upload. It uses uploadImage, not the uploadFile used by uploadCertificate, and
        // reports under UPLOAD_LOG_FILE without bracketing calls.
        model.uploadImage(file, filename, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.UPLOAD_LOG_FILE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.UPLOAD_LOG_FILE, errorCode, msg);
                }
            }
        });
    }
    /**
     * 获取代理申请状态
     */
    public void applyProxyState(String urlType, String applyType) {
        // A quiet request. urlType and applyType go to fetchPairAlt in that order, and the result
        // is reported under APPLY_PROXY_STATE.
        model.fetchPairAlt(urlType, applyType, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.APPLY_PROXY_STATE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.APPLY_PROXY_STATE, errorCode, msg);
                }
            }
        });
    }


    //代理申请首页
    public void getAgencyHomepage() {
        // Takes no input and calls fetchFavorites. The bracketed sequence reports under
        // AGENCY_HOMEPAGE.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.AGENCY_HOMEPAGE);
        }
        model.fetchFavorites(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.AGENCY_HOMEPAGE);
                    view.onDataReceived(PersonCenterRequest.AGENCY_HOMEPAGE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.AGENCY_HOMEPAGE);
                    view.onLoadError(PersonCenterRequest.AGENCY_HOMEPAGE, errorCode, msg);
                }
            }
        });
    }

    /**
     * 判断微信客服是否是好友
     */
    public void getHasAddWxService() {

        // A quiet request with no input. The result of fetchMessageCount is reported under
        // GET_HAS_ADD_WX_SERVICE.
        model.fetchMessageCount(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_HAS_ADD_WX_SERVICE, object);
                }

            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_HAS_ADD_WX_SERVICE, errorCode, msg);
                }

            }
        });
    }


    /**
     * 获取leader状态
     */
    public void getLeaderStates() {

        // A quiet request with no input. The result of fetchTaskList is reported under
        // GET_LEADER_STATES.
        model.fetchTaskList(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_LEADER_STATES, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_LEADER_STATES, errorCode, msg);
                }
            }

        });

    }

    /*查询物流人详情*/
    public void getLogisticsPerson() {
        // A quiet request with no input. The result of fetchNotices is reported under
        // GET_LOGISTICS_PERSON.
        model.fetchNotices(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_LOGISTICS_PERSON, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_LOGISTICS_PERSON, errorCode, msg);
                }
            }
        });

    }

    /*我的权益*/
    public void getPersonalEquity() {
        // A quiet request with no input. The result of fetchGroupBuy is reported under
        // GET_PERSONAL_EQUITY.
        model.fetchGroupBuy(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_PERSONAL_EQUITY, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_PERSONAL_EQUITY, errorCode, msg);
                }
            }
        });

    }
    /*查询兑换数量*/
    public void getExchangeCount(String couponCode) {
        // A quiet request. couponCode goes to fetchRedeemInfo, and the result is reported under
        // GET_EXCHANGE_COUNT.
        model.fetchRedeemInfo(couponCode, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_EXCHANGE_COUNT, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_EXCHANGE_COUNT, errorCode, msg);
                }
            }
        });

    }

    /*兑换券码*/
    public void exchangeCoupon( String couponCode){
        // A quiet request. couponCode goes to fetchLogisticsInfo, and the result is reported under
        // EXCHANGE_COUPON; getExchangeCount and getCouponToUse take the same kind of code but use
        // their own tags.
        model.fetchLogisticsInfo(couponCode, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.EXCHANGE_COUPON, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.EXCHANGE_COUPON, errorCode, msg);
                }
            }
        });
    }

    /*兑换订单详情*/
    public void getExchangeOrderDetail(String businessCode) {
        // A quiet request. businessCode is forwarded to fetchTransferInfo, and the result is
        // reported under EXCHANGE_ORDER_DETAIL.
        model.fetchTransferInfo(businessCode, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.EXCHANGE_ORDER_DETAIL, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.EXCHANGE_ORDER_DETAIL, errorCode, msg);
                }
            }
        });
    }

    //获取我的兑换券码
    public void getExchangeMyList( HashMap<String, String> params ){
        // Unlike the other map-taking methods, the parameter is declared as HashMap, so a caller
        // holding another Map type must copy it into a HashMap first. The result is reported
        // quietly under EXCHANGE_MY_LIST.
        model.fetchByHashMap(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.EXCHANGE_MY_LIST, object);
                }
            }
            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.EXCHANGE_MY_LIST, errorCode, msg);
                }
            }
        });
    }

    //获取兑换券码使用
    public void getCouponToUse(String couponCode) {
        // A quiet request. couponCode goes to fetchVoucherDetail, and the result is reported under
        // COUPON_TO_USE.
        model.fetchVoucherDetail(couponCode, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.COUPON_TO_USE, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.COUPON_TO_USE, errorCode, msg);
                }
            }
        });
    }
    /*售后详情*/
    public void loadAfterDetailNew(String id) {
        // The id string is forwarded to fetchWishDetail. The bracketed sequence reports under
        // LOAD_AFTER_DETAIL_NEW.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.LOAD_AFTER_DETAIL_NEW);
        }
        model.fetchWishDetail(id, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.LOAD_AFTER_DETAIL_NEW);
                    view.onDataReceived(PersonCenterRequest.LOAD_AFTER_DETAIL_NEW, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.LOAD_AFTER_DETAIL_NEW);
                    view.onLoadError(PersonCenterRequest.LOAD_AFTER_DETAIL_NEW, errorCode, msg);
                }
            }
        });
    }

    /*售后详情serialid*/
    public void loadAfterDetailSerialNew(String serialId) {
        // Same shape as loadAfterDetailNew, but it takes a serialId, calls fetchExtraInfo and
        // reports under LOAD_AFTER_DETAIL_SERIAL_NEW.
        if (view != null) {
            view.onRequestFinished(PersonCenterRequest.LOAD_AFTER_DETAIL_SERIAL_NEW);
        }
        model.fetchExtraInfo(serialId, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.LOAD_AFTER_DETAIL_SERIAL_NEW);
                    view.onDataReceived(PersonCenterRequest.LOAD_AFTER_DETAIL_SERIAL_NEW, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadSuccess(PersonCenterRequest.LOAD_AFTER_DETAIL_SERIAL_NEW);
                    view.onLoadError(PersonCenterRequest.LOAD_AFTER_DETAIL_SERIAL_NEW, errorCode, msg);
                }
            }
        });
    }

    /*查询售后单列表*/
    public void getOrderItemAfter(){
        // A quiet request with no input. The result of fetchOrderItemAfter is reported under
        // GET_ORDER_ITEM_AFTER.
        model.fetchOrderItemAfter(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                if (view != null) {
                    view.onDataReceived(PersonCenterRequest.GET_ORDER_ITEM_AFTER, object);
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_ORDER_ITEM_AFTER, errorCode, msg);
                }
            }
        });
    }

    /*我的助力任务：我的助力历史的第一条*/
    public void getMyAssist() {
        // Page 1 with page size 1 asks fetchHistory for at most one entry. getMissionHistoryList
        // uses the same model call with paging chosen by its caller.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "1");
        model.fetchHistory(params, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object object) {
                // The cast runs before the view check, so it happens even when no view is
                // attached. It expects fetchHistory to deliver a GetMissionHistoryListBean or
                // null; casting null succeeds in Java.
                GetMissionHistoryListBean bean = (GetMissionHistoryListBean) object;
                if (view != null) {
                    // A null bean, a null resultData or an empty list each produce a new
                    // MissionListCommonBean. Otherwise element 0 is sent, so if three entries came
                    // back, the second and third are ignored.
                    view.onDataReceived(PersonCenterRequest.GET_MY_ASSIST,
                            bean == null || bean.resultData == null || bean.resultData.isEmpty() ? new MissionListCommonBean() : bean.resultData.get(0));
                }
            }

            @Override
            public void getDataFail(int errorCode, String msg) {
                if (view != null) {
                    view.onLoadError(PersonCenterRequest.GET_MY_ASSIST, errorCode, msg);
                }
            }
        });
    }

    /*未读消息数：个人中心的角标读 UnreadBadgeManager 的 "unread" 广播，这里不回传*/
    public void getMessageCount() {
        // Goes through the ApiManager singleton instead of model, and both callbacks are empty, so
        // the view receives no notification of any kind from this call.
        ApiManager.getInstance().getMessageCount(new ApiCallback<Integer>() {
            @Override
            protected void onCallSuccess(Integer count) {
            }

            @Override
            protected void onCallFail(int code, String msg) {
            }
        });
    }

    /*积分配置：个人中心不读结果*/
    public void getPointsConfig() {
        // Also bypasses model by using ApiManager.getInstance(). Neither callback touches view, so
        // no tag is sent for this request on success or failure.
        ApiManager.getInstance().getPointsConfig(new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object data) {
            }

            @Override
            protected void onCallFail(int code, String msg) {
            }
        });
    }

    public void reset() {

    }

    public void release() {

    }
}
