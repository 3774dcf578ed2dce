/*
 * Shows the message templates available for a channel and opens a template's detail page when one
 * is tapped. It runs in one of two modes, chosen by the type of the page arguments: a room-based
 * mode and an engagement mode. The mode decides which view-model loader runs, whether the toolbar
 * offers a back button, and which detail-page arguments a tap builds. onCreate reads the arguments
 * and creates the view model. onViewCreated then sets the adapter before registering observers,
 * because the templates observer casts the recycler's adapter, and starts the load last.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSelectTemplateBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding

internal class SelectTemplateFragment : LiveConnectBaseFragment(R.layout.fragment_select_template) {
  private lateinit var viewModel: SelectTemplateViewModel
  private val viewBinding by viewBinding(FragmentSelectTemplateBinding::bind)
  /**
   * Filled in initArgs from the base fragment's pageArgs; the engagement-mode field below being
   * non-null is what isEngagementMode checks.
   */
  private var selectTemplatePageArgs: SelectTemplatePageArgs? = null
  private var selectTemplateForEngagementPageArgs: SelectTemplateForEngagementPageArgs? = null

  override fun getPage(): Page {
    return Page.SELECT_TEMPLATE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initArgs()
    initViewModel()
  }

  private fun initArgs() {
    selectTemplatePageArgs = pageArgs as? SelectTemplatePageArgs
    selectTemplateForEngagementPageArgs = pageArgs as? SelectTemplateForEngagementPageArgs
    // If the arguments match neither type, the fragment logs and navigates back. onCreate still
    // creates the view model, and initSelectTemplateData then starts no load because both fields
    // are null.
    if(selectTemplatePageArgs == null && selectTemplateForEngagementPageArgs == null) {
      logger.e("LC#${SelectTemplateFragment::class.simpleName}", "onError, message=No PageArgs!!")
      LiveConnectUIManager.navigator.back()
    }
  }

  private fun initViewModel() {
    viewModel = ViewModelProvider(this).get(SelectTemplateViewModel::class.java)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initToolbar()
    initRecyclerView()
    observeLiveData()
    initSelectTemplateData()
  }

  private fun initToolbar() {
    // In engagement mode the toolbar shows no back button, so the user can leave only by choosing
    // a template or by an error dialog.
    setupToolbar(
      title = getString(R.string.page_title_select_template),
      enableBack = !isEngagementMode()
    )
  }

  private fun initRecyclerView() {
    val adapter = TemplateAdapter().apply {
      setOnItemClickListener { _, template ->
        val templateId = template.id ?: return@setOnItemClickListener
        val sourceId = viewModel.livedataSourceId.value ?: return@setOnItemClickListener
        // The room-based arguments are checked first, so they win if both fields were set.
        val pageArgs = when {
          selectTemplatePageArgs != null -> {
            val roomId = selectTemplatePageArgs!!.roomId
            val targetId = selectTemplatePageArgs!!.targetId
            TemplateDetailPageArgs(
              sourceId = sourceId,
              templateId = templateId,
              roomId = roomId,
              targetId = targetId,
            )
          }

          selectTemplateForEngagementPageArgs != null -> {
            val channelId = selectTemplateForEngagementPageArgs!!.channelId
            val senderEid = selectTemplateForEngagementPageArgs!!.senderEid
            val visitorPhoneNumber = selectTemplateForEngagementPageArgs!!.visitorPhoneNumber
            val visitorEid = selectTemplateForEngagementPageArgs!!.visitorEid
            val operationInfo = selectTemplateForEngagementPageArgs!!.operationInfo
            TemplateDetailForEngagementPageArgs(
              sourceId = sourceId,
              templateId = templateId,
              visitorPhoneNumber = visitorPhoneNumber,
              visitorEid = visitorEid,
              channelId = channelId,
              senderEid = senderEid,
              operationInfo = operationInfo,
            )
          }

          else -> return@setOnItemClickListener
        }

        // The detail page is added on top of this one, so this list stays underneath it.
        LiveConnectUIManager.navigator.addPage(
          page = Page.TEMPLATE_DETAIL,
          args = pageArgs,
        )
      }
    }
    with(viewBinding) {
      recycler.adapter = adapter
      recycler.layoutManager = LinearLayoutManager(context)
    }
  }

  private fun observeLiveData() {
    with(viewModel) {
      livedataTemplates.observe(viewLifecycleOwner) { templates ->
        val adapter = viewBinding.recycler.adapter as TemplateAdapter
        adapter.setItems(templates)
        // Each new list redraws every row rather than applying item-level changes.
        adapter.notifyDataSetChanged()
      }

      livedataShowNoDataMessage.observe(viewLifecycleOwner) {
        // The view model emits a View visibility constant, which is applied directly.
        viewBinding.tvNoData.visibility = it
      }

      livedataUnavailableTemplatesCount.observe(viewLifecycleOwner) {
        with(viewBinding) {
          // For example, a count of 0 hides the note, and a count of 3 shows it with "3" formatted
          // into the string.
          tvUnavailableTemplates.visibility = if (it <= 0) View.GONE else View.VISIBLE
          tvUnavailableTemplates.text = getString(R.string.note_templates_unallowed_use, it.toString())
          // The alert icon is loaded, tinted and attached on every count update. This step is
          // skipped when the fragment has no context.
          context?.let { ctx ->
            ContextCompat.getDrawable(ctx, R.drawable.ic_alert_fill)
          }?.let { icon ->
            DrawableCompat.setTint(icon, CustomManager.getColorSubBlack())
            tvUnavailableTemplates.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
          }
        }
      }

      livedataErrorToggleDisable.observe(viewLifecycleOwner) {
        val title = getString(R.string.dialogue_title_whatsapp_send_template_disabled)
        val message = getString(R.string.dialogue_description_whatsapp_send_template_disabled)
        // The toggle-disabled, load-failure and API-key-expired errors all use the same dialog, so
        // each one ends with leaving this page.
        showAlertDialog(title, message)
      }

      livedataErrorLoadFailure.observe(viewLifecycleOwner) {
        val title = getString(R.string.common_dialogue_title_unexpected_error)
        val message = getString(R.string.dialogue_description_failed_sync_template)
        showAlertDialog(title, message)
      }

      livedataShowApiKeyExpired.observe(viewLifecycleOwner) {
        val title = getString(R.string.common_dialogue_title_unexpected_error)
        val message = getString(R.string.toast_message_360dialog_api_key_expired)
        showAlertDialog(title, message)
      }

      visibilityLoading.observe(viewLifecycleOwner) {
        viewBinding.progressbarProcessing.visibility = it
      }
    }
  }

  /**
   * No dialog is shown when the fragment is detached. Otherwise OK navigates back first and then
   * dismisses the dialog.
   */
  private fun showAlertDialog(title: String, msg: String) {
    context?.let {
      LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
        .setTitle(title)
        .setMessage(msg)
        .setPositiveButton(R.string.lc_common_text_OK) { dialog, _ ->
          LiveConnectUIManager.navigator.back()
          dialog.dismiss()
        }
        .show()
    }
  }

  private fun initSelectTemplateData() {
    // In each mode the channel id comes from the arguments for that mode, and a different
    // view-model loader is used.
    if (isEngagementMode()) {
      selectTemplateForEngagementPageArgs?.let {
        val channelId = it.channelId
        viewModel.loadDataForEngagement(channelId)
      }
    } else {
      selectTemplatePageArgs?.let {
        val channelId = it.channelId
        viewModel.loadData(channelId)
      }
    }
  }

  /**
   * Engagement mode depends only on whether the engagement arguments were read in initArgs.
   */
  private fun isEngagementMode(): Boolean {
    return selectTemplateForEngagementPageArgs != null
  }

}
