package com.zenbevel.snail.activity.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenbevel.snail.R;
import com.zenbevel.snail.activity.init.CalcActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scanner decodes a QR picture; a zenbevel://login code opens the confirmation, any other code scans on. */
@RunWith(RobolectricTestRunner.class)
public class CalcQRCodeActivityTest {

	@Test
	public void loginCodeOpensConfirmationOtherCodeScansOn() throws Exception {
		CalcQRCodeActivity a = Robolectric.buildActivity(CalcQRCodeActivity.class).setup().get();
		// feedPicture returns true for the supplied picture, and then the looper is run for 200 ms
		// so any follow-up work gets a chance to fire.
		assertTrue(a.getCameraManager().feedPicture(qr("http://www.example.com/")));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// A plain web address starts no activity.
		assertNull(shadowOf(a).getNextStartedActivity());

		assertTrue(a.getCameraManager().feedPicture(qr("zenbevel://login/s42")));
		// The full code string is passed on unchanged as the calc_url extra.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CalcActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("zenbevel://login/s42", next.getStringExtra("calc_url"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void scanningResumesAfterManualEntry() throws Exception {
		CalcQRCodeActivity a = Robolectric.buildActivity(CalcQRCodeActivity.class).setup().get();
		// One tap on switqrcodetype shows the manual-entry layout, and a second tap turns it back.
		a.findViewById(R.id.switqrcodetype).performClick();
		// a code seen while the manual-entry layout shows is ignored
		assertTrue(a.getCameraManager().feedPicture(qr("zenbevel://login/s41")));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertNull(shadowOf(a).getNextStartedActivity());

		a.findViewById(R.id.switqrcodetype).performClick();
		// The looper is idled before the next picture so that the switch back is fully handled
		// first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(a.getCameraManager().feedPicture(qr("zenbevel://login/s42")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("zenbevel://login/s42", shadowOf(a).getNextStartedActivity().getStringExtra("calc_url"));
	}

	/**
	 * Encodes the text into a 200×200 QR matrix and copies it row-major into ARGB pixels. For
	 * example, x=3, y=2 lands at index 403. A set module becomes black and an unset one white.
	 */
	static Bitmap qr(String text) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		int[] pixels = new int[200 * 200];
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				pixels[y * 200 + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
	}
}
