/*
 * Gives typed access to the views of the customer info screen, as laid out in
 * R.layout.lc_customer_info: contact actions, a suggestion card, and sections for visitor, phone,
 * email, more and custom-field info. Every field is final and is filled once through the protected
 * constructor, which a concrete subclass calls with views it has already located. The static
 * inflate and bind factories are the only entry points shown; they pass the layout id to
 * ViewDataBinding and cast the result to this type. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard;

@SuppressWarnings("unchecked")
public abstract class LcCustomerInfoBinding extends ViewDataBinding {

  @NonNull
  public final ContactSuggestionCard cardSuggestion;

  @NonNull
  public final View dividerLinkContact;

  @NonNull
  public final View dividerSaveContact;

  /**
   * The header and row fields from here on hold nested bindings of included layouts, not plain
   * views, so a caller reaches their widgets through each binding's own fields.
   */
  @NonNull
  public final LcDetailHeaderExpandableBinding headerEmail;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerExCustomFieldInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerMoreInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerPhoneInfo;

  @NonNull
  public final LcDetailHeaderExpandableBinding headerVisitorInfo;

  /**
   * Parent layouts for each info section; the matching header, rows and trailing Space live inside
   * or next to them.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llExCustomFieldInfo;

  @NonNull
  public final LinearLayout llMoreInfo;

  @NonNull
  public final LinearLayout llPhoneInfo;

  @NonNull
  public final LinearLayout llVisitorInfo;

  /**
   * One included phone-row binding for each of four phone kinds; all four share the same row
   * layout.
   */
  @NonNull
  public final LcDetailPhoneRowBinding phoneRowHome;

  @NonNull
  public final LcDetailPhoneRowBinding phoneRowMobile;

  @NonNull
  public final LcDetailPhoneRowBinding phoneRowOther;

  @NonNull
  public final LcDetailPhoneRowBinding phoneRowWork;

  @NonNull
  public final Space spaceEmail;

  @NonNull
  public final Space spaceExCustomFieldInfo;

  @NonNull
  public final Space spaceMoreInfo;

  @NonNull
  public final Space spacePhoneInfo;

  @NonNull
  public final Space spaceVisitorInfo;

  /**
   * Included single-row bindings for the visitor name fields, email and work details; all use the
   * same row layout.
   */
  @NonNull
  public final LcDetailRowBinding tvCompany;

  @NonNull
  public final LcDetailRowBinding tvDepartment;

  @NonNull
  public final LcDetailRowBinding tvEmail;

  @NonNull
  public final LcDetailRowBinding tvFirstName;

  @NonNull
  public final LcDetailRowBinding tvJobTitle;

  @NonNull
  public final LcDetailRowBinding tvLastName;

  @NonNull
  public final TextView tvLinkContact;

  @NonNull
  public final TextView tvNoDataLayout;

  @NonNull
  public final TextView tvSaveContact;

  /**
   * Arguments must come in exactly this order, because each is assigned to the field of the same
   * position; _localFieldCount is the number of observable slots the superclass reserves for
   * change tracking.
   */
  protected LcCustomerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContactSuggestionCard cardSuggestion, View dividerLinkContact, View dividerSaveContact,
      LcDetailHeaderExpandableBinding headerEmail,
      LcDetailHeaderExpandableBinding headerExCustomFieldInfo,
      LcDetailHeaderExpandableBinding headerMoreInfo,
      LcDetailHeaderExpandableBinding headerPhoneInfo,
      LcDetailHeaderExpandableBinding headerVisitorInfo, LinearLayout llContainer,
      LinearLayout llEmail, LinearLayout llExCustomFieldInfo, LinearLayout llMoreInfo,
      LinearLayout llPhoneInfo, LinearLayout llVisitorInfo, LcDetailPhoneRowBinding phoneRowHome,
      LcDetailPhoneRowBinding phoneRowMobile, LcDetailPhoneRowBinding phoneRowOther,
      LcDetailPhoneRowBinding phoneRowWork, Space spaceEmail, Space spaceExCustomFieldInfo,
      Space spaceMoreInfo, Space spacePhoneInfo, Space spaceVisitorInfo,
      LcDetailRowBinding tvCompany, LcDetailRowBinding tvDepartment, LcDetailRowBinding tvEmail,
      LcDetailRowBinding tvFirstName, LcDetailRowBinding tvJobTitle,
      LcDetailRowBinding tvLastName, TextView tvLinkContact, TextView tvNoDataLayout,
      TextView tvSaveContact) {
    // The superclass must be set up before any field is stored, since it keeps the root view and
    // component that the bind calls later use.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSuggestion = cardSuggestion;
    this.dividerLinkContact = dividerLinkContact;
    this.dividerSaveContact = dividerSaveContact;
    this.headerEmail = headerEmail;
    this.headerExCustomFieldInfo = headerExCustomFieldInfo;
    this.headerMoreInfo = headerMoreInfo;
    this.headerPhoneInfo = headerPhoneInfo;
    this.headerVisitorInfo = headerVisitorInfo;
    this.llContainer = llContainer;
    this.llEmail = llEmail;
    this.llExCustomFieldInfo = llExCustomFieldInfo;
    this.llMoreInfo = llMoreInfo;
    this.llPhoneInfo = llPhoneInfo;
    this.llVisitorInfo = llVisitorInfo;
    this.phoneRowHome = phoneRowHome;
    this.phoneRowMobile = phoneRowMobile;
    this.phoneRowOther = phoneRowOther;
    this.phoneRowWork = phoneRowWork;
    this.spaceEmail = spaceEmail;
    this.spaceExCustomFieldInfo = spaceExCustomFieldInfo;
    this.spaceMoreInfo = spaceMoreInfo;
    this.spacePhoneInfo = spacePhoneInfo;
    this.spaceVisitorInfo = spaceVisitorInfo;
    this.tvCompany = tvCompany;
    this.tvDepartment = tvDepartment;
    this.tvEmail = tvEmail;
    this.tvFirstName = tvFirstName;
    this.tvJobTitle = tvJobTitle;
    this.tvLastName = tvLastName;
    this.tvLinkContact = tvLinkContact;
    this.tvNoDataLayout = tvNoDataLayout;
    this.tvSaveContact = tvSaveContact;
  }

  @NonNull
  public static LcCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component when the caller has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id given here is the one this binding type is created for.
    return (LcCustomerInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.lc_customer_info, root, attachToRoot, component);
  }

  @NonNull
  public static LcCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so layout params from a parent are not applied
    // at inflation.
    return (LcCustomerInfoBinding)ViewDataBinding.<LcCustomerInfoBinding>inflateInternal(inflater, R.layout.lc_customer_info, null, false, component);
  }

  public static LcCustomerInfoBinding bind(@NonNull View view) {
    // Binds a view that was inflated earlier instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LcCustomerInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding type to build for the given view.
    return (LcCustomerInfoBinding)bind(component, view, R.layout.lc_customer_info);
  }
}
