/*
 * Checks IabResult's success test, and how its message joins the given text with IabHelper's
 * response description.
 */
package com.lannevik.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IabResultTest {
  @Test
  public void onlyResponseZeroIsSuccess() {
    assertTrue(new IabResult(0, "Purchase done").isSuccess());
    assertFalse(new IabResult(1, "Purchase done").isSuccess());
    assertTrue(new IabResult(1, "Purchase done").isFailure());
  }

  @Test
  public void messageCarriesTheResponseText() {
    assertEquals("Purchase failed (response: Item already owned)",
        new IabResult(7, "Purchase failed").getMessage());
    // A blank message is dropped, leaving the description alone; a null message with an unknown
    // code leaves only the fallback text.
    assertEquals("User canceled", new IabResult(1, " ").getMessage());
    assertEquals("Unknown response code: 42", new IabResult(42, null).getMessage());
  }
}
