package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for Fresco's image view (served only as AARs): an ImageView that hands the URI on to
 * Universal Image Loader, which must be set up first. {@code res://package/id} is an app
 * resource, as UIL's {@code drawable://id}.
 */
public class SimpleDraweeView extends ImageView {

	public SimpleDraweeView(Context context) {
		super(context);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageURI(Uri uri) {
		if (uri == null) {
			setImageDrawable(null);
			return;
		}
		String url = "res".equals(uri.getScheme()) ? "drawable://" + uri.getLastPathSegment() : uri.toString();
		ImageLoader.getInstance().displayImage(url, this);
	}
}
