/*
 * Binds the media-preview layout. Its mapped id views go to the ChatPreviewMessageMediaViewBinding
 * constructor in slot order, and the single variable, type, arrives through setVariable or
 * setType. Setting type stores mType, notifies BR.type observers and requests a rebind, but leaves
 * mDirtyFlags as it is. executeBindings only clears those flags under the instance lock and
 * changes no view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

public class ChatPreviewMessageMediaViewBindingImpl extends ChatPreviewMessageMediaViewBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The values are slot numbers: tv_preview_message_content goes to bindings[1] and becomes the
    // first view argument below, iv_preview_image the second and tv_file_count the third.
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_preview_message_content, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_preview_image, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_file_count, 3);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public ChatPreviewMessageMediaViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are four slots: the root at 0 and the three ids at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ChatPreviewMessageMediaViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first pass once the fields above are in place.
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
    // The cast lets null through; a non-null value of another class throws ClassCastException.
    if (com.m800.liveconnect.mobile.sdk.uikit.BR.type == variableId) {
      setType((PreviewMessageView.PreviewMessageViewType) variable);
    }
    else {
      // Ids other than BR.type return false, and no field changes.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setType(@Nullable PreviewMessageView.PreviewMessageViewType Type) {
    this.mType = Type;
    // No dirty bit is set here, so hasPendingBindings reflects only earlier invalidations.
    notifyPropertyChanged(com.m800.liveconnect.mobile.sdk.uikit.BR.type);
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
    // No binding expressions: the views only carry ids.
  }
}
