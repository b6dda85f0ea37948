/*
 * Lists the models stored in the LikeTable database table. Each onResume asks ListVM to re-read
 * them. The observer registered in init then swaps the whole list into the adapter, or shows the
 * empty view when nothing is stored. Tapping a row opens the detail route through ListAdapter.
 */
package com.dalmevio.mse.list;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmevio.mse.OnAdapterListener;
import com.dalmevio.mse.R;
import com.dalmevio.mse.databinding.ActLikeBinding;
import com.dalmevio.mse.list.model.DetailModel;
import com.fenvonor.zhibo.common.base.BaseActivityVB;

import java.util.List;

@Route(path = "/eall/LikeActivity")
public class LikeActivity extends BaseActivityVB<ActLikeBinding, ListVM> implements OnAdapterListener {

    private ListAdapter adapter;

    @Override
    protected ActLikeBinding initBinding() {
        return ActLikeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init() {
        doSetStatusBar(mBinding.viewStatue,R.color.white);
        ARouter.getInstance().inject(this);
        adapter = new ListAdapter();
        mBinding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycleView.setAdapter(adapter);
        adapter.setOnAdapterListener(this);
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume rather than once in init, so rows stored or removed while
        // this screen was hidden show on return.
        mViewModel.queryLikeList();
    }

    private void initListener() {
        mViewModel.likeLiveData.observe(this, new Observer<List<DetailModel>>() {
            @Override
            public void onChanged(List<DetailModel> response) {
                // ListVM always posts a list here, never null; an empty one means no stored rows.
                if (response == null || response.isEmpty()) {
                    showEmpty();
                    return;
                }
                mBinding.refreshLayout.setEnableLoadMore(true);
                adapter.setDataList(response);
                // Brings the list back if an earlier empty result had hidden it behind the empty
                // view.
                if (mBinding.refreshLayout.getVisibility() != View.VISIBLE) {
                    mBinding.refreshLayout.setVisibility(View.VISIBLE);
                    mBinding.surveyEmptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showEmpty() {
        mBinding.refreshLayout.setVisibility(View.GONE);
        mBinding.surveyEmptyView.setVisibility(View.VISIBLE);
    }
}
