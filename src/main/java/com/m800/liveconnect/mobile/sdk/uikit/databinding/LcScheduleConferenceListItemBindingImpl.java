/*
 * Binds one scheduled-conference row to a ScheduleConferenceData. setData stores the item and sets
 * flag 0x1, while invalidateAll sets 0x2; both ask for a rebind. executeBindings takes and clears
 * the flags under a lock, then on 0x1 or 0x2 reads reject, host, ongoing and subject from the data
 * and sets background, host label, state visibility and title; on 0x2 alone it sets the divider
 * and fixed text colours. No fields are observed, so only setData or invalidation updates the row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcScheduleConferenceListItemBindingImpl extends LcScheduleConferenceListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the guideline and invite icon carry no expressions and are found by
        // id into slots 6 and 7.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_vertical, 6);
        sViewsWithIds.put(R.id.iv_conference_invite, 7);
    }

    public LcScheduleConferenceListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 state, 2 title, 3 host label, 4 time, 5 divider, 6 guideline, 7
        // invite icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LcScheduleConferenceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so nothing outside setData and invalidateAll triggers a rebind.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.clScheduleConferenceItem.setTag(null);
        this.divider.setTag(null);
        this.ivConferenceHostLabel.setTag(null);
        this.tvConferenceState.setTag(null);
        this.tvConferenceTitle.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // With 0x2 set and mData still null, the first pass takes the 0x3 branch with every read
        // skipped: white background, host label and state GONE, title null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces a pending 0x1, yet 0x2 still passes the 0x3 test, so the data is
                // re-read anyway.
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
        // Only BR.data is accepted; any other id returns false and changes nothing.
        if (BR.data == variableId) {
            setData((com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceData Data) {
        // Stored before the flag is set, so the next pass reads the new item.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Schedules executeBindings instead of running it here, so several setData calls before it
        // runs lead to one pass that uses the last item.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so change notices never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock; flags set meanwhile wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceData data = mData;
        java.lang.Boolean dataIsReject = null;
        android.graphics.drawable.Drawable clScheduleConferenceItemBackground = null;
        boolean dataIsHost = false;
        boolean dataIsOngoing = false;
        com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult.Result dataGetScheduleConferenceResult = null;
        android.graphics.drawable.Drawable dividerBackground = null;
        java.lang.String dataGetScheduleConferenceResultGetSubject = null;
        int dataIsHostViewVISIBLEViewGONE = 0;
        int dataIsOngoingViewVISIBLEViewGONE = 0;
        boolean safeUnboxDataIsReject = false;

        // Runs for a new item (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data all reads are skipped: isReject stays null, host and ongoing
                // false, subject null.
                if (data != null) {
                    // read data.isReject
                    dataIsReject = data.isReject();
                    // read data.getScheduleConferenceResult
                    dataGetScheduleConferenceResult = data.getScheduleConferenceResult();
                    // read data.isHost
                    dataIsHost = data.isHost();
                    // read data.isOngoing
                    dataIsOngoing = data.isOngoing();
                }
            // Bits 0x4 to 0x80 record which branch of each ternary was taken, as listed in the
            // flag map at the end.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsHost) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsOngoing) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(data.isReject)
                safeUnboxDataIsReject = androidx.databinding.ViewDataBinding.safeUnbox(dataIsReject);

                // read data.isHost ? View.VISIBLE : View.GONE
                dataIsHostViewVISIBLEViewGONE = ((dataIsHost) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isOngoing ? View.VISIBLE : View.GONE
                dataIsOngoingViewVISIBLEViewGONE = ((dataIsOngoing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxDataIsReject) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }





                // The subject is read only when a result object exists; otherwise the title is set
                // to null.
                if (dataGetScheduleConferenceResult != null) {
                    // read data.getScheduleConferenceResult.getSubject
                    dataGetScheduleConferenceResultGetSubject = dataGetScheduleConferenceResult.getSubject();
                }


                // read safeUnbox(data.isReject) ? CustomManager.getColorIcon(0.1) : CustomManager.getColorWhite()
                clScheduleConferenceItemBackground = androidx.databinding.adapters.Converters.convertColorToDrawable((safeUnboxDataIsReject) ? (com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.1)) : (com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
        }
        // The divider colour depends on no data, so it is computed only on full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {


                // read CustomManager.getColorDivider()
                dividerBackground = androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider());
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clScheduleConferenceItem, clScheduleConferenceItemBackground);
            this.ivConferenceHostLabel.setVisibility(dataIsHostViewVISIBLEViewGONE);
            this.tvConferenceState.setVisibility(dataIsOngoingViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConferenceTitle, dataGetScheduleConferenceResultGetSubject);
        }
        // Fixed styling: divider background, white state text, sub-black time text; tvTime gets
        // only its colour here, no text.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, dividerBackground);
            this.tvConferenceState.setTextColor(CustomManager.getColorWhite());;
            this.tvTime.setTextColor(CustomManager.getColorSubBlack());;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.isHost ? View.VISIBLE : View.GONE
        flag 3 (0x8L): data.isHost ? View.VISIBLE : View.GONE
        flag 4 (0x10L): safeUnbox(data.isReject) ? CustomManager.getColorIcon(0.1) : CustomManager.getColorWhite()
        flag 5 (0x20L): safeUnbox(data.isReject) ? CustomManager.getColorIcon(0.1) : CustomManager.getColorWhite()
        flag 6 (0x40L): data.isOngoing ? View.VISIBLE : View.GONE
        flag 7 (0x80L): data.isOngoing ? View.VISIBLE : View.GONE
    flag mapping end*/
}
