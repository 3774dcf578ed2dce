/*
 * Drives the template form from TemplateDetailViewModel. onCreate finds which of the two page-arg
 * kinds it got and goes back if neither is present. onViewCreated sets the title, wires the
 * LiveData observers and asks for the template. Each emitted component list rebuilds the form: a
 * text view for each component with text, and one row per param. A row is either a text input
 * watched by VariableTextWatcher or, for a non-text header, a file picker whose result goes to
 * checkAndUploadFile. The send button calls one of two ViewModel sends, chosen by which args are
 * set, and the success observers handle navigation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentTemplateDetailBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemTemplateComponentContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ItemTemplateComponentVariableBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.LiveConnectInsertSmsPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SmsTagType
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.sdk.core.internal.staff.LiveConnectTemplateComponentType
import com.m800.sdk.core.internal.staff.LiveConnectTemplateFormatType
import kotlinx.coroutines.launch

/**
 * Fills in a WhatsApp template's variables and sends it: into a room (TemplateDetailPageArgs) or
 * as a new WhatsApp engagement (TemplateDetailForEngagementPageArgs). Each component shows its text
 * with the typed values in place of its {{n}} placeholders, and one input per variable; a media
 * header takes an uploaded file instead.
 */
class TemplateDetailFragment : LiveConnectBaseFragment(R.layout.fragment_template_detail) {

    /**
     * The binding comes from TemplateDetailBindingFactory and is cast to the fragment's binding
     * type.
     */
    private val mBinding: FragmentTemplateDetailBinding by viewBindingFragmentWithCallbacks(
        { fragment -> TemplateDetailBindingFactory().invoke(fragment) as FragmentTemplateDetailBinding },
        emptyVbCallback()
    )

    /**
     * Set in onCreate, before any view callback or file-pick result reads it.
     */
    lateinit var viewModel: TemplateDetailViewModel

