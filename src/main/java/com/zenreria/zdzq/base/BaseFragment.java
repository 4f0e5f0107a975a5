/*
 * Template for the app's fragments: onCreateView inflates the subclass layout and records the
 * context, and onViewCreated then calls initView. showLoading and hideLoading keep at most one
 * loading tip open at a time.
 */
package com.zenreria.zdzq.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Inflates getLayoutResId and calls initView once the view exists, so getView() finds the views.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    /**
     * The open loading tip, or null when none is showing.
     */
    private QMUITipDialog loading;

    protected abstract int getLayoutResId();

    protected void initView() {
    }

    /**
     * Runs the action that a subclass deferred until after an ad.
     */
    protected void onLazyLoad() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // showLoading builds its dialog from this, so loading tips work only once the view has
        // been created.
        mContext = getContext();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected void showLoading(String text) {
        // Closes any earlier tip first, so a second call replaces it instead of leaving it open
        // with no reference to it.
        hideLoading();
        loading = new QMUITipDialog.Builder(mContext).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text).create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            // Clearing the field makes repeated calls do nothing.
            loading = null;
        }
    }
}
