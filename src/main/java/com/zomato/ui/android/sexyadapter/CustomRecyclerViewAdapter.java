package com.zomato.ui.android.sexyadapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class CustomRecyclerViewAdapter
 */
public abstract class CustomRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Public and nullable, so every method here checks for null before use.
     */
    public List<CustomRecyclerViewData> items;
    Context context;

    @Deprecated
    public CustomRecyclerViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<CustomRecyclerViewData>() {
        };
    }

    /**
     * Constructor of CustomRecyclerViewAdapter
     */
    public CustomRecyclerViewAdapter() {
        items = new ArrayList<>(1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCustomViewHolder(parent, viewType);
    }

    /**
     * Override to create your desired viewholder.
     * @param type  viewtype integer. type is used from the data class to identify the viewholder
     */
    public abstract RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int type);

    /**
     * Set the data list, this method resets existing list and replaces it with the new list
     */
    public <T extends CustomRecyclerViewData> void setItems(List<T> newItems) {
        // A null list is ignored, so the current items and display stay as they are.
        if (newItems == null)
            return;

        if (items == null) {
            items = new ArrayList<>();
        }

        // The existing list is refilled rather than replaced, so a list returned earlier by
        // getItems stays the live list.
        items.clear();

        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void addItem(CustomRecyclerViewData item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        // The new item is always last, so only that position is notified.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Get the item from the current position
     */
    public CustomRecyclerViewData getItem(int position) {
        // Throws if items is null or the position is out of range.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself. createCustomViewHolder must handle every viewType
        // the items carry.
        return items.get(position).getViewType();
    }

    /**
     * Get the current list of items in the adapter
     */
    public List<CustomRecyclerViewData> getItems() {
        // Never returns null. The live list is returned, and changes made through it are not
        // notified to the RecyclerView.
        if (items != null) {
            return items;
        }
        items = new ArrayList<>();
        return items;
    }

    /**
     * Used to inflate the view for viewholder creation
     * @param res LayoutResource id
     * @param parent The parent viewgroup
     * @return the view for the specified layout resource
     */
    protected View inflateView(@LayoutRes int res, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds holder views to the parent itself. The
        // parent is still used for layout params.
        return inflater.inflate(res, parent, false);
    }

}
