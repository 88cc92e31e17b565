/*
 * Presenter that fetches one advertisement by id and keeps a local copy of a position list.
 * loadAdvertisement goes through AdModel and reports to the view under AdType.ADVERTISEMENT.
 * saveAdvertisements and loadCachedAdvertisements store and read the list as JSON in the "config"
 * preferences under the "advertisement" key, so both must agree on that file, key and element
 * type.
 */
package com.zenlavik.trgfapp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zenlavik.common.model.IOperationCallBack;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.trgfapp.constant.AdType;
import com.zenlavik.trgfapp.model.AdModel;
import com.zenlavik.trgfapp.model.AdModelImpl;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.WeakHolder;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementPresenter extends BasePresenter<ResultView<AdType, AdvertisementPresenter>> {
    private AdModel model = new AdModelImpl();

    public AdvertisementPresenter(WeakHolder<?> holder, ResultView<AdType, AdvertisementPresenter> view) {
        super(holder, view);
    }

    /**
     * 加载广告
     * @param advertisementId 广告ID
     */
    public void loadAdvertisement(int advertisementId) {
        model.loadAdvertisement(advertisementId, new IOperationCallBack() {
            /**
             * 获取数据成功
             * @param object
             */
            @Override
            public void getDataSuccess(Object object) {
                // The view may be null by the time the asynchronous result arrives, so both result
                // paths check it before delivering.
                if (view != null) {
                    view.onDataReceived(AdType.ADVERTISEMENT, object);
                }
            }

            /**
             * 获取数据失败
             * @param errorCode
             * @param errorMessage
             */
            @Override
            public void getDataFail(int errorCode, String errorMessage) {
                if (view != null) {
                    view.onLoadError(AdType.ADVERTISEMENT, -1, errorMessage);
                }
            }
        });
    }

    /**
     * 保存广告
     * @param context
     * @param advertisements List<GetAdByPositionBean>
     */
    public void saveAdvertisements(Context context, List<GetAdByPositionBean> advertisements) {
        // 广告信息保存一份
        if (advertisements == null || advertisements.isEmpty()) {
            // Returning early on null or empty input leaves any previously saved list in place
            // instead of clearing it.
            return;
        }
        SpUtils.put("config", context, "advertisement", GsonUtils.toJson(advertisements));
    }

    /**
     * 读取缓存的广告
     * @param context
     * @return List<GetAdByPositionBean>
     */
    public List<GetAdByPositionBean> loadCachedAdvertisements(Context context) {
        String adResult = (String) SpUtils.get("config", context, "advertisement", "");
        if (TextUtils.isEmpty(adResult)) {
            // A missing or empty stored value yields a new empty list, so callers get no null from
            // this path.
            return new ArrayList<>();
        }
        return GsonUtils.fromJsonToList(adResult, new TypeToken<List<GetAdByPositionBean>>() {
        }.getType());
    }
}
