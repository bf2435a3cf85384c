/*
 * Static device helpers: the status bar height from the platform dimension resource, dp-to-pixel
 * conversion using a density cached on first use, an installed-package check through
 * PackageManager, and MIME type detection that matches a stream's first eleven bytes against known
 * signatures. The detector needs a stream that supports mark and reset, and on return leaves the
 * stream at the position it had on entry. The only state the helpers share is the cached density.
 */
package ru.belnorex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

public class SystemUtils {

    /**
     * Cached display density, where 0 means not yet read, so getDensity fetches it on first use.
     */
    private static float density = 0;

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Gives 0 below API level 19, and also when the platform has no such dimension, since
        // getIdentifier returns 0 for an unknown name.
        if (Build.VERSION.SDK_INT >= 19) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Multiplies by density and truncates toward zero, so at density 2.75 a value of 10 dp gives
     * 27.5 and returns 27.
     */
    public static int dpToPx(float dp) {
        return (int) (getDensity() * dp);
    }


    /**
     * Reads the system display metrics rather than a particular context's, and keeps the value for
     * all later calls.
     */
    private static float getDensity() {
        if (density == 0){
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        return density;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        // getPackageInfo throws NameNotFoundException for an unknown package, which is the only
        // path to false.
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Detects MIME type of content from its leading bytes.
     * @param stream stream of the content; must support mark/reset
     * @return Type of content as MIME type, or null if the stream does not support mark
     * or the type is not recognized.
     * @throws IOException if reading the stream fails
     */
    public static String detectMimeType(InputStream stream) throws IOException {
        // Without mark support the bytes could not be pushed back, so it returns before reading
        // anything.
        if (!stream.markSupported()) {
            return null;
        }

        // A limit of 12 covers the 11 reads below, so the reset after them returns to this mark
        // and the caller still reads the content from its start.
        stream.mark(12);

        // Read the first 11 bytes
        int magic1 = stream.read();
        // At end of stream read returns -1, which matches no byte tested below, so short or empty
        // input falls through to null.
        int magic2 = stream.read();
        int magic3 = stream.read();
        int magic4 = stream.read();
        int magic5 = stream.read();
        int magic6 = stream.read();
        int magic7 = stream.read();
        int magic8 = stream.read();
        int magic9 = stream.read();
        int magic10 = stream.read();
        int magic11 = stream.read();

        stream.reset();

        // JDK magic number:
        // CA FE BA BE
        if (magic1 == 0xCA && magic2 == 0xFE && magic3 == 0xBA && magic4 == 0xBE) {
            return "application/java-vm";
        }
        // Serialized:
        // AC ED
        if (magic1 == 0xAC && magic2 == 0xED) {
            return "application/x-java-serialized-object";
        }

        // HTML: <! or <html, <head, <body in lower or upper case
        if (magic1 == '<') {
            // "<!" alone is enough for HTML, so a leading comment or doctype reports text/html.
            // The tag names match only in all-lower or all-upper case, so "<Html" fails here.
            if (magic2 == '!' ||
                    (magic2 == 'h' && magic3 == 't' && magic4 == 'm' &&
                            magic5 == 'l')
                    ||
                    (magic2 == 'h' && magic3 == 'e' && magic4 == 'a' &&
                            magic5 == 'd')
                    ||
                    (magic2 == 'b' && magic3 == 'o' && magic4 == 'd' &&
                            magic5 == 'y')
                    ||
                    (magic2 == 'H' && magic3 == 'T' && magic4 == 'M' &&
                            magic5 == 'L')
                    ||
                    (magic2 == 'H' && magic3 == 'E' && magic4 == 'A' &&
                            magic5 == 'D')
                    ||
                    (magic2 == 'B' && magic3 == 'O' && magic4 == 'D' &&
                            magic5 == 'Y')) {
                return "text/html";
            }
            // Requires a space after "<?xml", so "<?xml version" matches while "<?xml" followed by
            // a newline does not.
            if (magic2 == '?' && magic3 == 'x' && magic4 == 'm' &&
                    magic5 == 'l' && magic6 == ' ') {
                return "application/xml";
            }
        }

        // XML with Byte Order Marks.
        if (magic1 == 0xFE &&
                magic2 == 0xFF &&
                magic3 == 0x00 &&
                magic4 == '<' &&
                magic5 == 0x00 &&
                magic6 == '?' &&
                magic7 == 0x00 &&
                magic8 == 'x') {
            return "application/xml";
        }
        // Same test with the two mark bytes swapped and each zero byte placed after its character
        // instead of before.
        if (magic1 == 0xFF &&
                magic2 == 0xFE &&
                magic3 == '<' &&
                magic4 == 0x00 &&
                magic5 == '?' &&
                magic6 == 0x00 &&
                magic7 == 'x' &&
                magic8 == 0x00) {
            return "application/xml";
        }

        // GIF
        if (magic1 == 0x47 && magic2 == 0x49 && magic3 == 0x46 &&
                magic4 == 0x38) {
            return "image/gif";
        }

        // Xbm image
        if (magic1 == '#' && magic2 == 'd' && magic3 == 'e' && magic4 == 'f') {
            return "image/x-bitmap";
        }
        // Xpm image
        if (magic1 == '!' && magic2 == ' ' && magic3 == 'X' &&
                magic4 == 'P' && magic5 == 'M' && magic6 == '2') {
            return "image/x-pixmap";
        }

        // PNG
        if (magic1 == 137 && magic2 == 80 && magic3 == 78 &&
                magic4 == 71 && magic5 == 13 && magic6 == 10 &&
                magic7 == 26 && magic8 == 10) {
            return "image/png";
        }

        // JPEG
        if (magic1 == 0xFF && magic2 == 0xD8 && magic3 == 0xFF &&
                magic4 == 0xE0) {
            // The three JPEG tests share their first three bytes and the fourth picks the branch.
            // An 0xE1 start without the five bytes checked at positions 7 to 11 matches none of
            // them.
            return "image/jpeg";
        }

        // Exif JPEG
        if ((magic1 == 0xFF && magic2 == 0xD8 && magic3 == 0xFF &&
                magic4 == 0xE1) && (magic7 == 0x45 && magic8 == 0x78 &&
                magic9 == 0x69 && magic10 == 0x66 && magic11 == 0x00)) {
            return "image/jpeg";
        }

        // JPEG with an 0xEE marker, reported as image/jpg
        if ((magic1 == 0xFF && magic2 == 0xD8 && magic3 == 0xFF &&
                magic4 == 0xEE)) {
            return "image/jpg";
        }

        // au Audio File
        if (magic1 == '.' &&
                magic2 == 's' &&
                magic3 == 'n' &&
                magic4 == 'd') {
            return "audio/basic";
        }

        // snd Audio File
        if (magic1 == 'd' &&
                magic2 == 'n' &&
                magic3 == 's' &&
                magic4 == '.') {
            return "audio/basic";
        }

        // wav Audio File
        if (magic1 == 'R' &&
                magic2 == 'I' &&
                magic3 == 'F' &&
                magic4 == 'F') {
            // Any content starting with these four bytes is reported as wav, whatever follows.
            return "audio/x-wav";
        }

        // MP4: "ftyp" after the 4-byte box size
        if (magic5 == 'f' && magic6 == 't' && magic7 == 'y' && magic8 == 'p') {
            // Runs after every other test, so an earlier signature match wins over this one.
            return "video/mp4";
        }

        // Null when no signature matched.
        return null;
    }

}
