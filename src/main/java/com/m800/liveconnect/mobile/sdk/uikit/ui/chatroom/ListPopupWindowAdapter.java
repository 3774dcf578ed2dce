/*
 * Feeds a popup menu list from a SparseArray whose keys are menu item ids and whose values are
 * labels. Positions index the array in key order, getItemId returns the key, and getView shows the
 * label. Each row's TextView gets a view id chosen by its key and a click listener that reports
 * the key to OnClickMenuButtonListener. The item with key 9 is drawn in the busy color, and rows
 * are recycled through a ViewHolder kept in the view's tag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class ListPopupWindowAdapter extends BaseAdapter {

    private SparseArray<String> mDataSource;
    private LayoutInflater mLayoutInflater;
    private OnClickMenuButtonListener clickDeleteButtonListener;

    ListPopupWindowAdapter(LayoutInflater layoutInflater, SparseArray<String> dataSource, OnClickMenuButtonListener onClickMenuButtonListener) {
        mDataSource = dataSource;
        mLayoutInflater = layoutInflater;
        clickDeleteButtonListener = onClickMenuButtonListener;
    }

    @Override
    public int getCount() {
        // Reads the caller's SparseArray directly, since the constructor keeps the reference it
        // was given.
        return mDataSource.size();
    }

    @Override
    public String getItem(int position) {
        return mDataSource.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are menu keys, not positions: keys {1, 9} give ids 1 and 9 at positions 0 and
        // 1.
        return mDataSource.keyAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root layout params from the XML are not applied.
            convertView = mLayoutInflater.inflate(R.layout.popup_window_list, null);
            viewHolder.tvTitle = convertView.findViewById(R.id.tv_menu_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // the delete item (id 9) is drawn in the busy color
        if (mDataSource.keyAt(position) == 9) {
            SpannableString spannableString = new SpannableString(mDataSource.valueAt(position));
            // The span runs from 0 to the label's length, so the whole label takes the busy color.
            spannableString.setSpan(new ForegroundColorSpan(CustomManager.getColorBusy()), 0, spannableString.length(), 0);
            viewHolder.tvTitle.setText(spannableString);
        } else {
            viewHolder.tvTitle.setText(mDataSource.valueAt(position));
        }

        // Runs on every bind, so a recycled row gets the id for its current key.
        setupItemResourceId(position, viewHolder);

        // The listener sits on the TextView rather than the row and is replaced on each bind.
        // keyAt(position) is evaluated at click time, so the click reports the key stored at that
        // position then.
        viewHolder.tvTitle.setOnClickListener(v ->
                clickDeleteButtonListener.onClickMenuButton(mDataSource.keyAt(position))
        );

        return convertView;
    }

    // assigns a view id per menu item key
    private void setupItemResourceId(int position, ViewHolder viewHolder) {
        // Keys 0, 1 and 3 through 11 each map to an id; key 2 or any other key falls to default
        // and leaves the view's id as it was.
        switch (mDataSource.keyAt(position)) {
            case 1:
                viewHolder.tvTitle.setId(R.id.tv_menu_reply_item);
                break;
            case 3:
                viewHolder.tvTitle.setId(R.id.tv_menu_copy_item);
                break;
            case 4:
                viewHolder.tvTitle.setId(R.id.tv_menu_edit_item);
                break;
            case 5:
                viewHolder.tvTitle.setId(R.id.tv_menu_share_item);
                break;
            case 6:
                viewHolder.tvTitle.setId(R.id.tv_menu_transcript_item);
                break;
            case 7:
                viewHolder.tvTitle.setId(R.id.tv_menu_pin_item);
                break;
            case 8:
                viewHolder.tvTitle.setId(R.id.tv_menu_unpin_item);
                break;
            case 9:
                viewHolder.tvTitle.setId(R.id.tv_menu_delete_item);
                break;
            case 10:
                viewHolder.tvTitle.setId(R.id.tv_menu_resend_item);
                break;
            case 11:
                viewHolder.tvTitle.setId(R.id.tv_menu_sms_log_item);
                break;
            case 0:
                viewHolder.tvTitle.setId(R.id.tv_menu_select_item);
                break;
            default:
                break;
        }
    }

    /**
     * Kept in the row's tag so a recycled row reuses its TextView without another findViewById.
     */
    public class ViewHolder {
        private TextView tvTitle;
    }

    public interface OnClickMenuButtonListener {
        /**
         * Receives the SparseArray key of the tapped item, not its list position.
         */
        void onClickMenuButton(int menuItemId);
    }
}
