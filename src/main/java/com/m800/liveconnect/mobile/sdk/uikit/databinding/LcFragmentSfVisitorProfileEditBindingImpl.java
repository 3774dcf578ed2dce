/*
 * Turns an inflated profile-edit view tree into typed binding fields and applies theme colors to
 * it. The static tables tell mapBindings where each view and each of 17 included layouts belongs
 * in a 66-slot array. The constructor hands those slots to the base class, registers the includes
 * as children, and calls invalidateAll to schedule the first bind. One long, mDirtyFlags, is
 * guarded by this object's lock: bits 0 to 14 are set by onFieldChange when one of 15 observed
 * includes reports a whole-object change, and bit 15 is set by invalidateAll. executeBindings
 * takes and clears those bits, applies CustomManager colors only when bit 15 is set, and then runs
 * each include's pending work.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

/**
 * Declares no binding variables, so every view update comes from the invalidate-all bit or from
 * the included bindings. The view references assigned through super live in the base class, and
 * this class only adds the untagged views it colors itself.
 */
public class LcFragmentSfVisitorProfileEditBindingImpl extends LcFragmentSfVisitorProfileEditBinding  {

    /**
     * Holds, per parent view slot, which layouts are included there and which slots their bindings
     * fill. Its capacity of 66 must equal the slot count passed to mapBindings in the public
     * constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 42 to 65, for the views that mapBindings finds by id rather than by
     * layout tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 24 are tagged views of this layout, 25 to 41 hold the 17 included bindings
        // registered below, and 42 to 65 hold the 24 views listed in sViewsWithIds, which makes 66
        // in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(66);
        // Sets the includes inside the view at slot 0: the toolbar binding goes to slot 25 and the
        // info bar to slot 26. The string array names the layouts, the first int array gives the
        // target slots in the same order, and the second gives the layout resources.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar"},
            new int[] {25, 26},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar, com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        // The view at slot 1 contains one include. Slot 27 is the only contact sync edit binding
        // in the array, so it is the one the constructor registers as sfSyncLayout.
        sIncludes.setIncludes(1, 
            new String[] {"lc_sf_contact_sync_edit_layout"},
            new int[] {27},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_contact_sync_edit_layout});
        // The view at slot 5 contains six includes in slots 28 to 33. A layout that repeats still
        // gets its own slot and its own binding object. For example, the two input layouts at 29
        // and 30 are the only input-layout bindings, so they back simpleFirstName and
        // simpleLastName.
        sIncludes.setIncludes(5, 
            new String[] {"lc_binding_select_vertical_layout", "lc_binding_input_layout", "lc_binding_input_layout", "lc_external_contact_integrity_label_list_item", "lc_sf_add_item_layout", "lc_sf_add_item_layout"},
            new int[] {28, 29, 30, 31, 32, 33},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_vertical_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_input_layout,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_input_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_external_contact_integrity_label_list_item,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_add_item_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_add_item_layout});
        // The view at slot 12 contains seven includes in slots 34 to 40. The three select layouts
        // at 34, 38 and 39 and the three add-item layouts at 36, 37 and 40 each become a separate
        // binding object.
        sIncludes.setIncludes(12, 
            new String[] {"lc_binding_select_vertical_layout", "lc_external_contact_integrity_label_list_item", "lc_sf_add_item_layout", "lc_sf_add_item_layout", "lc_binding_select_vertical_layout", "lc_binding_select_vertical_layout", "lc_sf_add_item_layout"},
            new int[] {34, 35, 36, 37, 38, 39, 40},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_vertical_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_external_contact_integrity_label_list_item,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_add_item_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_add_item_layout,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_vertical_layout, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_vertical_layout,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_sf_add_item_layout});
        // The view at slot 22 holds the note editor include in slot 41. It is the only note
        // binding, so it backs layoutNote.
        sIncludes.setIncludes(22, 
            new String[] {"lc_edittext_note"},
            new int[] {41},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_edittext_note});
        // Each key is a view id and each value the slot it fills. Values must stay unique and
        // below 66, otherwise one view would overwrite another in the array or the index would run
        // past its end.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 42 is cast to ScrollView in the constructor, so the view with this id must be a
        // ScrollView or construction fails with ClassCastException.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.sv_profile_edit, 42);
        // Slots 43 and 44 are both cast to ContactSuggestionCard by the constructor.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.card_suggestion, 43);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.card_disconnect, 44);
        // Slots 45 and 46 (simple mode) and 51 and 52 (full mode) are all cast to the dropdown
        // widget type.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.dropdown_simple_mode_type, 45);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.dropdown_simple_mode_level, 46);
        // Slots 47 to 50 are plain LinearLayout groups for the simple-mode phone and email fields
        // and the name fields.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.simple_phone_group, 47);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.simple_email_group, 48);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.first_name_group, 49);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.last_name_group, 50);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.dropdown_full_mode_type, 51);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.dropdown_full_mode_level, 52);
        // Slots 53 to 64 are all cast to LinearLayout, so any of these ids that points to a
        // different view type breaks construction.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.email_group, 53);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.phone_group, 54);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.company_group, 55);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.job_title_group, 56);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.department_group, 57);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.language_group, 58);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.group_group, 59);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.sf_field_group, 60);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.sf_custom_field_group, 61);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.address_group, 62);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.ex_custom_field_group, 63);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.social_media_group, 64);
        // Slot 65, the highest slot (66 minus 1), is cast to TextView.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_note, 65);
    }
    // views
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView0;
    /**
     * Root LinearLayout taken from slot 0, the parent of the toolbar and info bar includes. Its
     * tag is cleared once it has been mapped.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Info bar binding from slot 26. It is refreshed and given a lifecycle owner together with the
     * other includes, but onFieldChange does not observe it.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView02;
    /**
     * LinearLayout from slot 1, the parent of the contact sync include.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Plain view from slot 11 whose only bound property is a background drawn in the divider
     * color.
     */
    @NonNull
    private final android.view.View mboundView11;
    /**
     * Plain views at slots 21 and 24 whose only bound property is the light background color.
     */
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.view.View mboundView24;
    /**
     * TextView at slot 3 whose text color is set to the alert color on each full pass.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Plain view at slot 9 that is given the light background color.
     */
    @NonNull
    private final android.view.View mboundView9;

