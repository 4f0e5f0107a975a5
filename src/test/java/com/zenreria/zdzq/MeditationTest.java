/*
 * Robolectric tests of the meditation countdown. One test drives the twenty-minute session from
 * the tab through playback, the finish dialog and the activity lifecycle, and watches the
 * MediaPlayer through its Robolectric shadow. The other checks the minutes:seconds label of
 * TextCountDownTimer on its own. idle advances the main looper's clock, which is what makes the
 * timers tick.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dupb.nifuveteew.ftpdup.R;
import com.zenreria.zdzq.activty.DjsAdactivity;
import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.util.TextCountDownTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MeditationTest {
    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void twentyMinutesCountDownWithTheirTrackAndImage() {
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Captures the shadow of the player the screen creates, so its data source and state can
        // be checked later.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        // The host's part: each track's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // Gives the almanac tab, which is shown first, an address expected to fail, as the other
        // tests do.
        System.setProperty("almanac.url", "http://127.0.0.1:9/");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab5).performClick();
        idle(Duration.ZERO);
        main.findViewById(R.id.countdown20).performClick();
        idle(Duration.ZERO);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The countdown20 button passes 20 minutes under m and type 1, which the asserts below tie
        // to track1 and the tab5_ic3 image.
        assertEquals(20, intent.getIntExtra("m", 0));
        assertEquals(1, intent.getIntExtra("type", 0));

        ActivityController<DjsAdactivity> controller = Robolectric.buildActivity(DjsAdactivity.class, intent).setup();
        DjsAdactivity activity = controller.get();
        TextView label = activity.findViewById(R.id.tomatoView);
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).startsWith("冥想\n"));
        assertEquals(R.mipmap.tab5_ic3,
                shadowOf(((ImageView) activity.findViewById(R.id.xk1)).getDrawable()).getCreatedFromResId());
        assertEquals(DataSource.toDataSource(activity, Uri.parse("android.resource://com.dupb.nifuveteew.ftpdup/"
                + R.raw.track1)), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        // Right after setup, the label already shows the full time.
        assertEquals("20:00", label.getText().toString());
        idle(Duration.ofSeconds(61));
        // After 61 s, 1,139,000 ms are left, which is 1139 s and shows as 18:59.
        assertEquals("18:59", label.getText().toString());

        // 19 more minutes take the total past 20, so the timer has finished and exactly one dialog
        // has appeared.
        idle(Duration.ofMinutes(19));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screen.texts(dialog).contains("恭喜您，计时成功"));
        assertTrue(Screen.tap(dialog, "确认"));
        // Confirming the dialog resets the label to the full 20:00.
        assertEquals("20:00", label.getText().toString());

        controller.pause().stop();
        // Stopping the screen pauses playback, restarting starts it again, and destroying releases
        // the player, which shows as state END.
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        controller.restart().resume();
        idle(Duration.ZERO);
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }

    @Test
    public void labelShowsMinutesAndSecondsLeft() {
        TextView label = new TextView(RuntimeEnvironment.getApplication());
        // onFinish is abstract, so the test supplies an empty one.
        TextCountDownTimer timer = new TextCountDownTimer(65000, 1000) {
            @Override
            public void onFinish() {
            }
        };
        timer.bindTextView(label);
        timer.start();
        idle(Duration.ZERO);
        // The first tick comes at start: 65,000 ms round to 65 s, shown as 1:05.
        assertEquals("1:05", label.getText().toString());
        idle(Duration.ofSeconds(6));
        // Six seconds later 59,000 ms are left, shown as 0:59 with the seconds padded to two
        // digits.
        assertEquals("0:59", label.getText().toString());
    }
}
