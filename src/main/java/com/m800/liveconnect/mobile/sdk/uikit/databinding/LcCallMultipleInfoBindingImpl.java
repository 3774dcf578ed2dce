/*
 * Binds a two-party call info layout to its data: each party's title, status text, signal text and
 * call-type icon, plus a keypad flag that hides the whole panel. Each input has one bit in
 * mDirtyFlags. Setters and LiveData observers set that bit and request a rebind, and
 * executeBindings reads the bits so it updates only the affected views. The bits are 0x1
 * callSignal1, 0x2 the view model's keypad LiveData, 0x4 status2, 0x8 status1, 0x10 callSignal2,
 * 0x20 callInfo1, 0x40 callInfo2, 0x80 viewModel and 0x100 full invalidation. Higher bits are set
 * only inside executeBindings, to record which branch a value took.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcCallMultipleInfoBindingImpl extends LcCallMultipleInfoBinding  {

    /**
     * No included layouts, so mapBindings gets null and resolves only this layout's own views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding tag to their slots in the bindings array; slots
     * 11–21 come after the tagged views in slots 0–10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lc_call_end_dim, 11);
        sViewsWithIds.put(R.id.lc_call_info_1, 12);
        sViewsWithIds.put(R.id.lc_panel_1, 13);
        sViewsWithIds.put(R.id.lc_call_avatar_1, 14);
        sViewsWithIds.put(R.id.lc_multiple_avatar1, 15);
        sViewsWithIds.put(R.id.lc_call_end_dim_1, 16);
        sViewsWithIds.put(R.id.lc_call_info_2, 17);
        sViewsWithIds.put(R.id.lc_panel_2, 18);
        sViewsWithIds.put(R.id.lc_call_avatar_2, 19);
        sViewsWithIds.put(R.id.lc_multiple_avatar2, 20);
        sViewsWithIds.put(R.id.lc_call_end_dim_2, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LcCallMultipleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array, one slot for each view index 0–21 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LcCallMultipleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local slots; indices 0–4 are the ones used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[19]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[15]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            );
        // Clears the tags that mapBindings used to find these views, so the views keep no binding
        // tags after setup.
        this.lcCallHighlight1.setTag(null);
        this.lcCallHighlight2.setTag(null);
        this.lcCallSignal1.setTag(null);
        this.lcCallSignal2.setTag(null);
        this.lcCallStatus1.setTag(null);
        this.lcCallStatus2.setTag(null);
        this.lcCallType1.setTag(null);
        this.lcCallType2.setTag(null);
        this.lcMultipleInfoTitle1.setTag(null);
        this.lcMultipleInfoTitle2.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views show only what the layout itself
        // defines.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        if (BR.callInfo1 == variableId) {
            setCallInfo1((com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo) variable);
        }
        else if (BR.callSignal1 == variableId) {
            setCallSignal1((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (BR.status2 == variableId) {
            setStatus2((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (BR.callInfo2 == variableId) {
            setCallInfo2((com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo) variable);
        }
        else if (BR.status1 == variableId) {
            setStatus1((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (BR.callSignal2 == variableId) {
            setCallSignal2((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * callInfo1 is a plain object and is not observed, so changes made inside it show only after
     * it is set again or the binding is invalidated.
     */
    public void setCallInfo1(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo CallInfo1) {
        this.mCallInfo1 = CallInfo1;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.callInfo1);
        super.requestRebind();
    }
    public void setCallSignal1(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> CallSignal1) {
        // Moves slot 0's observer to the new LiveData (or drops it for null), so later value
        // changes come back through onFieldChange case 0 as bit 0x1.
        updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<java.lang.String>) CallSignal1);
        this.mCallSignal1 = CallSignal1;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callSignal1);
        super.requestRebind();
    }
    public void setStatus2(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Status2) {
        // Slot 2 here must match case 2 in onFieldChange, which sets the same bit 0x4.
        updateLiveDataRegistration(2, (androidx.lifecycle.MutableLiveData<java.lang.String>) Status2);
        this.mStatus2 = Status2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.status2);
        super.requestRebind();
    }
    public void setCallInfo2(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo CallInfo2) {
        this.mCallInfo2 = CallInfo2;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.callInfo2);
        super.requestRebind();
    }
    public void setStatus1(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Status1) {
        // Slot 3 pairs with case 3 and bit 0x8.
        updateLiveDataRegistration(3, (androidx.lifecycle.MutableLiveData<java.lang.String>) Status1);
        this.mStatus1 = Status1;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.status1);
        super.requestRebind();
    }
    public void setCallSignal2(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> CallSignal2) {
        // Slot 4 pairs with case 4 and bit 0x10.
        updateLiveDataRegistration(4, (androidx.lifecycle.MutableLiveData<java.lang.String>) CallSignal2);
        this.mCallSignal2 = CallSignal2;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.callSignal2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel ViewModel) {
        // Only bit 0x80 is set here; the keypad LiveData inside the view model is registered
        // later, in executeBindings, under slot 1.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCallSignal1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsKeypadDisplayed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeStatus2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStatus1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCallSignal2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCallSignal1(androidx.lifecycle.MutableLiveData<java.lang.String> CallSignal1, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; any other fieldId leaves the flags
        // untouched and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the LiveData read from viewModel.isKeypadDisplayed() during executeBindings,
     * not a variable set from outside.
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
    private boolean onChangeStatus2(androidx.lifecycle.MutableLiveData<java.lang.String> Status2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus1(androidx.lifecycle.MutableLiveData<java.lang.String> Status1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSignal2(androidx.lifecycle.MutableLiveData<java.lang.String> CallSignal2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock. A setter that runs during this pass then
        // marks bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so this pass uses a consistent set of values even if a
        // setter replaces a field midway.
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo callInfo1 = mCallInfo1;
        androidx.lifecycle.MutableLiveData<java.lang.String> callSignal1 = mCallSignal1;
        androidx.lifecycle.MutableLiveData<java.lang.String> status2 = mStatus2;
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo callInfo2 = mCallInfo2;
        androidx.lifecycle.MutableLiveData<java.lang.String> status1 = mStatus1;
        androidx.lifecycle.MutableLiveData<java.lang.String> callSignal2 = mCallSignal2;
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;
        java.lang.String callStatus1 = null;
        java.lang.String callInfo1Title = null;
        boolean callInfo1OffNet = false;
        android.graphics.drawable.Drawable drawableCompat1 = null;
        int viewModelIsKeypadDisplayedViewINVISIBLEViewVISIBLE = 0;
        boolean callSignal1TextEmpty = false;
        boolean callInfo1Incoming = false;
        int callSignal1TextViewGONEViewVISIBLE = 0;
        boolean callInfo2Incoming = false;
        java.lang.String callInfo2OffNetCallTitle = null;
        java.lang.String callSignal2Value = null;
        android.graphics.drawable.Drawable drawableCompat3 = null;
        boolean callInfo2OffNet = false;
        android.graphics.drawable.Drawable drawableCompat4 = null;
        java.lang.String callSignal1Value = null;
        android.graphics.drawable.Drawable drawableCompat2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsKeypadDisplayed = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsKeypadDisplayedGetValue = false;
        int callSignal2TextViewGONEViewVISIBLE = 0;
        java.lang.String status2Value = null;
        boolean callSignal2TextEmpty = false;
        android.graphics.drawable.Drawable callInfo1OffNetDrawableLcCallType1Callinfo1Incoming = null;
        android.graphics.drawable.Drawable callInfo2OffNetDrawableCompat3DrawableCompat2 = null;

        // Runs when callInfo1 changed (0x20) or on a full pass (0x100). With a null callInfo1, the
        // title stays null and offNet stays false.
        if ((dirtyFlags & 0x120L) != 0) {



                if (callInfo1 != null) {
                    // read callInfo1.title
                    callInfo1Title = callInfo1.getTitle();
                    // read callInfo1.offNet
                    callInfo1OffNet = callInfo1.isOffNet();
                }
            // Records the off-net branch, 0x1000000 when true and 0x800000 when false, so the
            // incoming block below loads only the drawable pair that will be used.
            if((dirtyFlags & 0x120L) != 0) {
                if(callInfo1OffNet) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // Mask 0x101 covers a new callSignal1 LiveData, a change in its value, or a full pass.
        if ((dirtyFlags & 0x101L) != 0) {



                // With a null LiveData, the value stays null and counts as empty below.
                if (callSignal1 != null) {
                    // read callSignal1.getValue()
                    callSignal1Value = callSignal1.getValue();
                }


                // read TextUtils.isEmpty(callSignal1.getValue())
                callSignal1TextEmpty = android.text.TextUtils.isEmpty(callSignal1Value);
            if((dirtyFlags & 0x101L) != 0) {
                if(callSignal1TextEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read TextUtils.isEmpty(callSignal1.getValue()) ? View.GONE : View.VISIBLE
            callSignal1TextViewGONEViewVISIBLE = ((callSignal1TextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x104 covers a new status2 LiveData, a change in its value, or a full pass; a null
        // LiveData leaves the text null.
        if ((dirtyFlags & 0x104L) != 0) {



                if (status2 != null) {
                    // read status2.getValue()
                    status2Value = status2.getValue();
                }
        }
        // Mask 0x140 covers callInfo2 (0x40) or a full pass. The off-net branch is recorded in
        // 0x400 (true) or 0x200 (false) for the incoming block.
        if ((dirtyFlags & 0x140L) != 0) {



                if (callInfo2 != null) {
                    // read callInfo2.title
                    callInfo2OffNetCallTitle = callInfo2.getTitle();
                    // read callInfo2.offNet
                    callInfo2OffNet = callInfo2.isOffNet();
                }
            if((dirtyFlags & 0x140L) != 0) {
                if(callInfo2OffNet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Mask 0x108 covers status1. Its value goes into callStatus1, which is written to
        // lcCallStatus1.
        if ((dirtyFlags & 0x108L) != 0) {



                if (status1 != null) {
                    // read status1.getValue()
                    callStatus1 = status1.getValue();
                }
        }
        // Mask 0x110 covers callSignal2. Empty or null text hides the view with GONE, the same as
        // for signal 1.
        if ((dirtyFlags & 0x110L) != 0) {



                if (callSignal2 != null) {
                    // read callSignal2.getValue()
                    callSignal2Value = callSignal2.getValue();
                }


                // read TextUtils.isEmpty(callSignal2.getValue())
                callSignal2TextEmpty = android.text.TextUtils.isEmpty(callSignal2Value);
            if((dirtyFlags & 0x110L) != 0) {
                if(callSignal2TextEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


            // read TextUtils.isEmpty(callSignal2.getValue()) ? View.GONE : View.VISIBLE
            callSignal2TextViewGONEViewVISIBLE = ((callSignal2TextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x182 covers a new view model (0x80), a change to its keypad LiveData (0x2), or a
        // full pass.
        if ((dirtyFlags & 0x182L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isKeypadDisplayed
                    viewModelIsKeypadDisplayed = viewModel.isKeypadDisplayed();
                }
                // Observes whichever keypad LiveData the current view model returns, and stops
                // observing when there is none, so its changes come back as onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelIsKeypadDisplayed);


                // read viewModel.isKeypadDisplayed.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsKeypadDisplayedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsKeypadDisplayed != null ? viewModelIsKeypadDisplayed.getValue() : null);
            if((dirtyFlags & 0x182L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsKeypadDisplayedGetValue) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


            // read viewModel.isKeypadDisplayed.getValue() ? View.INVISIBLE : View.VISIBLE
            viewModelIsKeypadDisplayedViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsKeypadDisplayedGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // Enters only if the callInfo1 block above set one of its branch bits, which it does
        // whenever it runs.
        if((dirtyFlags & 0x1800000L) != 0) {

                if (callInfo1 != null) {
                    // read callInfo1.incoming
                    callInfo1Incoming = callInfo1.isIncoming();
                }
            if((dirtyFlags & 0x800000L) != 0) {
                if(callInfo1Incoming) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x1000000L) != 0) {
                if(callInfo1Incoming) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // Not off-net uses the regular call icons. For example, offNet=false with
            // incoming=true gives call_log_incoming_call.
            if((dirtyFlags & 0x800000L) != 0) {
            // read callInfo1.incoming ? call_log_incoming_call : call_log_outgoing_call
            drawableCompat1 = callInfo1Incoming ? AppCompatResources.getDrawable(lcCallType1.getContext(), R.drawable.call_log_incoming_call) : AppCompatResources.getDrawable(lcCallType1.getContext(), R.drawable.call_log_outgoing_call);
            }
            // Off-net uses the toll-free icons. For example, offNet=true with incoming=false gives
            // call_log_outgoing_toll_free in drawableCompat4.
            if((dirtyFlags & 0x1000000L) != 0) {
            // read callInfo1.incoming ? call_log_incoming_toll_free : call_log_outgoing_toll_free
            drawableCompat4 = callInfo1Incoming ? AppCompatResources.getDrawable(lcCallType1.getContext(), R.drawable.call_log_incoming_toll_free) : AppCompatResources.getDrawable(lcCallType1.getContext(), R.drawable.call_log_outgoing_toll_free);
            }
        }
        // Mask 0x600 holds callInfo2's two branch bits, so this block runs only after the
        // callInfo2 block set one of them.
        if ((dirtyFlags & 0x600L) != 0) {


                if (callInfo2 != null) {
                    // read callInfo2.incoming
                    callInfo2Incoming = callInfo2.isIncoming();
                }
            if((dirtyFlags & 0x400L) != 0) {
                if(callInfo2Incoming) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x200L) != 0) {
                if(callInfo2Incoming) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // For party 2, drawableCompat3 holds the toll-free pair and drawableCompat2 holds the
            // regular pair, the reverse of the numbering used for party 1.
            if((dirtyFlags & 0x400L) != 0) {
            // read callInfo2.incoming ? call_log_incoming_toll_free : call_log_outgoing_toll_free
            drawableCompat3 = callInfo2Incoming ? AppCompatResources.getDrawable(lcCallType2.getContext(), R.drawable.call_log_incoming_toll_free) : AppCompatResources.getDrawable(lcCallType2.getContext(), R.drawable.call_log_outgoing_toll_free);
            }
            if((dirtyFlags & 0x200L) != 0) {
            // read callInfo2.incoming ? call_log_incoming_call : call_log_outgoing_call
            drawableCompat2 = callInfo2Incoming ? AppCompatResources.getDrawable(lcCallType2.getContext(), R.drawable.call_log_incoming_call) : AppCompatResources.getDrawable(lcCallType2.getContext(), R.drawable.call_log_outgoing_call);
            }
        }

        // Picks the icon loaded for the recorded branch; only that one was loaded, so the other is
        // null here.
        if ((dirtyFlags & 0x120L) != 0) {


                    // read (callInfo1OffNet ? drawableCompat4 : drawableCompat1)
            callInfo1OffNetDrawableLcCallType1Callinfo1Incoming = ((callInfo1OffNet) ? (drawableCompat4) : (drawableCompat1));
        }
        if ((dirtyFlags & 0x140L) != 0) {


                    // read (callInfo2OffNet ? drawableCompat3 : drawableCompat2)
            callInfo2OffNetDrawableCompat3DrawableCompat2 = ((callInfo2OffNet) ? (drawableCompat3) : (drawableCompat2));
        }
        // Runs only on a full pass. These theme colors are applied once per invalidateAll and not
        // again on data changes.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lcCallHighlight1, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorBodyBlack(0.33)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lcCallHighlight2, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorBodyBlack(0.33)));
            this.lcCallSignal1.setTextColor(CustomManager.getColorWhite());
            this.lcCallSignal2.setTextColor(CustomManager.getColorWhite());
            this.lcCallStatus1.setTextColor(CustomManager.getColorWhite());
            this.lcCallStatus2.setTextColor(CustomManager.getColorWhite());
            this.lcMultipleInfoTitle1.setTextColor(CustomManager.getColorWhite());
            this.lcMultipleInfoTitle2.setTextColor(CustomManager.getColorWhite());
            // setImageTintList needs API 21, so on older devices the call-type icons stay
            // untinted.
            if(getBuildSdkInt() >= 21) {

                this.lcCallType1.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getColorWhite()));
                this.lcCallType2.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getColorWhite()));
            }
        }
        // Text and visibility are written together, so an empty signal is both cleared and hidden.
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcCallSignal1, callSignal1Value);
            this.lcCallSignal1.setVisibility(callSignal1TextViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcCallSignal2, callSignal2Value);
            this.lcCallSignal2.setVisibility(callSignal2TextViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcCallStatus1, callStatus1);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcCallStatus2, status2Value);
        }
        // Icon and title for party 1 are updated together whenever callInfo1 changed or on a full
        // pass.
        if ((dirtyFlags & 0x120L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lcCallType1, callInfo1OffNetDrawableLcCallType1Callinfo1Incoming);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcMultipleInfoTitle1, callInfo1Title);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lcCallType2, callInfo2OffNetDrawableCompat3DrawableCompat2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lcMultipleInfoTitle2, callInfo2OffNetCallTitle);
        }
        // Hides or shows the whole root layout depending on the keypad state.
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView0.setVisibility(viewModelIsKeypadDisplayedViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
