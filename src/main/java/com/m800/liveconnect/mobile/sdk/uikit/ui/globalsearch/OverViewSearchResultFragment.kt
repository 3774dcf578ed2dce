/*
 * Shows an overview of global search results for one keyword and sends taps on results to profile,
 * chat, room or per-category result pages. onCreate builds the list view model, and onViewCreated
 * reads GlobalSearchPageArgs and starts a fetch only when isDefault is set. initView then wires
 * the adapters and an observer on globalSearchList that switches between the loading, empty and
 * list views. The fetch callback also updates those views. onDestroyView sets isDefault to false,
 * so a view later rebuilt from the same args shows the cached list and does not fetch again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentGlobalSearchResultBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatInquiryInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatSearchedMessageInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OverViewSearchResultFragment : LiveConnectBaseFragment() {

  /**
   * Assigned in onCreateView and read by every view method, so touching it before onCreateView
   * throws.
   */
  lateinit var mBinding: FragmentGlobalSearchResultBinding
  /**
   * Stays null when no activity was attached at onCreate; every use is a null-safe call, so
   * fetching, observing and "more" lookups then quietly do nothing.
   */
  private var mOverViewSearchResultViewModel: OverViewSearchResultListViewModel? = null
  /**
   * Held only inside the list observer, around the visibility changes and the adapter update.
   */
  private val lock = ReentrantLock()
  /**
   * Refreshed from the toolbar text each time a "more" entry is tapped, then passed on as the
   * result page keyword.
   */
  private var mKeyword = ""

  override fun getPage() = Page.OVERVIEW_SEARCH_RESULT

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // init() runs once here, and release() in onDestroy is its counterpart.
    if (activity != null) {
      mOverViewSearchResultViewModel = OverViewSearchResultListViewModel().apply { init() }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    mBinding = FragmentGlobalSearchResultBinding.inflate(inflater, container, false)

    return mBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    (pageArgs as GlobalSearchPageArgs?)?.isDefault = false
    mOverViewSearchResultViewModel?.globalSearchList?.removeObservers(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    mOverViewSearchResultViewModel?.release()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    pageArgs?.let {
      val globalSearchPageArgs = it as GlobalSearchPageArgs
      val isDefault = globalSearchPageArgs.isDefault
      val keyword = globalSearchPageArgs.keyword
      val newKey = globalSearchPageArgs.isNewKey
      logger.d(TAG, "isDefault = $isDefault")
      // The list is emptied before the observer exists and before the progress bar shows. When
      // initView later observes, the stored empty list is delivered while pbLoading is visible, so
      // the observer ignores it instead of showing "no data".
      if (isDefault) {
        mOverViewSearchResultViewModel?.globalSearchList?.value = emptyList()
        // Tags stay hidden until the fetch callback reports data.
        mBinding.rvTagList.visibility = View.INVISIBLE
        fetchByKeyword(keyword, newKey)
      }
      // Runs even without a fetch, because clickMore and updateKeywords read the keyword back from
      // this field.
      mBinding.toolbar.etInputText.setText(keyword)
    }
    initView()
  }

  private fun initView() {
    // Without a context, no adapters, observer or listeners are set up.
    context ?: return
    setupToolbar()
    mBinding.toolbar.ivClear.visibility = View.VISIBLE
    val adapter = GlobalSearchListAdapter(
      globalSearchClickCallBack = globalSearchClickCallBack,
      tagClickCallBack = tagClickCallBack
    )
    // The tag strip is filled only when the view model returns a list, and it gets a mutable copy
    // of that list.
    mOverViewSearchResultViewModel?.getTagList()?.let {
      mBinding.rvTagList.adapter = SearchTagAdapter(it.toMutableList(), tagClickCallBack)
      mBinding.rvTagList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
    mBinding.rvRoomList.adapter = adapter
    mBinding.rvRoomList.layoutManager = LinearLayoutManager(context)
    mBinding.rvRoomList.setHasFixedSize(true)
    mOverViewSearchResultViewModel?.globalSearchList?.observe(viewLifecycleOwner, Observer {
      // With the progress bar visible, an empty list is skipped. A non-empty list hides the
      // progress bar and the empty layout. An empty list after loading has ended shows the empty
      // layout and hides the tags. Every delivered list, empty ones included, goes to the adapter
      // at position 0.
      lock.withLock {
        // An empty list while a search is still loading is ignored
        if (it.isEmpty() && mBinding.pbLoading.visibility != View.GONE) return@Observer
        mBinding.pbLoading.visibility = View.GONE
        if (it.isEmpty()) {
          mBinding.tvNoDataLayout.visibility = View.VISIBLE
          mBinding.rvTagList.visibility = View.GONE
        } else {
          mBinding.tvNoDataLayout.visibility = View.GONE
        }
        adapter.addLoadMoreData(it, 0)
      }
    })
    // Focusing the search field pops this page off the back stack rather than editing in place.
    mBinding.toolbar.etInputText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        fragmentManager?.popBackStack()
      }
    }
    // Clearing pops this page and opens a fresh GLOBAL_SEARCH page with isDefault set.
    mBinding.toolbar.ivClear.setOnClickListener {
      mBinding.toolbar.etInputText.text.clear()
      fragmentManager?.popBackStack()
      (LiveConnectUIManager.getNavigator() as Navigation).presentPage(
        Page.GLOBAL_SEARCH,
        GlobalSearchPageArgs(
          isDefault = true
        )
      )
    }
  }

  /**
   * The query time is the current moment in ISO-8601 form. The callback only says whether anything
   * was found, and the list itself arrives through globalSearchList.
   */
  private fun fetchByKeyword(keyword: String, isNewKey: Boolean) {
    context?.let {
      mBinding.tvNoDataLayout.visibility = View.GONE
      mBinding.pbLoading.visibility = View.VISIBLE
      mOverViewSearchResultViewModel?.getAllSearchResult(
        serviceName = it.getCurrentServiceName(),
        keyword = keyword,
        queryTime = LiveConnectDateUtil.toIso8601(Date()),
        isNewKey = isNewKey
      ) { hasData ->
        CoroutineScope(Dispatchers.Main).launch {
          mBinding.pbLoading.visibility = View.GONE
          if (!hasData) {
            mBinding.tvNoDataLayout.visibility = View.VISIBLE
          } else {
            mBinding.rvTagList.visibility = View.VISIBLE
          }
        }
      }
    }
  }

  /**
   * Only "more" entries react in the tag strip; the trailing Unit makes the lambda's result Unit
   * for every branch.
   */
  private val tagClickCallBack = { _: View, data: GlobalSearchViewModel ->
    when (data.modeType) {
      GlobalSearchViewModel.ModeType.More -> {
        clickMore(data)
      }
      else -> {}
    }
    Unit
  }

  /**
   * Keyword entries only copy their title into the search field. Contact, Connection and
   * PublicSpace taps save the current field text as a recent keyword before navigating, but
   * message, file and email taps do not.
   */
  private val globalSearchClickCallBack = { _: View, globalSearchViewData: GlobalSearchViewModel ->
    when (globalSearchViewData.modeType) {
      GlobalSearchViewModel.ModeType.Keyword -> {
        val data = globalSearchViewData.data as GlobalSearchKeywordData
        val title = data.title
        mBinding.toolbar.etInputText.setText(title)
      }
      GlobalSearchViewModel.ModeType.More -> {
        clickMore(globalSearchViewData)
      }
      GlobalSearchViewModel.ModeType.Contact -> {
        val contactVM = globalSearchViewData.data as ContactViewModel
        val contact = contactVM.contact
        updateKeywords()
        // STAFF opens the staff profile and SALES_FORCE opens the Salesforce contact page; any
        // other provider falls through to the visitor contact page.
        when (contact.provider) {
          LiveConnectContactProviderType.STAFF -> {
            (LiveConnectUIManager.getNavigator() as Navigation).presentPage(
              Page.STAFF_PROFILE,
              LiveConnectStaffProfilePageArgs(
                mode = LiveConnectStaffProfileFragment.Mode.FROM_CONTACT_LIST,
                contact
              )
            )
          }
          LiveConnectContactProviderType.SALES_FORCE -> {
            (LiveConnectUIManager.getNavigator() as Navigation).presentPage(
              Page.SALES_FORCE_CONTACT,
              LiveConnectSalesForceContactPageArgs(contact = contact)
            )
          }
          else -> {
            (LiveConnectUIManager.getNavigator() as Navigation).presentPage(
              Page.VISITOR_CONTACT,
              LiveConnectVisitorContactPageArgs(contact)
            )
          }
        }
      }
      GlobalSearchViewModel.ModeType.Connection -> {
        val data = globalSearchViewData.data as ConnectionData
        updateKeywords()
        presentChatPage(
          context = context,
          chatRoomPageArgs = LiveConnectChatRoomPageArgs(
            roomInfo = ChatRoomInfo(data.roomId, data.room),
            profileInfo = ChatProfileInfo(data.eId, data.userName, data.avatarUrl),
            inquiryInfo = ChatInquiryInfo(data.inquiry)
          )
        )
      }
      GlobalSearchViewModel.ModeType.PublicSpace -> {
        val data = globalSearchViewData.data as ConnectionData
        updateKeywords()
        // A missing room counts as participated, so the space is opened without a join attempt.
        val isParticipated = data.room?.isParticipated ?: true
        if (!isParticipated) {
          GlobalSearchUtils.joinSpaceAndNavigateToRoomPage(data)
        } else {
          GlobalSearchUtils.navigateToRoomPage(data)
        }
      }
      GlobalSearchViewModel.ModeType.Message, GlobalSearchViewModel.ModeType.SharedFile, GlobalSearchViewModel.ModeType.Email -> {
        // Results without connectionData do nothing on tap. Otherwise the chat opens with the
        // message's id, date, sequence and keyword, so the chat page can find the searched
        // message.
        globalSearchViewData.connectionData?.let {
          val message = globalSearchViewData.data as M800Message
          presentChatPage(
            context,
            LiveConnectChatRoomPageArgs(
              roomInfo = ChatRoomInfo(it.roomId, it.room),
              profileInfo = ChatProfileInfo(it.eId, it.userName, it.avatarUrl),
              inquiryInfo = ChatInquiryInfo(it.inquiry),
              searchedMessageInfo = ChatSearchedMessageInfo(
                searchedMessageId = message.messageID,
                searchedMessageTime = message.date,
                searchedMessageSeq = message.sequence,
                searchedMessageKeyword = globalSearchViewData.keyword
              )
            )
          )
        }
      }
      else -> {}
    }
    Unit
  }

  /**
   * The tapped entry's action picks the cached category list and that category's count from
   * workspaceSearchResult, which is passed as the offset. For example, CHAT_ROOM_MORE with a
   * chatRoom count of 20 opens SEARCH_RESULT with type CHAT_ROOM and offset 20. An unmatched
   * action sends type UNKNOWN, an empty list and offset 0.
   */
  private fun clickMore(globalSearchViewData: GlobalSearchViewModel) {
    var list: List<GlobalSearchViewModel>? = mutableListOf()
    var type = SearchType.UNKNOWN
    var resultCount = 0
    when (globalSearchViewData.action) {
      GlobalSearchViewModel.Action.MESSAGE_MORE -> {
        list = mOverViewSearchResultViewModel?.messageSearchResult
        type = SearchType.MESSAGE
        resultCount = mOverViewSearchResultViewModel?.workspaceSearchResult?.message?.count ?: 0
      }
      GlobalSearchViewModel.Action.CHAT_ROOM_MORE -> {
        list = mOverViewSearchResultViewModel?.chatRoomSearchResult
        type = SearchType.CHAT_ROOM
        resultCount = mOverViewSearchResultViewModel?.workspaceSearchResult?.chatRoom?.count ?: 0
      }
      GlobalSearchViewModel.Action.SHARED_FILE_MORE -> {
        list = mOverViewSearchResultViewModel?.shareFileSearchResult
        type = SearchType.SHARED_FILE
        resultCount = mOverViewSearchResultViewModel?.workspaceSearchResult?.file?.count ?: 0
      }
      GlobalSearchViewModel.Action.EMAIL_MORE -> {
        list = mOverViewSearchResultViewModel?.emailSearchResult
        type = SearchType.EMAIL
        resultCount = mOverViewSearchResultViewModel?.workspaceSearchResult?.email?.count ?: 0
      }
      GlobalSearchViewModel.Action.CONTACT_MORE -> {
        list = mOverViewSearchResultViewModel?.contactListSearchResult
        type = SearchType.CONTACT
        resultCount = mOverViewSearchResultViewModel?.workspaceSearchResult?.contact?.count ?: 0
      }
      else -> {}
    }
    mKeyword = mBinding.toolbar.etInputText.text.toString()
    // The view model's stored query time is reused when it has one, so the result page queries
    // with the same time as this overview; otherwise the current time is used.
    val queryTime = (mOverViewSearchResultViewModel?.queryTime) ?: LiveConnectDateUtil.toIso8601(Date())
    (LiveConnectUIManager.getNavigator() as Navigation).presentPage(
      Page.SEARCH_RESULT,
      SearchResultPageArgs(
        isDefault = true,
        searchType = type,
        keyword = mKeyword,
        offset = resultCount,
        queryTime = queryTime,
        viewData = list
      )
    )
  }

  /**
   * Saves whatever text the search field holds at tap time, not the keyword the page was opened
   * with.
   */
  private fun updateKeywords() {
    context?.let {
      GlobalSearchUtils.updateRecentKeyword(
        context = it,
        keyword = mBinding.toolbar.etInputText.text.toString()
      )
    }
  }

  companion object {
    /**
     * This class is neither anonymous nor a companion, so the tag becomes
     * "LC#OverViewSearchResultFragment". For an anonymous class it would take the text between the
     * last '.' and the first '$' of the binary name.
     */
    private val TAG = "LC#" + OverViewSearchResultFragment::class.java.run {
      if (isAnonymousClass) {
        name.substring(
          startIndex = name.lastIndexOf('.') + 1,
          endIndex = name.indexOf('$')
        )
      } else if (this.kotlin.isCompanion) {
        enclosingClass?.simpleName
      } else {
        simpleName
      }
    }
  }
}
