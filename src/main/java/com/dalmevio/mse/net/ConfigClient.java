/*
 * Lazily builds one shared Retrofit implementation of AppApi through an OkInstance and hands it
 * out from synchronized static accessors. reset tears down the OkInstance and clears the
 * singleton, so the next getInstance call builds a fresh one, possibly for another URL.
 */
package com.dalmevio.mse.net;

import com.fenvonor.zhibo.common.network.okhttp.OkInstance;

public class ConfigClient {
    private static volatile ConfigClient s_instance;
    private AppApi configService;
	private OkInstance okInstance;

    private ConfigClient(){
        this(null);
    }

    private ConfigClient(String url){
        // If creating the OkInstance or the service throws IllegalArgumentException, configService
        // stays null, so getInstance returns null and tries again on its next call.
        try{
			okInstance = new OkInstance(url);
            configService = okInstance.getRetrofit().create(AppApi.class);
        }catch (IllegalArgumentException ignored){
        }
    }

    public static AppApi getInstance(){
        return getInstance(null);
    }
    public static synchronized AppApi getInstance(String url){
        // The url argument only matters when building; once a service exists, later urls are
        // ignored until reset.
        if(s_instance == null || s_instance.configService == null){
            s_instance = new ConfigClient(url);
        }
        return s_instance.configService;
    }

	public static synchronized void reset(){
		if(s_instance != null) {
			if(s_instance.okInstance != null){
				s_instance.okInstance.reset();
			}
			s_instance = null;
		}
	}
}
