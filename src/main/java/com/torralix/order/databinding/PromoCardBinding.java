/*
 * Binds a promo card layout to a PromoCardViewModel. setBenefitsViewModel or setVariable stores
 * and observes the model and sets a dirty bit, and requestRebind later runs executeBindings. That
 * pass reads the image URL, subtitle, description, sub-heading and promo item list once and pushes
 * them into the mapped views. Bit 0x1 of dirtyFlags marks a model change and bit 0x2 a full
 * invalidation; either leads to the same full refresh, and the flags are only read or written
 * under the binding's own lock.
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
import android.widget.ImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.torralix.order.R;
import com.torralix.order.zbenefits.promocard.PromoCardViewModel;
import com.torralix.order.zbenefits.promocode.PromoItemViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

import java.util.List;

public class PromoCardBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  public final NitroTextView titleText;
  @NonNull
  public final FlexboxLayout itemsContainer;
  @NonNull
  public final NitroTextView footerText;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final ImageView iconImage;
  @NonNull
  private final NitroTextView subtitleText;
  @Nullable
  private PromoCardViewModel benefitsViewModel;
  /**
   * Starts at -1, but the constructor's call to invalidateAll replaces it with 0x2 before any
   * binding pass runs.
   */
  private long dirtyFlags = -1L;

  public PromoCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);

    // Indices 0 to 5 hold the root and the five bound child views, so each cast below must match
    // the view at its index. The tags mapBindings used to find the views are then cleared.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.titleText = (NitroTextView) bindings[2];
    this.titleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconImage = (ImageView) bindings[1];
    this.iconImage.setTag(null);
    this.subtitleText = (NitroTextView) bindings[5];
    this.subtitleText.setTag(null);
    this.itemsContainer = (FlexboxLayout) bindings[4];
    this.itemsContainer.setTag(null);
    this.footerText = (NitroTextView) bindings[3];
    this.footerText.setTag(null);

    setRootTag(root);
    // Sets the full-refresh bit so the first pass binds every view even when no model has been set
    // yet.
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
      setBenefitsViewModel((PromoCardViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBenefitsViewModel(@Nullable PromoCardViewModel benefitsViewModel) {
    // Observes the new model in slot 0, so its changes reach onFieldChange with local id 0;
    // passing null leaves that slot unobserved.
    updateRegistration(0, benefitsViewModel);
    this.benefitsViewModel = benefitsViewModel;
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
        return onChangeBenefitsViewModel((PromoCardViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeBenefitsViewModel(PromoCardViewModel benefitsViewModel, int fieldId) {
    // Field id 0 is the whole-object change sent by notifyChange. Other property ids return false,
    // so only a full notify refreshes the card.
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
    // Copies and clears the flags in one locked step, so a change flagged while this pass runs
    // sets a bit for the next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PromoCardViewModel benefitsViewModel = this.benefitsViewModel;
    List<PromoItemViewModel> itemsPromoItemViewModels = null;
    String image = null;
    String subtitle = null;
    String description = null;
    String subHeading = null;

    // Mask 0x3 covers both bits. For example, flags 0x2 from invalidateAll with a null model skip
    // the getters, so every view below receives null.
    if ((dirtyFlags & 0x3L) != 0) {


      if (benefitsViewModel != null) {
        itemsPromoItemViewModels = benefitsViewModel.getPromoItemViewModels();
        image = benefitsViewModel.getImageUrl();
        subtitle = benefitsViewModel.getSubtitle();
        description = benefitsViewModel.getDescription();
        subHeading = benefitsViewModel.getSubHeading();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The subtitle fills titleText, the description fills subtitleText and the sub-heading fills
      // footerText.
      TextViewBindingAdapter.setText(this.titleText, subtitle);
      ImageAdapters.loadImageOrHide(this.iconImage, image);
      TextViewBindingAdapter.setText(this.subtitleText, description);
      // Each item model in the list is laid out with the promo_item layout inside the flexbox
      // container.
      BindingAdapters.bindItems(this.itemsContainer, itemsPromoItemViewModels, R.layout.promo_item);
      TextViewBindingAdapter.setText(this.footerText, subHeading);
    }
  }

  @NonNull
  public static PromoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PromoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (PromoCardBinding) DataBindingUtil.inflate(inflater, R.layout.promo_card, root, attachToRoot, bindingComponent);
  }


}
