/*
 * Fills in the abstract binding for the merge-contact layout and keeps its views styled from
 * CustomManager colours and string resources. The static tables give each tagged view, included
 * layout and ID-bearing view a slot in a 66-entry array. The constructor receives that array from
 * mapBindings, passes the public views up to the parent and keeps the rest as private fields. It
 * then calls invalidateAll to schedule the first update. mDirtyFlags is the shared state.
 * invalidateAll sets the full-rebind bit, a change in the toolbar binding sets bit 0x1, and
 * executeBindings reads and clears them under a lock. It applies backgrounds, label texts and the
 * error colour only when the full-rebind bit is set, and it always runs the toolbar and info-bar
 * child bindings afterwards. The binding declares no variables, so nothing outside a full rebind
 * changes what it writes to its own views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

/**
 * Concrete binding that owns the private view references and the dirty-flag state. Its update
 * logic runs through requestRebind and executeBindings.
 */
public class LcFragmentMergeContactBindingImpl extends LcFragmentMergeContactBinding {

    /**
     * Describes which layouts are included inside this one and which array slots their bindings
     * take.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to array slots for views that carry no binding expression but are still
     * exposed as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 66 slots. Slots 0 to 31 are the views with binding tags, slots 32 and 33 are
        // the two included layouts, and slots 34 to 65 are the ID-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(66);
        // The toolbar and info_bar layouts are included inside the view in slot 1, which is
        // layoutMerge. Their bindings land in slots 32 and 33.
        sIncludes.setIncludes(1,
                new String[] { "toolbar", "info_bar" },
                new int[] { 32, 33 },
                new int[] { R.layout.toolbar, R.layout.info_bar });
        // Each put pairs an R.id with its slot, so mapBindings stores, for example, the view with
        // ID group_address in slot 65, which the constructor then passes up as groupAddress.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressbar_download_icon, 34);
        sViewsWithIds.put(R.id.sv_main, 35);
        sViewsWithIds.put(R.id.ll_scroll_view, 36);
        sViewsWithIds.put(R.id.group_owner, 37);
        sViewsWithIds.put(R.id.group_avatar, 38);
        sViewsWithIds.put(R.id.group_firstName, 39);
        sViewsWithIds.put(R.id.group_lastName, 40);
        sViewsWithIds.put(R.id.group_type, 41);
        sViewsWithIds.put(R.id.group_level, 42);
        sViewsWithIds.put(R.id.group_company, 43);
        sViewsWithIds.put(R.id.group_department, 44);
        sViewsWithIds.put(R.id.group_jobTitle, 45);
        sViewsWithIds.put(R.id.group_birthday, 46);
        sViewsWithIds.put(R.id.group_language, 47);
        sViewsWithIds.put(R.id.group_group, 48);
        sViewsWithIds.put(R.id.group_phone_mobile, 49);
        sViewsWithIds.put(R.id.group_phone_work, 50);
        sViewsWithIds.put(R.id.group_phone_home, 51);
        sViewsWithIds.put(R.id.group_phone_other, 52);
        sViewsWithIds.put(R.id.group_email_work, 53);
        sViewsWithIds.put(R.id.group_email_personal, 54);
        sViewsWithIds.put(R.id.group_email_other, 55);
        sViewsWithIds.put(R.id.group_social_facebook, 56);
        sViewsWithIds.put(R.id.group_social_whatsapp, 57);
        sViewsWithIds.put(R.id.group_social_wechat, 58);
        sViewsWithIds.put(R.id.group_social_line, 59);
        sViewsWithIds.put(R.id.group_social_twitter, 60);
        sViewsWithIds.put(R.id.group_social_linkedin, 61);
        sViewsWithIds.put(R.id.group_social_woztell_whatsapp, 62);
        sViewsWithIds.put(R.id.group_social_woztell_facebook, 63);
        sViewsWithIds.put(R.id.group_social_woztell_instagram, 64);
        sViewsWithIds.put(R.id.group_address, 65);
    }

    /**
     * Root RelativeLayout of the layout, taken from slot 0.
     */
    @NonNull
    private final android.widget.RelativeLayout boundView0;
    /**
     * Binding of the included info_bar layout, from slot 33. It is private and is driven only
     * through the lifecycle calls of this binding.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding boundView1;
    /**
     * The boundView* TextViews come from slots 2 to 31, except slot 6, which is tvErrorLastName.
     * The digits in each name are the slot index. A full rebind gives each of them the light
     * background colour, and some of them also get a label text.
     */
    @NonNull
    private final android.widget.TextView boundView10;
    @NonNull
    private final android.widget.TextView boundView11;
    @NonNull
    private final android.widget.TextView boundView12;
    @NonNull
    private final android.widget.TextView boundView13;
    @NonNull
    private final android.widget.TextView boundView14;
    @NonNull
    private final android.widget.TextView boundView15;
    @NonNull
    private final android.widget.TextView boundView16;
    @NonNull
    private final android.widget.TextView boundView17;
    @NonNull
    private final android.widget.TextView boundView18;
    @NonNull
    private final android.widget.TextView boundView19;
    @NonNull
    private final android.widget.TextView boundView2;
    @NonNull
    private final android.widget.TextView boundView20;
    @NonNull
    private final android.widget.TextView boundView21;
    @NonNull
    private final android.widget.TextView boundView22;
    @NonNull
    private final android.widget.TextView boundView23;
    @NonNull
    private final android.widget.TextView boundView24;
    @NonNull
    private final android.widget.TextView boundView25;
    @NonNull
    private final android.widget.TextView boundView26;
    @NonNull
    private final android.widget.TextView boundView27;
    @NonNull
    private final android.widget.TextView boundView28;
    @NonNull
    private final android.widget.TextView boundView29;
    @NonNull
    private final android.widget.TextView boundView3;
    @NonNull
    private final android.widget.TextView boundView30;
    @NonNull
    private final android.widget.TextView boundView31;
    @NonNull
    private final android.widget.TextView boundView4;
    @NonNull
    private final android.widget.TextView boundView5;
    @NonNull
    private final android.widget.TextView boundView7;
    @NonNull
    private final android.widget.TextView boundView8;
    @NonNull
    private final android.widget.TextView boundView9;

