/*
 * Declares item operations, from loading by type, id or query through create, update, delete,
 * rating, reporting, sharing, commenting and favoriting, each returning void and reporting through
 * an IOperationCallBack.
 */
package com.zenlavik.homepage.model;

import com.zenlavik.common.model.IOperationCallBack;

import java.util.Map;

public interface HomeRequestModel {

    void loadItemsByType(int catalogId, IOperationCallBack callback);

    void loadAllItems(IOperationCallBack callback);

    void loadAllSecondaryItems(IOperationCallBack callback);

    void loadItem(String itemId, IOperationCallBack callback);

    void loadItemDetail(String itemId, IOperationCallBack callback);

    /**
     * Takes a raw Map, so key and value types are not checked at compile time; loadItemsByQuery
     * does the same.
     */
    void loadItemsByParams(Map params, IOperationCallBack callback);

    /**
     * Unlike loadItemsByParams, the params here are one String.
     */
    void loadItemCode(String params, IOperationCallBack callback);

    void createItem(String itemData, IOperationCallBack callback);

    void updateItem(String itemId, IOperationCallBack callback);

    void deleteItem(String itemId, IOperationCallBack callback);

    void rateItem(String ratingData, IOperationCallBack callback);

    void reportItem(String reportData, IOperationCallBack callback);

    void shareItem(String shareData, IOperationCallBack callback);

    void commentItem(String commentData, IOperationCallBack callback);

    void unfavoriteItem(String itemId, IOperationCallBack callback);

    void favoriteItem(String itemId, IOperationCallBack callback);

    void loadItemsByQuery(Map queryParams, IOperationCallBack callback);
}
