/*
 * Holds the title, button labels and click listeners for a yes/no choice so a bound layout can
 * read them. Each button label falls back to the kit's "yes" or "no" string resource when its own
 * text is empty.
 */
package com.zomato.ui.android.nitro.choice;

import android.text.TextUtils;
import android.view.View;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.mvvm.viewmodel.ViewModel;

public class ChoiceViewModel extends ViewModel {

    private String title;
    private String noText;
    private String yesText;
    private View.OnClickListener yesListener;
    private View.OnClickListener noListener;

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getYesListener() {
        return yesListener;
    }

    public View.OnClickListener getNoListener() {
        return noListener;
    }

    public String getNoText() {
        // TextUtils.isEmpty is true for both null and "", so a label that was never set and one
        // set to "" both show the default.
        if (TextUtils.isEmpty(noText)) {
            return ResourceHelper.getString(ResourceIds.StringResources.ui_kit_no);
        }
        return noText;
    }

    public String getYesText() {
        if (TextUtils.isEmpty(yesText)) {
            return ResourceHelper.getString(ResourceIds.StringResources.ui_kit_yes);
        }
        return yesText;
    }
}
