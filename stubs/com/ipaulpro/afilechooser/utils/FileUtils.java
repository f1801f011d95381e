package com.ipaulpro.afilechooser.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/** Replacement for aFileChooser's FileUtils: getMimeType is the MIME type from the file's extension, or null. */
public final class FileUtils {
    public static String getMimeType(Context context, Uri uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (extension == null || extension.isEmpty()) return null;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }
}
