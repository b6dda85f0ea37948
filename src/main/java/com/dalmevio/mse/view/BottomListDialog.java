/*
 * Bottom-anchored dialog listing ListItemData texts in a RecyclerView, with a cancel button. The
 * constructor inflates the layout, positions it and wires the views and adapter, so setDataList
 * and setOnSelectedListener can be called any time afterwards. The inner adapter reads the
 * dialog's dataList directly and keeps its own copy of the listener, which receives a new
 * ListItemData on each row tap.
 */
package com.dalmevio.mse.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmevio.mse.R;
import com.dalmevio.mse.list.model.ListItemData;
import com.fenvonor.zhibo.common.utils.DisplayUtil;

import java.util.List;

public class BottomListDialog extends BaseDialog {
    private RecyclerView recyclerView;
    private AppCompatTextView buttonCancel;

    private RecyAdapter adapter;
    private List<ListItemData>dataList ;

    private OnSelectedInterface onSelectedListener;

    public BottomListDialog(Activity activity ) {
        super(activity);
        // Width fills the window; the height is 300 passed through DisplayUtil.dip2px, and tapping
        // outside cancels.
        setContentView(R.layout.dialog_bottom_list, BaseDialog.MATCH_PARENT, DisplayUtil.dip2px(activity,300f),true);
        setGravity(Gravity.BOTTOM);
        // setGravity sets an animation only for CENTER, so the bottom animation has to be applied
        // here explicitly.
        setAnimations(R.style.DialogAnimBottom);
        findViewById();
    }

    /**
     * The list is kept by reference; changes made to it later show only after another setDataList
     * or an adapter refresh.
     */
    public void setDataList(List<ListItemData> dataList){
        this.dataList = dataList;
        if(null != adapter)
            adapter.notifyDataSetChanged();

    }

    /**
     * Stored here and forwarded to the adapter, which holds its own field; without the forward,
     * row taps would find no listener.
     */
    public void setOnSelectedListener(OnSelectedInterface onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
        if(null != adapter)
            adapter.setOnSelectedListener(onSelectedListener);
    }

    private void findViewById(){
        recyclerView = findViewById(R.id.recyclerView);
        buttonCancel = findViewById(R.id.buttonCancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyAdapter();
        recyclerView.setAdapter(adapter);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public class RecyAdapter extends RecyclerView.Adapter{
        private OnSelectedInterface onSelectedListener;

        public void setOnSelectedListener(OnSelectedInterface onSelectedListener) {
            this.onSelectedListener = onSelectedListener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_list_dialog,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder)holder).bind(position);
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty dialog instead of failing.
            return dataList == null? 0 : dataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private AppCompatTextView textView;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.textView);
            }

            /**
             * position is captured when the row is bound; the click handler reads dataList at that
             * index when the tap happens.
             */
            public void bind(final int position){
                textView.setText(dataList.get(position).getText());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onSelectedListener!=null){
                            // The listener receives a fresh ListItemData copied from text and
                            // value, not the list element itself.
                            ListItemData listItemData = new ListItemData(dataList.get(position).getText(),dataList.get(position).getValue());
                            onSelectedListener.onItemClick(listItemData);
                        }
                    }
                });
            }
        }



    }

    public interface OnSelectedInterface{
        void onItemClick(ListItemData itemData);
    }


}
