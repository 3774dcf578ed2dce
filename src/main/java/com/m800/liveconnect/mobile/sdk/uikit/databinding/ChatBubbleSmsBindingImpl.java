/*
 * Wires the chat_bubble_sms views and colors them from CustomManager. The constructor gets seven
 * slots from mapBindings, passes five views to the superclass, keeps the root and image view, and
 * calls invalidateAll. That call sets dirty bit 0x1 and requests a rebind. executeBindings then
 * clears the bit and applies the text colors, link color, separator background and, on API 21 and
 * above, the image tint. There are no variables and no observed fields, so this bit is the only
 * trigger that reapplies the colors.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChatBubbleSmsBindingImpl extends ChatBubbleSmsBinding {

    /**
     * mapBindings receives neither an include list nor a table of views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces the value with 0x1
     * before any bindings run.
     */
    private long mDirtyFlags = -1L;

    public ChatBubbleSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the slot array, and the private constructor reads indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatBubbleSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 4 body, 6 count, 1 recipient, 2 sender and 3 separator, while 0 is the
        // root LinearLayout and 5 is the image view kept here. A local field count of 0 means that
        // nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvMsgBody.setTag(null);
        this.tvSmsCount.setTag(null);
        this.tvSmsRecipient.setTag(null);
        this.tvSmsSender.setTag(null);
        this.vContentSeparator.setTag(null);
        // Records this binding on the root, so a later bind() on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock that executeBindings and hasPendingBindings use, so a
        // concurrent pass cannot drop the bit.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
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
        // Copies and clears the flags in one locked step, so bits set while the views update are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 21
            if (getBuildSdkInt() >= 21) {

                this.mboundView5.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody()));
            }
            this.tvMsgBody.setLinkTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvSmsCount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            this.tvSmsRecipient.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            this.tvSmsSender.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            // Converters turns the divider color into a ColorDrawable, which then becomes the
            // separator background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vContentSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
