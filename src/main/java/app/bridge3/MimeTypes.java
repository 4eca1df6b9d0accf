package app.bridge3;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** The MIME type saveToGallery records for a file, from its extension. */
public final class MimeTypes {
    private MimeTypes() {
    }

    /**
     * The extensions of MediaExtensions map to their picture or video type; any other extension
     * is asked of the platform's table, and an unknown one is "application/octet-stream".
     */
    public static String resolve(String extension) {
        String ext = extension == null ? "" : extension.toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "heic":
                return "image/heic";
            case "heif":
                return "image/heif";
            case "bmp":
                return "image/bmp";
            case "mp4":
                return "video/mp4";
            case "m4v":
                return "video/x-m4v";
            case "mov":
                return "video/quicktime";
            case "3gp":
                return "video/3gpp";
            case "webm":
                return "video/webm";
            case "mkv":
                return "video/x-matroska";
            default: {
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                return type != null ? type : "application/octet-stream";
            }
        }
    }
}
