/*
 * Concrete binding for lc_shared_file_list_item that finds the views in an inflated tree and
 * colours them from CustomManager. The public constructor lets mapBindings fill a five-slot array,
 * hands the slots to the base class, clears the binding tags, registers itself on the root and
 * marks itself dirty with invalidateAll. requestRebind later leads to executeBindings, which takes
 * and clears mDirtyFlags under the object's lock. When bit 0x1 is set it applies a divider colour,
 * a ripple background and a text colour. No variables or observed fields exist, so the colours are
 * read again only after another invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcSharedFileListItemBindingImpl extends LcSharedFileListItemBinding {

  /**
   * Null because the layout includes no other binding layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views found by id rather than by binding tag: slot 3 gets the icon and slot 4 the file name,
    // while slots 0 to 2 come from tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_file_icon, 3);
    sViewsWithIds.put(R.id.tv_file_name, 4);
  }
  // views
  @NonNull
  private final View mboundView2;

  public LcSharedFileListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 is one more than the highest slot index used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LcSharedFileListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        );
    // Slot 2 has no public field and is kept only so it can receive the divider background.
    this.mboundView2 = (View) bindings[2];
    // Clears the tags that mapBindings read, so they are not left on the views.
    this.mboundView2.setTag(null);
    this.searchItem.setTag(null);
    this.tvFileDescription.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the colours appear without any call from outside.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with the single bit this binding uses.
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

  /**
   * No variables are declared for this layout, so the value is ignored and true is returned for
   * any id.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there is nothing observed that could ask for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and zeroing the flags inside one lock means an invalidateAll made during this
        // pass sets the bit again and schedules another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    RippleDrawable androidXmlColorState = null;
    int androidXmlDrawableSelectable_item_bg = R.drawable.selectable_item_bg;

    if ((dirtyFlags & 0x1L) != 0) {
        // The ripple uses the icon colour and the selectable_item_bg drawable as its mask.
        androidXmlColorState = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), androidXmlDrawableSelectable_item_bg);
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // Each colour is read from CustomManager at this moment. A later change shows only after
        // invalidateAll runs another pass.
        ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
        ViewBindingAdapter.setBackground(this.searchItem, androidXmlColorState);
        this.tvFileDescription.setTextColor(CustomManager.getColorBodyBlack());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
