// Stand-in for litesuits-common's FilenameUtils (not served by any registry): the file name part
// of a path.
package com.litesuits.common.io;

public final class FilenameUtils {

    private FilenameUtils() {
    }

    /** "a/b/c.jpg" and "a\\b\\c.jpg" give "c.jpg"; null gives null. */
    public static String getName(String path) {
        if (path == null) return null;
        return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
    }
}
