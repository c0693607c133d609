/*
 * Keeps a screen with a title text, a clickable icon, an overlay and a list in step with a
 * DeliverySlotSelectionViewModel. The view model and its title and overlay LiveData are observed.
 * Each change they report sets a bit in dirtyFlags and requests a rebind, and executeBindings then
 * refreshes only the views whose bits are set. A click on the icon comes back through
 * _internalCallbackOnClick and calls the view model's fireClearEvent. The header, separator and
 * list are exposed to callers but not bound here.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.deliveryslot.viewmodel.DeliverySlotSelectionViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class DeliverySlotSelectionBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    @Nullable
    private final android.view.View.OnClickListener iconClickCallback;
    // views
    @NonNull
    public final ZIconFontTextView iconText;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View separator;
    @NonNull
    public final ZTextView title;
    @NonNull
    private final NitroOverlay overlay;
    @Nullable
    private DeliverySlotSelectionViewModel viewModel;

    // bit 0: title, bit 1: overlay, bit 2: view model, bit 3: full rebind
    private long dirtyFlags = -1;

    public DeliverySlotSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, matching localFieldId 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // The 7 covers slots 0 to 6: the root in slot 0, the title in 1, the icon in 2 and the
        // overlay in 3, with the id-mapped views after them.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.iconText = (ZIconFontTextView) bindings[2];
        this.iconText.setTag(null);
        // The header comes from sViewsWithIds, so its tag is left untouched, unlike the tagged
        // views.
        this.header = (ConstraintLayout) bindings[4];
        this.overlay = (NitroOverlay) bindings[3];
        this.overlay.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separator = (View) bindings[5];
        this.title = (ZTextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, whose requested full pass attaches this listener to the
        // icon.
        iconClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @NonNull
    public static DeliverySlotSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The four-argument overload inflates
        // fragment_meal_delivery_slot_selection through DataBindingUtil and returns its binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeliverySlotSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.torralix.order.R.layout.fragment_meal_delivery_slot_selection, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        // Only variable id 266 is handled; any other id changes nothing and returns false.
        if (266 == variableId) {
            setViewModel((DeliverySlotSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DeliverySlotSelectionViewModel viewModel) {
        // Slot 2 sends this view model's property callbacks to case 2 of onFieldChange, where
        // fieldId 0 and 245 are handled.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the LiveData registered in executeBindings, and slot 2 is the view
        // model from setViewModel. An unlisted slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelOverlay((MutableLiveData<NitroOverlayData>) object, fieldId);
            case 2:
                return onChangeViewModel((DeliverySlotSelectionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOverlay(MutableLiveData<NitroOverlayData> ViewModelOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(DeliverySlotSelectionViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the whole view model as changed. Through bit 2, that reaches both the
        // title mask and the overlay mask in executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else
            // this property of the view model also invalidates the title
            if (fieldId == 245) {
            // Sets only bit 0. For example, 0x1 & 0xd is 1, so the title is refetched, while 0x1 &
            // 0xe is 0, so the overlay is left alone.
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing the flags together under the lock keeps any bit set by a
            // callback during this pass for the next pass.
            this.dirtyFlags = 0;
        }

        String viewModelTitleGetValue = null;
        MutableLiveData<String> ViewModelTitle = null;
        NitroOverlayData viewModelOverlayGetValue = null;
        MutableLiveData<NitroOverlayData> ViewModelOverlay = null;
        DeliverySlotSelectionViewModel ViewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is bits 0, 2 and 3, so the title is refetched when its LiveData or the view
            // model changed, or on a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    ViewModelTitle = ViewModel.getTitleLiveData();
                }
                // Runs even when the LiveData is null, so slot 0 always matches the current view
                // model's title.
                updateLiveDataRegistration(0, ViewModelTitle);


                if (ViewModelTitle != null) {
                    viewModelTitleGetValue = ViewModelTitle.getValue();
                }
            }
            // 0xe is bits 1, 2 and 3, so a title-only change skips the overlay work.
            if ((dirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                    ViewModelOverlay = ViewModel.getOverlayData();
                }
                updateLiveDataRegistration(1, ViewModelOverlay);


                if (ViewModelOverlay != null) {
                    viewModelOverlayGetValue = ViewModelOverlay.getValue();
                }
            }
        }
        // The listener never changes, so it is attached only on a full rebind (bit 3) and not when
        // the view model changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.iconText.setOnClickListener(iconClickCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            NitroOverlay.setItem(this.overlay, viewModelOverlayGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model or no title value, the text is set from null.
            TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
        }
    }

    // click on the icon view
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // sourceId is not checked; the only listener created here uses id 1.
        boolean viewModelNotNull = false;
        // The view model is read when the click happens, not when the listener was attached, so a
        // click while no view model is set does nothing.
        DeliverySlotSelectionViewModel ViewModel = this.viewModel;


        viewModelNotNull = (ViewModel) != (null);
        if (viewModelNotNull) {


            ViewModel.fireClearEvent();
        }
    }
}
