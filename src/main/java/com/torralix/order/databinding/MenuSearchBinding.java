/*
 * Binds the menu search screen to a MenuSearchViewModel. A text watcher goes to the search field,
 * and two LiveData values set the result text and its visibility. The view model itself is not
 * observed; only its two LiveData are, in slots 0 and 1, and their changes set bits 1 and 2.
 * setViewModel sets bit 4 and invalidateAll sets bit 8. executeBindings then reads and applies
 * only the values whose masks contain a pending bit.
 */
package com.torralix.order.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.menu.search.MenuSearchViewModel;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.toolbar.ZToolBar;

public class MenuSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by id rather than by binding tag. They receive no bound values,
     * and their tags are left unchanged.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final View dummyStatusBar;
    @NonNull
    public final ZEditTextFinal searchEditText;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final NitroTextView resultText;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private MenuSearchViewModel viewModel;
    @NonNull
    public final ZToolBar toolbar;
    private long dirtyFlags = -1L;

    static {
        // Each number is that view's index in the array built by mapBindings.
        sViewsWithIds.put(R.id.dummyStatusBar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    public MenuSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two observable slots: 0 for the visibility LiveData and 1 for the hint-text
        // LiveData.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dummyStatusBar = (View)bindings[3];
        this.searchEditText = (ZEditTextFinal)bindings[1];
        this.searchEditText.setTag((Object)null);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag((Object)null);
        this.resultText = (NitroTextView)bindings[2];
        this.resultText.setTag((Object)null);
        this.recyclerView = (RecyclerView)bindings[5];
        this.toolbar = (ZToolBar)bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is in every mask in executeBindings, so a full refresh rewrites the watcher,
            // the text and the visibility.
            this.dirtyFlags = 8L;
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
            this.setViewModel((MenuSearchViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable MenuSearchViewModel viewModel) {
        // No registration happens here, so property changes of the view model itself never reach
        // onFieldChange. Only replacing it (bit 4) rereads the watcher and re-registers the two
        // LiveData.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Slot 0 holds the LiveData from getResultsVisibility and slot 1 holds the one
                // from getHintText, as registered in executeBindings.
                return this.onChangeResultCount((MutableLiveData)observable, fieldId);
            case 1:
                return this.onChangeSearchText((MutableLiveData)observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeResultCount(MutableLiveData<Integer> ResultCount, int fieldId) {
        // Only id 0 (a new LiveData value) counts. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeSearchText(MutableLiveData<String> SearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Integer ResultCountGetValue;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock, so bits set during this pass
            // lead to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String viewModelSearchTextGetValue = null;
        int resultTextVisibility = 0;
        @Nullable TextWatcher viewModelSearchTextWatcher = null;
        MenuSearchViewModel viewModel = this.viewModel;
        MutableLiveData viewModelResultCount;
        // 15 covers all four bits. Mask 12 means a new view model or a full refresh, 13 adds the
        // visibility bit 1, and 14 adds the hint bit 2.
        if ((15L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 12L) != 0L && viewModel != null) {
                viewModelSearchTextWatcher = viewModel.getTextWatcher();
            }

            // The same local holds the visibility LiveData here and the hint LiveData further
            // down.
            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    viewModelResultCount = viewModel.getResultsVisibility();
                } else {
                    viewModelResultCount = null;
                }

                // Slot 0 is re-registered on each pass that reads it, so a new view model's
                // LiveData replaces the old one. With no view model, null is registered.
                this.updateLiveDataRegistration(0, viewModelResultCount);
                if (viewModelResultCount != null) {
                    ResultCountGetValue = (Integer)viewModelResultCount.getValue();
                } else {
                    ResultCountGetValue = null;
                }

                // safeUnbox turns a null value into 0, which is View.VISIBLE.
                resultTextVisibility = ViewDataBinding.safeUnbox(ResultCountGetValue);
            }

            if ((dirtyFlags & 14L) != 0L) {
                if (viewModel != null) {
                    viewModelResultCount = viewModel.getHintText();
                } else {
                    viewModelResultCount = null;
                }

                this.updateLiveDataRegistration(1, viewModelResultCount);
                if (viewModelResultCount != null) {
                    // The hint LiveData's value becomes resultText's text, not the search field's.
                    viewModelSearchTextGetValue = (String)viewModelResultCount.getValue();
                } else {
                    viewModelSearchTextGetValue = null;
                }
            }
        }

        if ((12L & dirtyFlags) != 0L) {
            // With no view model, the watcher passed is null.
            this.searchEditText.setTextWatcher(viewModelSearchTextWatcher);
        }

        if ((14L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, viewModelSearchTextGetValue);
        }

        if ((13L & dirtyFlags) != 0L) {
            this.resultText.setVisibility(resultTextVisibility);
        }

    }
}
