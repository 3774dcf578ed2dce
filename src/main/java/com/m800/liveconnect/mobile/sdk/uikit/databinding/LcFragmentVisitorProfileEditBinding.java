/*
 * Holds typed references to the views and included sub-bindings of the visitor profile edit
 * layout, for use by a concrete binding class. Each reference is final and is set once by the
 * protected constructor, which the subclass calls with the views it has mapped. The static inflate
 * and bind methods all go through ViewDataBinding with R.layout.lc_fragment_visitor_profile_edit
 * and a binding component, which defaults to DataBindingUtil.getDefaultComponent(). The result is
 * then cast to this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard;

public abstract class LcFragmentVisitorProfileEditBinding extends ViewDataBinding {
  /**
   * Like the other Lc...Binding fields, this is a sub-binding for an included layout, not a plain
   * view, and its views are reached through its own fields.
   */
  @NonNull
  public final LcAddItemLayoutBinding addEmail;

  @NonNull
  public final LcAddItemLayoutBinding addPhone;

  @NonNull
  public final LcAddItemLayoutBinding addSocialMedia;

  @NonNull
  public final LinearLayout addressGroup;

  /**
   * A custom view type; it is stored here like the plain views and gets no special handling in
   * this class.
   */
  @NonNull
  public final ContactSuggestionCard cardSuggestion;

  @NonNull
  public final LinearLayout companyGroup;

  @NonNull
  public final LinearLayout departmentGroup;

  @NonNull
  public final LinearLayout emailGroup;

  /**
   * Unlike the TextView fields, this one is an editable field.
   */
  @NonNull
  public final EditText etBirthdate;

  @NonNull
  public final LinearLayout firstNameGroup;

  /**
   * The fullMode and simple rows share one included row binding type, so they expose the same set
   * of views.
   */
  @NonNull
  public final LcDetailActionRowBinding fullModeLevel;

  @NonNull
  public final LcDetailActionRowBinding fullModeType;

  @NonNull
  public final LinearLayout groupGroup;

  @NonNull
  public final LinearLayout itemBirthday;

  @NonNull
  public final LinearLayout jobTitleGroup;

  @NonNull
  public final LinearLayout languageGroup;

  @NonNull
  public final LinearLayout lastNameGroup;

  @NonNull
  public final LcEdittextNoteBinding layoutNote;

  @NonNull
  public final LinearLayout llFullMode;

  @NonNull
  public final LinearLayout llSimpleMode;

  @NonNull
  public final LinearLayout phoneGroup;

  @NonNull
  public final LinearLayout sectionNote;

  /**
   * The four simple rows share one edit-text layout binding type.
   */
  @NonNull
  public final LcBindingEdittextLayoutBinding simpleEmail;

  @NonNull
  public final LcBindingEdittextLayoutBinding simpleFirstName;

  @NonNull
  public final LcBindingEdittextLayoutBinding simpleLastName;

  @NonNull
  public final LcDetailActionRowBinding simpleLevel;

  @NonNull
  public final LcBindingEdittextLayoutBinding simplePhone;

  @NonNull
  public final LcDetailActionRowBinding simpleType;

  @NonNull
  public final LinearLayout socialMediaGroup;

  /**
   * The scroll view is exposed directly, so callers can scroll the form.
   */
  @NonNull
  public final ScrollView svProfileEdit;

  @NonNull
  public final TextView tvBirthdate;

  @NonNull
  public final TextView tvHeaderEmail;

  @NonNull
  public final TextView tvHeaderPersonalInfo;

  @NonNull
  public final TextView tvHeaderPhone;

  @NonNull
  public final TextView tvHeaderSocialMedia;

  @NonNull
  public final TextView tvLinkWithContact;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSwitchFullMode;

  /**
   * The subclass has to pass arguments in exactly this order; neighbours of the same type, such as
   * the many LinearLayouts, would be swapped silently with no compile error. _localFieldCount is
   * the number of observed objects the subclass tracks.
   */
  protected LcFragmentVisitorProfileEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcAddItemLayoutBinding addEmail, LcAddItemLayoutBinding addPhone,
      LcAddItemLayoutBinding addSocialMedia, LinearLayout addressGroup,
      ContactSuggestionCard cardSuggestion, LinearLayout companyGroup, LinearLayout departmentGroup,
      LinearLayout emailGroup, EditText etBirthdate, LinearLayout firstNameGroup,
      LcDetailActionRowBinding fullModeLevel, LcDetailActionRowBinding fullModeType,
      LinearLayout groupGroup, LinearLayout itemBirthday, LinearLayout jobTitleGroup,
      LinearLayout languageGroup, LinearLayout lastNameGroup, LcEdittextNoteBinding layoutNote,
      LinearLayout llFullMode, LinearLayout llSimpleMode, LinearLayout phoneGroup,
      LinearLayout sectionNote, LcBindingEdittextLayoutBinding simpleEmail,
      LcBindingEdittextLayoutBinding simpleFirstName, LcBindingEdittextLayoutBinding simpleLastName,
      LcDetailActionRowBinding simpleLevel, LcBindingEdittextLayoutBinding simplePhone,
      LcDetailActionRowBinding simpleType, LinearLayout socialMediaGroup, ScrollView svProfileEdit,
      TextView tvBirthdate, TextView tvHeaderEmail, TextView tvHeaderPersonalInfo,
      TextView tvHeaderPhone, TextView tvHeaderSocialMedia, TextView tvLinkWithContact,
      TextView tvNote, TextView tvSwitchFullMode) {
    // Passes the component, root and field count to ViewDataBinding before any reference is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addEmail = addEmail;
    this.addPhone = addPhone;
    this.addSocialMedia = addSocialMedia;
    this.addressGroup = addressGroup;
    this.cardSuggestion = cardSuggestion;
    this.companyGroup = companyGroup;
    this.departmentGroup = departmentGroup;
    this.emailGroup = emailGroup;
    this.etBirthdate = etBirthdate;
    this.firstNameGroup = firstNameGroup;
    this.fullModeLevel = fullModeLevel;
    this.fullModeType = fullModeType;
    this.groupGroup = groupGroup;
    this.itemBirthday = itemBirthday;
    this.jobTitleGroup = jobTitleGroup;
    this.languageGroup = languageGroup;
    this.lastNameGroup = lastNameGroup;
    this.layoutNote = layoutNote;
    this.llFullMode = llFullMode;
    this.llSimpleMode = llSimpleMode;
    this.phoneGroup = phoneGroup;
    this.sectionNote = sectionNote;
    this.simpleEmail = simpleEmail;
    this.simpleFirstName = simpleFirstName;
    this.simpleLastName = simpleLastName;
    this.simpleLevel = simpleLevel;
    this.simplePhone = simplePhone;
    this.simpleType = simpleType;
    this.socialMediaGroup = socialMediaGroup;
    this.svProfileEdit = svProfileEdit;
    this.tvBirthdate = tvBirthdate;
    this.tvHeaderEmail = tvHeaderEmail;
    this.tvHeaderPersonalInfo = tvHeaderPersonalInfo;
    this.tvHeaderPhone = tvHeaderPhone;
    this.tvHeaderSocialMedia = tvHeaderSocialMedia;
    this.tvLinkWithContact = tvLinkWithContact;
    this.tvNote = tvNote;
    this.tvSwitchFullMode = tvSwitchFullMode;
  }

  @NonNull
  public static LcFragmentVisitorProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the application-wide default component, so callers never have to supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentVisitorProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the root is inflated detached, so the caller has
    // to add it to a container. The cast holds because the library maps this layout id to a
    // subclass of this type.
    return (LcFragmentVisitorProfileEditBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.lc_fragment_visitor_profile_edit, null, false, component);
  }

  @NonNull
  public static LcFragmentVisitorProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the two-argument form, but it can supply layout params from the parent and attach
    // the root to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentVisitorProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // When attachToParent is true and parent is not null, the inflated root is added to parent.
    return (LcFragmentVisitorProfileEditBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.lc_fragment_visitor_profile_edit, parent, attachToParent, component);
  }

  @NonNull
  public static LcFragmentVisitorProfileEditBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout, as opposed to inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentVisitorProfileEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given root view and casts it to this type.
    return (LcFragmentVisitorProfileEditBinding)bind(component, view, R.layout.lc_fragment_visitor_profile_edit);
  }
}
