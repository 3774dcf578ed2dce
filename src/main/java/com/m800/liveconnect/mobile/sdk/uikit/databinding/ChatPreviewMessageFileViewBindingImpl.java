/*
 * Binds the file-preview message layout. Three views captured by id go to the
 * ChatPreviewMessageFileViewBinding constructor, and one variable, type, is accepted through
 * setVariable or setType. Setting type stores it in the inherited mType, marks the binding dirty,
 * notifies observers of BR.type and requests a rebind. executeBindings then only clears
 * mDirtyFlags, so this binding never changes the views themselves.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

public class ChatPreviewMessageFileViewBindingImpl extends ChatPreviewMessageFileViewBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 feed the superclass constructor in order: iv_file_icon, then the content and
    // sender TextViews.
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_file_icon, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_preview_message_content, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_preview_message_sender, 3);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public ChatPreviewMessageFileViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 and the three mapped ids at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ChatPreviewMessageFileViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    boolean variableSet = true;
    // Only BR.type is accepted; the cast lets null through but throws ClassCastException for any
    // other non-null class.
    if (BR.type == variableId) {
      setType((PreviewMessageView.PreviewMessageViewType) variable);
    }
    else {
      // Any other id returns false, so the caller knows the value was not taken.
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * A null type is stored like any other value.
   */
  public void setType(@Nullable PreviewMessageView.PreviewMessageViewType type) {
    this.mType = type;
    synchronized(this) {
      // This ORs in bit 0x1 and keeps any bit already pending, so hasPendingBindings returns true
      // until the next executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Observers registered for BR.type are told at once; the scheduled rebind runs later and, in
    // executeBindings, only clears the flags.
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
      mDirtyFlags = 0;
    }
    // The views carry ids only; the included layouts bind themselves.
  }
}
