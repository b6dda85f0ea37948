/*
 * Shows one listing passed in through the Intent: a picture banner, the title, label chips and
 * detail fields, a like toggle in the title bar, and a list of related listings below. init
 * injects the extras first, then looks up any stored like row for the id, builds the like icon,
 * and fills the banner, fields and list in that order. The related list is fetched through
 * DetailVM, which reads the id and community_id copied in by initData, and its results reach the
 * ListAdapter through responseLiveData. Likes are kept as LikeTable rows holding the id and the
 * listing serialized to JSON.
 */
package com.dalmevio.mse.detail;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dalmevio.mse.OnAdapterListener;
import com.dalmevio.mse.R;
import com.dalmevio.mse.databinding.ActDetailBinding;
import com.dalmevio.mse.db.LikeTable;
import com.dalmevio.mse.db.LikeTable_Table;
import com.dalmevio.mse.list.ListAdapter;
import com.dalmevio.mse.list.model.DetailModel;
import com.dalmevio.mse.view.BannerImageHolderView;
import com.net.core.util.picture.activity.ViewImageActivity;
import com.fenvonor.zhibo.common.base.BaseActivityVB;
import com.fenvonor.zhibo.common.network.model.GsonHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/eall/DetailActivity")
public class DetailActivity extends BaseActivityVB<ActDetailBinding,DetailVM> implements OnAdapterListener {

    /**
     * Set from the "id" extra by ARouter injection and used as the dId key for like rows.
     */
    @Autowired
    public String id;

    /**
     * The listing shown on this screen, taken from the serializable "data" extra. Its fields feed
     * every view and the stored like JSON.
     */
    @Autowired
    public DetailModel data;

    private ListAdapter adapter;

    /**
     * True while a LikeTable row for id is taken to exist; it decides which icon is shown.
     */
    private boolean isLike = false;

    /**
     * The row found or inserted for the current like, kept so that a later unlike can delete that
     * same row.
     */
    private LikeTable likeTable;

    @Override
    protected ActDetailBinding initBinding() {
        return ActDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init() {
        // Must run before anything else in init, since the lookup below and initData read id and
        // data.
        ARouter.getInstance().inject(this);
        doSetStatusBar(mBinding.viewStatue, R.color.white);
        // querySingle yields the first row whose dId equals id, or null when the listing has not
        // been liked.
        likeTable = SQLite.select().from(LikeTable.class).where(LikeTable_Table.dId.is(id)).querySingle();
        if (likeTable != null) {
            isLike = true;
        }
        ImageView likeView = new ImageView(this);
        likeView.setImageResource(isLike ? R.mipmap.find_zan_selected : R.mipmap.find_zan_normal);
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Liking inserts a fresh row with the listing as JSON, and unliking deletes the
                // held row. The flag flips after either branch, so each tap alternates both the
                // state and the icon.
                if (isLike == false) {
                    likeTable = new LikeTable();
                    likeTable.add(id, GsonHelper.toJson(data));
                } else {
                    if (likeTable != null)
                        likeTable.delete();
                }
                isLike = !isLike;
                likeView.setImageResource(isLike ? R.mipmap.find_zan_selected
                        : R.mipmap.find_zan_normal);
            }
        });
        mBinding.titleBar.getMenu().addView(likeView);

        // initData must precede initListData, because it copies data.id and community_id into the
        // view model that loadData sends.
        initBannerData();
        initData();
        initListData();
    }

    private void initListData() {
        // The two tabs request the type 1 and type 2 lists. Each click marks its own tab selected
        // and coloured and resets the other.
        mBinding.recomendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(1);
                mBinding.recomendView.setSelected(true);
                mBinding.nearView.setSelected(false);
                mBinding.recomendView.setTextColor(Color.parseColor("#FF6200EE"));
                mBinding.nearView.setTextColor(Color.parseColor("#FF000000"));
            }
        });
        mBinding.nearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(2);
                mBinding.recomendView.setSelected(false);
                mBinding.nearView.setSelected(true);
                mBinding.nearView.setTextColor(Color.parseColor("#FF6200EE"));
                mBinding.recomendView.setTextColor(Color.parseColor("#FF000000"));
            }
        });
        adapter = new ListAdapter();
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerview.setAdapter(adapter);
        adapter.setOnAdapterListener(this);
        // The first tab's list loads by default. The observer is registered right after; the
        // response is set later on the main thread, and LiveData also delivers an already-set
        // value once the observer is active.
        loadData(1);
        initListener();
    }

    private void initData() {
        // The title is the address and unit type separated by spaces, with a trailing space.
        mBinding.titleView.setText(data.address + " " + data.unitType + " ");
        if (data.label != null && !data.label.isEmpty()) {
            // One chip is added per label, and none when label is null or empty. Margin and
            // padding are in pixels, while text size is in dp.
            for (String str : data.label) {
                TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                textView.setTextColor(Color.parseColor("#ff7322"));
                textView.setBackgroundResource(R.drawable.bg_border_b1b9c9_e9edf7_all4);
                textView.setText(str);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMarginEnd(20);
                textView.setLayoutParams(params);
                textView.setPadding(5, 2, 5, 2);
                mBinding.labelLayout.addView(textView);
            }
        }

        mBinding.priceView.setText(data.price);
        mBinding.unitTypeView.setText(data.unitType);
        mBinding.areaView.setText(data.area);
        mBinding.classView.setText(data.classV);
        mBinding.statusView.setText(data.status);
        mBinding.floorView.setText(data.floor);
        mBinding.directionView.setText(data.direction);
        mBinding.decorationView.setText(data.decoration);
        mBinding.useView.setText(data.use);
        mBinding.ownerView.setText(data.owner);
        mBinding.lookTimeView.setText(data.lookTime);
        mBinding.markView.setText(data.mark);
        mViewModel.id = data.id;
        mViewModel.community_id = data.community_id;
    }

    private void initBannerData() {
        // Copied into a new list that both the banner pages and the click handler read.
        List<String> dataList = new ArrayList<>();
        dataList.addAll(data.pic);
        mBinding.bannerView.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolderView();
            }
        }, dataList)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合myBanner.setPageIndicator来设置
                .setPageIndicator(new int[]{R.drawable.point_circle_99ffffff_bg, R.drawable.point_circle_ffffff_bg})
                //设置点击监听
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The viewer takes an array, so the list is copied element by element and
                        // opened at the tapped position.
                        String[] strings = new String[dataList.size()];
                        for (int i = 0; i < dataList.size(); i++) {
                            strings[i] = dataList.get(i);
                        }
                        ViewImageActivity.start(DetailActivity.this, strings, position);
                    }
                });
    }

    private void loadData(int type) {
        mViewModel.loadRecordPageData(type);
    }

    private void initListener() {
        mViewModel.responseLiveData.observe(this, new Observer<List<DetailModel>>() {
            @Override
            public void onChanged(List<DetailModel> detailModels) {
                // The list is replaced on each response. On failure DetailVM posts null, which is
                // passed on as is.
                adapter.setDataList(detailModels);
            }
        });
    }

}
