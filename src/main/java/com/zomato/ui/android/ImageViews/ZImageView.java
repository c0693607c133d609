/*
 * An ImageView whose size, scale type and bitmap corner rounding come from an ImageType. The type
 * is chosen by the image_type XML attribute or by setImageViewType. applyImageType turns the type
 * into cached pixel width, height and corner radius values read from dimension resources.
 * onMeasure then forces those sizes, and setImageBitmap and setImageResource route bitmaps through
 * applyCornerRadius. The view can also load a photo by URL through ImageLoader, or fetch a
 * country's flag over the network and display it through BindingAdapters.
 */
package com.zomato.ui.android.ImageViews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.commons.api.ApiCallback;
import com.zomato.commons.api.ServiceFactory;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.ui.android.Helpers.Country;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.countrychooser.network.CountriesResponse;
import com.zomato.ui.android.countrychooser.network.CountryChooserApiService;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public class ZImageView extends ImageView {
    /**
     * Pixel sizes that applyImageType caches for onMeasure and applyCornerRadius. They start at
     * zero and are not reset between types, so a type that does not set a field keeps the value
     * from an earlier type.
     */
    private int width, height, cornerRadius;
    private ImageType imageType = ImageType.DEFAULT;

    public enum ImageType {
        DEFAULT,
        RESTAURANT_SMALL,
        RESTAURANT_NORMAL,
        RESTAURANT_BIG,
        USER,
        USER_CIRCULAR,
        USER_CIRCULAR_BIG,
        USER_SMALL,
        EMPTY_CASE
    }

    public ZImageView(Context context) {
        super(context);
        applyImageType();
    }

    public ZImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        applyImageType();
    }

    public ZImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        applyImageType();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        applyImageType();
    }

    /**
     * The editor preview returns before reading dimensions. DEFAULT matches no branch, so it
     * leaves the fields untouched.
     */
    private void applyImageType() {
        if (isInEditMode()) {
            return;
        }

        if (imageType == ImageType.RESTAURANT_SMALL) {
            setScaleType(ScaleType.CENTER_CROP);
            width = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_restaurant_small_width);
            height = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_restaurant_small_height);
            cornerRadius = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_restaurant_normal_corner_radius);
        } else if (imageType == ImageType.RESTAURANT_NORMAL) {
            setScaleType(ScaleType.CENTER_CROP);
            width = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_restaurant_normal_width);
            height = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_restaurant_normal_height);
        } else if (imageType == ImageType.RESTAURANT_BIG) {
            setScaleType(ScaleType.CENTER_CROP);
            width = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_restaurant_big_width);
            height = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_restaurant_big_height);
            cornerRadius = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_restaurant_normal_corner_radius);
        } else if (imageType == ImageType.USER) {
            setScaleType(ScaleType.FIT_XY);
            width = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_user_width);
            height = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_user_height);
        }else if (imageType == ImageType.USER_CIRCULAR) {
            setScaleType(ScaleType.FIT_XY);
            width = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_user_width);
            height = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_user_height);
            // The corner radius is twice the width dimension; for example, a 40px user width gives
            // an 80px radius passed to roundCornerBitmap.
            cornerRadius = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_user_width)*2;
        }else if (imageType == ImageType.USER_CIRCULAR_BIG) {
            setScaleType(ScaleType.FIT_XY);
            width = (int) getResources().getDimension(ResourceIds.Dimen.ziamgeview_user_circular_big_width);
            height = (int) getResources().getDimension(ResourceIds.Dimen.ziamgeview_user_circular_big_height);
            cornerRadius = (int) getResources().getDimension(ResourceIds.Dimen.ziamgeview_user_circular_big_width)*2;
        } else if (imageType == ImageType.USER_SMALL) {
            setScaleType(ScaleType.FIT_XY);
            width = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_user_small_width);
            height = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_user_small_height);
            cornerRadius = (int) getResources().getDimension(ResourceIds.Dimen.zimageview_user_small_width)*2;
        } else if (imageType == ImageType.EMPTY_CASE) {
            setScaleType(ScaleType.FIT_CENTER);
            // EMPTY_CASE sets only width, which onMeasure uses as a maximum width rather than a
            // fixed size.
            width = (int) getResources().getDimension(ResourceIds.Dimen.image_emptycase_size);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // DEFAULT keeps whatever size the ImageView measured normally.
        if (imageType == ImageType.DEFAULT) {
            return;
        } else if (imageType == ImageType.EMPTY_CASE) {
            // With adjustViewBounds on, ImageView caps the width at this value and derives the
            // height from the drawable's aspect ratio.
            setMaxWidth(width);
            setAdjustViewBounds(true);
            requestLayout();
        } else {
            // Every other type ignores the parent's measure specs and forces the cached width and
            // height.
            setMeasuredDimension(width, height);
        }
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        int type;
        TypedArray a = context.obtainStyledAttributes(attributeSet, ResourceIds.Styleable.ZImageView);
        // -1 is returned when the attribute is absent. That, and any unmapped value such as 5,
        // falls through to DEFAULT.
        type = a.getInt(ResourceIds.Styleable.ZImageView_image_type, -1);
        // Maps the image_type attribute value to an ImageType
        if (type == 0)
            imageType = ImageType.USER;
        else if (type==1)
            imageType = ImageType.RESTAURANT_BIG;
        else if (type==2)
            imageType = ImageType.RESTAURANT_NORMAL;
        else if (type==3)
            imageType = ImageType.RESTAURANT_SMALL;
        else if (type==4)
            imageType = ImageType.USER_SMALL;
        else if (type==6)
            imageType = ImageType.EMPTY_CASE;
        else if (type==7)
            imageType = ImageType.USER_CIRCULAR;
        else if (type==8)
            imageType = ImageType.USER_CIRCULAR_BIG;
        else
            imageType = ImageType.DEFAULT;
        a.recycle();
    }

    public ImageType getImageViewType() {
        return imageType;
    }


    /**
     * Recomputes the cached sizes. The new size is only used when the view is next measured.
     */
    public void setImageViewType(ImageType type) {
        imageType = type;
        applyImageType();
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        // Every bitmap passes through applyCornerRadius, including those decoded in
        // setImageResource.
        super.setImageBitmap(applyCornerRadius(bm));
    }

    @Override
    public void setImageResource(int resId) {
        // BitmapFactory returns null for resources it cannot decode as a bitmap, such as XML
        // drawables. Those are shown through the normal path without rounding.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (bitmap == null) {
            super.setImageResource(resId);
            return;
        }
        setImageBitmap(bitmap);
    }

    /**
     * requireHighRes picks the full URL; otherwise the thumbnail URL is loaded. zPhotoDetails must
     * be non-null.
     */
    public void setZPhotoDetails(ZPhotoDetails zPhotoDetails, boolean requireHighRes){
        if (requireHighRes){
            ImageLoader.load(this, null, zPhotoDetails.getUrl());
        } else {
            ImageLoader.load(this, null, zPhotoDetails.getThumbUrl());
        }
    }

    public Bitmap applyCornerRadius(Bitmap bitmap){
        // These two types show bitmaps unchanged; every other type, including DEFAULT, is rounded
        // with the cached cornerRadius.
        if (imageType == ImageType.USER || imageType == ImageType.RESTAURANT_NORMAL)
            return bitmap;

        return ViewUtils.roundCornerBitmap(bitmap, cornerRadius);
    }

    public void setCountryFlag(int countryId) {
        // Zero and negative IDs return before any request, leaving the current image as it is.
        if (countryId <= 0) {
            return;
        }
        // Shows the default image while the request runs, so a previously loaded flag is not left
        // on screen.
        BindingAdapters.loadImageDefault(this, "");
        ServiceFactory.createService(CountryChooserApiService.class).getCountryDetails(
                countryId,
                NetworkUtils.getLocaleHeaders()
        ).enqueue(new ApiCallback<CountriesResponse>() {
            @Override
            public void handleResponse(@NonNull Call<CountriesResponse> call, @NonNull Response<CountriesResponse> response) {
                // An unsuccessful response, a non-"success" status and an empty country list are
                // each passed to onFailure with the same message.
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

                // Only the first country in the response is used.
                Country country = countries.get(0);
                if (country != null){
                    String flagUrl = country.getFlagUrl();
                    // The view is made visible only when a flag URL exists; an empty URL leaves
                    // visibility unchanged and loads the default image.
                    if (!TextUtils.isEmpty(flagUrl)){
                        ZImageView.this.setVisibility(VISIBLE);
                    }
                    BindingAdapters.loadImageDefault(ZImageView.this, flagUrl);
                } else {
                    BindingAdapters.loadImageDefault(ZImageView.this, "");
                }
            }

            @Override
            public void handleFailure(@NonNull Call<CountriesResponse> call, @NonNull Throwable t) {
                // On network failure the default image is shown.
                BindingAdapters.loadImageDefault(ZImageView.this, "");
            }
        });
    }

}
