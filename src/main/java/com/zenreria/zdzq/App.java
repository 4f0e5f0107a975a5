/*
 * Runs at every process start: initializes LitePal, then seeds the article table from the bundled
 * JSON array, but only while that table is empty, so later starts never add duplicates. Each array
 * element must carry type, title, content and img as strings. A missing key or an unreadable asset
 * stops startup with an IllegalStateException that wraps the cause.
 */
package com.zenreria.zdzq;

import android.app.Application;

import com.zenreria.zdzq.entity.zxmodel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Opens the database and, while it holds no articles, loads the ones shipped in assets/articles.json.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the findAll query and the saves below.
        LitePal.initialize(this);
        if (!LitePal.findAll(zxmodel.class).isEmpty()) {
            return;
        }
        try (InputStream in = getAssets().open("articles.json")) {
            JSONArray rows = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                zxmodel article = new zxmodel();
                article.type = row.getString("type");
                article.title = row.getString("title");
                article.content = row.getString("content");
                article.img = row.getString("img");
                article.save();
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
