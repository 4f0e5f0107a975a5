/*
 * Shows one article passed in by intent: showDetail packs the title and content under the keys
 * title and content, and initView reads the same keys back into the top bar and the text view.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;
import android.widget.TextView;

import com.dupb.nifuveteew.ftpdup.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenreria.zdzq.base.BaseActivity;

/**
 * One article: its title in the top bar and its text below.
 */
public class ArticleDetailActivity extends BaseActivity {

    public static void showDetail(BaseActivity activity, String title, String content) {
        activity.startActivity(new Intent(activity, ArticleDetailActivity.class)
                .putExtra("title", title).putExtra("content", content));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(getIntent().getStringExtra("title"));
        // The back button only finishes this screen, which returns to whatever started it.
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
    }
}
