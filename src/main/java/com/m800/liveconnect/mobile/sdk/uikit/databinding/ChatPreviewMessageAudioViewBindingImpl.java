/*
 * Concrete binding for the audio message preview. Two dirty bits drive executeBindings: setType
 * sets bit 0x1 and invalidateAll sets bit 0x2. A change of type recomputes only the content view's
 * vertical padding, while a full invalidation also reapplies the body text color to the duration
 * and content views. The constructor calls invalidateAll, so the first pass after setType has both
 * bits set (0x3) and applies everything.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class ChatPreviewMessageAudioViewBindingImpl extends ChatPreviewMessageAudioViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The sender view is found by id into slot 3. mapBindings places the root, the content view
    // and the duration view in slots 0, 1 and 2.
    sViewsWithIds.put(R.id.tv_preview_message_sender, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ChatPreviewMessageAudioViewBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ChatPreviewMessageAudioViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the mapping tags on the three views that were not found by id.
    this.mboundView0.setTag(null);
    this.tvAudioDuration.setTag(null);
    this.tvPreviewMessageContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x2, but executeBindings tests 0x3 for padding, so a full invalidation
        // also recomputes padding from the current type.
        mDirtyFlags = 2L;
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
    if (BR.type == variableId) {
      // A variable of another class makes this cast throw; any other id returns false and changes
      // nothing.
      setType((PreviewMessageView.PreviewMessageViewType) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setType(@Nullable PreviewMessageView.PreviewMessageViewType Type) {
    this.mType = Type;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of BR.type hear of the change before the rebind is scheduled.
    notifyPropertyChanged(BR.type);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the lock is released, so a setType that races with this pass marks bit 0x1 again
    // and is applied on the next pass.
    com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView.PreviewMessageViewType type = mType;
    float typeForwardPreviewSpacingM2TvPreviewMessageContentResourcesGetDimensionSpacingXS = 0;
    boolean typeForwardPreviewDerivedFromTypeForwardPreviewSpacingM2TvPreviewMessageContentResourcesGetDimensionSpacingXS = false;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null type compares unequal, so it gets spacing_XS like any non-forward type; only
        // FORWARD_PREVIEW selects spacing_M2.
        typeForwardPreviewDerivedFromTypeForwardPreviewSpacingM2TvPreviewMessageContentResourcesGetDimensionSpacingXS = (type) == (PreviewMessageView.PreviewMessageViewType.FORWARD_PREVIEW);
        if((dirtyFlags & 0x3L) != 0) {
            if(typeForwardPreviewDerivedFromTypeForwardPreviewSpacingM2TvPreviewMessageContentResourcesGetDimensionSpacingXS) {
                    // Records in the local copy which branch was chosen; the stored flags are not
                    // affected.
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // Forward previews get larger vertical padding than other previews.
        typeForwardPreviewSpacingM2TvPreviewMessageContentResourcesGetDimensionSpacingXS = ((typeForwardPreviewDerivedFromTypeForwardPreviewSpacingM2TvPreviewMessageContentResourcesGetDimensionSpacingXS) ? (tvPreviewMessageContent.getResources().getDimension(R.dimen.spacing_M2)) : (tvPreviewMessageContent.getResources().getDimension(R.dimen.spacing_XS)));
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // These colors come only from a full invalidation, so a change of type alone leaves them
        // as they were.
        this.tvAudioDuration.setTextColor(CustomManager.getColorBodyBlack());
        this.tvPreviewMessageContent.setTextColor(CustomManager.getColorBodyBlack());
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The same pixel value from getDimension is applied to both the top and the bottom
        // padding.
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.tvPreviewMessageContent, typeForwardPreviewSpacingM2TvPreviewMessageContentResourcesGetDimensionSpacingXS);
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.tvPreviewMessageContent, typeForwardPreviewSpacingM2TvPreviewMessageContentResourcesGetDimensionSpacingXS);
    }
  }
}
