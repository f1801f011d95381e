package com.ipaulpro.afilechooser.a;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/** Replacement for aFileChooser's FileUtils under the name the code calls: a(Context, Uri) is the MIME type from the file's extension, or null. */
public final class a_2 {
    public static String a(Context context, Uri uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (extension == null || extension.isEmpty()) return null;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }
}
