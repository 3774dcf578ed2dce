/*
 * Binds lc_space_member and colors it from CustomManager: an image gets the icon color as its
 * tint, a divider view gets the divider color as its background, and the description text gets the
 * body-black color. No variables exist, so the single dirty bit 0x1 drives every update. The
 * constructor maps seven views, clears the tags it used and calls invalidateAll. The next
 * executeBindings applies all three colors in one pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcSpaceMemberBindingImpl extends LcSpaceMemberBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views without binding tags are located by id and put after the four tagged views: the
   * container goes to slot 4, the title to 5 and the Space to 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_space_member_container, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.space_phone_info, 6);
  }
  // views
  private final AppCompatImageView mboundView2;
  /**
   * The divider at slot 3, whose background executeBindings sets.
   */
  private final View mboundView3;

  private long mDirtyFlags = -1L;

  public LcSpaceMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 slots: 0 is the root spaceMember, 1 is tvDescription, 2 is the image, 3 is the divider,
    // and 4 to 6 are the views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LcSpaceMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[0]
        , (Space) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        );
    this.mboundView2 = (AppCompatImageView) bindings[2];
    // Only the tagged views have their tags cleared; the views at slots 4 to 6 were found by id.
    this.mboundView2.setTag(null);
    this.mboundView3 = (View) bindings[3];
    this.mboundView3.setTag(null);
    this.spaceMember.setTag(null);
    this.tvDescription.setTag(null);
    setRootTag(root);
    // Schedules the first color pass, which is needed for the views to pick up the CustomManager
    // colors at all.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment is enough because 0x1 is the only flag.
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
    // There are no variables, so every id is ignored and reported as set.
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
      // The flags are taken and cleared under the lock, so a rebind requested during the pass is
      // kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // image tint lists need API 21
        if (getBuildSdkInt() >= 21) {

              this.mboundView2.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
          }
        ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
        // The text color is set directly from the color value, with no converter, unlike the image
        // tint and the divider background.
        this.tvDescription.setTextColor(CustomManager.getColorBodyBlack());
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
