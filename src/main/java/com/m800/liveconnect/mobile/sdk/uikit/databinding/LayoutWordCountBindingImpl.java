/*
 * Concrete binding that turns the five stored values into view state for layout_word_count. Each
 * setter stores its value, sets one bit in mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings later takes and clears the bits under the lock, then updates only the views
 * whose inputs changed. Bit 0x20 stands for a full refresh and is set by invalidateAll, which the
 * constructor calls so that the first pass writes every view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LayoutWordCountBindingImpl extends LayoutWordCountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * One bit per value: 0x1 count, 0x2 single line, 0x4 total, 0x8 title, 0x10 hint, and 0x20 for
   * everything. Every read and write of the field sits inside a block synchronized on this object.
   */
  private long mDirtyFlags = -1L;

  @SuppressWarnings({"unchecked", "UnusedDeclaration"})
  public LayoutWordCountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the layout's three views into an array: index 0 is the root, 1 the
    // counter label and 2 the edit field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutWordCountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clearing the tags removes the layout markers once the views are captured. setRootTag then
    // links this binding to the root view.
    this.etTitle.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvCount.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing because every mask in executeBindings includes the
        // full-refresh bit.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   * True while any bit is set, meaning a setter or invalidateAll has run since the last
   * executeBindings.
   */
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
   * Dispatches on the BR id to the matching setter and casts the value. An unknown id returns
   * false, and a value of the wrong type throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCount(@Nullable Integer Count) {
    this.mCount = Count;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.count);
    super.requestRebind();
  }
  @Override
  public void setSingleLine(@Nullable Boolean SingleLine) {
    this.mSingleLine = SingleLine;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.singleLine);
    super.requestRebind();
  }
  @Override
  public void setTotal(@Nullable Integer Total) {
    this.mTotal = Total;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.total);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  @Override
  public void setHint(@Nullable String Hint) {
    this.mHint = Hint;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.hint);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means a setter that runs during this pass marks
    // a fresh bit for the next pass, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer count = mCount;
    java.lang.Boolean singleLine = mSingleLine;
    java.lang.Integer total = mTotal;
    java.lang.String title = mTitle;
    java.lang.String hint = mHint;
    int javaLangIntegerBoxedCount = 0;
    int javaLangIntegerBoxedTotal = 0;
    boolean javaLangBooleanSingleLine = false;
    java.lang.String concatTvCountEmptyString = null;
    java.lang.String concatTvCount = null;

    // Mask 0x25 covers count, total or a full refresh. Null values unbox to 0, so count 3 with
    // total 50 gives "3/50", and a null count with total 50 gives "0/50".
    if ((dirtyFlags & 0x25L) != 0) {



                    // read count
                    javaLangIntegerBoxedCount = ViewDataBinding.safeUnbox(count);
                    // read total
                    javaLangIntegerBoxedTotal = ViewDataBinding.safeUnbox(total);
                    // read Integer.toString(count)
                    java.lang.String integerToStringCount = java.lang.Integer.toString(javaLangIntegerBoxedCount);
                    // read Integer.toString(total)
                    java.lang.String integerToStringTotal = java.lang.Integer.toString(javaLangIntegerBoxedTotal);


                    // read Integer.toString(count) + "/"
                    concatTvCount = integerToStringCount + "/";


                    // read (Integer.toString(count) + "/") + (Integer.toString(total))
                    concatTvCountEmptyString = concatTvCount + (integerToStringTotal);
    }

    // A null singleLine unboxes to false, which leaves the field in multi-line mode.
    if ((dirtyFlags & 0x22L) != 0) {



                // read singleLine
                javaLangBooleanSingleLine = ViewDataBinding.safeUnbox(singleLine);
    }
    if ((dirtyFlags & 0x28L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, title);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        this.etTitle.setHint(hint);
    }
    if ((dirtyFlags & 0x24L) != 0) {

        // The total also serves as the edit field's maximum length, and a null total unboxes to a
        // limit of 0.
        androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etTitle, javaLangIntegerBoxedTotal);
    }
    if ((dirtyFlags & 0x22L) != 0) {

        this.etTitle.setSingleLine(javaLangBooleanSingleLine);
    }
    if ((dirtyFlags & 0x25L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, concatTvCountEmptyString);
    }
  }

  /**
   * Returns false because no observable fields are registered (local field count 0), so no field
   * change can trigger a rebind here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
