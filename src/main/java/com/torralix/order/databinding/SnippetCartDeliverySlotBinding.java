/*
 * Binds a DeliverySlotViewModel to a constraint layout with three text views: the meal name goes
 * into the title, one visibility value is shared by all three texts, and clicks on the subtitle go
 * to dispatchSelection. The view model sits in observable slot 0, where a new model or a
 * whole-object change sets bit 0x1, field id 190 sets 0x2, and invalidateAll sets 0x4.
 * executeBindings reloads the title for any bit, the visibility only for 0x1 or 0x4, and attaches
 * the click listener only for 0x4.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torralix.order.R;
import com.torralix.order.dailymeal.dailymealcart.view.snippets.deliveryslot.DeliverySlotViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public class SnippetCartDeliverySlotBinding extends ViewDataBinding
  implements OnClickListener.Listener
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  @Nullable
  private DeliverySlotViewModel viewModel;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * These three views are public, so callers can reach them directly as well as through what
   * executeBindings sets.
   */
  @NonNull
  public final ZTextView titleView;

  @NonNull
  public final ZTextView subtitleView;

  @NonNull
  public final ZTextView priceView;

  @Nullable
  private final View.OnClickListener clickCallback;
  /**
   * Set to -1 here, but the constructor's invalidateAll replaces it with 4.
   */
  private long dirtyFlags = -1L;

  public SnippetCartDeliverySlotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
  {
    super(bindingComponent, root, 1);
    Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    // The mapped indices do not follow field order: the price text is index 1, the title 2 and the
    // subtitle 3.
    this.titleView = ((ZTextView)bindings[2]);
    this.titleView.setTag(null);
    this.subtitleView = ((ZTextView)bindings[3]);
    this.subtitleView.setTag(null);
    this.priceView = ((ZTextView)bindings[1]);
    this.priceView.setTag(null);
    setRootTag(root);
    this.clickCallback = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 4 is bit 0x4, which every mask in executeBindings contains.
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    boolean bool;
    // 61 is the only variable id accepted; any other id returns false.
    if (61 == variableId)
    {
      setViewModel((DeliverySlotViewModel)variable);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  public void setViewModel(@Nullable DeliverySlotViewModel viewModel)
  {
    // Registers the view model in slot 0 so its notifications reach onFieldChange with
    // localFieldId 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    if (localFieldId != 0)
      return false;
    return onChangeViewModel((DeliverySlotViewModel)object, fieldId);
  }

  private boolean onChangeViewModel(DeliverySlotViewModel viewModel, int fieldId)
  {
    if (fieldId == 0)
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    // Field id 190 sets 0x2, which only the 0x7 title mask contains, so it updates the title text
    // without touching the visibility.
    if (fieldId == 190)
      synchronized (this)
      {
        this.dirtyFlags |= 2L;
        return true;
      }
    return false;
  }

  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String mealName = null;
    DeliverySlotViewModel viewModel = this.viewModel;
    int placeholderVisibility = 0;
    // 0x7 covers all three bits, so any pending change reloads the meal name.
    long titleDirtyFlags = dirtyFlags & 0x7L;
    if (titleDirtyFlags != 0L)
    {
      if (viewModel != null)
        mealName = viewModel.getMealName();
      if ((dirtyFlags & 0x5L) != 0L && viewModel != null)
        placeholderVisibility = viewModel.getPlaceholderVisibility();
    }
    if ((dirtyFlags & 0x5L) != 0L)
    {
      // One value drives all three texts; with a null view model it stays 0, which is
      // View.VISIBLE, and is still applied when 0x5 matches.
      this.titleView.setVisibility(placeholderVisibility);
      this.subtitleView.setVisibility(placeholderVisibility);
      this.priceView.setVisibility(placeholderVisibility);
    }
    // With a null view model the title is set to null.
    if (titleDirtyFlags != 0L)
      TextViewBindingAdapter.setText(this.titleView, mealName);
    // The click target is the subtitle, not the root, and the listener is attached only on a full
    // rebind because it reads the view model at click time.
    if ((dirtyFlags & 0x4L) != 0L)
      this.subtitleView.setOnClickListener(this.clickCallback);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View view)
  {
    // sourceId is ignored because only source 1 exists; clicks do nothing while the view model is
    // null.
    DeliverySlotViewModel viewModel = this.viewModel;
    if (viewModel != null)
      viewModel.dispatchSelection();
  }

  @NonNull
  public static SnippetCartDeliverySlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    // Uses the default binding component set for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnippetCartDeliverySlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
  {
    // Inflates R.layout.snippet_cart_delivery_slot; the cast fails unless that layout produces
    // this binding class.
    return (SnippetCartDeliverySlotBinding)DataBindingUtil.inflate(inflater, R.layout.snippet_cart_delivery_slot, root, attachToRoot, bindingComponent);
  }
}
