/*
 * Shows one row per file path, filling it with the file name and size that FileUtils derives from
 * the path, and reports taps by adapter position to the listener. pathList is held by reference,
 * so the owner changes it and notifies the adapter itself. A null list shows no rows.
 */
package com.velnovex.yinsi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.huoyubai.jiami.R;

import java.util.List;

/**
 * Documents to pick from, one path a row, showing the file's name and size.
 */
public class DocSelAdapter extends RecyclerView.Adapter<DocSelAdapter.ViewHolder> {

    public List<String> pathList;
    public OnItemClickListener onItemClickListener;

    public DocSelAdapter(List<String> pathList) {
        this.pathList = pathList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sel_doc_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = pathList.get(position);
        holder.tvFileName.setText(FileUtils.getFileName(path));
        // The size text is worked out from the file on every bind, so a row shows the file's
        // current size.
        holder.tvFileSize.setText(FileUtils.getSize(path));
        // The position is read when the row is tapped, not captured at bind time, so a row that
        // moved still reports its current index. While a layout is pending it can be
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so it may be set after the adapter is attached.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return pathList == null ? 0 : pathList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFileName;
        public TextView tvFileSize;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvFileSize = itemView.findViewById(R.id.tv_file_size);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
