/*
 * Binds the OTP result layout and colors it from shared color getters: the success icon gets a
 * tint and the message text a text color. The constructor collects the views into a six-slot
 * array, stores them, and calls invalidateAll, which sets the single dirty bit and asks for a
 * rebind. executeBindings later takes and clears the flags under the lock and applies both colors
 * when that bit was set. The layout has no variables or observed fields, so in this class only
 * invalidateAll marks the bindings dirty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LayoutVisitorOtpResultBindingImpl extends LayoutVisitorOtpResultBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views found by id fill slots 3 to 5 of the bindings array; slots 0 to 2 hold the root, the
    // message text and the success icon, which the layout marks for binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_left, 3);
    sViewsWithIds.put(R.id.guideline_right, 4);
    sViewsWithIds.put(R.id.iv_verification_result, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutVisitorOtpResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six is the total slot count, matching indices 0 through 5 read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutVisitorOtpResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the marker tags used to find bound views, so these views end up with a null tag after
    // setup.
    this.ivSuccessIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvResultMessage.setTag(null);
    setRootTag(root);
    // Runs after every field is set, because the rebind it schedules reads ivSuccessIcon and
    // tvResultMessage.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag, so setting it means every color binding runs on the next pass.
      mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags together under the lock keeps an invalidation that arrives
      // during the pass for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

        // setImageTintList exists only from API 21, so on older builds the icon keeps whatever
        // tint the layout gives it.
        if (getBuildSdkInt() >= 21) {

            this.ivSuccessIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSuccessful()));
        }
        this.tvResultMessage.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
