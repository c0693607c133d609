/*
 * Screen that loads a list of countries, shows it with a search filter, and returns the chosen
 * country's id and dial code to its caller. The presenter does the loading and calls back through
 * CountryChooserContract.Callback. onLoadStarted shows the progress area, onLoadError shows the
 * retry view, and onCountriesLoaded fills the list and wires up the search box. Each edit of the
 * search text rebuilds the item list from the countries the presenter loaded.
 */
package com.zomato.ui.android.countrychooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.EmptyStates.NoContentView;
import com.zomato.ui.android.Helpers.LinearLayoutManager;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.countrychooser.recyclerview.CountryChooserAdapter;
import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData;
import com.zomato.ui.android.styling.ViewUtils;

public class CountryChooserActivity extends ZToolBarActivity implements CountryChooserContract.Callback {

    CountryChooserPresenter presenter;
    CountryChooserViews views;
    CountryChooserAdapter countryAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_country_chooser);
        showTitleWithIndent("", true, 0);
        views = new CountryChooserViews(findViewById(ResourceIds.Id.root));
        ViewUtils.setSolidBackground(views.searchEditText, ResourceHelper.getColor(ResourceIds.Color2.color_background_new), ResourceHelper.getDimensionSize(ResourceIds.Dimen.corner_radius));

        // Retry from the no-content view reruns the whole fetch, which raises onLoadStarted again;
        // presenter is assigned below, and the listener only runs on a later click.
        views.noContentView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.fetchCountries();
            }
        });

        presenter = new CountryChooserPresenter(this);
        presenter.start(getIntent().getExtras());
    }

    @Override
    public void onCountriesLoaded() {
        // showLoading here makes the result container visible and hides the progress and retry
        // area, because the data is already loaded.
        showLoading();
        countryAdapter = new CountryChooserAdapter(this);
        views.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getItems returns the header followed by every loaded country, so the list opens
        // unfiltered.
        countryAdapter.setItems(presenter.getItems());
        views.recyclerView.setAdapter(countryAdapter);
        views.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard closes as soon as
                // the user starts dragging the list.
                if (newState == 1) {
                    KeyboardHelper.hideKeyboard(CountryChooserActivity.this);
                }
            }
        });

        views.searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A query that matches no country leaves only the header row, so hasCountryItems
                // is false and the error text showing the query replaces the list; otherwise the
                // list is shown again and the error text is hidden.
                if (!presenter.hasCountryItems(presenter.buildItems(s.toString()))) {
                    onBankSelected(s.toString());
                } else {
                    views.recyclerView.setVisibility(View.VISIBLE);
                    views.errorText.setVisibility(View.GONE);
                }

                // The adapter always receives the filtered list, even when it holds only the
                // header, and notifyDataSetChanged redraws every row.
                countryAdapter.setItems(presenter.buildItems(s.toString()));
                countryAdapter.notifyDataSetChanged();
            }
        }, true);
    }

    @Override
    public void onCountrySelected(CountryItemData countryItemData) {
        Intent intent = new Intent();
        // The caller receives the result with RESULT_OK under the keys country_id and
        // country_isd_code.
        intent.putExtra("country_id", countryItemData.getId());
        intent.putExtra("country_isd_code", countryItemData.getDialCode());
        setResult(Activity.RESULT_OK, intent);
        KeyboardHelper.hideKeyboard(this);
        finish();
    }

    @Override
    public void onLoadError() {
        showError();
    }

    @Override
    public void onLoadStarted() {
        showList();
    }

    private void showList() {
        views.resultContainer.setVisibility(View.GONE);
        views.ncvContainer.setVisibility(View.VISIBLE);
        NoContentView.setNoContentVisible(views.noContentView, false);
        views.progressView.setVisibility(View.VISIBLE);
    }

    private void showError() {
        views.resultContainer.setVisibility(View.GONE);
        views.ncvContainer.setVisibility(View.VISIBLE);
        NoContentView.setNoContentVisible(views.noContentView, true);
        views.progressView.setVisibility(View.GONE);
    }

    private void showLoading() {
        views.resultContainer.setVisibility(View.VISIBLE);
        views.ncvContainer.setVisibility(View.GONE);
    }

    /**
     * Shows the no-match message formatted with the typed text and hides the list; it changes only
     * visibility, not the adapter's items.
     */
    public void onBankSelected(String item) {
        views.errorText.setVisibility(View.VISIBLE);
        views.errorText.setText(String.format(ResourceHelper.getString(ResourceIds.StringResources.order_no_matching_results), item));

        views.recyclerView.setVisibility(View.GONE);
    }
}
