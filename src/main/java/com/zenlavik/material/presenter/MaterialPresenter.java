/*
 * Turns view requests for material data into MaterialDataModel calls and routes each result back
 * to one ResultView. Every public method starts one model operation and passes an anonymous
 * IOperationCallBack. Both its success and failure branches report to the view under the same
 * MaterialRequestType tag, so the view tells results apart by that tag alone. The model method
 * used is the one written in each call and does not always share the presenter method's name;
 * loadBanners, for example, goes through model.loadCategories. Calls run independently, and
 * nothing is cached or ordered between them.
 */
package com.zenlavik.material.presenter;

import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.material.model.MaterialDataModel;
import com.zenlavik.material.request.MaterialRequestType;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;

import java.util.Map;

/**
 * 获取Material的数据
 */

public class MaterialPresenter extends BasePresenter<ResultView> {

    /**
     * Created in the constructor and used by every load and put method, so each presenter has its
     * own model.
     */
    private MaterialDataModel model;

    public MaterialPresenter(WeakHolder contextWeakHolder, ResultView view) {
        super(contextWeakHolder, view);

        model = new MaterialDataModel();
    }

    public void loadBanners(){
        model.loadCategories(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                // The null check happens when the result is delivered, so a result that arrives
                // once view is null is dropped instead of throwing.
                if(view != null)
                    view.onDataReceived(MaterialRequestType.GET_BANNER_DATA, obj);
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                // errorType and errorMsg come from the model and are passed on unchanged.
                if(view != null)
                    view.onLoadError(MaterialRequestType.GET_BANNER_DATA, errorType, errorMsg);
            }
        });
    }

    public void loadCategories(String categoryId){
        model.loadCategoriesByType(categoryId,new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                if(view != null)
                    view.onDataReceived(MaterialRequestType.GET_MATERIAL_CATEGORY, obj);
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                if(view != null)
                    view.onLoadError(MaterialRequestType.GET_MATERIAL_CATEGORY, errorType, errorMsg);
            }
        });
    }

    public void loadMaterials(Map<String, String> listParams) {
        // The params map goes to the model untouched, so any paging or filter keys are whatever
        // the caller put in it.
        model.loadCategoriesByParams(listParams,new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                if(view != null)
                    view.onDataReceived(MaterialRequestType.GET_MATERIAL_LIST, obj);
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                if(view != null)
                    view.onLoadError(MaterialRequestType.GET_MATERIAL_LIST, errorType, errorMsg);
            }
        });
    }

    public void loadCategoryDetail(String categoryId){
        // Tagged GET_MATERIAL_CATEGORY_DETAIL, so the view can keep a detail result apart from a
        // category-list result that may arrive in either order.
        model.loadMaterialDetail(categoryId,new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                if(view != null)
                    view.onDataReceived(MaterialRequestType.GET_MATERIAL_CATEGORY_DETAIL, obj);
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                if(view != null)
                    view.onLoadError(MaterialRequestType.GET_MATERIAL_CATEGORY_DETAIL, errorType, errorMsg);
            }
        });
    }

    public void loadFavoriteList(Map<String, String> listParams){
        // The view gets onRequestFinished before the model call starts. Whichever way the request
        // ends, it then gets onLoadSuccess first and the data or the error second.
        if(view != null) view.onRequestFinished(MaterialRequestType.GET_MATERIAL_COLLECTION_LIST);
        model.loadMaterialDetailByParams(listParams,new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                if(view != null) {
                    // onLoadSuccess is called before onDataReceived, so the view's handling for it
                    // has run by the time the list arrives.
                    view.onLoadSuccess(MaterialRequestType.GET_MATERIAL_COLLECTION_LIST);
                    view.onDataReceived(MaterialRequestType.GET_MATERIAL_COLLECTION_LIST, obj);
                }
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                if(view != null) {
                    // Failure also calls onLoadSuccess before onLoadError, so that handling runs
                    // whether the request succeeded or failed.
                    view.onLoadSuccess(MaterialRequestType.GET_MATERIAL_COLLECTION_LIST);
                    view.onLoadError(MaterialRequestType.GET_MATERIAL_COLLECTION_LIST, errorType, errorMsg);
                }
            }
        });
    }

    public void putFavorite(String materialId, int status){
        // status is passed on as an int, and the model and server decide what each value means.
        model.loadCategoryPage(materialId, status, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                if(view != null)
                    view.onDataReceived(MaterialRequestType.PUT_FAVORITE, obj);
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                if(view != null)
                    view.onLoadError(MaterialRequestType.PUT_FAVORITE, errorType, errorMsg);
            }
        });
    }

    public void putStar(String materialId, int status){
        // Same shape as putFavorite but reported under PUT_UPVOTE, so a view listening for both
        // can tell a star result from a favorite result.
        model.refreshCategoryPage(materialId, status, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                if(view != null)
                    view.onDataReceived(MaterialRequestType.PUT_UPVOTE, obj);
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                if(view != null)
                    view.onLoadError(MaterialRequestType.PUT_UPVOTE, errorType, errorMsg);
            }
        });
    }

    public void loadTagRecommend(){
        model.loadRecommendTags(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                if(view != null)
                    view.onDataReceived(MaterialRequestType.GET_SEARCH_TAG_RECOMMEND, obj);
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                if(view != null)
                    view.onLoadError(MaterialRequestType.GET_SEARCH_TAG_RECOMMEND, errorType, errorMsg);
            }
        });
    }

    public void searchMaterials(Map<String, String> listParams){
        // Follows the same sequence as loadFavoriteList under SEARCH_MATERIAL_BY_INPUT:
        // onRequestFinished first, then onLoadSuccess and the data or the error.
        if(view != null) view.onRequestFinished(MaterialRequestType.SEARCH_MATERIAL_BY_INPUT);
        model.loadBannersByParams(listParams, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                if(view != null) {
                    view.onLoadSuccess(MaterialRequestType.SEARCH_MATERIAL_BY_INPUT);
                    view.onDataReceived(MaterialRequestType.SEARCH_MATERIAL_BY_INPUT, obj);
                }
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                if(view != null) {
                    // As in loadFavoriteList, failure still calls onLoadSuccess first.
                    view.onLoadSuccess(MaterialRequestType.SEARCH_MATERIAL_BY_INPUT);
                    view.onLoadError(MaterialRequestType.SEARCH_MATERIAL_BY_INPUT, errorType, errorMsg);
                }
            }
        });
    }

    public void loadFavoriteCount(){
        // Unlike the two list methods, this one sends no onRequestFinished or onLoadSuccess, so
        // the view only sees the count or the error under GET_FAVORITE_LIST_SIZE.
        model.loadBanners(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                if(view != null)
                    view.onDataReceived(MaterialRequestType.GET_FAVORITE_LIST_SIZE, obj);
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                if(view != null)
                    view.onLoadError(MaterialRequestType.GET_FAVORITE_LIST_SIZE, errorType, errorMsg);
            }
        });
    }

    public void countSearchResults(Map<String, String> listParams){
        // Takes a params map like searchMaterials but reports under GET_SEARCH_LIST_SIZE, so a
        // list and its total can be requested side by side and told apart.
        model.loadMaterialPage(listParams, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                if(view != null)
                    view.onDataReceived(MaterialRequestType.GET_SEARCH_LIST_SIZE, obj);
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                if(view != null)
                    view.onLoadError(MaterialRequestType.GET_SEARCH_LIST_SIZE, errorType, errorMsg);
            }
        });
    }

    public void loadAudioCategories(){
        // Both branches use the tag GET_AUDIO_CATEGORY_LIST_ exactly as it stands, trailing
        // underscore included, and the view must match it exactly.
        model.loadFavorites(new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                if(view != null)
                    view.onDataReceived(MaterialRequestType.GET_AUDIO_CATEGORY_LIST_, obj);
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                if(view != null)
                    view.onLoadError(MaterialRequestType.GET_AUDIO_CATEGORY_LIST_, errorType, errorMsg);
            }
        });
    }

    public void searchAudio(Map<String, String> listParams){
        // listParams go to the model unchanged, and both the result and any error are tagged
        // GET_AUDIO_LIST_BY_CATE.
        model.loadMaterialList(listParams, new IOperationCallBack() {
            @Override
            public void getDataSuccess(Object obj) {
                if(view != null)
                    view.onDataReceived(MaterialRequestType.GET_AUDIO_LIST_BY_CATE, obj);
            }

            @Override
            public void getDataFail(int errorType, String errorMsg) {
                if(view != null)
                    view.onLoadError(MaterialRequestType.GET_AUDIO_LIST_BY_CATE, errorType, errorMsg);
            }
        });
    }
}
