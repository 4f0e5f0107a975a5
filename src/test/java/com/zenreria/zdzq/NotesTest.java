/*
 * Robolectric tests of the notes grid on the first tab and of the add-and-edit screen. start opens
 * MainActivity with the almanac given an address expected to fail, so the tab loads without a
 * server. open taps a control, pauses and stops MainActivity, and builds the AddNoteActivity it
 * started. The tests then resume MainActivity by hand to see the grid refresh.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dupb.nifuveteew.ftpdup.R;
import com.zenreria.zdzq.activty.AddNoteActivity;
import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.entity.NoteModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private ActivityController<MainActivity> main;

    @Before
    public void start() {
        System.setProperty("almanac.url", "http://127.0.0.1:9/");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String grid() {
        RecyclerView rv = main.get().findViewById(R.id.rv);
        // The RecyclerView creates rows only after layout; Screen.texts then reads them in order.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return Screen.texts(rv);
    }

    /** Taps a control, then opens what it started, as the system would. */
    private AddNoteActivity open(View control) {
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Mirrors the system covering MainActivity, so the later start and resume are real
        // lifecycle steps.
        main.pause().stop();
        return Robolectric.buildActivity(AddNoteActivity.class, intent).setup().get();
    }

    private void save(AddNoteActivity note, String text) {
        ((EditText) note.findViewById(R.id.content)).setText(text);
        // The top bar's right button is the save action.
        note.findViewById(R.id.topbar_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newNoteIsSavedAndShownInTheGrid() {
        // With no notes stored, the grid shows only the empty-state text.
        assertEquals("还没有笔记\n", grid());
        AddNoteActivity note = open(main.get().findViewById(R.id.qib_add));
        String screen = Screen.texts(note.getWindow().getDecorView());
        assertTrue(screen, screen.contains("添加笔记"));
        // The add screen shows today's date in this format, the same text the note is later stored
        // under.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        assertTrue(screen, screen.contains(today));

        save(note, "");
        assertTrue(LitePal.findAll(NoteModel.class).isEmpty());
        assertFalse(note.isFinishing());
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入内容"));

        save(note, "静坐");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(note.isFinishing());
        // Bringing MainActivity back is what reloads the grid, which shows each note's date above
        // its text.
        main.start().resume();
        assertEquals(today + "\n静坐\n", grid());
    }

    @Test
    public void editedNoteReplacesTheOldOne() {
        NoteModel old = new NoteModel();
        old.setContent("旧的");
        old.setPerfectTime("2026年01月02日");
        old.save();
        // Pausing and resuming makes the grid pick up the note saved directly through LitePal.
        main.pause().resume();
        // Called for its layout, so that child 0 exists to be tapped.
        grid();
        AddNoteActivity note = open(((RecyclerView) main.get().findViewById(R.id.rv)).getChildAt(0));
        String screen = Screen.texts(note.getWindow().getDecorView());
        assertTrue(screen, screen.contains("2026年01月02日\n旧的"));

        // Editing updates the tapped note in place: still one row, new text, original date.
        save(note, "新的");
        List<NoteModel> notes = LitePal.findAll(NoteModel.class);
        assertEquals(1, notes.size());
        assertEquals("新的", notes.get(0).getContent());
        assertEquals("2026年01月02日", notes.get(0).getPerfectTime());
    }
}
