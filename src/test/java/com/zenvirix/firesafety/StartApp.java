package com.zenvirix.firesafety;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: Robolectric is the app's host here. It launches MainActivity and
 * draws its screen to target/screen.png. Not a test: Surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ScreenDriver {

    @Test
    public void drawTheScreen() throws Exception {
        // -Dscreen names a field of R.id. If it is empty, the start screen is drawn; an unknown
        // name throws NoSuchFieldException.
        String item = System.getProperty("screen", "");
        if (!item.isEmpty()) open(R.id.class.getField(item).getInt(null));
        View view = activity.getWindow().getDecorView();
        // The NATIVE graphics mode and the qualifiers give real pixels at a fixed 720 × 1280 px
        // (360 × 640 dp at xhdpi).
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (OutputStream stream = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
