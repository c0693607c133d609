/*
 * Holds what a delivery rating card shows: title, subtitle, hint, star and footer flags, an index
 * range, two rating listeners, a text watcher and a tag group model. Getters expose these to a
 * bound layout. Several getters turn a field into View.VISIBLE or View.GONE, so a part shows only
 * when its value is present or its flag is on. The listeners and the watcher are handed out as
 * stored for the layout to attach.
 */
package com.zomato.ui.android.nitro.rating;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.ViewModel;
import com.zomato.ui.android.nitro.checklabel.CheckLabelGroupViewModel;
import com.zomato.ui.android.rating.DeliveryRating;

public class RatingViewModel extends ViewModel {

    private String title;
    private String subtitle;
    private String hint;
    private int startIndex;
    private int endIndex;
    private boolean showStar;
    private boolean showFooter;
    /**
     * The two listeners have different types: a DeliveryRating RatingListener and a DeliveryRating
     * ResetListener.
     */
    private DeliveryRating.RatingListener firstRating;
    private DeliveryRating.ResetListener secondRating;
    private TextWatcher textWatcher;
    private CheckLabelGroupViewModel inputData;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getHint() {
        return hint;
    }

    public int getHintVisibility() {
        // Both a null hint and "" hide the hint, while any non-empty hint, even one space, shows
        // it.
        if (TextUtils.isEmpty(hint)) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public DeliveryRating.RatingListener getFirstRating() {
        return firstRating;
    }

    public DeliveryRating.ResetListener getSecondRating() {
        return secondRating;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public CheckLabelGroupViewModel getInputData() {
        return inputData;
    }

    public boolean isShowStar() {
        return showStar;
    }

    public int getStarVisibility() {
        // Reads the same flag as isShowStar, given as a visibility value. isShowFooter and
        // getFooterVisibility pair up the same way.
        return showStar ? View.VISIBLE : View.GONE;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public int getFooterVisibility() {
        return showFooter ? View.VISIBLE : View.GONE;
    }

    /**
     * Footer text, current rating and rating state have getters only in this class and start as
     * null, 0 and 0.
     */
    private String footerText;
    private int currentRating;
    private int ratingState;

    public String getFooterText() {
        return footerText;
    }

    public int getCurrentRating() {
        return currentRating;
    }

    /** The DeliveryRating state the rating bar shows. */
    public int getRatingState() {
        return ratingState;
    }

    /** The response tags show only when there is a tag group to show. */
    public int getResponseVisibility() {
        return inputData == null ? View.GONE : View.VISIBLE;
    }

    /** The feedback box shows only when someone watches its text. */
    public int getEditTextVisibility() {
        return textWatcher == null ? View.GONE : View.VISIBLE;
    }
}
