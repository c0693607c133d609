/*
 * Shows the saved payment cards from the fragment arguments as selectable rows and returns the
 * chosen card to the calling activity. onActivityCreated reads the PaymentMethodsData and an
 * optional preselected card from the arguments. initViews then builds the rows through
 * populateCards, sets the card-education banner and wires the add-card and confirm taps. Each
 * row's click handler keeps a single card selected: it rewrites the selected flags on the card
 * list, swaps the two radio icons and updates selectedCard. The confirm tap returns selectedCard
 * and the collection with RESULT_CARD_SELECTED and finishes the activity, and it does nothing
 * while no card is chosen.
 */
package com.zomato.library.payments.cards;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.common.PaymentContext;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.library.payments.paymentdetails.BasePaymentsFragment;
import com.zomato.library.payments.paymentdetails.PaymentMethodsData;
import com.zomato.library.payments.tracking.CallbackDispatcher;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.fragments.ZomatoFragment;
import com.zomato.ui.android.styling.ViewUtils;

import java.util.ArrayList;

public class CardSelectionFragment extends ZomatoFragment {

    private View rootView;
    /**
     * Card returned on confirm. It starts as the "selected_card" argument, if there is one, and is
     * replaced each time a row that is not already selected is tapped.
     */
    PaymentCard selectedCard;
    private Bundle arguments;
    private PaymentMethodsData paymentMethodsCollection;
    /**
     * Radio selector of the row currently shown as selected, kept so the next tap can switch it
     * back to the unselected glyph. It stays null until a selected card is drawn or a row is
     * tapped.
     */
    IconFont selectedRadioIcon;
    /**
     * Display width in pixels. It is read before populateCards runs, because populateCards derives
     * all row padding from it.
     */
    int screenWidth;
    private Activity activity;
    private String unselectedRadioText;
    private String selectedRadioText;
    private ColorStateList unselectedColor;
    private ColorStateList selectedColor;
    /**
     * Set in onCreateView and overwritten with the activity's inflater in onActivityCreated, while
     * the card rows themselves are inflated through LayoutInflater.from(activity).
     */
    LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching to container, because the framework adds the returned view
        // itself.
        View view = inflater.inflate(PaymentResources.Layouts.zpayments_card_selection, container, false);
        this.inflater = inflater;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity and rootView must be assigned before setupToolbarTitle and initViews, since
        // both dereference them. getView() is non-null here because onCreateView has already
        // returned the layout.
        activity = getActivity();
        rootView = getView();
        Display display = activity.getWindowManager()
                .getDefaultDisplay();
        // Example: on a 1080-pixel-wide display each row later gets 1080 / 20 = 54 pixels of
        // padding, with the integer division dropping any remainder.
        screenWidth = display.getWidth();
        setupToolbarTitle();
        arguments = getArguments();
        // Without arguments there is no card list to show, so the host activity is closed and no
        // views are set up.
        if (arguments == null) {
            activity.finish();
            return;
        }
        // Both keys are optional. A missing collection leaves both card sections and their headers
        // hidden, and a missing selected_card leaves selectedCard null, which hides the confirm
        // button until a row is tapped.
        if (arguments.containsKey("paymentMethodsCollection")) {
            paymentMethodsCollection = (PaymentMethodsData) arguments
                    .getSerializable("paymentMethodsCollection");
        }
        if (arguments.containsKey("selected_card")) {
            selectedCard = (PaymentCard) arguments.getSerializable("selected_card");
        }
        inflater = activity.getLayoutInflater();
        initViews();
    }

    private void initViews() {
        // The radio glyphs and colors must be loaded before populateCards, which applies them to
        // preselected rows and hands them to every row's click handler.
        unselectedRadioText = activity.getResources().getString(PaymentResources.Strings.zicon_unselected_radio_button);
        selectedRadioText = activity.getResources().getString(PaymentResources.Strings.zicon_selected_radio_button);
        unselectedColor = ColorStateList.valueOf(activity.getResources().getColor(
                PaymentResources.Colors.color_text_grey));
        selectedColor = ColorStateList.valueOf(activity.getResources().getColor(
                PaymentResources.Colors.color_green));
        populateCards();
        updateCardEducation();
        // The confirm label is set on the action button nested inside buttons_container, while the
        // tap itself is handled on the container below.
        View buttonContainer = rootView.findViewById(PaymentResources.Ids.buttons_container);
        View actionButtons = buttonContainer.findViewById(PaymentResources.Ids.action_button);
        TextView button = (TextView) actionButtons.findViewById(PaymentResources.Ids.action_button_text);
        button.setText(ResourceHelper.getString(PaymentResources.Strings.payment_select_card));

        rootView.findViewById(PaymentResources.Ids.add_card_container)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An exception from either the dispatch or the context lookup is caught
                        // and sent to CrashReporter, so this tap cannot crash the screen.
                        try {
                            CallbackDispatcher.dispatch();
                            // The tap name is recorded only when the context tag equals RED,
                            // ignoring letter case.
                            if (PaymentContext.getInstance().getTag().equalsIgnoreCase("RED")) {
                                PaymentContext.getInstance().setName("AddCardTapped");
                            }
                        } catch (Exception e) {
                            CrashReporter.logThrowable(e);
                        }
                    }
                });

        rootView.findViewById(PaymentResources.Ids.buttons_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no card is chosen, and updateButtonsVisibility also hides
                // this container in that state.
                if (selectedCard != null) {
                    Bundle extras = new Bundle();
                    extras.putSerializable("card", selectedCard);
                    extras.putSerializable("paymentMethodsCollection", paymentMethodsCollection);
                    Intent mIntent = new Intent();
                    mIntent.putExtras(extras);
                    // The result is set before finish so the calling activity receives the card
                    // under "card" together with RESULT_CARD_SELECTED.
                    activity.setResult(BasePaymentsFragment.RESULT_CARD_SELECTED, mIntent);
                    activity.finish();
                }
            }
        });
    }

    /**
     * Shows the education banner with the collection's card-info text when that text is non-empty.
     * It hides the banner when the collection is null or the text is null or empty.
     */
    private void updateCardEducation() {
        boolean cardInfo =  false;
        if (paymentMethodsCollection != null && !TextUtils.isEmpty(paymentMethodsCollection.getCardInfoPaymentsSettings())) {
            ZTextView cardEducationText = (ZTextView) rootView.findViewById(PaymentResources.Ids.card_education_text_view);
            cardEducationText.setText(paymentMethodsCollection.getCardInfoPaymentsSettings());
            rootView.findViewById(PaymentResources.Ids.add_card_education_container).setVisibility(View.VISIBLE);
            cardInfo = true;
        }

        if (!cardInfo) {
            rootView.findViewById(PaymentResources.Ids.add_card_education_container).setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the valid and invalid card sections from the collection's card list, inflating one
     * row per card in list order. It wires each row's tap to make that card the only selected one.
     */
    private void populateCards() {
        LinearLayout validContainer = (LinearLayout) rootView.findViewById(PaymentResources.Ids.valid_card_container);
        LinearLayout invalidContainer = (LinearLayout) rootView.findViewById(PaymentResources.Ids.invalid_card_container);
        View validCardHeader = rootView.findViewById(PaymentResources.Ids.valid_card_header);
        View invalidCardHeader = rootView.findViewById(PaymentResources.Ids.invalid_card_header);
        // Clearing first means a repeat call rebuilds the sections rather than appending duplicate
        // rows.
        validContainer.removeAllViews();
        invalidContainer.removeAllViews();
        if (paymentMethodsCollection != null) {
            // ArrayList.clone copies only the list, so the PaymentCard objects are shared with the
            // list getCardObjects returned. The setSelected calls in the click handlers therefore
            // change those same card objects, even though the handlers index into this copy.
            final ArrayList<PaymentCard> cardList = (ArrayList<PaymentCard>) paymentMethodsCollection.getCardObjects()
                    .clone();
            boolean validCardsPresent = false, atleastOneInvalidCard = false;
            for (int i = 0; i < cardList.size(); i++) {

                View cardDetailView = LayoutInflater.from(activity).inflate(
                        PaymentResources.Layouts.zpayments_saved_card_layout, null);
                final RelativeLayout cardDetailLayout = (RelativeLayout) cardDetailView.findViewById(PaymentResources.Ids.cardDetailLayout);
                // Padding is a twentieth of the screen width
                cardDetailView.findViewById(PaymentResources.Ids.cardDetailLayout).setPadding((screenWidth / 20),
                        (screenWidth / 20), (screenWidth / 20),
                        (screenWidth / 20));
                cardDetailView.findViewById(PaymentResources.Ids.card_text_container).setPadding((screenWidth / 20),
                        0, (screenWidth / 20), 0);
                // The row's list index is stored as its tag, and the click handler reads it back
                // to know which card was tapped.
                cardDetailLayout.setTag(Integer.valueOf(i));
                final TextView radioTV = (TextView) cardDetailView.findViewById(PaymentResources.Ids.card_selector);
                ImageView cardImage = (ImageView) cardDetailView.findViewById(PaymentResources.Ids.card_image);
                TextView cardNameTV = (TextView) cardDetailView.findViewById(PaymentResources.Ids.card_name);
                TextView cardNumber = (TextView) cardDetailView.findViewById(PaymentResources.Ids.card_number);
                PaymentCard cardObject = cardList.get(i);
                cardNumber.setVisibility(View.VISIBLE);
                cardNameTV.setTextColor(getResources().getColor(PaymentResources.Colors.color_black));
                // Matching is exact and case-sensitive, so "VISA" or an empty type falls through
                // to the default image.
                switch (cardObject.getCardType()) {
                    case "visa":
                        cardImage.setImageResource(PaymentResources.Drawables.z_card_visa);
                        break;
                    case "maestro":
                        cardImage.setImageResource(PaymentResources.Drawables.z_card_maestro);
                        break;
                    case "american_express":
                        cardImage.setImageResource(PaymentResources.Drawables.z_card_amex);
                        break;
                    case "mastercard":
                        cardImage.setImageResource(PaymentResources.Drawables.z_card_mastercard);
                        break;
                    case "discover":
                        cardImage.setImageResource(PaymentResources.Drawables.z_card_discover);
                        break;
                    default:
                        cardImage.setImageResource(PaymentResources.Drawables.z_card_default);
                }

                // getCardName substitutes a placeholder for an empty name, so this check passes
                // for every card and the name view is always filled.
                if(cardObject.getCardName() != null && !"".equals(cardObject.getCardName())) {
                    cardNameTV.setText(cardObject.getCardName());
                }
                // The middle digits are replaced by six X characters, so first six 123456 and last
                // four 7890 give 123456XXXXXX7890 before grouping. If either part is null, the
                // number view keeps whatever text the layout gives it.
                if(cardObject.getFirstSixDigits() != null && cardObject.getLastFourDigits() != null) {
                    cardNumber.setText(PaymentUtils.groupCardNumber(cardObject.getFirstSixDigits() + "XXXXXX" + cardObject.getLastFourDigits()));
                }

                // A card not valid for payment goes to the invalid section, dimmed to half opacity
                // with its row disabled. A disabled row still consumes taps but does not call its
                // click listener.
                if (cardObject.isValidForPayment()) {
                    validCardsPresent = true;
                    cardDetailLayout.setEnabled(true);
                    // Adding at getChildCount keeps the rows of each section in list order.
                    validContainer.addView(cardDetailView, validContainer.getChildCount());
                } else {
                    cardDetailLayout.setEnabled(false);
                    cardNameTV.setAlpha(0.5f);
                    cardNumber.setAlpha(0.5f);
                    cardImage.setAlpha(0.5f);

                    invalidContainer.addView(cardDetailView, invalidContainer.getChildCount());
                    atleastOneInvalidCard = true;
                }

                // A card already flagged selected shows the selected glyph, and its selector
                // becomes the icon the next tap resets. If several cards are flagged, the last one
                // in the list takes that role.
                if (cardObject.isSelected()) {
                    radioTV.setText(selectedRadioText);
                    radioTV.setTextColor(selectedColor);
                    selectedRadioIcon = (IconFont) cardDetailView.findViewById(PaymentResources.Ids.card_selector);
                }
                // These visibilities are set on every pass, and the child-count checks after the
                // loop settle the final state together with the headers.
                if (validCardsPresent) {
                    validContainer.setVisibility(View.VISIBLE);
                } else {
                    validContainer.setVisibility(View.GONE);
                }
                if (atleastOneInvalidCard) {
                    invalidContainer.setVisibility(View.VISIBLE);
                } else {
                    invalidContainer.setVisibility(View.GONE);
                }
                cardDetailLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Worked case: card 0 is selected and row 2 of three is tapped. The flags
                        // become false, false, true and selectedCard becomes card 2. Row 2's glyph
                        // turns selected and green, row 0's icon turns back to unselected grey,
                        // and row 2's selector is remembered.
                        int index = (Integer) v.getTag();
                        if (cardList.size() > index) {
                            // Tapping the card that is already selected changes nothing.
                            if (!cardList.get(index).isSelected()) {
                                for (int j = 0; j < cardList.size(); j++) {
                                    if (j == index) {
                                        cardList.get(j).setSelected(true);
                                    } else {
                                        cardList.get(j).setSelected(false);
                                    }
                                }
                                PaymentCard paymentCard = null;
                                if(index < cardList.size()) {
                                    paymentCard = cardList.get(index);
                                }
                                if (paymentCard!= null) {
                                    selectedCard = paymentCard;
                                    // Shows the confirm button now that a card is chosen.
                                    updateButtonsVisibility();
                                }
                                radioTV.setText(selectedRadioText);
                                radioTV.setTextColor(selectedColor);
                                // This is null when no card was shown as selected before this tap,
                                // so there is no previous icon to reset.
                                if (selectedRadioIcon != null) {
                                    selectedRadioIcon.setText(unselectedRadioText);
                                    selectedRadioIcon.setTextColor(unselectedColor);
                                }
                                selectedRadioIcon = (IconFont) cardDetailLayout.findViewById(PaymentResources.Ids.card_selector);
                            }
                        }
                    }
                });

            }
        }

        // An empty or missing card list leaves both sections and their headers hidden.
        if(validContainer.getChildCount() > 0) {
            validContainer.setVisibility(View.VISIBLE);
            validCardHeader.setVisibility(View.VISIBLE);
        } else {
            validContainer.setVisibility(View.GONE);
            validCardHeader.setVisibility(View.GONE);
        }

        if(invalidContainer.getChildCount() > 0) {
            invalidContainer.setVisibility(View.VISIBLE);
            invalidCardHeader.setVisibility(View.VISIBLE);
        } else {
            invalidContainer.setVisibility(View.GONE);
            invalidCardHeader.setVisibility(View.GONE);
        }
        // Runs last so the confirm button matches the selected_card argument before any tap.
        updateButtonsVisibility();
    }


    /**
     * Shows the confirm container and its action button when a card is chosen, and hides the whole
     * container otherwise. It is called once after the rows are built and again after each new
     * selection.
     */
    private void updateButtonsVisibility() {
        if (selectedCard != null) {
            rootView.findViewById(PaymentResources.Ids.buttons_container).setVisibility(View.VISIBLE);
            rootView.findViewById(PaymentResources.Ids.buttons_container).findViewById(PaymentResources.Ids.action_button)
                    .setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(PaymentResources.Ids.buttons_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads activity, so it must run after onActivityCreated assigns that field.
     */
    private void setupToolbarTitle() {
        ViewUtils.setActionBarTitle(activity.getResources().getString(PaymentResources.Strings.payment_select_card), activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The home press is always consumed, whatever onBackPressed returns.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports every back press as not handled and does nothing else.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
