/*
 * Retrofit endpoints that fetch either every country or one country by id with extra query
 * parameters; both use the CountriesResponse shape.
 */
package com.zomato.ui.android.countrychooser.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface CountryChooserApiService {

    @GET("countries")
    Call<CountriesResponse> getCountriesList();

    @GET("countries/{id}")
    Call<CountriesResponse> getCountryDetails(@Path("id") int id, @QueryMap Map<String, String> params);
}
