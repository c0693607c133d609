/*
 * Fetches the country list with a Retrofit call, keeps it in memory and turns it into recycler
 * rows for the screen. fetchCountries reports onLoadStarted before the request, then
 * onCountriesLoaded on success or onLoadError on failure; when the callback is null nothing is
 * reported. buildItems and getItems read the stored countries, so they depend on a successful load
 * having run first.
 */
package com.zomato.ui.android.countrychooser;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.api.ApiCallback;
import com.zomato.commons.api.ServiceFactory;
import com.zomato.ui.android.Helpers.Country;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.countrychooser.network.CountriesResponse;
import com.zomato.ui.android.countrychooser.network.CountryChooserApiService;
import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class CountryChooserPresenter {

    List<Country> countries;

    CountryChooserContract.Callback callback;

    public CountryChooserPresenter(CountryChooserContract.Callback callback) {
        this.callback = callback;
    }

    /**
     * The Bundle argument is not read; starting always performs a fresh fetch.
     */
    public void start(Bundle data) {
        fetchCountries();
    }

    public void fetchCountries() {
        if (callback != null) {
            callback.onLoadStarted();
        }
        CountryChooserApiService service = ServiceFactory.createService(CountryChooserApiService.class);
        Call<CountriesResponse> call = service.getCountriesList();
        call.enqueue(new ApiCallback<CountriesResponse>() {
            @Override
            public void handleResponse(@NonNull Call<CountriesResponse> call, @NonNull Response<CountriesResponse> resource) {
                // A non-2xx response, a null body, a status other than success, or a null or empty
                // country list is each treated as a failure and handed to onFailure with the same
                // message instead of reporting success.
                if(!resource.isSuccessful() || resource.body() == null) {
                    onFailure(call, new Throwable("Invalid API response"));
                    return;
                }

                if (!"success".equals(resource.body().getStatus())) {
                    onFailure(call, new Throwable("Invalid API response"));
                    return;
                }
                // The field is assigned before the empty check, so after an empty response it
                // holds that empty or null list.
                countries = resource.body().getCountries();
                if(ListUtils.isNullOrEmpty(countries)) {
                    onFailure(call, new Throwable("Invalid API response"));
                    return;
                }
                if(callback != null) {
                    callback.onCountriesLoaded();
                }
            }

            @Override
            public void handleFailure(@NonNull Call<CountriesResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onLoadError();
                }
            }
        });
    }

    public List<CustomRecyclerViewData> getItems() {
        return buildItems(null);
    }

    public List<CustomRecyclerViewData> buildItems(String query) {
        List<CustomRecyclerViewData> items = new ArrayList<>();

        // Row 0 is always a header with view type 0 and a visible separator; country rows follow
        // with view type 1.
        HeaderRvData headerRvData = new HeaderRvData(ResourceHelper.getString(ResourceIds.StringResources.select_your_country), null);
        headerRvData.setViewType(0);
        headerRvData.setSeparatorVisible(true);
        items.add(headerRvData);

        // Matching is a lower-cased substring test on the name, so "IN" matches both "India" and
        // "Argentina" and an empty query matches every country, while a null query skips
        // filtering.
        if(query != null) {
            for (Country country : countries) {
                if(country.getName().toLowerCase().contains(query.toLowerCase())){
                    CountryItemData countryItemData = new CountryItemData(country.getId(), country.getName(), country.getFlagUrl(), country.getIsdCode());
                    countryItemData.setViewType(1);
                    items.add(countryItemData);
                }
            }
        } else {
            for (Country country : countries) {
                CountryItemData countryItemData = new CountryItemData(country.getId(), country.getName(), country.getFlagUrl(), country.getIsdCode());
                countryItemData.setViewType(1);
                items.add(countryItemData);
            }
        }
        return items;
    }

    /**
     * Stops at the first CountryItemData; the header is not counted, so a list holding only the
     * header gives false.
     */
    public boolean hasCountryItems(List<CustomRecyclerViewData> items) {
        boolean hasCountryItem = false;
        for (CustomRecyclerViewData item : items) {
            if(item instanceof CountryItemData) {
                hasCountryItem = true;
                break;
            }
        }
        return hasCountryItem;
    }
}
