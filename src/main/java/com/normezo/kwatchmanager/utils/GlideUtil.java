/*
 * Loads images into ImageViews with Glide from strings, resource ids, Uris and Bitmaps. Each entry
 * point first returns quietly when the view or its context is null, then builds optional
 * RequestOptions: a positive default id becomes the placeholder, error and fallback image, and
 * turning the cache off skips both memory and disk caching. String sources starting with http are
 * wrapped in SelfUrl before loading. showHeadImage sets the result on the view itself, and showGif
 * reads Glide's internal GIF decoder to fire a callback once a single play of the animation has
 * ended.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.normezo.kwatchmanager.bean.SelfUrl;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.BlankCheckUtil;

/**
 * @Desc Glide图片加载工具
 */
public class GlideUtil {
    /**
     * 列表外部包裹
     */
    public static SelfUrl getSelfUrl(String url) {
        // Wraps a URL in SelfUrl, the model type the string show methods hand to Glide for http
        // addresses.
        return new SelfUrl(url);
    }

    /**
     * 普通加载单独的图片
     */
    public static void show(ImageView imageView, String url) {
        // -1 means no default image, and caching stays on.
        show(imageView, url, -1, true);
    }

    public static void show(ImageView imageView, String url, int defResId) {
        show(imageView, url, defResId, true);
    }

