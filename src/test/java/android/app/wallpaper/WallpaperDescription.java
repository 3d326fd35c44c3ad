package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its method signatures, so
 * WallpaperManager can't load on SDK 35 without it. Never instantiated: the shadow only touches it
 * for setBitmapWithDescription, an SDK 36 call.
 */
public final class WallpaperDescription {
}
