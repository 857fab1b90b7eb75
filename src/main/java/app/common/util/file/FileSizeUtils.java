package app.common.util.file;

import java.io.File;

/**
 * Size of a file on disk, in the unit the caller picks (1 bytes, 2 KB, 3 MB, 4 GB).
 */
public final class FileSizeUtils {
    private FileSizeUtils() {
    }

    public static double getFileSize(String path, int sizeType) {
        return new File(path).length() / Math.pow(1024, sizeType - 1);
    }
}
