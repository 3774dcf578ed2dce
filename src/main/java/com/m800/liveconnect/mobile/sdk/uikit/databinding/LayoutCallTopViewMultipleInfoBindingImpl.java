/*
 * Binds two call slots into a two-panel call header, each slot fed by a call-info object (title,
 * service id, off-net and incoming flags) plus two observed string holders for status and signal
 * text. Every setter stores its value, sets its bit in mDirtyFlags and requests a rebind; the four
 * MutableLiveData holders are also registered under local ids 0–3, so their later changes come
 * back through onFieldChange and set the same bits. executeBindings takes and clears the bits
 * under the lock, derives text, visibility and icons only for dirty inputs, then writes them to
 * the views. Bit 0x40, set by invalidateAll, is part of every mask, so it also forces the one-time
 * color and tint styling taken from CustomManager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LayoutCallTopViewMultipleInfoBindingImpl extends LayoutCallTopViewMultipleInfoBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings for this root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are located by id and stored at the index given here,
        // 19 to 28; the bound views fill indices 0 to 18, and the constructor casts each index to
        // its view type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lc_call_info_1, 19);
        sViewsWithIds.put(R.id.lc_panel_1, 20);
        sViewsWithIds.put(R.id.lc_call_avatar_1, 21);
        sViewsWithIds.put(R.id.lc_multiple_avatar1, 22);
        sViewsWithIds.put(R.id.iv_silence_recording_1, 23);
        sViewsWithIds.put(R.id.lc_call_info_2, 24);
        sViewsWithIds.put(R.id.lc_panel_2, 25);
        sViewsWithIds.put(R.id.lc_call_avatar_2, 26);
        sViewsWithIds.put(R.id.lc_multiple_avatar2, 27);
        sViewsWithIds.put(R.id.iv_silence_recording_2, 28);
    }

    public LayoutCallTopViewMultipleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 29 must stay one more than the highest index used (28); a view mapped to a
        // larger index would fall outside the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private LayoutCallTopViewMultipleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local slots, matching ids 0–3 used by
        // updateLiveDataRegistration and dispatched in onFieldChange; the cast list must follow
        // the superclass constructor's parameter order exactly.
        super(bindingComponent, root, 4
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[26]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[22]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // them once they are stored in fields.
        this.badgeCount.setTag(null);
        this.ivChat.setTag(null);
        this.lcCallHighlight1.setTag(null);
        this.lcCallHighlight2.setTag(null);
        this.lcCallSignal1.setTag(null);
        this.lcCallSignal2.setTag(null);
        this.lcCallStatus1.setTag(null);
        this.lcCallStatus2.setTag(null);
        this.lcCallType1.setTag(null);
        this.lcCallType2.setTag(null);
        this.lcIvRecord1.setTag(null);
        this.lcIvRecord2.setTag(null);
        this.lcMultipleInfoService1.setTag(null);
        this.lcMultipleInfoService2.setTag(null);
        this.lcMultipleInfoTitle1.setTag(null);
        this.lcMultipleInfoTitle2.setTag(null);
        this.lcTvRecordTime1.setTag(null);
        this.lcTvRecordTime2.setTag(null);
        this.llCallTopViewMultipleInfo.setTag(null);
        // Records this binding on the root view so a later lookup for that root returns this
        // instance.
        setRootTag(root);
        // The first pass runs with every variable still null: offNet is then false and incoming is
        // false, so both type icons load call_log_outgoing_call, and all texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bits; nothing is lost because 0x40
                // alone enters every block in executeBindings.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings; it does not bind synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is still set, whether from a setter, a LiveData
            // change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; an unknown id returns false and sets nothing,
        // and a value of the wrong type fails at the cast with ClassCastException.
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallInfo1(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo CallInfo1) {
        // Call info is not registered as observable, so later changes inside the same object reach
        // the views only when this setter is called again or invalidateAll runs.
        this.mCallInfo1 = CallInfo1;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.callInfo1);
        super.requestRebind();
    }
    @Override
    public void setCallSignal1(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> CallSignal1) {
        // Slot 0 drops any previous holder and observes the new one, or none when null; LiveData
        // updates arrive only after a lifecycle owner is set on the binding, and the slot number
        // must match case 0 in onFieldChange.
        updateLiveDataRegistration(0, CallSignal1);
        this.mCallSignal1 = CallSignal1;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callSignal1);
        super.requestRebind();
    }
    @Override
    public void setStatus2(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Status2) {
        // Slot 1 pairs with case 1 in onFieldChange and dirty bit 0x2.
        updateLiveDataRegistration(1, Status2);
        this.mStatus2 = Status2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.status2);
        super.requestRebind();
    }
    @Override
    public void setCallInfo2(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo CallInfo2) {
        this.mCallInfo2 = CallInfo2;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.callInfo2);
        super.requestRebind();
    }
    @Override
    public void setStatus1(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Status1) {
        // Slot 2 pairs with case 2 in onFieldChange and dirty bit 0x4.
        updateLiveDataRegistration(2, Status1);
        this.mStatus1 = Status1;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.status1);
        super.requestRebind();
    }
    @Override
    public void setCallSignal2(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> CallSignal2) {
        // Slot 3 pairs with case 3 in onFieldChange and dirty bit 0x8.
        updateLiveDataRegistration(3, CallSignal2);
        this.mCallSignal2 = CallSignal2;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.callSignal2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; returning true tells the
        // base class a bit was set and a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCallSignal1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStatus2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStatus1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCallSignal2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCallSignal1(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        // Only the BR._all field id marks the signal dirty; any other id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus2(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus1(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSignal2(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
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
            // Taking and clearing the bits inside the lock means a change that arrives while
            // binding sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so one pass works from a consistent set of inputs even
        // if a setter runs meanwhile.
        LiveConnectCallInfo callInfo1 = mCallInfo1;
        MutableLiveData<String> callSignal1 = mCallSignal1;
        MutableLiveData<String> status2 = mStatus2;
        LiveConnectCallInfo callInfo2 = mCallInfo2;
        MutableLiveData<String> status1 = mStatus1;
        MutableLiveData<String> callSignal2 = mCallSignal2;
        boolean callInfo1IsOffNet = false;
        String callInfo1ServiceId = null;
        String callInfo1Title = null;
        String callSignal1Value = null;
        int callSignal1Visibility = 0;
        GradientDrawable recordShape = null;
        String status2Value = null;
        boolean callInfo2IsOffNet = false;
        String callInfo2ServiceId = null;
        String callInfo2Title = null;
        String status1Value = null;
        String callSignal2Value = null;
        int callSignal2Visibility = 0;
        Drawable callType1CallDrawable = null;
        Drawable callType1TollFreeDrawable = null;
        Drawable callType2CallDrawable = null;
        Drawable callType2TollFreeDrawable = null;
        Drawable callType1Drawable = null;
        Drawable callType2Drawable = null;

        // 0x50 is callInfo1's bit 0x10 or the full-refresh bit 0x40; a null callInfo1 leaves title
        // and service id null and offNet false.
        if ((dirtyFlags & 0x50L) != 0) {
                if (callInfo1 != null) {
                    // read callInfo1.getServiceId()
                    callInfo1ServiceId = callInfo1.getServiceId();
                    // read callInfo1.getTitle()
                    callInfo1Title = callInfo1.getTitle();
                }
                // read callInfo1.isOffNet()
                callInfo1IsOffNet = (callInfo1 != null) ? callInfo1.isOffNet() : false;
                // These extra bits live only in the local copy and pick which type-1 icon gets
                // loaded later: 0x100000 for the toll-free pair, 0x80000 for the regular call
                // pair.
                if((dirtyFlags & 0x50L) != 0) {
                    if(callInfo1IsOffNet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
        }
        // 0x41 is callSignal1 or a full refresh; a null holder, a null value or "" all hide the
        // text with GONE, while any non-empty value such as "x" shows it.
        if ((dirtyFlags & 0x41L) != 0) {
                if (callSignal1 != null) {
                    // read callSignal1.getValue()
                    callSignal1Value = callSignal1.getValue();
                }
                // read TextUtils.isEmpty(callSignal1.getValue())
                boolean callSignal1IsEmpty = TextUtils.isEmpty(callSignal1Value);
            if((dirtyFlags & 0x41L) != 0) {
                if(callSignal1IsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read TextUtils.isEmpty(callSignal1.getValue()) ? View.GONE : View.VISIBLE
                callSignal1Visibility = ((callSignal1IsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // The record dot is rebuilt only on a full refresh, so a change to the alert color shows
        // only after invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
                // read CustomManager.getColorShape(R.drawable.red_radius, CustomManager.getColorAlert())
                recordShape = CustomManager.getColorShape(R.drawable.red_radius, CustomManager.getColorAlert());
        }
        // A null status2 holder or value leaves the second status text null.
        if ((dirtyFlags & 0x42L) != 0) {
                if (status2 != null) {
                    // read status2.getValue()
                    status2Value = status2.getValue();
                }
        }
        // isOffNet is read only inside the null check here, which still leaves it false for a null
        // callInfo2, matching slot 1.
        if ((dirtyFlags & 0x60L) != 0) {
                if (callInfo2 != null) {
                    // read callInfo2.getServiceId()
                    callInfo2ServiceId = callInfo2.getServiceId();
                    // read callInfo2.getTitle()
                    callInfo2Title = callInfo2.getTitle();
                    // read callInfo2.isOffNet()
                    callInfo2IsOffNet = callInfo2.isOffNet();
                }
                // 0x100 selects the toll-free pair for icon 2 and 0x80 the regular call pair.
                if((dirtyFlags & 0x60L) != 0) {
                    if(callInfo2IsOffNet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        if ((dirtyFlags & 0x44L) != 0) {
                if (status1 != null) {
                    // read status1.getValue()
                    status1Value = status1.getValue();
                }
        }
        // Same rule as the first signal: empty or null text gives GONE, otherwise VISIBLE.
        if ((dirtyFlags & 0x48L) != 0) {
                if (callSignal2 != null) {
                    // read callSignal2.getValue()
                    callSignal2Value = callSignal2.getValue();
                }
                // read TextUtils.isEmpty(callSignal2.getValue())
                boolean callSignal2IsEmpty = TextUtils.isEmpty(callSignal2Value);
            if((dirtyFlags & 0x48L) != 0) {
                if(callSignal2IsEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // read TextUtils.isEmpty(callSignal2.getValue()) ? View.GONE : View.VISIBLE
                callSignal2Visibility = ((callSignal2IsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x180000 holds whichever icon-pair bit was chosen above, so this block runs whenever
        // callInfo1 was processed; for example, offNet true and incoming false sets 0x100000 and
        // loads call_log_outgoing_toll_free.
        if ((dirtyFlags & 0x180000L) != 0) {
                // read callInfo1.isIncoming()
                boolean callInfo1IsIncoming = (callInfo1 != null) ? callInfo1.isIncoming() : false;
                if((dirtyFlags & 0x80000L) != 0) {
                    if(callInfo1IsIncoming) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x100000L) != 0) {
                    if(callInfo1IsIncoming) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                if((dirtyFlags & 0x80000L) != 0) {
                    callType1CallDrawable = AppCompatResources.getDrawable(lcCallType1.getContext(),
                            callInfo1IsIncoming ? R.drawable.call_log_incoming_call : R.drawable.call_log_outgoing_call);
                }
                if((dirtyFlags & 0x100000L) != 0) {
                    callType1TollFreeDrawable = AppCompatResources.getDrawable(lcCallType1.getContext(),
                            callInfo1IsIncoming ? R.drawable.call_log_incoming_toll_free : R.drawable.call_log_outgoing_toll_free);
                }
        }
        // Same selection for slot 2: for example, offNet false and incoming true sets 0x80 and
        // loads call_log_incoming_call.
        if ((dirtyFlags & 0x180L) != 0) {
                // read callInfo2.isIncoming()
                boolean callInfo2IsIncoming = (callInfo2 != null) ? callInfo2.isIncoming() : false;
                if((dirtyFlags & 0x100L) != 0) {
                    if(callInfo2IsIncoming) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x80L) != 0) {
                    if(callInfo2IsIncoming) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                if((dirtyFlags & 0x100L) != 0) {
                    callType2TollFreeDrawable = AppCompatResources.getDrawable(lcCallType2.getContext(),
                            callInfo2IsIncoming ? R.drawable.call_log_incoming_toll_free : R.drawable.call_log_outgoing_toll_free);
                }
                if((dirtyFlags & 0x80L) != 0) {
                    callType2CallDrawable = AppCompatResources.getDrawable(lcCallType2.getContext(),
                            callInfo2IsIncoming ? R.drawable.call_log_incoming_call : R.drawable.call_log_outgoing_call);
                }
        }

        // Must run after the loading blocks above, since it only chooses between the drawables
        // they produced.
        if ((dirtyFlags & 0x60L) != 0) {
                // read callInfo2.isOffNet() ? toll free drawable : call drawable
                callType2Drawable = ((callInfo2IsOffNet) ? (callType2TollFreeDrawable) : (callType2CallDrawable));
        }
        if ((dirtyFlags & 0x50L) != 0) {
                // read callInfo1.isOffNet() ? toll free drawable : call drawable
                callType1Drawable = ((callInfo1IsOffNet) ? (callType1TollFreeDrawable) : (callType1CallDrawable));
        }

        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // Styling runs only when 0x40 is set, that is on the first pass or after
            // invalidateAll; setting variables does not reapply colors.
            BindingAdaptersKt.setBorderColor(this.badgeCount, CustomManager.getColorTitleBlack());
            ViewBindingAdapter.setBackground(this.lcCallHighlight1, Converters.convertColorToDrawable(CustomManager.getColorWhite(0.2)));
            ViewBindingAdapter.setBackground(this.lcCallHighlight2, Converters.convertColorToDrawable(CustomManager.getColorWhite(0.2)));
            this.lcCallSignal1.setTextColor(CustomManager.getColorWhite());
            this.lcCallSignal2.setTextColor(CustomManager.getColorWhite());
            this.lcCallStatus1.setTextColor(CustomManager.getColorWhite());
            this.lcCallStatus2.setTextColor(CustomManager.getColorWhite());
            ImageViewBindingAdapter.setImageDrawable(this.lcIvRecord1, recordShape);
            ImageViewBindingAdapter.setImageDrawable(this.lcIvRecord2, recordShape);
            this.lcMultipleInfoService1.setTextColor(CustomManager.getColorWhite());
            this.lcMultipleInfoService2.setTextColor(CustomManager.getColorWhite());
            this.lcMultipleInfoTitle1.setTextColor(CustomManager.getColorWhite());
            this.lcMultipleInfoTitle2.setTextColor(CustomManager.getColorWhite());
            this.lcTvRecordTime1.setTextColor(CustomManager.getColorWhite());
            this.lcTvRecordTime2.setTextColor(CustomManager.getColorWhite());
            // api target 21
            if (getBuildSdkInt() >= 21) {
                this.ivChat.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorWhite()));
                this.lcCallType1.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorWhite()));
                this.lcCallType2.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorWhite()));
            }
        }
        // Text and visibility are written together, so an empty signal both clears the text and
        // removes the view from layout.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.lcCallSignal1, callSignal1Value);
            this.lcCallSignal1.setVisibility(callSignal1Visibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.lcCallSignal2, callSignal2Value);
            this.lcCallSignal2.setVisibility(callSignal2Visibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.lcCallStatus1, status1Value);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.lcCallStatus2, status2Value);
        }
        // Icon, service id and title for slot 1 are rewritten together whenever callInfo1 changes,
        // including to null.
        if ((dirtyFlags & 0x50L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.lcCallType1, callType1Drawable);
            TextViewBindingAdapter.setText(this.lcMultipleInfoService1, callInfo1ServiceId);
            TextViewBindingAdapter.setText(this.lcMultipleInfoTitle1, callInfo1Title);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.lcCallType2, callType2Drawable);
            TextViewBindingAdapter.setText(this.lcMultipleInfoService2, callInfo2ServiceId);
            TextViewBindingAdapter.setText(this.lcMultipleInfoTitle2, callInfo2Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callSignal1
        flag 1 (0x2L): status2
        flag 2 (0x4L): status1
        flag 3 (0x8L): callSignal2
        flag 4 (0x10L): callInfo1
        flag 5 (0x20L): callInfo2
        flag 6 (0x40L): null
    flag mapping end*/
}
