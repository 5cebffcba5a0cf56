/*
 * Saves image files to the device gallery and shares them through the system share sheet. init
 * must run first, because shareScreenImage and the pre-Android-10 branch of fileSaveToPublic read
 * the activity it stores. SaveScreenShotInPhoto decodes a file and hands the Bitmap to saveBitmap,
 * which writes it to app-specific storage and registers it with MediaStore. shareScreenImage
 * instead copies the image through fileSaveToPublic, which writes the file directly and then calls
 * getImageContentUri before Android 10, and inserts through MediaStore from Android 10 on.
 */
package org.cocos2dx.Bridge;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.safedk.android.internal.partials.Cocos2DFilesBridge;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.share2.Share2;

public class CustomManager {
    private static final String TAG = "CustomManager";
    /**
     * Activity recorded by init, and null until init runs. It is the share source, and in
     * fileSaveToPublic's older-platform branch it is the context passed to getImageContentUri in
     * place of the method's own context parameter.
     */
    private static AppActivity sActivity;
    /**
     * Becomes true on the first init call; sActivity is replaced on every call regardless.
     */
    private static boolean sInited;

    public static void init(AppActivity activity) {
        sActivity = activity;
        if (!sInited) {
            sInited = true;
        }
    }

    /**
     * Needs the path of an existing image file. BitmapFactory.decodeFile loads the whole image
     * into memory before saveBitmap writes it out again as PNG.
     */
    public static void SaveScreenShotInPhoto(String imgPath) {
        if (!new File(imgPath).exists()) {
            Toast.makeText(Cocos2dxActivity.getContext(), " file error", Toast.LENGTH_SHORT).show();
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            saveBitmap(Cocos2dxActivity.getContext(), bitmap);
        }
    }

