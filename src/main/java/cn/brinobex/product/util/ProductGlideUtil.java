package cn.brinobex.product.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ProductGlideUtil {

    /**
     * Only this overload ignores a null ImageView; the others pass it to Glide as given.
     */
    public static void show(ImageView imageView, String imageUrl) {
        if (imageView == null) {
            return;
        }
        show(imageView.getContext(), imageView, imageUrl);
    }

    public static void show(Context context, ImageView imageView, String imageUrl) {
        // -1 means no placeholder, error or fallback image, since only ids above 0 are applied.
        show(context, imageView, imageUrl, -1);
    }

    public static void show(Context context, ImageView imageView, String imageUrl, int placeholderId) {
        // One id serves as error, placeholder and fallback image alike.
        show(context, imageView, imageUrl, placeholderId, placeholderId, placeholderId);
    }

    public static void show(Context context,
                            ImageView imageView,
                            String imageUrl,
                            int errorId,
                            int placeholderId) {
        // The fallback reuses the placeholder id.
        show(context, imageView, imageUrl, errorId, placeholderId, placeholderId);
    }

    public static void show(Context context,
                            ImageView imageView,
                            String imageUrl,
                            int errorId,
                            int placeholderId,
                            int fallbackId) {
        RequestOptions requestOptions = null;
        // Glide shows the fallback when imageUrl is null and the error image when loading fails.
        if (errorId > 0 || placeholderId > 0 || fallbackId > 0) {
            requestOptions = new RequestOptions();
            if (errorId > 0) {
                requestOptions.error(errorId);
            }
            if (placeholderId > 0) {
                requestOptions.placeholder(placeholderId);
            }
            if (fallbackId > 0) {
                requestOptions.fallback(fallbackId);
            }
        }
        // With no positive id, Glide runs with its default options.
        if (requestOptions == null) {
            Glide.with(context)
                    .load(imageUrl)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

}
