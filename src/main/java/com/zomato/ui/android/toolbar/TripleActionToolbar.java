/*
 * Adds a third icon action to the base toolbar, fixes the layout to single title with two icons,
 * and keeps the third icon visible. Each override calls the base version and then applies the same
 * change to the third icon, so the base tint, press feedback and text refresh setters reach it as
 * well.
 */
package com.zomato.ui.android.toolbar;

import android.content.Context;
import android.view.View;

import com.zomato.ui.android.IconFonts.IconFont;
import com.zomato.ui.android.ResourceIds;

public class TripleActionToolbar extends ZToolBar{

    IconFont thirdAction;
    String thirdActionIconFontSource;

    public TripleActionToolbar(Context context) {
        super(context,ToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Runs inside the base constructor, before this class's constructor body; thirdAction has
        // no initializer, which is why this assignment survives.
        thirdAction = (IconFont) findViewById(ResourceIds.Id.action_three);
        thirdAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void setToolbarIconsColor(int color)
    {
        super.setToolbarIconsColor(color);
        thirdAction.setTextColor(color);
    }

    @Override
    public void setCustomFeedbackForActions(int background) {
        super.setCustomFeedbackForActions(background);
        thirdAction.setBackgroundResource(background);
    }

    public void setThirdActionIconFontSource (String thirdActionIconFontSource) {
        this.thirdActionIconFontSource = thirdActionIconFontSource;
        updateViews();
    }

    public void setOnThirdActionClickListener(OnClickListener onClickListener) {
        thirdAction.setOnClickListener(onClickListener);
    }

    @Override
    protected void updateViews() {
        // The glyph is null during construction, so nothing is set here until
        // setThirdActionIconFontSource supplies one.
        setTextIfNotEmpty(thirdAction,thirdActionIconFontSource);
        super.updateViews();
    }

    public IconFont getThirdAction(){
        return thirdAction;
    }
}
