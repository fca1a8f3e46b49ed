/*
 * Shows document folders in a RecyclerView, each with a cover image, the folder name and a
 * document count. Both a row tap and a tap on the more icon go to the listener with the bound
 * position and the folder name. The listener is called without a null check, so it has to be set
 * before the list can be tapped.
 */
package com.velnovex.yinsi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.database.bean.DocFolderBean;

import java.util.List;

public class DocFolderAdapter extends RecyclerView.Adapter<DocFolderAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference; getItemCount and binding both read this list directly.
     */
    public List<DocFolderBean> docFolderBeanList;

    public DocFolderAdapter(List<DocFolderBean> docFolderBeanList) {
        this.docFolderBeanList = docFolderBeanList;
    }




    @NonNull
    @Override
    public DocFolderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocFolderAdapter.ViewHolder holder, int position) {

        DocFolderBean docFolderBean = docFolderBeanList.get(position);

        // An empty folder always loads the default cover. Loading it explicitly also replaces any
        // cover left over from a folder this recycled holder showed before. Otherwise the stored
        // cover is loaded, with the default shown as a placeholder.
        if (docFolderBean.getFileNum() == 0){
            Glide.with(holder.itemView.getContext())
                    .load(R.mipmap.item_default_cover)
                    .into(holder.ivCover);
        }else {
            Glide.with(holder.itemView.getContext())
                    .load(docFolderBean.getCoverImg())
                    .placeholder(R.mipmap.item_default_cover)
                    .into(holder.ivCover);
        }
        holder.tvFolderName.setText(docFolderBean.getFolderName());
        // The file count goes before a fixed suffix; for example, 3 becomes "3 个文档".
        holder.tvFolderNum.setText(docFolderBean.getFileNum() + " 个文档");

        holder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position, docFolderBean.getFolderName());
        });
        holder.ivMore.setOnClickListener(v -> {
            // Passes the more icon view itself as well as the position and folder name.
            onItemClickListener.onMoreItemClick(holder.ivMore, position, docFolderBean.getFolderName());
        });

    }


    @Override
    public int getItemCount() {
        return docFolderBeanList.size();
    }



    /**
     * Looks up the row's views once per inflated row so later binds do not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView ivMore;
        public ImageView ivCover;
        public TextView tvFolderName;
        public TextView tvFolderNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMore = itemView.findViewById(R.id.iv_more);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvFolderName = itemView.findViewById(R.id.tv_folder_name);
            tvFolderNum = itemView.findViewById(R.id.tv_folder_num);
        }
    }


    //---------------------------------
    //---------------  Click  -----
    //---------------------------------
    public OnItemClickListener onItemClickListener = null;

    /**
     * Both callbacks identify the folder by position and name, and the more callback also receives
     * the tapped view.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, String folderName);
        void onMoreItemClick(View view, int position, String folderName);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }



}
