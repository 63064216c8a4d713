package com.briribex.common.util.emoji;

import android.content.Context;
import android.text.SpannableString;

/**
 * Chat text with its emoji tags drawn as images. The app ships no emoji set, so the text comes
 * back as it is.
 */
public class MoonUtil {

	public static SpannableString makeSpannableString(Context context, String text, float scale, int align) {
		return new SpannableString(text == null ? "" : text);
	}
}
