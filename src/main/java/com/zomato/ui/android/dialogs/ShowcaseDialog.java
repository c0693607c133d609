/*
 * Builds a showcase dialog from ShowcaseData: an image, a title, a description and an optional
 * action button that runs its listener and then dismisses. Sizes derive from the screen: the
 * layout is 90% of screen width, and the image height is that width divided by 2.23. State lives
 * in static fields, so show() first records whether the action is hidden, then configure() creates
 * the dialog and reads that flag. The dialog is returned configured; nothing here calls its
 * show().
 */
package com.zomato.ui.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.styling.ViewUtils;
import com.zomato.zdatakit.interfaces.ViewListener;

public class ShowcaseDialog {

    /**
     * This field is shared by every call, and each show() replaces it. The action button's click
     * dismisses the dialog that holds that button.
     */
    private static Dialog dialog;
    /**
     * Written by show() before configure() reads it to choose the description padding.
     */
    private static boolean actionHidden;


    /**
     * With null data nothing is built, and the shared field is returned as it stands: the last
     * dialog built, or null if none was.
     */
    public static Dialog show(Context context, @Nullable Drawable image, final ShowcaseData data) {
        if (data != null) {
            final String actionText = data.getActionText();
            final int actionColor =  data.getActionColor();
            final ViewListener action =  data.getAction();

            // Decided before configuring, since the description padding depends on it
            if (actionText != null && !actionText.isEmpty()) {
                actionHidden = false;
            } else {
                actionHidden = true;
            }

            configure(context, image, data);
            final Dialog shownDialog = dialog;

            NitroTextView actionButton = (NitroTextView) dialog.findViewById(ResourceIds.Id.showcase_action1);

            if (actionText != null && !actionText.isEmpty()) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(actionText);
                actionButton.setTextColor(actionColor);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action != null) action.onViewClicked(null);
                        shownDialog.dismiss();
                    }
                });
            } else {
                actionButton.setVisibility(View.GONE);
            }

            // Sizing is left to the content, whose root width configure() fixed at 90% of the
            // screen.
            ShowcaseDialog.dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        return dialog;
    }

    private static void configure(Context context, @Nullable Drawable image, final ShowcaseData data) {
        dialog = new Dialog(context);
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        attrs.windowAnimations = ResourceIds.AttrIds.DialogAnimationWithOvershoot;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceIds.Layout.showcase_layout);
        final View rootView = dialog.findViewById(ResourceIds.Id.root_showcase_layout);
        ViewUtils.setViewWidth(rootView, getDialogWidth());
        ViewUtils.setViewHeight(dialog.findViewById(ResourceIds.Id.showcase_imageview), getImageHeight());
        NitroTextView showcaseTitle = (NitroTextView) dialog.findViewById(ResourceIds.Id.showcase_title);
        NitroTextView showcaseDescription = (NitroTextView) dialog.findViewById(ResourceIds.Id.showcase_description);
        showcaseTitle.setText(data.getTitle());
        showcaseDescription.setText(data.getDescription());

        dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(ResourceIds.Drawable2.showcase_background));

        // A drawable wins over the URL; with neither, the image view is set to GONE and takes no
        // space.
        if (image != null) {
            final ImageView showcaseImageview = (ImageView)dialog.findViewById(ResourceIds.Id.showcase_imageview);
            showcaseImageview.setImageDrawable(image);
        } else if (image == null && !TextUtils.isEmpty(data.getImageUrl())){
            ImageView showcaseImageview = (ImageView)dialog.findViewById(ResourceIds.Id.showcase_imageview);
            ImageLoader.load(showcaseImageview, null, data.getImageUrl(), 0);
        } else {
            dialog.findViewById(ResourceIds.Id.showcase_imageview).setVisibility(View.GONE);
        }

        // Without an action button, the description gets side padding and a medium bottom padding,
        // with none on top.
        if (actionHidden) {
            dialog.findViewById(ResourceIds.Id.showcase_description).setPadding(ResourceHelper.getDimensionOffset(ResourceIds.Dimension.padding_side),
                    0,
                    ResourceHelper.getDimensionOffset(ResourceIds.Dimension.padding_side),
                    ResourceHelper.getDimensionOffset(ResourceIds.Dimension.padding_medium));
        }
    }

    public static int getDialogWidth() {
        // Multiplies before dividing, so integer math keeps precision: a 1080 px screen gives 9720
        // / 10 = 972.
        int value = ViewUtils.getScreenWidth() * 9 / 10;
        return value;
    }

    public static int getImageHeight() {
        // Keeps a fixed width-to-height ratio of 2.23: for a 972 px dialog, 972 / 2.23 ≈ 435.9,
        // which the cast truncates to 435.
        return (int)(getDialogWidth() / 2.23);
    }
}
