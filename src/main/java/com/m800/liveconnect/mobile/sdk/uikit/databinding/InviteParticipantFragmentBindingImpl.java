/*
 * Applies colors from CustomManager to the invite-participant screen. The constructor maps fifteen
 * slots from the inflated layout, hands twelve views to the base class, keeps three more privately
 * and registers the included toolbar as a child binding. mDirtyFlags holds two bits: 0x2 is set by
 * invalidateAll and is the only bit that makes executeBindings repaint colors, while 0x1 is set
 * when the toolbar reports a change. Each pass ends by running the toolbar's own bindings, and
 * invalidate, pending-check and lifecycle-owner calls are also forwarded to it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class InviteParticipantFragmentBindingImpl extends InviteParticipantFragmentBinding  {

    /**
     * The toolbar layout is included inside the root (slot 0) and stored in slot 12 of the
     * fifteen-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * viewPager (slot 13) and cv_dialpad (slot 14) are found by resource id; the other slots come
     * from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {12},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 13);
        sViewsWithIds.put(R.id.cv_dialpad, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView headerText;
    @NonNull
    private final android.widget.TextView subtitleText;

    public InviteParticipantFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private InviteParticipantFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the toolbar binding, which onFieldChange
        // watches. The casts follow slot order: for example, slot 11 is the add-participants
        // button and slot 10 is the dial-out button.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[11]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        // Lookup tags are cleared only on views that were found by tag; cvDialpad and viewPager
        // were found by id, so they are left alone.
        this.buttonAddEnquiryParticipants.setTag(null);
        this.buttonDialOut.setTag(null);
        this.etSearchInput.setTag(null);
        this.ivInviteBtn.setTag(null);
        this.line.setTag(null);
        this.llAddParticipantPanel.setTag(null);
        // The root, header and subtitle views are used only here, to apply colors, so they stay
        // private to this class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (android.widget.TextView) bindings[7];
        this.headerText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[9];
        this.subtitleText.setTag(null);
        this.tabLayout.setTag(null);
        setContainedBinding(this.toolbar);
        this.tvNoResultInfo.setTag(null);
        this.tvTryOtherInfo.setTag(null);
        setRootTag(root);
        // Resets the all-ones starting mask to 0x2 so the first pass applies every color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar as well, so it also rebinds fully on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own mask is
        // 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false and dirties
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a change to a single named property
        // returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colors are applied only when bit 0x2 is set, that is, after invalidateAll. A pass
        // triggered by bit 0x1 alone skips straight to the toolbar.
        if ((dirtyFlags & 0x2L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.buttonAddEnquiryParticipants, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.buttonDialOut, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.etSearchInput.setHintTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
            // The divider and the panel get their colors converted to drawables, because
            // setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider(0.4)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llAddParticipantPanel, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorCallViewBlackPercent85()));
            this.headerText.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.headerText, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.subtitleText.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite(0.8));
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabBackgroundColor(this.tabLayout, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabTextColors(this.tabLayout, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey(), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.tvNoResultInfo.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.tvTryOtherInfo.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
        // setImageTintList exists only from API 21, so on older builds this pass does not tint the
        // invite icon.
        if (getBuildSdkInt() >= 21) {

                this.ivInviteBtn.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
        }
        }
        // Runs after this binding's own colors on every pass, whatever bits were set.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and the value is ignored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
