/*
 * Drives a Salesforce contact panel from a single nullable Boolean conflict flag. setIsConflict
 * stores the flag and sets dirty bit 0x1, while invalidateAll sets bit 0x2; either call schedules
 * a rebind. executeBindings then takes a snapshot of the dirty bits under a lock and clears them.
 * It uses the flag to choose the icon, the header background and the title colour. It applies the
 * tab text colours only when bit 0x2 was set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcSalesforceContactMainContentBindingImpl extends LcSalesforceContactMainContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expression get slots 5 to 9 of the bindings array;
        // the bound views take slots 0 to 4, so the array passed to mapBindings has 10 slots.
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

    // dirty flag
    private long mDirtyFlags = -1L;

    public LcSalesforceContactMainContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 10-slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LcSalesforceContactMainContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.CustomNestedScrollViewPager) bindings[9]
            );
        // Clears the tags that mapBindings used to find the bound views, so the tags are not left
        // on those views.
        this.ivSalesforce.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tabLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the icon, colours and tab colours even if
        // setIsConflict is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which replaces any pending bits; executeBindings tests
                // against mask 0x3, so the conflict-dependent views are still refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, from either the setter or a full invalidation, means a rebind is
            // still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the isConflict id is accepted; any other id returns false and leaves this binding
        // unchanged.
        if (BR.isConflict == variableId) {
            setIsConflict((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsConflict(@Nullable java.lang.Boolean IsConflict) {
        this.mIsConflict = IsConflict;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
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
        // Reading and zeroing the flags together means a setter call that runs during this pass
        // marks the binding dirty again, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean IsConflict = mIsConflict;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxbooleanIsConflictDrawableLcAlertRedDrawableIcSalesforce = null;
        int androidxDatabindingViewDataBindingSafeUnboxbooleanIsConflictColorDarkRedColorPrimary = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsConflict = false;
        int androidxDatabindingViewDataBindingSafeUnboxbooleanIsConflictColorDarkRedColorLightGrey = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns null into false, so an unset flag gets the same styling as a false
            // one.
            androidxDatabindingViewDataBindingSafeUnboxIsConflict = androidx.databinding.ViewDataBinding.safeUnbox(IsConflict);
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8/0x20/0x80 mark the true branch of the three chosen values and
                // 0x4/0x10/0x40 the false branch; only the local copy of the flags changes.
                if(androidxDatabindingViewDataBindingSafeUnboxIsConflict) {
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


            // Example: if the flag is true, the icon is lc_alert_red, the background is the alert
            // colour at 0.12 and the title uses the full alert colour. If it is false or null, the
            // icon is ic_salesforce, with the secondary colour at 0.12 and the full secondary
            // colour.
            androidxDatabindingViewDataBindingSafeUnboxbooleanIsConflictDrawableLcAlertRedDrawableIcSalesforce = androidxDatabindingViewDataBindingSafeUnboxIsConflict ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSalesforce.getContext(), R.drawable.lc_alert_red) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivSalesforce.getContext(), R.drawable.ic_salesforce);
            androidxDatabindingViewDataBindingSafeUnboxbooleanIsConflictColorDarkRedColorPrimary = androidxDatabindingViewDataBindingSafeUnboxIsConflict ? CustomManager.getColorAlert(0.12d) : CustomManager.getColorSecondary(0.12d);
            androidxDatabindingViewDataBindingSafeUnboxbooleanIsConflictColorDarkRedColorLightGrey = androidxDatabindingViewDataBindingSafeUnboxIsConflict ? CustomManager.getColorAlert() : CustomManager.getColorSecondary();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivSalesforce, androidxDatabindingViewDataBindingSafeUnboxbooleanIsConflictDrawableLcAlertRedDrawableIcSalesforce);
            // The int colour is wrapped in a drawable because setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxbooleanIsConflictColorDarkRedColorPrimary));
            this.tvTitle.setTextColor(androidxDatabindingViewDataBindingSafeUnboxbooleanIsConflictColorDarkRedColorLightGrey);
        }
        // This runs only on a full invalidation, so calling setIsConflict alone does not reset the
        // tab colours.
        if ((dirtyFlags & 0x2L) != 0) {

                BindingAdaptersKt.setTabTextColors(this.tabLayout, CustomManager.getColorLightGrey(), CustomManager.getColorBlack());
        }
    }
}
