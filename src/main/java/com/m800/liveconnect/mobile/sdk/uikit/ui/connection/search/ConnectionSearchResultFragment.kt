/*
 * Hosts the connection search screen, where a toolbar text field drives searches shown in two
 * tabs, chatrooms and spaces. The ConnectionViewModel comes from the host activity's
 * ViewModelProvider, so every fragment of that activity that asks for it gets the same instance.
 * Debounced input calls getFilterConnectionList and fetchJoinedSpaceSearchResult with offset 0.
 * When the page args are marked default, an empty-query fetch runs after the view is built.
 * Tearing the view down clears that flag and posts an empty space result list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentConnectionSearchResultBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

internal class ConnectionSearchResultFragment : LiveConnectBaseFragment() {
    override fun getPage(): Page {
        return Page.CONNECTION_SEARCH_RESULT
    }

    private lateinit var mBinding: FragmentConnectionSearchResultBinding
    private var mViewModel: ConnectionViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentConnectionSearchResultBinding.inflate(inflater, container, false).also {
            mBinding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is gone the flag is false, so a later view built from the same args does
        // not run the default fetch again. The cast throws if pageArgs is any other type.
        pageArgs?.let {
            (it as ConnectionSearchPageArgs).isDefault = false
        }

        // Empties the joined-space results held by the shared view model, so a later search starts
        // without the previous list.
        mViewModel?.joinedSpaceSearchResult?.postValue(emptyList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an activity mViewModel stays null, and every later mViewModel?. call does
        // nothing.
        activity?.let {
            mViewModel = ViewModelProviders.of(it).get(ConnectionViewModel::class.java)
        }

        initView()

        pageArgs?.let {
            val isDefault = (it as ConnectionSearchPageArgs).isDefault

            // log tag is the simple class name (the outer class's one for a companion)
            val tagClass = ConnectionSearchResultFragment::class.java
            // This class is neither anonymous nor a companion, so the else branch gives the tag
            // "LC#ConnectionSearchResultFragment". For an anonymous class named "a.b.Foo$1", the
            // first branch cuts after the last '.' and before the first '$', giving "Foo".
            val tagName = when {
                tagClass.isAnonymousClass -> tagClass.name.let { name ->
                    name.substring(name.indexOfLast { c -> c == '.' } + 1, name.indexOfFirst { c -> c == '$' })
                }
                ConnectionSearchResultFragment::class.isCompanion -> tagClass.enclosingClass?.simpleName
                else -> tagClass.simpleName
            }
            logger.d("LC#$tagName", "isDefault = $isDefault")

            if (isDefault) {
                fetchDataForDefault()
            }
        }
    }

    private fun initView() {
        // The whole setup is skipped while the fragment has no context.
        context?.let { context ->
            setupToolbar(
                showLeftButton = true
            )

            //init adapter
            mBinding.viewPager.adapter = ConnectionSearchPagerAdapter(
                context,
                childFragmentManager
            )
            // The tab labels come from the adapter's getPageTitle.
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

            // search view
            EditTextDebounce.create(mBinding.toolbar.etInputText)
                .watch(object : EditTextDebounce.DebounceCallback {
                    // Both searches run with the same text, and the space search restarts at
                    // offset 0. An empty result hides the clear button.
                    override fun onFinished(result: String) {
                        mViewModel?.getFilterConnectionList(result)
                        mViewModel?.fetchJoinedSpaceSearchResult(result, 0)
                        mBinding.toolbar.ivClear.visibility =
                            if (result.isEmpty()) View.GONE else View.VISIBLE
                    }
                })

            mBinding.toolbar.ivClear.setOnClickListener {
                mBinding.toolbar.etInputText.run {
                    text.clear()
                }
                mBinding.toolbar.ivClear.visibility = View.GONE
            }

            // request focus
            mBinding.toolbar.etInputText.post(Runnable {
                // This runs in post, so focus and the keyboard request happen after the view is
                // attached. SHOW_IMPLICIT asks for the keyboard without forcing it.
                mBinding.toolbar.etInputText.requestFocus()
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(mBinding.toolbar.etInputText, InputMethodManager.SHOW_IMPLICIT)
            })
        }
    }

    /**
     * This makes the same two calls as a debounced empty query but leaves the clear button as it
     * is.
     */
    private fun fetchDataForDefault() {
        mViewModel?.getFilterConnectionList("")
        mViewModel?.fetchJoinedSpaceSearchResult("", 0)
    }

}
