/*
 * Fills a RecyclerView with Filters_Item rows. onCreateViewHolder inflates filter_item, and
 * MyViewHolder looks up its thumbnail and name views once. onBindViewHolder then sets the name,
 * decodes the asset named by getImg into the thumbnail, and wires a click that passes the row's
 * position to the FiltersAdapterListener. The constructor keeps references to the list and the
 * listener rather than copies, so the caller owns the list and must notify the adapter when it
 * changes.
 */
package com.pellerel.sweetvintage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Horizontal list of filters or textures. Each row shows the item's asset image as a thumbnail
 * with its name under it, and a tap reports the row's position to the listener.
 */
public class Filters_Adapter extends RecyclerView.Adapter<Filters_Adapter.MyViewHolder> {
    private final List<Filters_Item> filtersList;
    private final FiltersAdapterListener listener;
    private final Context mContext;

    /**
     * mode tells which screen the list serves; the gallery editor is the only one.
     */
    public Filters_Adapter(List<Filters_Item> filtersList, FiltersAdapterListener listener, Context context, CaptureMode mode) {
        this.filtersList = filtersList;
        this.listener = listener;
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView, which places
        // each row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        Filters_Item item = filtersList.get(position);
        holder.name.setText(item.getName());
        // The asset is opened and decoded again on every bind, on the calling thread;
        // try-with-resources closes the stream whether or not decoding succeeds.
        try (InputStream inputStream = mContext.getAssets().open(item.getImg())) {
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeStream(inputStream));
        } catch (IOException e) {
            // A missing or unreadable asset is only printed, and the row still shows its name.
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so a row
                // that moved after binding reports where it is now.
                listener.FilterOnClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return filtersList.size();
    }

    public interface FiltersAdapterListener {
        void FilterOnClick(View view, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;

        MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.filter_item_thumb);
            name = view.findViewById(R.id.filter_item_name);
        }
    }
}
