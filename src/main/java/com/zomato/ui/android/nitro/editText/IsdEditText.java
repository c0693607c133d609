/*
 * Shows a country's flag and ISD code as read-only styled text inside an edit field. Construction
 * reads the text and country id from XML attributes, turns off focus on the inner field, and calls
 * initialize. initialize paints a placeholder flag and, for a positive country id, fetches that
 * country's details over the network. A valid response stores the first country's flag URL, and
 * createViews loads that image. Every outcome ends in setCountryFlagDrawable, which rebuilds the
 * whole text through buildText; setCountryId replaces the id, text and dropdown choice and runs
 * the same sequence again.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.commons.api.ApiCallback;
import com.zomato.commons.api.ServiceFactory;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.ui.android.Helpers.Country;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.countrychooser.network.CountriesResponse;
import com.zomato.ui.android.countrychooser.network.CountryChooserApiService;
import com.zomato.ui.android.styling.FontSpan;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.ui.android.font.FontLoader;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public class IsdEditText extends ZEditTextFinal {

    /**
     * ISD code drawn after the flag, taken from the iet_text attribute or from setCountryId; null
     * or empty shows no code.
     */
    private String isdText;
    /**
     * Holds an empty string until a valid response arrives, and stays empty if the first country
     * entry is null.
     */
    private String flagUrl = "";
    /**
     * Chooses between buildDropdownText and buildPlainText; only setCountryId changes it, so a
     * view inflated from XML starts without the icon-font glyph.
     */
    private boolean dropdownEnabled = false;
    /**
     * Zero or below skips the network lookup and leaves the placeholder flag showing.
     */
    private int countryId;

    public IsdEditText(@NonNull Context context) {
        super(context);
        // Without attributes countryId stays 0, so this only paints the placeholder.
        inflateLayout();
    }

    public IsdEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must load before inflateLayout, because initialize reads countryId and
        // buildText reads isdText.
        loadAttributes(context, attrs);
        inflateLayout();
    }

    public IsdEditText(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        inflateLayout();
    }

    public IsdEditText(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
                       @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(context, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
        initialize();
        // Focus is turned off so the built text can't be typed over.
        views.editText.setFocusable(false);
        rightActionMode = 0;
        applyRightAction();
    }

    /**
     * The placeholder is drawn before any request. Each call with a positive id enqueues a new
     * request, so quick repeated setCountryId calls can each redraw the field, in whatever order
     * their responses return.
     */
    private void initialize() {
        setCountryFlagDrawable(ResourceHelper.getDrawable(ResourceIds.Drawable.icon_ads_place_holder));
        if (countryId <= 0) {
            return;
        }
        ServiceFactory.createService(CountryChooserApiService.class).getCountryDetails(countryId, NetworkUtils.getLocaleHeaders())
                .enqueue(new ApiCallback<CountriesResponse>() {
                    @Override
                    public void handleResponse(@NonNull Call<CountriesResponse> call, @NonNull Response<CountriesResponse> response) {

                        // Three checks each hand the call to onFailure with the same message: a
                        // failed HTTP status or missing body, a status other than "success", and a
                        // null or empty country list.
                        if (!response.isSuccessful() || response.body() == null) {
                            onFailure(call, new Throwable("Invalid API response"));
                            return;
                        }
                        if (!"success".equals(response.body().getStatus())) {
                            onFailure(call, new Throwable("Invalid API response"));
                            return;
                        }

                        ArrayList<Country> countries = response.body().getCountries();
                        if (ListUtils.isNullOrEmpty(countries)) {
                            onFailure(call, new Throwable("Invalid API response"));
                            return;
                        }

                        // Only the first country in the list is used.
                        Country country = countries.get(0);
                        flagUrl = country !=null ? country.getFlagUrl() : "";
                        createViews();
                    }

                    @Override
                    public void handleFailure(@NonNull Call<CountriesResponse> call, @NonNull Throwable throwable) {
                        // On failure the placeholder is redrawn, so the field still shows the ISD
                        // text next to a default flag.
                        setCountryFlagDrawable(ResourceHelper.getDrawable(ResourceIds.Drawable.icon_ads_place_holder));
                    }
                });
    }

    /**
     * Stores all three values before initialize runs, because buildText reads isdText and
     * dropdownEnabled when it redraws.
     */
    public void setCountryId(int id, String text, boolean enabled) {
        countryId = id;
        isdText = text;
        dropdownEnabled = enabled;
        initialize();
    }

    /**
     * Only onStart and onSuccess are overridden here. onStart shows the placeholder. onSuccess
     * wraps the bitmap in a BitmapDrawable built with the app resources, so it is scaled for
     * screen density.
     */
    private void createViews() {
        ImageLoader.loadWithContext(getContext(), flagUrl, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onStart(View targetView) {
                setCountryFlagDrawable(ResourceHelper.getDrawable(ResourceIds.Drawable.icon_ads_place_holder));
            }

            @Override
            public void onSuccess(View targetView, Bitmap resource) {
                Drawable flagDrawable = new BitmapDrawable(ResourceHelper.getResources(), resource);
                setCountryFlagDrawable(flagDrawable);
            }

        });
    }

    /**
     * Scales the flag to two thirds of a 35 by 24 dp box using integer division; if 35 dp is 105
     * px and 24 dp is 72 px, the bounds become 70 by 48 px. A null drawable skips sizing, and the
     * text is built with no flag image.
     */
    private void setCountryFlagDrawable(@Nullable Drawable flagDrawable) {
        if (flagDrawable != null) {
            int width = ViewUtils.dpToPx(getContext(), 35.0f);
            int height = ViewUtils.dpToPx(getContext(), 24.0f);
            flagDrawable.setBounds(0, 0, 2 * width/3, 2 * height/3);
            // The whole text is replaced on each call; the SPANNABLE buffer type keeps the icon
            // and image spans attached.
            views.editText.setText(buildText(flagDrawable), TextView.BufferType.SPANNABLE);
        } else {
            views.editText.setText(buildText(flagDrawable), TextView.BufferType.SPANNABLE);
        }
    }
    
    private SpannableStringBuilder buildText(Drawable flagDrawable) {
        if (dropdownEnabled) {
            return buildDropdownText(flagDrawable);
        } else {
            return buildPlainText(flagDrawable);
        }
    }
    
    /**
     * Lays out a space, the icon-font string, four spaces and then the ISD text. If the icon
     * string has length n, the icon span covers indices 1 to n, the flag replaces the space at
     * index n+3, and the ISD text starts at index n+5.
     */
    private SpannableStringBuilder buildDropdownText(Drawable flagDrawable) {
        String iconText = ResourceHelper.getString(ResourceIds.StringResources.iconfont_thick_down);

        String flagPlaceHolderText = " " + iconText + "  ";
        String isdDisplayText = TextUtils.isEmpty(isdText) ? "" : isdText;
        String finalText = flagPlaceHolderText + "  " + isdDisplayText;
        // The icon span applies the icon typeface, text color and descriptor size only to the icon
        // string, so the spaces around it keep the field's own font.
        SpannableString ss = new SpannableString(finalText);
        
        // For Font Icon
        ss.setSpan(new FontSpan(FontLoader.getTypeface(getContext(), FontLoader.FontStyle.IconFont),
                ResourceHelper.getColor(ResourceIds.Color.z_text_color),
                ResourceHelper.getDimension(ResourceIds.Dimension.textview_descriptors)),
                " ".length(), " ".length() + iconText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // For Flag Icon
        if (flagDrawable != null) {
            ImageSpan span = new ImageSpan(flagDrawable);
            // The image span replaces the first space after the placeholder, so the flag appears
            // after the icon; with a null drawable that space stays blank.
            ss.setSpan(span, flagPlaceHolderText.length(), flagPlaceHolderText.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        SpannableStringBuilder ss1 = new SpannableStringBuilder();   
        ss1.append(ss);
        return ss1;
    }

    /**
     * Lays out four spaces and then the ISD text. The flag replaces the space at index 1, leaving
     * one space before the flag and two after it; a null or empty ISD text leaves only the spaces.
     */
    private SpannableStringBuilder buildPlainText(Drawable flagDrawable) {
        String flagPlaceHolderText = "    ";
        String finalText = TextUtils.isEmpty(isdText) ? flagPlaceHolderText : flagPlaceHolderText + isdText;
        SpannableString ss = new SpannableString(finalText);

        // For Flag Icon
        if (flagDrawable != null) {
            ImageSpan span = new ImageSpan(flagDrawable);
            ss.setSpan(span, " ".length(), " ".length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        SpannableStringBuilder ss1 = new SpannableStringBuilder();
        ss1.append(ss);
        return ss1;
    }

    /**
     * An unset country code defaults to 0, which turns off the lookup; the TypedArray is recycled
     * once both values are copied out.
     */
    private void loadAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.IsdEditText);
        isdText = a.getString(ResourceIds.StyleableIds.IsdEditText_iet_text);
        countryId = a.getInteger(ResourceIds.StyleableIds.IsdEditText_iet_country_code, 0);
        a.recycle();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener clickListener) {
        // The listener is handed to the inner views through setClickAction and is also registered
        // on this view.
        views.setClickAction(clickListener);
        super.setOnClickListener(clickListener);
    }

    /**
     * Changes only the inner field's enabled state; focus stays off either way.
     */
    public void setInputEnabled(boolean enabled){
        views.editText.setEnabled(enabled);
    }
}
