/*
 * Binds a layout with a progress bar, a list, two message texts and an included toolbar that has
 * its own nested binding. mapBindings builds a six-slot array from the id table and the include
 * table, and the private constructor casts the slots and registers the toolbar binding as
 * contained. From then on, invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to the toolbar as well. This binding holds no data itself, so
 * its own pass only clears its flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

public class FragmentSelectTemplateBindingImpl extends FragmentSelectTemplateBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Included layouts sit directly under the root view.
    sIncludes = new IncludedLayouts(6);
    // Under the view in slot 0, the include tagged toolbar is inflated from R.layout.toolbar and
    // its binding is stored in slot 5, after the four id slots 1 to 4.
    sIncludes.setIncludes(0,
        new String[] {"toolbar"},
        new int[] {5},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
    // These four ids fill slots 1 to 4 in the order the superclass lists its view fields.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.progressbar_processing, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.recycler, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_no_data, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_unavailable_templates, 4);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentSelectTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are filled: the root in 0, the four id views in 1 to 4 and the toolbar binding in
    // 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSelectTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 holds a ToolbarBinding rather than a View because it comes from the include table;
    // the argument order follows the superclass parameters, not the slot numbers.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        , (RecyclerView) bindings[2]
        , (ToolbarBinding) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the toolbar's container, so a rebind the toolbar requests is routed
    // through this binding's pass.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the child too, so a full rebind also covers the toolbar.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, even when this binding's own flag is
    // clear.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored here or forwarded to the toolbar.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar gets the same owner, so its observers and rebinds follow the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clears this binding's own flag under the lock, then runs the toolbar's pending bindings
    // through executeBindingsOn.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The views carry ids only; the included layouts bind themselves.
    executeBindingsOn(toolbar);
  }
}
