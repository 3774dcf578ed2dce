/*
 * Keeps a call-information panel in step with its inputs: a status string, a recording-time string
 * and a recording flag, each held in LiveData, plus a view model whose keypad LiveData hides the
 * panel and a call-info object that picks the call icon and the description. Setters and LiveData
 * change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the same lock and updates only the views whose bit mask matches. Bit
 * 0x40, set by invalidateAll, makes every block run, and it is the only bit that applies the
 * CustomManager colors.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcCallSingleInfoBindingImpl extends LcCallSingleInfoBinding {

    /**
     * Null, so mapBindings receives no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array: slots 9
     * to 12, after the nine tagged views in slots 0 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lc_panel_user, 9);
        sViewsWithIds.put(R.id.lc_avatar_icon, 10);
        sViewsWithIds.put(R.id.lc_panel_status, 11);
        sViewsWithIds.put(R.id.lc_call_end_dim, 12);
    }

    /**
     * Starts with all bits set and is replaced by 0x40 when the constructor calls invalidateAll.
     * Bits 0x1, 0x2, 0x4 and 0x8 track the status, keypad, recording-time and recording LiveData,
     * 0x10 the view model and 0x20 the call info.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LcCallSingleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 13 slots, one for each view index from 0 to 12 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LcCallSingleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots: 0 status, 1 the view model's keypad LiveData, 2
        // recording time and 3 recording flag, matching the cases in onFieldChange. The cast
        // arguments follow the base constructor's parameter order, so each bindings index must
        // stay paired with its view type.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[10]
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate the bound views, once they have been
        // captured in fields.
        this.ivCall.setTag(null);
        this.lcCallSingleInfo.setTag(null);
        this.lcIvRecord.setTag(null);
        this.lcTvCallSignal.setTag(null);
        this.lcTvDescription.setTag(null);
        this.lcTvRecordTime.setTag(null);
        this.lcTvStatus.setTag(null);
        this.lcTvSubtitle.setTag(null);
        this.lcTvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every view is filled even before any data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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

    /**
     * Routes a BR variable id to its typed setter and returns false for any id this layout does
     * not declare. A value that is not of the setter's class fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel) variable);
        }
        else if (BR.callInfo == variableId) {
            setCallInfo((com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateLiveDataRegistration moves the observer in slot 0 from the old LiveData to the new one
     * before the field is stored, so the replaced object no longer marks the view dirty. A null
     * argument only unregisters, and the next pass sets the status text to null.
     */
    public void setStatus(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Status) {
        updateLiveDataRegistration(0, Status);
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    /**
     * Same pattern as setStatus, using observer slot 2 and dirty bit 0x4, which only the 0x44
     * blocks test.
     */
    public void setRecordingTime(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> RecordingTime) {
        updateLiveDataRegistration(2, RecordingTime);
        this.mRecordingTime = RecordingTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.recordingTime);
        super.requestRebind();
    }
    /**
     * Uses observer slot 3 and bit 0x8, which drive the shared visibility of the record icon and
     * the record time.
     */
    public void setIsRecording(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsRecording) {
        updateLiveDataRegistration(3, IsRecording);
        this.mIsRecording = IsRecording;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isRecording);
        super.requestRebind();
    }
    /**
     * Registers no observer itself. The keypad LiveData is obtained from the view model, so it is
     * registered in slot 1 during executeBindings, once the view model is known.
     */
    public void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * The call info is a plain object and is not observed. Later changes inside it reach the views
     * only when this setter or invalidateAll runs again.
     */
    public void setCallInfo(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo CallInfo) {
        this.mCallInfo = CallInfo;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.callInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsKeypadDisplayed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRecordingTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIsRecording((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications (BR._all) mark the view dirty. Any other field id returns
     * false and causes no rebind.
     */
    private boolean onChangeStatus(androidx.lifecycle.MutableLiveData<java.lang.String> StatusObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which only the 0x52 blocks test, so toggling the keypad reruns nothing but the
     * panel visibility.
     */
    private boolean onChangeViewModelIsKeypadDisplayed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsKeypadDisplayed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecordingTime(androidx.lifecycle.MutableLiveData<java.lang.String> RecordingTimeObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRecording(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsRecordingObj, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> status = mStatus;
        java.lang.String statusGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> recordingTime = mRecordingTime;
        java.lang.String recordingTimeGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isRecording = mIsRecording;
        boolean isRecordingGet = false;
        int lcIvRecordViewVISIBLEViewINVISIBLE = 0;
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;
        boolean viewModelIsKeypadDisplayedGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsKeypadDisplayed = null;
        int lcCallSingleInfoViewINVISIBLEViewVISIBLE = 0;
        android.graphics.drawable.GradientDrawable colorShape = null;
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo callInfo = mCallInfo;
        boolean callInfoIsOffNet = false;
        java.lang.String callInfoDescription = null;
        boolean callInfoIsIncoming = false;
        int lcTvDescriptionViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable drawableCompatGetDrawableIvCallGetContextCallInfoIsIncomingRCallLogIncomingCall = null;
        android.graphics.drawable.Drawable ivCallAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvCallGetContextCallInfoIsIncomingRCallLogIncomingTo = null;
        android.graphics.drawable.Drawable drawableCompatGetDrawableIvCallGetContextCallInfoIsIncomingRCallLogIncomingCallIvCallAndroidDrawableNull = null;

        // Mask 0x41 means the status changed or this is a full pass. A null LiveData or a value
        // that was never set leaves statusGet null.
        if ((dirtyFlags & 0x41L) != 0) {
            if (status != null) {
                // read status.getValue()
                statusGet = status.getValue();
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            if (recordingTime != null) {
                // read recordingTime.getValue()
                recordingTimeGet = recordingTime.getValue();
            }
        }
        // CustomManager is not observed, so the busy color and the shape built from it are read
        // only on a full pass.
        if ((dirtyFlags & 0x40L) != 0) {
            // read CustomManager.getColorBusy()
            int colorBusyGetColorBusy = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBusy();
            // read CustomManager.getColorShape(R.drawable.red_radius, CustomManager.getColorBusy())
            colorShape = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.red_radius, colorBusyGetColorBusy);
        }
        // safeUnbox turns a null or missing value into false. With no LiveData, the record icon
        // and the record time are INVISIBLE, so they keep their layout space.
        if ((dirtyFlags & 0x48L) != 0) {
            java.lang.Boolean isRecordingGetValue = null;

            if (isRecording != null) {
                // read isRecording.getValue()
                isRecordingGetValue = isRecording.getValue();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(isRecording.getValue())
            isRecordingGet = androidx.databinding.ViewDataBinding.safeUnbox(isRecordingGetValue);
            // Stores the recording branch as bit 0x10000 or 0x8000 in the local flags only;
            // mDirtyFlags is not touched.
            if ((dirtyFlags & 0x48L) != 0) {
                if (isRecordingGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


            // read isRecording.getValue() ? View.VISIBLE : View.INVISIBLE
            lcIvRecordViewVISIBLEViewINVISIBLE = ((isRecordingGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0x52 covers a new view model (0x10), a keypad change (0x2) or a full pass.
        if ((dirtyFlags & 0x52L) != 0) {
            java.lang.Boolean viewModelIsKeypadDisplayedGetValue = null;
            if (viewModel != null) {
                // read viewModel.isKeypadDisplayed()
                viewModelIsKeypadDisplayed = viewModel.isKeypadDisplayed();
            }
            // Re-registers slot 1 on each such pass, so switching view models moves the observer
            // to the new keypad LiveData. With no view model this unregisters, and the panel ends
            // up VISIBLE.
            updateLiveDataRegistration(1, viewModelIsKeypadDisplayed);


            if (viewModelIsKeypadDisplayed != null) {
                // read viewModel.isKeypadDisplayed().getValue()
                viewModelIsKeypadDisplayedGetValue = viewModelIsKeypadDisplayed.getValue();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isKeypadDisplayed().getValue())
            viewModelIsKeypadDisplayedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsKeypadDisplayedGetValue);
            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModelIsKeypadDisplayedGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isKeypadDisplayed().getValue()) ? View.INVISIBLE : View.VISIBLE
            lcCallSingleInfoViewINVISIBLEViewVISIBLE = ((viewModelIsKeypadDisplayedGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // With a null callInfo, off-net stays false and the description stays null, so the
        // description view becomes GONE.
        if ((dirtyFlags & 0x60L) != 0) {
            if (callInfo != null) {
                // read callInfo.isOffNet()
                callInfoIsOffNet = callInfo.isOffNet();
                // read callInfo.getDescription()
                callInfoDescription = callInfo.getDescription();
            }
            // Records the off-net choice in the local flags as 0x40000 (off-net) or 0x20000 (not
            // off-net). These bits decide below which icon set is loaded.
            if ((dirtyFlags & 0x60L) != 0) {
                if (callInfoIsOffNet) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

            // read callInfo.getDescription() == null
            boolean callInfoDescriptionJavaLangObjectNull = (callInfoDescription) == (null);
            if ((dirtyFlags & 0x60L) != 0) {
                if (callInfoDescriptionJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read callInfo.getDescription() == null ? View.GONE : View.VISIBLE
            lcTvDescriptionViewGONEViewVISIBLE = ((callInfoDescriptionJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Entered only when one of the two branch bits was set above, that is, during a 0x60 pass.
        // Only the drawable for the chosen branch is loaded.
        if ((dirtyFlags & 0x60000L) != 0) {
            if (callInfo != null) {
                // read callInfo.isIncoming()
                callInfoIsIncoming = callInfo.isIncoming();
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                if (callInfoIsIncoming) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                if (callInfoIsIncoming) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            // Not off-net: the plain incoming or outgoing call icon. Example: a null callInfo
            // gives off-net false and incoming false, so call_log_outgoing_call is used.
            if ((dirtyFlags & 0x20000L) != 0) {
                // read AppCompatResources.getDrawable(ivCall.getContext(), callInfo.isIncoming() ? R.drawable.call_log_incoming_call : R.drawable.call_log_outgoing_call)
                drawableCompatGetDrawableIvCallGetContextCallInfoIsIncomingRCallLogIncomingCall = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCall.getContext(), callInfoIsIncoming ? R.drawable.call_log_incoming_call : R.drawable.call_log_outgoing_call);
            }
            // Off-net: the toll-free icons. Example: an incoming off-net call gets
            // call_log_incoming_toll_free.
            if ((dirtyFlags & 0x40000L) != 0) {
                // read ivCall.getContext()
                android.content.Context ivCallGetContext = ivCall.getContext();
                // read callInfo.isIncoming() ? R.drawable.call_log_incoming_toll_free : R.drawable.call_log_outgoing_toll_free
                int callInfoIsIncomingRCallLogIncomingTollFreeRCallLogOutgoingTollFree = ((callInfoIsIncoming) ? (R.drawable.call_log_incoming_toll_free) : (R.drawable.call_log_outgoing_toll_free));
                // read AppCompatResources.getDrawable(ivCall.getContext(), callInfo.isIncoming() ? R.drawable.call_log_incoming_toll_free : R.drawable.call_log_outgoing_toll_free)
                ivCallAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvCallGetContextCallInfoIsIncomingRCallLogIncomingTo = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCallGetContext, callInfoIsIncomingRCallLogIncomingTollFreeRCallLogOutgoingTollFree);
            }
        }
        // The branch not taken left its drawable null, so this choice must test the same off-net
        // value that set the branch bits.
        if ((dirtyFlags & 0x60L) != 0) {
            // read callInfo.isOffNet() ? toll-free drawable : call drawable
            drawableCompatGetDrawableIvCallGetContextCallInfoIsIncomingRCallLogIncomingCallIvCallAndroidDrawableNull = ((callInfoIsOffNet) ? (ivCallAndroidxAppcompatContentResAppCompatResourcesGetDrawableIvCallGetContextCallInfoIsIncomingRCallLogIncomingTo) : (drawableCompatGetDrawableIvCallGetContextCallInfoIsIncomingRCallLogIncomingCall));
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCall, drawableCompatGetDrawableIvCallGetContextCallInfoIsIncomingRCallLogIncomingCallIvCallAndroidDrawableNull);
            // The icon, the description text and its visibility are written together because all
            // three come from callInfo in the same 0x60 pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcTvDescription, callInfoDescription);
            this.lcTvDescription.setVisibility(lcTvDescriptionViewGONEViewVISIBLE);
        }
        // setImageTintList needs API 21, so on older devices the icon keeps its own colors, while
        // the text colors are applied at every API level.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {

                this.ivCall.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lcIvRecord, colorShape);
            this.lcTvCallSignal.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.lcTvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.lcTvRecordTime.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.lcTvStatus.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.lcTvSubtitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.lcTvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
        }
        // When the keypad is shown, the whole panel is hidden with INVISIBLE rather than GONE, so
        // it keeps its size.
        if ((dirtyFlags & 0x52L) != 0) {
            // api target 1

            this.lcCallSingleInfo.setVisibility(lcCallSingleInfoViewINVISIBLEViewVISIBLE);
        }
        // The record icon and the record time text share one visibility value taken from the
        // recording flag.
        if ((dirtyFlags & 0x48L) != 0) {
            // api target 1

            this.lcIvRecord.setVisibility(lcIvRecordViewVISIBLEViewINVISIBLE);
            this.lcTvRecordTime.setVisibility(lcIvRecordViewVISIBLEViewINVISIBLE);
        }
        // Mask 0x44: the recording-time text follows its LiveData, and is null when none is set.
        if ((dirtyFlags & 0x44L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcTvRecordTime, recordingTimeGet);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcTvStatus, statusGet);
        }
    }
}
