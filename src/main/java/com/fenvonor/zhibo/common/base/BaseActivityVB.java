/*
 * Base for activities built from a view binding plus a ViewModel whose type is the second generic
 * argument. The constructor finds that type by reflection; onCreate builds the binding, gets the
 * ViewModel, sets the content view and status bar, then calls the init hooks, and onDestroy drops
 * both references. Helpers for fragment transactions, a status bar spacer and a loading dialog
 * follow.
 */
package com.fenvonor.zhibo.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.fenvonor.zhibo.common.R;
import com.fenvonor.zhibo.common.utils.DisplayUtil;
import com.fenvonor.zhibo.common.utils.StatusBarUtils;
import com.fenvonor.zhibo.common.widget.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 基类
 */
public abstract class BaseActivityVB<VB extends ViewBinding, VM extends BaseViewModel> extends FragmentActivity {
    protected VB mBinding;
    protected VM mViewModel;
    public FragmentManager mFManager;

    protected Class<VM> vmClass;

    LoadingDialog loadingDialog;


    public static void start(Context context, Class<?> clazz) {
        Intent starter = new Intent(context, clazz);
        context.startActivity(starter);
    }

    /**
     * Reads the second type argument of the direct superclass, so it works only when the concrete
     * class extends BaseActivityVB itself with both arguments written out: for class X extends
     * BaseActivityVB<XBinding, XViewModel>, index 1 gives XViewModel. Otherwise the cast or index
     * throws, the exception is printed and vmClass stays null.
     */
    protected BaseActivityVB() {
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass may set mBinding before calling super.onCreate, and initBinding is then
        // skipped.
        if (mBinding == null)
            mBinding = initBinding();
        // The provider is scoped to this activity, so the same ViewModel instance comes back when
        // a configuration change recreates it.
        mViewModel = new ViewModelProvider(this).get(vmClass);

        setContentView(mBinding.getRoot());

        StatusBarUtils.setTransparentForWindow(this);
        StatusBarUtils.setDarkMode(this);
        mFManager = getSupportFragmentManager();
        // Both hooks run after the content view and mFManager are set: init() first, then
        // init(savedInstanceState), which is empty unless overridden.
        init();
        init(savedInstanceState);
    }

    protected abstract VB initBinding();


    protected void init(Bundle savedInstanceState) {
    }

    protected abstract void init();

    @Override
    protected void onDestroy() {
        mBinding = null;
        mViewModel = null;
        super.onDestroy();
    }

    public VB binding() {
        return mBinding;
    }

    public VM viewModel() {
        return mViewModel;
    }

    /**
     * Returns the transaction without committing it, so the caller must commit; the tag both
     * identifies the fragment and names the back stack entry.
     */
    public FragmentTransaction addFragment(int contentLayoutId, Fragment fragment, String tag, boolean addToBack) {
        FragmentTransaction fts = mFManager.beginTransaction();
        fts.add(contentLayoutId, fragment, tag);
        if (addToBack)
            fts.addToBackStack(tag);
        return fts;
    }

    public FragmentTransaction replaceFragment(int contentLayoutId, Fragment fragment, String tag, boolean addToBack) {
        FragmentTransaction fts = mFManager.beginTransaction();
        fts.replace(contentLayoutId, fragment, tag);
        if (addToBack)
            fts.addToBackStack(tag);
        return fts;
    }

    /**
     * color is a color resource id, not an ARGB value, as it is resolved through
     * getResources().getColor; the view gets full width and the system bar height, or height 0
     * before KITKAT.
     */
    public void doSetStatusBar(View view, int color) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getSystemBarHeight());
                view.setLayoutParams(layoutParams);
            } else {
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            }

            view.setBackgroundColor(getResources().getColor(color));
        }
    }


    public void doSetStatusBar(View view) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getSystemBarHeight());
                view.setLayoutParams(layoutParams);
            } else {
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            }

            view.setBackgroundColor(getResources().getColor(R.color.purple_200));
        }
    }
    /**
     * Each call creates a new dialog and replaces the field, so hideProgress cancels only the one
     * shown last.
     */
    public void showProgress() {
        loadingDialog = new LoadingDialog(this,true);
        loadingDialog.show();
    }

    public void hideProgress() {
        if (null != loadingDialog) {
            loadingDialog.cancel();
        }
    }
}
