/*
 * Meditation countdown screen that plays a looping track picked by the "type" extra and counts
 * down "m" minutes on a text view. initView reads both extras, shows the start time, builds the
 * player and calls playMusic. Once the track is prepared, playback starts and startTimer begins
 * the countdown. When the countdown finishes, a dialog that cannot be cancelled appears, and its
 * button calls stopTimer to reset the label. Leaving the screen stops the countdown and pauses the
 * track, and onDestroy releases the player.
 */
package com.zenreria.zdzq.activty;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.dupb.nifuveteew.ftpdup.R;
import com.zenreria.zdzq.util.ResourceUtilsKt;
import com.zenreria.zdzq.util.TextCountDownTimer;
import com.zenreria.zdzq.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.Timer;
import java.util.TimerTask;

public class DjsAdactivity extends AdActivity {

    //region ViewBind
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tomatoView)
    TextView tomatoView;
    @BindView(R.id.xk1)
    ImageView xk1;

    //endregion
    //region 自定义字段
    private TextCountDownTimer countDownTimer;
    private Timer timer;
    private TimerTask tickTask;
    /**
     * Created once in initView and reused by every playMusic call; released only in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private int pendingIndex = -1;
    private Handler uiHandler;
    /**
     * Countdown length from the "m" extra; the default 15 becomes 15 * 60000 = 900000 ms in
     * startTimer.
     */
    private int minutes = 15;
    /**
     * Picks both the music URI and the image shown in initView; values other than 0, 1 or 2 leave
     * the image unchanged.
     */
    private int type = 0;

    //endregion

    private void playMusic() {
        try {

            // reset returns the player to idle so setDataSource can be called again when playMusic
            // runs a second time from onRestart.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mActivity, Uri.parse(ResourceUtilsKt.getMusicUri(type)));
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                    // The countdown starts only after preparation succeeds; if setDataSource or
                    // prepare throws, the trace is printed and neither playback nor the countdown
                    // begins.
                    startTimer();
                }
            });
            // The track repeats until onStop pauses the player.
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startTimer() {
        timer = new Timer();
        // The total is in milliseconds with a 1000 ms tick, for example 15 minutes gives 900000
        // ms.
        countDownTimer = new TextCountDownTimer(minutes * 60000, 1000) {
            @Override
            public void onFinish() {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mActivity);
                builder.setTitle("提示");
                builder.setMessage("恭喜您，计时成功");

                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.addAction("确认", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // After the dialog closes, stopTimer puts the label back to the full
                        // length, e.g. "15:00".
                        stopTimer();
                    }
                });
                builder.show();

            }
        };
        uiHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
            }

        };
        tickTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                uiHandler.sendMessage(message);
            }
        };
        countDownTimer.bindTextView(tomatoView);
        countDownTimer.start();
        // The task first runs after 2 s and then every second, each time sending a message with
        // what = 1 to uiHandler.
        timer.schedule(tickTask, 2000L, 1000L);
    }

    private void stopTimer() {

        // The null checks cover onStop calling this before any countdown exists, for example when
        // prepare failed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot schedule again, so it is dropped here and startTimer
            // creates a new one.
            timer = null;
        }
        tomatoView.setText(String.valueOf(minutes) + ":00");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pqz;
    }

    @Override
    protected void initView() {
        topBar.setTitle("冥想");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        minutes = getIntent().getIntExtra("m", 15);
        // type must be set before playMusic below, because it selects the music URI.
        type = getIntent().getIntExtra("type", 0);
        tomatoView.setText(String.valueOf(minutes) + ":00");

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        playMusic();
        switch (type) {
            case 0:
                xk1.setImageResource(R.mipmap.tab5_ic2);
                break;
            case 1:
                xk1.setImageResource(R.mipmap.tab5_ic3);
                break;
            case 2:
                xk1.setImageResource(R.mipmap.tab5_ic4);
                break;
        }
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();

        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingIndex != -1) {
                    int index = pendingIndex;

                }

                pendingIndex = -1;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back on screen: the track and the countdown start again from the full length.
        playMusic();
    }

    @Override
    public void onStop() {
        // The countdown is stopped first, then the player is paused; it is released in onDestroy.
        stopTimer();
        mediaPlayer.pause();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // After release the player cannot be used again, so this runs last, after the pause in
        // onStop.
        mediaPlayer.release();
        super.onDestroy();
    }
}
