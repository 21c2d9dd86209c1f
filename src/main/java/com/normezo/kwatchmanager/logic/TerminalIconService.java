/*
 * Reads and writes terminal icons over a binary SecureBinarySocketEngine on HOST_REL port 11647,
 * caching the image as cacheDir/icon/<terminalId> and returning that path. Two more methods handle
 * the icon by URL through a JSON socket request and an HTTP upload. Both socket methods build a
 * request of a command byte (1 to load, 2 to upload), 32 user-key bytes at offset 1 and 16
 * terminal-id bytes at offset 33. They then connect, write, read one reply and check that its
 * first byte echoes the command. Each attempt disconnects in finally, and a KeyTimeoutException
 * gets exactly one more attempt.
 */
package com.normezo.kwatchmanager.logic;

import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.codec.CoderFactory;
import com.normezo.kwatchmanager.network.codec.KeyTimeoutException;
import com.normezo.kwatchmanager.network.request.FileUploadParams;
import com.normezo.kwatchmanager.network.request.GetTerminalIconUrlParams;
import com.normezo.kwatchmanager.network.request.UpdateTerminalIconUrlParams;
import com.normezo.kwatchmanager.network.response.FileUploadResult;
import com.normezo.kwatchmanager.network.response.GetTerminalIconUrlResult;
import com.normezo.kwatchmanager.network.socket.SecureBinarySocketEngine;
import com.normezo.kwatchmanager.utils.IOUtil;

import java.io.File;
import java.io.FileOutputStream;

public class TerminalIconService {

    /**
     * Returned by load when the server answers with command 1 but the reply is shorter than the
     * header; unlike null, it does not mean the request failed.
     */
    public static final String NO_ICON = "NO_ICON";

    public static String load(String userKey, String terminalId)
    {

        NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
        CoderFactory coderFactory = networkClient.getCoderFactory();

        SecureBinarySocketEngine socketEngine = new SecureBinarySocketEngine(AppConstants.HOST_REL, 11647, coderFactory);

        byte[] userKeyBytes = userKey.getBytes();
        byte[] terminalIdBytes = terminalId.getBytes();

        // 49 bytes: command, key, id. The key must give at least 32 bytes and the id at least 16,
        // or arraycopy throws before the try and the exception reaches the caller; longer values
        // are cut to those lengths.
        byte[] buffer = new byte[1+32+16];
        buffer[0] = 1;
        System.arraycopy(userKeyBytes, 0, buffer, 1, 32);
        System.arraycopy(terminalIdBytes, 0, buffer, 1+32, 16);

        // a key timeout is retried once
        boolean keyTimeoutExceptionOccurred = false;
        // On the first KeyTimeoutException the flag is still false, so the catch falls through,
        // finally disconnects, the flag is set and the loop runs again; a second one returns null.
        // Any other exception returns null at once.
        while (true) {
            try {
                socketEngine.connect();
                socketEngine.write(buffer);

                byte[] response = socketEngine.read();

                if(response[0] != 1)
                    return null;

                // icon data follows a 257-byte header
                int bufferLength = response.length-257;
                // A 300-byte reply gives 43 icon bytes written from offset 257; a reply of exactly
                // 257 bytes writes an empty file and still returns its path.
                if(bufferLength < 0)
                    return NO_ICON;

                // upload writes this same path, so a load overwrites any icon cached for this
                // terminal.
                File iconFile = new File(MyApplication.getInstance().getCacheDir(), "icon/" + terminalId);
                File dir = iconFile.getParentFile();
                if(!dir.exists())
                    dir.mkdirs();

                FileOutputStream out = new FileOutputStream(iconFile);
                out.write(response, 257, bufferLength);
                out.close();

                return iconFile.getAbsolutePath();
            }catch (KeyTimeoutException e)
            {
                e.printStackTrace();
                if (keyTimeoutExceptionOccurred)
                    return null;
            } catch (Exception e)
            {
                e.printStackTrace();
                return null;
            } finally {
                socketEngine.disconnect();
            }
            keyTimeoutExceptionOccurred = true;
        }
    }

    public static String upload(String file, String userKey, String terminalId)
    {
        byte[] body = IOUtil.file2Bytes(file);
        if(body == null)
             return null;

        NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
        CoderFactory coderFactory = networkClient.getCoderFactory();

        SecureBinarySocketEngine socketEngine = new SecureBinarySocketEngine(AppConstants.HOST_REL, 11647, coderFactory);

        byte[] userKeyBytes = userKey.getBytes();
        byte[] terminalIdBytes = terminalId.getBytes();

        // the icon data follows a 305-byte header
        byte[] buffer = new byte[305+body.length];
        // Only command, key and id are filled, so header bytes 49 to 304 stay zero; the same key
        // and id length rules as in load apply.
        buffer[0] = 2;
        System.arraycopy(userKeyBytes, 0, buffer, 1, 32);
        System.arraycopy(terminalIdBytes, 0, buffer, 1+32, 16);
        System.arraycopy(body, 0, buffer, 305, body.length);
        // a key timeout is retried once
        boolean keyTimeoutExceptionOccurred = false;
        while (true) {
            try
            {
                socketEngine.connect();
                socketEngine.write(buffer);

                // Only the reply's first byte is checked; after a 2 the local bytes are written to
                // the cache, so the new icon is available without a load.
                if(socketEngine.read()[0] != 2)
                    return null;

                File iconFile = new File(MyApplication.getInstance().getCacheDir(),"icon/" + terminalId);
                File dir = iconFile.getParentFile();
                if(!dir.exists())
                    dir.mkdirs();

                FileOutputStream out = new FileOutputStream(iconFile);
                out.write(body);
                out.close();

                return iconFile.getAbsolutePath();
            } catch (KeyTimeoutException e)
            {
                e.printStackTrace();
                if (keyTimeoutExceptionOccurred)
                    return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                socketEngine.disconnect();
            }
            keyTimeoutExceptionOccurred = true;
        }
    }

    public static String getIconUrl(String userkey, String terminalid)
    {
        GetTerminalIconUrlResult result =
                MyApplication.getInstance()
                        .getNetworkClient()
                        .socketBlockingRequest(GetTerminalIconUrlResult.class,
                                new GetTerminalIconUrlParams(userkey, terminalid));
        // Gives the narrow image URL only for a reply with code 0; no reply or any other code
        // gives null.
        if(result != null && result.code == 0)
            return result.result.narrowimageurl;
        else
            return null;
    }

    public static String updateIconUrl(String file, String userKey, String terminalId)
    {
        NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
        // The text after the last dot becomes the upload type, e.g. 'a/b.png' gives 'png'; a path
        // without a dot yields the whole path.
        String type = file.substring(file.lastIndexOf(".")+1);
        FileUploadResult result = networkClient.http(new FileUploadParams(type, "2", "1", ""),
                new File(file), false, FileUploadResult.class);
        if(result != null && result.code == 0)
        {
            // This request's reply is not checked: narrowpathurl is returned whenever the HTTP
            // upload itself reported code 0.
            networkClient.socketBlockingRequest(BasicResult.class,
                    new UpdateTerminalIconUrlParams(userKey, terminalId,
                            result.result.syspathurl, result.result.narrowpathurl));
            return result.result.narrowpathurl;
        }else
          return null;
    }
}
