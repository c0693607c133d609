/*
 * Callbacks through which the country presenter reports load start, success, failure and a chosen
 * country to its screen.
 */
package com.zomato.ui.android.countrychooser;

import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData;

public interface CountryChooserContract {
    interface Callback {
        void onCountriesLoaded();
        void onCountrySelected(CountryItemData countryItemData);
        void onLoadError();
        void onLoadStarted();
    }
}
