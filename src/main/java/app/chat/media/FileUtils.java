/*
 * Holds one helper that deletes a single file or a whole directory tree, walking children depth
 * first.
 */
package app.chat.media;

import java.io.File;

/**
 * 描述 文件操作工具类
 */
public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    /**
     *  递归删除目录及其包含的所有文件和子目录
     */
    public final void deleteRecursively(File f) {
        if (!f.exists() || !f.isDirectory()) {
            f.delete();
            return;
        }
        // Children are deleted first because File.delete fails on a directory that is not empty.
        for (File file : f.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteRecursively(file);
            }
        }
        f.delete();
    }
}
