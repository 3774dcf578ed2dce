/*
 * Turns the three bindable variables into the views of one conference participant item, recording
 * changes in a bit mask so a rebind writes only the affected views. Each setter stores its value,
 * sets its bit under the object lock, notifies observers and calls requestRebind. executeBindings
 * later snapshots and clears the mask, derives visibility and text, and applies each group of view
 * writes only when its bits are set. Bit 3 is set by invalidateAll and is part of every branch
 * mask (0x9, 0xc, 0xa, 0x8). After an invalidation, every view is therefore rewritten, the
 * CustomManager colors included.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus;
import com.m800.sdk.core.room.LiveConnectParticipantRole;

public class LcConferenceParticipantItemBindingImpl extends LcConferenceParticipantItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The avatar has no expression of its own, so mapBindings finds it by id and puts it in
        // slot 6 of the seven-slot array; the constructor below casts slots 0 to 5 to the other
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 6);
    }

    public LcConferenceParticipantItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LcConferenceParticipantItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LiveConnectAvatar) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[5]
            );
        // Resets the tags through which mapBindings located these views; the avatar, found by id,
        // is left alone.
        this.ivAudioStatus.setTag(null);
        this.ivVideoStatus.setTag(null);
        this.roomItem.setTag(null);
        this.tvParticipantConferenceRole.setTag(null);
        this.tvParticipantName.setTag(null);
        this.vSeparateLine.setTag(null);
        // Stores this binding on the root, so a later bind or DataBindingUtil.getBinding on that
        // view returns this instance.
        setRootTag(root);
        // Forces a first pass that applies the colors and, because every mask includes bit 3,
        // every variable-driven view, even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones initial value and any
                // earlier variable bits; bit 3 alone still makes every branch run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on BR ids; an id that this layout does not declare stores nothing and returns
        // false, while a value of the wrong type fails at the cast.
        if (BR.isDarkMode == variableId) {
            setIsDarkMode((Boolean) variable);
        }
        else if (BR.displayName == variableId) {
            setDisplayName((String) variable);
        }
        else if (BR.participantData == variableId) {
            setParticipantData((LiveConnectConferenceParticipant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkMode(@Nullable Boolean IsDarkMode) {
        this.mIsDarkMode = IsDarkMode;
        synchronized(this) {
            // Bit 0. The lock pairs with the snapshot in executeBindings, so a change made during
            // a rebind survives into the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDarkMode);
        // Schedules executeBindings instead of running it now, so several setters called in a row
        // end up in one rebind.
        super.requestRebind();
    }
    @Override
    public void setDisplayName(@Nullable String DisplayName) {
        this.mDisplayName = DisplayName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.displayName);
        super.requestRebind();
    }
    @Override
    public void setParticipantData(@Nullable LiveConnectConferenceParticipant ParticipantData) {
        this.mParticipantData = ParticipantData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.participantData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered (count 0), so views only change through the
        // setters, never from changes inside the participant object.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step; bits set after this point wait for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isDarkMode = mIsDarkMode;
        String displayName = mDisplayName;
        LiveConnectConferenceParticipant participantData = mParticipantData;
        int separateLineVisibility = 0;
        int statusVisibility = 0;
        String roleText = null;
        LiveConnectParticipantJoinStatus joinStatus = null;
        LiveConnectParticipantRole role = null;

        // Bits 0 or 3. Null or false gives VISIBLE; true gives INVISIBLE, which hides the line but
        // keeps its space in the layout.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read isDarkMode
                    boolean darkMode = ViewDataBinding.safeUnbox(isDarkMode);
            if((dirtyFlags & 0x9L) != 0) {
                if(darkMode) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read isDarkMode ? View.INVISIBLE : View.VISIBLE
                separateLineVisibility = ((darkMode) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Bits 2 or 3. With a null participant, joinStatus and role stay null, so joined is false,
        // the icons become GONE and getConferenceRoleString is called with a null role.
        if ((dirtyFlags & 0xcL) != 0) {

                if (participantData != null) {
                    // read participantData.getJoinStatus()
                    joinStatus = participantData.getJoinStatus();
                    // read participantData.getRole()
                    role = participantData.getRole();
                }

                // read participantData.getJoinStatus() == LiveConnectParticipantJoinStatus.JOINED
                boolean joined = joinStatus == LiveConnectParticipantJoinStatus.JOINED;
                // read ConferenceUtils.INSTANCE.getConferenceRoleString(getRoot().getContext(), participantData.getRole())
                roleText = ConferenceUtils.INSTANCE.getConferenceRoleString(getRoot().getContext(), role);
            if((dirtyFlags & 0xcL) != 0) {
                if(joined) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read participantData.getJoinStatus() == LiveConnectParticipantJoinStatus.JOINED ? View.VISIBLE : View.GONE
                statusVisibility = ((joined) ? (View.VISIBLE) : (View.GONE));
        }
        // Both status icons share one visibility: VISIBLE only for JOINED, GONE for any other
        // status, including null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.ivAudioStatus.setVisibility(statusVisibility);
            this.ivVideoStatus.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.tvParticipantConferenceRole, roleText);
        }
        // Only bit 3 reaches here, so the CustomManager colors are read once per invalidateAll;
        // colors changed later appear only after another invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewBindingAdapter.setBackground(this.roomItem, Converters.convertColorToDrawable(CustomManager.getColorTitleBlack()));
            this.tvParticipantConferenceRole.setTextColor(CustomManager.getColorBodyBlack());
            this.tvParticipantName.setTextColor(CustomManager.getColorLightGrey());
            ViewBindingAdapter.setBackground(this.vSeparateLine, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
        }
        // Bits 1 or 3; a null displayName is passed to the text adapter as is.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.tvParticipantName, displayName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.vSeparateLine.setVisibility(separateLineVisibility);
        }
    }
    // bit 0: isDarkMode, bit 1: displayName, bit 2: participantData, bit 3: static colors
    private long mDirtyFlags = 0xffffffffffffffffL;
}
