/*
 * Concrete binding for layout_word_count_edit_field. Each setter stores a value, sets its bit in
 * mDirtyFlags, notifies observers and requests a rebind. executeBindings then snapshots and clears
 * the bits and writes only the views whose inputs changed. Bit 0x80 marks a full refresh:
 * invalidateAll sets it from the constructor, and only that pass applies the CustomManager colors
 * and multi-line mode. The required flag controls the marker's visibility, and the remaining
 * values go to tvDescription or to the custom edit view.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType;

public class LayoutWordCountEditFieldBindingImpl extends LayoutWordCountEditFieldBinding {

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
   * Plain view in the layout whose only bound property is its background, which comes from
   * CustomManager.getColorDivider.
   */
  @NonNull
  private final View mboundView4;

  /**
   * Bits: 0x1 required, 0x2 content, 0x4 count, 0x8 total, 0x10 type, 0x20 description, 0x40 hint
   * and 0x80 full refresh. Reads and writes happen inside blocks synchronized on this object.
   */
  private long mDirtyFlags = -1L;

  @SuppressWarnings({"unchecked", "UnusedDeclaration"})
  public LayoutWordCountEditFieldBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills five slots: 0 is the root, 1 the description, 2 the required marker, 3 the
    // edit view and 4 the plain view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutWordCountEditFieldBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.WordCountEditText) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.etContent.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.view.View) bindings[4];
    this.mboundView4.setTag(null);
    this.tvDescription.setTag(null);
    this.tvRequired.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only the full-refresh bit is enough, because every mask in executeBindings
        // includes 0x80.
        mDirtyFlags = 0x80L;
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
   * Maps each BR id to its setter. An unknown id returns false, and a value of the wrong type
   * throws ClassCastException from the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.isRequired == variableId) {
      setIsRequired((Boolean) variable);
    }
    else if (BR.content == variableId) {
      setContent((String) variable);
    }
    else if (BR.count == variableId) {
      setCount((Integer) variable);
    }
    else if (BR.total == variableId) {
      setTotal((Integer) variable);
    }
    else if (BR.type == variableId) {
      setType((LayoutType) variable);
    }
    else if (BR.description == variableId) {
      setDescription((String) variable);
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
  public void setIsRequired(@Nullable Boolean IsRequired) {
    // The value is stored before the bit is set, so the next executeBindings reads the new value.
    this.mIsRequired = IsRequired;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isRequired);
    super.requestRebind();
  }
  @Override
  public void setContent(@Nullable String Content) {
    this.mContent = Content;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.content);
    super.requestRebind();
  }
  @Override
  public void setCount(@Nullable Integer Count) {
    this.mCount = Count;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.count);
    super.requestRebind();
  }
  @Override
  public void setTotal(@Nullable Integer Total) {
    this.mTotal = Total;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.total);
    super.requestRebind();
  }
  @Override
  public void setType(@Nullable LayoutType Type) {
    this.mType = Type;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.type);
    super.requestRebind();
  }
  @Override
  public void setDescription(@Nullable String Description) {
    this.mDescription = Description;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.description);
    super.requestRebind();
  }
  @Override
  public void setHint(@Nullable String Hint) {
    this.mHint = Hint;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.hint);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset under the lock. A setter that runs meanwhile marks a bit for the
    // following pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isRequired = mIsRequired;
    java.lang.String content = mContent;
    java.lang.Integer count = mCount;
    java.lang.Integer total = mTotal;
    com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType type = mType;
    java.lang.String description = mDescription;
    java.lang.String hint = mHint;
    boolean javaLangBooleanIsRequired = false;
    int boolTvRequiredAndroidVisibleViewGONE = 0;

    // A null isRequired unboxes to false, so the marker is GONE unless the flag is true. GONE also
    // removes the marker's space from the layout.
    if ((dirtyFlags & 0x81L) != 0) {



                // read isRequired
                javaLangBooleanIsRequired = ViewDataBinding.safeUnbox(isRequired);
        if((dirtyFlags & 0x81L) != 0) {
            if(javaLangBooleanIsRequired) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }


                // read isRequired ? View.VISIBLE : View.GONE
                boolTvRequiredAndroidVisibleViewGONE = ((javaLangBooleanIsRequired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // fixed colors and multi-line mode, applied only on a full rebind
    if ((dirtyFlags & 0x80L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etContent, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
        this.etContent.setSingleLine(false);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        this.tvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
        this.tvRequired.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
    }
    if ((dirtyFlags & 0x84L) != 0) {

        // The edit view receives the boxed values unchanged, so a null count or total reaches it
        // as null rather than 0.
        this.etContent.setCount(count);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

        this.etContent.setHint(hint);
    }
    if ((dirtyFlags & 0x82L) != 0) {

        // The bound content is passed to the edit view's setTitle.
        this.etContent.setTitle(content);
    }
    if ((dirtyFlags & 0x88L) != 0) {

        this.etContent.setTotal(total);
    }
    if ((dirtyFlags & 0x90L) != 0) {

        this.etContent.setType(type);
    }
    if ((dirtyFlags & 0xa0L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, description);
    }
    // Applies the visibility computed above. Both steps share mask 0x81, so they always run
    // together.
    if ((dirtyFlags & 0x81L) != 0) {

        this.tvRequired.setVisibility(boolTvRequiredAndroidVisibleViewGONE);
    }
  }

  /**
   * No observable fields are registered, so field changes never trigger a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
