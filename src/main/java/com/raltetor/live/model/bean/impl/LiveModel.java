/*
 * Implements LiveRepository as a thin adapter over two request singletons, LiveRequestManager for
 * live-room calls and ApiManager for shared ones. Each method starts one request and wraps the
 * caller's IOperationCallBack in an anonymous ApiCallback that relays onCallSuccess to
 * getDataSuccess with the typed result, and onCallFail to getDataFail with the code and message
 * unchanged. Numeric ids are turned into strings with String.valueOf before sending. The class
 * holds no fields, so calls share no state and need no set order; results arrive only through the
 * callback, never as return values.
 */
package com.raltetor.live.model.bean.impl;

import com.raltetor.live.model.LiveRepository;
import com.raltetor.live.model.bean.GetGoodsStockBean;
import com.raltetor.live.model.bean.LiveAnchorBean;
import com.raltetor.live.model.bean.LiveCategoryBean;
import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.model.bean.LiveHeatBean;
import com.raltetor.live.model.bean.LiveListBean;
import com.raltetor.live.model.bean.LiveSession;
import com.raltetor.live.model.bean.LiveSessionAllBean;
import com.raltetor.live.net.LiveRequestManager;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.model.bean.SystemDictBean;

import java.util.List;
import java.util.Map;

public class LiveModel implements LiveRepository {

