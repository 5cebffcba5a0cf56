/*
 * Robolectric tests for CustomManager's screenshot helpers: saving to the gallery, sharing through
 * the share sheet, looking up gallery rows and writing files to share. Each test starts an
 * AppActivity, whose onCreate passes the activity to CustomManager.init, so the static calls need
 * no activity. Each test also writes a 4 by 4 PNG whose path those calls receive. Results are read
 * back from toasts, MediaStore rows, broadcasts and started intents.
 */
package org.cocos2dx.Bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CustomManagerTest {
    private AppActivity activity;
    private String png;

    @Before
    public void start() throws IOException {
        // Reports external storage as mounted before the activity and helpers run.
        ShadowEnvironment.setExternalStorageState("mounted");
        // setup() runs onCreate, which wires CustomManager and AdManage to this activity.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real PNG at quality 100 gives the helpers a file they can decode.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        png = file.getPath();
    }

    /**
     * Counts rows in the external images table; try-with-resources closes the cursor.
     */
    private int galleryRows() {
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    // Legacy graphics can't decode a file through ImageDecoder on SDK 35, as insertImage does.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savesAScreenshotInPhotos() {
        // A successful save shows its toast, adds exactly one gallery row and broadcasts a scan of
        // the copied file.
        CustomManager.SaveScreenShotInPhoto(png);
        assertEquals("Save successfully！Please see it in photos.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, galleryRows());
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        File copy = new File(scan.getData().getPath());
        // The scanned copy lives in the app's own external Pictures directory and still decodes as
        // an image.
        assertEquals(activity.getExternalFilesDir("Pictures"), copy.getParentFile());
        assertNotNull(BitmapFactory.decodeFile(copy.getPath()));
    }

    @Test
    public void sharesAScreenshotThroughTheShareSheet() throws IOException {
        CustomManager.shareScreenImage(png, "text");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share to ...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The stream URI points to a row named by digits plus ".png" with type image/png, and its
        // content decodes.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_display_name", "mime_type"}, null, null, null)) {
            cursor.moveToFirst();
            assertTrue(cursor.getString(0).matches("\\d+\\.png"));
            assertEquals("image/png", cursor.getString(1));
        }
        assertNotNull(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void failuresShowToasts() {
        // A missing file shows " file error" on save and the share failure toast on share, and
        // adds nothing to the gallery.
        CustomManager.SaveScreenShotInPhoto("/no/such.png");
        assertEquals(" file error", ShadowToast.getTextOfLatestToast());
        CustomManager.shareScreenImage("/no/such.png", "text");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, galleryRows());

        // With no media provider the public save fails.
        ShadowContentResolver.registerProviderInternal("media", null);
        CustomManager.shareScreenImage(png, "text");
        // Three toasts means this share failed too, and no chooser was started.
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void looksUpGalleryEntries() {
        ContentValues values = new ContentValues();
        values.put("_display_name", "a.png");
        values.put("relative_path", "Pictures/");
        // A row in Pictures/ named a.png for FileGetFromPublic to find.
        Uri row = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The lookup matches on directory and display name; an unknown name gives null.
        assertEquals(ContentUris.parseId(row), ContentUris.parseId(CustomManager.FileGetFromPublic(activity, "Pictures", "a.png")));
        assertNull(CustomManager.FileGetFromPublic(activity, "Pictures", "b.png"));

        Bitmap bitmap = BitmapFactory.decodeFile(png);
        // The URI fileSaveToPublic returns maps back to itself through the row's _data path in
        // getImageContentUri.
        Uri saved = CustomManager.fileSaveToPublic(activity, "new.png", bitmap);
        try (Cursor cursor = activity.getContentResolver().query(saved, new String[]{"_data"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals(saved, CustomManager.getImageContentUri(activity, new File(cursor.getString(0))));
        }
        // A file with no gallery row gives null.
        assertNull(CustomManager.getImageContentUri(activity, new File("/no/such.png")));

        // A device below 29 keeps the absolute path in _data.
        values = new ContentValues();
        values.put("_data", new File(Environment.getExternalStorageDirectory(), "Pictures/a.png").getPath());
        activity.getContentResolver().update(row, values, null, null);
        // Fakes SDK_INT 28 so the helpers take their pre-29 path. finally puts 35 back so other
        // tests keep that level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            assertEquals(ContentUris.parseId(row), ContentUris.parseId(CustomManager.FileGetFromPublic(activity, "Pictures", "a.png")));
            CustomManager.fileSaveToPublic(activity, "old.png", bitmap);
        } catch (IllegalArgumentException e) {
            // Robolectric's MediaStore refuses the _data column that a device below 29 takes.
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // Whether or not the insert threw, the pre-29 save has left a decodable old.png in the
        // public Pictures directory.
        assertNotNull(BitmapFactory.decodeFile(new File(Environment.getExternalStoragePublicDirectory("Pictures"), "old.png").getPath()));
    }

    @Test
    public void writesFilesToShare() throws IOException {
        // The path is mapped to a content URI under the FileProvider authority, with the space
        // percent-encoded.
        assertEquals("content://org.cocos2dx.javascript.fileprovider/a/b%20c.png", CustomManager.toUri(activity, "/a/b c.png").toString());
        Bitmap bitmap = BitmapFactory.decodeFile(png);
        // bitMap2File writes into ShareScreen under external storage, with a .jpg name.
        File file = CustomManager.bitMap2File(bitmap);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ShareScreen"), file.getParentFile());
        assertTrue(file.getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(file.toPath());
        // FF D8 is the JPEG start-of-image marker, so the file really holds JPEG data.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The helper recycles the bitmap it was given, so callers must not use it afterwards.
        assertTrue(bitmap.isRecycled());
    }
}
