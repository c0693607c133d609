/*
 * Shows an empty-state panel (image or icon font, title, message, refresh button and an optional
 * custom button) whose look is driven by the type and texts in an EmptyStateConfig. Constructors
 * read XML attributes into that config and then inflate the layout. Setting a type or a whole
 * config, through setNoContentViewType or setItem, reruns updateContent. That method picks the
 * image, message and title visibility for the type and asks the button helpers for the label and
 * visibility. Most other setters change views directly, so a later updateContent can replace what
 * they set.
 */
package com.zomato.ui.android.EmptyStates;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.network2.NetworkUtils;
import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.styling.EmptyStateIds;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.interfaces.ViewListener;

public class NoContentView extends LinearLayout implements ItemReceiver<EmptyStateConfig> {
    private AppCompatImageView imageView;
    private NitroTextView messageView;
    private NitroTextView titleView;
    private ZTextButton refreshButton;
    private ZUKButton customButton;

    private IconFont iconFont;
    /**
     * setItem stores the caller's object itself, so edits made here, such as setButtonText in
     * updateContent, are visible to the caller.
     */
    private
    @NonNull
    EmptyStateConfig state = new EmptyStateConfig();

    /**
     * Without an AttributeSet no attributes are read, so the panel starts from the default
     * EmptyStateConfig.
     */
    public NoContentView(Context context) {
        super(context);
        initViews(context);
    }

