/*
 * Robolectric tests of the start screen and its almanac tab, run against local HTTP servers whose
 * address goes in the almanac.url system property. start sets that property, launches MainActivity
 * and polls until either a date or a failure toast appears. assertShows then recomputes the
 * expected labels from lunar-java for the same day, so the tests hold on any date. serve adds a
 * server whose answers wait on a latch, which lets a test choose when a response arrives.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dupb.nifuveteew.ftpdup.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpServer;
import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.activty.MoreActivity;
import com.zenreria.zdzq.fragment.Tab4Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import almanac.AlmanacServer;

/**
 * The start and its first tab's almanac. The first test is also the README's start: it prints
 * what the first screen shows, with the almanac stand-in running.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /**
     * Reads a label of the current activity; every label checked here is a TextView.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A site that answers every path with page once gate is open. */
    private static String serve(String page, CountDownLatch gate) throws Exception {
        // Port 0 lets the system pick a free loopback port, so tests never collide on a fixed one.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                // Holds each response until the latch reaches zero; a latch made with count 0
                // answers at once.
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void start(String url) throws InterruptedException {
        System.setProperty("almanac.url", url);
        activity = Robolectric.setupActivity(MainActivity.class);
        // Either a day label containing 日 or any toast counts as done. waitFor gives up after
        // about 5 seconds without failing, which leaves a timeout to the assertions that follow.
        Screen.waitFor(() -> text(R.id.hltq_date).contains("日") || ShadowToast.shownToastCount() > 0);
    }

    private void assertShows(Solar day) {
        Lunar lunar = day.getLunar();
        // For 2026-12-31 this expects 2026 年12 月31 日: each space comes before its unit, not after.
        assertEquals(day.getYear() + " 年" + day.getMonth() + " 月" + day.getDay() + " 日", text(R.id.hltq_date));
        assertEquals("农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), text(R.id.hltq_n_date));
        assertEquals(lunar.getYearInGanZhi() + "年 " + lunar.getMonthInChinese() + "月 " + lunar.getYearShengXiao()
                + " " + lunar.getDayInChinese() + " " + day.getXingZuo() + "座", text(R.id.hltq_n_date1));
        List<String> yi = lunar.getDayYi();
        // Only a prefix is compared: the first four 宜 entries joined with 、 (or all of them if
        // there are fewer), and the first 忌 entry followed by 、.
        assertTrue(text(R.id.hltq_y_text).startsWith(String.join("、", yi.subList(0, Math.min(4, yi.size())))));
        assertTrue(text(R.id.hltq_j_text).startsWith(lunar.getDayJi().get(0) + "、"));
    }

    private void step(int button, int year, int month, int day) throws InterruptedException {
        activity.findViewById(button).performClick();
        // Waits on year and month only, which already tells the new day from the old one in every
        // step below.
        Screen.waitFor(() -> text(R.id.hltq_date).startsWith(year + " 年" + month + " 月"));
        assertShows(Solar.fromYmd(year, month, day));
    }

    @Test
    public void startsOnTheAlmanacOfTodayAndSwitchesTabs() throws Exception {
        HttpServer server = AlmanacServer.start(0);
        start("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.out.println("First screen:\n" + Screen.texts(activity.getWindow().getDecorView()));
        // The page is already on screen by now, so stopping the server does not touch the checks
        // that follow.
        server.stop(0);
        assertShows(Solar.fromDate(new Date()));

        activity.findViewById(R.id.tab5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each tab is recognized by a view from its layout: countdown20 for the meditation tab,
        // qib_add for the notes tab.
        assertNotNull(activity.findViewById(R.id.countdown20));
        activity.findViewById(R.id.tab4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.qib_add));
        activity.findViewById(R.id.tab_more).performClick();
        assertEquals(MoreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void almanacStepsOneDayAcrossMonthAndYearEnds() throws Exception {
        HttpServer server = AlmanacServer.start(0);
        start("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Tab4Fragment tab = (Tab4Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Only the date is set here; the click inside step is what moves it and refreshes the
        // labels.
        tab.setYear(2026);
        tab.setMonth(12);
        tab.setDay(31);
        // Adding one day to 31 December crosses both the month end and the year end.
        step(R.id.iv_next, 2027, 1, 1);
        step(R.id.iv_prev, 2026, 12, 31);
        tab.setMonth(3);
        tab.setDay(1);
        // 2026 is not a leap year, so the day before 1 March is 28 February.
        step(R.id.iv_prev, 2026, 2, 28);
        server.stop(0);
    }

    @Test
    public void failedFetchHidesTheLoadingTipAndSaysSo() throws Exception {
        // Nothing is expected to answer on this port, so the first fetch fails and start returns
        // on the toast.
        start("http://127.0.0.1:9/");
        assertEquals("查询失败，请重试", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_next).performClick();
        Screen.waitFor(() -> ShadowToast.shownToastCount() == 2);
        // After a failed fetch no dialog, including the loading tip, may still be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A page without the almanac's blocks fails the same way.
        System.setProperty("almanac.url", serve("<html></html>", new CountDownLatch(0)));
        activity.findViewById(R.id.iv_next).performClick();
        Screen.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("查询失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingTheTabBeforeTheAlmanacArrivesIsSafe() throws Exception {
        Throwable[] crash = new Throwable[1];
        // Records exceptions from worker threads; one thrown on the main looper would instead
        // surface from idle() in this thread.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // A minimal page with the almanac's blocks (seven span cells and two centered paragraphs)
        // for the path where the fetch succeeds; the empty page covers the path where it fails.
        String almanac = "<table><tbody><tr><td class=tr-p0>" + "<span>-</span>".repeat(7) + "</td></tr></tbody>"
                + "</table><div class=table-three-div><p class=t-center></p><p class=t-center></p></div>";
        for (String page : new String[] {almanac, "<html></html>"}) {
            CountDownLatch gate = new CountDownLatch(1);
            System.setProperty("almanac.url", serve(page, gate));
            activity = Robolectric.setupActivity(MainActivity.class);
            // Switching to the meditation tab replaces the almanac fragment while the closed latch
            // still holds its request.
            activity.findViewById(R.id.tab5).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The response is released only after the fragment is gone. The sleep gives the worker
            // time to receive it and post its result, and idle then runs that result on the main
            // looper.
            gate.countDown();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertNull(crash[0]);
        // The meditation tab must still be on screen after the late result.
        assertNotNull(activity.findViewById(R.id.countdown20));
    }
}