    private var templateDetailPageArgs: TemplateDetailPageArgs? = null
    internal var templateDetailForEngagementPageArgs: TemplateDetailForEngagementPageArgs? = null

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires; a
     * cancelled pick gives a null uri and is ignored.
     */
    private val pickFileLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.checkAndUploadFile(it) }
    }

    override fun getPage(): Page = Page.TEMPLATE_DETAIL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        templateDetailPageArgs = pageArgs as? TemplateDetailPageArgs
        templateDetailForEngagementPageArgs = pageArgs as? TemplateDetailForEngagementPageArgs
        viewModel = ViewModelProvider(this).get(TemplateDetailViewModel::class.java)
        // Only logs and goes back; onViewCreated then finds no ids and loads nothing.
        if (templateDetailPageArgs == null && templateDetailForEngagementPageArgs == null) {
            logger.e("LC#${TemplateDetailFragment::class.simpleName}", "onError, message=No PageArgs!!")
            LiveConnectUIManager.navigator.back()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The engagement args choose the engagement title, even if room args are also present.
        val title = if (templateDetailForEngagementPageArgs != null) {
            getString(R.string.title_send_wa_template_engage_contact)
        } else {
            getString(R.string.page_title_select_template)
        }
        setupToolbar(title = title)
        mBinding.btnSendTemplate.setOnClickListener { send() }
        observeLiveData()

        // Both ids come from whichever args are set; with neither, the observers are wired but
        // nothing is loaded.
        val sourceId = templateDetailPageArgs?.sourceId ?: templateDetailForEngagementPageArgs?.sourceId ?: return
        val templateId = templateDetailPageArgs?.templateId ?: templateDetailForEngagementPageArgs?.templateId ?: return
        viewModel.loadTemplateDetail(sourceId, templateId)
    }

    private fun observeLiveData() {
        with(viewModel) {
            livedataComponentEntities.observe(viewLifecycleOwner, ObserverAdapter { bindComponents(it) })
            // A load failure shows a dialog whose action leaves the page.
            livedataErrorLoadFailure.observe(viewLifecycleOwner, ObserverAdapter {
                showGeneralErrorDialog { _, _ -> LiveConnectUIManager.navigator.back() }
            })
            livedataSendAdvancedMessageSuccess.observe(viewLifecycleOwner, ObserverAdapter {
                // Back past the template list to the room the template was sent into.
                LiveConnectUIManager.navigator.back()
                LiveConnectUIManager.navigator.back()
            })
            livedataSendAdvancedMessageFailure.observe(viewLifecycleOwner, ObserverAdapter {
                Toast.makeText(context, R.string.system_message_failed_send_whatsapp_template_message, Toast.LENGTH_SHORT).show()
            })
            livedataShowApiExpiredDialog.observe(viewLifecycleOwner, ObserverAdapter { showGeneralErrorDialog() })
            livedataPickFileTypeFailure.observe(viewLifecycleOwner, ObserverAdapter {
                Toast.makeText(context, R.string.lc_inquiry_omni_channel_whatsapp_invalid_file_format_error, Toast.LENGTH_SHORT).show()
            })
            livedataPickFileSizeFailure.observe(viewLifecycleOwner, ObserverAdapter {
                Toast.makeText(context, R.string.toast_message_file_size_exceed, Toast.LENGTH_SHORT).show()
            })
            livedataStorageUpgrade.observe(viewLifecycleOwner, ObserverAdapter(StorageUpgradeAction))
            showFailedEngageError.observe(viewLifecycleOwner, ObserverAdapter {
                Toast.makeText(context, R.string.title_engage_contact_failed, Toast.LENGTH_SHORT).show()
            })
            // openRecentConnection is launched in lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            sendWhatsAppEngagementSuccess.observe(viewLifecycleOwner, ObserverAdapter { room ->
                lifecycleScope.launch { openRecentConnection(this@TemplateDetailFragment, room) }
            })
            enableSendButton.observe(viewLifecycleOwner, ObserverAdapter { mBinding.btnSendTemplate.isEnabled = it })
        }
    }

    private fun send() {
        // Room args take priority; the return keeps the engagement send from also running.
        templateDetailPageArgs?.let {
            viewModel.sendAdvancedMessage(it.sourceId, it.targetId, it.templateId, it.roomId)
            return
        }
        templateDetailForEngagementPageArgs?.let {
            viewModel.sendWhatsAppEngagementMessage(
                sourceId = it.sourceId,
                templateId = it.templateId,
                visitorPhoneNumber = it.visitorPhoneNumber,
                visitorEid = it.visitorEid,
                channelId = it.channelId,
                senderEid = it.senderEid
            )
        }
    }

    private fun bindComponents(entities: List<TemplateDetailComponentEntity>) {
        val inflater = LayoutInflater.from(context)
        val container = mBinding.layoutComponents
        // Rebuilt from scratch on each emission, so views and listeners from the previous list are
        // dropped.
        container.removeAllViews()
        entities.forEach { entity ->
            val isMediaHeader = entity.component.type == LiveConnectTemplateComponentType.HEADER &&
                entity.component.format != null && entity.component.format != LiveConnectTemplateFormatType.TEXT
            val text = entity.component.text
            // Components without text get no text view, and null is handed to VariableTextWatcher
            // as the view to refresh.
            val contentView = if (!text.isNullOrEmpty()) {
                ItemTemplateComponentContentBinding.inflate(inflater, container, false).also {
                    // The tag keeps the raw text; the shown text is rebuilt from it as values are typed.
                    it.tvText.tag = text
                    it.tvText.text = fillPlaceholders(text, entity)
                    container.addView(it.root)
                }
            } else {
                null
            }
            // The param at index i fills placeholder {{i+1}}; for example, index 0 fills {{1}}.
            entity.params.forEachIndexed { index, param ->
                val variableView = ItemTemplateComponentVariableBinding.inflate(inflater, container, false)
                // In a media header every param becomes a file row; no text input is shown.
                if (isMediaHeader) {
                    bindFileVariable(variableView, entity, index)
                } else {
                    variableView.layoutFileContainer.visibility = View.GONE
                    variableView.btnUploadFile.visibility = View.GONE
                    // Starts from the value held in the param, so a rebuild keeps what was typed.
                    variableView.etInput.setText(param.value)
                    // Shows the param's current validation error; null means the value passed.
                    variableView.etInput.setErrorMessage(getVariableViewsGetErrorMessage(entity, index, this))
                    variableView.etInput.addTextChangedListener(
                        VariableTextWatcher(entity, index, contentView, this, variableView)
                    )
                    // Opens the insert-tag page in WEBLINK mode; its listener gets this entity,
                    // index and row to fill in the chosen link.
                    variableView.btnInsertLink.setOnClickListener {
                        LiveConnectUIManager.navigator.addPage(
                            Page.INSERT_SMS_TAG,
                            LiveConnectInsertSmsPageArgs(SmsTagType.WEBLINK, VariableTagSelectListener(entity, index, variableView))
                        )
                    }
                }
                // Rows are added after the component's text, so each component's inputs sit below
                // its text.
                container.addView(variableView.root)
            }
        }
    }

    private fun bindFileVariable(view: ItemTemplateComponentVariableBinding, entity: TemplateDetailComponentEntity, index: Int) {
        val param = entity.params[index]
        view.etInput.visibility = View.GONE
        view.btnInsertLink.visibility = View.GONE
        val fileInfo = param.fileInfo
        // The file box shows only once the param holds file info.
        view.layoutFileContainer.visibility = if (fileInfo != null) View.VISIBLE else View.GONE
        // The shown name comes from the ViewModel's picked file, not from the param.
        view.tvFileName.text = viewModel.pickFile?.name
        view.tvFileError.text = getVariableViewsGetErrorMessage(entity, index, this)
        view.tvFileError.visibility = if (param.error != null) View.VISIBLE else View.GONE
        // Clearing goes through the ViewModel; the form is redrawn when it emits a new component
        // list.
        view.ivClear.setOnClickListener { viewModel.clearMediaFile() }
        view.btnUploadFile.setOnClickListener {
            // IMAGE asks for any image type, VIDEO for MP4, and any other format for PDF.
            val mimeType = when (entity.component.format) {
                LiveConnectTemplateFormatType.IMAGE -> "image/*"
                LiveConnectTemplateFormatType.VIDEO -> "video/mp4"
                else -> "application/pdf"
            }
            pickFileLauncher.launch(mimeType)
        }
    }

    /**
     * Empty or missing values keep the placeholder: "Hi {{1}}, order {{2}}" with values ["A1", ""]
     * gives "Hi A1, order {{2}}", and {{0}} stays because index -1 finds no param.
     */
    private fun fillPlaceholders(text: String, entity: TemplateDetailComponentEntity): String {
        return "\\{\\{(\\d+)\\}\\}".toRegex().replace(text) { match ->
            match.groupValues[1].toIntOrNull()
                ?.let { entity.params.getOrNull(it - 1)?.value }
                ?.takeIf { it.isNotEmpty() }
                ?: match.value
        }
    }
}

/**
 * The message for a variable's validation error, or null when the value passed.
 */
internal fun getVariableViewsGetErrorMessage(
    entity: TemplateDetailComponentEntity,
    index: Int,
    fragment: TemplateDetailFragment
): String? {
    // An index outside the params counts as no error and gives null.
    return when (entity.params.getOrNull(index)?.error) {
        TemplateDetailParamErrorType.NO_INPUT -> fragment.getString(R.string.dialogue_action_required)
        TemplateDetailParamErrorType.FORMAT_ERROR -> fragment.getString(R.string.lc_inquiry_omni_channel_whatsapp_unsupport_format_error)
        null -> null
    }
}
