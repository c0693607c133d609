/*
 * Binds a more-options screen to a MoreOptionsViewModel. Plain getters fill titles, a description
 * and one visibility value. A LiveData from getCreditText sets the third action's title. Nine
 * views forward clicks to view-model methods. Bit 1 marks a new LiveData value, bit 2 a new view
 * model and bit 4 a full refresh. Each click listener carries a number and reports back through
 * _internalCallbackOnClick, which reads the current view model at click time. Because of that, the
 * listeners are attached once and keep working when the view model is replaced.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.torralix.order.more.MoreOptionsViewModel;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.actionviews.ZActionView;

public class MoreOptionsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ZActionView firstAction;
    @NonNull
    private final NitroTextView titleText;
    @NonNull
    private final ZActionView secondAction;
    @NonNull
    private final ZActionView thirdAction;
    @NonNull
    private final ZActionView fourthAction;
    @NonNull
    private final ZActionView fifthAction;
    @NonNull
    private final ZActionView sixthAction;
    @NonNull
    private final ZActionView seventhAction;
    @NonNull
    private final NitroTextView subtitleText;
    @NonNull
    private final NitroTextView footerText;
    /**
     * The nine listeners are created once in the constructor. Each passes its fixed number, not a
     * view model, to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener clickListener9;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener8;
    @Nullable
    private final View.OnClickListener clickListener5;
    @Nullable
    private final View.OnClickListener clickListener7;
    @Nullable
    private final View.OnClickListener clickListener6;
    @Nullable
    private MoreOptionsViewModel viewModel;
    private long dirtyFlags = -1L;

    public MoreOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observable slot, used for the credit-text LiveData.
        super(bindingComponent, root, 1);
        // Collects 11 tagged views; index 0 is the root ScrollView.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.scrollView = (ScrollView)bindings[0];
        this.scrollView.setTag((Object)null);
        this.firstAction = (ZActionView)bindings[1];
        this.firstAction.setTag((Object)null);
        this.titleText = (NitroTextView)bindings[10];
        this.titleText.setTag((Object)null);
        this.secondAction = (ZActionView)bindings[2];
        this.secondAction.setTag((Object)null);
        this.thirdAction = (ZActionView)bindings[3];
        this.thirdAction.setTag((Object)null);
        this.fourthAction = (ZActionView)bindings[4];
        this.fourthAction.setTag((Object)null);
        this.fifthAction = (ZActionView)bindings[5];
        this.fifthAction.setTag((Object)null);
        this.sixthAction = (ZActionView)bindings[6];
        this.sixthAction.setTag((Object)null);
        this.seventhAction = (ZActionView)bindings[7];
        this.seventhAction.setTag((Object)null);
        this.subtitleText = (NitroTextView)bindings[8];
        this.subtitleText.setTag((Object)null);
        this.footerText = (NitroTextView)bindings[9];
        this.footerText.setTag((Object)null);
        this.setRootTag(root);
        // The number identifies the clicked view in a(int, View).
        this.clickListener9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.clickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.clickListener4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.clickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.clickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.clickListener8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.clickListener5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.clickListener7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.clickListener6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        // Sets bit 4, which is the only bit that attaches the click listeners, so the first bind
        // is what wires them up.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 61 is accepted. Other ids return false.
        if (61 == variableId) {
            this.setViewModel((MoreOptionsViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable MoreOptionsViewModel viewModel) {
        // The view model is not registered for changes, so its plain getters are reread only when
        // it is replaced (bit 2) or on a full refresh.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelTitle((MutableLiveData)observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        // Slot 0 holds the LiveData from getCreditText. Only id 0, a new value, sets bit 1; other
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        @Nullable String viewModelGetTitleGetValue = null;
        String firstActionTitleText = null;
        int secondActionVisibility = 0;
        String secondActionDescriptionText = null;
        String secondActionTitleText = null;
        MoreOptionsViewModel viewModel = this.viewModel;
        MutableLiveData viewModelGetTitle;
        if ((7L & dirtyFlags) != 0L) {
            // Mask 6 means a new view model or a full refresh. A LiveData change alone (bit 1)
            // skips these four getters.
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                firstActionTitleText = viewModel.getUserName();
                secondActionDescriptionText = viewModel.getFirstActionDescription();
                secondActionVisibility = viewModel.getCreditVisibility();
                secondActionTitleText = viewModel.getSecondActionTitle();
            }

            // This runs whenever any bit is set, so the credit LiveData is looked up again even on
            // a pass caused only by its own change.
            if (viewModel != null) {
                viewModelGetTitle = viewModel.getCreditText();
            } else {
                viewModelGetTitle = null;
            }

            // Slot 0 is swapped to the current view model's LiveData. With no view model, null is
            // registered.
            this.updateLiveDataRegistration(0, viewModelGetTitle);
            if (viewModelGetTitle != null) {
                viewModelGetTitleGetValue = (String)viewModelGetTitle.getValue();
            }
        }

        if ((6L & dirtyFlags) != 0L) {
            this.firstAction.setTitleText(firstActionTitleText);
            // The text from getFirstActionDescription goes to firstAction, despite the local's
            // name.
            this.firstAction.setDescriptionText(secondActionDescriptionText);
            // One value from getCreditVisibility shows or hides the second, third and fifth
            // actions together.
            this.secondAction.setVisibility(secondActionVisibility);
            this.secondAction.setTitleText(secondActionTitleText);
            this.thirdAction.setVisibility(secondActionVisibility);
            this.fifthAction.setVisibility(secondActionVisibility);
        }

        // The listeners are attached only on a full refresh. They hold the binding, not the view
        // model, so a new view model needs no reattachment.
        if ((4L & dirtyFlags) != 0L) {
            // Source numbers: titleText 9, secondAction to seventhAction 1 to 6, subtitleText 7,
            // footerText 8. firstAction gets no listener here.
            this.titleText.setOnClickListener(this.clickListener9);
            this.secondAction.setOnClickListener(this.clickListener1);
            this.thirdAction.setOnClickListener(this.clickListener2);
            this.fourthAction.setOnClickListener(this.clickListener3);
            this.fifthAction.setOnClickListener(this.clickListener4);
            this.sixthAction.setOnClickListener(this.clickListener5);
            this.seventhAction.setOnClickListener(this.clickListener6);
            this.subtitleText.setOnClickListener(this.clickListener7);
            this.footerText.setOnClickListener(this.clickListener8);
        }

        // Mask 7 includes bit 1, so a new credit-text value rewrites only the third action's title
        // among the bound values.
        if ((7L & dirtyFlags) != 0L) {
            this.thirdAction.setTitleText(viewModelGetTitleGetValue);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads the view model at click time and does nothing when it is null.
        MoreOptionsViewModel viewModel;
        switch(sourceId) {
            // Source ids follow the mapping in executeBindings: 1 secondAction (settings), 2
            // thirdAction (wallet), 3 fourthAction (support), 4 fifthAction (feedback) and 5
            // sixthAction (about).
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSettingsClicked();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onWalletClicked();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSupportClicked();
                }
                break;
            case 4:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFeedbackClicked();
                }
                break;
            case 5:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAboutClicked();
                }
                break;
            // 6 is seventhAction (privacy policy), 7 subtitleText (offline recharge), 8 footerText
            // (logout) and 9 titleText (account). Any other id matches no case and does nothing.
            case 6:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPrivacyPolicyClicked();
                }
                break;
            case 7:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onOfflineRechargeClicked();
                }
                break;
            case 8:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onLogoutClicked();
                }
                break;
            case 9:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAccountClicked();
                }
        }

    }
}
