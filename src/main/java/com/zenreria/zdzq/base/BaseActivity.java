/*
 * Template for every screen: onCreate fixes the order as layout, then view binding, then initView,
 * and subclasses supply only the layout id and initView.
 */
package com.zenreria.zdzq.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the screen's layout, binds its views with ButterKnife and then calls initView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity mActivity;
    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView so that subclasses can use them there.
        mActivity = this;
        mContext = this;
        setContentView(getLayoutId());
        // Binding needs the inflated layout and initView needs the bound fields, so these three
        // lines must keep this order.
        ButterKnife.bind(this);
        initView();
    }
}
