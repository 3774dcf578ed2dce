/*
 * Implements the video-call binding by keeping a bit set of pending changes and applying only the
 * affected view updates when the binding runs. Setters and LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock, reads each variable once, and pushes text, visibility, drawables and colours to the
 * views. The included upgrade bar binding is invalidated, checked for pending work and executed
 * together with this one, and it receives the same lifecycle owner. Colour and style values from
 * CustomManager are applied only on a full refresh, which is bit 0x40.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel;

public class FragmentVideoCallBindingImpl extends FragmentVideoCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 32 slots, one per bound or id-carrying view. The include entry
        // says the view in slot 11 (upgradeLayout) hosts upgrade_bar_call, and that layout's
        // binding is stored in slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(11, 
            new String[] {"upgrade_bar_call"},
            new int[] {13},
            new int[] {R.layout.upgrade_bar_call});
        // Views found by resource id rather than by binding tag, each mapped to its slot in the
        // bindings array. Slots 14 to 31 only feed field references and are never touched in
        // executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 14);
        sViewsWithIds.put(R.id.guideline2, 15);
        sViewsWithIds.put(R.id.lc_surface_remote_view, 16);
        sViewsWithIds.put(R.id.lc_local_video_floating, 17);
        sViewsWithIds.put(R.id.iv_default_remote_view, 18);
        sViewsWithIds.put(R.id.rl_fps_low_info, 19);
        sViewsWithIds.put(R.id.lc_fps_low_dim, 20);
        sViewsWithIds.put(R.id.tv_fps_low_msg, 21);
        sViewsWithIds.put(R.id.cl_video_call_header, 22);
        sViewsWithIds.put(R.id.cl_minimize, 23);
        sViewsWithIds.put(R.id.fl_user_avatar, 24);
        sViewsWithIds.put(R.id.lc_call_video_block, 25);
        sViewsWithIds.put(R.id.lc_background_video, 26);
        sViewsWithIds.put(R.id.rl_event_loading, 27);
        sViewsWithIds.put(R.id.lc_call_button_group, 28);
        sViewsWithIds.put(R.id.lc_call_button_group_dim, 29);
        sViewsWithIds.put(R.id.lc_call_end_dim, 30);
        sViewsWithIds.put(R.id.group_all_control_info_layout, 31);
    }

    public FragmentVideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 32-slot array, laid out as
        // described by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentVideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, ids 0 to 3, matching the cases in
        // onFieldChange. Each cast picks one slot: for example, slot 4 becomes badgeCount and slot
        // 0, the root, becomes lcCallView.
        super(bindingComponent, root, 4
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[18]
            , (android.widget.ProgressBar) bindings[12]
            , (android.view.SurfaceView) bindings[26]
            , (android.widget.FrameLayout) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.widget.FrameLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.LiveConnectLocalVideoFloatingView) bindings[17]
            , (com.m800.sdk.call.ui.LiveConnectSurfaceViewRenderer) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarCallBinding) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Slots 0 to 12 were located through their binding tags. Clearing those tags once mapping
        // is done leaves the views' tag free for other use.
        this.badgeCount.setTag(null);
        this.ibMinimize.setTag(null);
        this.ibSwitchCamera.setTag(null);
        this.ivCall.setTag(null);
        this.ivEventLoadingProgress.setTag(null);
        this.lcCallView.setTag(null);
        this.lcIvRecord.setTag(null);
        this.lcTvRecordTime.setTag(null);
        this.lcTvStatus.setTag(null);
        this.lcTvTitle.setTag(null);
        this.pbFpsLowProgress.setTag(null);
        this.progressbar.setTag(null);
        this.upgradeLayout.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on the same view finds
        // this instance instead of mapping the tree again.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies every value, including the
        // one-time colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit: every block in executeBindings tests a mask that
                // contains it, so this single value triggers every update. Assigning rather than
                // or-ing replaces any bits already pending, which is harmless because full refresh
                // covers them.
                mDirtyFlags = 0x40L;
        }
        // The nested binding is invalidated too, so its views are also fully reapplied when
        // executeBindingsOn runs it at the end of this binding's pass.
        upgradeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar counts as pending here too, because executeBindings
        // flushes it through executeBindingsOn.
        if (upgradeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.status == variableId) {
            setStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (BR.recordingTime == variableId) {
            setRecordingTime((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (BR.isRecording == variableId) {
            setIsRecording((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((LiveConnectCallViewModel) variable);
        }
        else if (BR.callInfo == variableId) {
            setCallInfo((LiveConnectCallInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Status) {
        // Moves the slot-1 observer from the old holder to the new one, or drops it when the new
        // holder is null, so later value changes arrive through onFieldChange case 1.
        updateLiveDataRegistration(1, Status);
        this.mStatus = Status;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read status and set the lcTvStatus text,
            // and touch nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    @Override
    public void setRecordingTime(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> RecordingTime) {
        // Slot 2 and bit 0x4 play the same roles for the recording-time text shown in
        // lcTvRecordTime.
        updateLiveDataRegistration(2, RecordingTime);
        this.mRecordingTime = RecordingTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.recordingTime);
        super.requestRebind();
    }
    @Override
    public void setIsRecording(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsRecording) {
        // Slot 3 and bit 0x8 drive the shared visibility of the record dot and the record time.
        updateLiveDataRegistration(3, IsRecording);
        this.mIsRecording = IsRecording;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isRecording);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LiveConnectCallViewModel ViewModel) {
        // Only stores the reference: no bit is set and no rebind is requested, and executeBindings
        // never reads mViewModel, so changing it alters no view.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setCallInfo(@Nullable LiveConnectCallInfo CallInfo) {
        // No observer is registered on callInfo, so changes made inside the object show only after
        // this setter or invalidateAll runs again.
        this.mCallInfo = CallInfo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.callInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData-backed variables are observed only while a lifecycle owner is set. Passing the
        // owner to upgradeBar lets the included layout observe its own LiveData as well.
        super.setLifecycleOwner(lifecycleOwner);
        upgradeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUpgradeBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarCallBinding) object, fieldId);
            case 1 :
                return onChangeStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRecordingTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIsRecording((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpgradeBar(com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarCallBinding UpgradeBar, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; notifications about individual
        // properties of the upgrade bar return false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(androidx.lifecycle.MutableLiveData<java.lang.String> Status, int fieldId) {
        // LiveData value changes are reported with BR._all, so each new status value sets bit 0x2
        // and leads to a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordingTime(androidx.lifecycle.MutableLiveData<java.lang.String> RecordingTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRecording(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsRecording, int fieldId) {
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
        // Flags are copied and cleared inside the lock, so a setter that runs while the views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every block in this pass sees the same
        // holders even if a setter replaces one in the meantime.
        androidx.lifecycle.MutableLiveData<java.lang.String> status = mStatus;
        androidx.lifecycle.MutableLiveData<java.lang.String> recordingTime = mRecordingTime;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isRecording = mIsRecording;
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo callInfo = mCallInfo;
        java.lang.String statusGetValue = null;
        java.lang.String recordingTimeGetValue = null;
        int isRecordingViewVISIBLEViewINVISIBLE = 0;
        android.graphics.drawable.GradientDrawable recordColor = null;
        int colorWhite = 0;
        int colorBlack = 0;
        int colorTitleBlack = 0;
        java.lang.String callInfoTitle = null;
        android.graphics.drawable.Drawable callInfoIsIncomingLcContextGetDrawableCallLogIncomingVideoLcContextGetDrawableCallLogOutgoingVideo = null;
        boolean callInfoIsIncoming = false;
        boolean isRecordingBoolean = false;

        // Each mask combines a variable's bit with 0x40; for example, 0x42 means status or full
        // refresh. After only setStatus, dirtyFlags is 0x2, so 0x2 & 0x42 is non-zero and this
        // block runs while the 0x40 block is skipped. A null holder leaves statusGetValue null,
        // which clears the text.
        if ((dirtyFlags & 0x42L) != 0) {
            if (status != null) {
                // read status.getValue()
                statusGetValue = status.getValue();
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            if (recordingTime != null) {
                // read recordingTime.getValue()
                recordingTimeGetValue = recordingTime.getValue();
            }
        }
        // Runs only on full refresh: the colours and the record-dot shape come from CustomManager,
        // so a change there shows only after invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            // read CustomManager.getColorWhite()
            colorWhite = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite();
            // read CustomManager.getColorShape(@drawable/red_radius, CustomManager.getColorBusy())
            recordColor = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.red_radius, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBusy());
            // read CustomManager.getColorBlack(0.8)
            colorBlack = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack(0.8);
            // read CustomManager.getColorTitleBlack()
            colorTitleBlack = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack();
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // safeUnbox turns a null Boolean into false. A value of true gives View.VISIBLE, while
            // a null holder or an unset value gives View.INVISIBLE.
            if (isRecording != null) {
                // read isRecording.getValue()
                isRecordingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isRecording.getValue());
            }
            if((dirtyFlags & 0x48L) != 0) {
                if(isRecordingBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // read (isRecording.getValue()) ? View.VISIBLE : View.INVISIBLE
            isRecordingViewVISIBLEViewINVISIBLE = ((isRecordingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x60L) != 0) {



            // With callInfo null, the title stays null and isIncoming stays false, so the title is
            // cleared and the outgoing-video icon is chosen. The icon is loaded through
            // AppCompatResources with ivCall's context.
            if (callInfo != null) {
                // read callInfo.getTitle()
                callInfoTitle = callInfo.getTitle();
                // read callInfo.isIncoming()
                callInfoIsIncoming = callInfo.isIncoming();
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(callInfoIsIncoming) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read (callInfo.isIncoming()) ? @drawable/call_log_incoming_video : @drawable/call_log_outgoing_video
            callInfoIsIncomingLcContextGetDrawableCallLogIncomingVideoLcContextGetDrawableCallLogOutgoingVideo = ((callInfoIsIncoming) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCall.getContext(), R.drawable.call_log_incoming_video)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCall.getContext(), R.drawable.call_log_outgoing_video)));
        }
        // Applies the full-refresh values read above; colorBlack, requested from CustomManager
        // with 0.8, is converted into a drawable for the root background.
        if ((dirtyFlags & 0x40L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setBorderColor(this.badgeCount, colorTitleBlack);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindProgressbar(this.ivEventLoadingProgress, true);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lcCallView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorBlack));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lcIvRecord, recordColor);
            this.lcTvRecordTime.setTextColor(colorWhite);
            this.lcTvStatus.setTextColor(colorWhite);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindProgressbar(this.pbFpsLowProgress, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindProgressbar(this.progressbar, true);
        // setImageTintList exists only from API 21, so on older platforms the three icons keep
        // their own colours.
        if (getBuildSdkInt() >= 21) {

            this.ibMinimize.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorWhite));
            this.ibSwitchCamera.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorWhite));
            this.ivCall.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorWhite));
        }
        }
        // The icon and the title change together whenever callInfo is set or a full refresh runs.
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCall, callInfoIsIncomingLcContextGetDrawableCallLogIncomingVideoLcContextGetDrawableCallLogOutgoingVideo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcTvTitle, callInfoTitle);
        }
        // The dot and the time share one visibility value, so they appear and hide together;
        // INVISIBLE keeps their space in the layout, so nothing around them shifts.
        if ((dirtyFlags & 0x48L) != 0) {

            this.lcIvRecord.setVisibility(isRecordingViewVISIBLEViewINVISIBLE);
            this.lcTvRecordTime.setVisibility(isRecordingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // A null holder or a null value clears the recording-time text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcTvRecordTime, recordingTimeGetValue);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcTvStatus, statusGetValue);
        }
        // Runs the included upgrade bar's pending bindings in the same pass, after this layout's
        // own views have been updated.
        executeBindingsOn(upgradeBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upgradeBar
        flag 1 (0x2L): status
        flag 2 (0x4L): recordingTime
        flag 3 (0x8L): isRecording
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): callInfo
        flag 6 (0x40L): null
        flag 7 (0x80L): callInfo.isIncoming() ? @drawable/call_log_incoming_video : @drawable/call_log_outgoing_video
        flag 8 (0x100L): callInfo.isIncoming() ? @drawable/call_log_incoming_video : @drawable/call_log_outgoing_video
        flag 9 (0x200L): isRecording ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): isRecording ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
