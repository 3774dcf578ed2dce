/*
 * Binds the visitor profile main content layout and restyles it from the isConflict variable. A
 * conflict swaps the icon at slot 2 for an alert drawable and colours the container background and
 * title with the alert colour; otherwise they use the secondary colour. mDirtyFlags uses 0x1, set
 * when setIsConflict runs, and 0x2 for a full refresh from invalidateAll, which also sets the tab
 * text colours. setVariable routes BR.isConflict to setIsConflict, which marks 0x1 and requests a
 * rebind. executeBindings then reads and clears the flags and applies what they call for.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcVisitorProfileMainContentBindingImpl extends LcVisitorProfileMainContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes. The five views named only by id take slots 5 to 9, and slots 0 to
        // 4 are the tagged views whose tags the constructor clears.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.salesforce_container, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.card_first, 7);
        sViewsWithIds.put(R.id.card_second, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = -1L;

    public LcVisitorProfileMainContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LcVisitorProfileMainContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: isConflict is a plain variable, not an observable, so onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        this.ivSalesforce.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tabLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 0x2, dropping any pending 0x1; both bits fall under the 0x3 mask, so the
                // conflict styling is still reapplied on the next pass.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.isConflict returns false and changes nothing. The value is cast to
        // Boolean, so a non-null object of another type throws ClassCastException.
        if (BR.isConflict == variableId) {
            setIsConflict((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsConflict(@Nullable Boolean IsConflict) {
        this.mIsConflict = IsConflict;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of isConflict before the rebind is scheduled.
        notifyPropertyChanged(BR.isConflict);
        super.requestRebind();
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
        // Reads the variable once into a local, so the whole pass works from one value even if
        // setIsConflict runs meanwhile.
        java.lang.Boolean isConflict = mIsConflict;
        int colorRes = 0;
        android.graphics.drawable.Drawable salesforceDrawable = null;
        int drawableId = 0;
        boolean isConflictJavaLangBoolean = false;
        int backgroundColor = 0;

        // Either bit in 0x3 means the conflict styling is recomputed. For example, true yields the
        // alert drawable, getColorAlert(0.12d) for the background and getColorAlert() for the
        // title, while false or null yields the secondary counterparts.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (isConflict != null) {
                        // read isConflict, null counts as false
                        isConflictJavaLangBoolean = isConflict.booleanValue();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(isConflictJavaLangBoolean) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    // read isConflict ? @drawable/lc_alert_red : @drawable/ic_salesforce
                    drawableId = ((isConflictJavaLangBoolean) ? (R.drawable.lc_alert_red) : (R.drawable.ic_salesforce));
                }
            // read androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSalesforce.getContext(), drawableId)
            salesforceDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSalesforce.getContext(), drawableId);
            // read isConflict ? CustomManager.getColorAlert(0.12d) : CustomManager.getColorSecondary(0.12d)
            backgroundColor = ((isConflictJavaLangBoolean) ? (CustomManager.getColorAlert(0.12d)) : (CustomManager.getColorSecondary(0.12d)));
            // read isConflict ? CustomManager.getColorAlert() : CustomManager.getColorSecondary()
            colorRes = ((isConflictJavaLangBoolean) ? (CustomManager.getColorAlert()) : (CustomManager.getColorSecondary()));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSalesforce, salesforceDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.tvTitle.setTextColor(colorRes);
        }
        // Tab text colours depend on no variable, so they are set only on a full refresh (0x2),
        // from invalidateAll, and not after setIsConflict.
        if ((dirtyFlags & 0x2L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabTextColors(this.tabLayout, CustomManager.getColorLightGrey(), CustomManager.getColorBlack());
        }
    }
}
