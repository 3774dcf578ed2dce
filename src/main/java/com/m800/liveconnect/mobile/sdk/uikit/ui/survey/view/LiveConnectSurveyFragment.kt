/*
 * Shows the survey page: builds input views from the view model's prechat fields and, when submit
 * is pressed, validates the built fields and then submits them. The view model comes from the
 * activity, so it outlives this fragment's view. The field list is observed with the view
 * lifecycle owner, and the form is rebuilt on each new value. The views are looked up in
 * onCreateView, which must run before applyAppearance tints them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.survey.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.survey.SurveyBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.survey.SurveyViewModel

open class LiveConnectSurveyFragment : LiveConnectBaseFragment(), View.OnClickListener {

    private lateinit var loadingProgressBar: ProgressBar

    private lateinit var submitButton: Button

    private lateinit var surveyViewModel: SurveyViewModel
    private lateinit var surveyBuilder: SurveyBuilder

    override fun getPage(): Page {
        return Page.SURVEY
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_survey, container, false)
        loadingProgressBar = view.findViewById(R.id.pb_loading)
        submitButton = view.findViewById(R.id.btn_submit)

        submitButton.setOnClickListener(this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        activity?.let { activity ->
            surveyViewModel = ViewModelProviders.of(activity).get(SurveyViewModel::class.java)
            val surveyContainer = view.findViewById<ViewGroup>(R.id.survey_container)
            // onClick later reads this builder's fieldMap for both validation and submission.
            surveyBuilder = SurveyBuilder(surveyContainer, this)

            surveyViewModel.prechatFields.observe(viewLifecycleOwner) { prechatFields ->
                surveyBuilder.buildSurvey(prechatFields)
            }
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.btn_submit -> surveyViewModel.run {
                    // The survey is submitted only when every field passes; a failed check sends
                    // nothing.
                    if (validateInputs(surveyBuilder.fieldMap)) {
                        submitSurvey(surveyBuilder.fieldMap)
                    }
                }
            }
        }
    }

    override fun applyAppearance() {
        super.applyAppearance()
        AppearanceManager.tint(loadingProgressBar)
        AppearanceManager.tint(submitButton)
    }

}
