/*
 * Tests the confirm dialogs that native code creates by index, initialises with texts and labels,
 * shows, and removes. The shadowed callbacks record which button was clicked for which index. The
 * show helper returns the latest AlertDialog that was shown, or null if none appeared.
 */
package com.lannevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.lannevik.NativeCalls;
import com.lannevik.luca.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeConfirmDialogHelperTest.ShadowNativeConfirmDialogHelper.class)
public class NativeConfirmDialogHelperTest {
  @Implements(NativeConfirmDialogHelper.class)
  public static class ShadowNativeConfirmDialogHelper {
    @Implementation
    protected static void onClickPositive(int index) {
      NativeCalls.record("onClickPositive", index);
    }

    @Implementation
    protected static void onClickNegative(int index) {
      NativeCalls.record("onClickNegative", index);
    }
  }

  @Before
  public void launch() {
    NativeCalls.clear();
    Robolectric.buildActivity(AppActivity.class).setup();
  }

  private static AlertDialog show(int index, String positiveLabel, String negativeLabel) {
    NativeConfirmDialogHelper.initNativeConfirmDialog(index, "Quit?", "Your progress is saved.", true,
        positiveLabel, negativeLabel);
    NativeConfirmDialogHelper.showNativeConfirmDialog(index);
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private static void click(AlertDialog dialog, int button) {
    // The main looper is idled before any assert, so any work the click queued has run.
    dialog.getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void dialogShowsItsTextsAndClicksReachNative() {
    // A first dialog is created and left unused, so the dialog under test has a later index, and a
    // callback with the wrong index would make the test fail.
    NativeConfirmDialogHelper.createNativeConfirmDialog();
    int index = NativeConfirmDialogHelper.createNativeConfirmDialog();
    AlertDialog dialog = show(index, "Yes", "No");

    assertTrue(dialog.isShowing());
    assertEquals("Quit?", shadowOf(dialog).getTitle().toString());
    assertEquals("Your progress is saved.", shadowOf(dialog).getMessage().toString());
    assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

    click(dialog, AlertDialog.BUTTON_POSITIVE);
    assertTrue(NativeCalls.called("onClickPositive", index));
    // The dialog is shown again after the positive click, and the earlier reference is reused for
    // the negative click, so the same dialog object is expected to return.
    NativeConfirmDialogHelper.showNativeConfirmDialog(index);
    click(dialog, AlertDialog.BUTTON_NEGATIVE);
    assertTrue(NativeCalls.called("onClickNegative", index));
  }

  @Test
  public void withoutLabelsItsOneButtonSaysOk() {
    // Null labels give a single positive button that says OK, with the negative button hidden.
    AlertDialog dialog = show(NativeConfirmDialogHelper.createNativeConfirmDialog(), null, null);

    assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
  }

  @Test
  public void removedDialogIsNeitherInitialisedNorShown() {
    int index = NativeConfirmDialogHelper.createNativeConfirmDialog();
    NativeConfirmDialogHelper.removeNativeConfirmDialog(index);

    // After removal, neither init nor show makes a dialog appear, so there is no latest alert
    // dialog to return.
    assertNull(show(index, "Yes", "No"));
  }
}
