package com.ixbevia.teamkonnect.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Shows thumbnails from files on the SD card, decoded at a reduced size and kept in a memory cache
 * of an eighth of the heap.
 */
public class ImageLoader {
	private static final String MODULE = "ImageLoader";
	// Smallest side, in pixels, a decoded thumbnail keeps.
	private static final int REQUIRED_SIZE = 200;

	/**
	 * The capacity is in KB: an eighth of the heap limit. A 256 MB heap gives 262144 / 8 = 32768
	 * KB.
	 */
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// This must be in KB, like the capacity, or eviction would start at the wrong total
			// size.
			return bitmap.getByteCount() / 1024;
		}
	};

	public ImageLoader(Context context) {
	}

	/** Sets the image of path on imageView, or clears it when the file can't be decoded. */
	public void DisplayImageSD(String path, ImageView imageView) {
		Bitmap bitmap = memoryCache.get(path);
		if (bitmap == null) {
			bitmap = decodeFile(path);
			if (bitmap != null) {
				// Failed decodes are not cached, so an unreadable path is decoded again on every
				// call.
				memoryCache.put(path, bitmap);
			}
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			Log.d(MODULE, "DisplayImageSD - cannot decode " + path);
			imageView.setImageDrawable(null);
		}
	}

	public void clearCache() {
		memoryCache.evictAll();
	}

	private Bitmap decodeFile(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		int scale = 1;
		// The scale doubles while both sides stay at least 200 px. A 1600x1200 file stops at scale
		// 4 and decodes to 400x300.
		while (bounds.outWidth / (scale * 2) >= REQUIRED_SIZE && bounds.outHeight / (scale * 2) >= REQUIRED_SIZE) {
			scale *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}
}
