package com.zomato.ui.android.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.TextViews.ZTextView;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.interfaces.ViewListener;
import com.zomato.zdatakit.util.CommonUtils;

/**
 * The type Z red view.
 */
public class ZRedView extends CardView {

    private int themeId;
    private Context context;
    private ZTextView titleView;
    private ZTextView descriptionView;
    private RelativeLayout mainContainer;
    private boolean showRightIcon;
    private boolean showCardElevation;
    private String redDescriptionText;
    private ImageView imageView;

    /**
     * Instantiates a new Z red view.
     *
     * @param context the context
     */
    public ZRedView(final Context context) {
        // Built from code, no attributes are read, so showCardElevation stays false and the card
        // gets zero elevation, and showRightIcon stays false.
        super(context);
        init(context);
    }

    /**
     * Instantiates a new Z red view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ZRedView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init(), which reads showRightIcon, showCardElevation and
        // redDescriptionText.
        readAttributes(attrs);
        init(context);
    }

    /**
     * Instantiates a new Z red view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public ZRedView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init(context);
    }

    private void readAttributes(AttributeSet attributeSet) {
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, ResourceIds.styleable.ZRedView);
        showRightIcon = a.getBoolean(ResourceIds.styleable.ZRedView_show_right_icon, false);
        showCardElevation = a.getBoolean(ResourceIds.styleable.ZRedView_show_card_elevation, true);
        redDescriptionText = a.getString(ResourceIds.styleable.ZRedView_red_description_text);
        a.recycle();
    }

    private void init(Context cntext) {
        context = cntext;
        themeId = ViewUtils.getScreenWidth();

        // The layout is attached to this card and must be inflated before any findViewById below,
        // or those lookups find nothing.
        LayoutInflater.from(getContext()).inflate(ResourceIds.layout.z_red_view, this, true);
        if (showCardElevation) {
            setCardElevation(getResources().getDimensionPixelOffset(ResourceIds.dimen.elevation_1dp));
        } else {
            setCardElevation(0);
        }
        // The corner radius is applied whatever the attributes say.
        setRadius(getResources().getDimensionPixelOffset(ResourceIds.dimen.corner_radius_small));
        titleView = (ZTextView) findViewById(ResourceIds.id.red_title_text);
        descriptionView = (ZTextView) findViewById(ResourceIds.id.red_description_text);
        mainContainer = (RelativeLayout) findViewById(ResourceIds.id.red_main_container);
        hideProceedIcon(!showRightIcon);
        // A null or empty description from the attributes leaves the text the layout already
        // holds.
        setDescription(redDescriptionText);
        // imageView is looked up last, so nothing above in init() may touch it.
        imageView = (ImageView) findViewById(ResourceIds.id.red_imageview);
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(final ViewListener listener) {
        // The listener must not be null; it is called on click, not here. It gets the inner
        // container, not this card, as the clicked view.
        mainContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClicked(mainContainer);
            }
        });
    }

    /**
     * Sets description.
     *
     * @param description the description
     */
    public void setDescription(String description) {
        // Null or empty input is ignored, so this cannot clear a description already shown.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }
    }

    /**
     * Sets plan title.
     *
     * @param title the title
     */
    public void setPlanTitle(String title) {
        // Null or empty input is ignored, so this cannot clear a title already shown.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Sets plan data.
     *
     * @param title         the title
     * @param description   the description
     * @param imageDrawable the image drawable
     */
    public void setPlanData(String title, String description, String imageDrawable) {
        setDescription(description);
        setPlanTitle(title);
        // Unlike setPlanDataWithBackground, the image source is passed to the loader without an
        // emptiness check.
        ImageLoader.load(imageView, imageDrawable);
    }

    /**
     * Sets plan data with background.
     *
     * @param title    the title
     * @param desc     the desc
     * @param imageUrl the image url
     */
    public void setPlanDataWithBackground(String title, String desc, String imageUrl) {
        // White text is meant to sit on the gradient background set at the end of this method.
        titleView.setCustomColor(ResourceHelper.getColor(ResourceIds.Color2.color_white));
        descriptionView.setCustomColor(ResourceHelper.getColor(ResourceIds.Color2.color_white));
        // Clearing the image and container backgrounds and the layout padding leaves the card's
        // own gradient as the only background behind the content.
        imageView.setBackgroundResource(0);
        findViewById(ResourceIds.id.red_image_container).setBackgroundResource(0);
        findViewById(ResourceIds.id.red_layout).setPadding(0, 0, 0, 0);
        setDescription(desc);
        setPlanTitle(title);
        // With a null or empty URL the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.load(imageView, null, imageUrl);
        }
        ViewUtils.setViewBackground(this, ResourceHelper.getDrawable(ResourceIds.Drawable2.drawable_red_button_with_gradient));

        // Below Lollipop any touch listener on the card is removed; on Lollipop and above it is
        // left in place.
        if (!CommonUtils.isLollipopOrAbove()) {
            setOnTouchListener(null);
        }
    }

    /**
     * Hide proceed icon.
     *
     * @param hide the hide
     */
    public void hideProceedIcon(boolean hide) {
        findViewById(ResourceIds.id.red_proceed_icon).setVisibility(hide ? GONE : VISIBLE);
    }


}
