/*
 * Implements the prechat preview binding by nesting the chat_bubble_prechat_content binding under
 * a LinearLayout root. Through sIncludes, mapBindings puts the nested binding in slot 1. The
 * constructor registers it with setContainedBinding so the child's rebind requests are scheduled
 * through this binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also act on the nested binding, which keeps parent and child in step. Setting type raises
 * dirty bit 0x1 and notifies BR.type, but no expression in the layout reads it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;

public class ChatPreviewMessagePrechatViewBindingImpl extends ChatPreviewMessagePrechatViewBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The prechat content is included under the root (slot 0) and bound into slot 1.
    sIncludes = new IncludedLayouts(2);
    // The root in slot 0 holds one include, chat_bubble_prechat_content, whose binding goes to
    // slot 1 and is inflated from that layout id. The three arrays are parallel and must stay the
    // same length.
    sIncludes.setIncludes(0,
        new String[] {"chat_bubble_prechat_content"},
        new int[] {1},
        new int[] {R.layout.chat_bubble_prechat_content});
    // No plain view is mapped by id; the include is the only entry beyond the root.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ChatPreviewMessagePrechatViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the LinearLayout root and the included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ChatPreviewMessagePrechatViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ChatBubblePrechatContentBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the container of the nested one, so a rebind the child requests is
    // scheduled through the parent.
    setContainedBinding(this.previewPrechat);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit in the flag mapping at the end of the class. A type change
      // sets 0x1 instead.
      mDirtyFlags = 0x2L;
    }
    // Invalidating the child too means the next pass redoes the whole tree, not just this level.
    previewPrechat.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here. One executePendingBindings call
    // on the parent therefore covers both.
    if (previewPrechat.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.type == variableId) {
      // A value that is not a PreviewMessageViewType throws ClassCastException on this cast. null
      // is accepted and clears the type.
      setType((PreviewMessageView.PreviewMessageViewType) variable);
    }
    else {
      // false tells the caller that this layout has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setType(@Nullable PreviewMessageView.PreviewMessageViewType Type) {
    this.mType = Type;
    synchronized(this) {
      // OR keeps any bit already set. For example, after invalidateAll left 0x2, the flags become
      // 0x2 | 0x1 = 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.type);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the nested binding observes under the same lifecycle as its parent.
    previewPrechat.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are reset without being read because no view depends on them. executeBindingsOn
      // then runs the nested binding's pending work in the same pass.
      mDirtyFlags = 0;
    }
    // The type has no expression in this layout; the prechat content is executed with it.
    executeBindingsOn(previewPrechat);
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): type
      flag 1 (0x2L): null
  flag mapping end*/
}
