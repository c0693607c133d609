/*
 * Base view model for RecyclerView screens, with a saved-state type that carries the layout
 * manager's parcelled state alongside the base state.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;

import com.zomato.ui.android.mvvm.viewmodel.ViewModel;

/**
 * A ViewModel which is designed to be used with a RecyclerView
 */
public abstract class RecyclerViewViewModel<T extends RecyclerView.Adapter> extends
		ViewModel implements RecyclerViewAware {

	protected static class RecyclerViewViewModelState extends ViewModel.State {

		public static Parcelable.Creator<RecyclerViewViewModelState> CREATOR = new Parcelable.Creator<RecyclerViewViewModelState>() {
			@Override
			public RecyclerViewViewModelState createFromParcel(Parcel source) {
				return new RecyclerViewViewModelState(source);
			}

			@Override
			public RecyclerViewViewModelState[] newArray(int size) {
				return new RecyclerViewViewModelState[size];
			}
		};
		/**
		 * Parcelled layout-manager state, written after the base fields.
		 */
		private Parcelable layoutState;

		public RecyclerViewViewModelState(Parcel source) {
			super(source);
			// Read after super(source) so the parent's fields are consumed first, matching the
			// write order in writeToParcel; the LayoutManager class loader is used to unparcel the
			// stored state.
			layoutState = source.readParcelable(
					RecyclerView.LayoutManager.class.getClassLoader());
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeParcelable(layoutState, flags);
		}
	}
}
