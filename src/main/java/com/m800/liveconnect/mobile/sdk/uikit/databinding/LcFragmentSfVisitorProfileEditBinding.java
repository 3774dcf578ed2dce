/*
 * Holds typed, public references to every view and included-layout binding in the visitor profile
 * edit layout, so callers can skip findViewById. The protected constructor only stores the
 * references it receives. Callers get an instance from the static inflate and bind methods, which
 * go through ViewDataBinding with R.layout.lc_fragment_sf_visitor_profile_edit. These methods use
 * the default DataBindingComponent unless the caller passes a component. Nothing in this class
 * binds data or changes views; it only exposes them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown;

/**
 * Abstract, so every instance is a subclass that fills all of these fields through the
 * constructor.
 */
public abstract class LcFragmentSfVisitorProfileEditBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a plain view; its own views are reached
   * through its own fields, and its root through getRoot.
   */
  @NonNull
  public final LcSfAddItemLayoutBinding addEmail;

  @NonNull
  public final LcSfAddItemLayoutBinding addPhone;

  @NonNull
  public final LcSfAddItemLayoutBinding addSocialMedia;

  @NonNull
  public final LinearLayout addressGroup;

  /**
   * A custom card view type used for both cardDisconnect and cardSuggestion.
   */
  @NonNull
  public final ContactSuggestionCard cardDisconnect;

  @NonNull
  public final ContactSuggestionCard cardSuggestion;

  @NonNull
  public final LinearLayout companyGroup;

  @NonNull
  public final LinearLayout departmentGroup;

  @NonNull
  public final TextView description;

  /**
   * Four fields share the M800Dropdown type: the full-mode pair and the simple-mode pair.
   */
  @NonNull
  public final M800Dropdown dropdownFullModeLevel;

  @NonNull
  public final M800Dropdown dropdownFullModeType;

  @NonNull
  public final M800Dropdown dropdownSimpleModeLevel;

  @NonNull
  public final M800Dropdown dropdownSimpleModeType;

  @NonNull
  public final LinearLayout emailGroup;

  @NonNull
  public final LinearLayout exCustomFieldGroup;

  @NonNull
  public final LinearLayout firstNameGroup;

  /**
   * Two fields use the same integrity-label binding type: this one and simpleContactLabelField.
   */
  @NonNull
  public final LcExternalContactIntegrityLabelListItemBinding fullContactLabelField;

  /**
   * Five fields share this select-layout binding type: fullModeSalutation, itemBirthday,
   * otherAddress and simpleSalutation, each its own instance.
   */
  @NonNull
  public final LcBindingSelectVerticalLayoutBinding fullModeSalutation;

  @NonNull
  public final LinearLayout groupGroup;

  @NonNull
  public final LcBindingSelectVerticalLayoutBinding itemBirthday;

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
  public final LinearLayout llGeneralErrorCard;

  @NonNull
  public final LinearLayout llSimpleMode;

  @NonNull
  public final LcBindingSelectVerticalLayoutBinding otherAddress;

  @NonNull
  public final LinearLayout phoneGroup;

  @NonNull
  public final LinearLayout sectionNote;

  @NonNull
  public final LinearLayout sfCustomFieldGroup;

  @NonNull
  public final LinearLayout sfFieldGroup;

  /**
   * A nested binding for the sync section; its views belong to it, not to this class.
   */
  @NonNull
  public final LcSfContactSyncEditLayoutBinding sfSyncLayout;

  @NonNull
  public final LcSfAddItemLayoutBinding simpleAddEmail;

  @NonNull
  public final LcSfAddItemLayoutBinding simpleAddPhone;

  @NonNull
  public final LcExternalContactIntegrityLabelListItemBinding simpleContactLabelField;

  @NonNull
  public final LinearLayout simpleEmailGroup;

  /**
   * simpleFirstName and simpleLastName are input-layout bindings, while the matching full-mode
   * entries are LinearLayout groups.
   */
  @NonNull
  public final LcBindingInputLayoutBinding simpleFirstName;

  @NonNull
  public final LcBindingInputLayoutBinding simpleLastName;

  @NonNull
  public final LinearLayout simplePhoneGroup;

  @NonNull
  public final LcBindingSelectVerticalLayoutBinding simpleSalutation;

  @NonNull
  public final LinearLayout socialMediaGroup;

  /**
   * The scroll container, typed as ScrollView so scroll calls can be made without a cast.
   */
  @NonNull
  public final ScrollView svProfileEdit;

  @NonNull
  public final TextView tvHeaderAddress;

  @NonNull
  public final TextView tvHeaderEmail;

  @NonNull
  public final TextView tvHeaderExCustomFieldInfo;

  @NonNull
  public final TextView tvHeaderOtherInfo;

  @NonNull
  public final TextView tvHeaderPersonalInfo;

  @NonNull
  public final TextView tvHeaderPhone;

  @NonNull
  public final TextView tvHeaderSalesforceInfo;

  @NonNull
  public final TextView tvHeaderSocialMedia;

  /**
   * Typed as M800Button, not TextView, even though the name starts with tv.
   */
  @NonNull
  public final M800Button tvLinkWithContact;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSimpleHeaderEmailInfo;

  @NonNull
  public final TextView tvSimpleHeaderPersonalInfo;

  @NonNull
  public final TextView tvSimpleHeaderPhoneInfo;

  @NonNull
  public final TextView tvSwitchFullMode;

  /**
   * Takes the local observable field count for the superclass, then one argument per public field
   * in declaration order. The parameters carry no null annotations, even though the fields are
   * marked NonNull.
   */
  protected LcFragmentSfVisitorProfileEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LcSfAddItemLayoutBinding addEmail, LcSfAddItemLayoutBinding addPhone,
      LcSfAddItemLayoutBinding addSocialMedia, LinearLayout addressGroup,
      ContactSuggestionCard cardDisconnect, ContactSuggestionCard cardSuggestion,
      LinearLayout companyGroup, LinearLayout departmentGroup, TextView description,
      M800Dropdown dropdownFullModeLevel, M800Dropdown dropdownFullModeType,
      M800Dropdown dropdownSimpleModeLevel, M800Dropdown dropdownSimpleModeType,
      LinearLayout emailGroup, LinearLayout exCustomFieldGroup, LinearLayout firstNameGroup,
      LcExternalContactIntegrityLabelListItemBinding fullContactLabelField,
      LcBindingSelectVerticalLayoutBinding fullModeSalutation, LinearLayout groupGroup,
      LcBindingSelectVerticalLayoutBinding itemBirthday, LinearLayout jobTitleGroup,
      LinearLayout languageGroup, LinearLayout lastNameGroup, LcEdittextNoteBinding layoutNote,
      LinearLayout llFullMode, LinearLayout llGeneralErrorCard, LinearLayout llSimpleMode,
      LcBindingSelectVerticalLayoutBinding otherAddress, LinearLayout phoneGroup,
      LinearLayout sectionNote, LinearLayout sfCustomFieldGroup, LinearLayout sfFieldGroup,
      LcSfContactSyncEditLayoutBinding sfSyncLayout, LcSfAddItemLayoutBinding simpleAddEmail,
      LcSfAddItemLayoutBinding simpleAddPhone,
      LcExternalContactIntegrityLabelListItemBinding simpleContactLabelField,
      LinearLayout simpleEmailGroup, LcBindingInputLayoutBinding simpleFirstName,
      LcBindingInputLayoutBinding simpleLastName, LinearLayout simplePhoneGroup,
      LcBindingSelectVerticalLayoutBinding simpleSalutation, LinearLayout socialMediaGroup,
      ScrollView svProfileEdit, TextView tvHeaderAddress, TextView tvHeaderEmail,
      TextView tvHeaderExCustomFieldInfo, TextView tvHeaderOtherInfo,
      TextView tvHeaderPersonalInfo, TextView tvHeaderPhone, TextView tvHeaderSalesforceInfo,
      TextView tvHeaderSocialMedia, M800Button tvLinkWithContact, TextView tvNote,
      TextView tvSimpleHeaderEmailInfo, TextView tvSimpleHeaderPersonalInfo,
      TextView tvSimpleHeaderPhoneInfo, TextView tvSwitchFullMode) {
    // The superclass constructor must run first, as Java requires; it records the component, root
    // and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.addEmail = addEmail;
    this.addPhone = addPhone;
    this.addSocialMedia = addSocialMedia;
    this.addressGroup = addressGroup;
    this.cardDisconnect = cardDisconnect;
    this.cardSuggestion = cardSuggestion;
    this.companyGroup = companyGroup;
    this.departmentGroup = departmentGroup;
    this.description = description;
    this.dropdownFullModeLevel = dropdownFullModeLevel;
    this.dropdownFullModeType = dropdownFullModeType;
    this.dropdownSimpleModeLevel = dropdownSimpleModeLevel;
    this.dropdownSimpleModeType = dropdownSimpleModeType;
    this.emailGroup = emailGroup;
    this.exCustomFieldGroup = exCustomFieldGroup;
    this.firstNameGroup = firstNameGroup;
    this.fullContactLabelField = fullContactLabelField;
    this.fullModeSalutation = fullModeSalutation;
    this.groupGroup = groupGroup;
    this.itemBirthday = itemBirthday;
    this.jobTitleGroup = jobTitleGroup;
    this.languageGroup = languageGroup;
    this.lastNameGroup = lastNameGroup;
    this.layoutNote = layoutNote;
    this.llFullMode = llFullMode;
    this.llGeneralErrorCard = llGeneralErrorCard;
    this.llSimpleMode = llSimpleMode;
    this.otherAddress = otherAddress;
    this.phoneGroup = phoneGroup;
    this.sectionNote = sectionNote;
    this.sfCustomFieldGroup = sfCustomFieldGroup;
    this.sfFieldGroup = sfFieldGroup;
    this.sfSyncLayout = sfSyncLayout;
    this.simpleAddEmail = simpleAddEmail;
    this.simpleAddPhone = simpleAddPhone;
    this.simpleContactLabelField = simpleContactLabelField;
    this.simpleEmailGroup = simpleEmailGroup;
    this.simpleFirstName = simpleFirstName;
    this.simpleLastName = simpleLastName;
    this.simplePhoneGroup = simplePhoneGroup;
    this.simpleSalutation = simpleSalutation;
    this.socialMediaGroup = socialMediaGroup;
    this.svProfileEdit = svProfileEdit;
    this.tvHeaderAddress = tvHeaderAddress;
    this.tvHeaderEmail = tvHeaderEmail;
    this.tvHeaderExCustomFieldInfo = tvHeaderExCustomFieldInfo;
    this.tvHeaderOtherInfo = tvHeaderOtherInfo;
    this.tvHeaderPersonalInfo = tvHeaderPersonalInfo;
    this.tvHeaderPhone = tvHeaderPhone;
    this.tvHeaderSalesforceInfo = tvHeaderSalesforceInfo;
    this.tvHeaderSocialMedia = tvHeaderSocialMedia;
    this.tvLinkWithContact = tvLinkWithContact;
    this.tvNote = tvNote;
    this.tvSimpleHeaderEmailInfo = tvSimpleHeaderEmailInfo;
    this.tvSimpleHeaderPersonalInfo = tvSimpleHeaderPersonalInfo;
    this.tvSimpleHeaderPhoneInfo = tvSimpleHeaderPhoneInfo;
    this.tvSwitchFullMode = tvSwitchFullMode;
  }

  /**
   * Delegates to the four-argument overload, supplying the default DataBindingComponent.
   */
  @NonNull
  public static LcFragmentSfVisitorProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout under root. The new view is added to root only when attachToRoot is true;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static LcFragmentSfVisitorProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentSfVisitorProfileEditBinding>inflateInternal(inflater, R.layout.lc_fragment_sf_visitor_profile_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static LcFragmentSfVisitorProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentSfVisitorProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false is what leaves the inflated view detached.
    return ViewDataBinding.<LcFragmentSfVisitorProfileEditBinding>inflateInternal(inflater, R.layout.lc_fragment_sf_visitor_profile_edit, null, false, component);
  }

  /**
   * Wraps an already inflated view, using the default component.
   */
  @NonNull
  public static LcFragmentSfVisitorProfileEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentSfVisitorProfileEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view built from this layout id; the cast depends on
    // the view having come from this layout.
    return (LcFragmentSfVisitorProfileEditBinding)bind(component, view, R.layout.lc_fragment_sf_visitor_profile_edit);
  }
}
