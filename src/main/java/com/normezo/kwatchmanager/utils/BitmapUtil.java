/*
 * Loads, rescales, crops, compresses and saves Android bitmaps. Most file paths start with
 * getBitmap(path, edge), which decodes the file at full size and passes it to getBitmap(Bitmap,
 * edge) to shrink it so its longer side fits edge, keeping its aspect ratio. The result is then
 * written as JPEG, or re-encoded at falling quality until it fits a KB limit (qualityCompress,
 * qualityCompressEnd). circleBitmap builds on cropBitmap to clip a centred square to a circle, and
 * getResDrawable centres a scaled resource image on a transparent square.
 */
package com.normezo.kwatchmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.AppConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.BlankCheckUtil;

public class BitmapUtil {


    /**
     * Longest-edge limit in pixels used when decoding from a path in compress and saveBmp2Gallery.
     */
    private static final int BITMAP_SIZE = 4000;//表示给最长边设定的压缩限制
    /**
     * JPEG quality used by both compress overloads; 100 is the highest setting.
     */
    private static final int BITMAP_QUALITY=100;

    /**
     * 设置图片的大小，用于图片读取
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth) {
        // Doubles the sample size until both sides divided by it fit reqWidth, e.g. 3000x2000 with
        // reqWidth 1000: 1, then 2 (1500 still too wide), then 4 (750x500), so 4 is returned.
        int inSampleSize = 1;
        while (options.outWidth / inSampleSize > reqWidth || options.outHeight / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
    /**
     * 剪切图片
     */
    public static Bitmap circleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Squaring first makes the rounded rectangle drawn below, with a corner radius as large as
        // the side, come out as a circle.
        bitmap = cropBitmap(bitmap);
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xffffffff;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            final float roundPx = bitmap.getWidth();

