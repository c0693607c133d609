/*
 * Row data for one country: id, name, flag image URL and a numeric dial code. All four are set
 * once in the constructor and exposed only through getters, so an item does not change after it is
 * built.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import com.zomato.ui.android.sexyadapter.CustomRecyclerViewData;

import java.io.Serializable;

public class CountryItemData extends CustomRecyclerViewData implements Serializable {
    private String name;
    private int id;
    private int dialCode;
    private String flagUrl;

    public CountryItemData(int id, String name, String flagUrl, int dialCode) {
        this.id = id;
        this.name = name;
        this.dialCode = dialCode;
        this.flagUrl = flagUrl;
    }

    public String getName() {
        return name;
    }

    public int getDialCode() {
        return dialCode;
    }

    public int getId() {
        return id;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

}
