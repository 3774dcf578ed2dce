/*
 * Concrete binding that writes the content string into an EditText and the description into the
 * TextView, and applies text color and a rounded background from CustomManager. Each setter
 * records its value, sets a dirty bit under a lock and requests a rebind. executeBindings later
 * snapshots and clears the bits and updates only the views whose bits are set. Construction marks
 * everything dirty, so the first pass applies all values and theme colors. Nothing observable is
 * tracked, so only setter calls cause rebinds.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LayoutBlockFieldBindingImpl extends LayoutBlockFieldBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts and no id-only views; all three views are found through the layout's
    // binding tags.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final EditText mboundView2;

  public LayoutBlockFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three binding slots: 0 is the root ConstraintLayout, 1 the description TextView, 2 the
    // content EditText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutBlockFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[1]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing the tags removes the markers used to locate these views, now that they are held in
    // fields.
    this.mboundView0.setTag(null);
    this.mboundView2 = (EditText) bindings[2];
    this.mboundView2.setTag(null);
    this.tvDescription.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: the full-rebind bit alone covers content and description,
        // because the 0x5 and 0x6 masks in executeBindings both include 0x4.
        mDirtyFlags = 0x4L;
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
    if (BR.content == variableId) {
      setContent((String) variable);
    }
    else if (BR.description == variableId) {
      setDescription((String) variable);
    }
    else {
      variableSet = false;
    }
    // False for any other id, telling the caller this binding has no such variable.
    return variableSet;
  }

  @Override
  public void setContent(@Nullable String Content) {
    this.mContent = Content;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.content);
    super.requestRebind();
  }
  @Override
  public void setDescription(@Nullable String Description) {
    this.mDescription = Description;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.description);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the same lock the setters use, so a setter racing this pass sets
      // its bit again and is applied on the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String content = mContent;
    String description = mDescription;
    GradientDrawable androidXEtTextBackgroundColorLightSuperRound = null;

    // Theme values are read only on a full rebind; e.g. after setContent alone the flags are 0x1,
    // so only the EditText text is updated and the colors stay as they were.
    if ((dirtyFlags & 0x4L) != 0) {
      // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()
      int colorBackgroundLight = CustomManager.getColorBackgroundLight();
      // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(int,int)
      androidXEtTextBackgroundColorLightSuperRound = CustomManager.getColorShape(R.drawable.block_background, colorBackgroundLight);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, content);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView2.setTextColor(CustomManager.getColorBodyBlack());
      ViewBindingAdapter.setBackground(this.mboundView2, androidXEtTextBackgroundColorLightSuperRound);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.tvDescription, description);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): content
      flag 1 (0x2L): description
      flag 2 (0x4L): full rebind (theme colors and background)
      flag mapping end*/
}
