/*
 * Builds the content of a bitrate picker popup: getChildView wires the inflated view so the user
 * either keeps the original bitrate or picks one of six fixed rates from a RecyclerView list. The
 * public fields videoBitrate and bitratePosition hold the current choice and are updated by the
 * click handlers, with position -1 standing for the original value. Nothing is reported until
 * confirm, which passes the pair to OnBitrateListener.onResult and then calls onClickClose; the
 * class holds no window reference, so closing is left to the listener.
 */
package com.velnovex.yinsi.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.adapter.video.BitrateSettingAdapter;
import com.velnovex.yinsi.model.BitrateSettingBean;
import com.velnovex.yinsi.utils.BaseUtils;
import com.velnovex.yinsi.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BitrateSettingPopup implements CommonPopupWindow.ViewInterface {

    /**
     * 视频码率
     */
    public String videoBitrate;

    /**
     * 当前选择码率的索引
     */
    public int bitratePosition;

    /**
     * Must be non-null before any tap, because the close and confirm handlers call it without a
     * check.
     */
    public OnBitrateListener onBitrateListener;

    /**
     * @param videoBitrate         视频原码率
     * @param bitratePosition      选择码率的索引值
     * @param onBitrateListener    监听器
     */
    public BitrateSettingPopup(String videoBitrate, int bitratePosition, OnBitrateListener onBitrateListener) {
        this.videoBitrate = videoBitrate;
        this.bitratePosition = bitratePosition;
        this.onBitrateListener = onBitrateListener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onBitrateListener.onClickClose());
        RelativeLayout rlOrigin = view.findViewById(R.id.rl_origin);
        ImageView ivOriginSel = view.findViewById(R.id.iv_origin_sel);
        TextView tvOriginValue = view.findViewById(R.id.tv_original_value);
        ivOriginSel.setSelected(true);
        tvOriginValue.setText(videoBitrate);
        // Captured once per getChildView call, so the original row later restores the value the
        // field held at this moment, not a later pick.
        String originBitrate = videoBitrate;
        List<BitrateSettingBean> list = initData();
        RecyclerView rvBitrateSel = view.findViewById(R.id.rv_bitrate_sel);
        rvBitrateSel.setLayoutManager(new LinearLayoutManager(BaseUtils.getContext(), LinearLayoutManager.VERTICAL, false));
        BitrateSettingAdapter adapter = new BitrateSettingAdapter(list);
        rvBitrateSel.setAdapter(adapter);
        // A position other than -1 means a fixed rate was chosen earlier, so the original marker
        // is cleared and that row is highlighted; the position must be a valid index into the
        // six-entry list.
        if (bitratePosition != -1) {
            ivOriginSel.setSelected(false);
            adapter.positionIndex = bitratePosition;
            adapter.notifyDataSetChanged();
        }
        // Picking a row updates both fields together, e.g. tapping index 1 gives bitratePosition 1
        // and videoBitrate "2000k".
        adapter.setOnItemClickListener(position -> {
            ivOriginSel.setSelected(false);
            adapter.positionIndex = position;
            adapter.notifyDataSetChanged();
            bitratePosition = position;
            videoBitrate = list.get(position).getValue();
        });
        // The original row restores the original bitrate along with position -1.
        rlOrigin.setOnClickListener(v -> {
            ivOriginSel.setSelected(true);
            adapter.positionIndex = -1;
            adapter.notifyDataSetChanged();
            bitratePosition = -1;
            videoBitrate = originBitrate;
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            onBitrateListener.onResult(bitratePosition, videoBitrate);
            onBitrateListener.onClickClose();
        });
    }

    /**
     * Builds a new list on each call; positions refer to this order, so reordering changes what a
     * saved position means.
     */
    public final List<BitrateSettingBean> initData() {
        List<BitrateSettingBean> list = new ArrayList<>();
        list.add(new BitrateSettingBean("500k", "标清"));
        list.add(new BitrateSettingBean("2000k", "高清"));
        list.add(new BitrateSettingBean("5000k", "超清"));
        list.add(new BitrateSettingBean("8000k", "蓝光"));
        list.add(new BitrateSettingBean("16000k", ""));
        list.add(new BitrateSettingBean("25000k", ""));
        return list;
    }

    public interface OnBitrateListener {
        void onClickClose();
        void onResult(int position, String bitrate);
    }

}
