/*
 * Binds a header title, a title and subtitle held in two MutableLiveData, and a search-layout
 * interaction onto a location header with a search box. The two LiveData are observed at local ids
 * 0 and 1, so a change in either sets its dirty bit through onFieldChange. The header title and
 * the interaction set their bits only when their setters run. executeBindings snapshots and clears
 * the bits and updates each target separately, each gated by its own bit or the full-refresh bit
 * 0x20, so one change does not rewrite the others.
 */
package com.torralix.order.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.library.zomato.liteorder.ui.MenuButton;
import com.library.zomato.liteorder.ui.SearchEditTextLayout;
import com.torralix.order.R;
import com.torralix.order.globalsearch.GlobalSearchViewModel;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.snippets.LocationSnippet;

public class SearchLocationBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.recycler_view, 3);
        viewsWithIds.put(R.id.overlay_text_view, 4);
        viewsWithIds.put(R.id.bt_menu, 5);
    }
    // views
    @NonNull
    public final com.library.zomato.liteorder.ui.MenuButton menuButton;
    @NonNull
    public final com.zomato.ui.android.snippets.LocationSnippet locationSnippet;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final com.zomato.ui.android.nitro.TextViewNew.NitroTextView overlayTextView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.library.zomato.liteorder.ui.SearchEditTextLayout searchLayout;
    // variables
    @Nullable
    private String headerTitle;
    @Nullable
    private android.arch.lifecycle.MutableLiveData<String> titleLiveData;
    @Nullable
    private GlobalSearchViewModel viewModel;
    @Nullable
    private com.library.zomato.liteorder.ui.SearchEditTextLayout.Interaction interaction;
    @Nullable
    private android.arch.lifecycle.MutableLiveData<String> subTitleLiveData;

    public SearchLocationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, one per LiveData; the header string and the interaction are not
        // observed.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.menuButton = (MenuButton) bindings[5];
        this.locationSnippet = (LocationSnippet) bindings[1];
        this.locationSnippet.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayTextView = (NitroTextView) bindings[4];
        this.recyclerView = (RecyclerView) bindings[3];
        this.searchLayout = (SearchEditTextLayout) bindings[2];
        this.searchLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set; every mask in executeBindings includes it, so the first pass
                // applies all four values, each null until its setter runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each accepted id matches the one its setter passes to notifyPropertyChanged; the
        // LiveData casts are checked only up to MutableLiveData because of erasure, and unknown
        // ids return false.
        if (184 == variableId) {
            setInteraction((com.library.zomato.liteorder.ui.SearchEditTextLayout.Interaction) variable);
        } else if (110 == variableId) {
            setSubTitle((android.arch.lifecycle.MutableLiveData<String>) variable);
        } else if (109 == variableId) {
            setHeaderTitle((String) variable);
        } else if (111 == variableId) {
            setTitle((android.arch.lifecycle.MutableLiveData<String>) variable);
        } else if (266 == variableId) {
            setViewModel((GlobalSearchViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInteraction(@Nullable com.library.zomato.liteorder.ui.SearchEditTextLayout.Interaction interaction) {
        // No registration here: the interaction is applied once per setter call and is not watched
        // for later changes.
        this.interaction = interaction;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    public void setSubTitle(@Nullable android.arch.lifecycle.MutableLiveData<String> subTitle) {
        // Slot 0 routes this LiveData's notifications to case 0 of onFieldChange, that is
        // onChangeSubTitle.
        updateLiveDataRegistration(0, subTitle);
        this.subTitleLiveData = subTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    public void setHeaderTitle(@Nullable String headerTitle) {
        this.headerTitle = headerTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    public void setTitle(@Nullable android.arch.lifecycle.MutableLiveData<String> Title) {
        // Slot 1 routes this LiveData's notifications to case 1 of onFieldChange, that is
        // onChangeTitle.
        updateLiveDataRegistration(1, Title);
        this.titleLiveData = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    public void setViewModel(@Nullable GlobalSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubTitle((android.arch.lifecycle.MutableLiveData<String>) observable, fieldId);
            case 1 :
                return onChangeTitle((android.arch.lifecycle.MutableLiveData<String>) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeSubTitle(android.arch.lifecycle.MutableLiveData<String> subTitle, int fieldId) {
        // Only a BR._all notification sets the subtitle bit; other field ids return false.
        if (fieldId == com.torralix.order.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(android.arch.lifecycle.MutableLiveData<String> Title, int fieldId) {
        if (fieldId == com.torralix.order.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.library.zomato.liteorder.ui.SearchEditTextLayout.Interaction interaction = this.interaction;
        java.lang.String subTitlePostValue = null;
        android.arch.lifecycle.MutableLiveData<String> subTitle = this.subTitleLiveData;
        java.lang.String headerTitle = this.headerTitle;
        android.arch.lifecycle.MutableLiveData<String> Title = this.titleLiveData;
        java.lang.String titlePostValue = null;
        // Each mask pairs a variable's bit with 0x20: interaction 0x04|0x20 = 0x24, subtitle 0x21,
        // header title 0x28, title 0x22.
        long mDirtyFlags_interaction = dirtyFlags & 0x24L;
        long mDirtyFlags_subTitle = dirtyFlags & 0x21L;
        // Example: after only setHeaderTitle, dirtyFlags is 0x8, so this mask is 0 and the
        // subtitle LiveData is not read; only the header-title call on the snippet runs below.
        if ((mDirtyFlags_subTitle) != 0) {
            if (subTitle != null) {
                // read subTitle.getValue()
                subTitlePostValue = subTitle.getValue();
            }
        }
        long mDirtyFlags_headerTitle = dirtyFlags & 0x28L;
        long mDirtyFlags_title = dirtyFlags & 0x22L;
        if ((mDirtyFlags_title) != 0) {
            // A null LiveData, or one holding no value yet, leaves the title null, and that null
            // is still passed to the snippet.
            if (Title != null) {
                // read Title.getValue()
                titlePostValue = Title.getValue();
            }
        }
        if ((mDirtyFlags_title) != 0) {
            this.locationSnippet.setTitle(titlePostValue);
        }
        if ((mDirtyFlags_subTitle) != 0) {
            this.locationSnippet.setSubTitle(subTitlePostValue);
        }
        if ((mDirtyFlags_headerTitle) != 0) {
            this.locationSnippet.setHeaderTitle(headerTitle);
        }
        if ((mDirtyFlags_interaction) != 0) {
            // Also reached on a full refresh when setInteraction was never called, in which case
            // the search layout receives null.
            this.searchLayout.setInteraction(interaction);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subTitle
        flag 1 (0x2L): Title
        flag 2 (0x4L): interaction
        flag 3 (0x8L): headerTitle
        flag 5 (0x20L): null
    flag mapping end*/
}
