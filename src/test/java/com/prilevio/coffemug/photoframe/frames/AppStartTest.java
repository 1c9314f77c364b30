/*
 * Runs the app's launch path under Robolectric and saves a picture of the screen that results.
 * AppHost.launch gives the first activity, which must be StartActivity and already finishing.
 * AppHost.next then gives the HomeActivity it handed over to. Its select-frame button and
 * action-bar title are checked before its whole window is drawn into a PNG.
 */
package com.prilevio.coffemug.photoframe.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.HomeActivity;
import com.prilevio.coffemug.photoframe.frames.controller.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as Android does and saves the screen then shown as target/screen.png (the README's
 * start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherHandsOverToTheHomeScreen() throws Exception {
        Activity start = AppHost.launch();
        assertEquals(StartActivity.class, start.getClass());
        assertTrue(start.isFinishing());

        HomeActivity home = AppHost.next(start);
        View screen = home.getWindow().getDecorView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_selectframe).getVisibility());
        assertEquals(home.getString(R.string.app_name), home.getSupportActionBar().getTitle());

        // The bitmap takes the decor view's laid-out size, and createBitmap rejects a width or
        // height of zero, so the view must already be measured here.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder has to exist already, because FileOutputStream does not create missing
        // folders.
        try (OutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
