/*
 * Styles the save-contact bubble from CustomManager theme colours: the root gets a tinted invite
 * background, the save button gets an outlined shape wrapped in a ripple, and the close icon gets
 * a tint. The constructor maps five slots, keeps the root ConstraintLayout, clears mapping tags
 * and calls invalidateAll. Each later pass takes and clears the single dirty bit and, if it was
 * set, builds the drawables and applies them. Nothing is observed and no variables exist, so
 * styling is redone only when invalidateAll runs again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class ChatBubbleSaveNativeContactMessageBindingImpl extends ChatBubbleSaveNativeContactMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Title and description are found by id in slots 3 and 4; slots 0–2 hold the root, the
        // close icon and the save button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ChatBubbleSaveNativeContactMessageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatBubbleSaveNativeContactMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable fields, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears mapping tags on the three views that executeBindings styles.
        this.btnSave.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both stay null when the bit is clear, but the second check below then skips applying
        // them, so the null defaults are never applied.
        GradientDrawable colorShape = null;
        RippleDrawable colorRippleWithDrawable = null;

        if ((dirtyFlags & 0x1L) != 0) {
            // Root background: chat_invite_message_bg recoloured with the archive colour.
            colorShape = CustomManager.getColorShape(R.drawable.chat_invite_message_bg, CustomManager.getColorArchive());
            // outlined button: secondary color stroke of 1dp over a transparent fill
            GradientDrawable buttonShape = CustomManager.getColorShape(R.drawable.btn_alert_dialog_blue,
                    CustomManager.getColorSecondary(), ViewHelper.convertDpToPx(1.0F),
                    getColorFromResource(this.btnSave, R.color.transparent));
            // Wraps the outlined shape in a ripple drawable using the body-black colour; the
            // result becomes the save button's background.
            colorRippleWithDrawable = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), buttonShape);
        }
        // Applying happens in a second block under the same bit, after every drawable has been
        // built.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setBackground(this.btnSave, colorRippleWithDrawable);
            ViewBindingAdapter.setBackground(this.mboundView0, colorShape);
            // setImageTintList exists only from API level 21, so on older devices the close icon
            // keeps its untinted image.
            if(getBuildSdkInt() >= 21) {
                this.ivClose.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
