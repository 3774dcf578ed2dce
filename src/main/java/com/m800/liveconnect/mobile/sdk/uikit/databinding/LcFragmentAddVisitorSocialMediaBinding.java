/*
 * Declares the public face of the visitor social-media screen's binding: final references to its
 * views and included sub-bindings, two bindable LiveData variables, and static factories. The
 * concrete subclass supplies the variable setters and binding logic. Every inflate overload and
 * both bind overloads resolve to R.layout.lc_fragment_add_visitor_social_media, so callers receive
 * an instance already mapped to that layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText;

public abstract class LcFragmentAddVisitorSocialMediaBinding extends ViewDataBinding {
  @NonNull
  public final M800Button btnConfirm;

  @NonNull
  public final M800Button btnDelete;

  @NonNull
  public final M800Dropdown dropdownTypeSelect;

  @NonNull
  public final M800EditText etInput;

  /**
   * The info bar, the two select layouts and the phone input are sub-bindings rather than plain
   * views, so their own variables and views are reached through these objects.
   */
  @NonNull
  public final InfoBarBinding infoBar;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LcBindingSelectVerticalLayoutBinding llInputDisplay;

  @NonNull
  public final LcBindingSelectVerticalLayoutBinding llPhoneDisplay;

  @NonNull
  public final LcBindingPhoneInputLayoutBinding llPhoneInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @Bindable
  protected MutableLiveData<String> mSelect;

  @Bindable
  protected MutableLiveData<String> mInput;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the subclass passes
   * 6. All view arguments are stored as given, with no null checks.
   */
  protected LcFragmentAddVisitorSocialMediaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button btnConfirm, M800Button btnDelete,
      M800Dropdown dropdownTypeSelect, M800EditText etInput, InfoBarBinding infoBar,
      AppCompatImageView ivImage, LcBindingSelectVerticalLayoutBinding llInputDisplay,
      LcBindingSelectVerticalLayoutBinding llPhoneDisplay,
      LcBindingPhoneInputLayoutBinding llPhoneInput, Toolbar toolbar, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnDelete = btnDelete;
    this.dropdownTypeSelect = dropdownTypeSelect;
    this.etInput = etInput;
    this.infoBar = infoBar;
    this.ivImage = ivImage;
    this.llInputDisplay = llInputDisplay;
    this.llPhoneDisplay = llPhoneDisplay;
    this.llPhoneInput = llPhoneInput;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
  }

  /**
   * Implemented by the subclass, which also routes the select id from setVariable here.
   */
  public abstract void setSelect(@Nullable MutableLiveData<String> Select);

  @Nullable
  public MutableLiveData<String> getSelect() {
    return mSelect;
  }

  public abstract void setInput(@Nullable MutableLiveData<String> Input);

  @Nullable
  public MutableLiveData<String> getInput() {
    return mInput;
  }

  @NonNull
  public static LcFragmentAddVisitorSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component; attachToRoot decides whether the inflated
    // view is added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentAddVisitorSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LcFragmentAddVisitorSocialMediaBinding>inflateInternal(inflater, R.layout.lc_fragment_add_visitor_social_media, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentAddVisitorSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LcFragmentAddVisitorSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LcFragmentAddVisitorSocialMediaBinding>inflateInternal(inflater, R.layout.lc_fragment_add_visitor_social_media, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LcFragmentAddVisitorSocialMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentAddVisitorSocialMediaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout; the layout id is passed so the right
    // binding class is chosen.
    return (LcFragmentAddVisitorSocialMediaBinding)bind(component, view, R.layout.lc_fragment_add_visitor_social_media);
  }
}
