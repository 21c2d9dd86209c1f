/*
 * Chooses a directory path for app files. It uses the app-specific external files directory when
 * external storage is mounted, otherwise the internal files directory, and returns an empty string
 * on any failure.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;

public final class StorageUtils {
   public static final StorageUtils instance = null;

   static {
      new SimpleDateFormat("yyyyMMddHHmmss");
   }

   public static final String getStoragePath(Context context) {
      String path = "";
      // "mounted" is the value of Environment.MEDIA_MOUNTED, so any other state, including
      // read-only, goes to internal storage.
      if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
         File fileExt;
         String pathExt;
         if (context == null) {
            return path;
         } else {
            fileExt = context.getExternalFilesDir("");
            // A null external directory returns "" rather than falling back to internal storage,
            // so callers must handle the empty path.
            if (fileExt == null) {
               return path;
            } else {
               pathExt = fileExt.getAbsolutePath();
               if (pathExt == null) {
                  return path;
               } else {
                  path  =   pathExt;
                  return   path;
               }
            }
         }
      } else {
         File file;
         String filePath;
         if (context == null) {
            return path;
         } else {
            file      = context.getFilesDir();
            if (file == null) {
               return path;
            } else {
               filePath = file.getAbsolutePath();
               if (filePath == null) {
                  return path;
               } else {
                  path    =   filePath;
                  return path;
               }
            }
         }
      }
   }
}
