/*
 * Serves both the main list and the liked list. queryLikeList reads every LikeTable row on the
 * calling thread and publishes the parsed models through likeLiveData. loadRecordPageData builds a
 * request from the stored page and filters and fetches it on the io scheduler. It then publishes
 * the result, or null on failure, through responseLiveData on the main thread.
 */
package com.dalmevio.mse.list;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dalmevio.mse.db.LikeTable;
import com.dalmevio.mse.list.model.DetailModel;
import com.dalmevio.mse.list.model.ListReq;
import com.dalmevio.mse.net.ConfigClient;
import com.fenvonor.zhibo.common.base.BaseViewModel;
import com.fenvonor.zhibo.common.network.model.GsonHelper;
import com.fenvonor.zhibo.common.network.model.ResponseSubscriber;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListVM extends BaseViewModel {

    /**
     * One-based page number. Callers set it before loadRecordPageData, and observers read it to
     * tell a fresh list (1) from an appended page.
     */
    public int page = 1;
    public String price;
    public String area;
    public String sort;

    public MutableLiveData<List<DetailModel>> responseLiveData = new MutableLiveData<>();
    public MutableLiveData<List<DetailModel>> likeLiveData = new MutableLiveData<>();

    public void queryLikeList() {
        List<DetailModel> data = new ArrayList<>();
        List<LikeTable> likes = SQLite.select().from(LikeTable.class).queryList();
        if (likes != null && !likes.isEmpty()) {
            for (LikeTable bean : likes) {
                // Rows with empty json are skipped, so no null model reaches the adapter from
                // them.
                if (!TextUtils.isEmpty(bean.json)) {
                    DetailModel model = GsonHelper.fromJson(bean.json, DetailModel.class);
                    data.add(model);
                }
            }
        }
        // setValue requires the main thread; when nothing is stored an empty list is posted.
        likeLiveData.setValue(data);
    }

    public void loadRecordPageData(int type, String value) {
        ListReq req = new ListReq();
        req.page_num = page;
        req.price = price;
        req.area = area;
        req.sort = sort;
        // type picks which filter the value overrides: 1 price, 2 area, 3 sort. Any other type,
        // such as 0 on first load, sends the stored values unchanged. E.g. type 2 with "50-80"
        // sends area 50-80 alongside the stored price and sort.
        if (type == 1) {
            req.price = value;
        } else if (type == 2) {
            req.area = value;
        } else if (type == 3) {
            req.sort = value;
        }
        ConfigClient.getInstance().costRecord(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<List<DetailModel>>() {
            @Override
            public void onResponseSucceed(List<DetailModel> data) {
                super.onResponseSucceed(data);
                responseLiveData.setValue(data);
            }

            @Override
            public void onResponseFailed(int responseCode, String message) {
                super.onResponseFailed(responseCode, message);
                // Posting null lets observers handle a failure the same way as an empty page.
                responseLiveData.setValue(null);
            }
        });
    }

}
