package com.zomato.ui.android;

/**
 * Property ids the ui.android view models notify, each the field id compared in onFieldChange by the binding
 * that shows the property (ItemFormBinding, TimelineItemBinding, PrimarySearchBinding, ItemSearchBinding,
 * ActionViewBinding, RestaurantSnippetBinding, ZukButtonBinding, WideButtonBinding, NitroUserSnippetBinding); 0 refreshes all. Ids from
 * 290 on are read by no binding's onFieldChange.
 */
public final class PropertyIds {
    public static final int _all = 0;
    public static final int data = 61;
    public static final int item = 61;
    public static final int itemData = 61;
    public static final int items = 169;
    public static final int subtitle = 165;
    public static final int title = 245;
    public static final int visible = 33;
    public static final int visibility = 102;
    public static final int bookmarked = 172;
    public static final int bookmarkClickListener = 273;
    public static final int label = 290;
    public static final int padding8 = 237;
    public static final int reviewsFollowersString = 292;
    public static final int showPromo = 293;
    public static final int sidePadding = 21;
    public static final int subtitleSize = 295;
    public static final int titleSize = 296;

    private PropertyIds() {
    }
}
