package com.zomato.ui.android.mvvm.viewmodel;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Outline;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.customViewGroups.MeasurableLayoutCallBack;
import com.zomato.ui.android.customViewGroups.MeasurableLinearLayout;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewAware;
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

import java.util.List;

/**
 * Binding adapters the layouts of the app and of this library call: sizes, margins, paddings,
 * colours, images, refresh layouts and item lists.
 */
public class BindingAdapters {

    /** The variable id under which an item layout (promo_item, item_zlistitem) takes its model. */
    private static final int ITEM_VARIABLE_ID = 61;

    // ---- text

    public static void setTextColorType(NitroTextView textView, int colorType) {
        textView.setTextColorType(colorType);
    }

    public static void setTextColor(TextView textView, int color) {
        textView.setTextColor(color);
    }

    /** The size is in pixels. */
    public static void setTextSize(TextView textView, int size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /** For a text view the value is its text view type, which sets its size and weight. */
    public static void applyDimen(NitroTextView textView, int textViewType) {
        textView.setTextViewType(textViewType);
    }

    public static void setTextWatcher(ZEditTextFinal editText, TextWatcher watcher) {
        editText.setTextWatcher(watcher);
    }

    /** Lets the clickable spans of the bound text take clicks once a model is bound. */
    public static void bindLinkMovement(TextView textView, Object viewModel) {
        if (viewModel != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    // ---- sizes

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.height = height;
        view.setLayoutParams(params);
    }

    /** A square of the given size in pixels; zero or less leaves the view as laid out. */
    public static void applyDimen(View view, int size) {
        if (size <= 0) return;
        setWidth(view, size);
        setHeight(view, size);
    }

    /** A square of the given size in dp; zero or less leaves the view as laid out. */
    public static void applyDimenAsFloat(View view, int sizeDp) {
        if (sizeDp <= 0) return;
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp,
                view.getResources().getDisplayMetrics());
        applyDimen(view, size);
    }

    // ---- margins (pixels)

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    }

    public static void setMarginTop(View view, float margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.topMargin = (int) margin;
        view.setLayoutParams(params);
    }

    public static void setMarginBottom(View view, float margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.bottomMargin = (int) margin;
        view.setLayoutParams(params);
    }

    public static void setMarginLeft(View view, float margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.leftMargin = (int) margin;
        view.setLayoutParams(params);
    }

    public static void setMarginRight(View view, float margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.rightMargin = (int) margin;
        view.setLayoutParams(params);
    }

    public static void setMarginStart(View view, int margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.setMarginStart(margin);
        view.setLayoutParams(params);
    }

    public static void setMarginEnd(View view, int margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.setMarginEnd(margin);
        view.setLayoutParams(params);
    }

    // ---- paddings (pixels)

    public static void setStartPadding(View view, int padding) {
        view.setPaddingRelative(padding, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setEndPadding(View view, int padding) {
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    public static void setBottomPadding(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }

    public static void setHorizontalPadding(View view, int padding) {
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    // ---- corners

    /** Clips the view to a rectangle with corners of the given radius in pixels. */
    public static void setRoundCorners(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    // ---- images

    /** Loads the url with the loader's default options (an empty url gives its empty image). */
    public static void loadImageDefault(ImageView imageView, String url) {
        ImageLoader.load(imageView, url);
    }

    /** Shows the placeholder drawable, then the image at the url when there is one. */
    public static void loadImage(ImageView imageView, String url, int placeholder) {
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.load(imageView, url);
        }
    }

    /** The image at the url, or the placeholder drawable when there is no url. */
    public static void bindImageOrFlag(ImageView imageView, String url, int placeholder) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.load(imageView, url);
        } else if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
    }

    // ---- lists and refresh

    public static void attachRecyclerView(RecyclerView recyclerView, RecyclerViewAware aware) {
        if (aware != null) {
            aware.setRecyclerView(recyclerView);
        }
    }

    /** Fills the container with one bound item layout per item, replacing what it held. */
    public static void bindItems(ViewGroup container, List<?> items, int layoutId) {
        container.removeAllViews();
        if (items == null) return;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (Object item : items) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, container, true);
            binding.setVariable(ITEM_VARIABLE_ID, item);
            binding.executePendingBindings();
        }
    }

    public static void bindRefreshing(SwipeRefreshLayout layout, boolean refreshing) {
        layout.setRefreshing(refreshing);
    }

    public static void bindOnRefresh(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        layout.setOnRefreshListener(listener);
    }

    public static void bindEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    // ---- others

    public static void setMeasurableCallback(MeasurableLinearLayout layout, MeasurableLayoutCallBack callBack) {
        layout.setMeasurableLayoutCallBack(callBack);
    }

    public static void setButtonType(ZUKButton button, int type) {
        button.setButtonType(type);
    }

    /** Starts the animation on the view; a null animation stops the running one. */
    public static void startAnimation(View view, Animation animation) {
        if (animation == null) {
            view.clearAnimation();
        } else {
            view.startAnimation(animation);
        }
    }
}
