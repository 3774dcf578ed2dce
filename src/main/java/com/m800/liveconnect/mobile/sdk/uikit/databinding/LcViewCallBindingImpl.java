/*
 * Concrete binding for lc_view_call that applies theme colors from CustomManager and drives keypad
 * visibility from the view model. A 64-bit dirty-flag word records what changed: setViewModel, the
 * model's isKeypadDisplayed LiveData and the three nested bindings each set a bit, and
 * invalidateAll sets the constant bit that forces styling. executeBindings snapshots the flags,
 * recomputes only the parts whose bits are set, then runs the nested bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also fan out to the keypad, upgrade bar and
 * network-status bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class LcViewCallBindingImpl extends LcViewCallBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The tree maps into 21 slots; the includes place the keypad binding under the root (slot 0)
    // at slot 10, the upgrade bar under slot 5 at slot 8, and the network status under slot 6 at
    // slot 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    sIncludes.setIncludes(0, 
        new String[] {"lc_call_keypad"},
        new int[] {10},
        new int[] {R.layout.lc_call_keypad});
    sIncludes.setIncludes(5, 
        new String[] {"upgrade_bar_call"},
        new int[] {8},
        new int[] {R.layout.upgrade_bar_call});
    sIncludes.setIncludes(6, 
        new String[] {"lc_call_view_network_status"},
        new int[] {9},
        new int[] {R.layout.lc_call_view_network_status});
    // Views found by id fill slots 11 to 20; slots 0 to 7 hold the root and the views that carry
    // binding expressions, which are found by their tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline1, 11);
    sViewsWithIds.put(R.id.guideline2, 12);
    sViewsWithIds.put(R.id.tv_create_contact_room, 13);
    sViewsWithIds.put(R.id.lc_background_video, 14);
    sViewsWithIds.put(R.id.lc_background_image, 15);
    sViewsWithIds.put(R.id.rl_event_loading, 16);
    sViewsWithIds.put(R.id.lc_call_button_group, 17);
    sViewsWithIds.put(R.id.lc_call_button_group_dim, 18);
    sViewsWithIds.put(R.id.lc_call_end_dim, 19);
    sViewsWithIds.put(R.id.lc_call_info, 20);
  }

  public LcViewCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private LcViewCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observed local fields, numbered 0 to 3 in onFieldChange: upgrade bar,
    // isKeypadDisplayed, network status and keypad.
    super(bindingComponent, root, 4
        , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView) bindings[4]
        , (android.widget.Button) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.ImageView) bindings[15]
        , (android.view.SurfaceView) bindings[14]
        , (android.widget.FrameLayout) bindings[17]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[19]
        , (android.widget.FrameLayout) bindings[20]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallKeypadBinding) bindings[10]
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarCallBinding) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallViewNetworkStatusBinding) bindings[9]
        );
    // Removes the marker tags by which mapBindings found these views.
    this.badgeCount.setTag(null);
    this.btnCreateContactRoom.setTag(null);
    this.ibMinimize.setTag(null);
    this.ivEventLoadingProgress.setTag(null);
    this.lcCallVideoBlock.setTag(null);
    this.lcCallView.setTag(null);
    this.llEngagementContact.setTag(null);
    this.upgradeLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x20 alone makes executeBindings reapply all styling
        // and re-read the view model, since the 0x32 mask includes it.
        mDirtyFlags = 0x20L;
    }
    upgradeBar.invalidateAll();
    vNetworkStatus.invalidateAll();
    lcCallKeypad.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any nested binding counts as pending for this one.
    if (upgradeBar.hasPendingBindings()) {
        return true;
    }
    if (vNetworkStatus.hasPendingBindings()) {
        return true;
    }
    if (lcCallKeypad.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // viewModel is the only variable; any other id returns false and changes nothing, and a value
    // of the wrong type fails the cast with ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LiveConnectCallViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 falls inside the 0x32 mask, so the next pass re-reads isKeypadDisplayed from the
      // new model and moves the LiveData observation to it.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Without an owner the isKeypadDisplayed LiveData is not observed, so keypad visibility would
    // not follow later changes; the same owner is passed on to the nested bindings.
    super.setLifecycleOwner(lifecycleOwner);
    upgradeBar.setLifecycleOwner(lifecycleOwner);
    vNetworkStatus.setLifecycleOwner(lifecycleOwner);
    lcCallKeypad.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUpgradeBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarCallBinding) object, fieldId);
      case 1 :
        return onChangeViewModelIsKeypadDisplayed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeVNetworkStatus((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallViewNetworkStatusBinding) object, fieldId);
      case 3 :
        return onChangeLcCallKeypad((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallKeypadBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUpgradeBar(UpgradeBarCallBinding UpgradeBar, int fieldId) {
    // Only a BR._all notification marks the bit; any specific field id is ignored and returns
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsKeypadDisplayed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsKeypadDisplayed, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVNetworkStatus(LcCallViewNetworkStatusBinding VNetworkStatus, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLcCallKeypad(LcCallKeypadBinding LcCallKeypad, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so changes that arrive during this pass set
      // fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveConnectCallViewModel viewModel = mViewModel;
    MutableLiveData<Boolean> viewModelIsKeypadDisplayed = null;
    RippleDrawable btnCreateContactRoomBackground = null;
    Boolean viewModelIsKeypadDisplayedGetValue = null;
    boolean viewModelIsKeypadDisplayed1 = false;
    int lcCallKeypadVisibility = 0;
    int lcCallVideoBlockVisibility = 0;

    // The button background, a white shape with a 1 dp secondary-colored border wrapped in a
    // body-black ripple, is built only on full invalidation.
    if ((dirtyFlags & 0x20L) != 0) {
        GradientDrawable btnCreateContactRoomShape = CustomManager.getColorShape(R.drawable.btn_neutral,
                CustomManager.getColorWhite(), ViewHelper.convertDpToPx(1.0F), CustomManager.getColorSecondary());
        btnCreateContactRoomBackground = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(),
                btnCreateContactRoomShape);
    }
    // 0x32 combines the constant bit 0x20, the view-model bit 0x10 and the LiveData bit 0x2, so
    // any of them re-reads the keypad state.
    if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isKeypadDisplayed()
                    viewModelIsKeypadDisplayed = viewModel.isKeypadDisplayed();
                }
                // Moves the observation in slot 1 to the current LiveData; passing null stops
                // observing.
                updateLiveDataRegistration(1, viewModelIsKeypadDisplayed);

                // A missing model, LiveData or value unboxes to false, leaving the keypad GONE and
                // the video block VISIBLE; true gives keypad VISIBLE and video block INVISIBLE,
                // which keeps the block's layout space.
                if (viewModelIsKeypadDisplayed != null) {
                    // read viewModel.isKeypadDisplayed().getValue()
                    viewModelIsKeypadDisplayedGetValue = viewModelIsKeypadDisplayed.getValue();
                }
            // read safeUnbox(viewModel.isKeypadDisplayed().getValue())
            viewModelIsKeypadDisplayed1 = ViewDataBinding.safeUnbox(viewModelIsKeypadDisplayedGetValue);
        if((dirtyFlags & 0x32L) != 0) {
            if(viewModelIsKeypadDisplayed1) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }
        // read safeUnbox(viewModel.isKeypadDisplayed().getValue()) ? View.VISIBLE : View.GONE
        lcCallKeypadVisibility = (viewModelIsKeypadDisplayed1) ? (View.VISIBLE) : (View.GONE);
        // read safeUnbox(viewModel.isKeypadDisplayed().getValue()) ? View.INVISIBLE : View.VISIBLE
        lcCallVideoBlockVisibility = (viewModelIsKeypadDisplayed1) ? (View.INVISIBLE) : (View.VISIBLE);
    }
    // This styling runs only when the constant bit is set, that is after invalidateAll, and uses
    // the colors CustomManager returns at that moment.
    if ((dirtyFlags & 0x20L) != 0) {
        BindingAdaptersKt.setBorderColor(this.badgeCount, CustomManager.getColorTitleBlack());
        ViewBindingAdapter.setBackground(this.btnCreateContactRoom, btnCreateContactRoomBackground);
        this.btnCreateContactRoom.setTextColor(CustomManager.getColorSecondary());
        CustomManagerKt.bindProgressbar(this.ivEventLoadingProgress, true);
        ViewBindingAdapter.setBackground(this.lcCallView, Converters.convertColorToDrawable(CustomManager.getColorBlack(0.8)));
        ViewBindingAdapter.setBackground(this.llEngagementContact, Converters.convertColorToDrawable(CustomManager.getColorSecondary()));
        // setImageTintList exists only from API 21, so older devices keep the untinted image.
        if(getBuildSdkInt() >= 21) {
            this.ibMinimize.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorWhite()));
        }
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // Visibility goes on the keypad's root view, since lcCallKeypad is a binding rather than a
        // view.
        this.lcCallKeypad.getRoot().setVisibility(lcCallKeypadVisibility);
        this.lcCallVideoBlock.setVisibility(lcCallVideoBlockVisibility);
    }
    // Nested bindings run after this binding's own view updates.
    executeBindingsOn(upgradeBar);
    executeBindingsOn(vNetworkStatus);
    executeBindingsOn(lcCallKeypad);
  }
  /**
   * All bits start set, so pending state holds from construction until invalidateAll replaces the
   * flags with 0x20.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): upgradeBar
      flag 1 (0x2L): viewModel.isKeypadDisplayed
      flag 2 (0x4L): vNetworkStatus
      flag 3 (0x8L): lcCallKeypad
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
      flags 6-9 (0x40L, 0x80L, 0x100L, 0x200L): branches of safeUnbox(viewModel.isKeypadDisplayed().getValue())
    flag mapping end*/
}
