/*
 * Retrofit interface for the login request, whose reply is delivered through an Rx Observable.
 */
package com.zb.login.login.network;

import com.fenvonor.zhibo.common.network.model.ResponseWrapper;
import com.zb.login.login.model.LoginParams;
import com.zb.login.login.model.NewLoginDataResp;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AppApi {
    /**
     * Sends params as the request body.
     */
    @POST("/appStore/login")
    Observable<ResponseWrapper<NewLoginDataResp>> login(
            @Body LoginParams params);


}
