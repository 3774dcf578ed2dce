/*
 * Gives fragment code typed access to every view in the lc_fragment_detail_profile layout, plus
 * the DetailProfileViewModel variable bound to that layout. Callers get an instance from a static
 * inflate method, which builds the view tree from the layout, or from bind, which wraps a view
 * that is already inflated. Both paths go through ViewDataBinding and return a concrete subclass
 * that implements setViewModel. The constructor fills every view field once and nothing reassigns
 * them, while mViewModel is the only changing state. Most profile sections come as a read-only
 * layout and a matching "editing" layout, and Group and Barrier fields let code show, hide or
 * align those sets together.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.DetailProfileViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown;

public abstract class LcFragmentDetailProfileBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout addDisplayNameLayout;

  /**
   * An included layout, so this is a nested binding rather than a View; reach the input and its
   * parts through that binding's own fields.
   */
  @NonNull
  public final LayoutEditFieldBinding defaultDisplayNameEditField;

  @NonNull
  public final ConstraintLayout defaultDisplayNameLayout;

  @NonNull
  public final ConstraintLayout departmentLayout;

  /**
   * A ConstraintLayout Barrier sits at the edge of whichever referenced view reaches furthest, so
   * views placed against it move when the display name rows grow or shrink.
   */
  @NonNull
  public final Barrier displayNameBarrier;

  @NonNull
  public final LinearLayout displayNameLayout;

  @NonNull
  public final View divider;

  /**
   * Setting a ConstraintLayout Group's visibility applies it to every view the group references,
   * so one call shows or hides the whole display name editing block.
   */
  @NonNull
  public final Group editDisplayNameGroup;

  @NonNull
  public final LinearLayout editDisplayNameLayout;

  @NonNull
  public final ConstraintLayout editingDefaultDisplayNameLayout;

  @NonNull
  public final ConstraintLayout editingDepartmentLayout;

  @NonNull
  public final ConstraintLayout editingEmailLayout;

  @NonNull
  public final ConstraintLayout editingExtensionNumberLayout;

  @NonNull
  public final ConstraintLayout editingFirstNameLayout;

  @NonNull
  public final ConstraintLayout editingJobTitleLayout;

  @NonNull
  public final ConstraintLayout editingLastNameLayout;

  @NonNull
  public final ConstraintLayout editingPhoneNumberLayout;

  /**
   * Holds the editing-mode layouts as one set; switching between viewing and editing is done by
   * flipping this group and profileGroup rather than each layout.
   */
  @NonNull
  public final Group editingProfileGroup;

  @NonNull
  public final ConstraintLayout editingRoleLayout;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final ConstraintLayout extensionNumberLayout;

  @NonNull
  public final LayoutEditFieldBinding firstNameEditField;

  @NonNull
  public final ConstraintLayout firstNameLayout;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivCountryDropdown;

  @NonNull
  public final LayoutEditFieldBinding jobTitleEditField;

  @NonNull
  public final ConstraintLayout jobTitleLayout;

  @NonNull
  public final LayoutEditFieldBinding lastNameEditField;

  @NonNull
  public final ConstraintLayout lastNameLayout;

  @NonNull
  public final LinearLayout layoutCountry;

  @NonNull
  public final LayoutEditFieldBinding phoneNumberEditField;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  @NonNull
  public final Barrier profileBarrier;

  /**
   * The read-only counterpart to editingProfileGroup; one is normally visible while the other is
   * hidden.
   */
  @NonNull
  public final Group profileGroup;

  @NonNull
  public final ConstraintLayout roleLayout;

  /**
   * A custom dropdown widget rather than an edit field binding, unlike the other editable profile
   * fields.
   */
  @NonNull
  public final M800Dropdown staffLanguageEditField;

  @NonNull
  public final ConstraintLayout staffLanguageLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvCountryCode;

  /**
   * Shows a validation message for the default display name; it is separate from the edit field so
   * it can be shown or hidden on its own.
   */
  @NonNull
  public final TextView tvDefaultDisplayNameError;

  /**
   * Error text for the phone number input, which is built from the country code views and
   * phoneNumberEditField.
   */
  @NonNull
  public final TextView tvDefaultPhoneNumberError;

  @NonNull
  public final TextView tvDisplayNameHeader;

  @NonNull
  public final TextView tvFirstNameError;

  @NonNull
  public final TextView tvLastNameError;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvProfileHeader;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected DetailProfileViewModel mViewModel;

  /**
   * The views arrive in the same alphabetical order as the fields, and _localFieldCount tells the
   * base class how many observable sources the subclass tracks.
   */
  protected LcFragmentDetailProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addDisplayNameLayout, LayoutEditFieldBinding defaultDisplayNameEditField,
      ConstraintLayout defaultDisplayNameLayout, ConstraintLayout departmentLayout,
      Barrier displayNameBarrier, LinearLayout displayNameLayout, View divider,
      Group editDisplayNameGroup, LinearLayout editDisplayNameLayout,
      ConstraintLayout editingDefaultDisplayNameLayout, ConstraintLayout editingDepartmentLayout,
      ConstraintLayout editingEmailLayout, ConstraintLayout editingExtensionNumberLayout,
      ConstraintLayout editingFirstNameLayout, ConstraintLayout editingJobTitleLayout,
      ConstraintLayout editingLastNameLayout, ConstraintLayout editingPhoneNumberLayout,
      Group editingProfileGroup, ConstraintLayout editingRoleLayout, ConstraintLayout emailLayout,
      ConstraintLayout extensionNumberLayout, LayoutEditFieldBinding firstNameEditField,
      ConstraintLayout firstNameLayout, AppCompatImageView ivAdd,
      AppCompatImageView ivCountryDropdown, LayoutEditFieldBinding jobTitleEditField,
      ConstraintLayout jobTitleLayout, LayoutEditFieldBinding lastNameEditField,
      ConstraintLayout lastNameLayout, LinearLayout layoutCountry,
      LayoutEditFieldBinding phoneNumberEditField, ConstraintLayout phoneNumberLayout,
      Barrier profileBarrier, Group profileGroup, ConstraintLayout roleLayout,
      M800Dropdown staffLanguageEditField, ConstraintLayout staffLanguageLayout,
      LinearLayout topBar, TextView tvCountryCode, TextView tvDefaultDisplayNameError,
      TextView tvDefaultPhoneNumberError, TextView tvDisplayNameHeader, TextView tvFirstNameError,
      TextView tvLastNameError, TextView tvPhoneTitle, TextView tvProfileHeader,
      TextView tvTitle) {
    // The base constructor has to run first; it records the root view and binding component before
    // any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addDisplayNameLayout = addDisplayNameLayout;
    this.defaultDisplayNameEditField = defaultDisplayNameEditField;
    this.defaultDisplayNameLayout = defaultDisplayNameLayout;
    this.departmentLayout = departmentLayout;
    this.displayNameBarrier = displayNameBarrier;
    this.displayNameLayout = displayNameLayout;
    this.divider = divider;
    this.editDisplayNameGroup = editDisplayNameGroup;
    this.editDisplayNameLayout = editDisplayNameLayout;
    this.editingDefaultDisplayNameLayout = editingDefaultDisplayNameLayout;
    this.editingDepartmentLayout = editingDepartmentLayout;
    this.editingEmailLayout = editingEmailLayout;
    this.editingExtensionNumberLayout = editingExtensionNumberLayout;
    this.editingFirstNameLayout = editingFirstNameLayout;
    this.editingJobTitleLayout = editingJobTitleLayout;
    this.editingLastNameLayout = editingLastNameLayout;
    this.editingPhoneNumberLayout = editingPhoneNumberLayout;
    this.editingProfileGroup = editingProfileGroup;
    this.editingRoleLayout = editingRoleLayout;
    this.emailLayout = emailLayout;
    this.extensionNumberLayout = extensionNumberLayout;
    this.firstNameEditField = firstNameEditField;
    this.firstNameLayout = firstNameLayout;
    this.ivAdd = ivAdd;
    this.ivCountryDropdown = ivCountryDropdown;
    this.jobTitleEditField = jobTitleEditField;
    this.jobTitleLayout = jobTitleLayout;
    this.lastNameEditField = lastNameEditField;
    this.lastNameLayout = lastNameLayout;
    this.layoutCountry = layoutCountry;
    this.phoneNumberEditField = phoneNumberEditField;
    this.phoneNumberLayout = phoneNumberLayout;
    this.profileBarrier = profileBarrier;
    this.profileGroup = profileGroup;
    this.roleLayout = roleLayout;
    this.staffLanguageEditField = staffLanguageEditField;
    this.staffLanguageLayout = staffLanguageLayout;
    this.topBar = topBar;
    this.tvCountryCode = tvCountryCode;
    this.tvDefaultDisplayNameError = tvDefaultDisplayNameError;
    this.tvDefaultPhoneNumberError = tvDefaultPhoneNumberError;
    this.tvDisplayNameHeader = tvDisplayNameHeader;
    this.tvFirstNameError = tvFirstNameError;
    this.tvLastNameError = tvLastNameError;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvProfileHeader = tvProfileHeader;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete binding supplies this method; pass null to detach the layout from any view model.
   */
  public abstract void setViewModel(@Nullable DetailProfileViewModel viewModel);

  @Nullable
  public DetailProfileViewModel getViewModel() {
    // Returns the stored field directly, so it is null before any view model has been set.
    return mViewModel;
  }

  @NonNull
  public static LcFragmentDetailProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is what the non-deprecated overloads
    // always pass.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentDetailProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout params for the inflated root, and the tree is
    // only added to root when attachToRoot is true.
    return ViewDataBinding.<LcFragmentDetailProfileBinding>inflateInternal(inflater, R.layout.lc_fragment_detail_profile, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentDetailProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and the
    // caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentDetailProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a standalone view tree.
    return ViewDataBinding.<LcFragmentDetailProfileBinding>inflateInternal(inflater, R.layout.lc_fragment_detail_profile, null, false, component);
  }

  public static LcFragmentDetailProfileBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentDetailProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from lc_fragment_detail_profile.
    return (LcFragmentDetailProfileBinding)bind(component, view, R.layout.lc_fragment_detail_profile);
  }
}
