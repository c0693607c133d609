package com.torralix.order;

/**
 * Property ids of the app's bindings. Each value is the field id the binding that observes the property
 * compares in onFieldChange; _all (0) refreshes every property.
 */
public class BR {
    public static final int _all = 0;
    /** ToggleTagItemBinding: the check icon's visibility. */
    public static final int checkVisibility = 242;
    /** ToggleTagItemBinding: the toggle's selected state. */
    public static final int selected = 51;
}
