/*
 * Keeps the main participant item's views in step with a participant object and a display name
 * through bits in mDirtyFlags: 0x1 for the name, 0x2 for the participant and 0x4 for a full
 * refresh set by invalidateAll. executeBindings takes and clears the bits, derives the role text
 * and the visibility of the audio and video icons from the participant, and on a full refresh
 * builds the item background and role text colour from CustomManager. Each update mask includes
 * 0x4, so a full refresh rebinds every view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant;

public class LcConferenceMainParticipantItemBindingImpl extends LcConferenceMainParticipantItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the avatar has an id and no binding expression; it goes to slot 5 of the six-slot
        // bindings array.
        sViewsWithIds.put(R.id.avatar, 5);
    }

    public LcConferenceMainParticipantItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 4 hold the views executeBindings updates, in the order the casts below read
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcConferenceMainParticipantItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivAudioStatus.setTag(null);
        this.ivVideoStatus.setTag(null);
        this.participantItem.setTag(null);
        this.tvParticipantConferenceRole.setTag(null);
        this.tvParticipantName.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass binds every view, including the background and role
        // colour.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.displayName == variableId) {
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
    public void setDisplayName(@Nullable String DisplayName) {
        // Bit 0x1 re-runs only the setText of the name.
        this.mDisplayName = DisplayName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.displayName);
        super.requestRebind();
    }
    @Override
    public void setParticipantData(@Nullable LiveConnectConferenceParticipant ParticipantData) {
        // Bit 0x2 recomputes the role text and the visibility of the audio and video icons.
        this.mParticipantData = ParticipantData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.participantData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the participant object do not
        // trigger a rebind; setParticipantData must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so setter calls made during this pass
            // schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String displayName = mDisplayName;
        com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant participantData = mParticipantData;
        java.lang.String participantDataRoleConferenceRole = null;
        boolean participantDataJoinStatusEqualsJOINED = false;
        android.graphics.drawable.Drawable getColorRippleWithDrawableRoomItemGetContextColorRInvisibleParticipantItemBackground = null;
        com.m800.sdk.core.room.LiveConnectParticipantJoinStatus participantDataJoinStatus = null;
        com.m800.sdk.core.room.LiveConnectParticipantRole participantDataRole = null;
        int participantItemViewGONEViewVISIBLE = 0;
        if ((dirtyFlags & 0x6L) != 0) {


                // A null participant leaves joinStatus and role null, so the icons become GONE and
                // the role string is looked up with a null role.
                if (participantData != null) {
                    // read participantData.joinStatus
                    participantDataJoinStatus = participantData.getJoinStatus();
                    // read participantData.role
                    participantDataRole = participantData.getRole();
                }


                // read participantData.joinStatus == LiveConnectParticipantJoinStatus.JOINED
                participantDataJoinStatusEqualsJOINED = (participantDataJoinStatus) == (com.m800.sdk.core.room.LiveConnectParticipantJoinStatus.JOINED);
                // read ConferenceUtils.INSTANCE.getConferenceRoleString(getRoot().getContext(), participantData.role)
                participantDataRoleConferenceRole = com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils.INSTANCE.getConferenceRoleString(getRoot().getContext(), participantDataRole);
            if((dirtyFlags & 0x6L) != 0) {
                if(participantDataJoinStatusEqualsJOINED) {
                        // 0x8 and 0x10 go only into the local copy and record which branch was
                        // taken.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read participantData.joinStatus == LiveConnectParticipantJoinStatus.JOINED ? View.VISIBLE : View.GONE
                participantItemViewGONEViewVISIBLE = ((participantDataJoinStatusEqualsJOINED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // Built only on a full refresh: a ripple over the body-black colour on a shape
                // from the item background drawable, with getColorCallViewBlackPercent60(0.6), 2dp
                // converted to pixels and the transparent colour resource as its arguments.
                getColorRippleWithDrawableRoomItemGetContextColorRInvisibleParticipantItemBackground = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithDrawable(
                        com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack(),
                        com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(
                                R.drawable.conference_main_participant_item_background,
                                com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorCallViewBlackPercent60(0.6),
                                com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(2f),
                                this.getColorFromResource(participantItem, R.color.transparent)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivAudioStatus.setVisibility(participantItemViewGONEViewVISIBLE);
            this.ivVideoStatus.setVisibility(participantItemViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvParticipantConferenceRole, participantDataRoleConferenceRole);

        }
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.participantItem, getColorRippleWithDrawableRoomItemGetContextColorRInvisibleParticipantItemBackground);

                this.tvParticipantConferenceRole.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite(0.8));
        }
        // Mask 0x5 covers a name change or a full refresh; a participant change alone leaves the
        // name text untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvParticipantName, displayName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
