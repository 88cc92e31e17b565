package com.zenlavik.shopcart.network;

import com.zenlavik.common.baseCallBean.BaseCallBeanTrgf;
import com.zenlavik.shopcart.model.bean.CartExposureBit;
import com.zenlavik.shopcart.model.bean.CartShareBean;
import com.zenlavik.shopcart.model.bean.ShopCartBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * @desc: 购物车相关服务
 */
public interface ShopCartService {

    /**
     * 获取购物车列表
     */
    @GET("ms-order/shopcart/new/list")
    Call<BaseCallBeanTrgf<List<ShopCartBean>>> getCartList();

    /**
     * 批量删除购物车产品
     */
    @POST("ms-order/shopcart/delete")
    Call<BaseCallBeanTrgf<Object>> deleteCartProducts(@Body RequestBody body);

    /**
     * 购物车产品全选或取消
     */
    @PUT("ms-order//shopcart/change/all/{isSelected}")
    Call<BaseCallBeanTrgf> changeAllSelected(@Path("isSelected") String isSelected);

    /**
     * 查询购物车曝光位信息
     */
    @GET("ms-promotion/exchange/shopping/cart/exposure/bit")
    Call<BaseCallBeanTrgf<CartExposureBit>> getCartExposureBit();

    /**
     * 生成分享数据图片
     */
    @POST("ms-cart/api/ms-cart/generate/image")
    Call<BaseCallBeanTrgf<CartShareBean>> generateCartShareImage(@Body RequestBody body);
}
