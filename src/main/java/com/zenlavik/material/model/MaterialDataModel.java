/*
 * Each public method adapts one MaterialRepository call to the IOperationCallBack interface. It
 * fetches MaterialRepository.getInstance(), calls one repository method with its own arguments
 * plus an anonymous ApiCallback, and that adapter routes onCallSuccess to getDataSuccess and
 * onCallFail to getDataFail. The class declares no fields, so calls share no state here and may be
 * made in any order. The result reaches the receiver as the same Object the repository produced,
 * with no cast or check, so the receiver must know which type each repository method delivers. A
 * null callback does not stop the request; it only means the outcome is dropped.
 */
package com.zenlavik.material.model;

import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.material.api.MaterialRepository;

import java.util.Map;

/**
 * Forwards material requests to the repository and passes results to the callback.
 */
public class MaterialDataModel {

    /**
     * Delegates to getCarousel with no query input; the inner ApiCallback is the same forwarding
     * adapter that every method in this class builds.
     */
    public void loadCategories(IOperationCallBack callback) {
        MaterialRepository.getInstance().getCarousel(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                // By the time this runs the repository call has already been made, so a null
                // callback only discards the reply; callers may pass null to fire a request
                // without listening.
                if (callback != null) {
                    // The result is handed on untouched, so any conversion to a bean type happens
                    // in the receiver, not here.
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    // Error code and message pass through unchanged; no retry, mapping or logging
                    // happens at this layer.
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Delegates to getCategories, passing categoryType exactly as given; no null or empty check is
     * made here, so such values go straight to the repository.
     */
    public void loadCategoriesByType(String categoryType,IOperationCallBack callback) {
        MaterialRepository.getInstance().getCategories(categoryType,new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Delegates to getIndexList with the same map instance the caller passed.
     */
    public void loadCategoriesByParams(Map<String,String> map, IOperationCallBack callback) {
        MaterialRepository.getInstance().getIndexList(map,new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Delegates to getCategoryDetail with the given id.
     */
    public void loadMaterialDetail(String id, IOperationCallBack callback) {
        MaterialRepository.getInstance().getCategoryDetail(id,new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Delegates to getFavoriteList with the given map.
     */
    public void loadMaterialDetailByParams(Map<String,String> map, IOperationCallBack callback) {
        MaterialRepository.getInstance().getFavoriteList(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Delegates to putFavorite, passing categoryId and the int first in that order.
     */
    public void loadCategoryPage(String categoryId,int first,IOperationCallBack callback) {
        MaterialRepository.getInstance().putFavorite(categoryId, first, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * Delegates to putStar with the same two arguments in the same order as loadCategoryPage; the
     * two differ only in the repository method they call.
     */
    public void refreshCategoryPage(String categoryId,int first,IOperationCallBack callback) {
        MaterialRepository.getInstance().putStar(categoryId, first,new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Delegates to getTagRecommend; it takes no query input.
     */
    public void loadRecommendTags(IOperationCallBack callback) {
        MaterialRepository.getInstance().getTagRecommend(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Delegates to searchMaterials with the given map.
     */
    public void loadBannersByParams(Map<String,String> map, IOperationCallBack callback) {
        MaterialRepository.getInstance().searchMaterials(map,new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Delegates to getFavoriteCount; it takes no query input.
     */
    public void loadBanners(IOperationCallBack callback) {
        MaterialRepository.getInstance().getFavoriteCount(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Delegates to countSearchResults with the given map.
     */
    public void loadMaterialPage(Map<String,String> map, IOperationCallBack callback) {
        MaterialRepository.getInstance().countSearchResults(map,new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Delegates to getAudioCategories; it takes no query input.
     */
    public void loadFavorites(IOperationCallBack callback) {
        MaterialRepository.getInstance().getAudioCategories(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Delegates to searchAudio with params, following the same null-guarded forwarding as every
     * other method here.
     */
    public void loadMaterialList(Map<String,String> params, IOperationCallBack callback) {
        MaterialRepository.getInstance().searchAudio(params,new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                if (callback != null) {
                    callback.getDataSuccess(result);
                }
            }
            @Override
            protected void onCallFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.getDataFail(errorCode, errorMsg);
                }
            }
        });
    }
}
