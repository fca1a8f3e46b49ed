/*
 * Pages through a list of stored pictures, received with a start index in the intent, and lets the
 * user edit, share, restore or delete the picture on screen. currentPosition and currentPicBean
 * always name the shown picture: the page listener updates them on swipes, and delOrUnlockPic
 * updates them after a removal. Restoring moves the file back to its original path first; deleting
 * removes the file. Both then drop the database record, rewrite the folder count, and shrink the
 * pager. The screen closes when no pictures remain.
 */
package com.velnovex.yinsi.activities.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.activities.watermark.WatermarkEditActivity;
import com.velnovex.yinsi.adapter.PicSlideAdapter;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.database.AppOutDatabase;
import com.velnovex.yinsi.database.bean.PicBean;
import com.velnovex.yinsi.databinding.ActivityImgPreviewBinding;
import com.velnovex.yinsi.utils.BaseUtils;
import com.velnovex.yinsi.utils.ShareUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ImgPreviewActivity extends BaseActivity<ActivityImgPreviewBinding> {
    public List<PicBean> picBeanList;
    public int currentPosition;
    public PicSlideAdapter picSlideAdapter;
    public PicBean currentPicBean;
    /**
     * The list must be Serializable, since it travels as an intent extra that initData reads back
     * under the same key.
     */
    public static void start(Activity act, List<PicBean> beanList,int position) {
        Intent intent = new Intent(act, ImgPreviewActivity.class);
        intent.putExtra("intent_pic_preview_list", (Serializable) beanList);
        intent.putExtra("intent_pic_preview_position",position);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_preview;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color,false);
        // Defaults to the first picture when no position extra is present.
        this.currentPosition=getIntent().getIntExtra("intent_pic_preview_position",0);
        this.picBeanList = (List<PicBean>) getIntent().getSerializableExtra("intent_pic_preview_list");
        currentPicBean = picBeanList.get(currentPosition);

    }

    @Override
    public void initView() {
        binding.llToolbar.tvTitle.setText("图片预览");
        binding.llToolbar.ivTitleBack.setOnClickListener(view->{
            finish();
        });
        // The counter is one-based: position 0 of 5 shows "1 / 5".
        binding.tvCurrentPosition.setText(currentPosition+1+" / "+picBeanList.size());
        initViewPager();
        binding.llPicEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the watermark editor on the stored file of the picture currently shown.
                WatermarkEditActivity.start(mActivity,currentPicBean.getCurrentFilePath(),true,currentPicBean.getFolderName());
            }
        });
        binding.llLockReset.setOnClickListener(view->{
            File file = new File(currentPicBean.getOriginalPath());
            FileUtils.createOrExistsDir(file.getParent());
            // The file is moved back first, so delOrUnlockPic(false) only removes the record.
            // After the move the file is no longer at the current path; a failed move keeps both.
            if (!FileUtils.move(currentPicBean.getCurrentFilePath(),currentPicBean.getOriginalPath())){
                ToastUtils.showShort("还原失败，出现异常");
                return;
            }
            delOrUnlockPic(false);
        });
        binding.llPicShare.setOnClickListener(view->{
            // Shares only the picture currently shown, by its stored file path.
            ShareUtils.shareImage(this,new File(currentPicBean.getCurrentFilePath()),"分享图片");
        });
        binding.llPicDel.setOnClickListener(view->{
            delOrUnlockPic(true);
        });

    }
    /**
     * Example: three pictures with index 2 shown. Removing it leaves two, so the position becomes
     * min(2, 1) = 1 and the counter reads "2 / 2". The folder count is re-read from the database
     * rather than taken from the list size.
     */
    public final void delOrUnlockPic(boolean isDel){
        if (isDel){
            FileUtils.delete(currentPicBean.getCurrentFilePath());
        }
        //删除数据库
        AppOutDatabase.getInstance(BaseUtils.getContext()).picBeanDao().deleteBean(currentPicBean);
        int size = AppOutDatabase.getInstance(BaseUtils.getContext()).picBeanDao().getBeanByFolder(currentPicBean.getFolderName()).size();
        //更新显示数量
        AppOutDatabase.getInstance(BaseUtils.getContext()).picFolderBeanDao().updateFileNum(currentPicBean.getFolderName(),size);
        picBeanList.remove(currentPosition);
        // The adapter is given the shortened list, so the pager drops the removed page.
        picSlideAdapter.notifyDataSetChanged(picBeanList);
        if (picBeanList.size()==0){
            finish();
        }else {
            // keep the current index and bean in step with the shortened list
            currentPosition=Math.min(currentPosition,picBeanList.size()-1);
            currentPicBean=picBeanList.get(currentPosition);
        }
        binding.vpImg.setCurrentItem(currentPosition);
        binding.tvCurrentPosition.setText(currentPosition+1+" / "+picBeanList.size());
        ToastUtils.showShort(isDel?"删除成功":"已还原图片到原位置");
    }
    public final void initViewPager(){
        picSlideAdapter=new PicSlideAdapter(getSupportFragmentManager(),picBeanList);
        binding.vpImg.setAdapter(picSlideAdapter);
        binding.vpImg.setCurrentItem(currentPosition);
        binding.vpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // Keeps the index and the bean in step with swipes, so the edit, share, restore
                // and delete buttons act on the visible picture.
                currentPosition=position;
                currentPicBean=picBeanList.get(position);
                binding.tvCurrentPosition.setText(position+1+" / "+picBeanList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



}