    // bit 0x1: toolbar changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 66-element array using the two static tables.
     * The private constructor below then casts the slots into fields.
     */
    public LcFragmentMergeContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    private LcFragmentMergeContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the count of observed local fields: the toolbar binding is
        // local field 0. The arguments after it follow the parent constructor's order, not the
        // slot order. For example, groupAddress comes from slot 65 and tvErrorLastName from slot
        // 6.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.ProgressBar) bindings[34]
            , (android.widget.ScrollView) bindings[35]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[32]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout tag that mapBindings used to find this view, so it does not stay on
        // the view once the binding holds a reference.
        this.layoutMerge.setTag(null);
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[33];
        // Registers the info-bar binding as a child, so it takes part in this binding's lifecycle
        // and execution.
        setContainedBinding(this.boundView1);
        this.boundView10 = (android.widget.TextView) bindings[10];
        this.boundView10.setTag(null);
        this.boundView11 = (android.widget.TextView) bindings[11];
        this.boundView11.setTag(null);
        this.boundView12 = (android.widget.TextView) bindings[12];
        this.boundView12.setTag(null);
        this.boundView13 = (android.widget.TextView) bindings[13];
        this.boundView13.setTag(null);
        this.boundView14 = (android.widget.TextView) bindings[14];
        this.boundView14.setTag(null);
        this.boundView15 = (android.widget.TextView) bindings[15];
        this.boundView15.setTag(null);
        this.boundView16 = (android.widget.TextView) bindings[16];
        this.boundView16.setTag(null);
        this.boundView17 = (android.widget.TextView) bindings[17];
        this.boundView17.setTag(null);
        this.boundView18 = (android.widget.TextView) bindings[18];
        this.boundView18.setTag(null);
        this.boundView19 = (android.widget.TextView) bindings[19];
        this.boundView19.setTag(null);
        this.boundView2 = (android.widget.TextView) bindings[2];
        this.boundView2.setTag(null);
        this.boundView20 = (android.widget.TextView) bindings[20];
        this.boundView20.setTag(null);
        this.boundView21 = (android.widget.TextView) bindings[21];
        this.boundView21.setTag(null);
        this.boundView22 = (android.widget.TextView) bindings[22];
        this.boundView22.setTag(null);
        this.boundView23 = (android.widget.TextView) bindings[23];
        this.boundView23.setTag(null);
        this.boundView24 = (android.widget.TextView) bindings[24];
        this.boundView24.setTag(null);
        this.boundView25 = (android.widget.TextView) bindings[25];
        this.boundView25.setTag(null);
        this.boundView26 = (android.widget.TextView) bindings[26];
        this.boundView26.setTag(null);
        this.boundView27 = (android.widget.TextView) bindings[27];
        this.boundView27.setTag(null);
        this.boundView28 = (android.widget.TextView) bindings[28];
        this.boundView28.setTag(null);
        this.boundView29 = (android.widget.TextView) bindings[29];
        this.boundView29.setTag(null);
        this.boundView3 = (android.widget.TextView) bindings[3];
        this.boundView3.setTag(null);
        this.boundView30 = (android.widget.TextView) bindings[30];
        this.boundView30.setTag(null);
        this.boundView31 = (android.widget.TextView) bindings[31];
        this.boundView31.setTag(null);
        this.boundView4 = (android.widget.TextView) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (android.widget.TextView) bindings[5];
        this.boundView5.setTag(null);
        this.boundView7 = (android.widget.TextView) bindings[7];
        this.boundView7.setTag(null);
        this.boundView8 = (android.widget.TextView) bindings[8];
        this.boundView8.setTag(null);
        this.boundView9 = (android.widget.TextView) bindings[9];
        this.boundView9.setTag(null);
        // The toolbar is registered as a child in the same way. Its changes then arrive through
        // onFieldChange with local field 0.
        setContainedBinding(this.toolbar);
        this.tvErrorLastName.setTag(null);
        // Ties this binding to the root view, so that a later bind or getBinding call on that root
        // can find it.
        setRootTag(root);
        // Sets the full-rebind bit and requests the first executeBindings pass. Without it the
        // views would keep their XML state until some other change.
        invalidateAll();
    }

    /**
     * Schedules a complete refresh of this binding and both child bindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any pending toolbar bit is replaced by the
                // full-rebind bit. The full-rebind block covers everything this binding writes to
                // its own views anyway.
                mDirtyFlags = 0x2L;
        }
        // Children are invalidated as well, so that their own views are also refreshed on the next
        // pass.
        toolbar.invalidateAll();
        boundView1.invalidateAll();
        // Queues the actual executeBindings call rather than running it here, so several
        // invalidations before the next frame lead to a single pass.
        requestRebind();
    }

    /**
     * Reports work as pending if this binding has any dirty bit, or if either child binding does.
     * The own flags are read under the same lock that writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (boundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the lifecycle owner to both child bindings, so their observers follow the same owner
     * as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        boundView1.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the base class when an observed local field reports a change. Only id 0, the
     * toolbar binding, is observed here, so any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with BR._all marks the toolbar bit and returns true, which tells the
     * caller to request a rebind. Any other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The layout declares no binding variables. This stores nothing and returns true for any
     * variableId and any value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Runs on the rebind pass that requestRebind schedules and applies whatever the dirty flags
     * call for.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while this
        // pass runs then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit triggers the view updates. After invalidateAll the flags are
        // 0x2, so the block runs. If the toolbar has only raised 0x1, the block is skipped and
        // just the child bindings below are executed.
        if ((dirtyFlags & 0x2L) != 0) {
            // Converters.convertColorToDrawable turns the colour int from CustomManager into a
            // drawable, because setBackground takes a drawable. The value is read fresh for each
            // view on every full rebind.
            ViewBindingAdapter.setBackground(this.boundView10, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView11, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView12, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView13, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView14, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            // The label is built as the phone header string, then " (", the qualifier string and
            // ")". If those strings were "Phone" and "Mobile", the text would be "Phone (Mobile)".
            // The next three phone labels follow the same pattern with the work, home and other
            // qualifiers.
            TextViewBindingAdapter.setText(this.boundView15, this.boundView15.getResources().getString(R.string.lc_profile_header_phone) + " (" + this.boundView15.getResources().getString(R.string.lc_common_text_mobile) + ")");
            ViewBindingAdapter.setBackground(this.boundView15, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            TextViewBindingAdapter.setText(this.boundView16, this.boundView16.getResources().getString(R.string.lc_profile_header_phone) + " (" + this.boundView16.getResources().getString(R.string.lc_detailProfile_title_phoneNumberWork) + ")");
            ViewBindingAdapter.setBackground(this.boundView16, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            TextViewBindingAdapter.setText(this.boundView17, this.boundView17.getResources().getString(R.string.lc_profile_header_phone) + " (" + this.boundView17.getResources().getString(R.string.lc_detailProfile_title_phoneNumberHome) + ")");
            ViewBindingAdapter.setBackground(this.boundView17, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            TextViewBindingAdapter.setText(this.boundView18, this.boundView18.getResources().getString(R.string.lc_profile_header_phone) + " (" + this.boundView18.getResources().getString(R.string.lc_detailProfile_title_phoneNumberOther) + ")");
            ViewBindingAdapter.setBackground(this.boundView18, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            // The email labels follow the same header-plus-qualifier pattern. Their work and other
            // qualifiers use the same string resources as the phone work and other labels.
            TextViewBindingAdapter.setText(this.boundView19, this.boundView19.getResources().getString(R.string.lc_common_text_email_title) + " (" + this.boundView19.getResources().getString(R.string.lc_detailProfile_title_phoneNumberWork) + ")");
            ViewBindingAdapter.setBackground(this.boundView19, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView2, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            TextViewBindingAdapter.setText(this.boundView20, this.boundView20.getResources().getString(R.string.lc_common_text_email_title) + " (" + this.boundView20.getResources().getString(R.string.lc_common_text_personal) + ")");
            ViewBindingAdapter.setBackground(this.boundView20, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            TextViewBindingAdapter.setText(this.boundView21, this.boundView21.getResources().getString(R.string.lc_common_text_email_title) + " (" + this.boundView21.getResources().getString(R.string.lc_detailProfile_title_phoneNumberOther) + ")");
            ViewBindingAdapter.setBackground(this.boundView21, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView22, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView23, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView24, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView25, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView26, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView27, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView28, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView29, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView3, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView30, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView31, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView4, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView5, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView7, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView8, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.boundView9, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            // Unlike the labels, the error text gets a text colour, the busy colour, rather than a
            // background.
            this.tvErrorLastName.setTextColor(CustomManager.getColorBusy());
        }
        // The toolbar and info-bar bindings are executed on every pass, whatever the flags, after
        // this binding's own views have been updated.
        executeBindingsOn(toolbar);
        executeBindingsOn(boundView1);
    }
}
