/*
 * Checks that Util's screenshot is cropped and then saved as a PNG of the same size, and that its
 * settings getters read string resources and the version code.
 */
package com.lannevik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;

import com.lannevik.luca.AppActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
  private AppActivity activity;

  @Before
  public void launch() {
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
  }

  /**
   * Native graphics mode makes the bitmap real, so PNG encoding and decoding can be checked.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void screenShotIsCroppedBelowTheFrameTopAndSavesAsPng() throws IOException {
    Point screen = new Point();
    activity.getWindowManager().getDefaultDisplay().getSize(screen);
    Rect frame = new Rect();
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

    Bitmap shot = Util.takeScreenShot(activity);
    assertEquals(screen.x, shot.getWidth());
    // The shot drops everything above the visible frame's top, so a screen 1920 high with a frame
    // top of 75 gives a shot 1845 high.
    assertEquals(screen.y - frame.top, shot.getHeight());

    File file = new File(activity.getCacheDir(), "shot.png");
    Util.saveBitmap(shot, file.getPath());
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Only the header is decoded, which is enough to read the type and the size that were written.
    options.inJustDecodeBounds = true;
    try (FileInputStream in = new FileInputStream(file)) {
      BitmapFactory.decodeStream(in, null, options);
    }
    assertEquals("image/png", options.outMimeType);
    assertEquals(shot.getWidth(), options.outWidth);
    assertEquals(shot.getHeight(), options.outHeight);
  }

  @Test
  public void settingsComeFromStringResourcesAndTheManifest() {
    assertEquals("lannevik", Util.getString("facebook_page_name"));
    assertEquals(0, Util.getInt("facebook_page_id"));
    // getInt parses the same string resources, so a non-numeric value throws
    // NumberFormatException.
    assertThrows(NumberFormatException.class, () -> Util.getInt("facebook_page_name"));
    // The version code comes back as a string.
    assertEquals("1", Util.getAppVersionCode());
  }
}
