/*
 * Retrofit endpoint declarations for the app store backend; each method POSTs to a fixed path and
 * yields an RxJava Observable of a ResponseWrapper.
 */
package com.dalmevio.mse.net;

import com.dalmevio.mse.list.model.DetailListReq;
import com.dalmevio.mse.list.model.DetailModel;
import com.dalmevio.mse.list.model.ListReq;
import com.fenvonor.zhibo.common.network.model.ResponseWrapper;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AppApi {
    // 通知服务器注销
    @POST("/appStore/logoff")
    Observable<ResponseWrapper<Object>> logoff();

    @POST("/appStore/houseList")
    Observable<ResponseWrapper<List<DetailModel>>> costRecord(@Body ListReq body);

    /**
     * Posts to the same path as costRecord; only the request body type differs, DetailListReq
     * instead of ListReq.
     */
    @POST("/appStore/houseList")
    Observable<ResponseWrapper<List<DetailModel>>> costRecordDetail(@Body DetailListReq body);
}
