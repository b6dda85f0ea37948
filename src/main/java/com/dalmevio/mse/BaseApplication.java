/*
 * Installs app-wide defaults before any screen runs. A static block registers the pull-to-refresh
 * header and footer factories once, when the class loads. The lifecycle overrides store this
 * instance in the inherited static fields before routing and the DBFlow database are set up.
 */
package com.dalmevio.mse;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmevio.mse.db.LikeDatabase;
import com.fenvonor.zhibo.common.CommonApplication;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public class BaseApplication extends CommonApplication {

    private String TAG = this.getClass().getSimpleName();

    // 静态代码块，刷新
    static {
        // Used for any SmartRefreshLayout that has no header of its own, giving a Material spinner
        // tinted light gray.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                MaterialHeader materialHeader = new MaterialHeader(context);
                materialHeader.setColorSchemeColors(context.getResources().getColor(R.color.lightgray));
                return materialHeader;
            }
        });

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
                BallPulseFooter footer = new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale);
                // Both primary colors are set to the same subtitle color.
                footer.setPrimaryColors(context.getResources().getColor(R.color.new_text_sub_color), context.getResources().getColor(R.color.new_text_sub_color));
                return footer;
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here as well as in onCreate so that code running between attachBaseContext and
        // onCreate, such as content providers, already sees this instance.
        sInstance = this;
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sContext = this;
        // 路由
        ARouter.init(CommonApplication.getInstance());
        // DBFlow is registered with LikeDatabase under its DB_NAME, and this must happen before
        // any database query is made.
        FlowManager.init(new FlowConfig.Builder(sContext).addDatabaseConfig(
                DatabaseConfig.builder(LikeDatabase.class).databaseName(LikeDatabase.DB_NAME).build()
        ).build());
    }

    /**
     * Static, so it starts as true in every new process and changes only when other code assigns
     * it.
     */
    public static boolean isKilled = true;  // 被杀死的 app 进程
}
