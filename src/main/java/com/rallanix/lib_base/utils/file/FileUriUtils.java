package com.rallanix.lib_base.utils.file;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers for files picked through a content Uri.
 */
public class FileUriUtils {

    /**
     * The display name the providing app gives the file, else the last segment of the Uri.
     */
    public static String getFileName(ContentResolver resolver, Uri uri) {
        String name = null;
        // Only a content Uri has a provider to ask; other schemes go straight to the last path
        // segment.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Column 0 is DISPLAY_NAME, the only one requested. A null value falls
                        // through to the Uri.
                        name = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            // Can still be null for a Uri without a path.
            name = uri.getLastPathSegment();
        }
        return name;
    }

    /**
     * Copies the stream into the file at path, creating its folder; the stream is left open for the
     * caller to close.
     */
    public static File convertInputStreamToFile(InputStream inputStream, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // If the folder cannot be made, FileOutputStream throws FileNotFoundException to the
        // caller.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // An existing file at path is overwritten.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        } finally {
            // Closed even when a read or write throws; the exception still reaches the caller.
            out.close();
        }
        return file;
    }
}
