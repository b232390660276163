package android.app.wallpaper;

/** Named by Robolectric's ShadowWallpaperManager; an SDK 36 class that android-all 15 lacks. */
public class WallpaperDescription {
}
