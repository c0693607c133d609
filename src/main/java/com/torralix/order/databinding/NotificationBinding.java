/*
 * Binds the notification screen layout to a NotificationViewModel. The constructor maps the
 * inflated view tree into typed fields, and setViewModel stores the model and marks it dirty.
 * executeBindings then pushes the model's overlay data, preferences cell and action-button
 * visibility into the views. Observed objects report changes through onFieldChange, which only
 * sets bits in mDirtyFlags, and each bit selects which views the next executeBindings refreshes.
 * Clicks on the list item and the action button come back through _internalCallbackOnClick and go
 * to the current view model. Every read and write of mDirtyFlags is synchronized on this binding.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torralix.order.R;
import com.torralix.order.notification.NotificationViewModel;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.tablecell.TableCellViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class NotificationBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ZTextButton actionButton;
    @NonNull
    public final FrameLayout locationContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NitroZSeparator thickSeparator;
    @NonNull
    public final NitroZSeparator topThinSeparator;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final ZListItem listItem;
    /**
     * Click listener for listItem; its callback id 1 makes _internalCallbackOnClick call retry.
     */
    @Nullable
    private final View.OnClickListener listItemClickListener;
    /**
     * Click listener for actionButton; its callback id 2 makes _internalCallbackOnClick call
     * clearNotifications.
     */
    @Nullable
    private final View.OnClickListener buttonClickListener;
    @NonNull
    private final NitroOverlay overlay;
    /**
     * Starts with every bit set, but the invalidateAll at the end of the constructor narrows it to
     * the initial-bind bit 16.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private NotificationViewModel viewModel;

    // Views that are looked up by id but have no bindings
    static {
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.location_container, 5);
        sViewsWithIds.put(R.id.thick_separator, 6);
        sViewsWithIds.put(R.id.top_thin_separator, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    public NotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 reserves local field ids 0 to 3, which are the observables that onFieldChange
        // switches on.
        super(bindingComponent, root, 4);
        // Nine slots: index 0 is the root CoordinatorLayout, 1 to 3 are the bound list item,
        // button and overlay, and 4 to 8 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[4];
        this.locationContainer = (FrameLayout) bindings[5];
        this.actionButton = (ZTextButton) bindings[2];
        // Views with bindings have their layout tag cleared once they are mapped; the id-only
        // views keep theirs.
        this.actionButton.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listItem = (ZListItem) bindings[1];
        this.listItem.setTag(null);
        this.overlay = (NitroOverlay) bindings[3];
        this.overlay.setTag(null);
        this.recyclerView = (RecyclerView) bindings[8];
        this.thickSeparator = (NitroZSeparator) bindings[6];
        this.topThinSeparator = (NitroZSeparator) bindings[7];
        setRootTag(root);
        this.listItemClickListener = new OnClickListener(this, 1);
        this.buttonClickListener = new OnClickListener(this, 2);
        // Schedules the first executeBindings, which is the pass that attaches both click
        // listeners.
        invalidateAll();
    }

    // Dirty bits: 1 overlay data, 2 preferences cell, 4 view model, 8 count, 16 initial bind
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NotificationViewModel viewModel1 = this.viewModel;
        NitroOverlayData nitroOverlayData = null;
        TableCellViewModel preferencesCell = null;
        int visibility = 0;

        // 31 covers all five bits. Each nested mask adds bit 4 (view model) and bit 16 (initial
        // bind) to its own bit, so a new view model or the first bind refreshes everything.
        // Example: a count change sets only bit 8. Then 21 and 22 miss, 28 hits, and only the
        // button visibility is recomputed and applied.
        if ((31L & dirtyFlags) != 0) {
            MutableLiveData<NitroOverlayData> liveData;
            if ((dirtyFlags & 21L) != 0) {
                if (viewModel1 != null) {
                    liveData = viewModel1.getOverlayData();
                } else {
                    liveData = null;
                }
                // Registering on every pass moves the observer to the current model's LiveData, or
                // drops it when the model is null.
                updateLiveDataRegistration(0, liveData);
                // With no LiveData, nitroOverlayData stays null and is still passed to
                // NitroOverlay.setItem below.
                nitroOverlayData = liveData != null ? liveData.getValue() : nitroOverlayData;
            }
            if ((dirtyFlags & 22L) != 0) {
                if (viewModel1 != null) {
                    preferencesCell = viewModel1.createPreferencesCell();
                }
                // Registering the cell as local field 1 means its own change notifications set bit
                // 2 and run setDataToViewAgain again.
                updateRegistration(1, preferencesCell);
            }
            if ((dirtyFlags & 28L) != 0) {
                MutableLiveData<Integer> countLiveData;
                if (viewModel1 != null) {
                    countLiveData = viewModel1.getVisibility();
                } else {
                    countLiveData = null;
                }
                updateLiveDataRegistration(3, countLiveData);
                // safeUnbox turns a missing model, LiveData or value into 0, which is
                // View.VISIBLE, so the button shows by default.
                visibility = ViewDataBinding.safeUnbox(countLiveData != null ? countLiveData.getValue() : null);
            }
        }
        if ((28L & dirtyFlags) != 0) {
            this.actionButton.setVisibility(visibility);
        }
        // Listeners are attached only on the initial bind. They read this.viewModel at click time,
        // so swapping the model needs no rewiring.
        if ((dirtyFlags & 16L) != 0) {
            this.actionButton.setOnClickListener(this.buttonClickListener);
            this.listItem.setOnClickListener(this.listItemClickListener);
        }
        if ((dirtyFlags & 22L) != 0) {
            this.listItem.setDataToViewAgain(preferencesCell);
        }
        if ((dirtyFlags & 21L) != 0) {
            NitroOverlay.setItem(this.overlay, nitroOverlayData);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is waiting for executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is handled; any other id returns false to mark it unhandled.
        if (61 == variableId) {
            setViewModel((NotificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NotificationViewModel viewModel) {
        // Registering before the assignment sends the new model's change notifications to local
        // field 2 and detaches the previous model.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in every refresh mask, so all three derived values are recomputed on the
            // next pass.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(61);
        // Schedules executeBindings rather than running it inline.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration calls: 0 is the overlay LiveData, 1 the
        // preferences cell, 2 the view model and 3 the count LiveData. Returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOverlay((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelItem((TableCellViewModel) object, fieldId);
            case 2:
                return onChangeViewModel((NotificationViewModel) object, fieldId);
            case 3:
                return onChangeViewModelCount((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelOverlay(MutableLiveData<NitroOverlayData> overlayLiveData, int fieldId) {
        // Only fieldId 0, the whole object changing, is acted on; any other property id is ignored
        // and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelItem(TableCellViewModel tableCellViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewModel(NotificationViewModel notificationViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewModelCount(MutableLiveData<Integer> countLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        NotificationViewModel viewModel1;
        boolean viewModelNotNull = false;
        // Callback id 1 comes from the list item and 2 from the action button. With no view model
        // set, the click does nothing.
        switch (callbackId) {
            case 1:
                viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    viewModel1.retry();
                    return;
                }
                return;
            case 2:
                viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModelNotNull = true;
                }
                if (viewModelNotNull) {
                    viewModel1.clearNotifications();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
