/*
 * Binds a GenerateQRViewModel to a frame layout that holds three text views, a button, an overlay
 * and an image, using Android data binding. Each LiveData the view model exposes is observed under
 * a local field id, and a change sets one bit in dirtyFlags. executeBindings then takes and clears
 * those bits and pushes only the affected values into the views. Setting the view model or calling
 * invalidateAll marks everything dirty, and a button click calls back into the view model through
 * mCallback1.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torralix.order.R;
import com.torralix.order.qrcode.activity.GenerateQRViewModel;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class GenerateQrBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final NitroTextView mboundView1;
    @NonNull
    private final NitroTextView mboundView2;
    @NonNull
    private final NitroTextView mboundView3;
    @NonNull
    private final ZUKButton mboundView4;
    @NonNull
    private final NitroOverlay mboundView5;
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    public final ImageView image;
    /**
     * Bit set of pending updates: 1 visibility, 2 title, 4 overlay, 8 button visibility, 16 view
     * model, 32 body, 64 subtitle and 128 full refresh. It starts at -1, so bindings count as
     * pending before the constructor finishes. All access is guarded by synchronized(this).
     */
    private long dirtyFlags = -1;
    @Nullable
    private GenerateQRViewModel viewModel;

    static {
        // The image has no bound value, so it is found by its id and placed in slot 6 of the
        // bindings array, after the views in slots 0 to 5.
        viewIds.put(R.id.image, 6);
    }

    public GenerateQrBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the number of observable slots, matching local field ids 0 to 6 in
        // onFieldChange.
        super(bindingComponent, root, 7);
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIds);
        this.image = (ImageView) bindings[6];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the view's tag once the view has been located; views 1 to 5 get the same
        // treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (NitroTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (NitroTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (NitroTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ZUKButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (NitroOverlay) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick, which ignores it because only
        // one clickable view exists.
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks every binding dirty, so the first executeBindings pass fills all views and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because bit 128 alone matches every mask tested in
            // executeBindings, which makes earlier bits redundant.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is accepted and routed to setViewModel; any other id returns false,
        // so the caller can tell it was not handled.
        if (61 == variableId) {
            setViewModel((GenerateQRViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GenerateQRViewModel viewModel) {
        // Registers the view model itself under local id 4, so its change notices reach
        // onChangeViewModel and set bit 16.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is part of every LiveData mask, so a new view model makes executeBindings
            // fetch and re-register all six LiveData objects.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n maps to dirty bit 1 << n; for example, subtitle id 6 sets bit 64.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisibility((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelOverlay((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelButtonVisibility((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModel((GenerateQRViewModel) object, fieldId);
            case 5:
                return onChangeViewModelBody((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelSubtitle((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelVisibility(MutableLiveData<Integer> viewModelVisibility, int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false and leaves dirtyFlags
        // unchanged. Each handler below follows the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> viewModelTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelOverlay(MutableLiveData<NitroOverlayData> viewModelOverlay, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelButtonVisibility(MutableLiveData<Integer> viewModelButtonVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModel(GenerateQRViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelBody(MutableLiveData<String> viewModelBody, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelSubtitle(MutableLiveData<String> viewModelSubtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so a change that arrives mid-pass
            // sets fresh bits and stays pending for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GenerateQRViewModel viewModel = this.viewModel;
        String viewModelSubtitleGetValue;
        int viewModelVisibilityGetValue;
        NitroOverlayData viewModelOverlayGetValue;
        String viewModelTitleGetValue;
        String viewModelBodyGetValue;
        int viewModelButtonVisibilityGetValue;
        // 255 covers all eight bits. When none is set, every value takes its default of null or 0,
        // and no setter below runs, since each setter tests a subset of these bits.
        if ((255 & dirtyFlags) != 0) {
            // Mask 145 is 128 + 16 + 1: a full refresh, a new view model or a visibility change.
            // Each later block pairs 128 + 16 with its own bit; for example, 146 adds 2 for the
            // title.
            if ((145 & dirtyFlags) != 0) {
                MutableLiveData<Integer> viewModelVisibility;
                if (viewModel != null) {
                    viewModelVisibility = viewModel.getRechargeVisibility();
                } else {
                    viewModelVisibility = null;
                }
                // Re-registering each time the block runs keeps the observer on whichever LiveData
                // the current view model returns, under the local id that onFieldChange expects.
                updateLiveDataRegistration(0, viewModelVisibility);
                // safeUnbox turns a missing Integer into 0, so a null view model or an empty
                // LiveData yields 0, which is View.VISIBLE.
                viewModelVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelVisibility != null ? viewModelVisibility.getValue() : null);
            } else {
                viewModelVisibilityGetValue = 0;
            }
            if ((146 & dirtyFlags) != 0) {
                MutableLiveData<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitleText();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                } else {
                    viewModelTitleGetValue = null;
                }
            } else {
                viewModelTitleGetValue = null;
            }
            if ((148 & dirtyFlags) != 0) {
                MutableLiveData<NitroOverlayData> viewModelOverlay;
                if (viewModel != null) {
                    viewModelOverlay = viewModel.getOverlayData();
                } else {
                    viewModelOverlay = null;
                }
                updateLiveDataRegistration(2, viewModelOverlay);
                if (viewModelOverlay != null) {
                    viewModelOverlayGetValue = viewModelOverlay.getValue();
                } else {
                    viewModelOverlayGetValue = null;
                }
            } else {
                viewModelOverlayGetValue = null;
            }
            if ((152 & dirtyFlags) != 0) {
                MutableLiveData<Integer> viewModelButtonVisibility;
                if (viewModel != null) {
                    viewModelButtonVisibility = viewModel.getReferVisibility();
                } else {
                    viewModelButtonVisibility = null;
                }
                updateLiveDataRegistration(3, viewModelButtonVisibility);
                viewModelButtonVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelButtonVisibility != null ? viewModelButtonVisibility.getValue() : null);
            } else {
                viewModelButtonVisibilityGetValue = 0;
            }
            if ((176 & dirtyFlags) != 0) {
                MutableLiveData<String> viewModelBody;
                if (viewModel != null) {
                    viewModelBody = viewModel.getBalanceText();
                } else {
                    viewModelBody = null;
                }
                updateLiveDataRegistration(5, viewModelBody);
                if (viewModelBody != null) {
                    viewModelBodyGetValue = viewModelBody.getValue();
                } else {
                    viewModelBodyGetValue = null;
                }
            } else {
                viewModelBodyGetValue = null;
            }
            if ((208 & dirtyFlags) != 0) {
                MutableLiveData<String> viewModelSubtitle;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitleText();
                } else {
                    viewModelSubtitle = null;
                }
                updateLiveDataRegistration(6, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                } else {
                    viewModelSubtitleGetValue = null;
                }
            } else {
                viewModelSubtitleGetValue = null;
            }
        } else {
            viewModelSubtitleGetValue = null;
            viewModelVisibilityGetValue = 0;
            viewModelOverlayGetValue = null;
            viewModelTitleGetValue = null;
            viewModelBodyGetValue = null;
            viewModelButtonVisibilityGetValue = 0;
        }
        if ((146 & dirtyFlags) != 0) {
            // For example, a title change alone sets bit 2. 146 & 2 is nonzero, so only this text
            // is set, while masks 145, 148, 152, 176 and 208 all test zero.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGetValue);
        }
        if ((208 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelSubtitleGetValue);
        }
        if ((145 & dirtyFlags) != 0) {
            // The third text view takes its visibility from the recharge LiveData and its text
            // from the balance LiveData below. Each update runs only when its own bit or the
            // shared 128 or 16 bit is set.
            this.mboundView3.setVisibility(viewModelVisibilityGetValue);
        }
        if ((176 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelBodyGetValue);
        }
        if ((152 & dirtyFlags) != 0) {
            this.mboundView4.setVisibility(viewModelButtonVisibilityGetValue);
        }
        if ((128 & dirtyFlags) != 0) {
            // The listener is attached only on a full refresh (bit 128), that is, from the
            // constructor or invalidateAll, and not on each view model change.
            this.mboundView4.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 148) != 0) {
            NitroOverlay.setItem(this.mboundView5, viewModelOverlayGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Runs for clicks on the button. sourceId is not checked, and a click before any view
        // model is set does nothing.
        boolean viewModelJavaLangObjectNull;
        GenerateQRViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModelJavaLangObjectNull = true;
        } else {
            viewModelJavaLangObjectNull = false;
        }
        if (viewModelJavaLangObjectNull) {
            viewModel.updateShareText();
        }
    }
}
