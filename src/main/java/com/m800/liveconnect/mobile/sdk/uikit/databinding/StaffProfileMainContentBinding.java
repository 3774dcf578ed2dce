/*
 * Holds typed references to the staff profile main content layout. That layout has a
 * NestedScrollView container, linear layouts grouping phone details and other details, and a
 * spacer. It also has nested bindings for included sections: four detail rows (email, extension
 * number, job title, time zone), two expandable headers and two profile preview items. The nested
 * fields are bindings themselves, so callers reach the views inside an included section through
 * them. The static inflate and bind factories resolve against R.layout.staff_profile_main_content.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class StaffProfileMainContentBinding extends ViewDataBinding {
  /**
   * extensionNumber, jobTitle and timeZone share this LcDetailRowBinding type, so all four rows
   * expose the same set of views.
   */
  @NonNull
  public final LcDetailRowBinding email;

  @NonNull
  public final LcDetailRowBinding extensionNumber;

  /**
   * headerPhoneInfo uses the same expandable header binding type.
   */
  @NonNull
  public final LcDetailHeaderExpandableBinding headerOtherInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerPhoneInfo;

  @NonNull
  public final LcDetailRowBinding jobTitle;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Holds the included detail rows and profile items.
   */
  @NonNull
  public final LinearLayout llOtherInfo;

  @NonNull
  public final LinearLayout llPhoneInfo;

  /**
   * previewGalleryMedia uses the same LcProfileItemBinding type.
   */
  @NonNull
  public final LcProfileItemBinding previewGalleryFiles;

  @NonNull
  public final LcProfileItemBinding previewGalleryMedia;

  @NonNull
  public final Space spacePhoneInfo;

  /**
   * The scroll container is the layout's root view.
   */
  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final LcDetailRowBinding timeZone;

  /**
   * Several parameters share a type. Swapping two LcDetailRowBinding or two LcProfileItemBinding
   * arguments would still compile but attach the wrong section to a field, so the argument order
   * must follow this list exactly.
   */
  protected StaffProfileMainContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcDetailRowBinding email, LcDetailRowBinding extensionNumber,
      LcDetailHeaderExpandableBinding headerOtherInfo,
      LcDetailHeaderExpandableBinding headerPhoneInfo, LcDetailRowBinding jobTitle,
      LinearLayout llContainer, LinearLayout llOtherInfo, LinearLayout llPhoneInfo,
      LcProfileItemBinding previewGalleryFiles, LcProfileItemBinding previewGalleryMedia,
      Space spacePhoneInfo, NestedScrollView svContainer, LcDetailRowBinding timeZone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.extensionNumber = extensionNumber;
    this.headerOtherInfo = headerOtherInfo;
    this.headerPhoneInfo = headerPhoneInfo;
    this.jobTitle = jobTitle;
    this.llContainer = llContainer;
    this.llOtherInfo = llOtherInfo;
    this.llPhoneInfo = llPhoneInfo;
    this.previewGalleryFiles = previewGalleryFiles;
    this.previewGalleryMedia = previewGalleryMedia;
    this.spacePhoneInfo = spacePhoneInfo;
    this.svContainer = svContainer;
    this.timeZone = timeZone;
  }

  @NonNull
  public static StaffProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. A non-null root also supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StaffProfileMainContentBinding>inflateInternal(inflater, R.layout.staff_profile_main_content, root, attachToRoot, component);
  }

  @NonNull
  public static StaffProfileMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffProfileMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view stays detached.
    return ViewDataBinding.<StaffProfileMainContentBinding>inflateInternal(inflater, R.layout.staff_profile_main_content, null, false, component);
  }

  public static StaffProfileMainContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaffProfileMainContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated staff_profile_main_content layout.
    return (StaffProfileMainContentBinding)bind(component, view, R.layout.staff_profile_main_content);
  }
}
