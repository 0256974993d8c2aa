/*
 * Static helpers that manage the app's media files under a TeamKonnect folder on external storage.
 * They create the folder tree, save camera bitmaps and video previews as JPEG files in two sizes,
 * rotate and scale bitmaps, build unique file names, delete files, and pack or unpack zip
 * archives. createPhotoFolders has to succeed before the save methods run, because those methods
 * write into the Media, MediaThumb, Video and VideoThumb folders. Most methods catch their own
 * exceptions, log them and return null, false or their input. zipMedia and unzipMedia log and
 * rethrow instead.
 */
package com.ixbevia.teamkonnect.apputil;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class AppMediaUtil {
    public static final String MODULE = "AppMediaUtil";
    public static String TAG = "";

    /**
     * Computed once at class load. Every other path constant below derives from this one.
     */
    public static final String APP_PATH = Environment.getExternalStorageDirectory().toString() + "/" + "TeamKonnect";
    public static final String APP_MEDIA_THUMB_PATH = APP_PATH + "/MediaThumb";
    public static final String APP_MEDIA_PATH = APP_PATH + "/Media";
    public static final String APP_VIDEO_THUMB_PATH = APP_PATH + "/VideoThumb";
    public static final String APP_VIDEO_PATH = APP_PATH + "/Video";
    public static final String APP_EXCEP_PATH = APP_PATH + "/Exception";
    public static final String APP_HW_PATH = APP_PATH + "/HistoryWall";
    public static final String APP_HW_THUMP_PATH = APP_HW_PATH + "/Thump";

    // Thump Size
    private static final int THUMBSIZE = 120;
    /**
     * Thumbnails are fitted into a THUMBSIZE square, and video previews into this larger square,
     * keeping the aspect ratio.
     */
    private static final int LARGE_THUMBSIZE = 1024;
    private static final int BUFFER_SIZE = 1024;

    /**
     * Builds a name of the form uniqueId_datetime.jpg and writes the full image at JPEG quality 75
     * into Media. It then writes a thumbnail fitted into 120x120 at quality 60 into MediaThumb
     * under the same name. The returned name locates both files, and the method returns null on
     * any exception.
     */
    public static String saveCapturedImageOnSDCarrd(Bitmap mbitmap) {
        TAG = "saveCapturedImageOnSDCarrd";
        Log.d(MODULE, TAG);
        String fileName = null;
        try {

            fileName = AppUtils.createUniqueId() + "_" + AppUtils.GetDateTime_filename() + ".jpg";
            File fullFile = new File(APP_MEDIA_PATH + "/" + fileName);
            // createNewFile returns false when the file already exists, so an existing file is
            // left untouched and the name is still returned. It throws IOException when the folder
            // is absent.
            if (fullFile.createNewFile()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                mbitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
                byte[] bitmapdata = bos.toByteArray();
                FileOutputStream fos = new FileOutputStream(fullFile);
                fos.write(bitmapdata);
                fos.close();
            }
            File thumbFile = new File(APP_MEDIA_THUMB_PATH + "/" + fileName);
            if (thumbFile.createNewFile()) {
                Bitmap thumbImage = getResizedBitmap(mbitmap, THUMBSIZE, THUMBSIZE);
                ByteArrayOutputStream thumbbos = new ByteArrayOutputStream();
                thumbImage.compress(Bitmap.CompressFormat.JPEG, 60, thumbbos);
                byte[] thumbbitmapdata = thumbbos.toByteArray();
                FileOutputStream fos = new FileOutputStream(thumbFile);
                fos.write(thumbbitmapdata);
                fos.close();
            }
        } catch (Exception ex) {
            // An exception at the thumbnail step leaves the full image already written even though
            // null is returned.
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            fileName = null;
        }
        return fileName;
    }

    /**
     * Rotates by rotateAngel degrees, and createBitmap sizes the result to the rotated bounds: a
     * 400x200 bitmap turned 90 degrees becomes 200x400. On any failure the original bitmap is
     * returned unchanged.
     */
    public static Bitmap rotateBitmap(Bitmap originalBitmap, int rotateAngel) {
        TAG = "rotateBitmap";
        Log.d(MODULE, TAG);
        Bitmap outputImage = originalBitmap;
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateAngel);
            outputImage = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return outputImage;
    }

    /**
     * The pattern yields 17 digits: year, month, day, hour on a 12-hour clock, minute, second and
     * milliseconds. ext is appended as given, so it must include its dot; ".mp4" gives id_<17
     * digits>.mp4.
     */
    public static String getSaveFileName(String ext) {
        TAG = "getSaveFileName";
        Log.d(MODULE, TAG);
        String filename = null;
        try {
            filename = DateFormat.format("yyyyMMddhhmmssSSS", new Date()).toString();
            filename = AppUtils.createUniqueId() + "_" + filename + ext;
            Log.d(MODULE, TAG + " fileName " + filename);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return filename;
    }

    /**
     * Returns the full English month name, a two-digit day and a four-digit year joined by " - ".
     * Locale.US fixes the month names whatever the device locale is.
     */
    public static String getCurrentFormatDate() {
        TAG = "getCurrentFormatDate";
        Log.d(MODULE, TAG);
        String dateString = null;
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat month_date = new SimpleDateFormat("MMMMMMMMM - dd - yyyy", Locale.US);
            dateString = month_date.format(calendar.getTime());
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return dateString;
    }

    /**
     * Uses the caller's fileName unchanged in both Video and VideoThumb. A copy fitted into
     * 1024x1024 at quality 75 and one fitted into 120x120 at quality 60 are written, both as JPEG
     * data whatever extension fileName has. The method returns fileName, or null on an exception.
     */
    public static String saveVideoThumbnailOnSDCard(Bitmap mThumbnail, String fileName) {
        TAG = "saveVideoThumbnailOnSDCard";
        Log.d(MODULE, TAG);
        try {
            File fullFile = new File(APP_VIDEO_PATH + "/" + fileName);
            if (fullFile.createNewFile()) {
                Bitmap thumbImage = getResizedBitmap(mThumbnail, LARGE_THUMBSIZE, LARGE_THUMBSIZE);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                thumbImage.compress(Bitmap.CompressFormat.JPEG, 75, bos);
                byte[] bitmapdata = bos.toByteArray();
                FileOutputStream fos = new FileOutputStream(fullFile);
                fos.write(bitmapdata);
                fos.close();
            }
            fullFile = new File(APP_VIDEO_THUMB_PATH + "/" + fileName);
            if (fullFile.createNewFile()) {
                Bitmap thumbImage = getResizedBitmap(mThumbnail, THUMBSIZE, THUMBSIZE);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                thumbImage.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                byte[] bitmapdata = bos.toByteArray();
                FileOutputStream fos = new FileOutputStream(fullFile);
                fos.write(bitmapdata);
                fos.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            fileName = null;
        }
        return fileName;
    }

    /**
     * mkdirs on the root also creates any missing parents, while each sub-folder uses mkdir, which
     * creates one level only, so the root must come first. mkdir results are ignored: true means
     * storage was mounted and nothing threw, not that every folder exists.
     */
    public static boolean createPhotoFolders() {
        TAG = "createPhotoFolders";
        Log.d(MODULE, TAG);
        boolean isCreated = false;
        try {
            if (isExternalStoragePresent()) {
                File file = new File(APP_PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }

                file = new File(APP_MEDIA_THUMB_PATH);
                if (!file.exists()) {
                    file.mkdir();
                }

                file = new File(APP_MEDIA_PATH);
                if (!file.exists()) {
                    file.mkdir();
                }

                file = new File(APP_VIDEO_THUMB_PATH);
                if (!file.exists()) {
                    file.mkdir();
                }

                file = new File(APP_VIDEO_PATH);
                if (!file.exists()) {
                    file.mkdir();
                }

                file = new File(APP_EXCEP_PATH);
                if (!file.exists()) {
                    file.mkdir();
                }
                isCreated = true;
            }

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return isCreated;
    }

    /**
     * Only MEDIA_MOUNTED counts as present, so storage that is mounted read-only or is absent both
     * give false.
     */
    private static boolean isExternalStoragePresent() {
        TAG = "isExternalStoragePresent";
        Log.d(MODULE, TAG);
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        try {
            String state = Environment.getExternalStorageState();

            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // We can read and write the media
                mExternalStorageAvailable = mExternalStorageWriteable = true;
            } else {
                // Something else is wrong. It may be one of many other states,
                // but all we need
                // to know is we can neither read nor write
                mExternalStorageAvailable = mExternalStorageWriteable = false;
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return (mExternalStorageAvailable && mExternalStorageWriteable);
    }

    /**
     * Each file is stored under the text after its last "/", so two inputs with the same base name
     * make putNextEntry throw ZipException. That exception is logged and rethrown after the
     * finally block closes a partly written archive. An empty array produces an empty archive.
     */
    public static void zipMedia(String[] inputFiles, String zipFileName) throws IOException {
        TAG = "zipMedia";
        Log.d(MODULE, TAG);
        try {
            BufferedInputStream origin;
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFileName)));
            try {
                byte data[] = new byte[1024];

                for (int i = 0; i < inputFiles.length; i++) {
                    FileInputStream fi = new FileInputStream(inputFiles[i]);
                    origin = new BufferedInputStream(fi, 1024);
                    try {
                        ZipEntry entry = new ZipEntry(inputFiles[i].substring(inputFiles[i].lastIndexOf("/") + 1));
                        out.putNextEntry(entry);
                        int count;
                        // read returns -1 at end of file and may fill fewer than 1024 bytes, so
                        // only count bytes are written per pass.
                        while ((count = origin.read(data, 0, 1024)) != -1) {
                            out.write(data, 0, count);
                        }
                    } finally {
                        origin.close();
                    }
                }
            } finally {
                out.close();
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            throw ex;
        }
    }

    /**
     * Creates the target folder when needed, then for each entry resolves its path under the
     * target and rejects any path outside it. Directory entries become folders, and file entries
     * are copied byte by byte, replacing any existing file. A file entry needs its parent folder
     * to exist already; otherwise opening the output throws and the unzip stops.
     */
    public static void unzipMedia(String zipFile, String targetDirectory) throws IOException {
        TAG = "unzipMedia";
        Log.d(MODULE, TAG);
        try {
            try {
                File file = new File(targetDirectory);
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
                // The canonical form resolves "." and ".." and symbolic links, so it can be
                // compared with the canonical paths of entries.
                String basePath = file.getCanonicalPath();
                if (targetDirectory.endsWith("/") || targetDirectory.endsWith(File.separator)) {
                    basePath = basePath + File.separator;
                }
                ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
                try {
                    ZipEntry ze = null;
                    while ((ze = zis.getNextEntry()) != null) {
                        String path = new File(file, ze.getName()).getPath();
                        // The trailing separator stops a sibling such as /data/outside/x from
                        // matching a base of /data/out.
                        if (!isInsideDirectory(path, basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                            // For a target of /data/out, an entry named ../x resolves to /data/x,
                            // which fails the check. Extraction then stops, and entries processed
                            // before it stay on disk.
                            throw new IOException("Zip entry outside target directory: " + ze.getName());
                        }

                        if (ze.isDirectory()) {
                            File unzipFile = new File(path);
                            if (!unzipFile.isDirectory()) {
                                unzipFile.mkdirs();
                            }
                        } else {
                            FileOutputStream fout = new FileOutputStream(path, false);
                            try {
                                // zis.read returns -1 at the end of the current entry, not at the
                                // end of the archive.
                                for (int c = zis.read(); c != -1; c = zis.read()) {
                                    fout.write(c);
                                }
                                zis.closeEntry();
                            } finally {
                                fout.close();
                            }
                        }
                    }

                } finally {
                    zis.close();
                }
            } catch (Exception e) {
                // Both catch blocks log and rethrow, so the caller receives the original exception
                // after two log lines.
                Log.e(TAG, "Unzip exception", e);
                throw e;
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            throw ex;
        }
    }


    /**
     * The second clause accepts an entry that resolves to the target folder itself, whose
     * canonical path lacks the trailing separator that basePath carries.
     */
    private static boolean isInsideDirectory(String path, String basePath) throws IOException {
        String canonicalPath = new File(path).getCanonicalPath();
        return canonicalPath.startsWith(basePath) || (canonicalPath + File.separator).equals(basePath);
    }

    /**
     * File.delete returns false when the path does not exist or cannot be removed, and a folder
     * that still holds files is not removed.
     */
    public static boolean removeMediaFromSDCard(String filePath) {
        TAG = "removeMediaFromSDCard";
        Log.d(MODULE, TAG);
        boolean isFileDeleted = false;
        try {
            File file = new File(filePath);
            isFileDeleted = file.delete();

        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
        return isFileDeleted;
    }

    /**
     * ScaleToFit.CENTER scales uniformly by the smaller of the two ratios, so the whole image fits
     * the box. For 400x200 into 120x120 the ratios are 0.3 and 0.6, and 0.3 gives 120x60. Smaller
     * images are enlarged: 60x60 becomes 120x120. Exceptions are not caught here.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        RectF inRect = new RectF(0, 0, width, height);
        RectF outRect = new RectF(0, 0, newWidth, newHeight);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER);
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        return bm;
    }
}
