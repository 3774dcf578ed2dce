/*
 * Turns the four bindable values of layout_edit_field into view state: content becomes the text of
 * etContent, total its maximum length, description the text of tvDescription, and isRequired the
 * visibility of tvRequired. Each setter ORs in its own bit and requests a rebind, while
 * invalidateAll sets only 0x10, which every mask in executeBindings includes. executeBindings
 * first derives its values from a snapshot of the flags and then applies them. The border drawable
 * and the colour of tvRequired come from CustomManager and are set only on a full rebind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

@SuppressWarnings("unchecked")
public class LayoutEditFieldBindingImpl extends LayoutEditFieldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no includes and no views found only by id, so mapBindings locates all four
        // views by their tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    // bits 0-3: content, total, description, isRequired; bit 4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutEditFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutEditFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is etContent, slot 1 tvDescription and slot 2 tvRequired, while slot 0 is the
        // root ConstraintLayout.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.etContent.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        this.tvRequired.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending single-value bits are replaced by the
                // full-rebind bit. That bit alone refreshes every view.
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false. A value of the wrong boxed type, for example a Long for total,
        // throws ClassCastException at its cast, while null is accepted.
        boolean variableSet = true;
        if (BR.content == variableId) {
            setContent((String) variable);
        }
        else if (BR.total == variableId) {
            setTotal((Integer) variable);
        }
        else if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else if (BR.isRequired == variableId) {
            setIsRequired((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    @Override
    public void setTotal(@Nullable Integer Total) {
        this.mTotal = Total;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.total);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    @Override
    public void setIsRequired(@Nullable Boolean IsRequired) {
        this.mIsRequired = IsRequired;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isRequired);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock. Setters that run while this pass is in progress leave
        // their bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String content = mContent;
        Integer total = mTotal;
        String description = mDescription;
        Boolean isRequired = mIsRequired;
        int isRequiredViewGONEVISIBLE = 0;
        int maxLength = 0;
        boolean isRequiredGetValue = false;
        GradientDrawable bgEditText = null;

        if ((dirtyFlags & 0x12L) != 0) {
            // Example: setTotal(50) sets 0x2, which matches 0x12, so maxLength becomes 50. A null
            // total unboxes to 0, and that 0 is what setMaxLength receives.
            maxLength = ViewDataBinding.safeUnbox(total);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null isRequired unboxes to false, which gives GONE, and true gives VISIBLE. The
            // visibility is recomputed only when bit 0x8 or the full-rebind bit is set.
            isRequiredGetValue = ViewDataBinding.safeUnbox(isRequired);
            if((dirtyFlags & 0x18L) != 0) {
                if(isRequiredGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            isRequiredViewGONEVISIBLE = ((isRequiredGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Built only on a full rebind. It uses the border drawable, the transparent colour
            // resource, 1dp converted to pixels and CustomManager's light background colour.
            bgEditText = CustomManager.getColorShape(R.drawable.border, getColorFromResource(this.etContent, R.color.transparent), ViewHelper.convertDpToPx(1.0F), CustomManager.getColorBackgroundLight());
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Applied before the text below. When total and content change in the same pass, the
            // new text therefore goes through the new length filter, which TextView applies inside
            // setText.
            TextViewBindingAdapter.setMaxLength(this.etContent, maxLength);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.etContent, content);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapter.setBackground(this.etContent, bgEditText);
            // The colour comes from CustomManager and is set only on a full rebind. Later value
            // changes leave it as it was.
            this.tvRequired.setTextColor(CustomManager.getColorBusy());
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, description);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // GONE removes tvRequired from layout, so it takes no space when the field is not
            // required.
            this.tvRequired.setVisibility(isRequiredViewGONEVISIBLE);
        }
    }
}
