package com.quanebex.belote;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import ranking.RankingServer;

/**
 * Starts the app under Robolectric, its host here, and writes a picture of the main menu to
 * target/main-menu.png, with the stand-in ranking server (publishing version 0.12) behind the app's
 * online calls. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fr")
public class StartApp {
    @Test
    public void start() throws Exception {
        RankingServer server = new RankingServer("0.12");
        // The server's address goes into the preferences before the activity is built, because
        // setup() already runs its onCreate and onResume.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(RankingServer.PREF, server.url()).commit();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() also makes the window visible and lays it out, so the decor view has a size;
        // createBitmap throws on a zero width or height.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }
}
