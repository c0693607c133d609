package com.zomato.ui.android.mvvm.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemReceiver;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerItemCallback;
import com.zomato.ui.lib.utils.rv.decoration.DataBindable;

/**
 * A default ViewHolder that uses a {@link ViewDataBinding} and an
 * {@link ItemReceiver} view model.
 */
@SuppressWarnings("unchecked")
public class BindingViewHolder<T, VT extends ItemReceiver<T>> extends RecyclerView.ViewHolder
		implements DataBindable<T>
{
	/**
	 * Not final because the (View, VT) constructor leaves it null.
	 */
	protected          ViewDataBinding binding;
	protected final VT viewModel;

	/**
	 * @param view
	 * @param binding
	 * @param viewModel
	 */
	public BindingViewHolder(View view, ViewDataBinding binding, VT viewModel)
	{
		super(view);
		this.binding = binding;
		this.viewModel = viewModel;
	}

	/**
	 * Uses the view of the given binding.
	 *
	 * @param viewDataBinding
	 * @param viewModel
	 */
	public BindingViewHolder(ViewDataBinding viewDataBinding, VT viewModel)
	{
		this(viewDataBinding.getRoot(), viewDataBinding, viewModel);
	}

	/**
	 * If there is an {@link ItemReceiver} but no DataBinding
	 *
	 * @param view
	 * @param viewModel
	 */
	public BindingViewHolder(View view, VT viewModel)
	{
		super(view);
		this.viewModel = viewModel;
	}

	public void bind(T object)
	{
		// The callback gets the position and holder before setItem runs.
		if (viewModel instanceof RecyclerItemCallback) {
			((RecyclerItemCallback) viewModel).onScrollOffset(getAdapterPosition());
			((RecyclerItemCallback) viewModel).onBindHolder(this);
		}

		// viewModel may be null; the binding is still refreshed.
		if (viewModel != null)
			viewModel.setItem(object);

		// null when the holder was created without a binding
		if (binding != null)
			binding.executePendingBindings();
	}

	@Override
	public void setData(T data)
	{
		bind(data);
	}
}
