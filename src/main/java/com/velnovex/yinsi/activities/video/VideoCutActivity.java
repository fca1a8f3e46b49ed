/*
 * Lets the user pick one video from the album, loop a span of whole seconds chosen on a range seek
 * bar, and write that span to a new file with an FFmpeg stream copy. start() opens the picker and
 * launches this screen with the title and the chosen Photo as extras, which initData reads before
 * initView builds the thumbnail strip and the player. When the player is prepared, its duration in
 * whole seconds sets the seek bar ticks and the number of thumbnails, which a chain of
 * asynchronous FFmpeg calls extracts one at a time. A 100 ms timer sends playback back to the
 * range start whenever it passes the range end. onDestroy stops the timer, the thumbnail chain and
 * the global progress callback, then empties the thumbnail folders.
 */
package com.velnovex.yinsi.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.adapter.video.FramesAdapter;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppDatabase;
import com.velnovex.yinsi.database.bean.Work;
import com.velnovex.yinsi.databinding.ActivityVideoCutBinding;
import com.velnovex.yinsi.utils.CommonUtil;
import com.velnovex.yinsi.utils.VipUtils;
import com.velnovex.yinsi.utils.video.GlideEngine;
import com.velnovex.yinsi.widget.CenterDialog;
import com.velnovex.yinsi.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class VideoCutActivity extends BaseActivity<ActivityVideoCutBinding> {

    public String title;

    /**
     * The picked video, read from the intent in initData; its uri feeds the player and its path
     * feeds every FFmpeg command.
     */
    public Photo selVideo = null;
    /**
     * Thumbnail width in pixels; it starts at 35 dp and is replaced after layout by the strip
     * width divided by mFrames, for example 700 px over 20 seconds gives 35 px. It is also the
     * width of each extracted frame.
     */
    public int mWidth = SizeUtils.dp2px(35);
    public final int mHeight = SizeUtils.dp2px(50);
    /**
     * Range start in whole seconds, set by the seek bar listener and used as the seek target when
     * playback restarts.
     */
    public long mMinSecond = 0;
    /**
     * First set to the duration truncated to whole seconds, for example 12800 ms gives 12, then
     * replaced by the range end index from the seek bar.
     */
    public long mMaxSeconds;//当前视频最大的区间，时间段
    /**
     * One thumbnail path per second of video, indexed by second.
     */
    public final ArrayList<String> list = new ArrayList<>();
    /**
     * Equal to the duration in whole seconds, so one thumbnail is taken per second.
     */
    public int mFrames; //帧数
    /**
     * Per-launch folder for thumbnails, named by the launch time under a shared videoCut folder.
     */
    public String outDir;
    /**
     * Checked before each extraction step, so setting it ends the chain after the job already
     * running.
     */
    public boolean isFrameGot;


    /**
     * Opens the album picker for a single video; this screen starts only when a video was actually
     * picked, with the title and Photo passed as the extras initData reads.
     */
    public static void start(Activity act, String title){
        EasyPhotos.createAlbum(act,true,false,GlideEngine.getInstance())
                .setFileProviderAuthority("com.huoyubai.jiami.fileProvider")
                .setCount(1)
                .filter("video")
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if(photos.size() > 0){
                            Photo photo = photos.get(0);
                            Intent intent = new Intent(act, VideoCutActivity.class);
                            intent.putExtra("param_title",title);
                            intent.putExtra("param_video", photo);
                            act.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Polls the playback position; created by startTimer and cancelled in onDestroy.
     */
    public Timer timer;
    public TimerTask timerTask;

    public FramesAdapter framesAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_cut;
    }

    @Override
    public void initData() {
        // Reads the extras written by start() and names a timestamped thumbnail folder so each
        // launch writes to its own directory.
        title = getIntent().getStringExtra("param_title");
        selVideo = getIntent().getParcelableExtra("param_video");
        outDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "videoCut" + File.separator + System.currentTimeMillis();
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar,true);

        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());

        // The strip adapter is created before the player so thumbnail results always have a
        // target.
        initFramesList();
        initVideo();
    }

    public MediaPlayer mp;

    public final void initFramesList() {
        binding.rvFrame.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        framesAdapter = new FramesAdapter(mActivity);
        binding.rvFrame.setAdapter(framesAdapter);
    }

    public final void initVideo() {
        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        startTimer();
        // Once the media is prepared, the duration in milliseconds is cut to whole seconds and
        // drives the range end, the tick count and the thumbnail count.
        binding.videoView.setOnPreparedListener(mediaPlayer -> {
            mp = mediaPlayer;
            mMaxSeconds = (long) (mp.getDuration() / 1000f);
            mFrames = (int) (mp.getDuration() / 1000f);

            LogUtils.i("VideoCutActivity","mFrames = " + mFrames);
            // Posted to the view queue so the strip width is read after layout rather than before
            // it.
            binding.rangeSeekbar.post(()->{
                mWidth = Math.round((float)binding.rvFrame.getWidth() / mFrames);
                framesAdapter.setItemWidth(mWidth);
            });

            // The seek bar opens on the full range, 0 to mFrames, matching mMaxSeconds.
            initSeekBar(mFrames);
            analysisVideo();
        });
        //error
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog cd = new CenterDialog(mActivity, R.layout.dialog_show_tip_2, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            cd.show();
            cd.setCancelable(true);
            cd.setText(R.id.dialog_tv_text,"无法播放此视频");
            return true;
        });

        binding.btnCut.setOnClickListener(view -> {

            // A user for whom isNotVip and isUseVideoCut are both true is stopped here and sees
            // the dialog only when isNotLogin is false; otherwise the first use sets the used flag
            // before cutting.
            if(VipUtils.isNotVip() && VipUtils.isUseVideoCut()){ //非VIP&&VIP功能已使用
                if (!VipUtils.isNotLogin(mActivity)) { //判断是否登录
                    VipUtils.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }else if(VipUtils.isNotVip() && !VipUtils.isUseVideoCut()){ //非VIP&&VIP功能未使用，使用一次，设置标记使用过
                VipUtils.setSpIsUseVideoCut();
            }

            cutVideo();
        });
    }

    //定时获取视频播放进度
    public final void startTimer() {
        // The null check keeps a second call from starting another timer.
        if(timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> getVideoProgress());
                }
            };
            // Polls every 100 ms; the Timer's thread hands each check to the main thread, which
            // owns the player.
            timer.schedule(timerTask, 0,100);
        }
    }

    /**
     * Tick indices are whole seconds, so each seek bar index is also the time in seconds stored in
     * the range fields.
     */
    public final void initSeekBar(int maxIndex) {
        binding.rangeSeekbar.setTickCount(maxIndex);
        binding.rangeSeekbar.setRangeIndex(0,maxIndex);

        binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(maxIndex));

        // Every range change moves both bounds and restarts playback at the new start.
        binding.rangeSeekbar.setRangeChangeListener((slider, startIndex, endIndex) -> {
            mMinSecond = startIndex;
            mMaxSeconds = endIndex;
            binding.tvTimeStart.setText(CommonUtil.convertSecondsToTime(mMinSecond));
            binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(mMaxSeconds));
            reStartVideo();
        });
    }

    public final void analysisVideo() {
        if(!new File(outDir).exists()){
            new File(outDir).mkdirs();
        }

        gotoGetFrameAtTime(0);
    }

    /**
     * Extracts the frame at second i, scaled to mWidth x mHeight, and on completion recurses to i
     * + 1 on the main thread, so only one job runs at a time and list changes only on that thread.
     * For a 3 s video it runs for 0, 1 and 2 and sets isFrameGot at i = 3.
     */
    public final void gotoGetFrameAtTime(int i) {
        if(isFrameGot) return;
        if(i >= mFrames) {
            isFrameGot = true;
            return;
        }
        String outPath = outDir + File.separator + i + ".jpg";
        String[] commands = new String[]{"-ss", String.valueOf(i), "-i", selVideo.path, "-preset", "ultrafast", "-frames:v", "1", "-f", "image2", "-s", mWidth + "x" + mHeight,"-y", outPath};
        FFmpegKit.executeWithArgumentsAsync(commands, session -> runOnUiThread(() -> {
            // The first result fills every slot with frame 0 so the strip shows its full length at
            // once; later results replace their own slot. The chain advances whatever the return
            // code, so one failed frame does not stop the rest.
            if(i == 0){
                for (int j = 0; j < mFrames; j++) {
                    list.add(outPath);
                }
                framesAdapter.updateList(list);
            }else{
                list.set(i,outPath);
                framesAdapter.updateItem(i, outPath);
            }

            gotoGetFrameAtTime(i+1);
        }));
    }

    public final void cutVideo() {
        // Stops thumbnail extraction before the cut job starts.
        isFrameGot = true;
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        // Output goes to FileConstant.DEST_FILE_DIR, named by the current time and keeping the
        // source's extension, since streams are copied unchanged.
        File destFile = new File(FileConstant.DEST_FILE_DIR, System.currentTimeMillis() + "_时长裁切." + FileUtils.getFileExtension(selVideo.path));

        // -ss and -to bound the span, -codec copy skips re-encoding, and -avoid_negative_ts 1
        // shifts timestamps so the output does not start below zero.
        String[] commands = new String[]{"-ss",CommonUtil.convertSecondsToTime(mMinSecond),"-to",CommonUtil.convertSecondsToTime(mMaxSeconds),"-accurate_seek","-i", selVideo.path,"-codec", "copy", "-avoid_negative_ts", "1","-y",destFile.getAbsolutePath()
        };

        FFmpegKit.executeWithArgumentsAsync(commands, session -> {
            loadingDialog.dismiss();
            // On success the file is stored as a Work row of type 0, the generated id is put back
            // on it, the media scanner is asked to index it and the player opens with it.
            if(session.getReturnCode().isValueSuccess()){
                if(VipUtils.isNotVip() && !VipUtils.isUseVideoCut()){ //非VIP&&VIP功能未使用，使用一次，设置标记使用过
                    VipUtils.setSpIsUseVideoCut();
                }
                Work work = new Work(FileUtils.getFileName(destFile),destFile.getAbsolutePath(),System.currentTimeMillis());
                work.setFileType(0);
                int id = (int) AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(id);

                MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);
                ToastUtils.showShort("处理成功并保存到相册");

                VideoPlayActivity.start(mActivity,FileUtils.getFileName(destFile),work);

            }else{
                ToastUtils.showShort("处理失败..");
            }
        });

        // The progress callback is global in FFmpegKit, so registering it replaces any earlier
        // one; values at or below zero are ignored and values above 100 are capped.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            try {
                // Progress is measured against the cut range: 5000 ms into a 10 s cut reads 50%.
                final float progress = (float) statistics.getTime() / ((mMaxSeconds - mMinSecond) * 1000);
                if(progress <= 0){
                    return;
                }
                int progressVal = (int) (progress * 100f);
                progressVal = Math.min(100,progressVal);
                loadingDialog.setContent(String.format(Locale.getDefault(),"处理中，请稍等(%d%%)..",progressVal));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    /**
     * Seeks to the range start in milliseconds, for example 4 s to 4000, and resumes; used by the
     * poller, the seek bar listener and onRestart.
     */
    public final void reStartVideo() {
        binding.videoView.seekTo((int) (mMinSecond * 1000));
        binding.videoView.start();
    }

    public final void getVideoProgress(){
        try {
            int currentTime = binding.videoView.getCurrentPosition();
            // Loops back once playback reaches the range end, for example 12 s = 12000 ms.
            // Exceptions are swallowed so a failed check does not stop the polling.
            if(mMaxSeconds * 1000 <= currentTime){
                reStartVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen restarts playback at the range start.
        reStartVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timer and task are cancelled and cleared so no further polls are scheduled.
        if(timer != null){
            timer.cancel();
            timer = null;
        }

        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        // Stops the thumbnail chain and drops the global progress callback, which holds this screen.
        isFrameGot = true;
        FFmpegKitConfig.enableStatisticsCallback(null);
        // Empties the whole videoCut parent folder, not only this launch's folder, on a separate
        // thread so the file work stays off the main thread.
        new Thread(() -> FileUtils.deleteAllInDir(new File(outDir).getParentFile())).start();
    }
}
