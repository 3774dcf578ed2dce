/*
 * Binds the views of the chat_bubble_incoming_consecutive_last layout and styles them from
 * CustomManager. The public constructor maps the inflated tree into an 11-slot array. The private
 * constructor hands the typed views to the base class and schedules a first bind. executeBindings
 * then applies the checkbox selector background, the text colours, the private-message label, the
 * overlay shape and the pin tint. A single dirty bit drives all of this work, and within this
 * class only invalidateAll sets it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubbleIncomingConsecutiveLastBindingImpl extends ChatBubbleIncomingConsecutiveLastBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These views are found by id rather than by binding tag, and each value is the view's
        // slot in the bindings array. Slots 7 to 10 hold the message container, profile container,
        // avatar and availability icon; slots 0 to 6 are filled from tagged views.
        sViewsWithIds.put(R.id.viewgroup_message_container, 7);
        sViewsWithIds.put(R.id.profile_container, 8);
        sViewsWithIds.put(R.id.v_profile, 9);
        sViewsWithIds.put(R.id.iv_availability, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatBubbleIncomingConsecutiveLastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, one more than the highest index used (10). If an index is raised
        // without raising this count, the array is too short.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChatBubbleIncomingConsecutiveLastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to handle. Arguments follow the base constructor's parameter order, not slot order; for
        // example, ivAvailability is slot 10 but the second argument.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[9]
            , (android.view.View) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout) bindings[7]
            );
        // Only the tagged views have their tags cleared, so other code can use setTag on them. The
        // id-mapped views are not touched here.
        this.cbTick.setTag(null);
        this.ivMessagePin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInboundTranslationSwitch.setTag(null);
        this.tvMessageTime.setTag(null);
        this.tvPrivateMessageInfo.setTag(null);
        this.viewMessageContainerOverlay.setTag(null);
        // Marks the root with this binding. invalidateAll then sets the dirty bit and requests the
        // first bind, so views are styled before they are first shown.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests only bit 0x1, so setting exactly this bit redoes every
                // binding.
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

    /**
     * Stores nothing and reports true for any id, since this class has no variable fields to
     * receive a value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, then applied outside it. An invalidation that
        // arrives during the apply sets the bit again and triggers another pass instead of being
        // wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable outIconDrawable = null;

        // The overlay shape is built first, and only when the bit is set; otherwise it stays null
        // and is not used.
        if ((dirtyFlags & 0x1L) != 0) {

                    // read CustomManager.getColorIcon(0.5d)
                    outIconDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.chat_bubble_overlay_incoming_consecutive_last_bg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.5d));
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbTick, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
            this.tvInboundTranslationSwitch.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvMessageTime.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvPrivateMessageInfo.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // The label gets a trailing separator: a resource text L becomes "L - ". It is re-read
            // from resources on every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivateMessageInfo, java.lang.String.format("%s - ", tvPrivateMessageInfo.getResources().getString(R.string.label_chat_is_private_message)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewMessageContainerOverlay, outIconDrawable);
            // ImageView.setImageTintList exists only from API 21, so on older devices the pin
            // keeps its untinted image.
            if(getBuildSdkInt() >= 21) {
                this.ivMessagePin.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLabelYellow()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
