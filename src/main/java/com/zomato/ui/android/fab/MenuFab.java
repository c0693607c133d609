package com.zomato.ui.android.fab;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu button: a tap opens the list of items above it, and picking one closes the list and
 * tells the listener.
 */
public class MenuFab extends FrameLayout {

    /** An entry of the menu. */
    public interface Item {
        String getTitle();
    }

    /** A menu entry with its title, an optional subtitle, a count and an icon resource. */
    public static class FabMenuItem implements Item {
        private final String title;
        private final String subtitle;
        private final int count;
        private final int iconRes;

        public FabMenuItem(String title, String subtitle, int count, int iconRes) {
            this.title = title;
            this.subtitle = subtitle;
            this.count = count;
            this.iconRes = iconRes;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getCount() {
            return count;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private MenuFabAdapter.ItemSelectionListener listener;
    private PopupWindow popup;

    public MenuFab(Context context) {
        this(context, null);
    }

    public MenuFab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FloatingActionButton button = new FloatingActionButton(context);
        button.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    /** The items the menu lists, and who is told of the one picked. */
    public void setupList(List<? extends Item> items, MenuFabAdapter.ItemSelectionListener listener) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        this.listener = listener;
    }

    private void showList() {
        if (items.isEmpty()) return;
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(new MenuFabAdapter(items, new MenuFabAdapter.ItemSelectionListener() {
            @Override
            public void onItemSelected(Item item) {
                if (popup != null) popup.dismiss();
                if (listener != null) listener.onItemSelected(item);
            }
        }));
        popup = new PopupWindow(list, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popup.setElevation(8 * getResources().getDisplayMetrics().density);
        popup.showAtLocation(this, Gravity.BOTTOM | Gravity.END, 0, getHeight());
    }
}
