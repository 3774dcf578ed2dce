/*
 * Binds a layout with a title edit text and a count text view, and accepts six variables: count,
 * single line, total, title, hint and a layout type. These are set by id through setVariable or by
 * the typed setters. Each setter stores its value, raises the shared dirty bit, notifies property
 * observers and asks for a rebind. The rebind pass takes and clears that bit without changing any
 * view, so the stored values only reach observers through the property notifications.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

public class LayoutWordCountEditTextBindingImpl extends LayoutWordCountEditTextBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so et_title fills slot 1 and tv_count slot 2; the array size of 3 passed
    // to mapBindings must cover the highest slot.
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.et_title, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_count, 2);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public LayoutWordCountEditTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutWordCountEditTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after the views and the root tag are in place, so the first scheduled pass sees a
    // complete binding.
    invalidateAll();
  }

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
    // Dispatches on the BR id and casts the value to the matching setter's type, returning false
    // for any other id. A value of the wrong type, for example a Long for count, makes the cast
    // throw ClassCastException, while null passes every cast and is stored as is.
    boolean variableSet = true;
    if (BR.count == variableId) {
      setCount((Integer) variable);
    }
    else if (BR.singleLine == variableId) {
      setSingleLine((Boolean) variable);
    }
    else if (BR.total == variableId) {
      setTotal((Integer) variable);
    }
    else if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else if (BR.hint == variableId) {
      setHint((String) variable);
    }
    else if (BR.type == variableId) {
      setType((LayoutType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * All six setters share bit 0x1, so changing any one variable schedules a single full rebind.
   * Storing before notifying lets observers read the new value when they are told of the change.
   */
  public void setCount(@Nullable Integer count) {
    this.mCount = count;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.count);
    super.requestRebind();
  }

  public void setSingleLine(@Nullable Boolean singleLine) {
    this.mSingleLine = singleLine;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.singleLine);
    super.requestRebind();
  }

  public void setTotal(@Nullable Integer total) {
    this.mTotal = total;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.total);
    super.requestRebind();
  }

  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  public void setHint(@Nullable String hint) {
    this.mHint = hint;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.hint);
    super.requestRebind();
  }

  public void setType(@Nullable LayoutType type) {
    this.mType = type;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.type);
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
      // Reading and clearing the flags under the same lock the setters use means a setter that
      // runs after this point raises the bit again and gets its own pass.
      mDirtyFlags = 0;
    }
    // The views carry ids only; the included layouts bind themselves.
  }
}
