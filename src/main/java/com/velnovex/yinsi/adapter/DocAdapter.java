/*
 * Shows document rows (name and size) in a RecyclerView and switches between a normal mode and a
 * select mode. In normal mode, a row tap or a tap on the more icon goes straight to the listener
 * with the row position. In select mode, a tap toggles the bean's own selection flag and also adds
 * or removes the bean in selDocBeanList, then redraws every row and reports the new count.
 * setSelectMode and setAllSelect reset or fill both records together. The listener is called
 * without a null check, so setOnItemClickListener has to run before rows can be tapped.
 */
package com.velnovex.yinsi.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.database.bean.DocBean;

import java.util.ArrayList;
import java.util.List;

public class DocAdapter extends RecyclerView.Adapter<DocAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference, not a copy, and the selection flags of its beans are
     * changed in place, so the caller sees them too.
     */
    public List<DocBean> docBeanList;

    public DocAdapter(List<DocBean> docBeanList) {
        this.docBeanList = docBeanList;
    }

    /**
     * 选中的内容
     */
    public List<DocBean> selDocBeanList = new ArrayList<>();

    /**
     * When true, rows show the choice area and hide the more icon, and taps toggle selection
     * instead of opening the item.
     */
    public boolean isSelectMode;
    /**
     * Records the last value given to setAllSelect; setSelectMode puts it back to false.
     */
    public boolean isAllSelect;


    /**
     * Swaps in a new list reference and redraws every row, so a new list of any size is shown at
     * once.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void notifyDataSetChanged(List<DocBean> docBeanList){
        this.docBeanList = docBeanList;
        notifyDataSetChanged();
    }


    //---------------------------------
    //---------------  ITEM  ----------
    //---------------------------------
    @NonNull
    @Override
    public DocAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The position and bean captured here are what both click handlers use until the row is
        // bound again.
        DocBean docBean = docBeanList.get(position);
        holder.ivFileMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemMoreClick(position);
            }
        });
        holder.tvFileName.setText(docBean.getDocName());
        holder.tvFileSize.setText(docBean.getFileSize());
        // The check icon follows the bean's own selection flag, so a row keeps its mark when it is
        // scrolled away and bound again.
        if (isSelectMode){
            holder.rlChoice.setVisibility(View.VISIBLE);
            holder.ivFileMore.setVisibility(View.GONE);
            holder.ivChoice.setVisibility(docBean.isSelection() ? View.VISIBLE : View.GONE);
        }else {
            holder.rlChoice.setVisibility(View.GONE);
            holder.ivFileMore.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(v -> {
            if (isSelectMode){
                // The flag and the list change together; for example, selecting rows 0 and 2 and
                // then tapping row 0 again leaves only row 2's bean in the list and reports 1.
                if (docBean.isSelection()){
                    docBeanList.get(position).setSelection(false);
                    selDocBeanList.remove(docBean);
                }else {
                    docBeanList.get(position).setSelection(true);
                    selDocBeanList.add(docBean);
                }
                // Redraws all rows so the changed check icon shows, then passes the list size to
                // the listener.
                notifyDataSetChanged(docBeanList);
                onItemClickListener.getSelNumber(selDocBeanList.size());
            }else {
                LogUtils.w(">>走了这边2");
                onItemClickListener.onItemClick(position);
            }
        });


    }


    @Override
    public int getItemCount() {
        return docBeanList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView ivFileMore;
        public TextView tvFileName;
        public TextView tvFileSize;
        public RelativeLayout rlChoice;
        public ImageView ivChoice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFileMore = itemView.findViewById(R.id.iv_file_more);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvFileSize = itemView.findViewById(R.id.tv_file_size);
            ivChoice = itemView.findViewById(R.id.iv_choice);
            rlChoice = itemView.findViewById(R.id.rl_choice);
        }
    }

    /**
     * Returns the live selection list itself, so later toggles change what the caller holds.
     */
    public List<DocBean> getSelectList(){
        return selDocBeanList;
    }

    //---------------------------------
    //---------------  选择模式  ------
    //---------------------------------
    public void setSelectMode(boolean selectMode) {
        // Empties the selection list and clears isAllSelect, but leaves each bean's selection flag
        // unchanged; setAllSelect(false) is the call that clears the flags.
        this.isSelectMode = selectMode;
        selDocBeanList.clear();
        isAllSelect = false;
        notifyDataSetChanged();
    }

    //---------------------------------
    //---------------  全选/反选  -----
    //---------------------------------
    @SuppressLint("NotifyDataSetChanged")
    public void setAllSelect(boolean selAll){
        // With 5 documents, true fills the list with the same 5 bean objects, marks them all, and
        // reports 5; false empties the list, clears every flag, and reports 0.
        isAllSelect = selAll;
        if (selAll){
            LogUtils.w(">>>走了全选");
            selDocBeanList.clear();
            selDocBeanList.addAll(docBeanList);
            for (int i = 0; i < docBeanList.size(); i++) {
                docBeanList.get(i).setSelection(true);
            }
        }else {
            LogUtils.w(">>>走了反选");
            selDocBeanList.clear();
            for (int i = 0; i < docBeanList.size(); i++) {
                docBeanList.get(i).setSelection(false);
            }
        }
        notifyDataSetChanged(docBeanList);
        onItemClickListener.getSelNumber(selDocBeanList.size());
    }


    //---------------------------------
    //---------------  Click事件  -----
    //---------------------------------
    public OnItemClickListener onItemClickListener = null;


    /**
     * The listener receives row taps and more-icon taps by position, and getSelNumber receives the
     * selected count after each change in select mode.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
        void onItemMoreClick(int position);
        void getSelNumber(int number);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


}