    public NoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initViews, because initViews ends with updateContent,
        // which renders from the state filled here.
        readAttributes(attrs, context);
        initViews(context);
    }

    public NoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, context);
        initViews(context);
    }

    public NoContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs, context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.emptystates_no_content, this, true);

        imageView = (AppCompatImageView) findViewById(R.id.emptycase_no_content_image);
        messageView = (NitroTextView) findViewById(R.id.emptycases_no_content_text);
        titleView = (NitroTextView) findViewById(R.id.emptycase_no_content_title);
        iconFont = (IconFont) findViewById(R.id.emptycase_no_iconfont);
        refreshButton = (ZTextButton) findViewById(R.id.refresh_button);
        // Runs only after every child reference is assigned, since updateContent uses them.
        updateContent();
    }

    private void updateContent() {

        // Read on every update; the width is applied after the switch for every type, including
        // values no case matches.
        int drawableWidth = ResourceHelper.getDimensionOffset(R.dimen.no_content_view_drawable_width);

        switch (state.getType()) {
            // CUSTOM shows only what the config provides. Ids left at -2147483647 (the default
            // readAttributes uses for a missing attribute) and empty strings leave the matching
            // view as it was. The id held as image resource is resolved to a string for the icon
            // font, and the id held as title resource is shown as the drawable. The subtitle fills
            // the title view and the title fills the message.
            case NoContentView.CUSTOM:
                updateRefreshButton();
                if (state.getImageResId() != -2147483647)
                    setIconFont(ResourceHelper.getString(state.getImageResId()));
                if (state.getTitleResId() != -2147483647) {
                    setImageDrawable(state.getTitleResId());
                }
                // setTitle runs before setMessage so that setMessage sees the new title text when
                // it picks the message color type.
                if (!TextUtils.isEmpty(state.getSubtitle())) {
                    setTitle(state.getSubtitle());
                }
                if (!TextUtils.isEmpty(state.getTitle())) {
                    setMessage(state.getTitle());
                }


                break;
            // Only this type hides the custom button; the other types leave it as it was.
            case NoContentView.NO_INTERNET:
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateIds.noInternetError);
                setMessage(ResourceHelper.getString(R.string.emptycases_no_internet));
                updateRefreshButton();
                hideCustomButton();
                break;
            case NoContentView.UNKNOWN:
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateIds.somethingWentWrong);
                setMessage(ResourceHelper.getString(R.string.error_try_again));
                break;
            case NoContentView.EMPTY_CART:
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateIds.emptyCart);
                setMessage(ResourceHelper.getString(R.string.nothing_here_yet));
                break;
            case NoContentView.NO_LOCATION:
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateIds.noLocation);
                setMessage(ResourceHelper.getString(R.string.determine_location_wait));
                break;
            case NoContentView.NO_CURRENT_USER_REVIEWS:
                // These two types write their label into the config before updateRefreshButton
                // reads it, and the label stays in the config afterwards.
                state.setButtonText(ResourceHelper.getString(R.string.ncv_add_review));
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateIds.noReview);
                setMessage(ResourceHelper.getString(R.string.ncv_no_current_user_reviews));
                break;
            case NoContentView.NO_CURRENT_USER_IMAGES:
                state.setButtonText(ResourceHelper.getString(R.string.add_photo));
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateIds.noPhoto);
                setMessage(ResourceHelper.getString(R.string.ncv_no_current_user_photos));
                break;
            case NoContentView.NO_USER_REVIEW:
                // Clearing the config text means a later switch to CUSTOM or NO_MENU starts with
                // no label; for this type getRefreshRefreshButtonVisibility hides the button
                // regardless.
                state.setButtonText("");
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateIds.noReview);
                // A non-empty config title replaces the default message; NO_MENU uses the same
                // fallback.
                setMessage(TextUtils.isEmpty(state.getTitle()) ? ResourceHelper.getString(R.string.ncv_no_user_reviews) : state.getTitle());
                break;
            case NoContentView.NO_USER_IMAGE:
                state.setButtonText("");
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateIds.noPhoto);
                setMessage(ResourceHelper.getString(R.string.ncv_no_user_photos));
                break;
            case NoContentView.NO_MENU:
                updateRefreshButton();
                titleView.setVisibility(GONE);
                setImageDrawable(EmptyStateIds.noMenu);
                setMessage(TextUtils.isEmpty(state.getTitle()) ? ResourceHelper.getString(R.string.order_menu_empty_state_message) : state.getTitle());
                break;
        }
        ViewUtils.setViewWidth(imageView, (float) drawableWidth);
    }

    /**
     * Image and icon font share one slot: showing the drawable hides the icon font, and
     * setIconFont does the reverse. An OutOfMemoryError while loading is swallowed, so the image
     * view is still shown with whatever it held before.
     */
    public void setImageDrawable(@DrawableRes int resId) {
        try {
            imageView.setImageResource(resId);
        } catch (OutOfMemoryError e) {
            //Intentionally left empty
        }
        imageView.setVisibility(VISIBLE);
        iconFont.setVisibility(GONE);
    }

    /**
     * The color type follows the text currently in titleView: 0 with no title, 1 with one. Call
     * setTitle first when setting both.
     */
    public void setMessage(String text) {
        messageView.setText(text);
        messageView.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(titleView.getText())) {
            messageView.setTextColorType(0);
        } else {
            messageView.setTextColorType(1);
        }
    }

    /**
     * The field is cleared only when the button was not already GONE; setCustomButton looks it up
     * again by id when it is null.
     */
    public void hideCustomButton() {
        if (customButton == null) {
            return;
        } else if (customButton.getVisibility() != GONE) {
            customButton.setVisibility(GONE);
            customButton = null;
        }
    }


    public void setIconFont(String font) {
        imageView.setVisibility(View.GONE);
        iconFont.setVisibility(VISIBLE);
        iconFont.setText(font);
    }

    /**
     * Makes the title visible even for empty text; in that case the message color falls back to
     * type 0.
     */
    public void setTitle(String text) {
        titleView.setText(text);
        titleView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            messageView.setTextColorType(1);
        } else {
            messageView.setTextColorType(0);
        }
    }


    //<editor-fold desc="State constants">

    public static final int CUSTOM = -1;
    /**
     * updateContent, getRefreshButtonText and getRefreshRefreshButtonVisibility switch on these
     * values, and readAttributes takes the nocontentview_type integer as is, so XML values must
     * use the same numbers.
     */
    public static final int NO_INTERNET = 0;
    public static final int UNKNOWN = 1;
    public static final int EMPTY_CART = 2;
    public static final int NO_LOCATION = 3;
    public static final int NO_CURRENT_USER_REVIEWS = 4;
    public static final int NO_CURRENT_USER_IMAGES = 5;
    public static final int NO_USER_REVIEW = 6;
    public static final int NO_USER_IMAGE = 7;
    public static final int NO_MENU = 8;
    //</editor-fold>
    private void readAttributes(AttributeSet attrs, Context context) {
        // Resource attributes default to -2147483647, which the CUSTOM branch of updateContent
        // checks for the image and title ids; the type defaults to CUSTOM.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoContentView);
        state.setType(typedArray.getInt(R.styleable.NoContentView_nocontentview_type, CUSTOM));
        state.setTitleResId(typedArray.getResourceId(R.styleable.NoContentView_nocontentview_imagedrawable, -2147483647));
        state.setImageResId(typedArray.getResourceId(R.styleable.NoContentView_nocontentview_iconfont, -2147483647));
        state.setSubtitleRes(typedArray.getResourceId(R.styleable.NoContentView_nocontentview_title, -2147483647));
        state.setTitleRes(typedArray.getResourceId(R.styleable.NoContentView_nocontentview_message, -2147483647));
        // Returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle();
    }

    /**
     * Makes the same choice as EmptyStateHolder.setNoContentVisible but without a progress view:
     * offline gives NO_INTERNET, online gives UNKNOWN, and hiding only sets GONE.
     */
    public static void setNoContentVisible(NoContentView view, boolean visible) {
        if (visible) {
            view.setVisibility(VISIBLE);
            boolean networkConnected = NetworkUtils.isConnected(view.getContext());
            if (networkConnected) {
                view.setNoContentViewType(NoContentView.UNKNOWN);
            } else {
                view.setNoContentViewType(NoContentView.NO_INTERNET);
            }
        } else view.setVisibility(GONE);
    }


    /**
     * Changes only the type; other config fields such as the button text carry over into the new
     * render.
     */
    public void setNoContentViewType(int type) {
        state.setType(type);
        updateContent();
    }

    public static void setupCustomButton(NoContentView view, String text, ViewListener listener) {
        view.setCustomButton(text, listener);
    }

    /**
     * A listener set here replaces any earlier one; the button stays visible until
     * hideCustomButton or a NO_INTERNET render hides it.
     */
    public void setCustomButton(String text, final ViewListener listener) {
        if (customButton == null) {
            customButton = (ZUKButton) findViewById(R.id.custom_button);
        }
        customButton.setTitle(text);
        customButton.setVisibility(VISIBLE);
        customButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClicked(v);
            }
        });
    }

    public void setRefreshButton(String text, final ViewListener listener) {
        // The text is also stored in the config, so a later updateContent for CUSTOM or NO_MENU
        // keeps this label and shows the button.
        state.setButtonText(text);
        refreshButton.setButtonText(text);
        refreshButton.setVisibility(VISIBLE);
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClicked(v);
            }
        });
    }

    public void setRefreshButtonVisibility(boolean isVisible) {
        if (isVisible) {
            refreshButton.setVisibility(VISIBLE);
        } else {
            refreshButton.setVisibility(GONE);
        }
    }


    /* Resets the configuration and appearance of this view so that it can be reused */
    public void resetLayout() {
        iconFont.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        titleView.setVisibility(GONE);
        // Visibility is recomputed from the current type rather than simply hidden.
        refreshButton.setVisibility(getRefreshRefreshButtonVisibility());
        int dim = ResourceHelper.getDimensionOffset(R.dimen.nitro_vertical_padding_8);
        findViewById(R.id.ll_rootview).setPadding(dim, dim, dim, dim);
    }

    /**
     * Reads the button text from state, so any case that sets that text must do so before calling
     * this.
     */
    private void updateRefreshButton() {
        refreshButton.setText(getRefreshButtonText());
        refreshButton.setVisibility(getRefreshRefreshButtonVisibility());
    }


    /**
     * UNKNOWN and NO_INTERNET always use the try-again string. CUSTOM, both current-user types and
     * NO_MENU use the config text. All other types get an empty label.
     */
    private String getRefreshButtonText() {
        switch (state.getType()) {
            case UNKNOWN:
            case NO_INTERNET:
                return getResources().getString(R.string.data_kit_try_again);
            case CUSTOM:
            case NO_CURRENT_USER_IMAGES:
            case NO_CURRENT_USER_REVIEWS:
            case NO_MENU:
                return state.getButtonText();
            default:
                return "";
        }
    }

    /**
     * Worked cases: NO_MENU gives GONE with button text "" and VISIBLE with "Retry". UNKNOWN is
     * VISIBLE whatever the text, and EMPTY_CART is GONE.
     */
    private int getRefreshRefreshButtonVisibility() {
        switch (state.getType()) {
            case UNKNOWN:
            case NO_INTERNET:
            case NO_CURRENT_USER_IMAGES:
            case NO_CURRENT_USER_REVIEWS:
                return VISIBLE;
            case CUSTOM:
            case NO_MENU:
                return TextUtils.isEmpty(state.getButtonText()) ? GONE : VISIBLE;
            default:
                return GONE;
        }
    }

    //<editor-fold desc="Setters">
    public void setOnRefreshListener(View.OnClickListener listener) {
        // Replaces the click listener directly; the next setOnRefreshClickListener or
        // setRefreshButton call replaces it again.
        refreshButton.setOnClickListener(listener);
    }

    public void setMessage(String text, int textState) {
        setMessage(text);
        // Overrides the color type that setMessage just picked from the title.
        messageView.setTextColorType(textState);
    }


    public void setMessageColor(int colorType) {
        messageView.setTextColorType(colorType);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setMessage(SpannableStringBuilder builder) {
        messageView.setText(builder);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setVisibility(VISIBLE);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setOnRefreshClickListener(final ViewListener listener) {
        // A null listener leaves the earlier click listener in place.
        if (listener != null)
            refreshButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onViewClicked(view);
                }
            });
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setRefreshButtonMessageText(String messageText) {
        // Only stores the label; the button shows it after the next updateContent, run by
        // setNoContentViewType or setItem.
        state.setButtonText(messageText);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setMessage(SpannableString connecTitle) {
        messageView.setText(connecTitle, TextView.BufferType.SPANNABLE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setVisibility(VISIBLE);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The inflated child with this id is colored too, so it matches this view's background.
        findViewById(R.id.no_content_layout).setBackgroundColor(color);
    }

    @Override
    public void setItem(@NonNull EmptyStateConfig config) {
        // A null config is ignored and the current state is kept.
        if (config == null) {
            return;
        }
        state = config;
        updateContent();
    }
    //</editor-fold>


}
