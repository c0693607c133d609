/*
 * Builds and shows a dialog with an optional title, message, footer, up to two text buttons and an
 * optional single-choice list. Builder only collects values; build() creates the dialog, shows it
 * at once, and then pushes each value into the views, whose holder is created in onCreate during
 * show(). Empty texts hide their views. Button clicks go to a ButtonCallback, and list picks flow
 * from ChoiceAdapter's listener to a ChoiceCallback, which also takes over the button clicks.
 */
package com.zomato.ui.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.styling.ViewUtils;

import java.util.ArrayList;

public class CustomDialog extends Dialog {

    /**
     * Setters return the builder for chaining, some typed as the narrower builder interfaces.
     */
    public static class Builder implements ExtendedDialogBuilder {
        protected String title = "";
        protected String content = "";
        protected String footer = "";
        
        protected String positiveText = "";
        protected String negativeText = "";

        /**
         * Both buttons default to the same green text color.
         */
        protected int positiveColor = ResourceHelper.getColor(ResourceIds.Color2.color_material_green);
        protected int negativeColor = ResourceHelper.getColor(ResourceIds.Color2.color_material_green);
        
        protected ButtonCallback callback;
        protected ChoiceCallback choiceCallback;
        /**
         * The list is shown only for non-null items; -1 means no row starts checked.
         */
        protected ArrayList<String> items = null;
        protected int selectedIndex = -1;

        protected Context context = null;
        protected Activity activity = null;

        protected DialogInterface.OnCancelListener cancelListener;

        /**
         * Only one of activity and context gets set, and build() prefers the activity.
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Writes the same field as setContent, so whichever of the two is called last wins.
         */
        public Builder setMessage(String message) {
            this.content = message;
            return this;
        }

        /**
         * A line under the message, e.g. a payment method's terms.
         */
        public Builder setFooter(String footer) {
            this.footer = footer;
            return this;
        }

        @Override
        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        @Override
        public ExtendedDialogBuilder setPositiveText(String string) {
            this.positiveText = string;
            return this;
        }

        @Override
        public ExtendedDialogBuilder setPositiveTextRes(int textRes) {
            return setPositiveText(ResourceHelper.getString(textRes));
        }

        @Override
        public DialogBuilder setNegativeText(String string) {
            this.negativeText = string;
            return this;
        }

        @Override
        public DialogBuilder setNegativeTextRes(int textRes) {
            return setNegativeText(ResourceHelper.getString(textRes));
        }

        @Override
        public DialogBuilder setCallback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }
        
        @Override
        public CustomDialog build() {
            CustomDialog dialog;

            if (activity != null) {
                dialog = new CustomDialog(activity);
            } else {
                dialog = new CustomDialog(context);
            }

            // show() must come first, because it runs onCreate, which creates the view holder that
            // every setter below uses.
            dialog.show();

            // Needs the views too, so it also has to follow show().
            dialog.limitButtonWidth();
            
            dialog.setPositiveText(positiveText);
            dialog.setPositiveColor(positiveColor);
            dialog.setNegativeText(negativeText);
            dialog.setNegativeColor(negativeColor);
            dialog.setTitle(title);
            dialog.setMessage(content);
            dialog.setFooter(footer);
            if (callback != null) {
                dialog.setCallback(callback);
            } else {
                applyDefaultCallback(dialog);
            }
            if (cancelListener != null) dialog.setOnCancelListener(cancelListener);
            // Runs after setMessage, because setMessage hides the list while showChoices shows it
            // again and hides the message.
            if (items != null) {
                dialog.showChoices(items, selectedIndex, choiceCallback);
            }

            return dialog;
        }
        
        // Without a callback, both buttons simply dismiss the dialog
        protected void applyDefaultCallback(CustomDialog dialog) {
            // Also stored on the builder, so a second build() takes the setCallback branch with
            // this same callback.
            callback = new ButtonCallback() {
                @Override
                public void onPositive(CustomDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNegative(CustomDialog dialog) {
                    dialog.dismiss();
                }
            };
            dialog.setCallback(callback);
        }
        
    }

    /**
     * Each method receives the dialog so a handler can dismiss it; clicking a button does not
     * dismiss the dialog on its own.
     */
    public interface ButtonCallback {
        public void onPositive(CustomDialog dialog);
        public void onNegative(CustomDialog dialog);
    }

    /**
     * Extending ButtonCallback lets one object take both list picks and button clicks;
     * setChoiceAdapter installs it as the button callback.
     */
    public interface ChoiceCallback extends ButtonCallback {
        public void onChoiceSelected(CustomDialog dialog, int position);
    }

    
    /**
     * Null until onCreate runs, so the dialog must be shown before any setter below is called.
     */
    protected ViewHolder views;
    /**
     * Context for the choice adapter: set by the Activity constructor, or taken from the owner
     * activity in onCreate.
     */
    private Activity activity;

