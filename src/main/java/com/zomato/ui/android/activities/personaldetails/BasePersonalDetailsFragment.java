/*
 * Abstract fragment for a name-and-mobile form, split into view, presenter and model.
 * onActivityCreated wires everything in a fixed order: the subclass's initPresenter must set
 * presenter, which then builds the model from the fragment arguments. After that, the views are
 * looked up, the fields are filled, and the text watchers are attached. Each edit is forwarded to
 * the presenter, which calls back through PersonalDetailsView to show or clear errors and disable
 * the continue button. Subclasses supply initDefaults, initPresenter, bindModel and setupViews.
 */
package com.zomato.ui.android.activities.personaldetails;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zomato.commons.logging.jumbo.JumboEvent;
import com.zomato.commons.logging.jumbo.JumboManager;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.holder.HeaderViews;
import com.zomato.ui.android.styling.ViewUtils;

public abstract class BasePersonalDetailsFragment extends ZomatoFragment implements PersonalDetailsView {
    protected View view;
    protected Activity activity;
    protected Bundle arguments;

    protected PersonalDetailsViews views;
    protected PersonalDetailsModel model;
    protected PersonalDetailsPresenter presenter;

    /**
     * Stays "" unless the arguments carry a "source" key, which is read at the end of
     * onActivityCreated.
     */
    protected String source = "";
    /**
     * A copy of the mobile number as the presenter's model held it when the fragment was set up.
     */
    protected String mobileNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View topView = inflater.inflate(ResourceIds.Layout.fragment_personal_details, container, false);
        topView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return topView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        view = getView();
        arguments = getArguments();
        activity = getActivity();
        // Must assign presenter, because the next line calls createModel on it.
        initPresenter();
        model = presenter.createModel(arguments);
        mobileNumber = model.mobile;
        // Looks views up through getView, so it needs the layout that onCreateView returned.
        views = new PersonalDetailsViews();
        populateFields();
        setupListeners();
        // Continue starts disabled when either field is empty.
        if (TextUtils.isEmpty(model.mobile) || TextUtils.isEmpty(model.name)) {
            disableContinue();
        }
        // A saved country id overrides the model's. This runs after populateFields, so the ISD
        // field keeps the id it was given there.
        if (savedInstanceState != null && savedInstanceState.containsKey("country_id")) {
            model.countryId = savedInstanceState.getInt("country_id", 1);
        }
        // Ids of zero or below become 1. For example, a model with countryId 0 ends up with 1
        // before initDefaults runs.
        if (model.countryId < 1) {
            model.countryId = 1;
        }
        initDefaults();
        if (arguments != null && arguments.containsKey("source")) {
            source = arguments.getString("source", "");
        }
    }

    protected abstract void initDefaults();

    protected abstract void initPresenter();

    public class HideKeyboardListener implements View.OnClickListener {

        public HideKeyboardListener() {
        }

        @Override
        public void onClick(View v) {
            // Uses the activity field, which is set in onActivityCreated before the listeners are
            // attached.
            ViewUtils.hideKeyboard(activity);
        }
    }

    private void populateFields() {
        // Shows the ISD code with a leading plus. An isdCode of 91 is passed as "+91".
        views.isdEditText.setCountryId(model.countryId, "+" + model.isdCode, true);
        if (!TextUtils.isEmpty(model.name)) {
            views.nameEditText.setText(model.name);
        }
        if(!TextUtils.isEmpty(model.mobile)){
            views.mobileEditText.setText(model.mobile);
        }
        // value1 is "1" only when both name and mobile are non-empty, otherwise "0".
        JumboManager.sendEvent(JumboEvent.builder().setEventName("PhoneNumberVerificationPageView").setValue1(String.valueOf(TextUtils.isEmpty(model.name) || TextUtils.isEmpty(model.mobile) ? 0 : 1)).setValue2(source).build());

        bindModel(model);
    }

    protected abstract void bindModel(PersonalDetailsModel model);

    /**
     * Runs after populateFields, so prefilled text is set before the watchers exist and never
     * reaches the presenter.
     */
    private void setupListeners() {
        if (views != null) {
            views.continueButton.setOnClickListener(new HideKeyboardListener());
            views.mobileEditText.setTextWatcher(new MobileTextWatcher());
            views.nameEditText.setTextWatcher(new NameTextWatcher());
        }
        setupViews(views);
    }

    protected abstract void setupViews(PersonalDetailsViews views);

    @Override
    public void disableContinue() {
        if (views != null) {
            views.continueButton.setEnabled(false);
            views.continueButton.setClickable(false);
        }
    }

    /**
     * Casts each view by id, so the layout must hold these exact widget types, or the constructor
     * throws ClassCastException.
     */
    protected class PersonalDetailsViews {
        public HeaderViews header;
        public ZUKButton continueButton;
        public ZEditTextFinal nameEditText;
        public ZEditTextFinal mobileEditText;
        public IsdEditText isdEditText;

        PersonalDetailsViews() {
            header = new HeaderViews(getView().findViewById(ResourceIds.Id.header));
            continueButton = (ZUKButton) getView().findViewById(ResourceIds.Id.continue_button);
            nameEditText = (ZEditTextFinal) getView().findViewById(ResourceIds.Id.name_edit_text);
            mobileEditText = (ZEditTextFinal) getView().findViewById(ResourceIds.Id.mobile_edit_text);
            isdEditText = (IsdEditText) getView().findViewById(ResourceIds.Id.isd_text);
        }
    }

    public class NameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Forwards the whole current text after each edit, and ignores edits while no
            // presenter is set.
            if (presenter != null) {
                presenter.onNameChanged(s.toString());
            }
        }
    }

    public class MobileTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (presenter != null) {
                presenter.onMobileChanged(s.toString());
            }
        }
    }
}
