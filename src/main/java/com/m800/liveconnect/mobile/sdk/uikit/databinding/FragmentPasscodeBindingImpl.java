/*
 * Resolves the passcode fragment layout into its binding, including two nested layouts,
 * lc_pass_code_dots_layout and lc_pass_code_keypad, that each have their own binding. mapBindings
 * puts the five views with ids at slots 1 to 5 and the two includes at slots 6 and 7. The
 * constructor reorders these into the superclass parameter list and registers both includes as
 * contained bindings. Invalidation, pending checks, the lifecycle owner and rebinds are passed on
 * to both nested bindings, the dots layout first and the keypad second.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

public class FragmentPasscodeBindingImpl extends FragmentPasscodeBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Included layouts sit directly under the root view.
    sIncludes = new IncludedLayouts(8);
    // Both includes are children of the root at slot 0. The name, slot and layout arrays are read
    // in parallel, so the dots layout goes to slot 6 and the keypad to slot 7.
    sIncludes.setIncludes(0,
        new String[] {"lc_pass_code_dots_layout", "lc_pass_code_keypad"},
        new int[] {6, 7},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_pass_code_dots_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_pass_code_keypad});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_icon, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.pass_code_hint_layout, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_description, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_title, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_unlock_with_biometric, 5);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentPasscodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 8 slots: the root at 0, five views with ids at 1 to 5, and two includes at 6 and
    // 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentPasscodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot order. The slots are passed as
    // 1, 6, 2, 7, 3, 4, 5, so the dots binding comes second and the keypad binding fourth.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (LcPassCodeDotsLayoutBinding) bindings[6]
        , (ConstraintLayout) bindings[2]
        , (LcPassCodeKeypadBinding) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Both nested bindings get this binding as their container, so their rebinds are routed
    // through it.
    setContainedBinding(this.passCodeDotsLayout);
    setContainedBinding(this.passCodePadLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Each nested binding is invalidated, so one full rebind refreshes the dots layout, the keypad
    // and this binding together.
    passCodeDotsLayout.invalidateAll();
    passCodePadLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns true as soon as any of the three bindings has work pending. The keypad is checked
    // only when neither this binding nor the dots layout has any.
    if (passCodeDotsLayout.hasPendingBindings()) {
      return true;
    }
    if (passCodePadLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both nested bindings receive the same owner, in the same order that invalidateAll uses.
    passCodeDotsLayout.setLifecycleOwner(lifecycleOwner);
    passCodePadLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // After the flags are cleared, the dots binding runs and then the keypad binding, both in the
    // same pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The views carry ids only; the included layouts bind themselves.
    executeBindingsOn(passCodeDotsLayout);
    executeBindingsOn(passCodePadLayout);
  }
}
