/*
 * Builds the image dialog binding by wiring in the message layout as an included child binding and
 * the title as a view found by id, then sets the image to R.drawable.connection_lost on each full
 * invalidation. It keeps two dirty bits: invalidateAll sets 0x2, which drives the image, and a
 * message-binding change reported with BR._all sets 0x1. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the message binding, which keeps parent
 * and child in step.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class LcDialogImageViewBindingImpl extends LcDialogImageViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // 4 slots in total; the view in slot 0 includes the message layout, which lands in slot 3 and
    // is inflated from R.layout.layout_alertdialog_message.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"layout_alertdialog_message"},
        new int[] {3},
        new int[] {R.layout.layout_alertdialog_message});
    sViewsWithIds = new SparseIntArray();
    // The title is matched by its view id rather than a binding tag and lands in slot 2.
    sViewsWithIds.put(R.id.layout_alertdialog_title, 2);
  }
  private final ConstraintLayout mboundView0;

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll resets the value to 0x2.
   */
  private long mDirtyFlags = -1L;

  public LcDialogImageViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LcDialogImageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 matches the single case in onFieldChange. Slot 2 holds a plain
    // view, so the title binding is created here with bind, or left null when the layout has no
    // such view.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[1]
        , (LayoutAlertdialogMessageBinding) bindings[3]
        , (bindings[2] != null) ? LayoutAlertdialogTitleBinding.bind((View) bindings[2]) : null
        );
    this.ivImage.setTag(null);
    // Registering the message binding as contained ties its rebinds to this binding's pass instead
    // of letting it schedule its own.
    setContainedBinding(this.layoutAlertdialogMessage);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, so a pending 0x1 is dropped; the message binding is
      // invalidated too before the rebind is requested.
      mDirtyFlags = 0x2L;
    }
    layoutAlertdialogMessage.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The dialog counts as pending while the message binding still has work, even when this
    // binding's own flags are clear.
    if (layoutAlertdialogMessage.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included layout observes under the same lifecycle.
    layoutAlertdialogMessage.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutAlertdialogMessage((LayoutAlertdialogMessageBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutAlertdialogMessage(LayoutAlertdialogMessageBinding LayoutAlertdialogMessage, int fieldId) {
    // Only a change carrying BR._all sets bit 0x1 and returns true; other field ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
    int ivImageConnectionLostRes = 0;
    // ivImageConnectionLostRes stays 0 unless bit 0x2 is set; with dirtyFlags of 0x1 alone,
    // bindImage is skipped.
    boolean jigJagVal = (dirtyFlags & 0x2L) != 0;
    if (jigJagVal) {

        ivImageConnectionLostRes = R.drawable.connection_lost;
    }
    if ((dirtyFlags & 0x2L) != 0) {

      CustomManagerKt.bindImage(this.ivImage, ivImageConnectionLostRes);
    }
    // Runs on every pass, so the message layout rebinds even when only bit 0x1 triggered the pass.
    executeBindingsOn(layoutAlertdialogMessage);
  }


}
