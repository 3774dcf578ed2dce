/*
 * Binds one carousel card in an advanced chat bubble: its containers, texts, separator, an image
 * section and an included video section. mapBindings fills eleven slots; slots 1 to 9 come from
 * ids and slot 10 is the video include. The video include becomes a contained binding that follows
 * this one through invalidation, pending checks, lifecycle owner and execution. The image section
 * is wrapped separately with its own bind call, and none of these methods pass anything to it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

public class ChatBubbleAdvancedCarouselItemBindingImpl extends ChatBubbleAdvancedCarouselItemBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Included layouts sit directly under the root view.
    sIncludes = new IncludedLayouts(11);
    // The include maps to slot 10, which mapBindings fills with a
    // ChatBubbleAdvancedVideoItemBinding rather than a View.
    sIncludes.setIncludes(0,
        new String[] {"chat_bubble_advanced_video_item"},
        new int[] {10},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_video_item});
    // view_image is listed by id, not as an include, so slot 9 holds a plain View that the
    // constructor wraps itself.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.cl_media_container, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.ll_buttons_container, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_body, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_content, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_footer, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_forward_owner, 6);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_title, 7);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.v_content_separator, 8);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.view_image, 9);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public ChatBubbleAdvancedCarouselItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 11 is the root, nine id'd views and one include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ChatBubbleAdvancedCarouselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 9 is bound with ChatBubbleImageItemBinding.bind only when the view was found; otherwise
    // the image field is null. Slot 10 is already a binding object, so it is cast directly.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (MentionTextView) bindings[3]
        , (MentionTextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (View) bindings[8]
        , (bindings[9] != null) ? ChatBubbleImageItemBinding.bind((View) bindings[9]) : null
        , (ChatBubbleAdvancedVideoItemBinding) bindings[10]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Only the video binding is registered as contained; the image binding created above is not
    // linked to this one.
    setContainedBinding(this.viewVideo);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the video section too means one call refreshes the whole card.
    viewVideo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if either this card or its video section is dirty.
    if (viewVideo.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the video section the same lifecycle owner, so its observers live as long as the
    // card's.
    viewVideo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clears this card's flags under the lock, then executes the video section's pending bindings
    // in the same pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The views carry ids only; the included layouts bind themselves.
    executeBindingsOn(viewVideo);
  }
}
