/*
 * Concrete binding for the staff profile content that splits the tree into 17 slots: eleven views
 * and six included layout_myaccount_general bindings, one inside each menu row. It observes no
 * fields, so its only state is one dirty bit. invalidateAll sets that bit, and executeBindings
 * reads and clears it under synchronized(this). On a full pass it gives the rows one shared ripple
 * background, sets each included row's title, colors the text and the icon, and then runs the six
 * child bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * repeat the same call for all six children, so a new included row has to be added to each of
 * them.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentStaffProfileMainContentBindingImpl extends LcFragmentStaffProfileMainContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 17 slots: 0 to 10 hold views, and 11 to 16 hold the six included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Each row in slots 1 to 6 includes one layout_myaccount_general, whose binding goes to
        // slot n + 10; for example, slot 3 (sharelinkLayout) maps to 13. R here is the uikit
        // module's class, so this layout id comes from that module.
        sIncludes.setIncludes(1, 
            new String[] {"layout_myaccount_general"},
            new int[] {11},
            new int[] {R.layout.layout_myaccount_general});
        sIncludes.setIncludes(2, 
            new String[] {"layout_myaccount_general"},
            new int[] {12},
            new int[] {R.layout.layout_myaccount_general});
        sIncludes.setIncludes(3, 
            new String[] {"layout_myaccount_general"},
            new int[] {13},
            new int[] {R.layout.layout_myaccount_general});
        sIncludes.setIncludes(4, 
            new String[] {"layout_myaccount_general"},
            new int[] {14},
            new int[] {R.layout.layout_myaccount_general});
        sIncludes.setIncludes(5, 
            new String[] {"layout_myaccount_general"},
            new int[] {15},
            new int[] {R.layout.layout_myaccount_general});
        sIncludes.setIncludes(6, 
            new String[] {"layout_myaccount_general"},
            new int[] {16},
            new int[] {R.layout.layout_myaccount_general});
        // No view is looked up by id alone, so there is no id map.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView2;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView3;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView4;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView5;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;

    public LcFragmentStaffProfileMainContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LcFragmentStaffProfileMainContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The slots passed are about 4,
        // loginOther 5, divider 8, logout 7, profile 1, settings 2, sharelink 3, scroll container
        // 0 and switchService 6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        this.aboutLayout.setTag(null);
        this.loginOtherServiceLayout.setTag(null);
        this.logoutDivider.setTag(null);
        this.logoutLayout.setTag(null);
        // mboundView1 is not the view in slot 1. It is the binding included in profileLayout,
        // taken from slot 11, and mboundView2 to mboundView6 follow the same pattern with slots 12
        // to 16.
        this.mboundView1 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[11];
        // Marks this binding as the container of the included row binding; each of the six rows
        // gets the same call.
        setContainedBinding(this.mboundView1);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[12];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[13];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[14];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[15];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutMyaccountGeneralBinding) bindings[16];
        setContainedBinding(this.mboundView6);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.profileLayout.setTag(null);
        this.settingsLayout.setTag(null);
        this.sharelinkLayout.setTag(null);
        this.svContainer.setTag(null);
        this.switchServiceLayout.setTag(null);
        // Tags the root last, after every child view's tag has been cleared.
        setRootTag(root);
        // Sets bit 0x1 and schedules the first pass, so every value below is applied once at
        // creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers everything, because with no observed fields there is no finer
                // change to track.
                mDirtyFlags = 0x1L;
        }
        // Each child is invalidated too, so it reapplies its own views on the next pass.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's flags first, then each child in slot order; the first pending
            // one returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child is a separate binding, so the owner is forwarded to all six of them.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no local field ids exist, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears under the lock, so a request made during this pass sets the bit again for the
            // next pass.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.RippleDrawable getColorRipple = null;

        if ((dirtyFlags & 0x1L) != 0) {
            // Builds one RippleDrawable object per full pass and gives the same reference to all
            // seven row backgrounds below.
            getColorRipple = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), com.m800.liveconnect.mobile.sdk.uikit.R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.aboutLayout, getColorRipple);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.loginOtherServiceLayout, getColorRipple);
            // The divider takes a plain color, which Converters.convertColorToDrawable turns into
            // a drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.logoutDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.logoutLayout, getColorRipple);
            // The first four titles come from string resources read through the root view's
            // Resources, so they follow the current configuration. The last two are fixed
            // literals.
            this.mboundView1.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_detailProfile_title_profile));
            this.mboundView2.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_common_text_settings));
            this.mboundView3.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_my_account_share_staff_weblink));
            this.mboundView4.setTitle(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_about_title));
            this.mboundView5.setTitle("Login other service");
            this.mboundView6.setTitle("Switch service");
            // Colors the text view in slot 9 with the alert color; the icon in slot 10 is tinted
            // further down.
            this.mboundView9.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.profileLayout, getColorRipple);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.settingsLayout, getColorRipple);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.sharelinkLayout, getColorRipple);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.svContainer, true);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.switchServiceLayout, getColorRipple);
            // setImageTintList exists only from API 21, so on older devices the icon keeps its
            // untinted image.
            if (getBuildSdkInt() >= 21) {
                {
                    this.mboundView10.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                }
            }
        }
        // The children run after the titles are set above, so each row applies its new title in
        // this same pass. They run on every call, whatever the flags.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
