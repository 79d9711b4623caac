/*
 * Drives the QR scanner panel end to end without a camera. The test grants camera permission,
 * enters the address bar, opens ScannerFragment from its scan button and turns the torch on. frame
 * draws a QR bitmap, which the scanner view's own decoder reads. The result is posted to the
 * view's result handler as its decoding thread would post it. The test then checks that the
 * decoded address loads in the tab and that the panel is gone.
 */
package com.dortera.browser.site;

import static com.dortera.browser.StartApp.idle;
import static com.dortera.browser.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.dortera.browser.R;
import com.dortera.browser.StartApp;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.PanelManager$Code;
import com.dortera.browser.ui.panel.ScannerFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The QR scanner (ScannerFragment, PanelManager$Code.SCANNER) from the address bar's camera button. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {

  @After
  public void closeWindows() {
    // Clears sessions after each test so that windows do not leak between tests.
    BrowserProfiles.sessions.clear();
  }

  /** A camera frame showing a QR code of {@code text}, drawn as a bitmap. */
  static Bitmap frame(String text) throws Exception {
    // The writer scales the code's modules up to the requested 240 by 240, quiet margin included,
    // so the matrix matches the bitmap pixel for pixel.
    BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
    Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
    for (int y = 0; y < 240; y++) {
      // Each set bit becomes a black pixel and each clear bit a white one.
      for (int x = 0; x < 240; x++) frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
    }
    return frame;
  }

  @Test
  public void aScannedCodeOpensItsAddressInTheTab() throws Exception {
    // Granted before the window starts, so the camera permission check passes when the scanner
    // opens.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    BrowserActivity window = StartApp.start(StartApp.launcher("https://example.org/"));
    StartApp.consent(window);
    // The address bar is entered first, and the scan button is then looked up under spaceManager's
    // root.
    window.tabManager.toolbarActions.titleText.performClick();
    idle();
    tap(window.spaceManager.root.findViewById(R.id.space_voice_input)); // the address bar's scan button
    // The panel is found by the fragment tag that equals the SCANNER code's name.
    ScannerFragment scanner = (ScannerFragment) window.getSupportFragmentManager().findFragmentByTag(PanelManager$Code.SCANNER.name());
    assertTrue(scanner.isResumed());
    // The torch control is found by its label text within the second control row.
    tap(StartApp.word(scanner.rootView.findViewById(R.id.scan_row_second), window.getString(R.string.control_torch)));
    assertTrue(scanner.torchOn);

    // The camera is a device: the frame it would give is ours, decoded by the scanner view's own decoder
    // and delivered the way its decoding thread delivers a result.
    BarcodeView view = scanner.barcodeView.getBarcodeView();
    Bitmap frame = frame("https://scanned.example/page");
    int[] pixels = new int[240 * 240];
    // With a stride of 240, the pixels come row by row as ARGB ints, the layout RGBLuminanceSource
    // reads.
    frame.getPixels(pixels, 0, 240, 0, 0, 240, 240);
    // The decoder comes from the view's own factory, so its configured formats apply; the empty
    // map adds no extra hints.
    Result result = view.getDecoderFactory().createDecoder(new java.util.HashMap<>()).decode(new RGBLuminanceSource(240, 240, pixels));
    // resultHandler is read through reflection because it is not exposed.
    Handler results = ReflectionHelpers.getField(view, "resultHandler");
    // The message's object is a BarcodeResult with null source data, posted to the handler under
    // the succeeded id.
    Message.obtain(results, com.google.zxing.client.android.R.id.zxing_decode_succeeded, new BarcodeResult(result, null)).sendToTarget();
    // Processes the posted message and the app's reaction to it before the assertions.
    idle();

    assertEquals("https://scanned.example/page", shadowOf(window.tabManager.tab).getLastLoadedUrl());
    // After a successful scan, the fragment with this tag no longer exists.
    assertTrue(window.getSupportFragmentManager().findFragmentByTag(PanelManager$Code.SCANNER.name()) == null);
  }
}
