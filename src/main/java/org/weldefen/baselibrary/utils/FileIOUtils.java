/*
 * Copies an input stream into a file, creating any missing parent directories and replacing
 * existing content; the result is true only when the whole stream was written.
 */
package org.weldefen.baselibrary.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 作用:文件读写工具类
 */
public class FileIOUtils {

    /**
     * 将输入流写入文件（覆盖），父目录不存在时创建；写完后关闭输入流
     */
    public static boolean writeFileFromIS(File file, InputStream is) {
        if (file == null || is == null) return false;
        File parent = file.getParentFile();
        // If the parent cannot be created, false is returned before the stream is touched and
        // before the finally block, so the caller still owns is and must close it.
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file, false);
            // The buffer holds 8 KB; read returns -1 at the end of the stream, and each round
            // writes only the len bytes actually read.
            byte[] data = new byte[8192];
            int len;
            while ((len = is.read(data)) != -1) {
                os.write(data, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed whether or not the copy succeeded; an exception while
            // closing is only printed and does not change the return value.
            try {
                is.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
