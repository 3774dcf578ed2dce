/*
 * Concrete binding for dialog_copilot that finds its views once, then tints two icons and colors
 * three text labels with values read from CustomManager. The constructor maps the tree into ten
 * slots, passes the typed views to the parent, clears the lookup tags and marks the binding dirty.
 * executeBindings then consumes the single dirty bit and applies the colors. No variable or
 * observable field feeds this binding, so the colors are read again only after invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class DialogCopilotBindingImpl extends DialogCopilotBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 0 to 5 belong to the root and to the five views with bound attributes: close icon 1,
    // title 2, refresh icon 3, processing text 4 and alert text 5. The id-only views follow at 6
    // to 9, which is why mapBindings receives 10.
    sViewsWithIds.put(R.id.view_background, 6);
    sViewsWithIds.put(R.id.rv_copilot, 7);
    sViewsWithIds.put(R.id.pb, 8);
    sViewsWithIds.put(R.id.iv_alert, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, so a pending binding is reported even before invalidateAll narrows
   * the flags to bit 0x1.
   */
  private long mDirtyFlags = -1L;
  public DialogCopilotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DialogCopilotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. For example, the alert icon
    // comes from slot 9, while the close and refresh icons come from slots 1 and 3.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.ProgressBar) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[6]
        );
    // Only views with bound attributes carried tags to clear, so the id-only views in slots 6 to 9
    // are left alone.
    this.ivClose.setTag(null);
    this.ivRefresh.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAlert.setTag(null);
    this.tvProcessing.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, and it covers every color binding below.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flags under one lock, so a concurrent invalidateAll keeps its bit for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // image tint lists need API 21
      if(getBuildSdkInt() >= 21) {
        // The close icon uses the same color as the title, and the refresh icon uses the separate
        // icon color.
        this.ivClose.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack()));
        this.ivRefresh.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
      }
      this.tvAlert.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
      this.tvProcessing.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
      this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
    }
  }
}
