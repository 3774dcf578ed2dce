/*
 * Concrete binding for the consecutive-last incoming bubble. It looks up its nine views once and
 * stores eight of them in the parent's fields. On each rebind it paints them with colors and text
 * from CustomManager. The constructor marks the binding dirty through invalidateAll, and
 * requestRebind later runs executeBindings, which clears the flag and applies the styling. There
 * are no variables or observed fields, so only invalidateAll sets the dirty flag again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubbleBorderlessIncomingConsecutiveLastBindingImpl extends ChatBubbleBorderlessIncomingConsecutiveLastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 5 to 8 of the bindings array. Slots 0 to 4, the root and the
        // views styled in executeBindings, are not listed and are filled by mapBindings from the
        // views' tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewgroup_message_container, 5);
        sViewsWithIds.put(R.id.profile_container, 6);
        sViewsWithIds.put(R.id.v_profile, 7);
        sViewsWithIds.put(R.id.iv_availability, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatBubbleBorderlessIncomingConsecutiveLastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot for each index 0 through 8 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChatBubbleBorderlessIncomingConsecutiveLastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout) bindings[5]
            );
        // Tags on the styled views and on the root are cleared once they are mapped, and
        // setRootTag then stores this binding on the root view.
        this.cbTick.setTag(null);
        this.ivMessagePin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageTime.setTag(null);
        this.tvPrivateMessageInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, the one executeBindings tests, replacing the all-ones
                // starting value.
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
        // Always false: the constructor registers zero local fields, so there is nothing whose
        // change should schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means an invalidateAll during this pass
        // leaves its bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbTick, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
            this.tvMessageTime.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvPrivateMessageInfo.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // The localized label gets a trailing separator, so a resource text X is shown as "X -
            // ".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivateMessageInfo, String.format("%s - ", this.tvPrivateMessageInfo.getResources().getString(R.string.label_chat_is_private_message)));

            // ImageView.setImageTintList exists only from API 21, so on older devices the pin
            // keeps its untinted image.
            if (getBuildSdkInt() >= 21) {

                this.ivMessagePin.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLabelYellow()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
