/*
 * Holds the views of the call rating screen. These include a rating bar with its title,
 * description and text labels, a selectable item list with its title, a submit button, a done
 * label, an included toolbar binding, and two constraint groups. The constructor stores references
 * supplied by the implementing subclass. The static inflate and bind methods create or attach an
 * instance for lc_fragment_rating_call, with DataBindingUtil's default component used when none is
 * given.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcFragmentRatingCallBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmitFeedback;

  /**
   * A ConstraintLayout Group lets one visibility change apply to every view it references.
   */
  @NonNull
  public final Group groupItemSelect;

  @NonNull
  public final Group groupRating;

  @NonNull
  public final RatingBar rbRating;

  @NonNull
  public final RecyclerView rvSelectItem;

  /**
   * The toolbar is an included layout, so its views are reached through this nested binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvRatingDescription;

  @NonNull
  public final TextView tvRatingDone;

  @NonNull
  public final TextView tvRatingText;

  @NonNull
  public final TextView tvRatingTitle;

  @NonNull
  public final TextView tvScoreItemTitle;

  /**
   * Parameter order decides which view fills which field, so a subclass must pass them in exactly
   * this order.
   */
  protected LcFragmentRatingCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmitFeedback, Group groupItemSelect, Group groupRating, RatingBar rbRating,
      RecyclerView rvSelectItem, ToolbarBinding toolbar, TextView tvRatingDescription,
      TextView tvRatingDone, TextView tvRatingText, TextView tvRatingTitle,
      TextView tvScoreItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.groupItemSelect = groupItemSelect;
    this.groupRating = groupRating;
    this.rbRating = rbRating;
    this.rvSelectItem = rvSelectItem;
    this.toolbar = toolbar;
    this.tvRatingDescription = tvRatingDescription;
    this.tvRatingDone = tvRatingDone;
    this.tvRatingText = tvRatingText;
    this.tvRatingTitle = tvRatingTitle;
    this.tvScoreItemTitle = tvScoreItemTitle;
  }

  @NonNull
  public static LcFragmentRatingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentRatingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the root to the given parent; false uses the parent only for layout
    // params.
    return ViewDataBinding.<LcFragmentRatingCallBinding>inflateInternal(inflater, R.layout.lc_fragment_rating_call, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentRatingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentRatingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are not applied, and the caller must attach the
    // returned root.
    return ViewDataBinding.<LcFragmentRatingCallBinding>inflateInternal(inflater, R.layout.lc_fragment_rating_call, null, false, component);
  }

  public static LcFragmentRatingCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentRatingCallBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from lc_fragment_rating_call and casts the library's
    // result.
    return (LcFragmentRatingCallBinding)bind(component, view, R.layout.lc_fragment_rating_call);
  }
}
