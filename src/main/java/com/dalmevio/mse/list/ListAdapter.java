/*
 * Shows DetailModel rows, each bound to the same item layout: first picture, address, area, floor,
 * unit type, price and unit price. setDataList replaces the list, appendDataList adds to the
 * current one, and both redraw every row. Tapping a row opens the detail route, passing the row's
 * id and the whole model.
 */
package com.dalmevio.mse.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmevio.mse.OnAdapterListener;
import com.dalmevio.mse.R;
import com.dalmevio.mse.databinding.ItemDetailBinding;
import com.dalmevio.mse.list.model.DetailModel;
import com.net.core.util.picture.utils.GlideUtils;
import com.fenvonor.zhibo.common.utils.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerView.Adapter {

    private static final int HEADER = 11;

    private static final int DEFAULT = 12;

    private OnAdapterListener onAdapterListener;

    /**
     * Starts empty, so getItemCount and appendDataList work before the first setDataList.
     */
    private List<DetailModel> dataList = new ArrayList<>();

    public void setOnAdapterListener(OnAdapterListener listener) {
        this.onAdapterListener = listener;
    }

    public void setDataList(List<DetailModel> data) {
        // Stores the caller's list itself, not a copy, so a later appendDataList adds into that
        // same list; null is allowed and shows no rows.
        this.dataList = data;
        notifyDataSetChanged();
    }

    public void appendDataList(List<DetailModel> data) {
        // Null or empty pages are ignored, so an empty load-more reply leaves the current rows
        // untouched.
        if (data != null && !data.isEmpty()) {
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * Every row inflates the item layout whatever viewType is; attachToParent is false because
     * RecyclerView attaches the view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDetailBinding binding = ItemDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // DetailActivity passes null when its request failed: no rows then.
        return dataList == null ? 0 : dataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemDetailBinding mBind;

        public ViewHolder(@NonNull ItemDetailBinding bind) {
            super(bind.getRoot());
            mBind = bind;
        }

        public void bindData(int index) {
            DetailModel data = dataList.get(index);
            // Only the first picture is shown; a null or empty picture list passes the empty
            // string instead.
            String itemPic = "";
            if (data.pic != null && !data.pic.isEmpty()) {
                itemPic = data.pic.get(0);
            }
            GlideUtils.INSTANCE.setImage(mBind.getRoot().getContext(), itemPic, mBind.itemPic, R.mipmap.test_icon);
            mBind.itemAddress.setText(data.address);
            mBind.itemArea.setText(data.area);
            mBind.itemFloor.setText(data.floor);
            mBind.itemUnitType.setText(data.unitType);
            mBind.itemPrice.setText(data.price);
            mBind.itemSinglePrice.setText(data.singlePrice);
            // The listener captures this row's model, so the id and object sent always match the
            // tapped row, even after the holder is rebound.
            mBind.getRoot().setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // withSerializable only accepts a Serializable, so DetailModel must stay
                    // serializable for this call to compile.
                    ARouter.getInstance().build("/eall/DetailActivity").withString("id", data.id).withSerializable("data", data).navigation();
                }
            }));
        }
    }
}
