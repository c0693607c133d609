package com.zomato.ui.android.dialogs;

/**
 * setPositiveText and setPositiveTextRes return ExtendedDialogBuilder, so a negative-button setter
 * can only follow a positive-text setter in a chain.
 */
public interface DialogBuilder {
  DialogBuilder setContent(String paramString);
  
  ExtendedDialogBuilder setPositiveText(String paramString);
  
  ExtendedDialogBuilder setPositiveTextRes(int paramInt);
  
  DialogBuilder setCallback(CustomDialog.ButtonCallback paramButtonCallback);
  
  CustomDialog build();
}
