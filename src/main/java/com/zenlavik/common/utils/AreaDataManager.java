/*
 * Keeps one shared province, city and district tree for address pickers, flattened into three
 * index-aligned lists. loadConfig compares the server's address version with the one saved in
 * preferences. On a match it reuses the saved JSON file if there is one; otherwise it clears the
 * lists and downloads from the configured URL. Every path except a null config ends in
 * loadLocalData, which through the task dispatcher rereads the saved file, falls back to the
 * bundled asset, parses it and rebuilds the lists. Create the instance with getInstance before
 * anything else, and expect the lists to fill only after that task has run.
 */
package com.zenlavik.common.utils;

import android.content.Context;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GlobalConfigBean;
import com.zenlavik.common.model.bean.JsonBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.task.Task;
import com.renbeto.core.task.TaskDispatcher;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收货地址的省市区联动数据操作，先从接口优先获取
 * 获取不到，读取本地assets
 */
public class AreaDataManager {
    //三级特殊label
    private static final String[] mergeLabels = new String[]{" 属于 ", " 已更名为 ", " 已合并到 "};

    /**
     * Context from the first getInstance call, used to write the version preference and to read
     * the saved file and the asset fallback.
     */
    private Context context;

    /**
     * volatile is needed by the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile AreaDataManager INSTANCE;

    /**
     * The three lists stay index-aligned: cities.get(i) holds the cities of provinces.get(i), and
     * districts.get(i).get(j) holds the districts of city j in that province.
     */
    private ArrayList<JsonBean> provinces = new ArrayList<>(); //省份
    private ArrayList<ArrayList<JsonBean.ITEMSBeanX>> cities = new ArrayList<>(); //城市
    private ArrayList<ArrayList<ArrayList<JsonBean.ITEMSBeanX.ItemsBean>>> districts = new ArrayList<>(); //区县

    private AreaDataManager(Context context) {
        this.context = context;
    }

    public ArrayList<ArrayList<ArrayList<JsonBean.ITEMSBeanX.ItemsBean>>> getDistricts() {
        return districts;
    }

    public ArrayList<ArrayList<JsonBean.ITEMSBeanX>> getCities() {
        return cities;
    }

