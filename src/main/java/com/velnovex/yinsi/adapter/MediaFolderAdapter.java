/*
 * Serves either picture folders or video folders from one RecyclerView adapter, using the shared
 * folder row layout. The constructor decides the mode. The boolean constructor stores isPic and
 * the picture list, and the video constructor stores only the video list, which leaves isPic
 * false. Both getItemCount and onBindViewHolder branch on isPic, so they read only the list that
 * matches the mode. Clicks go to the listener with the position and the folder name, and the
 * listener has to be set before rows are tapped.
 */
package com.velnovex.yinsi.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.database.bean.PicFolderBean;
import com.velnovex.yinsi.database.bean.VideoFolderBean;

import java.util.List;

public class MediaFolderAdapter extends RecyclerView.Adapter<MediaFolderAdapter.ViewHolder> {

    public List<VideoFolderBean> videoFolderBeanList;
    public List<PicFolderBean> picFolderBeanList;
    /**
     * Chooses which list is read: true means picFolderBeanList and false means
     * videoFolderBeanList. It is fixed at construction.
     */
    public boolean isPic;

    /**
     * The list read in picture mode; the video list stays null.
     */
    public MediaFolderAdapter(boolean isPic, List<PicFolderBean> picFolderBeanList) {
        this.isPic = isPic;
        this.picFolderBeanList = picFolderBeanList;
    }

    /**
     * Video mode: isPic keeps its default of false, and the picture list stays null.
     */
    public MediaFolderAdapter(List<VideoFolderBean> videoFolderBeanList) {
        this.videoFolderBeanList = videoFolderBeanList;
    }

    @NonNull
    @Override
    public MediaFolderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaFolderAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Logs each bind with its position.
        LogUtils.w(">>>>走了加载item:::" + position);

        if (isPic){
            PicFolderBean picFolderBean = picFolderBeanList.get(position);
            // An empty picture folder always loads the default cover. That also replaces a cover
            // left in a recycled holder. Otherwise the stored cover loads with the default as
            // placeholder.
            if (picFolderBean.getFileNum() == 0){
                Glide.with(holder.itemView.getContext())
                        .load(R.mipmap.item_default_cover)
                        .into(holder.ivCover);
            }else {
                Glide.with(holder.itemView.getContext())
                        .load(picFolderBean.getCoverImg())
                        .placeholder(R.mipmap.item_default_cover)
                        .into(holder.ivCover);
            }
            holder.tvFolderName.setText(picFolderBean.getFolderName());
            // For example, 12 pictures give "12 张图片".
            holder.tvFolderNum.setText(picFolderBean.getFileNum() + " 张图片");

            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(position, picFolderBean.getFolderName());
            });

            holder.ivMore.setOnClickListener(v -> {
                onItemClickListener.onMoreItemClick(holder.ivMore, position, picFolderBean.getFolderName());
            });

        }else {
            // Video mode follows the same cover, text and click steps, but reads from the video
            // list.
            VideoFolderBean videoFolderBean = videoFolderBeanList.get(position);

            if (videoFolderBean.getFileNum() == 0){
                Glide.with(holder.itemView.getContext())
                        .load(R.mipmap.item_default_cover)
                        .into(holder.ivCover);
            }else {
                Glide.with(holder.itemView.getContext())
                        .load(videoFolderBean.getCoverImg())
                        .placeholder(R.mipmap.item_default_cover)
                        .into(holder.ivCover);
            }
            holder.tvFolderName.setText(videoFolderBean.getFolderName());
            // For example, 4 videos give "4 个视频".
            holder.tvFolderNum.setText(videoFolderBean.getFileNum() + " 个视频");

            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(position, videoFolderBean.getFolderName());
            });

            holder.ivMore.setOnClickListener(v -> {
                onItemClickListener.onMoreItemClick(holder.ivMore, position, videoFolderBean.getFolderName());
            });

        }
    }

    @Override
    public int getItemCount() {
        // Reads the same isPic flag as binding, so the count always comes from the list that rows
        // are bound from.
        return isPic ? picFolderBeanList.size() : videoFolderBeanList.size();
    }



    /**
     * Looks up the folder row's views once per inflated row.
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
     * Both callbacks give the folder's position and name, and the more callback also passes the
     * tapped icon view.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, String folderName);
        void onMoreItemClick(View view, int position, String folderName);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }




}
