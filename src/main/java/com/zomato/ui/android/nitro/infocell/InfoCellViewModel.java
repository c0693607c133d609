/*
 * A view model holding texts, a badge, an action, a count and an animation for an info cell, read
 * through getters during binding. Each text field has a matching visibility getter worked out by
 * ViewUtils.getVisibilityForEmpty. The badge and action visibilities depend only on whether those
 * objects are null.
 */
package com.zomato.ui.android.nitro.infocell;

import android.view.View;
import android.view.animation.Animation;

import com.zomato.ui.android.mvvm.viewmodel.ViewModel;
import com.zomato.ui.android.nitro.data.ActionData;
import com.zomato.ui.android.nitro.data.BadgeData;
import com.zomato.ui.android.styling.ViewUtils;

public class InfoCellViewModel extends ViewModel {

    private String title;
    private String subtitle;
    private String caption;
    private String leftText;
    private String rightText;
    private String footer;
    private BadgeData badge;
    private ActionData action;
    private int count;
    private Animation animation;


    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public String getFooter() {
        return footer;
    }

    public BadgeData getBadge() {
        return badge;
    }

    public int getTitleVisibility() {
        // The explicit CharSequence cast fixes at compile time which getVisibilityForEmpty
        // signature the call binds to.
        return ViewUtils.getVisibilityForEmpty((CharSequence) title);
    }

    public int getSubtitleVisibility() {
        return ViewUtils.getVisibilityForEmpty((CharSequence) subtitle);
    }

    public int getLeftTextVisibility() {
        return ViewUtils.getVisibilityForEmpty((CharSequence) leftText);
    }

    public int getRightTextVisibility() {
        return ViewUtils.getVisibilityForEmpty((CharSequence) rightText);
    }

    public int getFooterVisibility() {
        return ViewUtils.getVisibilityForEmpty((CharSequence) footer);
    }

    public int getBadgeVisibility() {
        // A null badge gives GONE; any badge object, even one with empty content, gives VISIBLE.
        return badge == null ? View.GONE: View.VISIBLE;
    }

    public int getCount() {
        return count;
    }

    public Animation getAnimation() {
        return animation;
    }

    public String getCaption() {
        return caption;
    }

    public int getCaptionVisibility() {
        return ViewUtils.getVisibilityForEmpty((CharSequence) caption);
    }

    public ActionData getAction() {
        return action;
    }

    public int getActionVisibility() {
        // Follows the same null rule as the badge: only a missing action hides it.
        return action == null ? View.GONE: View.VISIBLE;
    }

}
