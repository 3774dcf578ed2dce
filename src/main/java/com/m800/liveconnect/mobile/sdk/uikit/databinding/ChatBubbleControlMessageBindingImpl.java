/*
 * Concrete binding for the control-message layout: it finds the one bound view, tags the root, and
 * tracks a single dirty bit. No variables or expressions are bound, so a rebind only clears that
 * bit and changes no view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChatBubbleControlMessageBindingImpl extends ChatBubbleControlMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ChatBubbleControlMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a one-slot array whose slot 0 is the FrameLayout container, since there
    // are no includes and no id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ChatBubbleControlMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        ,(android.widget.FrameLayout) bindings[0]
        );
    // Clears the tag used to locate the view during mapping, leaving the view's tag free for app
    // use.
    this.viewgroupMessageContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Setting the one dirty bit and requesting a rebind schedules executeBindings; the constructor
   * calls this, so a new binding starts out pending.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