    /**
     * The copy's name is the current time in milliseconds plus ".png", so two shares in the same
     * millisecond would use the same display name.
     */
    public static void shareScreenImage(String imgPath, String shareTxt) {
        if (!new File(imgPath).exists()) {
            Toast.makeText(Cocos2dxActivity.getContext(), "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            String imgName = System.currentTimeMillis() + ".png";
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            // fileSaveToPublic returns null when the write fails; that share has failed.
            Uri uri = fileSaveToPublic(sActivity, imgName, bitmap);
            if (uri == null) {
                Toast.makeText(Cocos2dxActivity.getContext(), "分享失败", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.i("share", uri.getPath());
            new Share2.Builder(sActivity).setContentType("image/*").setShareFileUri(uri).setTitle("Share to ...").build().shareBySystem();
        }
    }

    public static Uri fileSaveToPublic(Context context, String displayName, Bitmap bitmap) {
        // Before Android 10 the image is written straight into the public Pictures folder
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            FileOutputStream fOut = null;
            Uri fileUri = null;
            try {
                File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // mkdir creates only the last path level; if a parent is missing, nothing is
                // written and null is returned.
                if (pictures.exists() || pictures.mkdir()) {
                    File targetFile = new File(pictures, displayName);
                    fOut = Cocos2DFilesBridge.fileOutputStreamCtor(targetFile);
                    // PNG is lossless, so Bitmap.compress ignores the quality value of 50 here.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, fOut);
                    fOut.flush();
                    // Turns the written file into a content Uri, either by finding its existing
                    // MediaStore row or by inserting a new one.
                    fileUri = getImageContentUri(sActivity, targetFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return fileUri;
        }
        // From Android 10 on the image goes through MediaStore; a failed write yields null
        ContentValues values = new ContentValues();
        values.put("_display_name", displayName);
        values.put("mime_type", "image/png");
        // These keys are the MediaStore column names for display name, MIME type and relative
        // path, so the image lands in the shared Pictures collection under displayName.
        values.put("relative_path", Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = context.getContentResolver().openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return uri;
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.close();
            return Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put("_data", filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    /**
     * Finds an already-indexed gallery image by folder and file name and returns its content Uri,
     * or null when the query returns no row. The folder always gets a trailing separator first, so
     * "Pictures" and "Pictures/" match the same row.
     */
    public static Uri FileGetFromPublic(Context context, String fileDir, String fileName) {
        if (!fileDir.endsWith("/")) {
            fileDir = fileDir + File.separator;
        }
        String pathColumn = "relative_path";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Before Android 10 the match is on the absolute _data path, e.g. "Pictures/" + "a.png"
            // gives "/storage/emulated/0/Pictures/a.png".
            fileDir = Environment.getExternalStorageDirectory() + File.separator + fileDir + fileName;
            pathColumn = "_data";
        }
        // From Android 10 on, the folder is compared with relative_path as given, for example
        // "Pictures/". In both branches the display name must also equal fileName.
        String selection = pathColumn + "=? and _display_name=?";
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, selection, new String[]{fileDir, fileName}, null);
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        int index = cursor.getColumnIndex("_id");
        // _id is the only projected column, so column 0 is the right fallback.
        if (index < 0) {
            index = 0;
        }
        int id = cursor.getInt(index);
        cursor.close();
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * Writes the bitmap as PNG into the app-specific external Pictures folder under a
     * millisecond-timestamp name. It then asks MediaStore to copy the file into the gallery and
     * shows a toast for the outcome.
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        String imageName = System.currentTimeMillis() + "emily.png";
        File picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // picturesDir is null when external storage is not available; nothing can be saved then.
        if (picturesDir == null) {
            Toast.makeText(Cocos2dxActivity.getContext(), "Failed!", Toast.LENGTH_SHORT).show();
            return;
        }
        File targetFile = new File(picturesDir.getPath() + "/" + imageName);
        try (OutputStream outStream = Cocos2DFilesBridge.fileOutputStreamCtor(targetFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, outStream);
            outStream.flush();
            outStream.close();
            Log.e("写入成功！位置目录", picturesDir.getPath() + "/" + imageName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(Cocos2dxActivity.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(Cocos2dxActivity.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        try {
            // Runs even if the write above failed; insertImage then throws FileNotFoundException
            // and a failure toast is shown.
            // insertImage answers null, without throwing, when the gallery stored nothing.
            if (MediaStore.Images.Media.insertImage(context.getContentResolver(), targetFile.getAbsolutePath(), imageName, null) != null) {
                Toast.makeText(Cocos2dxActivity.getContext(), "Save successfully！Please see it in photos.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Cocos2dxActivity.getContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            Toast.makeText(Cocos2dxActivity.getContext(), "Failed!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // Asks the media scanner to index the app-specific file as well; this broadcast is sent
        // whatever the outcome of the steps above.
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(targetFile)));
    }

    /**
     * On Android 7 and later, returns a FileProvider Uri whose authority is the package name plus
     * ".fileprovider", for example "com.example.game.fileprovider". That provider must be declared
     * in the manifest with a path covering filePath, or getUriForFile throws
     * IllegalArgumentException. Older versions get a plain file Uri.
     */
    public static Uri toUri(Context context, String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".fileprovider", new File(filePath));
        }
        return Uri.fromFile(new File(filePath));
    }

    /**
     * Writes the bitmap as JPEG at quality 50 into a ShareScreen folder under external storage and
     * returns the File. When storage is not mounted the prefix is empty, so the folder resolves to
     * "/ShareScreen" at the filesystem root.
     */
    public static File bitMap2File(Bitmap bitmap) {
        String path;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            path = Environment.getExternalStorageDirectory() + File.separator;
        } else {
            path = "";
        }
        File dir = new File(path + "/ShareScreen");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File myCaptureFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // The name is the millisecond time, so an existing file only occurs when two calls land in
        // the same millisecond; that file is deleted first.
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        try {
            try (FileOutputStream out = Cocos2DFilesBridge.fileOutputStreamCtor(myCaptureFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.flush();
                out.close();
                // The bitmap is recycled only after a successful write, so callers must not draw
                // it afterwards; on failure it stays usable.
                bitmap.recycle();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
        }
        return myCaptureFile;
    }
}
