/*
 * Concrete binding for the inquiry workspace item, mapping five views and styling two text views
 * from CustomManager. The constructor maps the hierarchy into a five-slot array, passes the
 * LinearLayout, RecyclerView and two text views to the parent, clears tags, and calls
 * invalidateAll. That call sets the one dirty bit and requests a rebind. executeBindings then
 * builds a ripple background over a white click_effect shape and applies it with the text colors.
 * No variables or observed fields take part, so only invalidateAll schedules a restyle.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class WorkspaceItemInquiryBindingImpl extends WorkspaceItemInquiryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 3 and 4. The constructor's casts show slot 0 holding the root
        // LinearLayout and slots 1 and 2 holding the two text views.
        sViewsWithIds.put(R.id.rv_pending_connection, 3);
        sViewsWithIds.put(R.id.ll_no_pending_inquiry, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WorkspaceItemInquiryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers slots 0 to 4, the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WorkspaceItemInquiryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields. The casts follow the parent constructor's order:
        // the LinearLayout is slot 4, the RecyclerView 3, the simulation text 2 and the no-pending
        // text 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the two styled text views have their tags cleared; the list and the
        // empty-state layout are looked up by id.
        this.tvChatInquirySimulation.setTag(null);
        this.tvNoPendingInquiry.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind applies the background and colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit that executeBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones starting value.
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
        synchronized(this) {
            // Reading and clearing under the lock means an invalidateAll during this pass leaves a
            // fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.graphics.drawable.RippleDrawable androidGraphicsDrawableRippleDrawable = null;

        if ((dirtyFlags & 0x1L) != 0) {
                // The white click_effect shape becomes the content of a ripple drawable in body
                // black, so the simulation text shows that ripple color when pressed.
                GradientDrawable colorShape = CustomManager.getColorShape(R.drawable.click_effect, CustomManager.getColorWhite());
                androidGraphicsDrawableRippleDrawable = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), colorShape);
        }
        if ((dirtyFlags & 0x1L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvChatInquirySimulation, androidGraphicsDrawableRippleDrawable);
                // The simulation text uses the secondary color, and the empty-state text uses
                // light grey.
                this.tvChatInquirySimulation.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                this.tvNoPendingInquiry.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
