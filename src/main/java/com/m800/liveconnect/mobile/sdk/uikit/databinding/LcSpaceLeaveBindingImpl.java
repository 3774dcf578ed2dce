/*
 * Binds lc_space_leave and paints it from CustomManager: the divider gets the divider color as its
 * background, and the leave button gets the alert color. With no variables, dirty bit 0x1 is the
 * only trigger. The constructor maps the three tagged views, clears their tags and calls
 * invalidateAll. The following executeBindings takes that bit and applies both colors in a single
 * pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt;

public class LcSpaceLeaveBindingImpl extends LcSpaceLeaveBinding {

  /**
   * No included layouts and no id-based lookups, so mapBindings relies only on the binding tags of
   * the three views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final LinearLayout mboundView0;
  /**
   * The divider at slot 2, whose background executeBindings sets from the divider color.
   */
  private final View mboundView2;

  /**
   * Starting at -1 marks everything dirty until invalidateAll replaces the flags with 0x1.
   */
  private long mDirtyFlags = -1L;

  public LcSpaceLeaveBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root LinearLayout, 1 is tvSpaceLeave, 2 is the divider view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LcSpaceLeaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (M800Button) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The tags are cleared after the views are captured in fields, since mapBindings no longer
    // needs them.
    this.mboundView0.setTag(null);
    this.mboundView2 = (View) bindings[2];
    this.mboundView2.setTag(null);
    this.tvSpaceLeave.setTag(null);
    // Records this binding on the root, so binding that same view again returns this object.
    setRootTag(root);
    // Without this first pass, the button and divider would keep only their layout colors.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing is enough, since 0x1 is the single flag in use.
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
  public boolean setVariable(int variableId, Object variable)  {
    // There are no variables, so every id is ignored and still reported as handled.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and reset under the lock, so a rebind requested during this pass sets
      // its bit again for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
        // The alert color is fetched on each full pass, so changes in CustomManager need
        // invalidateAll before they appear.
        M800ButtonKt.setButtonColor(this.tvSpaceLeave, CustomManager.getColorAlert());
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
