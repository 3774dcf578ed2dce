/*
 * Concrete drawer binding that owns two included bindings and coordinates them with its own view.
 * Invalidation, pending-binding checks and lifecycle owner changes are passed down to both
 * children. Each executeBindings pass sets the drawer background on a full rebind and then runs
 * the children's pending bindings. The children are also observed as local fields 0 and 1, so a
 * change reported for all of a child's properties marks this binding dirty. Its only own update is
 * a background drawable colored from CustomManager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LayoutCallActionBottomDrawerBindingImpl extends LayoutCallActionBottomDrawerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: the root at slot 0 includes the control panel into slot 1 and the bottom sheet
    // into slot 2, while the slide image is found by its id into slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
      new String[] {"layout_call_control_panel", "layout_call_action_bottom_sheet"},
      new int[] {1, 2},
      new int[] {R.layout.layout_call_control_panel,
        R.layout.layout_call_action_bottom_sheet});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_slide, 3);
  }

  public LayoutCallActionBottomDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutCallActionBottomDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 matches the two included bindings that onFieldChange tracks.
    super(bindingComponent, root, 2
      , (AppCompatImageView) bindings[3]
      , (LayoutCallActionBottomSheetBinding) bindings[2]
      , (LayoutCallControlPanelBinding) bindings[1]
      , (LinearLayout) bindings[0]
      );
    // Registers the included bindings as children of this one, so their rebinds go through this
    // binding.
    setContainedBinding(this.layoutCallActionBottomSheet);
    setContainedBinding(this.layoutCallControlPanel);
    this.llCallActionBottomDrawer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The children are invalidated as well, so a full rebind refreshes their views and not
        // just the background.
        mDirtyFlags = 0x4L;
    }
    layoutCallControlPanel.invalidateAll();
    layoutCallActionBottomSheet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child counts as pending here, even when this binding's own flags are
    // clear.
    if (layoutCallControlPanel.hasPendingBindings()) {
      return true;
    }
    if (layoutCallActionBottomSheet.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included layouts use the same lifecycle owner as this binding.
    layoutCallControlPanel.setLifecycleOwner(lifecycleOwner);
    layoutCallActionBottomSheet.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutCallControlPanel((LayoutCallControlPanelBinding) object, fieldId);
      case 1 :
        return onChangeLayoutCallActionBottomSheet((LayoutCallActionBottomSheetBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutCallControlPanel(LayoutCallControlPanelBinding LayoutCallControlPanel, int fieldId) {
    // Only a whole-binding change sets the bit; any other property id from the child leaves the
    // flags unchanged and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutCallActionBottomSheet(LayoutCallActionBottomSheetBinding LayoutCallActionBottomSheet, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GradientDrawable androidXLlCallActionBottomDrawerBgColorCallViewBlackPercent85 = null;

    // The background is rebuilt only on a full rebind; flags 0x1 and 0x2 set by the children are
    // cleared here without touching it.
    if ((dirtyFlags & 0x4L) != 0) {
      // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorCallViewBlackPercent85()
      int colorCallViewBlackPercent85 = CustomManager.getColorCallViewBlackPercent85();
      // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(int,int)
      androidXLlCallActionBottomDrawerBgColorCallViewBlackPercent85 = CustomManager.getColorShape(R.drawable.call_bottom_drawer_bg, colorCallViewBlackPercent85);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindingAdapter.setBackground(this.llCallActionBottomDrawer, androidXLlCallActionBottomDrawerBgColorCallViewBlackPercent85);
    }
    // Runs on every pass, after the drawer's own update and whatever bits were set; each child
    // applies only its own pending changes.
    executeBindingsOn(layoutCallControlPanel);
    executeBindingsOn(layoutCallActionBottomSheet);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutCallControlPanel
      flag 1 (0x2L): layoutCallActionBottomSheet
      flag 2 (0x4L): full rebind (drawer background)
      flag mapping end*/
}
