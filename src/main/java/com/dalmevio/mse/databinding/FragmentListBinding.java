/*
 * Gives typed access to the views of the fragment_list layout, so callers avoid their own lookups.
 * Both inflate overloads build the layout and pass its root to bind, which also accepts an already
 * inflated view. bind finds nine child views by id in a fixed order and creates an instance only
 * when it finds every one of them. The instance holds those views and the root, and getRoot
 * returns the root for use as the screen's content.
 */
package com.dalmevio.mse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmevio.mse.R;
import com.fenvonor.zhibo.common.widget.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView areaQueryView;
    @NonNull
    public final TextView priceQueryView;
    @NonNull
    public final LinearLayout queryTabBarLayout;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView sortQueryView;
    @NonNull
    public final FrameLayout surveyContentView;
    @NonNull
    public final LinearLayout surveyEmptyView;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so instances come only from bind, which passes only views it has found and checked
     * for null.
     */
    private FragmentListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areaQueryView,
            @NonNull TextView priceQueryView, @NonNull LinearLayout queryTabBarLayout,
            @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView sortQueryView, @NonNull FrameLayout surveyContentView,
            @NonNull LinearLayout surveyEmptyView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.areaQueryView = areaQueryView;
        this.priceQueryView = priceQueryView;
        this.queryTabBarLayout = queryTabBarLayout;
        this.recycleView = recycleView;
        this.refreshLayout = refreshLayout;
        this.sortQueryView = sortQueryView;
        this.surveyContentView = surveyContentView;
        this.surveyEmptyView = surveyEmptyView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater cannot build layout params from the layout root's
        // layout_ attributes, and the returned view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the root gets layout params that fit
        // that parent, while the actual attaching happens in the next step; with attachToParent
        // true, parent.addView is called, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so a layout that lacks one of the ids fails with the
        // same exception as a direct bind call.
        return bind(root);
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block with id still set to that lookup's id,
        // and the remaining lookups are skipped. For example, if both priceQueryView and titleBar
        // are absent, the priceQueryView check breaks first, so the exception names
        // priceQueryView.
        missingId: {
            id = R.id.areaQueryView;
            TextView areaQueryView = ViewBindings.findChildViewById(rootView, id);
            if (areaQueryView == null) {
                break missingId;
            }

            id = R.id.priceQueryView;
            TextView priceQueryView = ViewBindings.findChildViewById(rootView, id);
            if (priceQueryView == null) {
                break missingId;
            }

            id = R.id.queryTabBarLayout;
            LinearLayout queryTabBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (queryTabBarLayout == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.sortQueryView;
            TextView sortQueryView = ViewBindings.findChildViewById(rootView, id);
            if (sortQueryView == null) {
                break missingId;
            }

            id = R.id.surveyContentView;
            FrameLayout surveyContentView = ViewBindings.findChildViewById(rootView, id);
            if (surveyContentView == null) {
                break missingId;
            }

            id = R.id.surveyEmptyView;
            LinearLayout surveyEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (surveyEmptyView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new FragmentListBinding((ConstraintLayout) rootView, areaQueryView,
                    priceQueryView, queryTabBarLayout, recycleView, refreshLayout, sortQueryView,
                    surveyContentView, surveyEmptyView, titleBar);
        }
        // Turns the numeric id into its resource name, in the form package:type/entry, so the
        // message names the missing view instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
