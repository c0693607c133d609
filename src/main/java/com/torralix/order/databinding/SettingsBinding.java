/*
 * Binds a settings screen to a SettingsViewModel. Three edit texts show the model's PIN, email and
 * phone strings with its text watchers, two list items and an action button forward clicks to the
 * model, and an overlay shows the model's overlay data. The model is observed as local field 1.
 * Four LiveData holders read from it (overlay data, second item title, submit enabled, loading)
 * are registered as fields 0, 2, 3 and 4, and each change sets bit 1 << field. executeBindings
 * reruns only the reads and view updates whose mask contains a set bit; 0x20 is the full-rebind
 * bit and the only one that attaches the click listeners.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.settings.SettingsViewModel;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class SettingsBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // These views have no bound expression and are found by id at slots 8 to 11. The
        // constructor exposes them as fields, but executeBindings never touches them.
        viewsWithIds.put(R.id.notification_title, 8);
        viewsWithIds.put(R.id.notification_subtitle, 9);
        viewsWithIds.put(R.id.notification_separator, 10);
        viewsWithIds.put(R.id.check_box_container, 11);
    }

    /**
     * Each listener carries a source id (first item 1, second item 2, action button 3) that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener secondItemClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstItemClickListener;
    @Nullable
    private final android.view.View.OnClickListener actionClickListener;


    @Nullable
    private SettingsViewModel viewModel;

    @NonNull
    private final FrameLayout root;
    @NonNull
    private final ZEditTextFinal titleEditText;
    @NonNull
    public final LinearLayout checkBoxContainer;
    @NonNull
    private final ZEditTextFinal subtitleEditText;
    @NonNull
    private final ZListItem firstListItem;
    @NonNull
    private final ZListItem secondListItem;
    @NonNull
    private final ZUKButton actionButton;
    @NonNull
    private final NitroOverlay overlay;
    @NonNull
    public final ZEditTextFinal descriptionEditText;
    @NonNull
    public final NitroZSeparator separator;
    @NonNull
    public final NitroTextView subtitleView;
    @NonNull
    public final NitroTextView titleView;

    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        // Observing the model at field 1 lets its own change notifications set bit 0x2 through
        // onChangeViewModel, the same bit this setter marks.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }


    // bit mask of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five local fields: 0 is the overlay data, 1 the model, 2 the second item title, 3 submit
        // enabled and 4 loading.
        super(bindingComponent, root, 5);
        // Twelve slots: 0 is the root, 1 to 7 are the tagged views, and 8 to 11 are the ids in
        // viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewsWithIds);
        this.checkBoxContainer = (LinearLayout) bindings[11];
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.titleEditText = (ZEditTextFinal) bindings[2];
        this.titleEditText.setTag(null);
        this.subtitleEditText = (ZEditTextFinal) bindings[3];
        this.subtitleEditText.setTag(null);
        this.firstListItem = (ZListItem) bindings[4];
        this.firstListItem.setTag(null);
        this.secondListItem = (ZListItem) bindings[5];
        this.secondListItem.setTag(null);
        this.actionButton = (ZUKButton) bindings[6];
        this.actionButton.setTag(null);
        this.overlay = (NitroOverlay) bindings[7];
        this.overlay.setTag(null);
        this.descriptionEditText = (ZEditTextFinal) bindings[1];
        this.descriptionEditText.setTag(null);
        this.separator = (NitroZSeparator) bindings[10];
        this.subtitleView = (NitroTextView) bindings[9];
        this.titleView = (NitroTextView) bindings[8];
        this.setRootTag(root);
        // The listeners are built once here and reused. executeBindings attaches them only on a
        // full rebind.
        secondItemClickListener = new OnClickListener(this, 2);
        firstItemClickListener = new OnClickListener(this, 1);
        actionClickListener = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is included in every mask checked in executeBindings, so this single bit redoes
            // all reads and view updates.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * localFieldId matches the slot given to updateRegistration or updateLiveDataRegistration.
     * Each handler below sets bit 1 << localFieldId, from 0x1 for slot 0 up to 0x10 for slot 4,
     * and reacts only to field id 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemLiveData((MutableLiveData<NitroOverlayData>) object, fieldId);
            case 1:
                return onChangeViewModel((SettingsViewModel) object, fieldId);
            case 2:
                return onChangeSecondTitle((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeActionEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeActionLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemLiveData(MutableLiveData<NitroOverlayData> ItemLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SettingsViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondTitle(MutableLiveData<String> SecondTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionEnabled(MutableLiveData<Boolean> ActionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionLoading(MutableLiveData<Boolean> ActionLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the mask in one locked step keeps any change that arrives during
            // the view updates for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsViewModel viewModel = this.viewModel;
        TextWatcher viewModelNewPinWatcher = null;
        String viewModelPin = null;
        String viewModelEmail = null;
        String viewModelPhone = null;
        TextWatcher viewModelConfirmPinWatcher = null;
        NitroOverlayData overlayDataValue = null;
        MutableLiveData<NitroOverlayData> itemLiveData = null;
        String secondTitleValue = null;
        boolean actionEnabled = false;
        MutableLiveData<Boolean> submitEnabled = null;
        Boolean actionEnabled1 = null;
        boolean actionLoading = false;
        Boolean actionLoadingValue = null;
        MutableLiveData<Boolean> actionLoading1 = null;
        MutableLiveData<String> secondTitle = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // The plain strings and watchers are not LiveData and have no change bit. They are
            // read again only when the model changes (0x2) or on a full rebind (0x20), and a model
            // notification refreshes them only when it arrives with field id 0.
            if ((dirtyFlags & 0x22L) != 0) {

                    if (viewModel != null) {
                        viewModelPin = viewModel.getPin();
                        viewModelEmail = viewModel.getEmail();
                        viewModelPhone = viewModel.getPhone();
                        viewModelNewPinWatcher = viewModel.getNewPinWatcher();
                        viewModelConfirmPinWatcher = viewModel.getConfirmPinWatcher();
                    }
            }
            // 0x23 combines the overlay holder's bit 0x1 with the model and full-rebind bits. The
            // holder is fetched again each time, so a new model's holder replaces the old
            // registration.
            if (((dirtyFlags) & 0x23) != 0) {

                    if (viewModel != null) {
                        itemLiveData = viewModel.getOverlayData();
                    }
                    updateLiveDataRegistration(0, itemLiveData);


                if (itemLiveData != null) {
                    overlayDataValue = itemLiveData.getValue();
                }
            }
            // 0x26: a new title value (0x4), a new model or a full rebind causes the second item's
            // title to be read again.
            if (((dirtyFlags) & 0x26) != 0) {

                    if (viewModel != null) {
                        secondTitle = viewModel.getPinTitle();
                    }
                    updateLiveDataRegistration(2, secondTitle);


                if (secondTitle != null) {
                    secondTitleValue = secondTitle.getValue();
                }
            }
            // Example: the submit-enabled holder changes, onChangeActionEnabled sets 0x8, and 0x8
            // & 0x2a is nonzero. Only this holder is read again, and only setEnabled runs below.
            if (((dirtyFlags) & 0x2a) != 0) {

                    if (viewModel != null) {
                        submitEnabled = viewModel.getSubmitEnabled();
                    }
                    updateLiveDataRegistration(3, submitEnabled);


                if (submitEnabled != null) {
                    actionEnabled1 = submitEnabled.getValue();
                }

                    // A null holder or an unset value unboxes to false, which leaves the action
                    // button disabled.
                    actionEnabled = safeUnbox(actionEnabled1);
            }
            if (((dirtyFlags) & 0x32) != 0) {

                    if (viewModel != null) {
                        // The holder returned by getLoading drives the action button's loading
                        // state through registration 4.
                        actionLoading1 = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(4, actionLoading1);


                if (actionLoading1 != null) {
                    actionLoadingValue = actionLoading1.getValue();
                }

                    // Likewise, a missing loading value means the button is not loading.
                    actionLoading = safeUnbox(actionLoadingValue);
            }
        }
        // All five edit-text updates share the 0x22 mask, so they run together whenever the model
        // is replaced or everything is rebound. The subtitle field receives the email string and
        // the description field receives the phone string.
        if ((dirtyFlags & 0x22L) != 0) {

            this.titleEditText.setTextWatcher(viewModelNewPinWatcher);
            this.titleEditText.setText(viewModelPin);
            this.subtitleEditText.setTextWatcher(viewModelConfirmPinWatcher);
            this.subtitleEditText.setText(viewModelEmail);
            this.descriptionEditText.setText(viewModelPhone);
        }
        // Only a full rebind attaches the three listeners. They are fixed objects, so a model
        // change needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.firstListItem.setOnClickListener(this.firstItemClickListener);
            this.secondListItem.setOnClickListener(this.secondItemClickListener);
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // A null title, from a null model or holder, is still passed to the static setter.
            ZListItem.setTitleText(this.secondListItem, secondTitleValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.actionButton.setEnabled(actionEnabled);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.actionButton.setLoading(actionLoading);
        }
        // A null value, from a missing model or holder, is still handed to setItem.
        if (((dirtyFlags) & 0x23) != 0) {

            NitroOverlay.setItem(this.overlay, overlayDataValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean viewModelNotNull = false;
        SettingsViewModel viewModel = this.viewModel;
        SettingsViewModel viewModel1 = this.viewModel;
        boolean viewModelNotNull1 = false;
        boolean viewModelNotNull2 = false;
        SettingsViewModel viewModel2 = this.viewModel;



        // sourceId is the id each listener was built with in the constructor. The model is read at
        // click time, and a null model turns the click into a no-op.
        switch (sourceId) {
            case 1: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    // Source 1, the first list item.
                    viewModel.openChangePassword();
                }
                break;
            }
            case 2: {

                viewModelNotNull1 = (viewModel1) != (null);
                if (viewModelNotNull1) {


                    // Source 2, the second list item, whose title comes from the holder at field
                    // 2.
                    viewModel1.openPinScreen();
                }
                break;
            }
            case 3: {

                viewModelNotNull2 = (viewModel2) != (null);
                if (viewModelNotNull2) {


                    // Source 3, the action button, whose enabled and loading states come from the
                    // holders at fields 3 and 4.
                    viewModel2.savePin();
                }
                break;
            }
        }
    }
}
