/*
 * Binds the disconnect bar's views to colours read from CustomManager. It has no bindable
 * variables or observed fields, so its only state is one dirty bit. invalidateAll sets that bit
 * and asks for a rebind. executeBindings then clears it and repaints both icon tints, the root
 * background and the title colour. The colours are read again on each pass, so calling
 * invalidateAll after CustomManager's colours change brings the bar up to date.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SalesForceDisconnectBarBindingImpl extends SalesForceDisconnectBarBinding {

  /**
   * Null because the layout pulls in no other layouts through include tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because each view here is found by its binding tag, so no view has to be found by
   * resource id.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -0x1L;

  public SalesForceDisconnectBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root ConstraintLayout at 0, ivClock at 1, tvTitle at 2 and ivGo at 3,
    // matching the casts in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  @SuppressLint("ClickableViewAccessibility")
  private SalesForceDisconnectBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (android.widget.TextView) bindings[2]
      );
    // Clears the tags that mapBindings used to find each view, so the views do not keep the
    // binding's markers after binding.
    this.ivClock.setTag(null);
    this.ivGo.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Sets the dirty bit so the first rebind applies the colours. Without it the views would keep
    // the colours from the XML.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing because bit 0x1 is the only flag this binding uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A nonzero value means an invalidation has not yet been run through executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    // The flags are read and reset together under the lock. An invalidateAll that lands during the
    // pass therefore sets the bit again and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

        // setImageTintList needs API 21, so older devices keep the icon tint from the XML.
        if (getBuildSdkInt() >= 21) {
            this.ivClock.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack()));
            this.ivGo.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack()));
        }
        // The one-argument getColorBlack result becomes a ColorDrawable and is used as the root
        // background.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack(0.08)));
        this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
    }
  }
}
