/*
 * Binds lc_space_join and colors it from CustomManager: the divider view gets the divider color as
 * its background, and the join button gets the secondary color. It has no variables, so its only
 * dirty bit is 0x1. The constructor maps the three views, clears their tags and calls
 * invalidateAll. That sets the bit and schedules a pass, and the next executeBindings consumes the
 * bit and applies both colors.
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

public class LcSpaceJoinBindingImpl extends LcSpaceJoinBinding {

  /**
   * Both values are null because there are no included layouts and no views looked up by id;
   * mapBindings finds all three views through their binding tags.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final LinearLayout mboundView0;
  /**
   * The divider view at binding slot 2; only executeBindings uses it, to set its background.
   */
  private final View mboundView2;

  /**
   * Starting at all bits set means a pass counts as pending even before the constructor narrows
   * the flags to 0x1.
   */
  private long mDirtyFlags = -1L;

  public LcSpaceJoinBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 is the number of tagged views: slot 0 is the root LinearLayout, slot 1 the join button,
    // slot 2 the divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LcSpaceJoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (M800Button) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the tags removes the markers that mapBindings relied on once each view is held in a
    // field.
    this.mboundView0.setTag(null);
    this.mboundView2 = (View) bindings[2];
    this.mboundView2.setTag(null);
    this.tvJoinSpace.setTag(null);
    // Stores this binding on the root view, so a later bind on the same view returns this instance
    // instead of building another.
    setRootTag(root);
    // Schedules the first color pass; without it the views would show only the colors set in the
    // layout file.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR, because 0x1 is the only bit this binding uses.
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
    // With no variables declared, any id is accepted and ignored, and the call always reports
    // success.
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
      // The flags are copied and cleared under the same lock, so a request made during the pass
      // sets a fresh bit for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // The colors are read from CustomManager at bind time, so a later change there appears
        // only after invalidateAll and another pass.
        ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
        M800ButtonKt.setButtonColor(this.tvJoinSpace, CustomManager.getColorSecondary());
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