    /**
     * @param useCache 是否使用缓存
     */
    public static void show(ImageView imageView, String url, int defResId, boolean useCache) {
        if (imageView == null) {
            return;
        }
        // Glide.with needs the view's context; without one the load is skipped.
        Context context = imageView.getContext();
        if (context == null) {
            return;
        }
        // Options stay null when neither a default image nor a cache bypass is asked for, so the
        // plain builder is used without apply.
        RequestOptions requestOption = null;
        // Only ids above 0 count, so callers pass -1 for none.
        if (defResId > 0) {
            requestOption = new RequestOptions().error(defResId)
                    .placeholder(defResId)
                    .fallback(defResId);
        }
        if (!useCache) {
            if (requestOption == null) {
                requestOption = new RequestOptions();
            }
            // Skips the memory cache and stores nothing on disk, so every load fetches the image
            // again, which showNew relies on.
            requestOption.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        RequestBuilder<Drawable> requestBuilder;
        // The URL is lowercased before the check, so HTTP and https both match; blank strings and
        // local paths go to Glide as plain strings.
        if (!BlankCheckUtil.isBlank(url) && url.toLowerCase().startsWith("http")) {
            //http地址包装成SelfUrl
            requestBuilder = Glide.with(context).load(getSelfUrl(url));
        } else {
            requestBuilder = Glide.with(context).load(url);
        }
        if (requestOption != null) {
            requestBuilder.apply(requestOption).into(imageView);
        } else {
            requestBuilder.into(imageView);
        }
    }

    public static void showHeadImage(final ImageView imageView, String url) {
        // -1 and caching on; unlike show, the result is put on the view by the listener below.
        showHeadImage(imageView, url, -1, true);
    }

    public static void showHeadImage(final ImageView imageView, String url, int defResId,
                                     boolean useCache) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (context == null) {
            return;
        }
        RequestOptions requestOption = null;
        if (defResId > 0) {
            requestOption = new RequestOptions().error(defResId)
                    .placeholder(defResId)
                    .fallback(defResId);
        }
        if (!useCache) {
            if (requestOption == null) {
                requestOption = new RequestOptions();
            }
            requestOption.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        RequestBuilder<Drawable> requestBuilder;
        if (!BlankCheckUtil.isBlank(url) && url.toLowerCase().startsWith("http")) {
            //http地址包装成SelfUrl
            requestBuilder = Glide.with(context).load(getSelfUrl(url));
        } else {
            requestBuilder = Glide.with(context).load(url);
        }
        // Both callbacks return true, telling Glide the result is handled here: a failure clears
        // the image instead of showing the defResId error drawable, and a success sets the
        // drawable directly.
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                // Sets no bitmap, so whatever the view showed before is removed.
                imageView.setImageBitmap(null);
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                imageView.setImageDrawable(resource);
                return true;
            }
        };
        if (requestOption != null) {
            requestBuilder.apply(requestOption).listener(listener).into(imageView);
        } else {
            requestBuilder.listener(listener).into(imageView);
        }
    }

    public static void show(ImageView imageView, int resId) {
        show(imageView, resId, -1);
    }

    public static void show(ImageView imageView, int resId, int defId) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (context == null) {
            return;
        }
        // Resource ids have no cache switch; only a positive defId adds options.
        RequestOptions requestOption = null;
        if (defId > 0) {
            requestOption = new RequestOptions().error(defId)
                    .placeholder(defId)
                    .fallback(defId);
        }
        if (requestOption == null) {
            Glide.with(context)
                    .load(resId)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(resId)
                    .apply(requestOption)
                    .into(imageView);
        }
    }

    public static void show(ImageView imageView, Uri uri) {
        show(imageView, uri, -1, true);
    }

    public static void show(ImageView imageView, Uri uri, int defId, boolean useCache) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (context == null) {
            return;
        }
        // Same option rules as the string overload, but the Uri goes to Glide without a SelfUrl
        // wrapper.
        RequestOptions requestOption = null;
        if (defId > 0) {
            requestOption = new RequestOptions().error(defId)
                    .placeholder(defId).fallback(defId);
        }
        if (!useCache) {
            if (requestOption == null) {
                requestOption = new RequestOptions();
            }
            requestOption.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (requestOption == null) {
            Glide.with(context).load(uri).into(imageView);
        } else {
            Glide.with(context)
                    .load(uri)
                    .apply(requestOption)
                    .into(imageView);
        }
    }

    public static void show(ImageView imageView, Bitmap bitmap) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (context == null) {
            return;
        }
        // Bitmaps are loaded with default options and no default image.
        Glide.with(context).load(bitmap).into(imageView);
    }

    /**
     * 加载单独的图片，不使用缓存
     */
    public static void showNew(ImageView imageView, String url) {
        // No default image and no caching, so the image is fetched again on every call.
        show(imageView, url, -1, false);
    }

    public static void showNew(ImageView imageView, Uri uri) {
        // Uri form of showNew: no default image and no cache.
        show(imageView, uri, -1, false);
    }


    public static void showGif(ImageView imageView, int resId, GifListener gifListener) {
        if (imageView == null) {
            return;
        }
        final Context context = imageView.getContext();
        if (context == null) {
            return;
        }
        // A raw RequestListener, because the loaded resource may or may not be a GifDrawable; only
        // GIFs get the completion timing.
        RequestListener listener = new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target,
                                           DataSource dataSource, boolean isFirstResource) {
                //获取gif动画时长
                if (resource instanceof GifDrawable) { //首先判断资源是否是gif
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    try {
                        // Walks Glide's private chain GifDrawable.state to GifState.frameLoader to
                        // GifFrameLoader.gifDecoder by reflection to reach the decoder that holds
                        // the frame delays; if any name is not found, the exception is printed and
                        // gifPlayComplete is never called.
                        Field field1 = GifDrawable.class.getDeclaredField("state");
                        field1.setAccessible(true);
                        Field field2 = Class.forName("com.bumptech.glide.load.resource.gif" +
                                ".GifDrawable$GifState").getDeclaredField("frameLoader");
                        field2.setAccessible(true);
                        Field field3 = Class.forName("com.bumptech.glide.load.resource.gif" +
                                ".GifFrameLoader").getDeclaredField("gifDecoder");
                        field3.setAccessible(true);
                        Class gifDecoderCls =
                                Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                        Object gifDecoder = field3.get(field2.get(field1.get(resource)));

                        // getDelay takes a frame index and returns that frame's delay; it is
                        // called by reflection on the decoder instance.
                        Method getDelayMethod = gifDecoderCls.getDeclaredMethod("getDelay",
                                int.class);
                        getDelayMethod.setAccessible(true);
                        //设置只播放一次
                        gifDrawable.setLoopCount(1);
                        //获取总帧数
                        int count = gifDrawable.getFrameCount();
                        int duration = 0;
                        // Adds up getDelay for every frame in ms: frames of 100, 100 and 300 ms
                        // give 500, the wait before the callback.
                        for (int i = 0; i < count; i++) {
                            //获取每帧的时间，然后累加得到总时长
                            duration += (int) getDelayMethod.invoke(gifDecoder, i);
                        }
                        //播放结束后回调
                        imageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (gifListener != null) {
                                    gifListener.gifPlayComplete();//gif播放完成
                                }
                            }
                        }, duration);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
                // Returning false lets Glide still put the drawable into the view.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e2, Object model, Target target,
                                        boolean isFirstResource) {
                // Failures are left to Glide's default handling, and no completion callback is
                // posted.
                return false;
            }
        };
        // GIF sources are taken only as resource ids here.
        Glide.with(context).load(resId).listener(listener).into(imageView);
    }

    /**
     * Implemented by callers that must act once the single GIF play ends.
     */
    public interface GifListener {
        void gifPlayComplete();    //gif动画播放完成监听
    }
}
