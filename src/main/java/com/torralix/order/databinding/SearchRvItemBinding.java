/*
 * Binds a search row to a SearchViewModel by handing the whole model to the SearchEditTextLayout,
 * so the layout reads the model itself. Setting the model, or a whole-object change it notifies,
 * sets bit 0x1, and invalidateAll sets 0x2. On either bit executeBindings passes the current
 * model, possibly null, to the layout.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.library.zomato.liteorder.ui.SearchEditTextLayout;
import com.torralix.order.R;
import com.torralix.order.home.search.SearchViewModel;

public class SearchRvItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final FrameLayout rootLayout;
  @NonNull
  public final SearchEditTextLayout searchEditText;
  /**
   * Held so that executeBindings can pass the latest model. It may stay null, and the layout then
   * receives null.
   */
  @Nullable
  private SearchViewModel searchInteraction;
  private long dirtyFlags = -1L;

  public SearchRvItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the number of observed slots, used by the search model.
    super(bindingComponent, root, 1);

    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.searchEditText = (SearchEditTextLayout) bindings[1];
    this.searchEditText.setTag(null);

    setRootTag(root);
    // Sets bit 0x2, so the layout is given its interaction on the first pass even before a model
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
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
    // 61 is the id of the layout's view model variable
    if (61 == variableId) {
      setSearchInteraction((SearchViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSearchInteraction(@Nullable SearchViewModel searchInteraction) {
    // The model is observed in slot 0, so its notifyChange calls come back here as local id 0.
    updateRegistration(0, searchInteraction);
    this.searchInteraction = searchInteraction;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeSearchInteraction((SearchViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSearchInteraction(SearchViewModel searchInteraction, int fieldId) {
    // Other property ids return false because the layout receives the model as a whole rather than
    // single fields.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and reset under the lock, so a change arriving during this pass leaves
      // its bit for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SearchViewModel searchInteraction = this.searchInteraction;
    if ((dirtyFlags & 0x3L) != 0) {

      // After a whole-object change the same object is passed again, so the layout is handed its
      // model again rather than new values.
      this.searchEditText.setInteraction(searchInteraction);
    }
  }

  @NonNull
  public static SearchRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates search_rv_item and casts the result, so that layout must be bound to this class.
    return (SearchRvItemBinding) DataBindingUtil.inflate(inflater, R.layout.search_rv_item, root, attachToRoot, bindingComponent);
  }


}
