/*
 * Concrete binding for the call-history layout. It maps seven slots, two of which are included
 * layouts (toolbar and info bar), and both are kept as child bindings. It tracks two dirty bits:
 * 0x1 is set when the toolbar reports a whole-object change, and 0x2 is set by invalidateAll.
 * executeBindings recolors the slot-2 TextView and the tab layout from CustomManager only when 0x2
 * is set, then runs both children's bindings. Invalidation, lifecycle owner and pending-binding
 * checks go to this binding first and then to the toolbar and info bar, in that order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcFragmentCallHistoryBindingImpl extends LcFragmentCallHistoryBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: the toolbar include is at 3 and the info bar include at 4, both nested under
    // the root in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar"},
            new int[] {3, 4},
            new int[] {R.layout.toolbar, R.layout.info_bar});
    // viewPager and cv_dialpad take slots 5 and 6 by ID. Slots 0 to 2 come from binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewPager, 5);
    sViewsWithIds.put(R.id.cv_dialpad, 6);
  }
  // views
  @NonNull
  private final android.widget.TextView mboundView2;

  /**
   * Nothing is stored; every id is accepted and reported as set.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  /**
   * Holds the info-bar child binding from slot 4, not the toolbar.
   */
  @Nullable
  private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView0;

  /**
   * Every bit starts set, so the binding is pending until the first pass clears it.
   */
  private long mDirtyFlags = -1L;

  public LcFragmentCallHistoryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LcFragmentCallHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of local observable fields. Field 0 is the toolbar, as onFieldChange
    // shows.
    super(bindingComponent, root, 1
      , (android.widget.LinearLayout) bindings[0]
      , (androidx.cardview.widget.CardView) bindings[6]
      , (com.google.android.material.tabs.TabLayout) bindings[1]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[3]
      , (androidx.viewpager.widget.ViewPager) bindings[5]
      );
    this.callHistoryMain.setTag(null);
    this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[4];
    setContainedBinding(this.mboundView0);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tabLayout.setTag(null);
    // The toolbar is registered as a child only after the parent constructor has stored it in the
    // public field.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x2 and drops a pending 0x1. Nothing is lost, because the toolbar itself is
        // invalidated on the next line.
        mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Children are queried in order, and the first one with pending work ends the check.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is handled; any other id returns false and marks nothing dirty.
    switch (localFieldId) {
        case 0 :
            return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
    // Only a whole-object change (BR._all) counts. A change to a single toolbar field returns
    // false and is not recorded.
    if (fieldId == BR._all) {
      synchronized(this) {
              // The OR keeps any pending 0x2. For example, pending 0x2 plus a toolbar change gives
              // 0x3, and the next pass restyles and clears both bits.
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
    // Example: after a toolbar-only change the flags are 0x1, and 0x1 & 0x2 is 0, so no recoloring
    // happens and only the children rebind.
    if ((dirtyFlags & 0x2L) != 0) {

        mboundView2.setTextColor(CustomManager.getColorSecondary());

        // The same secondary color tints the slot-2 view's drawables, so its icon matches its
        // text.
        BindingAdaptersKt.setDrawableTint(mboundView2, CustomManager.getColorSecondary());

        BindingAdaptersKt.setTabBackgroundColor(tabLayout, CustomManager.getColorBackgroundLight());

        BindingAdaptersKt.setTabIndicatorColor(tabLayout, CustomManager.getColorAccentuateDark());

        // getColorBlack(0.2) is passed first and plain getColorBlack() second; setTabTextColors
        // decides which one applies to which tab state.
        BindingAdaptersKt.setTabTextColors(tabLayout, CustomManager.getColorBlack(0.2), CustomManager.getColorBlack());
    }
    // The children run after this binding's own changes, toolbar first and then the info bar.
    executeBindingsOn(toolbar);
    executeBindingsOn(mboundView0);
  }
}
