package com.zomato.ui.android.fab;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of a {@link MenuFab}'s list: one title per item (with its count, when it has one); a
 * tap picks the item.
 */
public class MenuFabAdapter extends RecyclerView.Adapter<MenuFabAdapter.Holder> {

    /** Told of the item picked from the menu. */
    public interface ItemSelectionListener {
        void onItemSelected(MenuFab.Item item);
    }

    private final List<MenuFab.Item> items;
    private final ItemSelectionListener listener;

    public MenuFabAdapter(List<MenuFab.Item> items, ItemSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        row.setPadding(padding * 2, padding, padding * 2, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MenuFab.Item item = items.get(position);
        String text = item.getTitle();
        if (item instanceof MenuFab.FabMenuItem && ((MenuFab.FabMenuItem) item).getCount() > 0) {
            text = text + "  " + ((MenuFab.FabMenuItem) item).getCount();
        }
        ((TextView) holder.itemView).setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