    /**
     * Maps the inflated tree into 66 slots once, then delegates. The root must come from the
     * matching layout, because the private constructor casts each slot to a fixed type and a
     * mismatch throws ClassCastException.
     */
    public LcFragmentSfVisitorProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. It assigns the fields, clears mapping tags, attaches this
     * binding to the root and schedules the first bind, in that order.
     */
    private LcFragmentSfVisitorProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed here is the number of observed local fields; it matches onFieldChange
        // cases 0 to 14 and dirty bits 0 to 14. The casts follow the base constructor's parameter
        // order, so adding or moving a view means updating this list and the slot tables together.
        super(bindingComponent, root, 15
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding) bindings[36]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding) bindings[37]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding) bindings[40]
            , (android.widget.LinearLayout) bindings[62]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard) bindings[44]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard) bindings[43]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.TextView) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown) bindings[52]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown) bindings[51]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown) bindings[46]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown) bindings[45]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[49]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactIntegrityLabelListItemBinding) bindings[35]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) bindings[34]
            , (android.widget.LinearLayout) bindings[59]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) bindings[38]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[50]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEdittextNoteBinding) bindings[41]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) bindings[39]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[60]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfContactSyncEditLayoutBinding) bindings[27]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding) bindings[33]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding) bindings[32]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactIntegrityLabelListItemBinding) bindings[31]
            , (android.widget.LinearLayout) bindings[48]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding) bindings[29]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding) bindings[30]
            , (android.widget.LinearLayout) bindings[47]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) bindings[28]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.ScrollView) bindings[42]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[23]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Registers each include as a contained binding of this one, so a rebind the include
        // requests goes through this binding.
        setContainedBinding(this.addEmail);
        setContainedBinding(this.addPhone);
        setContainedBinding(this.addSocialMedia);
        // The description text is recolored in executeBindings. Clearing its mapping tag here
        // frees the view's tag once mapBindings has placed it.
        this.description.setTag(null);
        setContainedBinding(this.fullContactLabelField);
        setContainedBinding(this.fullModeSalutation);
        setContainedBinding(this.itemBirthday);
        setContainedBinding(this.layoutNote);
        // The error card container later receives a shape background built in executeBindings.
        this.llFullMode.setTag(null);
        this.llGeneralErrorCard.setTag(null);
        this.llSimpleMode.setTag(null);
        // Toolbar binding from slot 25, the first include under the root view, registered as a
        // child like the others.
        this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[25];
        setContainedBinding(this.mboundView0);
        // Root view from slot 0, kept so its mapping tag can be cleared.
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Info bar binding from slot 26, the second include under the root view.
        this.mboundView02 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[26];
        setContainedBinding(this.mboundView02);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 11, 21 and 24 are kept only so that executeBindings can set their backgrounds.
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        // Slot 3 is the only untagged TextView this class recolors itself.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        // Every include the constructor assigns is registered here as a child, so the set listed
        // here must match the set in invalidateAll, hasPendingBindings, setLifecycleOwner and
        // executeBindings.
        setContainedBinding(this.otherAddress);
        this.sectionNote.setTag(null);
        setContainedBinding(this.sfSyncLayout);
        setContainedBinding(this.simpleAddEmail);
        setContainedBinding(this.simpleAddPhone);
        setContainedBinding(this.simpleContactLabelField);
        setContainedBinding(this.simpleFirstName);
        setContainedBinding(this.simpleLastName);
        setContainedBinding(this.simpleSalutation);
        // The header text views get the light background color in executeBindings, and their
        // mapping tags are cleared here.
        this.tvHeaderAddress.setTag(null);
        this.tvHeaderEmail.setTag(null);
        this.tvHeaderExCustomFieldInfo.setTag(null);
        this.tvHeaderOtherInfo.setTag(null);
        this.tvHeaderPersonalInfo.setTag(null);
        this.tvHeaderPhone.setTag(null);
        this.tvHeaderSalesforceInfo.setTag(null);
        this.tvHeaderSocialMedia.setTag(null);
        // Receives the secondary color through the button color helper during the full pass.
        this.tvLinkWithContact.setTag(null);
        this.tvSimpleHeaderEmailInfo.setTag(null);
        this.tvSimpleHeaderPersonalInfo.setTag(null);
        this.tvSimpleHeaderPhoneInfo.setTag(null);
        this.tvSwitchFullMode.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later. This
        // runs after every field is assigned.
        setRootTag(root);
        // Sets bit 15 and requests the first bind, so theme colors are applied on the next
        // scheduled pass or on executePendingBindings.
        invalidateAll();
    }

    /**
     * Marks this binding and all 17 includes as stale, then schedules one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 15 alone triggers the full color pass. Any pending
                // child bits 0 to 14 are dropped because every child is invalidated directly
                // below.
                mDirtyFlags = 0x8000L;
        }
        // Children are invalidated outside the lock. Each one then has pending work that
        // executeBindingsOn will find during the next pass.
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        sfSyncLayout.invalidateAll();
        simpleSalutation.invalidateAll();
        simpleFirstName.invalidateAll();
        simpleLastName.invalidateAll();
        simpleContactLabelField.invalidateAll();
        simpleAddPhone.invalidateAll();
        simpleAddEmail.invalidateAll();
        fullModeSalutation.invalidateAll();
        fullContactLabelField.invalidateAll();
        addEmail.invalidateAll();
        addPhone.invalidateAll();
        itemBirthday.invalidateAll();
        otherAddress.invalidateAll();
        addSocialMedia.invalidateAll();
        layoutNote.invalidateAll();
        // Scheduling comes after the flag write, so the pass it triggers sees bit 15.
        requestRebind();
    }

    /**
     * Returns true if this binding or any of its 17 includes still has work, and stops at the
     * first include that reports work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are read under the lock; the includes are queried
            // afterwards without holding it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (sfSyncLayout.hasPendingBindings()) {
            return true;
        }
        if (simpleSalutation.hasPendingBindings()) {
            return true;
        }
        if (simpleFirstName.hasPendingBindings()) {
            return true;
        }
        if (simpleLastName.hasPendingBindings()) {
            return true;
        }
        if (simpleContactLabelField.hasPendingBindings()) {
            return true;
        }
        if (simpleAddPhone.hasPendingBindings()) {
            return true;
        }
        if (simpleAddEmail.hasPendingBindings()) {
            return true;
        }
        if (fullModeSalutation.hasPendingBindings()) {
            return true;
        }
        if (fullContactLabelField.hasPendingBindings()) {
            return true;
        }
        if (addEmail.hasPendingBindings()) {
            return true;
        }
        if (addPhone.hasPendingBindings()) {
            return true;
        }
        if (itemBirthday.hasPendingBindings()) {
            return true;
        }
        if (otherAddress.hasPendingBindings()) {
            return true;
        }
        if (addSocialMedia.hasPendingBindings()) {
            return true;
        }
        if (layoutNote.hasPendingBindings()) {
            return true;
        }
        // Reached only when the flags are zero and no include reports pending work.
        return false;
    }

    /**
     * The layout has no variables, so this accepts any id and any value, stores nothing and sets
     * no dirty bit. Returning true reports the id as handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Sets the owner on this binding first, then passes the same owner to each of the 17 includes
     * so that all of them share it.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        sfSyncLayout.setLifecycleOwner(lifecycleOwner);
        simpleSalutation.setLifecycleOwner(lifecycleOwner);
        simpleFirstName.setLifecycleOwner(lifecycleOwner);
        simpleLastName.setLifecycleOwner(lifecycleOwner);
        simpleContactLabelField.setLifecycleOwner(lifecycleOwner);
        simpleAddPhone.setLifecycleOwner(lifecycleOwner);
        simpleAddEmail.setLifecycleOwner(lifecycleOwner);
        fullModeSalutation.setLifecycleOwner(lifecycleOwner);
        fullContactLabelField.setLifecycleOwner(lifecycleOwner);
        addEmail.setLifecycleOwner(lifecycleOwner);
        addPhone.setLifecycleOwner(lifecycleOwner);
        itemBirthday.setLifecycleOwner(lifecycleOwner);
        otherAddress.setLifecycleOwner(lifecycleOwner);
        addSocialMedia.setLifecycleOwner(lifecycleOwner);
        layoutNote.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sends a change from observed local field 0 to 14 to the handler for that include. Each cast
     * must match the type registered for that field id. An unknown id returns false, which leaves
     * the flags unchanged and schedules no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are local field ids, and each handler sets the dirty bit whose number
        // equals its case. For example, case 3 (addPhone) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeSimpleAddPhone((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSimpleAddEmail((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding) object, fieldId);
            case 2 :
                return onChangeSimpleFirstName((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding) object, fieldId);
            case 3 :
                return onChangeAddPhone((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding) object, fieldId);
            case 4 :
                return onChangeSfSyncLayout((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfContactSyncEditLayoutBinding) object, fieldId);
            case 5 :
                return onChangeSimpleSalutation((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) object, fieldId);
            case 6 :
                return onChangeSimpleContactLabelField((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactIntegrityLabelListItemBinding) object, fieldId);
            case 7 :
                return onChangeAddSocialMedia((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding) object, fieldId);
            case 8 :
                return onChangeItemBirthday((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) object, fieldId);
            case 9 :
                return onChangeSimpleLastName((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding) object, fieldId);
            case 10 :
                return onChangeFullContactLabelField((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactIntegrityLabelListItemBinding) object, fieldId);
            case 11 :
                return onChangeFullModeSalutation((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) object, fieldId);
            case 12 :
                return onChangeOtherAddress((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding) object, fieldId);
            case 13 :
                return onChangeAddEmail((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding) object, fieldId);
            case 14 :
                return onChangeLayoutNote((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEdittextNoteBinding) object, fieldId);
        }
        // Ids outside 0 to 14 cannot be raised by the 15 fields declared to the base class, so
        // this return covers only unexpected input.
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts; any other field id returns false. Bit 0x1 then
     * causes a pass, but the color block tests only 0x8000, so that pass only forwards to the
     * includes.
     */
    private boolean onChangeSimpleAddPhone(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding SimpleAddPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORs under the lock so that a concurrent executeBindings, which swaps the
                    // flags to 0, either sees this bit or leaves it for the next pass.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change mattered, and the base class then
            // requests a rebind.
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the simple-mode email include, using bit 0x2 (flag 1).
     */
    private boolean onChangeSimpleAddEmail(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding SimpleAddEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x4 for the first-name input include.
     */
    private boolean onChangeSimpleFirstName(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding SimpleFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddPhone(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding AddPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 marks the contact sync include. As with every bit from 0 to 14, it triggers no
     * theming here, only the include passes.
     */
    private boolean onChangeSfSyncLayout(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfContactSyncEditLayoutBinding SfSyncLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleSalutation(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding SimpleSalutation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleContactLabelField(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactIntegrityLabelListItemBinding SimpleContactLabelField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddSocialMedia(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding AddSocialMedia, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 marks the birthday select include.
     */
    private boolean onChangeItemBirthday(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding ItemBirthday, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleLastName(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding SimpleLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFullContactLabelField(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactIntegrityLabelListItemBinding FullContactLabelField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFullModeSalutation(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding FullModeSalutation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtherAddress(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding OtherAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmail(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSfAddItemLayoutBinding AddEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 (flag 14) is the highest child bit. The next bit, 0x8000, is reserved for
     * invalidateAll, so a sixteenth observed include would need the invalidate bit moved.
     */
    private boolean onChangeLayoutNote(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEdittextNoteBinding LayoutNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies theme colors when bit 15 is set, then runs every include's pending bindings,
     * whichever bits were set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and resets them to 0 in one locked step. A change that arrives
            // during this pass sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null unless bit 15 is set. It is used only inside the theming block below, where
        // it has been assigned.
        android.graphics.drawable.GradientDrawable androidxDatabindingViewDataBindingSafeUnboxLlGeneralErrorCardAndroidDrawableLcEditTextBackgroundComM800LiveconnectMobileSdkUikitUtilsCustomManagerGetColorAlert0p2 = null;
        if ((dirtyFlags & 0x8000L) != 0) {
                if ((dirtyFlags & 0x8000) != 0) {
                    // Builds a shape from the edit-text background drawable, colored with the
                    // alert color obtained with argument 0.2. It is rebuilt on every full pass, so
                    // a changed CustomManager color appears after invalidateAll.
                    androidxDatabindingViewDataBindingSafeUnboxLlGeneralErrorCardAndroidDrawableLcEditTextBackgroundComM800LiveconnectMobileSdkUikitUtilsCustomManagerGetColorAlert0p2 = CustomManager.getColorShape(R.drawable.lc_edit_text_background, CustomManager.getColorAlert(0.2));
                }
        }
        // Each call below reads only CustomManager and no include state, so it runs only for bit
        // 15. For example, dirtyFlags 0x8 (addPhone) gives 0x8 & 0x8000 == 0, so the block is
        // skipped and only the include passes below do work.
        if ((dirtyFlags & 0x8000L) != 0) {
            // Colors are read from CustomManager at bind time and are not cached, so each full
            // pass picks up the current values.
            this.description.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            // The error card takes the shape built above instead of a plain color drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llGeneralErrorCard, androidxDatabindingViewDataBindingSafeUnboxLlGeneralErrorCardAndroidDrawableLcEditTextBackgroundComM800LiveconnectMobileSdkUikitUtilsCustomManagerGetColorAlert0p2);
            // Slot 11 receives the divider color, converted to a drawable because the background
            // setter takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            // Separator views and section headers all use the light background color, each with
            // its own converted drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView21, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView24, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            // Slot 3 uses the alert color, the same family as the error card shape above.
            this.mboundView3.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderAddress, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderEmail, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderExCustomFieldInfo, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderOtherInfo, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderPersonalInfo, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderPhone, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderSalesforceInfo, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderSocialMedia, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            // The link button is colored through the button color helper rather than the plain
            // text color used for the switch-mode text.
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.tvLinkWithContact, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSimpleHeaderEmailInfo, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSimpleHeaderPersonalInfo, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSimpleHeaderPhoneInfo, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            // The switch-mode text uses the secondary color and, on the next line, receives a
            // selectable background with the flag set to true.
            this.tvSwitchFullMode.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.tvSwitchFullMode, true);
        }
        // Runs each include's pending bindings in a fixed order on every pass; an include with
        // nothing pending returns without work. This is how child-only bits reach their includes.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(sfSyncLayout);
        executeBindingsOn(simpleSalutation);
        executeBindingsOn(simpleFirstName);
        executeBindingsOn(simpleLastName);
        executeBindingsOn(simpleContactLabelField);
        executeBindingsOn(simpleAddPhone);
        executeBindingsOn(simpleAddEmail);
        executeBindingsOn(fullModeSalutation);
        executeBindingsOn(fullContactLabelField);
        executeBindingsOn(addEmail);
        executeBindingsOn(addPhone);
        executeBindingsOn(itemBirthday);
        executeBindingsOn(otherAddress);
        executeBindingsOn(addSocialMedia);
        executeBindingsOn(layoutNote);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): simpleAddPhone
        flag 1 (0x2L): simpleAddEmail
        flag 2 (0x4L): simpleFirstName
        flag 3 (0x8L): addPhone
        flag 4 (0x10L): sfSyncLayout
        flag 5 (0x20L): simpleSalutation
        flag 6 (0x40L): simpleContactLabelField
        flag 7 (0x80L): addSocialMedia
        flag 8 (0x100L): itemBirthday
        flag 9 (0x200L): simpleLastName
        flag 10 (0x400L): fullContactLabelField
        flag 11 (0x800L): fullModeSalutation
        flag 12 (0x1000L): otherAddress
        flag 13 (0x2000L): addEmail
        flag 14 (0x4000L): layoutNote
        flag 15 (0x8000L): invalidate all
    flag mapping end*/
}
