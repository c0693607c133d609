/*
 * Edits the nickname of an existing card. An EditCardPresenter is built from the launch extras,
 * and through showCardDetails it fills the header with the title and the nickname field with the
 * subtitle. Submit sends the field text to saveCardName. Loading shows on the submit button, and
 * finishWithSuccess closes with RESULT_OK and an empty intent.
 */
package com.zomato.library.payments.paymentmethods.cards;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.zomato.library.payments.PaymentResources;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.holder.HeaderViews;

public class RenameCardActivity extends ZToolBarActivity implements EditCardView {

    private EditCardPresenter presenter;

    private HeaderViews headerViewHolder;
    private ZEditTextFinal nicknameField;
    private ZUKButton submitButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(PaymentResources.Layouts.activity_rename_card);
        showTitleWithAction("", true, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // views
        headerViewHolder = new HeaderViews(findViewById(PaymentResources.Ids.header));
        nicknameField = (ZEditTextFinal) findViewById(PaymentResources.Ids.edit_text_nickname);
        submitButton = (ZUKButton) findViewById(PaymentResources.Ids.button_submit);

        Intent result = getIntent();

        // The presenter is created only when the launch intent carries extras.
        if (result != null && result.getExtras() != null) {
            Bundle extras = result.getExtras();
            presenter = new EditCardPresenter(this, extras);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname is passed as typed. No check happens in this activity.
                presenter.saveCardName(nicknameField.getText());
            }
        });
    }

    @Override
    public void showCardDetails(String title, String subtitle) {
        // Only the title goes into the header. The subtitle becomes the editable nickname.
        headerViewHolder.setTexts(title, null);
        nicknameField.setText(subtitle);
        // Puts the cursor after the prefilled text. subtitle must not be null here.
        nicknameField.setSelection(subtitle.length());
    }

    @Override
    public void setProgressVisible(boolean loading){
        submitButton.setLoading(loading);
    }

    @Override
    public void onBankSelected(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishWithSuccess() {
        // The result intent carries no data, so callers learn of success only from RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
