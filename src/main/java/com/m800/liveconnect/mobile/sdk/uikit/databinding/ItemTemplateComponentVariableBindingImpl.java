/*
 * Binds the template-variable item views and applies CustomManager theme colours to its two
 * buttons and two file labels. The constructor maps the inflated tree into a ten-slot array, hands
 * the typed views to the parent, clears the tags used for the lookup and marks everything dirty.
 * executeBindings later reads and resets the dirty flags under the object lock and pushes the
 * colours when bit 0x1 is set. With no variables and no observed fields, only invalidateAll
 * schedules a repaint, and the colours are read again on each pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt;

public class ItemTemplateComponentVariableBindingImpl extends ItemTemplateComponentVariableBinding {
  /**
   * No included sub-layouts, so mapBindings has none to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have an id but no binding expression, each mapped to its array slot; slots 0 to 4
   * are the tagged views.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_file_container, 5);
    sViewsWithIds.put(R.id.iv_thumbnail, 6);
    sViewsWithIds.put(R.id.iv_clear, 7);
    sViewsWithIds.put(R.id.iv_file_icon, 8);
    sViewsWithIds.put(R.id.et_input, 9);
  }

  /**
   * Root LinearLayout at slot 0, kept so its tag can be cleared.
   */
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 means the colours must be reapplied and 0 means nothing is pending; the initial -1 has
   * that bit set as well.
   */
  private long mDirtyFlags = -1;

  public ItemTemplateComponentVariableBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the root, four tagged views and the five id-only views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemTemplateComponentVariableBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers must match the layout tags and sViewsWithIds: slot 4 is the insert-link button
    // and slot 9 the edit text. A mismatch casts the wrong view.
    super(bindingComponent, root, 0
        , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[4]
        , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[2]
        , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags mapBindings used to find these views.
    this.btnInsertLink.setTag(null);
    this.btnUploadFile.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvFileError.setTag(null);
    this.tvFileName.setTag(null);
    setRootTag(root);
    // Schedules the first colour pass through requestRebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because this binding has a single flag covering every themed
        // view.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the initial -1, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared for this layout. Every id is accepted, nothing is stored, and true
    // is returned.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no field change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and the reset happen under the same lock, so an invalidateAll that arrives
      // during the update sets the flag again and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After invalidateAll, dirtyFlags is 1 and 1 & 1 is nonzero, so all four colours are applied.
    // A second call with no invalidation in between sees 0 and changes nothing.
    if ((dirtyFlags & 0x1L) != 0) {
      M800ButtonKt.setButtonColor(this.btnInsertLink, CustomManager.getColorSecondary());
      M800ButtonKt.setButtonColor(this.btnUploadFile, CustomManager.getColorSecondary());
      this.tvFileError.setTextColor(CustomManager.getColorAlert());
      this.tvFileName.setTextColor(CustomManager.getColorTitleBlack());
    }
  }
}
