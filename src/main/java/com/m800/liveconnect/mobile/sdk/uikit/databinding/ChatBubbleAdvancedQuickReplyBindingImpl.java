/*
 * Concrete binding for the quick-reply bubble that resolves the layout's eight view slots once, at
 * construction. It hands them to the parent's final fields and links the included video item as a
 * contained child. The layout has no variables or expressions, so a dirty flag marking a pending
 * rebind is its only state. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the video child, so the two bindings refresh and report
 * together.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ChatBubbleAdvancedQuickReplyBindingImpl extends ChatBubbleAdvancedQuickReplyBinding {

  /**
   * Describes the layouts pulled in by include tags; 8 is the slot count that mapBindings also
   * receives.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 (root) and 5 (media container) are not
   * listed here; they are located through their view tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The video item is included under the media container in slot 5 and bound into slot 7.
    sIncludes = new IncludedLayouts(8);
    sIncludes.setIncludes(5,
        new String[] {"chat_bubble_advanced_video_item"},
        new int[] {7},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_advanced_video_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_content, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_title, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_body, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_footer, 4);
    // Slot 6 is the image item's root; the constructor wraps it with
    // ChatBubbleImageItemBinding.bind rather than treating it as an include.
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.view_image, 6);
  }

  @NonNull
  private final android.view.View mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending from construction; invalidateAll
   * then narrows it to the single flag 0x1.
   */
  private long mDirtyFlags = -1L;

  public ChatBubbleAdvancedQuickReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root's tree once and returns an 8-entry array filled from the id map, the
    // included layouts and the view tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ChatBubbleAdvancedQuickReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot numbers above. Slots 1 and 3 are both MentionTextView, so swapping
    // them would compile and silently bind the wrong view.
    super(bindingComponent, root, 0
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , ChatBubbleImageItemBinding.bind((View) bindings[6])
        , (ChatBubbleAdvancedVideoItemBinding) bindings[7]
        );
    // The container's tag served only to locate it during mapping; clearing it leaves the tag free
    // for other code.
    this.clMediaContainer.setTag(null);
    // Registers the video binding as contained, so this binding's rebind pass drives it.
    setContainedBinding(this.viewVideo);
    this.mboundView0 = (android.view.View) bindings[0];
    // The root's tag is likewise cleared after mapping.
    this.mboundView0.setTag(null);
    // Records this binding on the root, so a later bind on the same view can find it.
    setRootTag(root);
    // Requests the first bind pass for this binding and, through invalidateAll, for the video
    // child.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Marks the video child dirty too, so executeBindingsOn in executeBindings finds work there.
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
    // A pending rebind in the video child counts as pending for the whole bubble.
    if (viewVideo.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables.
    boolean variableSet = true;
    // Reports true for every id and stores nothing.
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the video child the same owner, so both bindings share one lifecycle.
    viewVideo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so no change is ever handled
    // here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a concurrent invalidateAll either
      // lands before this pass or leaves a fresh flag for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // No binding expressions of its own; the video child is executed with it.
    executeBindingsOn(viewVideo);
  }
}
