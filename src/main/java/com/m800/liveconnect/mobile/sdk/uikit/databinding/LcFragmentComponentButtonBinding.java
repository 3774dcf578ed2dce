/*
 * Gives typed access to the lc_fragment_component_button layout: ten M800Button views and five
 * TextView views, each in a public final field. The static inflate and bind factories hand that
 * layout resource to ViewDataBinding, which builds LcFragmentComponentButtonBindingImpl. That
 * subclass fills every field through the protected constructor. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated forms.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public abstract class LcFragmentComponentButtonBinding extends ViewDataBinding {
  /**
   * Field names pair with view ids in the layout; for example, buttonOutline holds the view with
   * id button_outline. The subclass relies on that pairing when it picks array slots.
   */
  @NonNull
  public final M800Button buttonOutline;

  @NonNull
  public final M800Button buttonOutlineDisable;

  @NonNull
  public final M800Button buttonSolid;

  @NonNull
  public final M800Button buttonSolidDisable;

  @NonNull
  public final M800Button buttonSolidWithIcon;

  @NonNull
  public final M800Button buttonSolidWithIconDisable;

  @NonNull
  public final M800Button buttonText;

  @NonNull
  public final M800Button buttonTextDisable;

  @NonNull
  public final M800Button buttonTextWithIcon;

  @NonNull
  public final M800Button buttonTextWithIconDisable;

  @NonNull
  public final TextView textOutlineType;

  @NonNull
  public final TextView textSolidType;

  @NonNull
  public final TextView textSolidWithIconType;

  @NonNull
  public final TextView textTextType;

  @NonNull
  public final TextView textTextWithIconType;

  /**
   * The fifteen view arguments must arrive in exactly this order, buttons first and text views
   * last. Swapping two same-typed arguments would compile and silently attach the wrong view to a
   * field. _localFieldCount is 0 because no observable fields are watched.
   */
  protected LcFragmentComponentButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, M800Button buttonOutline, M800Button buttonOutlineDisable,
      M800Button buttonSolid, M800Button buttonSolidDisable, M800Button buttonSolidWithIcon,
      M800Button buttonSolidWithIconDisable, M800Button buttonText, M800Button buttonTextDisable,
      M800Button buttonTextWithIcon, M800Button buttonTextWithIconDisable,
      TextView textOutlineType, TextView textSolidType, TextView textSolidWithIconType,
      TextView textTextType, TextView textTextWithIconType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOutline = buttonOutline;
    this.buttonOutlineDisable = buttonOutlineDisable;
    this.buttonSolid = buttonSolid;
    this.buttonSolidDisable = buttonSolidDisable;
    this.buttonSolidWithIcon = buttonSolidWithIcon;
    this.buttonSolidWithIconDisable = buttonSolidWithIconDisable;
    this.buttonText = buttonText;
    this.buttonTextDisable = buttonTextDisable;
    this.buttonTextWithIcon = buttonTextWithIcon;
    this.buttonTextWithIconDisable = buttonTextWithIconDisable;
    this.textOutlineType = textOutlineType;
    this.textSolidType = textSolidType;
    this.textSolidWithIconType = textSolidWithIconType;
    this.textTextType = textTextType;
    this.textTextWithIconType = textTextWithIconType;
  }

  @NonNull
  public static LcFragmentComponentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentComponentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with a null root no parent layout
    // parameters are applied.
    return ViewDataBinding.<LcFragmentComponentButtonBinding>inflateInternal(inflater, R.layout.lc_fragment_component_button, root, attachToRoot, component);
  }

  @NonNull
  public static LcFragmentComponentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LcFragmentComponentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller adds binding.getRoot() to a hierarchy.
    return ViewDataBinding.<LcFragmentComponentButtonBinding>inflateInternal(inflater, R.layout.lc_fragment_component_button, null, false, component);
  }

  public static LcFragmentComponentButtonBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LcFragmentComponentButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an lc_fragment_component_button tree.
    return (LcFragmentComponentButtonBinding)bind(component, view, R.layout.lc_fragment_component_button);
  }
}