            paint.setAntiAlias(true);
            // Clears the output to fully transparent, so pixels outside the circle stay
            // see-through.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);

            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps source pixels only where the white circle was drawn, which gives the
            // circular clip.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
            return output;
        } catch (Exception e) {
            // On an exception the square crop is returned unclipped, not the caller's original
            // bitmap.
            return bitmap;
        }
    }
    /**
     * 比较两个图片是否相同
     */
    public static boolean compareBitmap(Bitmap b1, Bitmap b2) {
        // A null input counts as different, even when both inputs are null.
        if (b1 == null  || b2 == null) {
            return false;
        }

        int wid1 = b1.getWidth();
        int hi1 = b1.getHeight();
        int wid2 = b2.getWidth();
        int hi2 = b2.getHeight();

        if (wid1 != wid2) {
            return false;
        }

        if (hi1 != hi2) {
            return false;
        }

        // Only pixels on the diagonal (i, i) are compared, e.g. for two 100x50 bitmaps the 50
        // pixels from (0,0) to (49,49); differences elsewhere still give true.
        int wh = wid1 > hi1 ? hi1 : wid1;
        for (int i = 0; i < wh; i ++) {

            int pix1 = b1.getPixel(i, i);
            int pix2 = b2.getPixel(i, i);
            if (pix1 != pix2) {
                return false;
            }
        }

        return true;
    }

    /**
     * 先将图片压缩
     */
    public static boolean compress(String path,String savePath) {
        try {
            // Shrinks the image so its longer side is at most 4000 px, then re-encodes it as JPEG
            // at quality 100.
            Bitmap bitmap = getBitmap(path, BITMAP_SIZE);

            FileOutputStream fos =
                    new FileOutputStream(new File(savePath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, BITMAP_QUALITY, fos);
            // Bitmap.compress writes no EXIF, so width, height and orientation are written back to
            // the saved file.
            copyExifInfo(path,savePath,bitmap.getWidth(),bitmap.getHeight());
            fos.close();
            bitmap.recycle();
            return true;
        }catch (Exception e){
            Logger.e(e);
            return false;
        }
    }

    /**
     * copy EXIF信息 到压缩图片
     *
     * @param filePath     original file path
     * @param compressPath compress file path
     * @param width        compress file image width
     * @param height       compress file image height
     */
    private static void copyExifInfo(String filePath, String compressPath, int width, int height) {
        // IOExceptions are printed and ignored, so compress still reports success when the EXIF
        // copy fails.
        try {
            ExifInterface oldExif = new ExifInterface(filePath);
            ExifInterface newExif = new ExifInterface(compressPath);

            newExif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(width));
            newExif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(height));
            // The pixels are not rotated during compression, so the original orientation tag is
            // needed to show the picture upright.
            newExif.setAttribute(ExifInterface.TAG_ORIENTATION, oldExif.getAttribute(ExifInterface.TAG_ORIENTATION));
            newExif.saveAttributes();
        }catch (IOException e){
            e.printStackTrace();
        }

    }
    /**
     * 将BITMAP裁剪成正方形
     */
    public static Bitmap cropBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        // Example: 300x200 gives side 200 and offsets (50, 0), the centred square.
        int wh = w > h ? h : w;// 裁切后所取的正方形区域边长
        // 以原图中心为基准取正方形区域
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - wh) / 2, (bitmap.getHeight() - wh) / 2, wh, wh);
    }
    /**
     * 把DRAWABLE转换为BITMAP
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 (2 bytes per pixel, no alpha); all others use ARGB_8888 to
        // keep transparency.
        Bitmap bitmap = Bitmap.createBitmap(
                width,
                height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 图片压缩，Bitmap格式
     */
    public static Bitmap getBitmap(String path, int edge) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Sample size stays at 1, so the full-resolution image is decoded and any shrinking
        // happens afterwards in getBitmap(Bitmap, int).
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        // A file that cannot be decoded gives null here, which the overload dereferences, so a
        // NullPointerException reaches the caller.
        return getBitmap(BitmapFactory.decodeFile(path, options), edge);
    }
    /**
     * 获取重置大小后bitmap，适用于加载于手表的图片
     */
    public static Drawable getResDrawable(Context context, int resId, int defaultEdge, int bmpEdge){
        // Returns a defaultEdge square drawable with the resource scaled into a centred bmpEdge
        // square; returns null when the context, resources or decode is missing, or on any
        // exception.
        try {
            if (context!=null && context.getResources()!=null) {
                final Resources resources = context.getResources();
                final Bitmap bmp = BitmapFactory.decodeResource(resources, resId);
                if (bmp==null)
                    return null;
                // getBitmap only shrinks, so a resource smaller than bmpEdge keeps its size here,
                // but drawBitmap into dst still stretches it to fill the target square.
                final Bitmap newBmp =getBitmap(bmp, bmpEdge);
                final Bitmap bmpWithBackground = Bitmap.createBitmap(defaultEdge, defaultEdge, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bmpWithBackground);
                // The integer division happens before the float conversion: defaultEdge 100 and
                // bmpEdge 61 give offset 19, so dst spans 19 to 81, 62 px wide.
                final float offset =(defaultEdge - bmpEdge) / 2;
                final RectF dst = new RectF(offset,offset,defaultEdge - offset,defaultEdge - offset);
                // With no source rect and no paint, the whole bitmap is scaled into dst; the area
                // outside dst stays transparent.
                canvas.drawBitmap(newBmp, null, dst,null);
                return new BitmapDrawable(resources, bmpWithBackground);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }
  

    /**
     * 图片压缩，Bitmap格式
     */
    public static Bitmap getBitmap(Bitmap srcBitmap, int edge) {
        // A bitmap already within edge on both sides is returned as the same object, so recycling
        // the result also recycles the input.
        if (srcBitmap.getWidth()<=edge&&srcBitmap.getHeight()<=edge){
            return srcBitmap;
        }
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        float newWidth;
        float newHeight;
        // When only one side is too long, that side becomes edge and the other is scaled by the
        // same ratio, e.g. 5000x2000 with edge 4000 gives 4000x1600.
        if (width > edge && height <= edge) {
            newWidth = edge;
            newHeight = edge * 1f / width * height;
        } else if (height > edge && width <= edge) {
            newHeight = edge;
            newWidth = edge * 1f / height * width;
        } else if (width == edge && height == edge) {
            newWidth = edge;
            newHeight = edge;
        } else {
            // When both sides are too long, the longer one becomes edge, e.g. 6000x3000 with edge
            // 4000 gives 4000x2000; equal sides take the else branch and both become edge.
            if (width > height) {
                newWidth = edge;
                newHeight = edge * 1f / width * height;
            } else {
                newHeight = edge;
                newWidth = edge * 1f / height * width;
            }
        }
        // Both factors come from the same ratio, so they are nearly equal; filter true in
        // createBitmap smooths the scaled pixels.
        float scaleW = newWidth / width;
        float scaleH = newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        return Bitmap.createBitmap(srcBitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 按质量压缩图片并保存为jpg
     *
     * @param bitmap   源图片
     * @param maxKb    最大得内存
     * @param savePath 保存目录
     * @return
     */
    public static String qualityCompress(Bitmap bitmap, int maxKb, String savePath) {
        // Encodes at quality 100, then re-encodes in memory one quality step lower at a time until
        // the size fits maxKb or quality reaches 1, and writes the file to a new timestamped .jpg
        // under savePath.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 99;
        // KB is floored: with maxKb 200, 205000 bytes is 200 KB and passes.
        while (baos.toByteArray().length / 1024 > maxKb) {
            baos.reset();
            // Quality is decremented after each encode, so when the size fits the file below is
            // written one step lower than the quality that fit (fits at 99, written at 98); after
            // the break at 1 it is written at 1.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            if (quality <= 1) {
                break;
            }
            quality--;
        }

        // Millisecond names are unique except for two calls in the same millisecond, where the
        // existing file is deleted first.
        savePath += File.separator + System.currentTimeMillis() + ".jpg";

        File file = new File(savePath);

        // For a new name only the parent directories are created; an existing file is deleted and
        // then rewritten.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            Logger.e(e);
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                Logger.e(e);
            }
        }
        return file.getPath();
    }


    /**
     * @param bitmap
     * @param maxKb
     * @param fileType
     * @return
     */
    public static String qualityCompressEnd(Bitmap bitmap, int maxKb, String fileType) {
        // Uses the same shrinking loop as qualityCompress, but picks the format from fileType,
        // ignoring case, and saves under AppConstants.imageFilePath. Returns "" for a null bitmap
        // or a blank type, and null for any other type.
        if (bitmap == null || BlankCheckUtil.isEmpty(fileType)) {
            return "";
        }
        fileType = fileType.toLowerCase();
        Bitmap.CompressFormat compressFormat;
        if (fileType.equals("jpg") || fileType.equals("jpeg")) {
            compressFormat = Bitmap.CompressFormat.JPEG;
        } else if (fileType.equals("png")) {
            compressFormat = Bitmap.CompressFormat.PNG;
        } else if (fileType.equals("webp")) {
            compressFormat = Bitmap.CompressFormat.WEBP;
        } else {
            return null;
        }
        Logger.i("" + "compressFormat=" + compressFormat);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and Android ignores the quality value for it, so for "png" an encode
        // that starts over maxKb stays the same size all the way down to quality 1.
        bitmap.compress(compressFormat, 100, baos);
        int quality = 99;
        while (baos.toByteArray().length / 1024 > maxKb) {
            baos.reset();
            bitmap.compress(compressFormat, quality, baos);
            if (quality <= 1) {
                break;
            }
            quality--;
        }

        // The extension is the lower-cased type, so "JPEG" gives ".jpeg".
        String savePath = AppConstants.imageFilePath + File.separator + System.currentTimeMillis() + "." + fileType;
        Logger.i("" + "存储路径=" + savePath);
        File file = new File(savePath);
        // Unlike qualityCompress, parent directories are checked whether or not the file already
        // exists.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (Exception e) {
            Logger.e(e);
        }
        bitmap.compress(compressFormat, quality, out);
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                Logger.e(e);
            }
        }
        return file.getPath();

    }



    /**
     * Decodes the image shrunk to at most 4000 px and writes it as a quality-100 JPEG named by the
     * current time into DCIM/Camera on external storage. It then inserts the bitmap into
     * MediaStore and broadcasts a media scan; context is cast to Activity for the toasts.
     */
    public static void saveBmp2Gallery(Context context, String path) {
        Logger.i("path=" + path);
        Bitmap bmp=getBitmap(path,BITMAP_SIZE);


        // 首先保存图片
        String fileName = System.currentTimeMillis() + ".jpg";


        String photoPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

        String filePath = null;
        File file = null;
        FileOutputStream fos = null;

        try {
            file = new File(photoPath, fileName);
            filePath = file.toString();


            fos = new FileOutputStream(filePath);
            // 不要压缩图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (Exception e) {
            e.getStackTrace();
            e.printStackTrace();
        } finally {

            // This block runs whether or not the write succeeded, so the insert, scan broadcast
            // and success toast follow every attempt; the failure toast appears only if closing
            // the stream throws.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast((Activity) context, context.getString(R.string.hollywood_show_picture_save_fail));
                }
            }

            // insertImage stores its own copy of the bitmap, with filePath as the title.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    bmp, filePath, null);
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);

            ToastUtils.showToast((Activity) context, context.getString(R.string.hollywood_show_picture_save_success));


        }
    }

    /**
     * Writes at full quality 100.
     */
    public static File saveJpegFile(Bitmap bitmap, String fileName) {
        return saveJpegFile(bitmap, fileName, 100);
    }

    public static Drawable zoomDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        // The scale factors are the target size divided by the intrinsic size, so the aspect ratio
        // is not kept: 50x50 to w=100, h=25 gives sx 2 and sy 0.5.
        float sx = ((float) w / width);
        float sy = ((float) h / height);
        matrix.postScale(sx, sy);
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix,
                true);
        return new BitmapDrawable(newbmp);
    }
    /**
     * 保存文件
     *
     * @param bitmap   - bitmap
     * @param fileName - fileName
     */
    public static File saveJpegFile(Bitmap bitmap, String fileName, int quality) {
        // The whole JPEG is encoded into memory first and then copied to the file in 10 KB chunks.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 开始压缩
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        File file = new File(fileName);
        try {
            // An existing file is deleted and recreated; errors are logged, and the File is
            // returned in every case, including when writing failed.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            byte[] buffer = new byte[1024 * 10];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();

        } catch (Exception e) {
            Logger.e(e);
        }

        return file;
    }

    /**
     * 压缩图片
     */
    public static byte[] compress(String imagePath) {

        try {
            // Uses the same 4000 px shrink and quality-100 JPEG as compress(path, savePath) but
            // returns the bytes in memory; returns null on any exception, such as an undecodable
            // file.
            Bitmap bitmap = getBitmap(imagePath, BITMAP_SIZE);
            ByteArrayOutputStream ous = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, BITMAP_QUALITY, ous);
            // Recycling happens only after the encoded bytes are already in the stream.
            bitmap.recycle();
            return ous.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
