// Stand-in for the UI kit's resource-id holder (the product maker's own library, not served here): only the ids its callers read.
package com.zomato.sushilib;

public final class SushiResources {
    private SushiResources() {}

    public static final class AttrIds {
        private AttrIds() {}
        public static final int checkboxStyle = android.support.v7.appcompat.R.attr.checkboxStyle;
        public static final int radioButtonStyle = android.support.v7.appcompat.R.attr.radioButtonStyle;
    }
}
