/*
 * Binds DjsAdactivity's top bar, countdown text and image fields by looking up each id in the
 * given root view. Each view is cast to its field's type, and an exception naming the quoted field
 * is thrown if a view is missing. unbind clears nothing.
 */
package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dupb.nifuveteew.ftpdup.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DjsAdactivity_ViewBinding implements Unbinder {
    @UiThread
    public DjsAdactivity_ViewBinding(DjsAdactivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tomatoView = Utils.findRequiredViewAsType(source, R.id.tomatoView, "field 'tomatoView'", TextView.class);
        target.xk1 = Utils.findRequiredViewAsType(source, R.id.xk1, "field 'xk1'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
