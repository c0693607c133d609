/*
 * Binds a SingleTileViewModel to a clickable frame that holds one image: it loads the image from a
 * URL, sets its height and rounds its corners. The view model is observed in slot 0, where a new
 * model or a whole-object change sets bit 0x1, a change with field id 94 sets 0x2, and
 * invalidateAll sets 0x4. executeBindings reads the image URL for any bit but the height only for
 * 0x1 or 0x4, and it applies the click listener and the corner radius only on a full rebind.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torralix.order.R;
import com.torralix.order.home.tiles.single.SingleTileViewModel;
import com.zomato.ui.android.mvvm.c.ImageAdapters;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;

public class SingleTileItemBinding extends ViewDataBinding
  implements OnClickListener.Listener
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  @Nullable
  private SingleTileViewModel viewModel;

  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  private final ImageView imageView;

  @Nullable
  private final View.OnClickListener clickCallback;
  /**
   * Set to -1 here, but the constructor's invalidateAll replaces it with 4.
   */
  private long dirtyFlags = -1L;

  public SingleTileItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
  {
    super(bindingComponent, root, 1);
    Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = ((FrameLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.imageView = ((ImageView)bindings[1]);
    this.imageView.setTag(null);
    setRootTag(root);
    this.clickCallback = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 4 is bit 0x4, which both the height mask 0x5 and the image mask 0x7 contain, so the next
      // pass sets every view.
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
    if (61 == variableId)
    {
      setViewModel((SingleTileViewModel)variable);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  public void setViewModel(@Nullable SingleTileViewModel viewModel)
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
    return onChangeViewModel((SingleTileViewModel)object, fieldId);
  }

  private boolean onChangeViewModel(SingleTileViewModel viewModel, int fieldId)
  {
    if (fieldId == 0)
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    // Field id 94 sets 0x2, which only the 0x7 image mask contains, so it reloads the image
    // without resetting the height.
    if (fieldId == 94)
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
    int imageHeight = 0;
    String imageUrl = null;
    SingleTileViewModel viewModel = this.viewModel;
    // 0x7 covers all three bits, so any pending change reloads the image.
    long imageDirtyFlags = dirtyFlags & 0x7L;
    if (imageDirtyFlags != 0L)
    {
      if ((dirtyFlags & 0x5L) != 0L && viewModel != null)
        imageHeight = viewModel.getImageHeight();
      // With a null view model the URL stays null and is still passed to loadImageOrHide.
      if (viewModel != null)
        imageUrl = viewModel.getImageUrl();
    }
    if ((dirtyFlags & 0x4L) != 0L)
    {
      this.rootLayout.setOnClickListener(this.clickCallback);
      // The corner radius comes from a fixed dimension resource and does not depend on the view
      // model, so a full rebind is the only time it is set.
      BindingAdapters.setRoundCorners(this.imageView, this.imageView.getResources().getDimension(R.dimen.corner_radius_small));
    }
    if ((dirtyFlags & 0x5L) != 0L)
      BindingAdapters.setHeight(this.imageView, imageHeight);
    if (imageDirtyFlags != 0L)
      ImageAdapters.loadImageOrHide(this.imageView, imageUrl);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View view)
  {
    // sourceId is ignored because only source 1 exists; clicks do nothing while the view model is
    // null.
    SingleTileViewModel viewModel = this.viewModel;
    if (viewModel != null)
      viewModel.onItemClicked();
  }

  @NonNull
  public static SingleTileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    // Uses the default binding component set for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleTileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
  {
    // Inflates R.layout.single_tile_item; the cast fails unless that layout produces this binding
    // class.
    return (SingleTileItemBinding)DataBindingUtil.inflate(inflater, R.layout.single_tile_item, root, attachToRoot, bindingComponent);
  }
}
