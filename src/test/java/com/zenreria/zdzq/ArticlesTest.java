/*
 * Robolectric tests of the article lists, the article screen and the numeral helper. They rely on
 * App having seeded the three articles from assets/articles.json, because Robolectric runs the
 * application's onCreate before each test. show mounts an adapter in a bare RecyclerView so its
 * rows can be read without any screen.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dupb.nifuveteew.ftpdup.R;
import com.zenreria.zdzq.activty.ArticleDetailActivity;
import com.zenreria.zdzq.activty.MoreActivity;
import com.zenreria.zdzq.adapter.FzAdapter;
import com.zenreria.zdzq.adapter.Tab1Adapter;
import com.zenreria.zdzq.adapter.Tab2Adapter;
import com.zenreria.zdzq.entity.zxmodel;
import com.zenreria.zdzq.util.ResourceUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    private static RecyclerView show(BaseQuickAdapter<?, ?> adapter) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        // Measuring, then laying out at 1000 by 2000 pixels, is what makes the RecyclerView create
        // and bind its child rows; without it getChildAt finds nothing.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    @Test
    public void wendiRowsOpenTheirArticle() {
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        // Runs posted work, such as loading the list, before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        String list = Screen.texts(more.getWindow().getDecorView());
        // The list opens with the 问地 header, followed by the three seeded titles.
        assertTrue(list, list.startsWith("问地\n选宅先看地势\n门前宜有明堂\n庭院草木有讲究\n"));

        ((RecyclerView) more.findViewById(R.id.rv1)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click only records the intent; the detail screen is built from it separately, as the
        // system would do.
        Intent intent = shadowOf(more).getNextStartedActivity();
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals("门前宜有明堂\n门前留出平整开阔的空地，光线与气流通畅，出入也更从容。\n",
                Screen.texts(detail.getWindow().getDecorView()));
    }

    @Test
    public void adaptersBindTheirRows() {
        List<zxmodel> articles = LitePal.findAll(zxmodel.class);
        Tab2Adapter numbered = new Tab2Adapter();
        numbered.setList(articles);
        // Each row shows a Chinese ordinal above its title, starting at 一.
        assertEquals("一\n选宅先看地势\n二\n门前宜有明堂\n三\n庭院草木有讲究\n", Screen.texts(show(numbered)));

        Tab1Adapter images = new Tab1Adapter();
        images.setList(articles);
        // Only the view type of that row is checked here, not the image it holds.
        assertTrue(show(images).getChildAt(2) instanceof ImageView);

        RecyclerView grid = show(new FzAdapter());
        // Built without setList, the grid still shows four images: the drawables of getImageList,
        // in the same order.
        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < 4; i++) {
            ImageView image = (ImageView) grid.getChildAt(i);
            assertEquals(ResourceUtilsKt.getImageList().get(i).intValue(),
                    shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void chineseNumbersFollowTheirRules() {
        // Covers the tens rule (10 and 11 against 110) and the zero rule (105).
        String[] expected = {"一", "十", "十一", "二十一", "一百", "一百零五", "一百一十"};
        int[] numbers = {1, 10, 11, 21, 100, 105, 110};
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(expected[i], ResourceUtilsKt.toChineseNumber(numbers[i]));
        }
    }
}