    /**
     * 获取直播品类
     */
    @Override
    public void getLiveCategoryList(final IOperationCallBack operationCallBack) {

        // Takes no session id; the category list is handed to the callback as received, with no
        // filtering, sorting or copying here.
        LiveRequestManager.getInstance().getCategories(new ApiCallback<List<LiveCategoryBean>>() {
            @Override
            protected void onCallSuccess(List<LiveCategoryBean> liveCategoryBeanList) {
                // A null operationCallBack makes the call fire-and-forget: the request is still
                // sent, but its result and any error are dropped. Every method below uses the same
                // guard on both paths.
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(liveCategoryBeanList);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    public void getLiveSessionById(long liveSessionId, final IOperationCallBack operationCallBack) {
        // The request layer takes ids as strings, so a session id of 12345L is sent as "12345";
        // the reply is relayed as a LiveSession.
        LiveRequestManager.getInstance().getStreamingInfo(String.valueOf(liveSessionId), new ApiCallback<LiveSession>() {
            @Override
            protected void onCallSuccess(LiveSession liveSession) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(liveSession);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getLiveSessionAllById(long liveSessionId, final IOperationCallBack operationCallBack) {
        // Same session id as getLiveSessionById, but routed to getStreamingAddition and typed as
        // LiveSessionAllBean, so the two methods give the callback different result types.
        LiveRequestManager.getInstance().getStreamingAddition(String.valueOf(liveSessionId),
                new ApiCallback<LiveSessionAllBean>() {

                    @Override
                    protected void onCallSuccess(LiveSessionAllBean liveSessionAllBean) {
                        if (null != operationCallBack) {
                            operationCallBack.getDataSuccess(liveSessionAllBean);
                        }
                    }

                    @Override
                    protected void onCallFail(int errorCode, String errorMessage) {
                        if (null != operationCallBack) {
                            operationCallBack.getDataFail(errorCode, errorMessage);
                        }
                    }
                });
    }

    /**
     * 同步用户留言/评论
     */
    public void syncLiveComment(long liveSessionId, final IOperationCallBack operationCallBack) {
        // Only the session id is sent; no comment text passes through this method. The result is
        // typed as Object and handed on without inspection.
        LiveRequestManager.getInstance().postComment(String.valueOf(liveSessionId), new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void isBanned(long liveSessionId, final IOperationCallBack operationCallBack) {
        // The reply is kept as a raw String and not parsed here, so the caller's getDataSuccess
        // must read it to decide the banned state.
        LiveRequestManager.getInstance().getForbiddenInfo(String.valueOf(liveSessionId), new ApiCallback<String>() {
            @Override
            protected void onCallSuccess(String result) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 获取点赞数与热度
     */
    @Override
    public void getLiveHeat(long liveSessionId, final IOperationCallBack operationCallBack) {
        // Relays a LiveHeatBean holding the like count, heat and like-user count for the session.
        LiveRequestManager.getInstance().getHeatInfo(String.valueOf(liveSessionId), new ApiCallback<LiveHeatBean>() {
            @Override
            protected void onCallSuccess(LiveHeatBean liveHeatBean) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(liveHeatBean);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 点赞
     */
    @Override
    public void syncLiveLike(long liveSessionId, final IOperationCallBack operationCallBack) {
        // Each call sends exactly one postLike request; nothing here counts, batches or debounces
        // likes, so repeated taps become repeated requests.
        LiveRequestManager.getInstance().postLike(String.valueOf(liveSessionId), new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getLiveListById(String currentLiveType, int pageNo, final IOperationCallBack operationCallBack) {
        // currentLiveType and pageNo are forwarded as given with no range check, so paging
        // position is kept by the caller, which passes the next pageNo each time.
        LiveRequestManager.getInstance().getLiveList(currentLiveType, pageNo
                , new ApiCallback<LiveListBean>() {
                    @Override
                    protected void onCallSuccess(LiveListBean result) {
                        if (null != operationCallBack) {
                            operationCallBack.getDataSuccess(result);
                        }
                    }

                    @Override
                    protected void onCallFail(int errorCode, String errorMessage) {
                        if (null != operationCallBack) {
                            operationCallBack.getDataFail(errorCode, errorMessage);
                        }
                    }
                });
    }

    @Override
    public void syncLiveShare(long liveSessionId, final IOperationCallBack operationCallBack) {
        // Like syncLiveLike, one call sends one share record for the session and relays an untyped
        // Object result.
        LiveRequestManager.getInstance().postShare(String.valueOf(liveSessionId), new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object result) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    public void getLiveAnchorGoods(String liveSessionId, final IOperationCallBack operationCallBack) {
        // The id arrives as a String and goes unchanged to getGoodsByRoomNo, unlike getLiveGood,
        // which converts a long session id and calls getSpuList; both deliver a List of
        // LiveGoodBean.
        LiveRequestManager.getInstance().getGoodsByRoomNo(liveSessionId, new ApiCallback<List<LiveGoodBean>>() {
            @Override
            protected void onCallSuccess(List<LiveGoodBean> liveGoodBeanList) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(liveGoodBeanList);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getLiveGood(long liveSessionId, final IOperationCallBack operationCallBack) {
        // Since LiveGoodBean equality rests on id alone, a caller that puts this list into a set
        // or compares items will merge entries whose ids match even if their SKU data differs.
        LiveRequestManager.getInstance().getSpuList(String.valueOf(liveSessionId), new ApiCallback<List<LiveGoodBean>>() {
            @Override
            protected void onCallSuccess(List<LiveGoodBean> liveGoodBeanList) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(liveGoodBeanList);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    public void getLiveAnchorStatus(long id, final IOperationCallBack operationCallBack) {
        // Looks the streamer up by a numeric id converted to a string; getLiveAnchorStatusByRoom
        // returns the same LiveAnchorBean type by room number instead.
        LiveRequestManager.getInstance().getStreamerById(String.valueOf(id),
                new ApiCallback<LiveAnchorBean>() {

                    @Override
                    protected void onCallSuccess(LiveAnchorBean liveAnchorBean) {
                        if (null != operationCallBack) {
                            operationCallBack.getDataSuccess(liveAnchorBean);
                        }
                    }

                    @Override
                    protected void onCallFail(int errorCode, String errorMessage) {
                        if (null != operationCallBack) {
                            operationCallBack.getDataFail(errorCode, errorMessage);
                        }
                    }
                });
    }

    @Override
    public void getLiveAnchorStatusByRoom(int roomNo, final IOperationCallBack operationCallBack) {
        // The int room number is stringified, so 802 goes out as "802".
        LiveRequestManager.getInstance().getStreamerByRoomNo(String.valueOf(roomNo),
                new ApiCallback<LiveAnchorBean>() {
                    @Override
                    protected void onCallSuccess(LiveAnchorBean liveAnchorBean) {
                        if (null != operationCallBack) {
                            operationCallBack.getDataSuccess(liveAnchorBean);
                        }
                    }

                    @Override
                    protected void onCallFail(int errorCode, String errorMessage) {
                        if (null != operationCallBack) {
                            operationCallBack.getDataFail(errorCode, errorMessage);
                        }
                    }
                });
    }

    @Override
    public void getAdvertisementByPosition(final IOperationCallBack operationCallBack) {
        // Every call sends the same fixed argument 7 and takes no input from the caller; the reply
        // is read as a list of GetAdByPositionBean and relayed as is.
        ApiManager.getInstance().getGoodsById(7, new ApiCallback<List<GetAdByPositionBean>>() {
            @Override
            protected void onCallSuccess(List<GetAdByPositionBean> result) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getLiveStatus(final IOperationCallBack operationCallBack) {
        // The parameter pair live_params and welcome_message is fixed, so every call fetches the
        // same system dictionary entry and relays it as a SystemDictBean.
        ApiManager.getInstance().getSysParamValue("live_params", "welcome_message", new ApiCallback<SystemDictBean>() {
            @Override
            protected void onCallSuccess(SystemDictBean result) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void addToCartAtHome(Map requestCallParam, final IOperationCallBack operationCallBack) {
        // The raw Map is passed straight to submitFormData without checks or copying, so the
        // caller must build every field the submission needs; the result is relayed as an untyped
        // Object.
        ApiManager.getInstance().submitFormData(requestCallParam, new ApiCallback<Object>() {

            @Override
            protected void onCallSuccess(Object result) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getShareDocGiftPage(String pageAlias, final IOperationCallBack operationCallBack) {
        // The caller's pageAlias is paired with the fixed key live_info_share; the reply comes
        // back as a CShareWechatAppletDocBean.
        ApiManager.getInstance().getShareDocByPair(pageAlias,"live_info_share", new ApiCallback<CShareWechatAppletDocBean>() {

            @Override
            protected void onCallSuccess(CShareWechatAppletDocBean result) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getGoodsStock(List<GetGoodsStockBean> getGoodsStockBean, IOperationCallBack operationCallBack) {
        // The same bean type goes out as the request list and comes back as the result list; the
        // request beans' num is never set, so callers read stock counts from the returned list.
        LiveRequestManager.getInstance().postGoodsStock(getGoodsStockBean, new ApiCallback<List<GetGoodsStockBean>>() {
            @Override
            protected void onCallSuccess(List<GetGoodsStockBean> result) {
                if (null != operationCallBack) {
                    operationCallBack.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                if (null != operationCallBack) {
                    operationCallBack.getDataFail(errorCode,errorMessage);
                }
            }
        });
    }
}