    private ButtonCallback callback;
    private ChoiceCallback choiceCallback;

    protected class ViewHolder {
        public TextView titleView;
        public TextView messageView;
        public TextView footerView;
        public ListView listView;
        public CustomDialog dialog;
        public TextView positiveButton;
        public TextView negativeButton;

        ViewHolder(CustomDialog dialog) {
            this.dialog = dialog;
            // These lookups work only after setContentView in onCreate has inflated the layout.
            titleView = (TextView) dialog.findViewById(ResourceIds.Id.zcustomdialog_title);
            messageView = (TextView) dialog.findViewById(ResourceIds.Id.zcustomdialog_message);
            footerView = (TextView) dialog.findViewById(ResourceIds.Id.zcustomdialog_footer);
            positiveButton = (TextView) dialog.findViewById(ResourceIds.Id.zcustomdialog_positive_button);
            negativeButton = (TextView) dialog.findViewById(ResourceIds.Id.zcustomdialog_negative_button);
            listView = (ListView) dialog.findViewById(ResourceIds.Id.listViewContainer);
        }
    }

    protected CustomDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    protected CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The platform requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.Layout.dialog_zcustom);

        // Full screen width, with the height following the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (getOwnerActivity() != null) activity = getOwnerActivity();

        views = new ViewHolder(this);
    }

    /**
     * The listeners capture the parameter, not the field, so each call rebinds both buttons; with
     * a null callback, clicks do nothing.
     */
    protected void setCallback(final ButtonCallback callback) {
        this.callback = callback;

        views.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onPositive(CustomDialog.this);
            }
        });

        views.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onNegative(CustomDialog.this);
            }
        });
    }

    protected void setChoiceCallback(final ChoiceCallback choiceCallback) {
        this.choiceCallback = choiceCallback;

        // Button clicks now go to the choice callback, replacing any earlier ButtonCallback.
        setCallback(choiceCallback);
    }

    /**
     * Showing the list hides the message, so the dialog shows one or the other; null items only
     * hide the list.
     */
    protected void showChoices(ArrayList<String> items, int selectedIndex, final ChoiceCallback callback) {
        if (items != null) {
            views.listView.setVisibility(View.VISIBLE);
            views.messageView.setVisibility(View.GONE);

            setChoiceAdapter(new ChoiceAdapter(activity, ResourceIds.Layout.single_choice_radio_button, items, selectedIndex), callback);

        } else {
            views.listView.setVisibility(View.GONE);
        }
    }

    /**
     * The row listener is attached only for a non-null callback, while setChoiceCallback passes
     * the callback on either way.
     */
    private void setChoiceAdapter(final ChoiceAdapter adapter, final ChoiceCallback callback) {
        if (adapter != null) {
            views.listView.setAdapter(adapter);

            if (callback != null) {
                adapter.setListener(new ChoiceAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(View v, int pos) {
                        callback.onChoiceSelected(CustomDialog.this, pos);
                    }
                });
            }

            setChoiceCallback(callback);
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either hides the button; the builder
     * defaults to "", so an unset button stays hidden.
     */
    protected void setPositiveText(String positiveText) {
        if (!TextUtils.isEmpty(positiveText)) {
            views.positiveButton.setText(positiveText);
            views.positiveButton.setVisibility(View.VISIBLE);
        } else {
            views.positiveButton.setVisibility(View.GONE);
        }
    }

    protected void setPositiveColor(int color) {
        views.positiveButton.setTextColor(color);
    }

    protected void setNegativeColor(int color) {
        views.negativeButton.setTextColor(color);
    }

    protected void setNegativeText(String negativeText) {
        if (!TextUtils.isEmpty(negativeText)) {
            views.negativeButton.setText(negativeText);
            views.negativeButton.setVisibility(View.VISIBLE);
        } else {
            views.negativeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the buttons: empty text hides the title, and the footer below works the same
     * way.
     */
    protected void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            views.titleView.setText(title);
            views.titleView.setVisibility(View.VISIBLE);
        } else {
            views.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty message hides only the message view and leaves the list's visibility as it was.
     */
    protected void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            views.messageView.setText(message);
            views.messageView.setVisibility(View.VISIBLE);
            views.listView.setVisibility(View.GONE);
        } else {
            views.messageView.setVisibility(View.GONE);
        }
    }

    protected void setFooter(String footer) {
        if (!TextUtils.isEmpty(footer)) {
            views.footerView.setText(footer);
            views.footerView.setVisibility(View.VISIBLE);
        } else {
            views.footerView.setVisibility(View.GONE);
        }
    }

    private void limitButtonWidth() {
        // Caps the positive button at a third of the screen width, e.g. 1080 / 3 = 360 px on a
        // 1080 px screen.
        views.positiveButton.setMaxWidth(ViewUtils.getScreenWidth() / 3);
    }
}
