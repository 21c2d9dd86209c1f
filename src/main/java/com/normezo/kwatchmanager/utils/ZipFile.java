/*
 * Writes single files or whole folder trees into ZIP archives by recursion, naming entries by
 * joining path parts with File.separator. zip writes into a stream the caller has opened.
 * zipFolder and zipFolder2 open the archive file themselves and use their own recursive walk. They
 * then finish and close the stream even after an error, and log errors instead of throwing them.
 */
package com.normezo.kwatchmanager.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipFile {
    /**
     * 递归压缩文件夹或者文件
     *
     * @param out         压缩输出流
     * @param filePath    当前文件在压缩包中的路径
     * @param fileHandler 文件或文件夹对象
     * @throws IOException
     */
    public static void zip(ZipOutputStream out, String filePath, File fileHandler) throws IOException {
        //判断是否是文件夹
        if (fileHandler.isDirectory()) {
            //获取文件夹下文件
            File[] fileArr = fileHandler.listFiles();
            // 添加一个实体，表示一个文件夹 且以/ 结尾
            filePath = filePath + File.separator;
            // The folder's own entry is written before its children, so even an empty folder shows
            // up in the archive.
            ZipEntry zipEntry = new ZipEntry(filePath);
            out.putNextEntry(zipEntry);
            for (File fileHandlerTemp : fileArr) {
                String zipfilePath = filePath + fileHandlerTemp.getName();
                //递归操作
                zip(out, zipfilePath, fileHandlerTemp);
            }
        } else {
            //压缩实体
            out.putNextEntry(new ZipEntry(filePath));
            // Each file is copied in 1 KB chunks. Its entry stays open until the next putNextEntry
            // call, which closes the current entry first.
            FileInputStream in = new FileInputStream(fileHandler);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            //关闭实体
            in.close();
        }
    }

    /**
     * folderString must end with a separator, because it is joined directly to fileString. The
     * entry name is fileString, which holds the path relative to folderString.
     */
    private static void zipFiles(String folderString, String fileString,
                                 ZipOutputStream zipOutputSteam) throws Exception {
        // With no stream there is nothing to write, so the call does nothing.
        if (zipOutputSteam == null)
            return;
        // For example, folderString "/data/" and fileString "logs/a.txt" read "/data/logs/a.txt"
        // and store it as the entry "logs/a.txt".
        File file = new File(folderString + fileString);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(fileString);
            FileInputStream inputStream = new FileInputStream(file);
            zipOutputSteam.putNextEntry(zipEntry);
            int len;
            byte[] buffer = new byte[4096];
            while ((len = inputStream.read(buffer)) != -1) {
                zipOutputSteam.write(buffer, 0, len);
            }
            inputStream.close();
            zipOutputSteam.closeEntry();
        } else {
            //文件夹
            String fileList[] = file.list();
            //没有子文件和压缩
            if (fileList.length <= 0) {
                ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
                zipOutputSteam.putNextEntry(zipEntry);
                zipOutputSteam.closeEntry();
            }
            //子文件和递归
            for (int i = 0; i < fileList.length; i++) {
                // Children keep the growing relative path, so every entry name starts with the top
                // folder's name.
                zipFiles(folderString, fileString + File.separator + fileList[i], zipOutputSteam);
            }
        }
    }

    /**
     * The archive is rooted at the source's own name. The source "/sdcard/logs" is split into
     * "/sdcard/" and "logs", so entries begin with "logs".
     */
    public static void zipFolder(String srcFileString, String zipFileString) {
        //创建ZIP
        ZipOutputStream outZip = null;
        try {
            outZip = new ZipOutputStream(new FileOutputStream(zipFileString));
            //创建文件
            File file = new File(srcFileString);
            //压缩
            zipFiles(file.getParent() + File.separator, file.getName(), outZip);
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            if (outZip != null) {
                try {
                    // finish writes the archive's central directory before close. Both run even
                    // after an error, so a partly written archive is still closed.
                    outZip.finish();
                    outZip.close();
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
    }

    /**
     * Here srcFileString is the archive being written, which replaces any existing file there
     * after its parent folders are created. zipFileString is the file or folder being read, and it
     * is stored under the entry name fileName.
     */
    public static void zipFolder2(String srcFileString, String fileName, String zipFileString) {
        //创建ZIP
        ZipOutputStream outZip = null;
        try {
            File file = new File(srcFileString);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            outZip = new ZipOutputStream(new FileOutputStream(srcFileString));
            //创建文件
            File file1 = new File(zipFileString);
            //压缩
            zip(outZip, fileName, file1);
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            if (outZip != null) {
                try {
                    outZip.finish();
                    outZip.close();
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
    }
}
