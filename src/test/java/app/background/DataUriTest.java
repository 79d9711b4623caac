/*
 * Runs DataUri on three data: links and checks its media type and the bytes decodeData returns; a
 * type with no parameter before the comma is expected to give null for both.
 */
package app.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A data: link is split into its parts and decoded before it is saved. */
@RunWith(RobolectricTestRunner.class)
public class DataUriTest {

  @Test
  public void decodesBase64AndPlainPayloads() {
    assertArrayEquals("hello".getBytes(), new DataUri("data:text/plain;base64,aGVsbG8=").decodeData());
    // Without the base64 marker, the payload after the comma comes back as it stands, with its
    // space.
    assertArrayEquals("a b".getBytes(), new DataUri("data:text/plain;charset=utf-8,a b").decodeData());
  }

  @Test
  public void linkWithoutParameterGivesNothing() {
    DataUri uri = new DataUri("data:text/plain,abc");
    assertNull(uri.mediaType);
    assertNull(uri.decodeData());
  }
}
