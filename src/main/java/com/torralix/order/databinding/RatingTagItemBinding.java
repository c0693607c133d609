/*
 * Binds one selectable rating tag to a MealRatingTagViewModel: the tag text shows the model's
 * subtitle, its active look follows the selected flag, and a tap toggles the model. dirtyFlags
 * tracks four causes: 0x1 for a replaced or wholly changed model, 0x2 for a subtitle change, 0x4
 * for a selected change and 0x8 for full invalidation. executeBindings combines these into masks,
 * so a subtitle change does not redo the selected state and the reverse.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.baseclasses.BindingAdapters;
import com.torralix.order.dailymeal.mealrating.view.tag.MealRatingTagViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class RatingTagItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  public final ZTextView tagText;
  @Nullable
  private MealRatingTagViewModel mealRatingTag;
  @Nullable
  private final android.view.View.OnClickListener clickListener;
  /**
   * The -1 start is replaced with 0x8 when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;

  public RatingTagItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);

    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tagText = (ZTextView) bindings[1];
    this.tagText.setTag(null);

    setRootTag(root);
    // listeners
    clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x8 is set only here, and it is the only bit that installs the click listener.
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
    // 61 is the id of the layout's view model variable
    if (61 == variableId) {
      setMealRatingTag((MealRatingTagViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMealRatingTag(@Nullable MealRatingTagViewModel mealRatingTag) {
    // Slot 0 is the single observed slot, so all of the model's notifications arrive with local id
    // 0.
    updateRegistration(0, mealRatingTag);
    this.mealRatingTag = mealRatingTag;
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
        return onChangeMealRatingTag((MealRatingTagViewModel) object, fieldId);
    }
    return false;
  }

  // 245 marks the subtitle and 191 the selected state as changed
  private boolean onChangeMealRatingTag(MealRatingTagViewModel mealRatingTag, int fieldId) {
    // Field id 0 is a whole-object change, so it is treated like a replaced model and refreshes
    // both the text and the selection.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 245) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == 191) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and clearing under one lock means a notification arriving mid-pass keeps its bit
      // for the next pass.
      this.dirtyFlags = 0;
    }
    String mealRatingTagSubtitle = null;
    boolean mealRatingTagSelected = false;
    MealRatingTagViewModel mealRatingTag = this.mealRatingTag;

    // Mask 0xf is true for any of the four bits; the inner masks then decide which getters run.
    if ((dirtyFlags & 0xfL) != 0) {


      // Mask 0xb is 0x8, 0x2 and 0x1. For example, flags 0x2 after a subtitle change read only the
      // subtitle, while flags 0x4 skip it.
      if ((dirtyFlags & 0xbL) != 0 && mealRatingTag != null) {
        mealRatingTagSubtitle = mealRatingTag.getSubtitle();
      }
      // Mask 0xd is 0x8, 0x4 and 0x1. With a null model the selected value stays false, so the tag
      // is shown inactive.
      if ((dirtyFlags & 0xdL) != 0 && mealRatingTag != null) {
        mealRatingTagSelected = mealRatingTag.getSelected();
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {

      TextViewBindingAdapter.setText(this.tagText, mealRatingTagSubtitle);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      this.tagText.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      BindingAdapters.setButtonActive(this.tagText, mealRatingTagSelected);
    }
  }

  // click callback of the generated listener
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    boolean mealRatingTagJavaLangObjectNull = false;
    // A tap with no model set is ignored; otherwise toggle runs on the model held at tap time.
    MealRatingTagViewModel mealRatingTag = this.mealRatingTag;


    mealRatingTagJavaLangObjectNull = (mealRatingTag) != (null);
    if (mealRatingTagJavaLangObjectNull) {


      mealRatingTag.toggle();
    }
  }

  @NonNull
  public static RatingTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RatingTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (RatingTagItemBinding) DataBindingUtil.inflate(inflater, R.layout.rating_tag_item, root, attachToRoot, bindingComponent);
  }


}
