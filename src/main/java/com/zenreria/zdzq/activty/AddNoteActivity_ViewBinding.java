/*
 * Binds AddNoteActivity's four view fields by looking up each id in the given root view and
 * casting the result to the field's type. ButterKnife's findRequiredViewAsType throws an exception
 * naming the quoted field if a view is missing or has the wrong type. unbind does nothing, so the
 * fields stay set.
 */
package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import com.dupb.nifuveteew.ftpdup.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddNoteActivity_ViewBinding implements Unbinder {
    @UiThread
    public AddNoteActivity_ViewBinding(AddNoteActivity target, View source) {
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'",
                FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
