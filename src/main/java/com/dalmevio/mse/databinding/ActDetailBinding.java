/*
 * Binds the act_detail layout to typed fields so callers reach its views without doing their own
 * lookups. An instance comes only from the static methods: either inflate overload builds the view
 * tree from R.layout.act_detail and hands it to bind, or bind is called on a tree that already
 * exists. Bind looks up thirty-six IDs in a fixed order and, only when each one is found, passes
 * them with the root to the private constructor. On the first ID not found it throws instead of
 * returning, so every instance holds a full set of non-null views.
 */
package com.dalmevio.mse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalmevio.mse.R;
import com.fenvonor.zhibo.common.widget.TitleBar;

public final class ActDetailBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and handed out through getRoot; bind casts the root
   * it is given to LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the descendant whose ID has the same name, except viewStatue, which
   * comes from the ID view_statue; bind builds an instance only after all of them were found, so
   * none of these fields is ever null.
   */
  @NonNull
  public final TextView areaLabelView;

  @NonNull
  public final TextView areaView;

  /**
   * Typed as ConvenientBanner, so the view under ID bannerView must be of that class or a
   * subclass; any other class makes the assignment in bind throw ClassCastException before its
   * null check runs.
   */
  @NonNull
  public final ConvenientBanner bannerView;

  @NonNull
  public final ConstraintLayout boldContainer;

  @NonNull
  public final TextView caiView;

  @NonNull
  public final TextView classLabelView;

  @NonNull
  public final TextView classView;

  @NonNull
  public final TextView decorationLabelView;

  @NonNull
  public final TextView decorationView;

  @NonNull
  public final TextView directionLabelView;

  @NonNull
  public final TextView directionView;

  @NonNull
  public final TextView floorLabelView;

  @NonNull
  public final TextView floorView;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * Typed LinearLayout, unlike the ConstraintLayout fields boldContainer and infoLayout, so views
   * added to it at run time are laid out in a single row or column.
   */
  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView lookTimeLabelView;

  @NonNull
  public final TextView lookTimeView;

  @NonNull
  public final TextView markLabelView;

  @NonNull
  public final TextView markView;

  @NonNull
  public final TextView nearView;

  @NonNull
  public final TextView ownerLabelView;

  @NonNull
  public final TextView ownerView;

  @NonNull
  public final TextView priceLabelView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView recomendView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Held only as View, as is viewStatue, so a caller needing a subtype's methods must cast it.
   */
  @NonNull
  public final View spaceView1;

  @NonNull
  public final TextView statusLabelView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView typeLabelView;

  @NonNull
  public final TextView unitTypeView;

  @NonNull
  public final TextView useLabelView;

  @NonNull
  public final TextView useView;

  @NonNull
  public final View viewStatue;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument; the constructor stores the references and checks nothing itself.
   */
  private ActDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView areaLabelView,
      @NonNull TextView areaView, @NonNull ConvenientBanner bannerView,
      @NonNull ConstraintLayout boldContainer, @NonNull TextView caiView,
      @NonNull TextView classLabelView, @NonNull TextView classView,
      @NonNull TextView decorationLabelView, @NonNull TextView decorationView,
      @NonNull TextView directionLabelView, @NonNull TextView directionView,
      @NonNull TextView floorLabelView, @NonNull TextView floorView,
      @NonNull ConstraintLayout infoLayout, @NonNull LinearLayout labelLayout,
      @NonNull TextView lookTimeLabelView, @NonNull TextView lookTimeView,
      @NonNull TextView markLabelView, @NonNull TextView markView, @NonNull TextView nearView,
      @NonNull TextView ownerLabelView, @NonNull TextView ownerView,
      @NonNull TextView priceLabelView, @NonNull TextView priceView,
      @NonNull TextView recomendView, @NonNull RecyclerView recyclerview,
      @NonNull View spaceView1, @NonNull TextView statusLabelView, @NonNull TextView statusView,
      @NonNull TitleBar titleBar, @NonNull TextView titleView, @NonNull TextView typeLabelView,
      @NonNull TextView unitTypeView, @NonNull TextView useLabelView, @NonNull TextView useView,
      @NonNull View viewStatue) {
    this.rootView = rootView;
    this.areaLabelView = areaLabelView;
    this.areaView = areaView;
    this.bannerView = bannerView;
    this.boldContainer = boldContainer;
    this.caiView = caiView;
    this.classLabelView = classLabelView;
    this.classView = classView;
    this.decorationLabelView = decorationLabelView;
    this.decorationView = decorationView;
    this.directionLabelView = directionLabelView;
    this.directionView = directionView;
    this.floorLabelView = floorLabelView;
    this.floorView = floorView;
    this.infoLayout = infoLayout;
    this.labelLayout = labelLayout;
    this.lookTimeLabelView = lookTimeLabelView;
    this.lookTimeView = lookTimeView;
    this.markLabelView = markLabelView;
    this.markView = markView;
    this.nearView = nearView;
    this.ownerLabelView = ownerLabelView;
    this.ownerView = ownerView;
    this.priceLabelView = priceLabelView;
    this.priceView = priceView;
    this.recomendView = recomendView;
    this.recyclerview = recyclerview;
    this.spaceView1 = spaceView1;
    this.statusLabelView = statusLabelView;
    this.statusView = statusView;
    this.titleBar = titleBar;
    this.titleView = titleView;
    this.typeLabelView = typeLabelView;
    this.unitTypeView = unitTypeView;
    this.useLabelView = useLabelView;
    this.useView = useView;
    this.viewStatue = viewStatue;
  }

  /**
   * Returns the same LinearLayout on every call; every other field is a descendant of it, so this
   * is the one view to attach to show them all.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false to the inflater and attaches by hand afterwards, so the parent only
   * supplies layout params during inflation.
   */
  @NonNull
  public static ActDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_detail, parent, false);
    // The root is added to parent before bind runs, so when bind then throws for a missing ID the
    // root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, including one inflated elsewhere; findChildViewById searches the
   * children of rootView and their descendants, so an ID set on rootView itself is never matched.
   */
  @NonNull
  public static ActDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that failed;
    // the return inside the block runs only when every lookup succeeded, so the lines after the
    // block run only on a miss.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both areaLabelView and
      // bannerView are absent, only areaLabelView is named in the exception and the rest are never
      // searched.
      id = R.id.areaLabelView;
      // findChildViewById returns whatever type the variable asks for without checking it, so the
      // class check happens at this assignment.
      TextView areaLabelView = ViewBindings.findChildViewById(rootView, id);
      if (areaLabelView == null) {
        break missingId;
      }

      id = R.id.areaView;
      TextView areaView = ViewBindings.findChildViewById(rootView, id);
      if (areaView == null) {
        break missingId;
      }

      id = R.id.bannerView;
      ConvenientBanner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.boldContainer;
      ConstraintLayout boldContainer = ViewBindings.findChildViewById(rootView, id);
      if (boldContainer == null) {
        break missingId;
      }

      id = R.id.caiView;
      TextView caiView = ViewBindings.findChildViewById(rootView, id);
      if (caiView == null) {
        break missingId;
      }

      id = R.id.classLabelView;
      TextView classLabelView = ViewBindings.findChildViewById(rootView, id);
      if (classLabelView == null) {
        break missingId;
      }

      id = R.id.classView;
      TextView classView = ViewBindings.findChildViewById(rootView, id);
      if (classView == null) {
        break missingId;
      }

      id = R.id.decorationLabelView;
      TextView decorationLabelView = ViewBindings.findChildViewById(rootView, id);
      if (decorationLabelView == null) {
        break missingId;
      }

      id = R.id.decorationView;
      TextView decorationView = ViewBindings.findChildViewById(rootView, id);
      if (decorationView == null) {
        break missingId;
      }

      id = R.id.directionLabelView;
      TextView directionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (directionLabelView == null) {
        break missingId;
      }

      id = R.id.directionView;
      TextView directionView = ViewBindings.findChildViewById(rootView, id);
      if (directionView == null) {
        break missingId;
      }

      id = R.id.floorLabelView;
      TextView floorLabelView = ViewBindings.findChildViewById(rootView, id);
      if (floorLabelView == null) {
        break missingId;
      }

      id = R.id.floorView;
      TextView floorView = ViewBindings.findChildViewById(rootView, id);
      if (floorView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // Assigned to a LinearLayout, so a view of another class under ID labelLayout stops bind
      // with ClassCastException, not with the missing-view message.
      id = R.id.labelLayout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.lookTimeLabelView;
      TextView lookTimeLabelView = ViewBindings.findChildViewById(rootView, id);
      if (lookTimeLabelView == null) {
        break missingId;
      }

      id = R.id.lookTimeView;
      TextView lookTimeView = ViewBindings.findChildViewById(rootView, id);
      if (lookTimeView == null) {
        break missingId;
      }

      id = R.id.markLabelView;
      TextView markLabelView = ViewBindings.findChildViewById(rootView, id);
      if (markLabelView == null) {
        break missingId;
      }

      id = R.id.markView;
      TextView markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.nearView;
      TextView nearView = ViewBindings.findChildViewById(rootView, id);
      if (nearView == null) {
        break missingId;
      }

      id = R.id.ownerLabelView;
      TextView ownerLabelView = ViewBindings.findChildViewById(rootView, id);
      if (ownerLabelView == null) {
        break missingId;
      }

      id = R.id.ownerView;
      TextView ownerView = ViewBindings.findChildViewById(rootView, id);
      if (ownerView == null) {
        break missingId;
      }

      id = R.id.priceLabelView;
      TextView priceLabelView = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.recomendView;
      TextView recomendView = ViewBindings.findChildViewById(rootView, id);
      if (recomendView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.spaceView1;
      View spaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceView1 == null) {
        break missingId;
      }

      id = R.id.statusLabelView;
      TextView statusLabelView = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.typeLabelView;
      TextView typeLabelView = ViewBindings.findChildViewById(rootView, id);
      if (typeLabelView == null) {
        break missingId;
      }

      id = R.id.unitTypeView;
      TextView unitTypeView = ViewBindings.findChildViewById(rootView, id);
      if (unitTypeView == null) {
        break missingId;
      }

      id = R.id.useLabelView;
      TextView useLabelView = ViewBindings.findChildViewById(rootView, id);
      if (useLabelView == null) {
        break missingId;
      }

      id = R.id.useView;
      TextView useView = ViewBindings.findChildViewById(rootView, id);
      if (useView == null) {
        break missingId;
      }

      // The one ID here whose spelling differs from its field name: the layout uses view_statue,
      // the binding exposes viewStatue.
      id = R.id.view_statue;
      View viewStatue = ViewBindings.findChildViewById(rootView, id);
      if (viewStatue == null) {
        break missingId;
      }

      // Reached only after all thirty-six lookups returned non-null; the cast to LinearLayout
      // still throws ClassCastException if the root element is some other type, even with every
      // child found.
      return new ActDetailBinding((LinearLayout) rootView, areaLabelView, areaView, bannerView,
          boldContainer, caiView, classLabelView, classView, decorationLabelView, decorationView,
          directionLabelView, directionView, floorLabelView, floorView, infoLayout, labelLayout,
          lookTimeLabelView, lookTimeView, markLabelView, markView, nearView, ownerLabelView,
          ownerView, priceLabelView, priceView, recomendView, recyclerview, spaceView1,
          statusLabelView, statusView, titleBar, titleView, typeLabelView, unitTypeView,
          useLabelView, useView, viewStatue);
    }
    // Turns the numeric ID left in id into its resource name, of the form package:id/entry; a
    // missing bannerView, say, gives a message ending in id/bannerView instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to recover from a layout without a
    // required view must catch that type; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
