/*
 * Base dialog fragment that shows subclass content as a sheet docked to the bottom in portrait or
 * to the right in landscape, on a transparent window with the system navigation bar hidden.
 * Subclasses supply the view through createView. Window styling runs in configWindow, which is
 * called from both setContentView and onCreateView, and sizing is applied again in onStart and
 * onResume. FLAG_NOT_FOCUSABLE is added in onViewCreated and cleared once the dialog is shown or
 * gains focus, and each time the navigation bar is hidden again through DisplayUtil. Two show
 * methods wrap the fragment transaction.
 */
package com.fenvonor.zhibo.common.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvonor.zhibo.common.R;
import com.fenvonor.zhibo.common.utils.DisplayUtil;

import java.lang.reflect.Field;

public abstract class NoNavigationBarDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the fragment's theme, with two hooks overridden so that window setup
        // comes before the content and the navigation bar is hidden again whenever focus returns.
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                super.onWindowFocusChanged(hasFocus);
                // Each regain of focus clears the flag and hides the navigation bar again; any
                // exception is dropped so that focus handling carries on.
                if (hasFocus && getWindow() != null) {
                    try {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        DisplayUtil.hideSystemNavigationBar(getWindow());
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void setContentView(@NonNull View view) {
                try {
                    // Runs before super.setContentView because Window.requestFeature throws once
                    // content is set; errors are printed and the content is still set.
                    configWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.setContentView(view);
            }
        };
    }
    /**
     * Subclasses inflate and return the dialog's content here; onCreateView calls it after window
     * setup.
     */
    abstract protected View createView(LayoutInflater inflater, @Nullable ViewGroup container);
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // configWindow dereferences getDialog() and its window; if either is missing the
            // exception is printed and the view is still created.
            configWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            final Window window = getDialog().getWindow();
            if (window != null) {
                // The window stays not focusable until it is shown; onShow then clears the flag
                // and hides the navigation bar, the same steps the focus hook repeats later.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        DisplayUtil.hideSystemNavigationBar(window);
                    }
                });
            }
        }
    }

    /**
     * Landscape slides in from the right and portrait from the bottom; it also removes the title,
     * lets outside touches cancel, and clears the window background. It throws if the dialog or
     * its window is null, so every caller wraps it.
     */
    protected void configWindow() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        if (isLandscape()) {
            params.gravity = Gravity.RIGHT;
            params.windowAnimations = R.style.bottomSheet_land_animation;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.bottomSheet_animation;
        }
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Portrait sizing: full width, with the height wrapping the content; errors are ignored.
     */
    protected void setDialogHeightAndWidth() {
        if (getDialog() != null) {
            try {
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isLandscape()) {
            try {
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                params.windowAnimations = R.style.bottomSheet_land_animation;
                params.gravity = Gravity.RIGHT;

                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Real metrics cover the full display, system bar areas included, so the size
                // follows the whole display height.
                getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

                FrameLayout.LayoutParams viewAttr = (FrameLayout.LayoutParams) getView().getLayoutParams();
                // The root view becomes a square whose side is the display height, for example
                // 1080×1080 on a 2340×1080 landscape display.
                viewAttr.height = displayMetrics.heightPixels;
                viewAttr.width = displayMetrics.heightPixels;

                viewAttr.gravity = Gravity.RIGHT;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.windowAnimations = R.style.bottomSheet_animation;
                attr.gravity = Gravity.BOTTOM;
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Transparent mode, the default, removes the dim behind the portrait sheet; a
                // subclass returns false from backgroundTransparent to keep it.
                if (backgroundTransparent()) {
                    attr.dimAmount = 0f;
                }
                window.setAttributes(attr);
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLandscape()) {
            setDialogHeightAndWidth();
        } else {
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                // Sizes the landscape window to the same display-height square as the view in
                // onStart.
                getDialog().getWindow().setLayout(displayMetrics.heightPixels, displayMetrics.heightPixels);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager myFragmentManager, @Nullable String tag) {
        try {
            // Removes this fragment, if it is already added, before adding it again; failures such
            // as committing after state is saved are printed, and the dialog is then not shown.
            myFragmentManager.beginTransaction().remove(this).commit();
            super.show(myFragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected boolean isLandscape() {
        // Stays ORIENTATION_PORTRAIT when the activity is unavailable, so the layout falls back to
        // portrait.
        int screenOrientation = Configuration.ORIENTATION_PORTRAIT;
        try {
            screenOrientation = getActivity().getResources().getConfiguration().orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any other value, undefined or square included, counts as portrait.
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return false;
        }
    }

    public void showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // By reflection, sets the same private DialogFragment flags that show() sets; if a
            // field is missing or cannot be accessed, the stack trace is printed and the add still
            // goes ahead.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Commits even after the host's state is saved, where a normal commit would throw; the
        // added dialog can then be lost if that saved state is restored.
        ft.commitAllowingStateLoss();
    }

    protected boolean backgroundTransparent() {
        return true;
    }

}
