/*
 * Lets the user pick one video, loop a span of whole seconds chosen on a range seek bar, and turn
 * that span into a looping GIF with FFmpeg. start() opens the picker and launches this screen with
 * the title and the chosen Photo as extras. Once the player is prepared, the duration in whole
 * seconds sets the seek bar ticks and the thumbnail count, and a chain of asynchronous FFmpeg
 * calls extracts one thumbnail per second while a 100 ms timer keeps playback inside the range.
 * Converting cancels the running thumbnail job, encodes the GIF at 15 fps, records it in the
 * database and opens a preview. onDestroy stops the timer, the chain and the progress callback and
 * empties the thumbnail folders.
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
import com.arthenica.ffmpegkit.FFmpegSession;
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
import com.velnovex.yinsi.databinding.ActivityVideoFormatBinding;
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

public class VideoFormatActivity extends BaseActivity<ActivityVideoFormatBinding> {

    public String title;

    /**
     * The picked video; its uri feeds the player and its path feeds every FFmpeg command.
     */
    public Photo selVideo = null;
    /**
     * Thumbnail width in pixels, 35 dp until layout, then the strip width divided by mFrames, for
     * example 600 px over 12 seconds gives 50 px.
     */
    public int mWidth = SizeUtils.dp2px(35);
    public final int mHeight = SizeUtils.dp2px(50);
    /**
     * Range start in whole seconds; it is both the player's loop point and the GIF's start offset.
     */
    public long mMinSecond = 0;
    /**
     * First the duration truncated to whole seconds, then the range end index chosen on the seek
     * bar.
     */
    public long mMaxSeconds;//当前视频最大的区间，时间段
    /**
     * One thumbnail path per second, indexed by second.
     */
    public final ArrayList<String> list = new ArrayList<>();
    public int mFrames; //帧数
    public String outDir;
    /**
     * Set when extraction finishes or must stop; checked at the start of every step of the chain.
     */
    public boolean isFrameGot;
    public Timer timer;
    public TimerTask timerTask;

    public FramesAdapter framesAdapter;

    /**
     * Opens the album picker for a single video and starts this screen only when one was picked.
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
                            Intent intent = new Intent(act, VideoFormatActivity.class);
                            intent.putExtra("param_title",title);
                            intent.putExtra("param_video", photos.get(0));
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_format;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        selVideo = getIntent().getParcelableExtra("param_video");
        // Each launch gets its own timestamped folder under the shared videoCut folder.
        outDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "videoCut" + File.separator + System.currentTimeMillis();
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar,true);

        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());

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
        // The prepared duration, cut to whole seconds, sets the range end, the tick count and the
        // thumbnail count.
        binding.videoView.setOnPreparedListener(mediaPlayer -> {
            mp = mediaPlayer;
            mMaxSeconds = (long) (mp.getDuration() / 1000f);
            mFrames = (int) (mp.getDuration() / 1000f);

            LogUtils.i("VideoFormatActivity","mFrames = " + mFrames);
            // Posted so the strip width is measured after layout.
            binding.rangeSeekbar.post(()->{
                mWidth = Math.round((float)binding.rvFrame.getWidth() / mFrames);
                framesAdapter.setItemWidth(mWidth);
            });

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

        binding.btnFormat.setOnClickListener(view -> {

            // Users for whom isNotVip and isUseVideoFormat are both true are stopped here; unlike
            // the cut screen, the used flag is set only after a successful conversion.
            if(VipUtils.isNotVip() && VipUtils.isUseVideoFormat()){ //非VIP&&VIP功能已使用
                if (!VipUtils.isNotLogin(mActivity)) { //判断是否登录
                    VipUtils.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }

            // Playback is paused before conversion starts.
            binding.videoView.pause();

            // The GIF is encoded at 15 frames per second.
            formatVideo(15);
        });
    }

    //定时获取视频播放进度
    public final void startTimer() {
        // The null check prevents a second timer.
        if(timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> getVideoProgress());
                }
            };
            // Polls every 100 ms; each check runs on the main thread, which owns the player.
            timer.schedule(timerTask, 0,100);
        }
    }

    /**
     * Tick indices equal seconds, so the chosen indices go straight into the range fields.
     */
    public final void initSeekBar(int maxIndex) {
        binding.rangeSeekbar.setTickCount(maxIndex);
        binding.rangeSeekbar.setRangeIndex(0,maxIndex);

        binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(maxIndex));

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
     * The most recent thumbnail job, kept so formatVideo can cancel the one in progress.
     */
    public FFmpegSession frameSession;
    /**
     * Extracts the frame at second i and, on completion, moves on to i + 1 on the main thread, so
     * at most one extraction runs at a time; for a 2 s video it runs for 0 and 1 and stops at i =
     * 2.
     */
    public final void gotoGetFrameAtTime(int i) {
        if(isFrameGot) return;
        if(i >= mFrames) {
            isFrameGot = true;
            return;
        }
        String outPath = outDir + File.separator + i + ".jpg";
        String[] commands = new String[]{"-ss", String.valueOf(i), "-i", selVideo.path, "-preset", "ultrafast", "-frames:v", "1", "-f", "image2", "-s", mWidth + "x" + mHeight,"-y", outPath};

        frameSession = FFmpegKit.executeWithArgumentsAsync(commands, session -> runOnUiThread(() -> {
            // The first frame fills every slot so the strip shows its full length; each later
            // frame replaces only its own slot, whatever its return code.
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

    public final void formatVideo(int fps) {
        // Cancelling stops the job in flight, and the flag keeps any completion callback from
        // scheduling the next second.
        if(frameSession != null){
            FFmpegKit.cancel(frameSession.getSessionId());
            isFrameGot = true;
        }
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        File destFile = new File(FileConstant.DEST_FILE_DIR, System.currentTimeMillis() + "_转gif.gif");
        // Scales to 320 px wide with the height kept in proportion, then splits the stream so
        // palettegen builds a palette from one copy and paletteuse maps the other onto it; fps
        // sets the GIF frame rate.
        String filter = String.format(Locale.getDefault(),"fps=%d,scale=320:-1:flags=lanczos,split[s0][s1];[s0]palettegen[p];[s1][p]paletteuse",fps);
        // -t takes a duration, not an end time, so a 3 to 8 s range gives -t 5; -loop 0 makes the
        // GIF repeat forever.
        String[] commands = new String[]{"-ss", CommonUtil.convertSecondsToTime(mMinSecond),
                "-t",String.valueOf( mMaxSeconds - mMinSecond),
                "-i", selVideo.path,
                "-vf", filter,
                "-loop", "0",
                "-preset", "superfast",
                destFile.getAbsolutePath()};

        FFmpegKit.executeWithArgumentsAsync(commands, session -> {
            loadingDialog.dismiss();
            // On success the used flag is set for a first use, the GIF is stored as a Work row of
            // type 2 with its generated id, the media scanner is asked to index it, and the
            // preview screen opens.
            if(session.getReturnCode().isValueSuccess()){
                if(VipUtils.isNotVip() && !VipUtils.isUseVideoFormat()){ //非VIP&&VIP功能未使用，使用一次，设置标记使用过
                    VipUtils.setSpIsUseVideoFormat();
                }
                Work work = new Work(FileUtils.getFileName(destFile),destFile.getAbsolutePath(),System.currentTimeMillis());
                work.setFileType(2);
                int id = (int) AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(id);

                MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);
                ToastUtils.showShort("处理成功并保存到相册");

                ImagePreviewActivity.start(mActivity,FileUtils.getFileName(destFile),work);

            }else{
                ToastUtils.showShort("处理失败..");
            }
        });

        // Registering replaces FFmpegKit's single global statistics callback; values at or below
        // zero are skipped.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            try {
                // Measured against the chosen range, the GIF's length; it is capped at 100.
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

    public final void reStartVideo() {
        // Seeks to the range start in milliseconds and resumes playback.
        binding.videoView.seekTo((int) (mMinSecond * 1000));
        binding.videoView.start();
    }

    public final void getVideoProgress(){
        try {
            int currentTime = binding.videoView.getCurrentPosition();
            // Loops back at the range end. Exceptions are swallowed so a failed check does not
            // stop the polling.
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
        // Coming back to the screen restarts the loop at the range start.
        reStartVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing both timer and task ends the polling.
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
        // Deletes everything in the shared videoCut folder on a separate thread, including folders
        // from earlier launches.
        new Thread(() -> FileUtils.deleteAllInDir(new File(outDir).getParentFile())).start();
    }
}
