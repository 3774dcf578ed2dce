/*
 * Binds the input control panel layout: it maps the inflated views into typed fields, themes the
 * icons, hint, timeout text and divider with CustomManager colors, and swaps the message field's
 * background between two shapes depending on the isPrivate variable. All state is one dirty-flag
 * word, guarded by synchronizing on the binding. Setters and invalidateAll set bits and request a
 * rebind; executeBindings takes a copy of the bits, clears them, and applies only the work they
 * select. The nested input type selector binding is invalidated, queried and executed along with
 * this one, so its pending work also counts as pending here.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LayoutInputControlPanelBindingImpl extends LayoutInputControlPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 18 view slots; the selector layout is included under root slot 0 and its
        // binding is placed at index 14 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_input_type_selector"},
            new int[] {14},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_input_type_selector});
        // Views that have an id but no binding get fixed slots 15 to 17, so the constructor can
        // cast them by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.guideline_left, 15);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.guideline_right, 16);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.input_panel_gesture_view, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root and the image at slot 2 are held only here because the base class exposes no field
     * for them; slot 2 gets the upper-line background on a full rebind.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    // dirty flags: 0x1 layoutInputTypeSelector, 0x2 isPrivate, 0x4 full rebind,
    // 0x8 isPrivate is false, 0x10 isPrivate is true
    private long mDirtyFlags = -1L;

    /**
     * Maps the root's view tree into an 18-element array, then delegates; every index cast below
     * must match the slots declared in the static block.
     */
    public LayoutInputControlPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutInputControlPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the included selector binding,
        // which is the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionEditText) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputTypeSelectorBinding) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Tags on the bound views are cleared once the views are captured, and setRootTag then
        // links the root view to this binding.
        this.etInputText.setTag(null);
        this.ivAttachment.setTag(null);
        this.ivAttachmentCancel.setTag(null);
        this.ivCamera.setTag(null);
        this.ivEditCancel.setTag(null);
        this.ivEditSend.setTag(null);
        this.ivMedia.setTag(null);
        this.ivRecordAudio.setTag(null);
        this.ivSend.setTag(null);
        this.ivSmartReply.setTag(null);
        setContainedBinding(this.layoutInputTypeSelector);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvEditTimeout.setTag(null);
        this.vDivider.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings applies every theme color as well
        // as the initial background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 0x4 alone enters every branch of executeBindings,
                // including the isPrivate read, so no earlier bit is needed.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind here also refreshes the selector layout.
        layoutInputTypeSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending when only the child has work, even if this binding's own bits are
        // clear.
        if (layoutInputTypeSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only isPrivate is recognised. A null value is accepted, a non-Boolean value throws
        // ClassCastException, and any other id returns false to show that it was not consumed.
        if (BR.isPrivate == variableId) {
            setIsPrivate((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPrivate(@Nullable java.lang.Boolean IsPrivate) {
        this.mIsPrivate = IsPrivate;
        synchronized(this) {
            // Bit 0x2 re-evaluates only the input background, not the theme colors.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isPrivate);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child follows the same lifecycle owner so that its observers run on the same
        // lifecycle.
        layoutInputTypeSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutInputTypeSelector((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputTypeSelectorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutInputTypeSelector(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInputTypeSelectorBinding LayoutInputTypeSelector, int fieldId) {
        // Only a change to the whole child object marks bit 0x1. That bit selects no branch here;
        // the child is executed at the end of every pass anyway.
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
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPrivate = mIsPrivate;
        GradientDrawable mboundView2Background = null;
        boolean safeUnboxIsPrivate = false;
        GradientDrawable privateInputBackground = null;
        GradientDrawable publicInputBackground = null;
        GradientDrawable inputBackground = null;

        if ((dirtyFlags & 0x4L) != 0) {
            mboundView2Background = CustomManager.getColorShape(R.drawable.phonebook_filter_upper_line,
                    CustomManager.getColorLightGrey());
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read ViewDataBinding.safeUnbox(isPrivate)
                safeUnboxIsPrivate = ViewDataBinding.safeUnbox(isPrivate);
            if((dirtyFlags & 0x6L) != 0) {
                if(safeUnboxIsPrivate) {
                        // Bits 0x10 and 0x8 exist only in the local copy and choose which shape to
                        // build. Example: setIsPrivate(true) gives 0x2, which becomes 0x12, so
                        // only the private shape is created.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x10L) != 0) {
                // The private shape is built from chat_input_text_bg with the warning color
                // (argument 0.2), a size of 1dp converted to pixels, and the container color.
                privateInputBackground = CustomManager.getColorShape(R.drawable.chat_input_text_bg,
                        CustomManager.getColorWarning(0.2),
                        ViewHelper.convertDpToPx(1.0F),
                        CustomManager.getColorContainer());
            }
            if((dirtyFlags & 0x8L) != 0) {
                // The public shape uses the same drawable, size and container color, but with
                // white in place of the warning color.
                publicInputBackground = CustomManager.getColorShape(R.drawable.chat_input_text_bg,
                        CustomManager.getColorWhite(),
                        ViewHelper.convertDpToPx(1.0F),
                        CustomManager.getColorContainer());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read ViewDataBinding.safeUnbox(isPrivate) ? private background : public background
                inputBackground = ((safeUnboxIsPrivate) ? privateInputBackground : publicInputBackground);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.etInputText, inputBackground);
        }
        // Theme colors are applied only on a full rebind; a change to isPrivate alone leaves them
        // as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.etInputText.setHintTextColor(CustomManager.getColorBodyBlack());
            ViewBindingAdapter.setBackground(this.ivAttachment, CustomManager.getColorRippleInputBarIcon());
            ViewBindingAdapter.setBackground(this.ivAttachmentCancel, CustomManager.getColorRippleInputBarIcon());
            ViewBindingAdapter.setBackground(this.ivCamera, CustomManager.getColorRippleInputBarIcon());
            ViewBindingAdapter.setBackground(this.ivEditCancel, CustomManager.getColorRippleInputBarIcon());
            ViewBindingAdapter.setBackground(this.ivEditSend, CustomManager.getColorRippleInputBarIcon());
            ViewBindingAdapter.setBackground(this.ivMedia, CustomManager.getColorRippleInputBarIcon());
            ViewBindingAdapter.setBackground(this.ivRecordAudio, CustomManager.getColorRippleInputBarIcon());
            ViewBindingAdapter.setBackground(this.ivSend, CustomManager.getColorRippleInputBarIcon());
            ViewBindingAdapter.setBackground(this.ivSmartReply, CustomManager.getColorRippleInputBarIcon());
            ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);

            this.tvEditTimeout.setTextColor(CustomManager.getColorBodyBlack());
            ViewBindingAdapter.setBackground(this.vDivider, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            // setImageTintList exists only from API 21, so older builds keep each icon drawable's
            // own colors.
            if(getBuildSdkInt() >= 21) {
                this.ivAttachment.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getChatInputBarIconTintColor()));
            }
            if(getBuildSdkInt() >= 21) {
                this.ivAttachmentCancel.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getColorSecondary()));
            }
            if(getBuildSdkInt() >= 21) {
                this.ivCamera.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getChatInputBarIconTintColor()));
            }
            if(getBuildSdkInt() >= 21) {
                this.ivEditCancel.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getColorAlert()));
            }
            if(getBuildSdkInt() >= 21) {
                this.ivEditSend.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getColorSuccessful()));
            }
            if(getBuildSdkInt() >= 21) {
                this.ivMedia.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getChatInputBarIconTintColor()));
            }
            if(getBuildSdkInt() >= 21) {
                this.ivRecordAudio.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getChatInputBarIconTintColor()));
            }
            if(getBuildSdkInt() >= 21) {
                this.ivSend.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getChatInputBarIconTintColor()));
            }
            if(getBuildSdkInt() >= 21) {
                this.ivSmartReply.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getChatInputBarIconTintColor()));
            }
        }
        // The child binding is executed after this one's views on every pass, whatever bits are
        // set.
        executeBindingsOn(layoutInputTypeSelector);
    }
}
