/*
 * Shows a searchable list of SMS sender IDs taken from the page arguments, and offers as
 * suggestions the senders whose country code matches the receiver's number. onViewCreated must
 * find LiveConnectSelectSenderIdPageArgs before anything else runs; otherwise it logs an error and
 * pops the back stack. The adapter calls back into onCallerIdSelected, which passes the choice to
 * the listener held in the page arguments and leaves the page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSelectSenderIdBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.call.CinnoxCli

class SelectSenderIdFragment: LiveConnectBaseFragment(), SelectSenderIdAdapter.CallerIdListener  {

    private lateinit var mBinding: LcFragmentSelectSenderIdBinding
    private lateinit var mSelectSenderIdAdapter: SelectSenderIdAdapter
    private lateinit var mSelectSenderIdPageArgs: LiveConnectSelectSenderIdPageArgs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = LcFragmentSelectSenderIdBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // A missing argument and one of the wrong type end the same way: the fragment logs, pops
        // back and returns before the toolbar or list is set up.
        pageArgs?.also { pageArgs ->
            mSelectSenderIdPageArgs = pageArgs as? LiveConnectSelectSenderIdPageArgs ?: let {
                // For an anonymous subclass the tag is the text between the last dot and the first
                // dollar sign, so a class named a.b.Outer$1 logs as Outer.
                val loggableSelf = if (javaClass.isAnonymousClass) {
                    javaClass.name
                            .substring(javaClass.name.lastIndexOf('.') + 1, javaClass.name.indexOf('$'))
                } else {
                    SelectSenderIdFragment::class.java.simpleName
                }
                getLogger().e("LC#$loggableSelf", "No PageArgs!!")
                fragmentManager?.popBackStack()
                return
            }
        } ?: let {
            val loggableSelf = if (javaClass.isAnonymousClass) {
                javaClass.name
                    .substring(javaClass.name.lastIndexOf('.') + 1, javaClass.name.indexOf('$'))
            } else {
                SelectSenderIdFragment::class.java.simpleName
            }
            getLogger().e("LC#$loggableSelf", "No PageArgs!!")
            fragmentManager?.popBackStack()
            return
        }

        setupToolbar(getString(R.string.lc_chat_sms_select_sender_id_title), menuId = R.menu.toolbar_search_menu, showBackButton = true)

        mBinding.run {
            rvCallerIdList.layoutManager = LinearLayoutManager(rvCallerIdList.context)
            mSelectSenderIdAdapter = SelectSenderIdAdapter().apply {
                mCallerIdListener = this@SelectSenderIdFragment
            }
            rvCallerIdList.adapter = mSelectSenderIdAdapter
        }

        val callerIdList = mSelectSenderIdPageArgs.senderList
        val suggestedCallerIdList = getSuggestedCallerIdList()
        // The adapter gets the full list, the suggested subset and the currently chosen number, or
        // an empty string when that number is null.
        mSelectSenderIdAdapter.setCallerIdList(
            callerIdList,
            suggestedCallerIdList,
            mSelectSenderIdPageArgs.callerIdNumberData.number.orEmpty()
        )
    }

    /**
     * Keeps the senders whose countryCode equals the second value of the pair parsed from the
     * receiver's number; when parsing yields null, only senders with a null countryCode match.
     */
    private fun getSuggestedCallerIdList(): List<CinnoxCli> {
        return mSelectSenderIdPageArgs.senderList.filter {
            val parsedNumber = PhoneUtils.parseNumber(mSelectSenderIdPageArgs.receiverNumber.number)
            it.countryCode == parsedNumber?.second
        }
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> {
                // Handle search
                val searchView = item.actionView as SearchView
                // The listener is attached when the search item is clicked, and it filters on
                // every text change as well as on submit, so the list follows typing.
                searchView.setOnQueryTextListener(object :
                    SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        mSelectSenderIdAdapter.filter(query)
                        return true

                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        mSelectSenderIdAdapter.filter(newText)
                        return true
                    }
                })
            }
        }
        // Returns true for every item, so each toolbar menu click counts as handled here.
        return true;
    }

    override fun onCallerIdSelected(callerId: CinnoxCli) {
        mSelectSenderIdPageArgs.listener.onCallerIdSelected(callerId);
        fragmentManager?.popBackStack();
    }

    override fun getPage() = Page.SELECT_SENDER_ID
}
