/*
 * Connects a developer-options layout to a DevOptionsViewModel in both directions. Model values
 * flow into a switch and three text fields, and edits in those views flow back through inverse
 * binding listeners into the model's setters. Model change notifications arrive in onFieldChange,
 * which sets bits in dirtyFlags. executeBindings later takes and clears those bits and updates
 * only the views whose mask matches. The first pass, forced by invalidateAll from the constructor,
 * also installs the text watchers, the switch listener and the save click listener, and clicks
 * come back through _internalCallbackOnClick.
 */
package com.torralix.order.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.torralix.order.R;
import com.torralix.order.devoptions.DevOptionsViewModel;
import com.zomato.ui.android.buttons.ZButton;

/**
 * Implementing the generated click callback listener lets the save button's clicks arrive in
 * _internalCallbackOnClick with the source id given to the listener in the constructor.
 */
public class DevOptionsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps layout ids to slots in the bindings array for views that carry an id but no binding
     * tag; the three rows land in slots 6 to 8, after the six tagged views in slots 0 to 5.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.row_staging_server_name, 6);
        viewsWithIds.put(R.id.row_user_name, 7);
        viewsWithIds.put(R.id.row_user_password, 8);
    }

    @NonNull
    public final ZButton saveButton;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout rowStagingServer;
    @NonNull
    public final LinearLayout rowUserName;
    @NonNull
    public final LinearLayout rowUserPassword;
    @NonNull
    public final EditText stagingServerNameEdit;
    @NonNull
    public final Switch toggleSwitch;
    @NonNull
    public final EditText userNameEdit;
    @NonNull
    public final EditText passwordEdit;
    @Nullable
    private final android.view.View.OnClickListener saveClickListener;

    @Nullable
    private DevOptionsViewModel viewModel;
    /**
     * Two-way path for the staging server text: on each change it reads the EditText's current
     * string and hands it to setStagingServerEndPoint. The model is read from the field at call
     * time, so a model set later still receives edits, and with no model set the edit stays in the
     * view only.
     */
    private android.databinding.InverseBindingListener stagingServerNameListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String firstEditTextAndroidTextAttrChanged = android.databinding.adapters.TextViewBindingAdapter.getTextString(stagingServerNameEdit);

            DevOptionsViewModel viewModel = DevOptionsBinding.this.viewModel;

            if ((((viewModel) != null) ? (1) : (0)) != 0) {

                viewModel.setStagingServerEndPoint(firstEditTextAndroidTextAttrChanged);
            }
        }
    };
    /**
     * Same pattern for the switch: its checked state goes to setStagingServerEnabled, and nothing
     * is written while no model is set.
     */
    private android.databinding.InverseBindingListener switchCheckedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean switchCheckedBoolean = toggleSwitch.isChecked();

            DevOptionsViewModel viewModel = DevOptionsBinding.this.viewModel;

            if ((((viewModel) != null) ? (1) : (0)) != 0) {

                viewModel.setStagingServerEnabled(switchCheckedBoolean);
            }
        }
    };
    /**
     * Attached to userNameEdit only during the full-rebind pass, like the other three listeners.
     */
    private android.databinding.InverseBindingListener userNameListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String secondEditTextAndroidTextAttrChanged = android.databinding.adapters.TextViewBindingAdapter.getTextString(userNameEdit);

            DevOptionsViewModel viewModel = DevOptionsBinding.this.viewModel;

            if ((((viewModel) != null) ? (1) : (0)) != 0) {

                viewModel.setStagingServerUserName(secondEditTextAndroidTextAttrChanged);
            }
        }
    };
    private android.databinding.InverseBindingListener passwordListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String thirdEditTextAndroidTextAttrChanged = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);

            DevOptionsViewModel viewModel = DevOptionsBinding.this.viewModel;

            if ((((viewModel) != null) ? (1) : (0)) != 0) {

                viewModel.setStagingServerUserPassword(thirdEditTextAndroidTextAttrChanged);
            }
        }
    };
    /**
     * Dirty bits: 0x1 whole model, 0x2 staging switch (field 214), 0x4 end point (215), 0x8 user
     * name (217), 0x10 password (216), 0x20 full rebind including listeners. The
     * value starts at -1 so every bit is set until the constructor's f() narrows it to 0x20.
     */
    private long dirtyFlags = -1L;

    /**
     * The third argument is the number of local observable slots; slot 0 is the only one and holds
     * the model registered in setViewModel.
     */
    public DevOptionsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills nine slots, tagged views 0 to 5 plus id-mapped rows 6 to 8; each cast below relies
        // on the layout placing that view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.saveButton = (com.zomato.ui.android.buttons.ZButton) bindings[1];
        // Clearing the tag removes the binding marker that mapBindings used to find the view; the
        // id-mapped rows keep theirs.
        this.saveButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rowStagingServer = (LinearLayout) bindings[6];
        this.rowUserName = (LinearLayout) bindings[7];
        this.rowUserPassword = (LinearLayout) bindings[8];
        this.stagingServerNameEdit = (EditText) bindings[3];
        this.stagingServerNameEdit.setTag(null);
        this.toggleSwitch = (Switch) bindings[2];
        this.toggleSwitch.setTag(null);
        this.userNameEdit = (EditText) bindings[4];
        this.userNameEdit.setTag(null);
        this.passwordEdit = (EditText) bindings[5];
        this.passwordEdit.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one in this class, so the click callback does not check
        // sourceId.
        this.saveClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit and schedules the first pass, which attaches every listener and
        // pushes model values, or null text and an unchecked switch when no model is set yet.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops other pending bits without loss, because 0x20 is
            // in every mask that executeBindings tests.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // whenever a change has set a bit that has not been bound yet.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 61 is the only one this layout accepts; any other id is ignored and reported
        // as not set.
        if (61 == variableId) {
            setViewModel((DevOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(@Nullable DevOptionsViewModel viewModel) {
        // Registers the model in local slot 0, so its property notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every value mask, so a new model refreshes all four views, but
            // listeners are not reinstalled because 0x20 stays clear.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false, so the change triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DevOptionsViewModel) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeViewModel(DevOptionsViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole model as changed and sets the same bit as a new model; each
        // other listed id maps to one view's bit, and an unlisted id returns false so nothing is
        // redrawn.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 214) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 215) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 217) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 216) {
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
            // Taking and clearing the flags inside the lock means a notification arriving during
            // this pass sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults remain when no model is set, so a pass without a model writes null text
        // to the fields and unchecks the switch.
        String stringStagingServerUserName = null;
        String stringStagingServerEndPoint = null;
        String stringStagingServerUserPassword = null;
        boolean stagingServerEnabledBoolean = false;
        
        DevOptionsViewModel viewModel = this.viewModel;
        
        // 0x3f is the union of all six bits, and each inner mask pairs one field bit with 0x1 and
        // 0x20. For example, 0x25 = 0x20 | 0x4 | 0x1 covers the end point.
        if ((dirtyFlags & 0x3fL) != 0) {
            
            if (((dirtyFlags & 0x29L) != 0)) {
                
                if (viewModel != null) {
                    stringStagingServerUserName = viewModel.getStagingServerUserName();
                }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                
                if (viewModel != null) {
                    stringStagingServerEndPoint = viewModel.getStagingServerEndPoint();
                }
            }
            if (((dirtyFlags & 0x31L) != 0)) {
                
                if (viewModel != null) {
                    stringStagingServerUserPassword = viewModel.getStagingServerUserPassword();
                }
            }
            if (((dirtyFlags & 0x23L) != 0)) {
                
                if (viewModel != null) {
                    stagingServerEnabledBoolean = viewModel.getStagingServerEnabled();
                }
            }
        }
        // Listeners go on only in the full-rebind pass; they look up the model each time they
        // fire, so a model change needs no reinstall.
        if ((dirtyFlags & 0x20L) != 0) {
            
            this.saveButton.setOnClickListener(this.saveClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stagingServerNameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, stagingServerNameListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, (CompoundButton.OnCheckedChangeListener) null, switchCheckedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, userNameListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, passwordListener);
        }
        // Uses the same mask as the read above, so the field is written exactly when its value was
        // just fetched.
        if ((dirtyFlags & 0x25L) != 0) {
            
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stagingServerNameEdit, stringStagingServerEndPoint);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, stagingServerEnabledBoolean);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameEdit, stringStagingServerUserName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, stringStagingServerUserPassword);
        }
    }
    /**
     * Runs for save button clicks; the model is read at click time, and with none set the click
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        DevOptionsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != null;
        if (viewModelJavaLangObjectNull) {



            viewModel.onSave();
        }
    }
}
