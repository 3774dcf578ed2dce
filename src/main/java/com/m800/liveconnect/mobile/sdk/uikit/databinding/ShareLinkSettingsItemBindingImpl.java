/*
 * Binds the settings row's text views to the isDisable variable and to a CustomManager colour. Two
 * dirty bits keep track of what to redo. 0x1 means isDisable changed and 0x2 means a full
 * invalidation. executeBindings recomputes the alpha when either bit is set, and resets the
 * description colour only on a full invalidation. setVariable passes BR.isDisable to the typed
 * setter. The setter stores the value, sets bit 0x1, notifies observers and requests a rebind, so
 * the new alpha shows up on the next pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ShareLinkSettingsItemBindingImpl extends ShareLinkSettingsItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the icon has no binding expression, so it is found by id and placed in slot 3.
    sViewsWithIds.put(R.id.iv_plan_enable, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -0x1L;

  public ShareLinkSettingsItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root at 0, the title at 1, the description at 2, and the icon at 3 from the
    // id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  @SuppressLint("ClickableViewAccessibility")
  private ShareLinkSettingsItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvShareSettingsItemDescription.setTag(null);
    this.tvShareSettingsItemTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the invalidation bit 0x2, which is not the variable bit. The 0x3 check in
        // executeBindings still matches, so a full invalidation also recomputes the alpha.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id, which tells the caller this layout has no such variable.
    if (BR.isDisable == variableId) {
      setIsDisable((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIsDisable(@Nullable Boolean isDisable) {
    this.mIsDisable = isDisable;
    synchronized(this) {
      // OR keeps a pending 0x2 invalidation from being wiped when isDisable changes before the
      // rebind runs.
      mDirtyFlags |= 0x1L;
    }
    // Lets listeners registered for BR.isDisable on this binding know that the value changed.
    notifyPropertyChanged(BR.isDisable);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the lock is released, so a value set during the pass is still noticed, because
    // the setter sets the dirty bit again.
    java.lang.Boolean isDisable = mIsDisable;
    float uiAlpha = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        // safeUnbox turns null into false. Null and FALSE both give alpha 1.0, and TRUE gives 0.2.
        boolean unboxStubValue0 = androidx.databinding.ViewDataBinding.safeUnbox(isDisable);

        uiAlpha = unboxStubValue0 ? 0.2f : 1.0f;

        if ((dirtyFlags & 0x3L) != 0) {
            // Records the chosen branch in the local copy only: 0x8 for disabled and 0x4 for
            // enabled.
            dirtyFlags |= unboxStubValue0 ? 0x8L : 0x4L;
        }
    }

    // Applied only on a full invalidation. Changing isDisable alone leaves the description colour
    // as it is.
    if ((dirtyFlags & 0x2L) != 0) {

        this.tvShareSettingsItemDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // setAlpha needs API 11. For example, with isDisable TRUE both text views are drawn at 20%
        // opacity.
        if (getBuildSdkInt() >= 11) {
            this.tvShareSettingsItemDescription.setAlpha(uiAlpha);
            this.tvShareSettingsItemTitle.setAlpha(uiAlpha);
        }
    }
  }
}
