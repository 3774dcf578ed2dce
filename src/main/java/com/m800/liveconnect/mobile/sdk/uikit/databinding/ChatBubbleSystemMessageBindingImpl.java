/*
 * Wires the chat_bubble_system_message views, together with an embedded chat_bubble_conference
 * binding, and colors them from CustomManager. The static tables tell mapBindings that slot 7
 * under the root is the included conference layout and that slot 8 is the view with id
 * rl_system_handle_by. The constructor casts the slots into fields, registers the include through
 * setContainedBinding and calls invalidateAll. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also forward to the included binding. As a result the
 * include is invalidated, checked, given the same owner and run together with this binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubbleSystemMessageBindingImpl extends ChatBubbleSystemMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 is the slot count, and setIncludes(0, ...) attaches the include list to slot 0, which
        // is the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"chat_bubble_conference"},
            new int[] {7},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_bubble_conference});
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with id rl_system_handle_by into slot 8, and the constructor passes that
        // slot on as rlSystemHandleBy.
        sViewsWithIds.put(R.id.rl_system_handle_by, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleConferenceBinding mboundView01;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView6;

    private long mDirtyFlags = -1L;

    public ChatBubbleSystemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChatBubbleSystemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 1 layoutSystem, 8 rlSystemHandleBy, 4 handle, 2 text and 3 time. Slot 0 is
        // the root, 5 and 6 are the two divider views and 7 is the include.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.layoutSystem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubbleConferenceBinding) bindings[7];
        // Registers the conference binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.tvSystemHandle.setTag(null);
        this.tvSystemText.setTag(null);
        this.tvSystemTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the include as well, so executeBindingsOn refreshes its views in the same
        // pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending when its own flags are set or when the included binding
        // reports pending work.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the include, so the included binding follows the same lifecycle.
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags together under the lock, so a bit set during the update
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.LayerDrawable layoutSystemJavaLangObjectNullLayoutSystemAndroidGraphicsDrawableLayerDrawableAndroidDatabindingTrackedDrawable = null;
        // There are two checks of the same 0x1 bit. The first loads the layer drawable for
        // chat_system_bubble_bg, and the second applies it together with the other values. When
        // the bit is clear, the local stays null and is never used.
        if ((dirtyFlags & 0x1L) != 0) {

                    // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getLayerDrawable(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.chat_system_bubble_bg)
                    layoutSystemJavaLangObjectNullLayoutSystemAndroidGraphicsDrawableLayerDrawableAndroidDatabindingTrackedDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getLayerDrawable(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.chat_system_bubble_bg);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutSystem, layoutSystemJavaLangObjectNullLayoutSystemAndroidGraphicsDrawableLayerDrawableAndroidDatabindingTrackedDrawable);
            // Both divider views, slots 5 and 6, get the same divider color as a ColorDrawable
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            this.tvSystemHandle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            // The text and the time share getColorBodyBlack, while the handle uses
            // getColorSecondary.
            this.tvSystemText.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvSystemTime.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
        // Runs outside the flag check, so the include's pending work runs on every pass, even when
        // this binding has nothing to redo.
        executeBindingsOn(mboundView01);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
