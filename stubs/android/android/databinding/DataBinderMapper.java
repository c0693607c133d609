// Stand-in for the data-binding runtime (com.android.databinding:library), which is not served here.
package android.databinding;

import android.view.View;

/** Maps a layout id (or a root tag "layout/<name>_0") to the binding class built for that layout. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);
}
