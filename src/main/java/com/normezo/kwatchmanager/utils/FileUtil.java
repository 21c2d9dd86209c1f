/*
 * File and clipboard helpers: whole-file UTF-8 reading and writing through Okio, emptying,
 * deleting and copying of directory trees, and existence checks. Most methods catch exceptions and
 * log them through Logger instead of throwing, so callers see a failure only as an empty string, a
 * false result or missing files. copyDir relies on deleteDir to clear the target and on the
 * private copyFile for byte copies. deleteFolder sends files and directories to the private
 * deleteFile and deleteDirectory pair, which report success as a boolean.
 */
package com.normezo.kwatchmanager.utils;

import okio.BufferedSink;
import okio.Okio;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import okio.Buffer;
import okio.Source;
import unnamed.TextHelpers;

/**
 * 文件操作
 */
public class FileUtil {


    /**
     * @param clipStr 剪切内容
     * @Desc 复制到剪切板
     */
    public static void copyToClipboard(Context context, String clipStr) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(clipStr);
    }

    /**
     * Reads the whole file into an Okio Buffer and decodes it as UTF-8; any Exception, such as a
     * missing file, is logged and gives an empty string, so "" cannot tell an empty file from a
     * failure.
     */
    public static String readText(File file) {
        try {
            Source source = Okio.source(file);
            Buffer bufferedSource = new Buffer();
            Objects.requireNonNull(source, "source == null");
            String text;
            try {
                bufferedSource.writeAll(source);
                text = bufferedSource.readUtf8();
            } catch (Throwable t) {
                // 出错时先关闭，关闭异常附加到原异常上
                try {
                    source.close();
                    bufferedSource.clear();
                } catch (Throwable closeError) {
                    t.addSuppressed(closeError);
                }
                // Rethrown so that the outer catch logs it and the method returns the empty
                // string.
                throw t;
            }
            source.close();
            bufferedSource.clear();
            return text;
        } catch (Exception e) {
            Logger.e(e);
        }
        return "";
    }

    /**
     * Try-with-resources closes the buffered sink, which flushes the UTF-8 bytes to the file;
     * earlier content is replaced, and errors are only logged.
     */
    public static void writeText(File file, String content) {
        try (
                BufferedSink compressingBufferSink = Okio.buffer(Okio.sink(file))) {
            compressingBufferSink.writeUtf8(content);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Empties a directory but keeps the directory itself: subdirectories are removed through
     * deleteDir, files are deleted directly, and delete results are not looked at.
     */
    public static void cleanDir(File deleteDir) {
        if (!deleteDir.exists()) {
            return;
        }
        // 删除文件夹里面的所有文件
        for (File file : deleteDir.listFiles()) {
            if (file.isDirectory()) {
                deleteDir(file);
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    public static void cleanDir(String deleteDir) {
        cleanDir(new File(deleteDir));
    }

    public static void deleteDir(String deleteDir) {
        deleteDir(new File(deleteDir));
    }

    /**
     * 删除文件夹及其中全部文件
     */
    public static void deleteDir(File deleteDir) {
        // Depth-first: each child directory is emptied and removed before this one, because
        // File.delete removes only empty directories; a missing path does nothing.
        if (!deleteDir.exists()) {
            return;
        }
        // 删除文件夹里面的所有文件
        for (File file : deleteDir.listFiles()) {
            if (file.isDirectory()) {
                deleteDir(file);
                file.delete();
            } else {
                file.delete();
            }
        }
        deleteDir.delete();

    }

    public static void copyDir(File src, File targer) {
        // Copies the tree of src into targer. An existing targer is first removed as a whole by
        // deleteDir, and a missing one is created. Child directories are copied by recursion and
        // files through copyFile, and errors are logged per entry, so one bad entry does not stop
        // the rest.
        try {

            //目标文件夹存在则清除，不存在则创建
            if (targer.exists()) {
                deleteDir(targer);
            } else {
                targer.mkdirs();
            }

            // A missing source leaves targer as the step above prepared it.
            if (!src.exists()) {
                return;
            }

            if (src.isDirectory()) {
                File[] files = src.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (null == file) {
                            continue;
                        }

                        try {
                            File newFile = new File(targer.getAbsolutePath(), file.getName());

                            if (file.isDirectory()) {
                                if (!newFile.exists()) {
                                    //创建文件夹
                                    newFile.mkdirs();
                                }
                                copyDir(file.getAbsoluteFile(), newFile);
                            } else {
                                // Re-creates missing parent directories, including targer itself
                                // when deleteDir has just removed it.
                                if (!newFile.getParentFile().exists()) {
                                    newFile.getParentFile().mkdirs();
                                }

                                if (!newFile.exists()) {
                                    newFile.createNewFile();
                                }
                                copyFile(file.getAbsolutePath(), newFile.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    }
                }

            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static void copyDir(String src, String targer) {
        copyDir(new File(src), new File(targer));
    }

    /**
     * Copies bytes in 1024-byte chunks, so a 2500-byte file takes writes of 1024, 1024 and 452
     * bytes; exceptions are logged, not thrown.
     */
    private static void copyFile(String oldPath, String newPath) {
        try {
            InputStream inStream = new FileInputStream(oldPath);
            OutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            int length;
            //读入原文件
            while ((length = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, length);
            }
            inStream.close();
            fs.close();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Returns true when sPath named an existing regular file at the time of the check; a directory
     * or a missing path gives false.
     */
    private static boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且存在则进行删除
        if (file.isFile() && file.exists()) {
            file.delete();
            flag = true;
        }
        return flag;
    }

    /**
     * 删除文件夹及其中全部文件
     *
     * @param sPath 文件夹路径
     */
    private static boolean deleteDirectory(String sPath) {
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = TextHelpers.concat2(sPath, File.separator);

        }
        File dirFile = new File(sPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // flag holds the result of the last child deletion; the loop stops at the first failure,
        // and the directory itself is then left in place.
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } // 删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param sPath 要删除的文件或目录
     */
    public static boolean deleteFolder(String sPath) {
        // Splits on the entry type: regular files go to deleteFile and other existing entries to
        // deleteDirectory; false means the path is missing or was not fully deleted.
        File file = new File(sPath);
        // 判断目录或文件是否存在
        if (!file.exists()) {
            // 不存在返回 false
            return false;
        } else {
            // 判断是否为文件
            if (file.isFile()) {
                // 为文件时调用删除文件方法
                return deleteFile(sPath);
            } else {
                // 为目录时调用删除目录方法
                return deleteDirectory(sPath);
            }
        }
    }

    /**
     * @param path
     * @desc 文件是否存在
     */
    public static boolean isExists(final String path) {
        if (TextHelpers.fileExists(path)) {
            return true;
        } else {
            return false;
        }
    }

}
