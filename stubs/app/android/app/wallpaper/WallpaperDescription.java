/*
 * Stand-in for the SDK 36 class android.app.wallpaper.WallpaperDescription, which Robolectric
 * 4.18.1's wallpaper shadow names and android-all 35 lacks; without it setting a wallpaper throws
 * NoClassDefFoundError. Empty on purpose.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
