/*
 * Keeps the invite-participant item's views in step with its four variables by recording changes
 * as bits in mDirtyFlags and applying them in executeBindings. Each setter stores its value, sets
 * its bit under the object lock, notifies observers and requests a rebind; executeBindings later
 * takes and clears the bits and touches only the views whose inputs changed. Bit 0x10, set by
 * invalidateAll, stands for a full refresh and is part of every update mask, so it rebinds all
 * views and also applies the theme colours read from CustomManager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcConferenceInviteParticipantItemBindingImpl extends LcConferenceInviteParticipantItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the ids of the avatar, availability icon and invite-status layout to slots 5, 6 and
        // 7 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.iv_availability, 6);
        sViewsWithIds.put(R.id.ly_invite_status, 7);
    }
    @NonNull
    private final android.widget.TextView mboundView3;

    public LcConferenceInviteParticipantItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 to 4 for the views executeBindings updates and 5 to 7 for the id-only
        // views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LcConferenceInviteParticipantItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.ivInviteBtn.setTag(null);
        // The join-status TextView has no id, so it is reachable only through this private field.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.roomItem.setTag(null);
        this.tvStaffName.setTag(null);
        this.vSeparateLine.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so every view gets its initial state without any setter
        // being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the full-refresh bit is enough, because each update mask in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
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
        // Returns false for an id this layout does not use; a value of the wrong type for a known
        // id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.isDarkMode == variableId) {
            setIsDarkMode((Boolean) variable);
        }
        else if (BR.participantJoinStatus == variableId) {
            setParticipantJoinStatus((String) variable);
        }
        else if (BR.isParticipant == variableId) {
            setIsParticipant((Boolean) variable);
        }
        else if (BR.staffName == variableId) {
            setStaffName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkMode(@Nullable Boolean IsDarkMode) {
        // Bit 0x1 feeds only the 0x11 mask, so the next pass updates just the separator line.
        this.mIsDarkMode = IsDarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDarkMode);
        super.requestRebind();
    }
    @Override
    public void setParticipantJoinStatus(@Nullable String ParticipantJoinStatus) {
        // Bit 0x2 re-runs only the setText of the join-status TextView.
        this.mParticipantJoinStatus = ParticipantJoinStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.participantJoinStatus);
        super.requestRebind();
    }
    @Override
    public void setIsParticipant(@Nullable Boolean IsParticipant) {
        // Bit 0x4 recomputes the visibility of the invite button and of the join-status text.
        this.mIsParticipant = IsParticipant;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isParticipant);
        super.requestRebind();
    }
    @Override
    public void setStaffName(@Nullable String StaffName) {
        // Bit 0x8 updates only the staff-name text.
        this.mStaffName = StaffName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.staffName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a setter that runs during this pass
            // sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkMode = mIsDarkMode;
        java.lang.String participantJoinStatus = mParticipantJoinStatus;
        java.lang.Boolean isParticipant = mIsParticipant;
        java.lang.String staffName = mStaffName;

        int roleNameViewVISIBLEViewGONE = 0;
        boolean isParticipantSafeUnbox = false;
        int vSeparateLineViewINVISIBLEViewVISIBLE = 0;
        int ivInviteBtnViewGONEViewVISIBLE = 0;
        // safeUnbox maps a null isDarkMode to false; true makes the separator INVISIBLE, keeping
        // its space, while false or null shows it.
        if ((dirtyFlags & 0x11L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkMode)
                isParticipantSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isDarkMode);
                // The 0x200 and 0x400 bits, like 0x20 to 0x100 below, go only into the local copy
                // and record which branch was taken.
                if((dirtyFlags & 0x11L) != 0) {
                    if(isParticipantSafeUnbox) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isDarkMode) ? View.INVISIBLE : View.VISIBLE
                vSeparateLineViewINVISIBLEViewVISIBLE = ((isParticipantSafeUnbox) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // The same local boolean now holds the unboxed isParticipant, after the dark-mode result
        // was already used. Example: isParticipant true makes the status text VISIBLE and the
        // invite button GONE; false or null gives the reverse.
        if ((dirtyFlags & 0x14L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isParticipant)
                isParticipantSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isParticipant);
                if((dirtyFlags & 0x14L) != 0) {
                    if(isParticipantSafeUnbox) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x14L) != 0) {
                    if(isParticipantSafeUnbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isParticipant) ? View.VISIBLE : View.GONE
                roleNameViewVISIBLEViewGONE = ((isParticipantSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isParticipant) ? View.GONE : View.VISIBLE
                ivInviteBtnViewGONEViewVISIBLE = ((isParticipantSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Theme colours are applied only on a full refresh, so a CustomManager colour change shows
        // after invalidateAll, not after a variable setter.
        if ((dirtyFlags & 0x10L) != 0) {

                // setImageTintList needs API 21, so on older versions this binding leaves the
                // invite button untinted.
                if (getBuildSdkInt() >= 21) {
                            this.ivInviteBtn.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
                }
                this.mboundView3.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.roomItem, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack()));
                this.tvStaffName.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vSeparateLine, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite(0.2)));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.ivInviteBtn.setVisibility(ivInviteBtnViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(roleNameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, participantJoinStatus);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStaffName, staffName);
        }
        // With only bit 0x4 set, this block and the first one are skipped, so the separator keeps
        // its last visibility.
        if ((dirtyFlags & 0x11L) != 0) {

            this.vSeparateLine.setVisibility(vSeparateLineViewINVISIBLEViewVISIBLE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
