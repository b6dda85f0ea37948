/*
 * Fragment counterpart of the activity base: the ViewModel type is found by reflection in the
 * constructor, the view binding is built in onCreateView, and the init hooks run from
 * onViewCreated once the view exists.
 */
package com.fenvonor.zhibo.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.fenvonor.zhibo.common.widget.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基类
 */
public abstract class BaseFragmentVB<VB extends ViewBinding, VM extends BaseViewModel> extends Fragment {
    protected VB mBinding;
    protected VM mViewModel;

    private Class<VM> vmClass;

    LoadingDialog loadingDialog;

    /**
     * Same rule as the activity base: the concrete class must extend BaseFragmentVB directly with
     * both type arguments, or vmClass stays null.
     */
    protected BaseFragmentVB() {
        Type type = this.getClass().getGenericSuperclass();
        try {
            Class<VM> cls = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
            if (((ParameterizedType) type).getActualTypeArguments().length > 0) {
                vmClass = cls;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mBinding == null)
            mBinding = initBinding(inflater, container);
        // Scoped to the fragment itself, not its activity, so this ViewModel is not shared with
        // the host or sibling fragments.
        mViewModel = new ViewModelProvider(this).get(vmClass);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        init(view, savedInstanceState);
    }

    protected abstract VB initBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void init(View view);

    protected void init(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding here makes the next onCreateView build a fresh one, since
        // initBinding runs only when mBinding is null.
        mBinding = null;
        mViewModel = null;
        super.onDestroyView();
    }

    public VB binding() {
        return mBinding;
    }

    public void showProgress() {
        // requireContext throws if the fragment is not attached, so call this only while it is.
        loadingDialog = new LoadingDialog(requireContext(),true);
        loadingDialog.show();
    }

    public void hideProgress() {
        if (null != loadingDialog) {
            loadingDialog.cancel();
        }
    }
}
