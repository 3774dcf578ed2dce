/*
 * Binds the views of the chat_bubble_incoming_integrity layout and styles them from CustomManager.
 * It has the widest styling of the incoming variants here: besides the checkbox, translation
 * switch, overlay and pin, it colours the time, the private-message label and the profile name.
 * Construction maps a twelve-slot array, passes the typed views to the base class and marks one
 * dirty bit. executeBindings consumes that bit and applies everything in one pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubbleIncomingIntegrityBindingImpl extends ChatBubbleIncomingIntegrityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 8 to 11 hold views found by id (message container, profile container, avatar,
        // availability icon); slots 0 to 7 come from tagged views.
        sViewsWithIds.put(R.id.viewgroup_message_container, 8);
        sViewsWithIds.put(R.id.profile_container, 9);
        sViewsWithIds.put(R.id.v_profile, 10);
        sViewsWithIds.put(R.id.iv_availability, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatBubbleIncomingIntegrityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11. A higher index without a larger count would not fit the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChatBubbleIncomingIntegrityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow base constructor order, not slot order; for example, ivAvailability is
        // slot 11 but the second argument, and viewgroupMessageContainer is slot 8 but the last.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[10]
            , (android.view.View) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout) bindings[8]
            );
        // Clears the tags of the eight tagged views, including the root, so they are free for
        // other use. The four id-mapped views are left alone.
        this.cbTick.setTag(null);
        this.ivMessagePin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInboundTranslationSwitch.setTag(null);
        this.tvMessageTime.setTag(null);
        this.tvPrivateMessageInfo.setTag(null);
        this.tvProfileName.setTag(null);
        this.viewMessageContainerOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests only 0x1, so this single bit stands for every binding.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any id, since this class holds no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and reset under the lock, then applied outside it. An
        // invalidation that arrives meanwhile is kept for another pass instead of being cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable outIconDrawable = null;

        // The overlay shape uses the integrity-bubble drawable and stays null when the bit is
        // clear.
        if ((dirtyFlags & 0x1L) != 0) {

                    // read CustomManager.getColorIcon(0.5d)
                    outIconDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.chat_bubble_overlay_incoming_integrity_bg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.5d));
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbTick, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
            this.tvInboundTranslationSwitch.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvMessageTime.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvPrivateMessageInfo.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // A resource text L is shown as "L - " and is re-read from resources on every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivateMessageInfo, java.lang.String.format("%s - ", tvPrivateMessageInfo.getResources().getString(R.string.label_chat_is_private_message)));
            // The profile name gets the same body colour as the time and private-message texts;
            // only this variant colours it.
            this.tvProfileName.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewMessageContainerOverlay, outIconDrawable);
            // setImageTintList needs API 21; on older devices the pin keeps its original colours.
            if(getBuildSdkInt() >= 21) {
                this.ivMessagePin.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLabelYellow()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
