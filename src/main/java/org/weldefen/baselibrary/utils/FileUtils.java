/*
 * Directory helpers built on java.io.File: a recursive size shown in binary units, recursive
 * emptying that keeps the directory itself, deletion of plain files only, and directory creation.
 * deleteAllInDir and the private deleteDir call each other to clear a tree depth first. The
 * boolean delete methods return false at the first delete that fails, and anything removed before
 * that point stays removed.
 */
package org.weldefen.baselibrary.utils;

import java.io.File;
import java.util.Locale;

/**
 * 作用:文件操作工具类
 */
public class FileUtils {

    /**
     * 获取目录大小，如 "1.25MB"；目录不存在时返回 ""
     */
    public static String getDirSize(File dir) {
        if (dir == null || !dir.isDirectory()) return "";
        return byte2FitMemorySize(getDirLength(dir));
    }

    private static long getDirLength(File dir) {
        long len = 0;
        // listFiles returns null on an I/O error or missing permission, and such a directory
        // counts as 0 bytes.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                len += file.isDirectory() ? getDirLength(file) : file.length();
            }
        }
        return len;
    }

    private static String byte2FitMemorySize(long byteNum) {
        if (byteNum < 1024) {
            // The thresholds are powers of 1024: 1,310,720 bytes is at least 1024*1024 and below
            // 1024^3, so it prints 1310720 / 1048576 = "1.25MB". Locale.CHINA fixes the decimal
            // separator as a dot.
            return String.format(Locale.CHINA, "%dB", byteNum);
        } else if (byteNum < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", byteNum / 1024d);
        } else if (byteNum < 1024 * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", byteNum / (1024d * 1024));
        }
        return String.format(Locale.CHINA, "%.2fGB", byteNum / (1024d * 1024 * 1024));
    }

    /**
     * 删除目录下的所有文件和子目录，目录本身保留
     */
    public static boolean deleteAllInDir(File dir) {
        if (dir == null) return false;
        // A missing directory counts as already empty and returns true, while an existing plain
        // file returns false.
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) return false;
                } else if (file.isDirectory()) {
                    // A subdirectory is emptied first and then deleted, because File.delete fails
                    // on a directory that still has entries.
                    if (!deleteDir(file)) return false;
                }
            }
        }
        return true;
    }

    /**
     * 删除目录下的文件（子目录保留）
     */
    public static boolean deleteFilesInDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.delete()) return false;
            }
        }
        return true;
    }

    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        // An existing path counts as success only if it is a directory; mkdirs also creates
        // missing parents.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean deleteFile(File file) {
        // Returns false for null and for a directory, and true when nothing exists at the path or
        // a plain file was deleted.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    private static boolean deleteDir(File dir) {
        return deleteAllInDir(dir) && dir.delete();
    }
}
