package com.zomato.ui.android;

/**
 * Property ids of the ui.android bindings that TableCellViewModel notifies. A value below 282 is the field id
 * ListItemBinding or ZActionViewBinding2 compares for that property; the others are read by no binding's onFieldChange and have ids of their own.
 */
public class BR {
    public static final int _all = 0;
    public static final int sidePadding = 20;
    public static final int endPadding = 254;
    public static final int editable = 76;
    public static final int imageStyle = 252;
    public static final int iconSize = 75;
    public static final int tertiaryColor = 177;
    public static final int secondaryColor = 178;
    public static final int elevation = 282;
    public static final int enabled = 283;
    public static final int iconFontColor = 284;
    public static final int iconFontSize = 285;
    public static final int inputType = 286;
    public static final int loading = 287;
    public static final int minHeight = 288;
    public static final int proceedIcon = 289;
}
