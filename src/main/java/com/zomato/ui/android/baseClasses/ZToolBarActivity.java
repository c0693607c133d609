package com.zomato.ui.android.baseClasses;

import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zomato.ui.android.toolbar.ZToolBar;

/**
 * Activity with a {@link ZToolBar} above its page: the showTitle methods put the toolbar in place
 * on first use and set its title, back icon and text action.
 */
public abstract class ZToolBarActivity extends BaseAppCompactActivity {

    private ZToolBar toolBar;

    /** The style every toolbar of the app starts from: a single title with the back icon. */
    public static void applyDefaultStyle(@Nullable ZToolBar toolBar) {
        if (toolBar == null) return;
        toolBar.setToolBarType(ZToolBar.ToolbarType.SINGLE_TITLE_NO_ACTION);
        toolBar.setLeftIconVisible(true);
        toolBar.setLeftIconType(0);
    }

    /** The toolbar above the page; made and laid in above the page on first use. */
    protected ZToolBar getToolBar() {
        if (toolBar != null) return toolBar;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        toolBar = new ZToolBar(this, ZToolBar.ToolbarType.SINGLE_TITLE_NO_ACTION);
        ViewGroup content = (ViewGroup) findViewById(getContentViewId());
        View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // The bar's own height (ZToolBar sets the action-bar height): wrapped, its full-height children would take the page's room.
        column.addView(toolBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolBar.getLayoutParams().height));
        if (page != null) {
            content.removeView(page);
            column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        content.addView(column, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return toolBar;
    }

    /** A toolbar with no title and the back icon. */
    public void showEmptyTitle() {
        showTitleWithIndent("", true, 0);
    }

    /** A toolbar with the title and the back icon. */
    public void showTitle(String title) {
        showTitleWithIndent(title, true, 0);
    }

    /** A toolbar with the title; the left icon, when shown, goes back. */
    public void showTitleWithIndent(String title, boolean leftIconVisible, int leftIconType) {
        showTitleWithAction(title, leftIconVisible, leftIconType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** A toolbar with the title; the left icon, when shown, runs the listener. */
    public void showTitleWithAction(String title, boolean leftIconVisible, int leftIconType, View.OnClickListener leftIconListener) {
        ZToolBar bar = getToolBar();
        bar.setToolBarType(ZToolBar.ToolbarType.SINGLE_TITLE_NO_ACTION);
        setUp(bar, title, leftIconVisible, leftIconType, leftIconListener);
    }

    /** A toolbar with the title and a text action on the right. */
    public void showTitleWithTextAction(String title, String actionText, View.OnClickListener actionListener,
                                        boolean leftIconVisible, int leftIconType, View.OnClickListener leftIconListener) {
        ZToolBar bar = getToolBar();
        bar.setToolBarType(ZToolBar.ToolbarType.SINGLE_TITLE_TEXT_ACTION);
        bar.setActionString(actionText);
        bar.setActionStringClickListener(actionListener);
        setUp(bar, title, leftIconVisible, leftIconType, leftIconListener);
    }

    private static void setUp(ZToolBar bar, String title, boolean leftIconVisible, int leftIconType, View.OnClickListener leftIconListener) {
        bar.setTitleString(title);
        bar.setLeftIconVisible(leftIconVisible);
        bar.setLeftIconType(leftIconType);
        if (leftIconListener != null) {
            bar.setOnLeftIconClickListener(leftIconListener);
        }
    }

    /**
     * Makes the page's own toolbar the action bar, with the title, subtitle and an up button that
     * runs the listener, or goes back when there is none.
     */
    public void setUpToolbarWithAction(Toolbar toolbar, String title, String subtitle, @Nullable final View.OnClickListener upListener) {
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        toolbar.setSubtitle(subtitle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upListener != null) upListener.onClick(v);
                else onBackPressed();
            }
        });
    }
}
