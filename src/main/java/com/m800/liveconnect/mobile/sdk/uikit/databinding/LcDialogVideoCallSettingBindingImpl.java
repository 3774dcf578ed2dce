/*
 * Binds a video call settings dialog layout, which includes a shared alert message layout, to
 * typed view fields, and keeps the included binding in step with this one. The constructor fills a
 * 13-slot array from the view tree, hands the slots to the superclass, registers the included
 * message binding as a child, and marks everything dirty. Dirty bit 0x2 is set by invalidateAll
 * and makes executeBindings apply the body text color to the camera and microphone labels. Bit 0x1
 * is set when the included binding reports a change. executeBindings always finishes by rebinding
 * the included layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcDialogVideoCallSettingBindingImpl extends LcDialogVideoCallSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 13 to match the slot array used by mapBindings; setIncludes says the view in slot
        // 0 holds one included layout, layout_alertdialog_message, whose binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_alertdialog_message"},
            new int[] {4},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_alertdialog_message});
        // Maps view IDs to slot indexes for views that have no binding expressions; slots 0, 1, 2
        // and 4 are not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 holds a plain View; the constructor wraps it with
        // LayoutAlertdialogTitleBinding.bind instead of casting it, and passes null when the view
        // is absent.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.layout_title, 3);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.cl_center_view, 5);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.local_video_preview, 6);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_default_avatar_bg, 7);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_default_avatar, 8);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_camera, 9);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.switch_widget_camera, 10);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_microphone, 11);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.switch_widget_microphone, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LcDialogVideoCallSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the 13-element array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LcDialogVideoCallSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves local field id 0 for the included layoutMessage
        // binding, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAlertdialogMessageBinding) bindings[4]
            , (bindings[3] != null) ? com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAlertdialogTitleBinding.bind((android.view.View) bindings[3]) : null
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.views.AutoFitTextureView) bindings[6]
            , (android.widget.Switch) bindings[10]
            , (android.widget.Switch) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the included binding as a child so that its changes reach onFieldChange with
        // local field id 0.
        setContainedBinding(this.layoutMessage);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root and on the two label views so that later bind calls do not
        // read them as binding markers.
        this.mboundView0.setTag(null);
        this.tvCamera.setTag(null);
        this.tvMicrophone.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pass applies the label colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped;
                // layoutMessage.invalidateAll below still rebinds the child.
                mDirtyFlags = 0x2L;
        }
        layoutMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if this binding or the included one has dirty flags.
        if (layoutMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so the method reports success for any id and stores
        // nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included layout observes the same lifecycle.
        layoutMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMessage((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAlertdialogMessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutMessage(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutAlertdialogMessageBinding LayoutMessage, int fieldId) {
        // Only a whole-object change (BR._all) of the child marks bit 0x1; other field ids return
        // false and schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so bits set by another thread during
        // this pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 alone skips the colors and only rebinds the child below.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvCamera.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            this.tvMicrophone.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
        }
        executeBindingsOn(layoutMessage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMessage
        flag 1 (0x2L): null
    flag mapping end*/
}
