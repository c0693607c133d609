/*
 * Shows a review in a list row in one of two modes: setReview binds time, rating, photos, text and
 * external URL from a RestaurantReview, while setSingleFeaturedPhoto hides those parts and shows
 * one large photo with an optional date. setReview first hides the featured-photo container and
 * every bind step resets its own view, so a row reused after the photo mode shows the review
 * correctly. Clicks on the review text, including the read-more action of truncated text, go
 * through notifyClick, which passes the review itself to a RestaurantSelectListener. The
 * truncate_text XML attribute, read before inflation, decides whether long text is collapsed.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.commons.logging.CrashReporter;
import com.zomato.ui.android.CollectionViews.ZPhotoRow;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ImageViews.round.RoundedImageView;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.ResourceIds.Color2;
import com.zomato.ui.android.ResourceIds.Dimen;
import com.zomato.ui.android.ResourceIds.Id;
import com.zomato.ui.android.ResourceIds.Layout;
import com.zomato.ui.android.ResourceIds.StyleableIds;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroIconFontTextView;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.rating.InterstitialRatingBlock;
import com.zomato.ui.android.styling.StyleUtils;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.interfaces.ItemClickListener;
import com.zomato.zdatakit.interfaces.RestaurantSelectListener;
import com.zomato.zdatakit.interfaces.ValueListener;
import com.zomato.zdatakit.interfaces.ViewActionListener;
import com.zomato.zdatakit.interfaces.ViewListener;
import com.zomato.zdatakit.restaurantModals.RestaurantReview;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

public class ReviewTextSnippetForList extends LinearLayout {

    //Views
    private NitroTextView reviewTextView;
    private InterstitialRatingBlock ratedView;
    private NitroTextView reviewTimeView;
    private LinearLayout blogUrlContainer;
    private ZPhotoRow photoRow;
    private ZTextButton blogUrlButton;
    private RoundedImageView featuredPhotoView;
    private FrameLayout featuredPhotoContainer;
    private IconFont featuredPhotoLikeIcon;
    private NitroIconFontTextView photoCountView;

    //Data
    ViewListener clickListener;
    private RestaurantReview review;
    private boolean truncateText = false;
    private boolean expandedFlag = false;
    /**
     * When true, bindPhotos hides the photo row and count whatever the review holds; it starts
     * false.
     */
    private boolean photosHidden = false;
    private double rating = 0;
    private String cameraIconText = ResourceHelper.getString(ResourceIds.StringResources.icon_camera);
    private String[] cameraIconTexts = new String[]{cameraIconText};

    public ReviewTextSnippetForList(Context context) {
        super(context);
        initViews();
    }

    public ReviewTextSnippetForList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initViews, so truncateText is known before any binding; the
        // one-argument constructor has no attributes and keeps the default false.
        readAttributes(attrs);
        initViews();
    }

    public ReviewTextSnippetForList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initViews();
    }

    private void readAttributes(AttributeSet attrs){
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableIds.ReviewTextSnippetForList);
        truncateText = attributes.getBoolean(StyleableIds.ReviewTextSnippetForList_truncate_text, false);
        // recycle() returns the TypedArray to the framework for reuse, so it must come after the
        // last read.
        attributes.recycle();
    }

    private void initViews(){

        // In the layout editor preview nothing is inflated and every view field stays null, so
        // methods that touch the views would fail there.
        if(isInEditMode()) return;

        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(Color2.color_white);

        LayoutInflater.from(getContext()).inflate(Layout.snippets_review_text_for_list, this, true);
        reviewTimeView = (NitroTextView) findViewById(Id.review_snippet_review_time);
        reviewTextView = (NitroTextView) findViewById(Id.review_snippet_review_text);
        blogUrlContainer = (LinearLayout) findViewById(Id.blog_url_container);
        photoRow = (ZPhotoRow) findViewById(Id.review_photos);
        blogUrlButton = (ZTextButton) findViewById(Id.blog_url);
        ratedView = (InterstitialRatingBlock) findViewById(Id.rated_view);
        featuredPhotoView = (RoundedImageView) findViewById(Id.featured_photo_view);
        featuredPhotoView.setCornerRadius(getResources().getDimensionPixelOffset(Dimen.corner_radius_small));

        featuredPhotoContainer = (FrameLayout) findViewById(Id.featured_photo_container);
        featuredPhotoLikeIcon = (IconFont) findViewById(Id.featured_photo_like_icon);
        // Installed once here, so clickable spans from StyleUtils respond whatever the rating,
        // unlike the single-review snippet, which installs it only for positive ratings.
        reviewTextView.setMovementMethod(LinkMovementMethod.getInstance());

        photoCountView = (NitroIconFontTextView) findViewById(Id.photo_count);
    }

    /**
     * The link listener is not stored; it is passed through bindReview to setReviewText only.
     */
    public void setReview(RestaurantReview review, @Nullable ValueListener linkListener){
        if(featuredPhotoContainer.getVisibility() != GONE) featuredPhotoContainer.setVisibility(GONE);
        this.review = review;
        bindReview(linkListener);
    }

    /**
     * Hides rating, text, photo row and URL container and moves the time to the left before the
     * photo is shown; setReview reverses all of these.
     */
    public void setSingleFeaturedPhoto(ZPhotoDetails photo, boolean isAnimation, String dateInfo, @Nullable final ViewActionListener clickListener){

        if(ratedView.getVisibility() != GONE) ratedView.setVisibility(GONE);
        alignReviewTime(true);
        if(reviewTextView.getVisibility() != GONE) reviewTextView.setVisibility(GONE);
        if(photoRow.getVisibility() != GONE) photoRow.setVisibility(GONE);
        if(blogUrlContainer.getVisibility() != GONE) blogUrlContainer.setVisibility(GONE);
        bindFeaturedPhoto(photo, false, clickListener, dateInfo);
    }

    /**
     * Width is the screen width minus twice padding_side, and height keeps the photo's aspect
     * ratio in integer arithmetic: a 1000-pixel width for an 800x600 photo gives 1000*600/800 =
     * 750. If either photo dimension is 0, the photo is shown square.
     */
    private void bindFeaturedPhoto(ZPhotoDetails photo, boolean isAnimation, final ViewActionListener clickListener, String dateInfo) {
        int width = (int) (ViewUtils.getScreenWidth() - getResources().getDimension(Dimen.padding_side) * 2);
        featuredPhotoView.getLayoutParams().width=width;
        int height = width;
        if(photo.getHeight() != 0 && photo.getWidth() != 0) {
            height = width * photo.getHeight() / photo.getWidth();
        }
        featuredPhotoView.getLayoutParams().height=height;

        if(featuredPhotoContainer.getVisibility() != VISIBLE) featuredPhotoContainer.setVisibility(VISIBLE);
        // A null or empty date hides the time view; bindReviewTime makes it visible again on the
        // next setReview.
        if(dateInfo != null && !dateInfo.isEmpty()){
            reviewTimeView.setText(dateInfo);
        }
        else{
            reviewTimeView.setVisibility(GONE);
        }

        ImageLoader.load(featuredPhotoView, photo.getUrl());
        ViewUtils.setThumbsUpIcon(photo.isLiked(), getContext(),featuredPhotoLikeIcon, false);

        // Tapping the photo reports onViewAttached and tapping the like icon reports
        // onViewDetached. With a null listener both taps do nothing, and the icon is not toggled
        // either.
        featuredPhotoContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    clickListener.onViewAttached(view);
                }
            }
        });
        featuredPhotoLikeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    ViewUtils.toggleThumbsUpIcon(getContext(), featuredPhotoLikeIcon, false);
                    clickListener.onViewDetached(view);
                }
            }
        });
        // isAnimation decides whether the like icon shows at all.
        featuredPhotoLikeIcon.setVisibility(isAnimation ? VISIBLE : GONE);
    }

    /**
     * Stores the listener so the read-more action built in setReviewText reaches the same target;
     * a later call replaces it for both paths.
     */
    public void setReviewTextClickListener(final ViewListener listener){
        reviewTextView.setFeedback(true);
        clickListener = listener;
        reviewTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyClick(view);
            }
        });
    }

    public void setOnReviewImageClickListeners(ItemClickListener listener){
        photoRow.setOnImageClickListener(listener);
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
     * bindReviewTime makes the time visible again and bindRating realigns it to the right, undoing
     * the hidden state and left alignment a featured-photo bind may have left.
     */
    private void bindReview(ValueListener reviewWithLinkListener){

        bindReviewTime();
        bindRating();
        bindPhotos();
        setReviewText(reviewWithLinkListener);
        bindBlogUrl();
    }

    /**
     * With a null review the time view is shown but keeps whatever text it already had.
     */
    private void bindReviewTime(){
        reviewTimeView.setVisibility(VISIBLE);
        if(review != null){
            if(!"".equals(review.getLastUpdatedTimeFriendly())){
                reviewTimeView.setText(review.getLastUpdatedTimeFriendly());
            }
            else{
                reviewTimeView.setText(review.getReviewTimeFriendly());
            }
        }
    }

    private void bindBlogUrl(){
        if(review!=null && review.getExternalUrl() != null && review.getExternalUrl().trim().length() > 0){
            blogUrlContainer.setVisibility(VISIBLE);
        }
        else{
            blogUrlContainer.setVisibility(GONE);
        }
    }

    /**
     * The row gets the size of the loaded list, while the label shows getPhotosCount(): with 3
     * photos loaded and a count of 10, the row receives 3 and the label reads "$ 10".
     */
    private void bindPhotos() {

        if(photosHidden
                || review == null
                || review.getPhotos()==null
                || review.getPhotos().size()==0){
            photoRow.setVisibility(View.GONE);
            photoCountView.setVisibility(View.GONE);
            return;
        }

        photoRow.setVisibility(View.VISIBLE);
        photoCountView.setVisibility(View.VISIBLE);
        photoRow.setPhotos(review.getPhotos(), review.getPhotos().size());

        setPhotoCount(review.getPhotosCount());
    }

    private void setPhotoCount(int photoCount){
        photoCountView.setupIconText(formatPrice(photoCount), cameraIconTexts, null, null);
    }

    private String formatPrice(int price){
        return "$ "+ price;
    }

    /**
     * enableLinks is true only for a positive rating and goes to the builder; all three branches
     * make the same call. An empty result hides the view and returns early. With truncateText on,
     * setExpandableText gets the read-more string, the number 200 and a click handler routed
     * through notifyClick. A null review or any builder exception ends in the catch, which clears
     * and hides the text and reports the error.
     */
    private void setReviewText(ValueListener reviewWithLinkListener) {
        try {
            SpannableStringBuilder reviewText = new SpannableStringBuilder();

            boolean enableLinks = review.getRating() > 0;

            String finalText = review.getReviewText();

            if (review.getRating() > 0) {
                reviewText.append(StyleUtils.buildReviewText(finalText, review.getTags(), enableLinks, reviewWithLinkListener));
            } else if (review.getUrbanspoonStatus() > 0) {
                reviewText.append(StyleUtils.buildReviewText(finalText, review.getTags(), enableLinks, reviewWithLinkListener));
            } else {
                reviewText.append(StyleUtils.buildReviewText(finalText, review.getTags(), enableLinks, reviewWithLinkListener));
            }

            if (TextUtils.isEmpty(reviewText)) {
                reviewTextView.setText(reviewText);
                reviewTextView.setVisibility(GONE);
                return;
            } else if (truncateText) {

                reviewTextView.setExpandableText(reviewText,
                        ResourceHelper.getString(ResourceIds.StringResources.read_more_all_small),
                        200, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyClick(v);
                    }
                });

            } else {
                reviewTextView.setText(reviewText);
            }
            reviewTextView.setVisibility(VISIBLE);
        } catch (Exception e) {
            reviewTextView.setText("");
            reviewTextView.setVisibility(GONE);
            CrashReporter.logThrowable(e);
        }
    }

    /**
     * Uses the same rules as the single-review snippet: a positive status maps 1 to POSITIVE and
     * other positive values to NEGATIVE; otherwise the numeric rating is shown. Both branches
     * realign the time to the right.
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
            alignReviewTime(false);
        }
        else{
            ratedView.setVisibility(GONE);
            alignReviewTime(false);
        }
    }

    /**
     * A RestaurantSelectListener gets the bound review instead of the view, and that review is
     * null if setReview was never called; any other listener gets onViewClicked with the tapped
     * view.
     */
    private void notifyClick(View view){
        if (clickListener == null) {
            return;
        }

        if (clickListener instanceof RestaurantSelectListener) {
            ((RestaurantSelectListener) this.clickListener).onRestaurantSelected(review);
        } else {
            clickListener.onViewClicked(view);
        }
    }

    private void alignReviewTime(boolean toLeft){
        // Only a time view inside a RelativeLayout is realigned; other parameter types are left as
        // they are. The featured-photo mode passes true, bindRating passes false.
        ViewGroup.LayoutParams layoutParams = reviewTimeView.getLayoutParams();
        if(layoutParams instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
            // Adds one alignment rule and clears the opposite one, so a LEFT rule from an
            // earlier call does not stay in place after a later RIGHT call.
            lp.addRule(toLeft ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT, 0);
            lp.addRule(toLeft ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
            reviewTimeView.setLayoutParams(lp);
        }
    }
}
