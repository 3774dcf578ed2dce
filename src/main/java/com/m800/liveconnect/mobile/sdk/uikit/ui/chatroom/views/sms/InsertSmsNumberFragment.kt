/*
 * Shows a pull-to-refresh list of the staff's SMS numbers, narrowed by a filter text, and records
 * the user's picks in an InsertSmsTagViewModel taken from the host activity, so other screens of
 * that activity share the same numbers, filter and selection. Setting isFetchedNumber to false
 * turns the spinner on and starts fetchNumber. New staffNumber or filterText values pass through
 * getFilterData before reaching the adapter. Adapter taps rewrite selectedNumberList, either
 * replacing it or adding and removing one number.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentInsertSmsListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.staff.LiveConnectNumber
import com.m800.sdk.core.internal.staff.LiveConnectStaffNumber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InsertSmsNumberFragment
    (singleSelection: Boolean? = null) : LiveConnectBaseFragment() {

    init {
        // Kept in the arguments, so a tab the system restores keeps its selection mode.
        singleSelection?.let { arguments = bundleOf(KEY_SINGLE_SELECTION to it) }
    }

    // Reads false when the fragment was created without the flag, so multi-selection is the
    // default.
    val isSingleSelectionEnabled: Boolean
        get() = arguments?.getBoolean(KEY_SINGLE_SELECTION) ?: false

    lateinit var mBinding: LcFragmentInsertSmsListBinding
    lateinit var mViewModel: InsertSmsTagViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LcFragmentInsertSmsListBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun getPage(): Page? {
        return null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            mViewModel = ViewModelProvider(it).get(InsertSmsTagViewModel::class.java)

            // Starting from false makes the isFetchedNumber observer below switch the spinner on
            // and call fetchNumber on first load.
            mViewModel.isFetchedNumber.postValue(false)
            mBinding.swipeRefresh.setOnRefreshListener {
                // The swipe has already set isRefreshing to true, so the observer finds no change
                // and does not fetch a second time; the fetch is started here instead.
                mViewModel.isFetchedNumber.postValue(false)
                mViewModel.fetchNumber()
            }

            val smsAdapter =
                InsertSmsNumberAdapter(isSingleSelectionEnabled, callback = object :
                    InsertSmsNumberItemClickCallback {
                    override fun onClick(data: LiveConnectNumber, isSelected: Boolean) {
                        // In single mode a tap replaces the whole selection with that number, or
                        // empties it when deselected, and every tap also posts
                        // clearWebLinkSelected.
                        if (isSingleSelectionEnabled) {
                            if (isSelected) {
                                mViewModel.selectedNumberList.postValue(
                                    listOf(data)
                                )
                            } else {
                                mViewModel.selectedNumberList.postValue(emptyList())
                            }

                            mViewModel.clearWebLinkSelected.postValue(Unit)
                        } else {
                            // Builds a new list from the current selection rather than changing
                            // the stored one; remove drops the first number that is equal to data.
                            val list = arrayListOf<LiveConnectNumber>()
                            list.addAll(mViewModel.selectedNumberList.value ?: emptyList())
                            if (isSelected) {
                                list.add(data)
                            } else {
                                list.remove(data)
                            }
                            mViewModel.selectedNumberList.postValue(list)
                        }
                    }
                })

            mBinding.smsList.adapter = smsAdapter
            mBinding.smsList.layoutManager = LinearLayoutManager(it)
            mBinding.smsList.setHasFixedSize(true)

            // The web link section is kept hidden on this list.
            mBinding.clWeblink.isVisible = false

            mViewModel.staffNumber.observe(viewLifecycleOwner, Observer {
                // Filtering runs on the IO dispatcher; a null staff number or a null filter result
                // leaves the adapter's data unchanged.
                CoroutineScope(Dispatchers.IO).launch {
                    it?.let { staffNumber ->
                        smsAdapter.setData(
                            getFilterData(
                                staffNumber,
                                mViewModel.filterText.value
                            ) ?: return@let
                        )
                    }
                }
            })

            mViewModel.isFetchedNumber.observe(viewLifecycleOwner, Observer {
                CoroutineScope(Dispatchers.Main).launch {
                    mBinding.swipeRefresh.post {
                        // isRefreshing is set to !it only when it differs. With it false and the
                        // spinner off, as on first load, the spinner turns on and fetchNumber
                        // runs; with it true the spinner turns off.
                        if (mBinding.swipeRefresh.isRefreshing != !it) {
                            mBinding.swipeRefresh.isRefreshing = !it

                            if (it != true) {
                                mViewModel.fetchNumber()
                            }
                        }
                    }
                }
            })

            // A new filter text is applied to the last loaded staff numbers; before any numbers
            // arrive it does nothing.
            mViewModel.filterText.observe(viewLifecycleOwner, Observer {
                CoroutineScope(Dispatchers.Main).launch {
                    getFilterData(
                        mViewModel.staffNumber.value ?: return@launch,
                        it
                    )?.let { staffNumber ->
                        smsAdapter.setData(staffNumber)
                    }
                }
            })

            mViewModel.clearNumberSelected.observe(viewLifecycleOwner) {
                // Set directly rather than posted, so the selection is already empty when the
                // adapter clears its own marks.
                mViewModel.selectedNumberList.value = listOf()
                smsAdapter.clearSelected()
            }
        }
    }

    // Keeps only the numbers whose name or number contains the filter text, ignoring case.
    private fun getFilterData(
        staffNumber: LiveConnectStaffNumber,
        filterText: String?
    ): LiveConnectStaffNumber? {
        // A null filter returns the input as it is. An empty filter keeps every number, since any
        // string contains "". Filter "AB" keeps the name "Lab line", because both sides are
        // lowercased. A null list stays null.
        return if (filterText != null) {
            val virtualNumber =
                staffNumber.virtualNumbers?.filter { it.name.lowercase()
                    .contains(
                        filterText.lowercase()
                    ) || it.number.lowercase().contains(filterText.lowercase()) }

            val personalNumber =
                staffNumber.personalNumbers?.filter { it.name.lowercase()
                    .contains(
                        filterText.lowercase()
                    ) || it.number.lowercase().contains(filterText.lowercase()) }

            LiveConnectStaffNumber(virtualNumber, personalNumber)
        } else {
            staffNumber
        }
    }

    companion object {
        /**
         * Argument key for the selection mode written in init and read by
         * isSingleSelectionEnabled.
         */
        private const val KEY_SINGLE_SELECTION = "isSingleSelectionEnabled"
    }
}
