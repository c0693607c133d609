/*
 * Binds a SimpleTextViewModel to a row made of a padded LinearLayout, a title text and a
 * separator, and forwards title clicks to the view model's onClick. The view model is observed in
 * slot 0, and onChangeViewModel turns each property change it reports into one dirty bit.
 * executeBindings then runs only the setters whose mask contains that bit. Bit 0x1 (a new view
 * model or a whole-object change) and bit 0x80 (invalidateAll) are in every mask, so either one
 * refreshes all values.
 */
package com.torralix.order.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torralix.order.R;
import com.torralix.order.location.items.SimpleTextViewModel;
import com.zomato.ui.android.SeparatorNew.NitroZSeparator;
import com.zomato.ui.android.mvvm.viewmodel.BindingAdapters;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;

public class SimpleTextBinding extends ViewDataBinding
  implements OnClickListener.Listener
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  @Nullable
  private SimpleTextViewModel viewModel;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final NitroTextView titleText;

  @NonNull
  private final NitroZSeparator separator;

  @Nullable
  private final View.OnClickListener clickCallback;
  /**
   * Set to -1 here, but the constructor's invalidateAll replaces it with 128.
   */
  private long dirtyFlags = -1L;

  public SimpleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
  {
    // One observable slot, which holds the view model.
    super(bindingComponent, root, 1);
    Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.titleText = ((NitroTextView)bindings[1]);
    this.titleText.setTag(null);
    this.separator = ((NitroZSeparator)bindings[2]);
    this.separator.setTag(null);
    setRootTag(root);
    this.clickCallback = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 128 is bit 0x80, which every mask in executeBindings contains.
      this.dirtyFlags = 128L;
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
      setViewModel((SimpleTextViewModel)variable);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  public void setViewModel(@Nullable SimpleTextViewModel viewModel)
  {
    // Registers the new view model in slot 0, so its property notifications reach onFieldChange
    // with localFieldId 0.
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
    return onChangeViewModel((SimpleTextViewModel)object, fieldId);
  }

  /**
   * Maps each reported field id to one bit, traced through the masks in executeBindings: 253 sets
   * 0x2 (end padding), 19 sets 0x4 (start padding), 235 sets 0x8 (text), 236 sets 0x10 (bottom
   * padding), 240 sets 0x20 (text view type) and 192 sets 0x40 (separator visibility). Field id 0
   * sets 0x1 and so refreshes everything, and unknown ids return false.
   */
  private boolean onChangeViewModel(SimpleTextViewModel viewModel, int fieldId)
  {
    if (fieldId == 0)
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    if (fieldId == 253)
      synchronized (this)
      {
        this.dirtyFlags |= 2L;
        return true;
      }
    if (fieldId == 19)
      synchronized (this)
      {
        this.dirtyFlags |= 4L;
        return true;
      }
    if (fieldId == 235)
      synchronized (this)
      {
        this.dirtyFlags |= 8L;
        return true;
      }
    if (fieldId == 236)
      synchronized (this)
      {
        this.dirtyFlags |= 16L;
        return true;
      }
    if (fieldId == 240)
      synchronized (this)
      {
        this.dirtyFlags |= 32L;
        return true;
      }
    if (fieldId == 192)
      synchronized (this)
      {
        this.dirtyFlags |= 64L;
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
    // primaryText stays null unless 0x89 matches, and setText is gated by the same mask, so an unrelated
    // change never clears the text.
    String primaryText = null;
    SimpleTextViewModel viewModel = this.viewModel;
    int endPadding;
    int startPadding;
    int bottomPadding;
    int textViewType;
    int visibility;
    if ((0xFFL & dirtyFlags) != 0L)
    {
      // Example: a notification with fieldId 240 sets 0x20, and only 0xA1 matches, so
      // setTextViewType is the only setter below that runs.
      if ((dirtyFlags & 0xA1L) != 0L && viewModel != null)
        textViewType = viewModel.getTextViewType();
      else
        textViewType = 0;
      endPadding = (dirtyFlags & 0x83L) != 0L && viewModel != null ? viewModel.getEndPadding() : 0;
      if ((dirtyFlags & 0x85L) != 0L && viewModel != null)
        startPadding = viewModel.getStartPadding();
      else
        startPadding = 0;
      if ((dirtyFlags & 0x89L) != 0L && viewModel != null)
        primaryText = viewModel.getPrimaryText();
      if ((dirtyFlags & 0xC1L) != 0L && viewModel != null)
        visibility = viewModel.getVisibility();
      else
        visibility = 0;
      if ((dirtyFlags & 0x91L) != 0L && viewModel != null)
        bottomPadding = viewModel.getBottomPadding();
      else
        bottomPadding = 0;
    }
    else
    {
      primaryText = null;
      endPadding = 0;
      startPadding = 0;
      bottomPadding = 0;
      textViewType = 0;
      visibility = 0;
    }
    // Each setter is gated by the same mask as its value above, so a value left at 0 because its
    // bit was clear is never written to a view.
    if ((dirtyFlags & 0x83L) != 0L)
      BindingAdapters.setEndPadding(this.rootLayout, endPadding);
    if ((dirtyFlags & 0x85L) != 0L)
      BindingAdapters.setStartPadding(this.rootLayout, startPadding);
    if ((dirtyFlags & 0x89L) != 0L)
      TextViewBindingAdapter.setText(this.titleText, primaryText);
    if ((0x91L & dirtyFlags) != 0L)
      BindingAdapters.setBottomPadding(this.titleText, bottomPadding);
    if ((dirtyFlags & 0xA1L) != 0L)
      this.titleText.setTextViewType(textViewType);
    // The listener reads the view model at click time, so attaching it on a full rebind is enough.
    if ((0x80L & dirtyFlags) != 0L)
      this.titleText.setOnClickListener(this.clickCallback);
    // The view model's visibility value goes to the separator, not to the title.
    if ((dirtyFlags & 0xC1L) != 0L)
      this.separator.setVisibility(visibility);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View view)
  {
    // sourceId is ignored because only source 1 exists; clicks do nothing while the view model is
    // null.
    SimpleTextViewModel viewModel = this.viewModel;
    if (viewModel != null)
      viewModel.onClick();
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    // Uses the default binding component set for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
  {
    // Inflates R.layout.simple_text; the cast fails unless that layout produces this binding
    // class.
    return (SimpleTextBinding)DataBindingUtil.inflate(inflater, R.layout.simple_text, root, attachToRoot, bindingComponent);
  }
}
