/*
 * Gives typed access to the views of the fragment_mine layout: eight text views, two image views
 * and one plain view, all held under a LinearLayout root. The two inflate overloads build the
 * layout and pass its root to bind. bind, which also works on a view inflated elsewhere, finds the
 * eleven children in declaration order. It creates the binding only if every child is present and
 * otherwise throws an exception naming the first one it could not find.
 */
package com.dalmevio.mse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmevio.mse.R;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView agreement;
    @NonNull
    public final TextView cancelAccountView;
    @NonNull
    public final TextView likeView;
    @NonNull
    public final TextView logOutView;
    @NonNull
    public final TextView policy;
    @NonNull
    public final TextView taskView;
    @NonNull
    public final ImageView topBgView;
    @NonNull
    public final TextView userNickView;
    @NonNull
    public final TextView userPhoneView;
    @NonNull
    public final ImageView userPortraitView;
    /**
     * Declared as a plain View, so the view with id view_statue matches whatever widget class the
     * layout uses for it.
     */
    @NonNull
    public final View viewStatue;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
            @NonNull TextView cancelAccountView, @NonNull TextView likeView,
            @NonNull TextView logOutView, @NonNull TextView policy, @NonNull TextView taskView,
            @NonNull ImageView topBgView, @NonNull TextView userNickView,
            @NonNull TextView userPhoneView, @NonNull ImageView userPortraitView,
            @NonNull View viewStatue) {
        this.rootView = rootView;
        this.agreement = agreement;
        this.cancelAccountView = cancelAccountView;
        this.likeView = likeView;
        this.logOutView = logOutView;
        this.policy = policy;
        this.taskView = taskView;
        this.topBgView = topBgView;
        this.userNickView = userNickView;
        this.userPhoneView = userPhoneView;
        this.userPortraitView = userPortraitView;
        this.viewStatue = viewStatue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the root gets no layout
        // params from a container until some code adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, because attach is false here; attaching happens
        // just below through addView, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups run in field order, and the first null breaks out with id naming the view that
        // failed. For example, if agreement is missing, the very first check breaks and none of
        // the other ten views is searched for.
        missingId: {
            id = R.id.agreement;
            TextView agreement = ViewBindings.findChildViewById(rootView, id);
            if (agreement == null) {
                break missingId;
            }

            id = R.id.cancelAccountView;
            TextView cancelAccountView = ViewBindings.findChildViewById(rootView, id);
            if (cancelAccountView == null) {
                break missingId;
            }

            id = R.id.likeView;
            TextView likeView = ViewBindings.findChildViewById(rootView, id);
            if (likeView == null) {
                break missingId;
            }

            id = R.id.logOutView;
            TextView logOutView = ViewBindings.findChildViewById(rootView, id);
            if (logOutView == null) {
                break missingId;
            }

            id = R.id.policy;
            TextView policy = ViewBindings.findChildViewById(rootView, id);
            if (policy == null) {
                break missingId;
            }

            id = R.id.taskView;
            TextView taskView = ViewBindings.findChildViewById(rootView, id);
            if (taskView == null) {
                break missingId;
            }

            id = R.id.topBgView;
            ImageView topBgView = ViewBindings.findChildViewById(rootView, id);
            if (topBgView == null) {
                break missingId;
            }

            id = R.id.userNickView;
            TextView userNickView = ViewBindings.findChildViewById(rootView, id);
            if (userNickView == null) {
                break missingId;
            }

            id = R.id.userPhoneView;
            TextView userPhoneView = ViewBindings.findChildViewById(rootView, id);
            if (userPhoneView == null) {
                break missingId;
            }

            id = R.id.userPortraitView;
            ImageView userPortraitView = ViewBindings.findChildViewById(rootView, id);
            if (userPortraitView == null) {
                break missingId;
            }

            // The resource id is view_statue, while the field and local variable are named
            // viewStatue.
            id = R.id.view_statue;
            View viewStatue = ViewBindings.findChildViewById(rootView, id);
            if (viewStatue == null) {
                break missingId;
            }

            // Reached only when all eleven views were found; a rootView that is not a LinearLayout
            // fails here with ClassCastException.
            return new FragmentMineBinding((LinearLayout) rootView, agreement, cancelAccountView,
                    likeView, logOutView, policy, taskView, topBgView, userNickView, userPhoneView,
                    userPortraitView, viewStatue);
        }
        // Runs only after a break, when id holds the failed lookup's id, which is turned into a
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
