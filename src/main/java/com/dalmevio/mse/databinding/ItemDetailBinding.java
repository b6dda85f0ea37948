/*
 * Gives typed access to the item_detail layout: an image view and six text views under a
 * ConstraintLayout root. Both inflate overloads build the layout and pass its root to bind. bind
 * finds the seven children in declaration order and creates the binding only when all of them are
 * present. getRoot returns the root view, which the caller puts on screen.
 */
package com.dalmevio.mse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmevio.mse.R;

public final class ItemDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView itemAddress;
    @NonNull
    public final TextView itemArea;
    @NonNull
    public final TextView itemFloor;
    @NonNull
    public final ImageView itemPic;
    @NonNull
    public final TextView itemPrice;
    @NonNull
    public final TextView itemSinglePrice;
    @NonNull
    public final TextView itemUnitType;

    /**
     * Private, so instances come only from bind, which supplies the seven views once every lookup
     * has succeeded.
     */
    private ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemAddress,
            @NonNull TextView itemArea, @NonNull TextView itemFloor, @NonNull ImageView itemPic,
            @NonNull TextView itemPrice, @NonNull TextView itemSinglePrice,
            @NonNull TextView itemUnitType) {
        this.rootView = rootView;
        this.itemAddress = itemAddress;
        this.itemArea = itemArea;
        this.itemFloor = itemFloor;
        this.itemPic = itemPic;
        this.itemPrice = itemPrice;
        this.itemSinglePrice = itemSinglePrice;
        this.itemUnitType = itemUnitType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching; without a container, the layout root's layout_
        // attributes give it no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params, because attach is false; addView then
        // attaches the root when asked, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths go through bind, so a missing child fails the same way however the
        // binding is made.
        return bind(root);
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each id is stored before its lookup, so when a null breaks out, id names the view that
        // failed. For example, if item_pic is missing, the address, area and floor lookups
        // succeed, the break happens at item_pic, and the price and unit-type views are never
        // searched for.
        missingId: {
            id = R.id.item_address;
            TextView itemAddress = ViewBindings.findChildViewById(rootView, id);
            if (itemAddress == null) {
                break missingId;
            }

            id = R.id.item_area;
            TextView itemArea = ViewBindings.findChildViewById(rootView, id);
            if (itemArea == null) {
                break missingId;
            }

            id = R.id.item_floor;
            TextView itemFloor = ViewBindings.findChildViewById(rootView, id);
            if (itemFloor == null) {
                break missingId;
            }

            // The only ImageView among these lookups; the other six are TextViews.
            id = R.id.item_pic;
            ImageView itemPic = ViewBindings.findChildViewById(rootView, id);
            if (itemPic == null) {
                break missingId;
            }

            id = R.id.item_price;
            TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemPrice == null) {
                break missingId;
            }

            id = R.id.item_single_price;
            TextView itemSinglePrice = ViewBindings.findChildViewById(rootView, id);
            if (itemSinglePrice == null) {
                break missingId;
            }

            id = R.id.item_unit_type;
            TextView itemUnitType = ViewBindings.findChildViewById(rootView, id);
            if (itemUnitType == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null; a root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new ItemDetailBinding((ConstraintLayout) rootView, itemAddress, itemArea,
                    itemFloor, itemPic, itemPrice, itemSinglePrice, itemUnitType);
        }
        // Converts the stored numeric id into its resource name, so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
