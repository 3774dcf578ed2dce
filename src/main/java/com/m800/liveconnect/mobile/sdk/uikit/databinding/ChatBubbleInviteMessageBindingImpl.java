/*
 * Binds the invite-message chat bubble layout to theme colours and drawables from CustomManager.
 * The layout has no data variables. The public constructor has mapBindings walk the root into a
 * six-slot array. The private constructor casts those slots into the base class's view fields,
 * clears their tags, then calls invalidateAll to set the single dirty bit and request a rebind.
 * When the rebind runs, executeBindings takes and clears the dirty flags and, if bit 0x1 was set,
 * applies backgrounds, link colour and tints. The only mutable state is mDirtyFlags, which each
 * method here reads or writes inside synchronized(this).
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubbleInviteMessageBindingImpl extends ChatBubbleInviteMessageBinding {

    /**
     * The layout includes no other binding layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_title has an id but nothing bound to it, so mapBindings finds it by id and stores it
        // in slot 5. Slots 0 to 4 are found through the views' binding tags.
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatBubbleInviteMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size, covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatBubbleInviteMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields the base class tracks; there are none, which is
        // why onFieldChange never reports a change. Slot order here must match the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The tags only served to locate views during mapping; clearing them leaves each view's
        // tag free.
        this.btnInvite.setTag(null);
        this.checkbox.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessage.setTag(null);
        // Marks the root so a later bind on the same view can find this binding instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an invalidateAll that arrives while
            // bindings run sets a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.RippleDrawable colorRippleWithDrawable = null;
        android.graphics.drawable.GradientDrawable colorShape = null;

        if ((dirtyFlags & 0x1L) != 0) {

                // The card background is the chat_invite_message_bg shape recoloured with the
                // archive colour.
                colorShape = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.chat_invite_message_bg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorArchive());

                // outlined button shape with a transparent fill, wrapped in a ripple
                android.graphics.drawable.GradientDrawable colorShapemBgPrimaryColorShape = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.btn_alert_dialog_blue, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary(), com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1.0F), getColorFromResource(btnInvite, R.color.transparent));
                // The button background is a ripple in the body-black colour drawn over the
                // outlined shape. That shape has a secondary-colour stroke 1dp wide, converted to
                // pixels for the device, and a transparent fill.
                colorRippleWithDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack(), colorShapemBgPrimaryColorShape);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Both drawables were built in the block above under the same flag test, so they are
            // non-null here.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnInvite, colorRippleWithDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, colorShape);
            this.tvMessage.setLinkTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            // setButtonTintList and setImageTintList exist only from API 21, so on older devices
            // the checkbox and close icon keep their layout tint.
            if(getBuildSdkInt() >= 21) {

                this.checkbox.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
                this.ivClose.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
