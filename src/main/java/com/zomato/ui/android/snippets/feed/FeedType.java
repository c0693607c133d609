/*
 * Fixed set of feed entry kinds, each carrying a string resource for its title, a string resource
 * holding its icon-font glyph, and a colour resource. FeedTypeView's view model resolves these
 * through ResourceHelper when binding.
 */
package com.zomato.ui.android.snippets.feed;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

import com.zomato.ui.android.ResourceIds;

public enum FeedType {
    REVIEW(ResourceIds.Strings.review, ResourceIds.Strings.iconfont_verified_star, ResourceIds.Color2.review_type_post_color),
    PHOTO(ResourceIds.Strings.Photo, ResourceIds.Strings.iconfont_camera, ResourceIds.Color2.z_color_blue),
    BEEN_HERE(ResourceIds.Strings.been_here, ResourceIds.Strings.iconfont_been_there, ResourceIds.Color2.color_pink_separator),
    BLOG(ResourceIds.Strings.blog, ResourceIds.Strings.iconfont_review_filled, ResourceIds.Color2.blue_dark_gradient);

    public @StringRes
    int titleRes;
    /**
     * A string resource, not a drawable: the icon is drawn as text in an icon font.
     */
    public @StringRes
    int iconRes;
    public @ColorRes
    int colorRes;

    FeedType(@StringRes int titleRes, @StringRes int iconRes, @ColorRes int colorRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }
}
