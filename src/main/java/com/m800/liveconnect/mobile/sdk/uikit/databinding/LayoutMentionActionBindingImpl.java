/*
 * Pushes the title, description and checked values of the mention-action layout into its views.
 * The constructor maps five views: the root, the radio button and container found by id, and two
 * text views at indices 3 and 4. It then marks everything dirty and requests a rebind. Each setter
 * stores its value, ORs in its own dirty bit and asks for a rebind. executeBindings copies the
 * flags under the lock, clears them, and updates only the views whose bit or the full-refresh bit
 * 0x8 is set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LayoutMentionActionBindingImpl extends LayoutMentionActionBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.btn_select, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.container, 2);
  }

  @NonNull
  private final android.view.View mboundView0;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  /**
   * Bit 0x1 is title, 0x2 description, 0x4 checked and 0x8 a full refresh. The constructor's
   * invalidateAll replaces this all-ones start with 0x8.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutMentionActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutMentionActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
    // The layout declares no variables.
    boolean variableSet = true;
    // Dispatches on the BR id. A value of the wrong type fails the cast with ClassCastException,
    // and an unknown id returns false without changing anything.
    if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else if (BR.description == variableId) {
      setDescription((String) variable);
    }
    else if (BR.checked == variableId) {
      setChecked((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    // notifyPropertyChanged tells observers of this binding about the change first. requestRebind
    // then schedules executeBindings to run later.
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
  public void setChecked(@Nullable Boolean Checked) {
    this.mChecked = Checked;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.checked);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    java.lang.String description = mDescription;
    // safeUnbox turns a null mChecked into false, so clearing checked unticks the button.
    boolean checked = safeUnbox(mChecked);
    // 0x9 means title or full refresh. Example: after only setDescription the flags are 0x2; 0x2 &
    // 0x9 is 0, so the title view is left alone, while 0x2 & 0xa is nonzero and updates the
    // description.
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, title);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, description);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.btnSelect, checked);
    }
  }
}
