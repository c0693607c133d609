package com.zomato.ui.android.mvvm.viewmodel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zomato.ui.android.baseClasses.BaseFragment;
import com.zomato.ui.android.mvvm.viewmodel.ViewModel;

/**
 * A fragment which is backed by a {@link ViewModel}
 */
public abstract class ViewModelFragment<T extends ViewModel> extends BaseFragment {

    /**
     * Null whenever createViewModel returned null, so every lifecycle callback below checks it
     * first.
     */
    protected T viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always passes null, so nothing is handed over to restore from and a fresh view model is
        // built on each creation.
        viewModel = createViewModel(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null)
            viewModel.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewModel != null)
            viewModel.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null)
            viewModel.destroy();
    }

    /**
     * Creates the {@link ViewModel} backing this fragment.
     * @param savedState The state to be restored from, or null
     * @return the view model, or null
     */
    @Nullable
    protected abstract T createViewModel(@Nullable ViewModel.State savedState);
}
