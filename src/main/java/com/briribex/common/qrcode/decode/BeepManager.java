package com.briribex.common.qrcode.decode;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * 扫码成功的提示：响一声并振动。
 */
public class BeepManager {

	private static final long VIBRATE_DURATION = 200L;

	private final Context context;
	private ToneGenerator tone;

	public BeepManager(Context context) {
		this.context = context.getApplicationContext();
	}

	@SuppressWarnings("deprecation")
	public void playBeepSoundAndVibrate() {
		try {
			if (tone == null) {
				tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
			}
			tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
		} catch (RuntimeException e) {
			// 没有可用的音频时只振动
		}
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}
}
