package com.zomato.ui.android.mvvm.b;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of a screen: loads through {@link #dispatchEvent}, acts through
 * {@link #dispatchAction}, and tells its view through the callbacks until it is finished.
 *
 * @param <V> the view's callbacks
 */
public abstract class MvvmPresenter<V extends MvvmPresenter.ViewCallbacks> {

    /** The view told of loading and finishing; null once the presenter is finished. */
    protected V callbacks;
    /** Names what the presenter loads; handed to dispatchEvent and dispatchAction. */
    protected String key;
    /** The arguments the screen was started with; never null. */
    protected Bundle extras;

    protected MvvmPresenter() {
        this(null, null, null);
    }

    protected MvvmPresenter(String key, V callbacks, Bundle extras) {
        this.key = key;
        this.callbacks = callbacks;
        this.extras = extras != null ? extras : new Bundle();
    }

    /** Loads (or reloads) what the presenter shows. */
    protected abstract void dispatchEvent(String name, Map<String, String> params);

    /** Runs an action of the screen. */
    protected abstract void dispatchAction(String name, Map<String, String> params);

    /** Loads the presenter's data. */
    public void loadData() {
        dispatchEvent(key, new HashMap<String, String>(1));
    }

    /** Loads the data again. */
    public void reload() {
        loadData();
    }

    /** The screen is gone: the view is let go and gets no more calls. */
    public void markFinished() {
        callbacks = null;
    }

    /** What a presenter tells its view. */
    public interface ViewCallbacks {
        void onShow();

        void onHide();

        void onFinish();
    }
}
