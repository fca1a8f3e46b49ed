/*
 * Fills a permission prompt popup: getChildView sets the title text and forwards the agree and
 * refuse taps to OnPermissionPopupListener.
 */
package com.velnovex.yinsi.popup;

import android.view.View;
import android.widget.TextView;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.widget.CommonPopupWindow;

public class PermissionPopup implements CommonPopupWindow.ViewInterface {

    /**
     * Must hold a non-null listener before either button is tapped, since the click handlers call
     * it without a check; the popup does not dismiss itself.
     */
    public OnPermissionPopupListener onPermissionPopupListener;

    public PermissionPopup(OnPermissionPopupListener onPermissionPopupListener) {
        this.onPermissionPopupListener = onPermissionPopupListener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        TextView agreeView = view.findViewById(R.id.tv_agree);
        TextView refuseView = view.findViewById(R.id.tv_refuse);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("文件读写权限提示");
        agreeView.setOnClickListener(v -> onPermissionPopupListener.onClickAgree());
        refuseView.setOnClickListener(v -> onPermissionPopupListener.onClickRefuse());
    }

    public interface OnPermissionPopupListener {
        void onClickAgree();

        void onClickRefuse();
    }

}
