/*
 * Binds the space layout. mapBindings fills a fifteen-slot array with ten views found by id and
 * the bindings of four included layouts (lc_space_member, lc_fragment_space_private,
 * lc_fragment_space_public, toolbar), and the parent constructor stores them. The four includes
 * are registered as contained bindings, and invalidation, pending-binding checks, the lifecycle
 * owner and executeBindings are each forwarded to all four. The only variable, avatarUrl, is
 * stored by setAvatarUrl, which marks the binding dirty and notifies observers; executeBindings
 * then clears the flags and runs each include's bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText;
import androidx.databinding.DataBindingComponent;
import com.m800.liveconnect.mobile.sdk.uikit.BR;
import androidx.lifecycle.LifecycleOwner;

public class LcFragmentSpaceBindingImpl extends LcFragmentSpaceBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Included layouts sit directly under the root view.
    sIncludes = new IncludedLayouts(15);
    // Index 0 means the includes sit under the root view; slots 11 to 14 receive the four bindings
    // in array order, so names, slots and layout ids must stay aligned.
    sIncludes.setIncludes(0,
        new String[] {"lc_space_member", "lc_fragment_space_private", "lc_fragment_space_public", "toolbar"},
        new int[] {11, 12, 13, 14},
        new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_space_member, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_space_private, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_space_public, com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
    // Slots 1 to 10 take views found by id; with 0 for the root and 11 to 14 for the includes, the
    // array needs 15 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.avatar_layout, 1);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.avatar_outline, 2);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.et_description, 3);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.et_space, 4);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.live_connect_login_progress, 5);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.sv_container, 6);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_space_members, 7);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_space_name_empty, 8);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_space_name_existed, 9);
    sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_space_name_special_character, 10);
  }

  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = -1L;

  public LcFragmentSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private LcFragmentSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order; for example,
    // sv_container in slot 6 comes after the three include bindings in slots 11 to 13.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (View) bindings[2]
        , (M800EditText) bindings[3]
        , (M800EditText) bindings[4]
        , (ProgressBar) bindings[5]
        , (LcSpaceMemberBinding) bindings[11]
        , (LcFragmentSpacePrivateBinding) bindings[12]
        , (LcFragmentSpacePublicBinding) bindings[13]
        , (NestedScrollView) bindings[6]
        , (ToolbarBinding) bindings[14]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Marks each include as owned by this binding, so its rebinds go through this one.
    setContainedBinding(this.spaceMember);
    setContainedBinding(this.spacePrivate);
    setContainedBinding(this.spacePublic);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Also invalidates all four includes, so a full rebind refreshes them; requestRebind comes last,
   * once every flag is set.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    spaceMember.invalidateAll();
    spacePrivate.invalidateAll();
    spacePublic.invalidateAll();
    toolbar.invalidateAll();
    requestRebind();
  }

  /**
   * True if this binding or any include has pending work; only the own-flag check is under this
   * object's lock.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (spaceMember.hasPendingBindings()) {
      return true;
    }
    if (spacePrivate.hasPendingBindings()) {
      return true;
    }
    if (spacePublic.hasPendingBindings()) {
      return true;
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Only BR.avatarUrl is accepted, and any other id returns false; a value that is not a String
   * makes the cast throw ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.avatarUrl == variableId) {
      setAvatarUrl((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Accepts null, ORs in bit 0x1, notifies observers of BR.avatarUrl, then schedules a rebind.
   */
  public void setAvatarUrl(@Nullable String avatarUrl) {
    this.mAvatarUrl = avatarUrl;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.avatarUrl);
    super.requestRebind();
  }

  /**
   * Passes the same owner to all four includes so they follow this binding's lifecycle.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    spaceMember.setLifecycleOwner(lifecycleOwner);
    spacePrivate.setLifecycleOwner(lifecycleOwner);
    spacePublic.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(spaceMember);
    // executeBindingsOn runs each include's pending bindings right away, in the order member,
    // private, public, toolbar.
    executeBindingsOn(spacePrivate);
    executeBindingsOn(spacePublic);
    executeBindingsOn(toolbar);
  }
}
