/*
 * Keeps its own list of thumbnail paths and loads each into a cell with Glide, centre-cropped. It
 * can force one width on every cell. updateList replaces all paths, updateItem swaps one path and
 * redraws only that cell, and setItemWidth rebinds every cell so the new width applies.
 */
package com.velnovex.yinsi.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velnovex.yinsi.databinding.ItemFramesBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The thumbnail strip under the range slider: one picture file a cell, each itemWidth px wide
 * (0 keeps the layout's width).
 */
public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.ViewHolder> {

    public final Context context;
    public final List<String> list = new ArrayList<>();
    public int itemWidth;

    public FramesAdapter(Context context) {
        this.context = context;
    }

    /**
     * For example, a strip 600 px wide showing 5 frames would pass 120, and every cell becomes 120
     * px wide.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        notifyDataSetChanged();
    }

    /** Copies the paths, so the caller's later changes show only through updateItem. */
    public void updateList(List<String> paths) {
        list.clear();
        list.addAll(paths);
        notifyDataSetChanged();
    }

    public void updateItem(int position, String path) {
        // position must lie inside the current list, since List.set throws otherwise; use
        // updateList to change the number of cells.
        list.set(position, path);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemFramesBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only a positive width overrides the layout; the same layout params object is reused and
        // written back so the row remeasures.
        if (itemWidth > 0) {
            ViewGroup.LayoutParams lp = holder.binding.getRoot().getLayoutParams();
            lp.width = itemWidth;
            holder.binding.getRoot().setLayoutParams(lp);
        }
        // Glide.with(context) ties each load to that context's lifecycle, and loading into the
        // same ImageView replaces any request still pending for a recycled cell.
        Glide.with(context).load(list.get(position)).centerCrop().into(holder.binding.ivFrame);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemFramesBinding binding;

        public ViewHolder(@NonNull ItemFramesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
