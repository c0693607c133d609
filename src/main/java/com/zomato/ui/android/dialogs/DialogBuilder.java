/*
 * Minimal chainable builder contract: set the content, the positive button text and a button
 * callback, then build the CustomDialog.
 */
package com.zomato.ui.android.dialogs;

public interface DialogBuilder {
  DialogBuilder setContent(String content);
  
  ExtendedDialogBuilder setPositiveText(String text);
  
  ExtendedDialogBuilder setPositiveTextRes(int textRes);
  
  DialogBuilder setCallback(CustomDialog.ButtonCallback callback);
  
  CustomDialog build();
}
