/*
 * Shows a fixed array of drawable ids as icons and ticks the one at positionIndex. In
 * ShapeActivity the index of a tapped icon also indexes shapeTypes, so the two arrays must stay in
 * step. The screen that owns the list moves positionIndex and calls notifyDataSetChanged itself.
 */
package com.velnovex.yinsi.adapter.watermark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.jiami.R;

/**
 * 形状列表（shape_1…shape_5 图标），选中项显示勾
 */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ViewHolder> {
    public int[] shapeImgs;
    /**
     * 0 marks the first icon at launch, which in ShapeActivity is the brush that shapeBuilder
     * starts with.
     */
    public int positionIndex = 0;

    public ShapeAdapter(int[] shapeImgs) {
        this.shapeImgs = shapeImgs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watermark_shape, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ivPic.setImageResource(shapeImgs[position]);
        // The tick is written on every bind so recycled holders stay correct.
        holder.ivChoice.setVisibility(position == positionIndex ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The adapter position is read when tapped; with no listener set, taps are ignored.
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // shapeImgs must not be null here, since there is no null check as in the other adapters.
        return shapeImgs.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPic;
        public ImageView ivChoice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivChoice = itemView.findViewById(R.id.iv_choice);
        }
    }

    public OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int positionIndex);
    }
}
