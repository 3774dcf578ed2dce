/*
 * Applies theme colors and fixed text to the outgoing chat bubble layout; the layout has no data
 * variables. The constructor gathers the layout's 12 views into an array with mapBindings and
 * hands them to the superclass fields. It then calls invalidateAll, which sets the single dirty
 * bit and schedules a rebind. executeBindings reads and clears that bit under the lock and
 * restyles every view from CustomManager. setVariable stores nothing and onFieldChange observes
 * nothing, so later restyling happens only when invalidateAll is called again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class ChatBubbleOutgoingBindingImpl extends ChatBubbleOutgoingBinding {

    /**
     * The layout has no include tags, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression go to slots 8–11 of the bindings array;
        // slots 0–7 are the views the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_message_status, 8);
        sViewsWithIds.put(R.id.viewgroup_container, 9);
        sViewsWithIds.put(R.id.viewgroup_message_container, 10);
        sViewsWithIds.put(R.id.iv_omni_type, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    // every bit set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatBubbleOutgoingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChatBubbleOutgoingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Slot 8 is an included status widget,
        // wrapped with its own binding only when the view exists, otherwise null.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , bindings[8] != null ? ChatBubbleStatusWidgetBinding.bind((android.view.View) bindings[8]) : null
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout) bindings[10]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so the tags
        // are free for other uses.
        this.cbTick.setTag(null);
        this.ivMessageError.setTag(null);
        this.ivMessagePin.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMessageTime.setTag(null);
        this.tvOutboundTranslationSwitch.setTag(null);
        this.tvPrivateMessageInfo.setTag(null);
        this.viewMessageContainerOverlay.setTag(null);
        // Stores this binding on the root so the binding can later be looked up from the view.
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 exists, so a plain assignment covers everything.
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
        // With no observed fields, no outside change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so an invalidateAll that races with
        // this pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GradientDrawable overlayBackground = null;

        // The overlay shape is built before the block that applies it, and both blocks test the
        // same bit, so they always run together.
        if ((dirtyFlags & 0x1L) != 0) {

                overlayBackground = CustomManager.getColorShape(R.drawable.chat_bubble_overlay_outgoing_integrity_bg, CustomManager.getColorIcon(0.5));
        }
        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindingAdapter.setBackground(this.cbTick, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
            this.tvMessageTime.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvOutboundTranslationSwitch.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            // Shows the localized private-message label followed by " - "; a label "Private"
            // displays as "Private - ".
            TextViewBindingAdapter.setText(this.tvPrivateMessageInfo, java.lang.String.format("%s%s", this.tvPrivateMessageInfo.getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.label_chat_is_private_message), " - "));
            this.tvPrivateMessageInfo.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewMessageContainerOverlay, overlayBackground);
            // setImageTintList needs API 21; on older devices the error and pin icons keep their
            // untinted images.
            if (getBuildSdkInt() >= 21) {
                // api target 21

                this.ivMessageError.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorAlert()));
                this.ivMessagePin.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorLabelYellow()));
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
