package com.zomato.ui.android.mvvm.viewmodel;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * Base of the bindable view models: an observable the layouts bind to, told of its screen's
 * lifecycle by {@link com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment}.
 */
public abstract class ViewModel extends BaseObservable {

    public ViewModel() {
        this(null);
    }

    /**
     * @param savedInstanceState state saved by an earlier instance, or null for a fresh one
     */
    public ViewModel(@Nullable State savedInstanceState) {
    }

    /** Lifecycle hooks, called by the screen that owns the view model; subclasses override them. */
    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    /**
     * Saved state of a view model; subclasses write their own fields after the base ones.
     */
    public static class State implements Parcelable {

        public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
            @Override
            public State createFromParcel(Parcel source) {
                return new State(source);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };

        protected State() {
        }

        public State(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
