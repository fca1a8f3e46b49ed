/*
 * Draws each TextColorBean as a filled circle built in code and ticks the row at positionIndex,
 * which starts at 0. Taps report the position only. The owner reads the colour through
 * getTextColorBeanList, sets positionIndex and calls notifyDataSetChanged.
 */
package com.velnovex.yinsi.adapter.watermark;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.model.TextColorBean;

import java.util.List;

/**
 * 颜色列表（文字、画笔、形状），选中项显示勾
 */
public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ViewHolder> {
    public List<TextColorBean> textColorBeanList;
    // The list owner moves the highlight and calls notifyDataSetChanged.
    public int positionIndex = 0;

    public TextColorAdapter(List<TextColorBean> textColorBeanList) {
        this.textColorBeanList = textColorBeanList;
    }

    /**
     * Returns the held list itself, so a listener that gets an index can read the colour that row
     * shows.
     */
    public List<TextColorBean> getTextColorBeanList() {
        return textColorBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_color, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind builds a new drawable, so rows never share one mutable drawable. Recolouring a
        // shared one would change every swatch at once.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(textColorBeanList.get(position).getColor());
        // A 2 px light grey outline gives each swatch a visible edge even when its colour matches
        // the background.
        circle.setStroke(2, 0xFFCCCCCC);
        holder.ivColor.setBackground(circle);
        // Showing and hiding the tick on every bind keeps recycled holders from keeping an old
        // tick.
        holder.ivChoice.setVisibility(position == positionIndex ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list.
        return textColorBeanList == null ? 0 : textColorBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivColor;
        public ImageView ivChoice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivColor = itemView.findViewById(R.id.iv_color);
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