    public ArrayList<JsonBean> getProvinces() {
        return provinces;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static AreaDataManager getInstance(Context context) {
        if (null == INSTANCE) {
            synchronized (AreaDataManager.class) {
                if (null == INSTANCE) {
                    INSTANCE = new AreaDataManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Empties the lists in place, so callers holding them see the change, but keeps the instance;
     * does nothing before the first getInstance.
     */
    public static void clearData() {
        if (null != INSTANCE) {
            if (null != INSTANCE.provinces) {
                INSTANCE.provinces.clear();
            }
            if (null != INSTANCE.cities) {
                INSTANCE.cities.clear();
            }
            if (null != INSTANCE.districts) {
                INSTANCE.districts.clear();
            }
        }
    }

    /**
     * A null config returns at once, so no loading of any kind happens.
     */
    public void loadConfig(GlobalConfigBean configBean) {
        if (configBean == null) {
            return;
        }
        // The saved version defaults to an empty string, so on first run it only matches a config
        // version that is also empty.
        String versionLocal = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "app_address_version", "");
        String urlResult = "";
        LogUtils2.logError("onCallSuccess: versionLocal : " + versionLocal + ", configBean.version = " + configBean.version);
        if (!StringUtils.isEmpty(configBean.url)) {
            urlResult = configBean.url;
        }
        // needUpdate is true when the versions match: saved "5" with config "5" reuses the saved
        // file, while saved "4" with config "5" clears and refetches.
        boolean needUpdate = StringUtils.equals(configBean.version, versionLocal);
        if (needUpdate) {
            //先从本地取数据，没有的话从接口获取
            String data = JsonFileStore.getInstance().readProvinceData(context);
            boolean noLocalFile = StringUtils.isEmpty(data);
            // A matching version with no saved file still downloads, so a file that was never
            // written is recovered.
            if (noLocalFile) {
                fetchAddressData(urlResult, configBean.version);
            } else {
                //直接从内部文件初始化数据
                loadLocalData();
            }
        } else {
            //先删除地址数据，重新获取数据并加载
            clearData();
            // Clearing first means pickers see no entries until the new data is loaded, rather
            // than entries of the old version.
            fetchAddressData(urlResult, configBean.version);
        }
    }

    /**
     * 请求地址数据
     */
    private void fetchAddressData(String url, String version) {
        // With no URL there is nothing to request, so the saved file or the asset is loaded
        // instead.
        if (StringUtils.isEmpty(url)) {
            loadLocalData();
            return;
        }
        ApiManager.getInstance().getRegionList(url, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object bean) {
                // The callback result is cast unchecked to a list of JsonBean.
                onAddressLoaded((ArrayList) bean);
            }

            /**
             * 地址数据解析完成回调
             */
            protected void onAddressLoaded(ArrayList<JsonBean> resultList) {
                // Only a non-empty response replaces the saved version and file; an empty one
                // keeps the old version, so the next loadConfig sees a mismatch and fetches again.
                if (resultList != null && resultList.size() != 0) {
                    SpUtils.put("Trgf_sp_file", context, "app_address_version", version);
                    JsonFileStore.getInstance().writeProvinceData(context, GsonUtils.toJson(resultList));
                    LogUtils2.logError("getProvinceAreas save data: -------" + GsonUtils.toJson(resultList).length() + "----");
                    LogUtils2.logInfoLong("onCallSuccess: address data = " + GsonUtils.toJson(resultList));
                }
                //加载数据，有可能是刚刚保存的数据，也有可能是assets里面的数据
                loadLocalData();
            }

            @Override
            protected void onCallFail(int code, String msg) {
                // A failed request falls back to whatever is saved, or the asset, and leaves the
                // saved version unchanged.
                LogUtils2.logError("getProvinceAreas onCallFail: " + msg);
                //加载数据
                loadLocalData();
            }
        });
    }

    /**
     * 加载本地数据
     */
    public void loadLocalData() {
        // Parsing is handed to the task dispatcher, so the lists may still be empty or stale when
        // this method returns.
        TaskDispatcher.getInstance().executeCached(new Task("initJsonData") {
            @Override
            public void execute(Object taskParam) {
                prepareJsonData();
            }
        });
    }

    /**
     * 初始化准备地址
     */
    private void prepareJsonData() {
        long st = System.currentTimeMillis();
        // A saved download takes precedence; the bundled address_local.json is read only when the
        // saved data is empty.
        String provinceData = JsonFileStore.getInstance().readProvinceData(context);
        LogUtils2.logError("get data length: " + provinceData.length() + "------");
        LogUtils2.logInfo("get data: " + provinceData + "------");
        if (StringUtils.isEmpty(provinceData)) {
            //从本地assets文件加载地址
            provinceData = JsonFileStore.getInstance().readAssetFile(context, "address_local.json");
        }
        ArrayList<JsonBean> jsonBean = parseJson(provinceData);
        // An empty or unparsable result returns early and leaves the previous lists untouched.
        if (jsonBean == null || jsonBean.size() == 0) {
            return;
        }
        // provinces gets a new list object while cities and districts are cleared in place, so a
        // reference taken earlier from getProvinces keeps the old provinces.
        provinces = jsonBean;
        cities.clear();
        districts.clear();

        //准备地址数据中的城市数据
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<JsonBean.ITEMSBeanX> cityList = new ArrayList<>();
            ArrayList<ArrayList<JsonBean.ITEMSBeanX.ItemsBean>> provinceAreaList = new ArrayList<>();
            JsonBean bean = jsonBean.get(i);
            // A null province, or one with null items, stops the whole build and leaves cities and
            // districts filled only for the provinces before it.
            if (bean == null) {
                return;
            }
            List<JsonBean.ITEMSBeanX> items = bean.getItems();
            if (items == null) {
                return;
            }
            for (int j = 0; j < items.size(); j++) {
                JsonBean.ITEMSBeanX cityBean = items.get(j);
                cityList.add(cityBean);//添加城市
                ArrayList<JsonBean.ITEMSBeanX.ItemsBean> cityAreaList = new ArrayList<>();//该城市的所有地区列表

                // A city without districts gets one ItemsBean with empty strings, so each
                // districts.get(i).get(j) has at least one entry for a picker's third column.
                if (cityBean.getItems() != null && cityBean.getItems().size() != 0) {
                    ArrayList<JsonBean.ITEMSBeanX.ItemsBean> cityAreaListTemp = new ArrayList<>();
                    for (int x = 0; x < cityBean.getItems().size(); x++) {
                        cityAreaListTemp.add((JsonBean.ITEMSBeanX.ItemsBean) cityBean.getItems().get(x));
                    }
                    cityAreaList.addAll(cityAreaListTemp);
                } else {
                    //该城市没有地区时添加空数据
                    cityAreaList.add(new JsonBean.ITEMSBeanX.ItemsBean("", ""));
                }

                //该城市对应地区所有数据
                provinceAreaList.add(cityAreaList);
            }

            /**
             * 添加城市数据
             */
            cities.add(cityList);

            /**
             * 添加地区数据
             */
            districts.add(provinceAreaList);
        }
        long et = System.currentTimeMillis();
        LogUtils2.logError("prepareJsonData: start= " + st + ", end = " + et + ", cost = " + (et - st));
    }

    /**
     * Returns the beans parsed before any failure. Invalid JSON or a non-object element ends
     * parsing with a partial or empty list; the result is never null.
     */
    public ArrayList<JsonBean> parseJson(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);
                JsonBean entity = GsonUtils.fromJson(object.toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
