/*
 * Loads the related-listing page for the detail screen and publishes it through responseLiveData.
 * The caller sets id and community_id before calling loadRecordPageData. The request is built from
 * them plus page and a type label, runs on an IO thread, and its result is set on the main thread.
 */
package com.dalmevio.mse.detail;

import androidx.lifecycle.MutableLiveData;

import com.dalmevio.mse.list.model.DetailListReq;
import com.dalmevio.mse.list.model.DetailModel;
import com.dalmevio.mse.net.ConfigClient;
import com.fenvonor.zhibo.common.base.BaseViewModel;
import com.fenvonor.zhibo.common.network.model.ResponseSubscriber;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailVM extends BaseViewModel{

    public int page = 1;

    public String community_id;

    public String id;

    public MutableLiveData<List<DetailModel>> responseLiveData = new MutableLiveData<>();

    public void loadRecordPageData(int type) {
        DetailListReq detailListReq = new DetailListReq();
        // Types 1 and 2 choose one of two fixed labels; any other value leaves type unset.
        if (type == 1){
            detailListReq.type = "推荐二手房";
        }else if (type == 2){
            detailListReq.type = "同小区二手房";
        }
        detailListReq.page_num = page;
        detailListReq.community_id = community_id;
        detailListReq.id = id;
        ConfigClient.getInstance()
                .costRecordDetail(detailListReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<DetailModel>>() {
                    @Override
                    public void onResponseSucceed(List<DetailModel> detailListModels) {
                        super.onResponseSucceed(detailListModels);
                        responseLiveData.setValue(detailListModels);
                    }

                    @Override
                    public void onResponseFailed(int code, String message) {
                        super.onResponseFailed(code, message);
                        responseLiveData.setValue(null);
                    }
                });
    }
}
