/*
 * Hosts the two tab fragments in R.id.container and swaps between them on tab clicks, while the
 * third tab starts MoreActivity instead of swapping a fragment.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dupb.nifuveteew.ftpdup.R;
import com.zenreria.zdzq.base.BaseActivity;
import com.zenreria.zdzq.fragment.Tab4Fragment;
import com.zenreria.zdzq.fragment.Tab5Fragment;

/**
 * The start screen: the almanac and notes tab, the meditation tab, and a tab that opens 问地.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Each click builds a fresh fragment and replaces the current one, so a tab's screen state
        // is not kept when the user switches away and back.
        findViewById(R.id.tab4).setOnClickListener(v -> showTab(new Tab4Fragment()));
        findViewById(R.id.tab5).setOnClickListener(v -> showTab(new Tab5Fragment()));
        findViewById(R.id.tab_more).setOnClickListener(v -> startActivity(new Intent(this, MoreActivity.class)));
        // Runs on every creation, so the screen always opens on the almanac and notes tab.
        showTab(new Tab4Fragment());
    }

    private void showTab(Fragment tab) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, tab).commit();
    }
}
