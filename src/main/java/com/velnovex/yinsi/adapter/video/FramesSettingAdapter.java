/*
 * Lists frame rate presets as Doubles, each shown with exactly two decimals, and marks the row at
 * positionIndex as selected. Taps only report the position; the owner updates positionIndex and
 * notifies the adapter. A null list shows no rows.
 */
package com.velnovex.yinsi.adapter.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.jiami.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Frame rate presets, shown with two decimals like the original rate; the row at positionIndex
 * shows as chosen (-1: none).
 */
public class FramesSettingAdapter extends RecyclerView.Adapter<FramesSettingAdapter.ViewHolder> {

    public List<Double> list;
    public int positionIndex = -1;
    public OnItemClickListener onItemClickListener;

    public FramesSettingAdapter(List<Double> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frames_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The "0.00" pattern always prints two decimals, for example 30.0 → "30.00" and 23.976 →
        // "23.98", so the presets read like rates such as 29.97.
        holder.tvFrameValue.setText(new DecimalFormat("0.00").format(list.get(position)));
        // The check is redone on every bind so a recycled holder does not carry over another row's
        // mark.
        holder.ivSel.setSelected(position == positionIndex);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so it stays right after items move.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFrameValue;
        public ImageView ivSel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFrameValue = itemView.findViewById(R.id.tv_frame_value);
            ivSel = itemView.findViewById(R.id.iv_sel);
        }
    }
}
