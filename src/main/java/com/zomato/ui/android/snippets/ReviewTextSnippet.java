/*
 * Shows one restaurant review by inflating its child views once in the constructors and then
 * filling them from a RestaurantReview. setReview stores the review and an optional link listener,
 * then bindReview runs the bind steps in a fixed order: time, rating, text, photos, companions,
 * then the external URL. Each step sets the content or visibility of its own views, so a reused
 * snippet that gets another review shows the new review's state. Click listeners for the review
 * text, photos and full-post button are attached separately and are not reset by setReview.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.CollectionViews.PhotoItem;
import com.zomato.ui.android.CollectionViews.ZPhotoRow;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.ResourceIds.Color2;
import com.zomato.ui.android.ResourceIds.Id;
import com.zomato.ui.android.ResourceIds.Layout;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroIconFontTextView;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.rating.InterstitialRatingBlock;
import com.zomato.ui.android.styling.StyleUtils;
import com.zomato.zdatakit.interfaces.ItemClickListener;
import com.zomato.zdatakit.interfaces.ValueListener;
import com.zomato.zdatakit.interfaces.ViewListener;
import com.zomato.zdatakit.restaurantModals.RestaurantReview;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

public class ReviewTextSnippet extends LinearLayout {

    //Views
    private NitroTextView reviewTextView;
    private InterstitialRatingBlock ratedView;
    private NitroTextView reviewTimeView;
    private ZTextView urbanSpoonRating;
    private LinearLayout blogUrlContainer;
    private ZPhotoRow photoGrid;
    private ZTextButton blogUrlButton;
    private ZTextView reviewWithUserView;
    private NitroIconFontTextView photoCountView;

    //Items
    private ValueListener linkListener ;

    //Data
    private boolean initialized = false;
    private RestaurantReview review;
    /**
     * When true, bindReviewText cuts the text to 400 characters and collapses line breaks into
     * spaces; it starts false.
     */
    private boolean truncateText = false;
    /**
     * bindReviewWithUser shows the companions line only when this is true and the review has a
     * non-empty getWith() list.
     */
    private boolean showReviewWithUser = false;
    /**
     * Resolved per instance when the field initializers run, before any constructor body;
     * cameraIconTexts wraps it as the single-element array that setupIconText takes.
     */
    private String cameraIconText = ResourceHelper.getString(ResourceIds.StringResources.icon_camera);
    private String[] cameraIconTexts = new String[]{cameraIconText};

    public ReviewTextSnippet(Context context) {
        super(context);
        initViews();
    }

    public ReviewTextSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReviewTextSnippet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The layout is inflated with attachToRoot true, so its children become children of this view;
     * the findViewById lookups that follow depend on that inflation having run first.
     */
    private void initViews(){
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(Color2.color_white);

        LayoutInflater.from(getContext()).inflate(Layout.snippets_review_text, this, true);
        reviewTimeView = (NitroTextView) findViewById(Id.review_snippet_review_time);
        reviewTextView = (NitroTextView) findViewById(Id.review_snippet_review_text);
        ratedView = (InterstitialRatingBlock) findViewById(Id.rated_view);
        urbanSpoonRating = (ZTextView) findViewById(Id.urban_spoon_rating);
        blogUrlContainer = (LinearLayout) findViewById(Id.blog_url_container);
        photoGrid = (ZPhotoRow) findViewById(Id.review_photos);
        blogUrlButton = (ZTextButton) findViewById(Id.blog_url);
        reviewWithUserView = (ZTextView) findViewById(Id.review_with_user);
        photoCountView = (NitroIconFontTextView) findViewById(Id.photo_count);
    }

    /**
     * The listener is stored before binding because bindReviewText and bindReviewWithUser pass it
     * into the spans they build; the annotation allows null, which is then handed to those
     * builders as null.
     */
    public void setReview(RestaurantReview review, @Nullable ValueListener linkListener){
        this.linkListener = linkListener;
        this.review = review;
        bindReview();
    }

    /**
     * Replaces any earlier click listener on the review text; the handler calls the listener
     * directly, so it must be non-null.
     */
    public void setReviewTextClickListener(final ViewListener listener){
        this.reviewTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onViewClicked(view);
            }
        });
    }

    public void setOnReviewImageClickListeners(ItemClickListener listener){
        photoGrid.setOnImageClickListener(listener);
    }

    public void setOnFullPostClick(final ViewListener listener){
        blogUrlButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onViewClicked(view);
            }
        });
    }

    public RestaurantReview getReview(){
        return review;
    }

    /**
     * Each step reads the stored review and updates only its own views, so the steps share no
     * intermediate values.
     */
    private void bindReview(){
        bindReviewTime();
        bindRating();
        bindReviewText();
        bindPhotos();
        bindReviewWithUser();
        bindBlogUrl();
    }

    /**
     * The block shows when either getUrbanspoonStatus() or getRating() is non-zero. A positive
     * status wins: status 1 gives POSITIVE and any other positive status, say 2, gives NEGATIVE. A
     * status of -1 with rating 3.5 falls to the else branch and shows 3.5.
     */
    private void bindRating(){
        if(review!=null && (review.getUrbanspoonStatus()!=0 || review.getRating()!=0)){
            if(review.getUrbanspoonStatus()>0){
                ratedView.setRating(review.getUrbanspoonStatus()==1 ? InterstitialRatingBlock.POSITIVE : InterstitialRatingBlock.NEGATIVE);
            }
            else{
                ratedView.setRating((float) review.getRating());
            }
            ratedView.setVisibility(VISIBLE);
        }
        else{
            ratedView.setVisibility(GONE);
        }
    }

    /**
     * Only an exact empty string falls back to the review time; a null last-updated value is not
     * treated as empty and goes straight to setText.
     */
    private void bindReviewTime(){
        reviewTimeView.setVisibility(VISIBLE);
        if(!"".equals(review.getLastUpdatedTimeFriendly())){
            reviewTimeView.setText(review.getLastUpdatedTimeFriendly());
        }
        else{
            reviewTimeView.setText(review.getReviewTimeFriendly());
        }
    }

    /**
     * The builder returns a spannable listing the companions; LinkMovementMethod is needed so the
     * clickable spans inside it respond to taps.
     */
    private void bindReviewWithUser(){
        if((review!=null && review.getWith()!=null && review.getWith().size()!=0) && showReviewWithUser){
            reviewWithUserView.setVisibility(VISIBLE);
            SpannableStringBuilder reviewWithText = StyleUtils.buildReviewWithUserText(review.getWith(), getContext(), "", review.getId(), linkListener,0);
            reviewWithUserView.setText(reviewWithText, TextView.BufferType.SPANNABLE);
            reviewWithUserView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else reviewWithUserView.setVisibility(GONE);
    }

    /**
     * trim() makes a whitespace-only URL count as absent. Only the container's visibility changes
     * here; the button's action comes from setOnFullPostClick.
     */
    private void bindBlogUrl(){
        if(review.getExternalUrl() != null && review.getExternalUrl().trim().length() > 0){
            blogUrlContainer.setVisibility(VISIBLE);
        }
        else{
            blogUrlContainer.setVisibility(GONE);
        }
    }

    /**
     * Visibility is compared before it is set, so repeated binds skip setVisibility when nothing
     * changes. An empty or null photo list hides both the grid and the count label.
     */
    private void bindPhotos() {

        if(review == null
                || review.getPhotos()==null
                || review.getPhotos().size()==0){
            if(photoGrid.getVisibility()!=View.GONE) photoGrid.setVisibility(View.GONE);
            if(photoCountView.getVisibility()!=View.GONE) photoCountView.setVisibility(View.GONE);
            return;
        }

        if(photoGrid.getVisibility()!=View.VISIBLE) photoGrid.setVisibility(View.VISIBLE);
        if(photoCountView.getVisibility()!=View.VISIBLE) photoCountView.setVisibility(View.VISIBLE);

        ArrayList<PhotoItem> photoItems = new ArrayList<>();

        for (ZPhotoDetails zPhotoDetails : review.getPhotos()) {
            photoItems.add(new PhotoItem(zPhotoDetails, ""));
        }
        // The grid gets the photo list together with getPhotosCount(), and the label shows that
        // same count; a count of 12 reads "$ 12" after formatPrice.
        photoGrid.setPhotos(review.getPhotos(), review.getPhotosCount());
        setPhotoCount(review.getPhotosCount());
    }

    private void setPhotoCount(int photoCount){
        photoCountView.setupIconText(formatPrice(photoCount), cameraIconTexts, null, null);
    }
    
    /**
     * enableLinks is true only for a positive numeric rating. With truncateText on, a
     * 450-character text becomes its first 400 characters plus "...", 403 in all, and each run of
     * CR or LF characters becomes one space. Any exception, such as a null review text reaching
     * length(), lands in the catch, which clears and hides the text and reports the throwable
     * instead of propagating it.
     */
    private void bindReviewText(){
        try {
            SpannableStringBuilder reviewText = new SpannableStringBuilder();
            boolean enableLinks = review.getRating()>0;
            String finalText = review.getReviewText();

            if(truncateText){
                if(finalText.length()>400){
                    finalText = review.getReviewText().substring(0, 400) + "...";
                }
                finalText = finalText.replaceAll("[\r\n]+", " ");
            }

            // When getTags() is null nothing is appended, so the view is still made visible but
            // with empty text. All three branches call the same builder; the two
            // non-positive-rating branches also collapse line breaks.
            if(review.getTags()!=null){

                if(review.getRating()>0){
                    reviewText.append(StyleUtils.buildReviewText(finalText, review.getTags(), enableLinks, linkListener));
                }
                else if(review.getUrbanspoonStatus()>0) {
                    reviewText.append(StyleUtils.buildReviewText(finalText.replaceAll("[\r\n]+", " "), review.getTags(), enableLinks, linkListener));
                }
                else{
                    reviewText.append(StyleUtils.buildReviewText(finalText.replaceAll("[\r\n]+", " "), review.getTags(), enableLinks, linkListener));
                }
            }
            reviewTextView.setText(reviewText, TextView.BufferType.SPANNABLE);
            reviewTextView.setVisibility(VISIBLE);
            // Clickable spans respond only when link movement is installed, which happens here
            // only for positively rated reviews.
            if (enableLinks)
                reviewTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            reviewTextView.setText("");
            reviewTextView.setVisibility(GONE);
            CrashReporter.logThrowable(e);
        }
    }

    /**
     * Prefixes the number with "$ "; for example 5 becomes "$ 5".
     */
    private String formatPrice(int price){
        return "$ "+ price;
    }
}
