package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which SDK 35 lacks; this
 * empty class lets that shadow load, so that setBitmap is recorded as on a device.
 */
public final class WallpaperDescription {
}
