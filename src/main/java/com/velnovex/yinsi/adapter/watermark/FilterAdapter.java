/*
 * Shows one thumbnail per FilterBean from its image resource, and shows a tick only on the row at
 * positionIndex. Because positionIndex starts at 0, the first filter is marked before any tap.
 * Clicks pass the tapped adapter position to the listener and change nothing here.
 */
package com.velnovex.yinsi.adapter.watermark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.model.FilterBean;

import java.util.List;

/**
 * 滤镜列表，选中项显示勾
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    public List<FilterBean> filterBeanList;
    // The list owner moves the highlight and calls notifyDataSetChanged.
    public int positionIndex = 0;

    public FilterAdapter(List<FilterBean> filterBeanList) {
        this.filterBeanList = filterBeanList;
    }

    /**
     * Returns the held list itself, so the listener can look up the tapped FilterBean by the index
     * it receives.
     */
    public List<FilterBean> getFilterBeanList() {
        return filterBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watermark_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ivPic.setImageResource(filterBeanList.get(position).getImgRes());
        // The tick is set to VISIBLE or GONE on every bind, so a recycled holder never keeps the
        // tick of another row.
        holder.ivChoice.setVisibility(position == positionIndex ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // A null listener makes taps do nothing; the position is read at tap time, not bind
            // time.
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return filterBeanList == null ? 0 : filterBeanList.size();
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
