/*
 * Implements the lc_group_avatar binding by recording changed inputs in a dirty-flag bitmask and
 * applying them in executeBindings. Bit 0x1 marks the icon URL, bit 0x2 marks the avatar status,
 * and bit 0x4 marks a full invalidation that also redraws the branded background. Each setter
 * stores its value, sets its bit under the object lock, notifies listeners and requests a rebind.
 * executeBindings copies and clears the mask, updates only the affected views, and then runs the
 * nested progress-stub binding if the stub has been inflated.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.AvatarStatusData;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcGroupAvatarBindingImpl extends LcGroupAvatarBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The stub has no binding expression, but registering its id at slot 4 makes mapBindings
    // return it alongside the tagged views in slots 0 to 3.
    sViewsWithIds.put(R.id.stub_progress, 4);
  }

  public LcGroupAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the size of the bindings array, one slot for each index from 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LcGroupAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable objects are tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[0]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags that mapBindings used to locate the bound views.
    this.ivAvatar.setTag(null);
    this.ivStatus.setTag(null);
    this.lcGroupAvatar.setTag(null);
    // Links the stub to this binding so that a binding created when the stub inflates can be tied
    // back to it.
    this.stubProgress.setContainingBinding(this);
    this.tvAvatar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x4, yet the 0x5 and 0x6 checks in executeBindings include that bit, so a full
        // invalidation refreshes the icon, the status and the background.
        mDirtyFlags = 0x4L;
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
    if (BR.iconUrl == variableId) {
      setIconUrl((String) variable);
    }
    else if (BR.avatarStatus == variableId) {
      setAvatarStatus((AvatarStatusData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIconUrl(@Nullable String IconUrl) {
    this.mIconUrl = IconUrl;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.iconUrl);
    super.requestRebind();
  }
  @Override
  public void setAvatarStatus(@Nullable AvatarStatusData AvatarStatus) {
    this.mAvatarStatus = AvatarStatus;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.avatarStatus);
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
      // The mask is cleared under the lock, so a setter that runs during binding sets a new bit
      // and triggers another pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String iconUrl = mIconUrl;
    AvatarStatusData avatarStatus = mAvatarStatus;
    android.graphics.drawable.GradientDrawable colorShapeColor = null;

    // The branded shape is built only on a full invalidation, because it depends on no variable.
    if ((dirtyFlags & 0x4L) != 0) {
      // read ColorShapeColor(@drawable/lc_avatar_frame,CustomManager.getColorBranding())
      colorShapeColor = CustomManager.getColorShape(R.drawable.lc_avatar_frame,CustomManager.getColorBranding());
    }

    // Runs when the mask contains 0x1 or 0x4. For example, after only setIconUrl the mask is 0x1;
    // 0x1 & 0x5 is nonzero, so this runs, while 0x1 & 0x6 and 0x1 & 0x4 are zero, so the status
    // and background steps are skipped.
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdaptersKt.setGroupSrc(this.ivAvatar, iconUrl);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdaptersKt.setAvatarStatus(this.ivStatus, avatarStatus);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvAvatar, colorShapeColor);
    }
    // The stub's binding exists only after the stub has inflated, so the nested pass is skipped
    // until then.
    if (stubProgress.getBinding() != null) {
      executeBindingsOn(stubProgress.getBinding());
    }
  }

  /**
   * Starts with every bit set, so bindings report as pending even before the constructor's
   * invalidateAll narrows the mask to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
