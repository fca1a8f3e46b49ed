/*
 * Lists ResolvingPowerBean presets, showing each one as width×height with a description, and marks
 * the row at positionIndex as selected. With the default -1 no row is marked. Clicks report the
 * adapter position only; the owner sets positionIndex and notifies the adapter to move the mark.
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
import com.velnovex.yinsi.model.ResolvingPowerBean;

import java.util.List;

/**
 * Resolution presets; the row at positionIndex shows as chosen (-1: none).
 */
public class ResolvingPowerAdapter extends RecyclerView.Adapter<ResolvingPowerAdapter.ViewHolder> {

    public List<ResolvingPowerBean> list;
    public int positionIndex = -1;
    public OnItemClickListener onItemClickListener;

    public ResolvingPowerAdapter(List<ResolvingPowerBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resolving_power, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ResolvingPowerBean bean = list.get(position);
        // The size is joined with the multiplication sign; for example, width 1920 and height 1080
        // show as "1920×1080".
        holder.tvResolution.setText(bean.getWidth() + "×" + bean.getHeight());
        holder.tvInfo.setText(bean.getDesc());
        // The mark is recomputed on each bind, so recycled holders never show a stale selection.
        holder.ivSel.setSelected(position == positionIndex);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The index is taken when the row is tapped rather than when it was bound, which
                // keeps it valid after insertions or removals; it can be -1 during a pending
                // layout.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvResolution;
        public TextView tvInfo;
        public ImageView ivSel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvResolution = itemView.findViewById(R.id.tv_resolution);
            tvInfo = itemView.findViewById(R.id.tv_info);
            ivSel = itemView.findViewById(R.id.iv_sel);
        }
    }
}
