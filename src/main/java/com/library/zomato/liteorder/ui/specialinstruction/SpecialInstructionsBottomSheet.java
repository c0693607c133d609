/*
 * Shows a bottom-sheet dialog where the user types a free-text instruction; it opens fully
 * expanded with the soft keyboard shown. newInstance packs the title, hint, subtitle, prior value
 * and identifier into arguments, and setArguments unpacks them into fields. onCreateView binds the
 * views, and onActivityCreated fills them and wires the listeners. As the user types, the trimmed
 * text is kept in specialInstruction and decides whether submit is enabled; submitting hands it,
 * with uniqueIdentifier, to the activity. The host attached in onAttach supplies an observed
 * visibility flag that decides whether the keyboard is toggled when the sheet is dismissed.
 */
package com.library.zomato.liteorder.ui.specialinstruction;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

public class SpecialInstructionsBottomSheet extends BottomSheetDialogFragment {

    private NitroTextView titleView;
    private ZEditTextFinal editText;
    private ZUKButton submitButton;
    private View closeButton;
    private View touchLayer;
    public View rootView;

    private String title;
    private String editTextHint;
    private String editTextSubtitle;
    /**
     * Starts empty so the button logic and submit never see null; setArguments replaces it, and so
     * does every text change.
     */
    private String specialInstruction = "";
    private String uniqueIdentifier = "";

    private SpecialInstructionVisibility host;

    private KeyboardHelper helper;

    /**
     * Mirrors the host's visibility flag; when it is false, toggleKeyboard leaves the soft input
     * untouched on dismiss.
     */
    private boolean keyboardAllowed = true;


    /**
     * The prior value is stored only when it is non-empty; a null or empty value leaves the key
     * out, and setArguments then falls back to "".
     */
    public static SpecialInstructionsBottomSheet newInstance(String title, String editHint, String editSubtitle, String value, String uniqueAddressId) {
        SpecialInstructionsBottomSheet fragment = new SpecialInstructionsBottomSheet();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("edittext", editHint);
        args.putString("edittextsubtitle", editSubtitle);
        args.putString("unique_identifier", uniqueAddressId);
        if (!TextUtils.isEmpty(value)) args.putString("specialinstruction", value);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only when the attaching context implements
        // SpecialInstructionVisibility; onDetach clears it again.
        if (context instanceof SpecialInstructionVisibility) {
            host = (SpecialInstructionVisibility) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        title = args.getString("title", "");
        editTextHint = args.getString("edittext", "");
        editTextSubtitle = args.getString("edittextsubtitle", "");
        specialInstruction = args.getString("specialinstruction", "");
        uniqueIdentifier = args.getString("unique_identifier", "");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.library.zomato.liteorder.R.layout.special_instruction_bottom_sheet, container, false);
        rootView = view;
        titleView = (NitroTextView) view.findViewById(com.library.zomato.liteorder.R.id.title);
        closeButton = view.findViewById(com.library.zomato.liteorder.R.id.close);
        editText = (ZEditTextFinal) view.findViewById(com.library.zomato.liteorder.R.id.edit_text);
        submitButton = (ZUKButton) view.findViewById(com.library.zomato.liteorder.R.id.button);
        touchLayer = view.findViewById(com.library.zomato.liteorder.R.id.touch_layer);

        // Once the dialog shows, this finds the design library's bottom-sheet container and forces
        // its behavior to expanded, so the sheet opens at full height instead of its peek height.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // Asks for the keyboard to be visible when the window gets focus, and neither resizes nor
        // pans the window for it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleView.setText(title);

        editText.setEditTextHint(editTextHint);
        editText.setMessage(editTextSubtitle);
        editText.setErrorTextColor(NitroTextView.resolveColorType(1));

        // Runs after onCreateView, because KeyboardHelper needs rootView to be set.
        setupObservers();

        setupTouchListener();

        // Prefills the trimmed value and puts the cursor at its end; for example, "  no onions "
        // is shown as "no onions" with the selection at 9.
        if (!TextUtils.isEmpty(specialInstruction)) {
            editText.setText(specialInstruction.trim());
            editText.setSelection(specialInstruction.trim().length());
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissSheet();
            }
        });

        editText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores a trimmed copy, so whitespace-only input such as "   " becomes "" and
                // disables submit.
                specialInstruction = editable != null ? editable.toString().trim() : "";
                if (!TextUtils.isEmpty(specialInstruction)) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves only when the hosting activity implements SpecialInstructionListener, then
                // closes the sheet; otherwise the tap leaves the sheet open.
                if (getActivity() instanceof SpecialInstructionListener) {
                    ((SpecialInstructionListener) getActivity()).onInstructionSaved(specialInstruction, uniqueIdentifier);
                    dismissSheet();
                }
            }
        });

    }

    // Keeps the parent from intercepting touches while the user is pressing or dragging on the touch layer.
    private void setupTouchListener() {
        touchLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN and MOVE return false so the touch still reaches the views beneath, while
                // keeping the parent from stealing it; UP releases the parent and consumes the
                // event, and other actions such as CANCEL are consumed as well.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    default:
                        return true;

                }
            }
        });
    }

    private void setupObservers() {
        // The helper is created and resumed here and detached in dismissSheet, so every close path
        // should go through that method.
        helper = new KeyboardHelper(getActivity(), rootView);
        helper.resume();
        // The observer is tied to this fragment's lifecycle; a null value counts as false, which
        // blocks the keyboard toggle.
        host.observeVisibility().observe(SpecialInstructionsBottomSheet.this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                keyboardAllowed = aBoolean != null ? aBoolean : false;
            }
        });
    }

    private void dismissSheet() {
        // Detaches the keyboard helper before dismissing; dismissAllowingStateLoss lets the
        // dismissal go ahead even after the activity has saved its state.
        helper.detach();
        dismissAllowingStateLoss();
    }

    /**
     * toggleSoftInput flips the keyboard's current state rather than simply hiding it, and it runs
     * only with an activity, an attached host and keyboardAllowed true.
     */
    private void toggleKeyboard() {
        if (getActivity() != null) {
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && host != null && keyboardAllowed) {
                imm.toggleSoftInput(0, 0);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismissSheet();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        toggleKeyboard();
    }
}
