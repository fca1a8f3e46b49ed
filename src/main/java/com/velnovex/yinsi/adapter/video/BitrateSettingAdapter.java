/*
 * Lists BitrateSettingBean presets, each row showing the value and a description, and marks the
 * row at positionIndex as selected. A click only reports its position. The owner has to set
 * positionIndex and notify the adapter for the mark to move.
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
import com.velnovex.yinsi.model.BitrateSettingBean;

import java.util.List;

/**
 * Bitrate presets; the row at positionIndex shows as chosen (-1: none).
 */
public class BitrateSettingAdapter extends RecyclerView.Adapter<BitrateSettingAdapter.ViewHolder> {

    public List<BitrateSettingBean> list;
    public int positionIndex = -1;
    public OnItemClickListener onItemClickListener;

    public BitrateSettingAdapter(List<BitrateSettingBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bitrate_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BitrateSettingBean bean = list.get(position);
        holder.tvBitrateValue.setText(bean.getValue());
        holder.tvInfo.setText(bean.getDesc());
        // The selected state is recomputed on every bind, so a recycled holder never keeps the
        // mark of the row it showed before. The icon's state drawable decides how "selected"
        // looks.
        holder.ivSel.setSelected(position == positionIndex);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so it stays correct after items move; it can
                // be -1 while a layout is pending.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of throwing.
        return list == null ? 0 : list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvBitrateValue;
        public TextView tvInfo;
        public ImageView ivSel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBitrateValue = itemView.findViewById(R.id.tv_bitrate_value);
            tvInfo = itemView.findViewById(R.id.tv_info);
            ivSel = itemView.findViewById(R.id.iv_sel);
        }
    }
}
