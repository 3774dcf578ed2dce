/*
 * Concrete binding for the announcement base layout. It maps the inflated views into the parent's
 * fields, then reads the fragment's title, image URL and agreement title into the views whenever a
 * fragment is set or everything is invalidated. State flows through mDirtyFlags: setBaseFragment
 * and invalidateAll set bits under the instance lock and request a rebind. executeBindings later
 * takes and clears those bits in one locked step and updates only the views the bits cover. Text
 * colors come from CustomManager and are applied only on a full invalidation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentAnnouncementBaseBindingImpl extends LcFragmentAnnouncementBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views 5 and 6 carry no binding expressions, so mapBindings finds them by resource id
        // instead of by binding tag. These indices must match the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout1, 5);
        sViewsWithIds.put(R.id.liveConnect_announcement_text_featureDescription, 6);
    }
    /**
     * Held so its binding tag can be cleared; executeBindings never writes to it.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public LcFragmentAnnouncementBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree into a 7-slot array (slots 0 to 6), which the private
        // constructor hands to the parent in field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LcFragmentAnnouncementBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.webkit.WebView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags that mapBindings used to find bound views keeps them from matching a
        // later lookup. setRootTag then ties the root view to this binding, so bind() on it
        // returns this instance.
        this.cbAgree.setTag(null);
        this.liveConnectAnnouncementGraphFeature.setTag(null);
        this.liveConnectAnnouncementTextFeatureTitle.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvIndex.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial field value with 0x2, so the first pass applies both the
        // fragment values (through the 0x3 test) and the CustomManager colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending 0x1; bit 0x2 already satisfies
                // every check that 0x1 would.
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
        // Only the baseFragment variable id is accepted; any other id returns false, telling the
        // caller this layout has no such variable.
        if (BR.baseFragment == variableId) {
            setBaseFragment((com.m800.liveconnect.mobile.sdk.uikit.ui.announcemenet.AnnouncementBaseFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseFragment(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.announcemenet.AnnouncementBaseFragment BaseFragment) {
        this.mBaseFragment = BaseFragment;
        synchronized(this) {
            // Bit 0x1 makes the next pass refresh text and visibility but not colors, which need
            // bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Because mBaseFragment is @Bindable, property-change listeners on this binding are
        // notified before the rebind is queued.
        notifyPropertyChanged(BR.baseFragment);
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
            // Copies and clears the flags under the lock, so setter calls that arrive during this
            // pass mark fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.m800.liveconnect.mobile.sdk.uikit.ui.announcemenet.AnnouncementBaseFragment baseFragment = mBaseFragment;
        java.lang.String baseFragmentImageUrl = null;
        java.lang.String baseFragmentAgreementTitle = null;
        java.lang.String baseFragmentTitle = null;
        int baseFragmentImageUrlIsEmptyViewGONEViewVISIBLE = 0;
        int baseFragmentAgreementTitleIsEmptyViewGONEViewVISIBLE = 0;
        boolean baseFragmentImageUrlIsEmpty = false;
        boolean baseFragmentAgreementTitleIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment all three strings stay null. TextUtils.isEmpty treats null
                // as empty, so the image and the checkbox are hidden and both texts are cleared.
                if (baseFragment != null) {
                    // read baseFragment.title
                    baseFragmentTitle = baseFragment.getTitle();
                    // read baseFragment.imageUrl
                    baseFragmentImageUrl = baseFragment.getImageUrl();
                    // read baseFragment.agreementTitle
                    baseFragmentAgreementTitle = baseFragment.getAgreementTitle();
                }


                // read TextUtils.isEmpty(baseFragment.imageUrl)
                baseFragmentImageUrlIsEmpty = android.text.TextUtils.isEmpty(baseFragmentImageUrl);
                // read TextUtils.isEmpty(baseFragment.agreementTitle)
                baseFragmentAgreementTitleIsEmpty = android.text.TextUtils.isEmpty(baseFragmentAgreementTitle);
            // Records on the local copy which branch was taken: 0x8 for an empty image URL, 0x4
            // otherwise; 0x20 and 0x10 do the same for the agreement title.
            if((dirtyFlags & 0x3L) != 0) {
                if(baseFragmentImageUrlIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(baseFragmentAgreementTitleIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils.isEmpty(baseFragment.imageUrl) ? View.GONE : View.VISIBLE
                baseFragmentImageUrlIsEmptyViewGONEViewVISIBLE = ((baseFragmentImageUrlIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(baseFragment.agreementTitle) ? View.GONE : View.VISIBLE
                baseFragmentAgreementTitleIsEmptyViewGONEViewVISIBLE = ((baseFragmentAgreementTitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // For example, an image URL of "" gives View.GONE for the image and "a.png" gives
        // View.VISIBLE. The URL only decides visibility here; no image is loaded by this binding.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbAgree, baseFragmentAgreementTitle);
            // The checkbox shows the agreement title as its label and disappears when that title
            // is null or empty.
            this.cbAgree.setVisibility(baseFragmentAgreementTitleIsEmptyViewGONEViewVISIBLE);
            this.liveConnectAnnouncementGraphFeature.setVisibility(baseFragmentImageUrlIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveConnectAnnouncementTextFeatureTitle, baseFragmentTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Colors are read from CustomManager only when bit 0x2 is set, so later color changes
            // take effect only after invalidateAll.
            this.cbAgree.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.liveConnectAnnouncementTextFeatureTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
            this.tvIndex.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
    }
    /**
     * Starts with every bit set, and the constructor overwrites it with 0x2 before the first pass.
     * Every access in the methods above holds synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseFragment
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): TextUtils.isEmpty(baseFragment.imageUrl) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(baseFragment.imageUrl) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): TextUtils.isEmpty(baseFragment.agreementTitle) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(baseFragment.agreementTitle) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
