/*
 * Drives a paged list screen with filters. The price, area and sort buttons each open a bottom
 * dialog of preset choices; a pick records it in ListVM, resets to page 1 and reloads.
 * Pull-to-refresh resets to page 1 and load-more advances the page, each only after a network
 * check passes. The single responseLiveData observer tells a fresh list from an appended page by
 * reading ListVM.page, so page must be set before each load.
 */
package com.dalmevio.mse.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalmevio.mse.OnAdapterListener;
import com.dalmevio.mse.databinding.FragmentListBinding;
import com.dalmevio.mse.list.model.DetailModel;
import com.dalmevio.mse.list.model.ListItemData;
import com.dalmevio.mse.view.BottomListDialog;
import com.fenvonor.zhibo.common.base.BaseFragmentVB;
import com.fenvonor.zhibo.common.utils.NetworkUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MainListFragment extends BaseFragmentVB<FragmentListBinding, ListVM> implements OnAdapterListener, OnRefreshLoadMoreListener, View.OnClickListener {

    private ListAdapter adapter;

    //当前是哪个维度查询
    private int type = 0;
    /**
     * Value of the last filter picked, sent along with type; on first load it is empty and type is
     * 0, so ListVM ignores it.
     */
    private String queryValue = "";

    @Override
    protected FragmentListBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentListBinding.inflate(inflater, container, false);
    }

    @Override
    protected void init(View root) {
        this.mBinding.refreshLayout.setEnableRefresh(true);
        this.mBinding.refreshLayout.setEnableLoadMore(true);
        this.mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new ListAdapter();
        mBinding.recycleView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mBinding.recycleView.setAdapter(adapter);
        adapter.setOnAdapterListener(this);
        mBinding.priceQueryView.setOnClickListener(this);
        mBinding.areaQueryView.setOnClickListener(this);
        mBinding.sortQueryView.setOnClickListener(this);
        initListener();
        // The first load sends page 1 with type 0, so only the filters already held in ListVM go
        // out.
        loadData();
    }

    private void initListener() {
        mViewModel.responseLiveData.observe(this, new Observer<List<DetailModel>>() {
            @Override
            public void onChanged(List<DetailModel> response) {
                // Page 1 replaces the rows, and any later page is appended. A null page-1 reply,
                // which means the request failed, shows the empty view like an empty result.
                if (mViewModel.page == 1) {
                    mBinding.refreshLayout.finishRefresh(100);
                    if (response == null || response.isEmpty()) {
                        showEmpty();
                        return;
                    }
                    mBinding.refreshLayout.setEnableLoadMore(true);
                    adapter.setDataList(response);
                    // Restores the list if an earlier empty result had hidden it.
                    if (mBinding.refreshLayout.getVisibility() != View.VISIBLE) {
                        mBinding.refreshLayout.setVisibility(View.VISIBLE);
                        mBinding.surveyEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    // On later pages a null or empty reply only ends the load-more animation,
                    // because appendDataList ignores it.
                    mBinding.refreshLayout.finishLoadMore(100);
                    adapter.appendDataList(response);
                }
            }
        });
    }

    private void showEmpty() {
        mBinding.refreshLayout.setVisibility(View.GONE);
        mBinding.surveyEmptyView.setVisibility(View.VISIBLE);
    }

    private void loadData() {
        mViewModel.loadRecordPageData(type, queryValue);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no network the refresh spinner stops at once and page is left as it was.
        if (!NetworkUtils.checkNetworkAndToast(requireContext())) {
            mBinding.refreshLayout.finishRefresh();
            return;
        }
        // Reset before loadData, which copies page into the request and lets the observer replace
        // the rows.
        mViewModel.page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Same check as refresh; on failure the page number is not advanced.
        if (!NetworkUtils.checkNetworkAndToast(getContext())) {
            mBinding.refreshLayout.finishLoadMore();
            return;
        }
        // Advanced before loadData reads it, e.g. after the first page this requests page 2.
        mViewModel.page += 1;
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity; clicks from any other view are ignored.
        if (v == mBinding.priceQueryView) {
            queryByPrice();
        } else if (v == mBinding.areaQueryView) {
            queryByArea();
        } else if (v == mBinding.sortQueryView) {
            queryBySort();
        }
    }

    private void queryByPrice() {
        List<ListItemData> data = new ArrayList<>();
        // Labels show ranges in 万元, and the value strings are sent as the price filter; the last
        // option uses 250-1000 as its range.
        data.add(new ListItemData("0-50万元", "0-50"));
        data.add(new ListItemData("50-80万元", "50-80"));
        data.add(new ListItemData("80-100万元", "80-100"));
        data.add(new ListItemData("100-150万元", "100-150"));
        data.add(new ListItemData("150-200万元", "150-200"));
        data.add(new ListItemData("200-250万元", "200-250"));
        data.add(new ListItemData("250万元以上", "250-1000"));

        BottomListDialog dialog = new BottomListDialog(getActivity());
        dialog.setDataList(data);
        dialog.setOnSelectedListener(new BottomListDialog.OnSelectedInterface() {
            @Override
            public void onItemClick(ListItemData result) {
                // A null result only closes the dialog and leaves the filter unchanged.
                if (null != result) {
                    mBinding.priceQueryView.setText(result.getText());
                    // The orange text marks this filter as active.
                    mBinding.priceQueryView.setTextColor(Color.parseColor("#ff7322"));
                    // type and queryValue make loadData override price with this pick. Storing it
                    // in mViewModel.price keeps it for later loads made under another filter type.
                    // page returns to 1 so the observer replaces the list.
                    type = 1;
                    queryValue = result.getValue();
                    mViewModel.page = 1;
                    mViewModel.price = queryValue;
                    loadData();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void queryByArea() {
        List<ListItemData> data = new ArrayList<>();
        // Same value strings as the price dialog, but labelled in 平米 and sent as the area filter.
        data.add(new ListItemData("0-50平米", "0-50"));
        data.add(new ListItemData("50-80平米", "50-80"));
        data.add(new ListItemData("80-100平米", "80-100"));
        data.add(new ListItemData("100-150平米", "100-150"));
        data.add(new ListItemData("150-200平米", "150-200"));
        data.add(new ListItemData("200-250平米", "200-250"));
        data.add(new ListItemData("250平米以上", "250-1000"));

        BottomListDialog dialog = new BottomListDialog(getActivity());
        dialog.setDataList(data);
        dialog.setOnSelectedListener(new BottomListDialog.OnSelectedInterface() {
            @Override
            public void onItemClick(ListItemData result) {
                if (null != result) {
                    mBinding.areaQueryView.setText(result.getText());
                    mBinding.areaQueryView.setTextColor(Color.parseColor("#ff7322"));
                    // Same steps as the price pick, with type 2 overriding area and the value kept
                    // in mViewModel.area.
                    type = 2;
                    queryValue = result.getValue();
                    mViewModel.page = 1;
                    mViewModel.area = queryValue;
                    loadData();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void queryBySort() {
        List<ListItemData> data = new ArrayList<>();
        // The sort values are the codes 1 to 5, one per label, sent as the sort field.
        data.add(new ListItemData("默认排序", "1"));
        data.add(new ListItemData("价格升序", "2"));
        data.add(new ListItemData("价格降序", "3"));
        data.add(new ListItemData("面积升序", "4"));
        data.add(new ListItemData("面积降序", "5"));
        BottomListDialog dialog = new BottomListDialog(getActivity());
        dialog.setDataList(data);
        dialog.setOnSelectedListener(new BottomListDialog.OnSelectedInterface() {
            @Override
            public void onItemClick(ListItemData result) {
                if (null != result) {
                    mBinding.sortQueryView.setText(result.getText());
                    mBinding.sortQueryView.setTextColor(Color.parseColor("#ff7322"));
                    // Type 3 overrides sort, and the value is kept in mViewModel.sort for later
                    // loads.
                    type = 3;
                    queryValue = result.getValue();
                    mViewModel.page = 1;
                    mViewModel.sort = queryValue;
                    loadData();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
