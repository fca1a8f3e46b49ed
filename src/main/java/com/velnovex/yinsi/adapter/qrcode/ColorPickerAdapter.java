/*
 * Shows one colour swatch per QrColorBean, filling each with the bean's colour string parsed by
 * Color.parseColor. A tap hands the listener both the position and the raw string, so the caller
 * gets the value without looking up the bean again.
 */
package com.velnovex.yinsi.adapter.qrcode;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.model.QrColorBean;

import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {
    public List<QrColorBean> colorBeanList;

    public ColorPickerAdapter(List<QrColorBean> colorBeanList) {
        this.colorBeanList = colorBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_picker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String colorValue = colorBeanList.get(position).getColorValue();
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // bean's value must be in a form it accepts, such as #RRGGBB or #AARRGGBB.
        holder.ivColor.setBackgroundColor(Color.parseColor(colorValue));
        // The click is wired at bind time and only if a listener is already set, so a listener set
        // later reaches only rows bound after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position, colorValue));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return colorBeanList==null?0:colorBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivColor = itemView.findViewById(R.id.iv_color);
        }
    }

    public OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String value);
    }
}
