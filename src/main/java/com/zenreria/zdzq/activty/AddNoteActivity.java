/*
 * Screen for writing a new note or editing a stored one, kept in LitePal as NoteModel rows.
 * initView sets up the top bar's back and save buttons, then loadNote fills the date label and
 * text box from the "id" intent extra. Saving reads the text box and the date label, deletes the
 * old row when editing, inserts a new row and closes the screen.
 */
package com.zenreria.zdzq.activty;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dupb.nifuveteew.ftpdup.R;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.entity.NoteModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePal;

public class AddNoteActivity extends AdActivity {
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * 0 means a new note; any other value is the LitePal id of the note being edited, set by
     * loadNote from the intent.
     */
    private long noteId = 0;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_add;
    }
    @SuppressLint("SimpleDateFormat")
    private void loadNote() {
        // A launch without an "id" extra gets the default 0 and so opens a blank note dated today.
        noteId = getIntent().getLongExtra("id", 0);
        if (noteId == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            time.setText(sdf.format(new Date()));
        } else {
            // The id is turned into a string because it fills the "?" placeholder of the LitePal
            // where clause.
            NoteModel note = LitePal.where("id=?", "" + noteId).find(NoteModel.class).get(0);
            time.setText(note.getPerfectTime());
            content.setText(note.getContent());
        }
    }

    @Override
    protected void initView() {

        topbar.setTitle("添加笔记");
        topbar.addLeftBackImageButton().setOnClickListener(this::onCancelClick);
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(this::onSaveClick);

        loadNote();
        showBanner(bannerView, findViewById(R.id.bannerView2));
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 取消添加
     */
    private void onCancelClick(View v) {
        finish();
    }

    /**
     * 添加笔记
     */
    private void onSaveClick(View v) {
        saveNote();
    }

    @SuppressLint("SimpleDateFormat")
    private void saveNote() {
        String perNote = content.getText().toString();
        // Empty text shows a tip and saves nothing; whitespace-only text still passes, since only
        // isEmpty is checked.
        if (perNote.isEmpty()) {
            showTip(topbar,"请输入内容");
            return;
        }
        // Editing is done as delete-then-insert, so the saved note gets a new row rather than
        // keeping noteId.
        if (noteId != 0) {
            //编辑的
            LitePal.deleteAll(NoteModel.class, "id=?", "" + noteId);
        }

        NoteModel note = new NoteModel();
        note.setContent(content.getText().toString());
        // The date comes from the label, so an edited note keeps its stored date string while a
        // new note gets the day the screen opened.
        note.setPerfectTime(time.getText().toString());
        note.save();

        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
        finish();


    }
}
