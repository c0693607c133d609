/*
 * Backs a data-bound list of payment methods by creating an adapter from the given listener and a
 * PaymentMethodsViewModel (the variant created with true), then turning the model's callbacks into
 * two observable flags and a page number. attach wires a RecyclerView to the adapter and starts a
 * reload. The model reports back through onShow, onHide, onFinish and refreshView. Those callbacks
 * set the flags, fill or refresh the adapter items, or move to page 2 when no items come back.
 */
package com.zomato.library.payments.paymentmethods.presenters;

import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.library.payments.BR;
import com.zomato.library.payments.paymentmethods.recyclerview.PaymentMethodAdapter;
import com.zomato.library.payments.paymentmethods.repository.PaymentMethodsViewModel;

public class PaymentMethodsPresenter extends BaseObservable {
    PaymentMethodsViewModel repository;
    boolean loading = false;
    boolean refreshing;
    private final PaymentMethodsViewModel.PaymentMethodsView callback;
    /**
     * Each presenter owns its adapter, so constructing another presenter leaves the adapter that
     * earlier instances attach untouched.
     */
    PaymentMethodAdapter adapter;
    private int page = 1;

    public PaymentMethodsPresenter(PaymentMethodAdapter.PaymentMethodListener listener, Bundle arguments) {
        adapter = new PaymentMethodAdapter(listener);

        // Each callback reads the repository field when it runs, and that field is assigned only
        // after create returns on the last constructor line.
        callback = new PaymentMethodsViewModel.PaymentMethodsView() {
            @Override
            public void refreshView() {
                repository.applyWalletDetails(adapter.getItems());
                adapter.refreshPaymentItems();
            }

            @Override
            public void onShow() {
                updateFlags(true, false);
            }

            @Override
            public void onHide() {
                updateFlags(false, true);
            }

            @Override
            public void onFinish() {
                // A null or empty item list leaves loading set and moves to page 2. Otherwise the
                // list is built a second time for the adapter and both flags are cleared.
                if (ListUtils.isNullOrEmpty(repository.buildPaymentItems())) {
                    updateFlags(false, true);
                    setPage(2);
                } else {
                    adapter.setItems(repository.buildPaymentItems());
                    updateFlags(false, false);
                }
            }
        };

        repository = PaymentMethodsViewModel.create("", callback, arguments, true);
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    public boolean getRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(BR.refreshing);
    }

    /**
     * The argument order is refreshing, then loading. onShow sets only refreshing, and
     * onHide sets only loading.
     */
    private void updateFlags(boolean refreshing, boolean loading) {
        setRefreshing(refreshing);
        setLoading(loading);
    }

    public void attach(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // The adapter starts empty here; items arrive only when the model answers this reload
        // through onFinish.
        repository.reload();
        adapter.notifyDataSetChanged();
    }

    public int getPage() {
        return page;
    }

    /**
     * Raising BR.page lets bound views react, and onFinish sets 2 when the loaded list is empty.
     */
    public void setPage(int page) {
        this.page = page;
        notifyPropertyChanged(BR.page);
    }

    public View.OnClickListener getRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(@Nullable View v) {
                repository.reload();
            }
        };
    }
}
