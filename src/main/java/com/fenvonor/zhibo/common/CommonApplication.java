/*
 * Keeps the running application object in static fields so any code can reach a Context or the
 * shared AppExecutors without having them passed in. attachBaseContext, which Android calls before
 * onCreate, creates the executors and fills both statics; onCreate sets the statics again.
 */
package com.fenvonor.zhibo.common;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public abstract class CommonApplication extends MultiDexApplication {

    public static CommonApplication sInstance;
    public static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static CommonApplication getInstance() {
        return sInstance;
    }

    private AppExecutors mAppExecutors;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // Created only here, so getAppExecutors returns the same AppExecutors for the life of the
        // process.
        mAppExecutors = new AppExecutors();
        sInstance = this;
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        sContext = this;
        sInstance = this;
    }

    public AppExecutors getAppExecutors() {
        return mAppExecutors;
    }


    protected void initCreateIgnoreProcess() {
    }

}
