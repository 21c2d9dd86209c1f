/*
 * Reads whole files into memory, makes random nested directories under the app's external "chat"
 * folder, and packs an int into bytes. It also sends and receives strings over a
 * SecureStringSocketEngine with one retry on key timeout, logging that traffic through Logger.n.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.codec.KeyTimeoutException;
import com.normezo.kwatchmanager.network.socket.SecureStringSocketEngine;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

import okio.Buffer;
import okio.Okio;
import okio.Source;

public class IOUtil {



    /**
     * Reads the entire file into an Okio buffer; any failure, including a missing file, prints the
     * trace and returns null.
     */
    public static byte[] file2Bytes(String sFile) {
        try {
            Source source= Okio.source(new File(sFile));
            Buffer buffer=new Buffer();
            Objects.requireNonNull(source, "source == null");
            buffer.writeAll(source);
            byte[] data = buffer.readByteArray();

            source.close();
            buffer.clear();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Spreads the hash of suffix over nested two-character folders: "1a2b3c4d" becomes
     * "1a/2b/3c/4d" and "a3f" becomes "a3/f". Each insertion lengthens the builder, so stepping by
     * 3 lands after every two digits.
     */
    private static File makeDir(File parentDir, String suffix) {
        String hex = Integer.toHexString(suffix.hashCode());
        StringBuilder sb = new StringBuilder(hex);
        for (int i = 2; i < sb.length(); i += 3) {
            sb.insert(i, '/');
        }

        File dir = new File(parentDir, sb.toString());
        dir.mkdirs();
        return dir;
    }

    /**
     * A fresh UUID feeds the hash, so each call normally gets a different directory, which mkdirs
     * creates; suffix is only appended as a name and no file is created.
     */
    public static  String randomFilePath(String suffix){
        File file = makeDir(new File(MyApplication.getInstance().getExternalFilesDir(null),"chat"), UUID.randomUUID().toString());
        File  result=new File(file,suffix);
        return result.getPath();
    }

    /**
     * A KeyTimeoutException triggers exactly one more read; any other exception, or a failed
     * retry, returns null.
     */
    public static String read(SecureStringSocketEngine  socketServerEngine){
        String message=null;
        try {
            message=socketServerEngine.read();
            Logger.n(message);
        }catch (KeyTimeoutException e){
            try {
                message=socketServerEngine.read();
                Logger.n(message);
            }catch (Exception f){}
        }catch (Exception e){            
        }
        return message;
    }

    /**
     * One second attempt follows a KeyTimeoutException; other failures only print.
     */
    public static void write(SecureStringSocketEngine  socketServerEngine,String message){
        try {
           socketServerEngine.write(message);
            Logger.n(message);
        }catch (KeyTimeoutException e){
            e.printStackTrace();
            try {
                socketServerEngine.write(message);
                Logger.n(message);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }catch (Exception e){e.printStackTrace();
        }
    }

    public static String randomFilePath(){
        File file = makeDir(new File(MyApplication.getInstance().getExternalFilesDir(null),"chat"), UUID.randomUUID().toString());
        return file.getPath();
    }

    // 将整型转为4个字节的数组
    public static byte[] wrapInt(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n >>> 24 & 0xff);
        b[1] = (byte) (n >>> 16 & 0xff);
        b[2] = (byte) (n >>> 8 & 0xff);
        b[3] = (byte) (n & 0xff);
        return b;
    }

}
