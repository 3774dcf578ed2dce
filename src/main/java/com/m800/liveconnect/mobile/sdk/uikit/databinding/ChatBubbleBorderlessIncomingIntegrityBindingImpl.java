/*
 * Concrete binding for the integrity bubble. It finds ten views and hands nine to the parent. On
 * rebind it colors the tick box, time, private-message label and profile name, fills the label
 * text and, from API 21, tints the pin. The constructor triggers the first pass through
 * invalidateAll, and requestRebind later runs executeBindings, which clears the dirty flag before
 * styling. With zero local fields and onFieldChange returning false, only invalidateAll sets the
 * flag again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubbleBorderlessIncomingIntegrityBindingImpl extends ChatBubbleBorderlessIncomingIntegrityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 6 to 9 for views that are only held, not styled. Slots 1 to 5 hold the
        // five views styled in executeBindings and are filled from their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewgroup_message_container, 6);
        sViewsWithIds.put(R.id.profile_container, 7);
        sViewsWithIds.put(R.id.v_profile, 8);
        sViewsWithIds.put(R.id.iv_availability, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatBubbleBorderlessIncomingIntegrityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 sizes the array for slots 0 to 9; index 0 is the ConstraintLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChatBubbleBorderlessIncomingIntegrityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: ivAvailability comes from slot 9 and
        // tvProfileName from slot 2. A new view therefore needs matching edits here, in
        // sViewsWithIds and in the array size.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout) bindings[6]
            );
        this.cbTick.setTag(null);
        this.ivMessagePin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageTime.setTag(null);
        this.tvPrivateMessageInfo.setTag(null);
        this.tvProfileName.setTag(null);
        // Stores this binding on the root view's tag after the child tags have been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and then clearing under the lock lets a concurrent invalidateAll set
        // its bit for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbTick, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
            this.tvMessageTime.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvPrivateMessageInfo.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // Appends a separator to the localized label, so a resource text X is shown as "X - ".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivateMessageInfo, String.format("%s - ", this.tvPrivateMessageInfo.getResources().getString(R.string.label_chat_is_private_message)));
            this.tvProfileName.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());

            // setImageTintList needs API 21; below that the pin icon is left untinted.
            if (getBuildSdkInt() >= 21) {

                this.ivMessagePin.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLabelYellow()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
