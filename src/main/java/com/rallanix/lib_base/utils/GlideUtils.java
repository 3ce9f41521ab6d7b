/*
 * Builds Glide RequestOptions (placeholder, error image, crop or circle transform, cache policy)
 * and loads a resource id, URL string or Uri into an ImageView. Loads start from
 * Glide.with(context), which ties the request to that context's lifecycle. The shared constants
 * fix the white placeholder and error color and the cache settings used by the avatar loaders.
 * downloadImage is the one instance method, and it fetches a file on a background thread instead
 * of filling a view.
 */
package com.rallanix.lib_base.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.rallanix.lib_base.R;

import java.io.File;

public class GlideUtils {
    private static final String TAG = "GlideUtils";
    public static final int CORNER_RADIUS = 50;
    public static final int BLUR_VALUE = 20;
    public static final float THUMB_SIZE = 0.5f;
    public static final int placeholderSoWhite = R.color.common_white;
    public static final int errorSoWhite = R.color.common_white;
    /**
     * False keeps the memory cache in use for the loaders that read this constant.
     */
    private static final Boolean isSkipMemoryCache = false;
    /**
     * RESOURCE writes only the decoded, transformed image to disk, not the original data.
     */
    private static final DiskCacheStrategy DiskCacheStrategyValue = DiskCacheStrategy.RESOURCE;

    /**
     * Loads the drawable resource res as a circle, with placeholderRes while loading and errRes on
     * failure; cache settings come from the class constants.
     */
    public static void loadTouXiang(Context context, String urlKey, int res, int errRes, int placeholderRes, ImageView view) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(placeholderRes)
                .error(errRes)
                .centerInside()
                // A later transform replaces an earlier one, so the circle crop comes last.
                .circleCrop()
                .skipMemoryCache(isSkipMemoryCache)
                .diskCacheStrategy(DiskCacheStrategyValue);
                Glide.with(context)
                .load(res)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    /**
     * Shows placeholderRes and then the URL image uncropped; thumbnail(0.2f) loads a 20% size copy
     * alongside the full request so something appears sooner. Cache behaviour is Glide's default.
     */
    public static void loadTouXiang(Context context, String urlKey, String url, int errRes, int placeholderRes, ImageView view) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(placeholderRes)
                .error(errRes);
        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(0.2f)
                .into(view);
    }

    /**
     * Center-crops to fill the view with no animation; white placeholder while loading, errRes if
     * the load fails.
     */
    public static void loadImage(Context context, int res, int errRes, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholderSoWhite)
                .error(errRes);
        Glide.with(context)
                .load(res)
                .apply(options)
                .into(view);
    }

    public static void loadImage(Context context, String url, int errRes, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholderSoWhite)
                .error(errRes);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }

    /**
     * As the other cropping loaders, but the caller chooses the placeholder.
     */
    public static void loadImage(Context context, int res, int errRes, int placeholderRes, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholderRes)
                .error(errRes);
        Glide.with(context)
                .load(res)
                .apply(options)
                .into(view);
    }

    public static void loadImage(Context context, String url, int errRes, int placeholderRes, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholderRes)
                .error(errRes);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }

    /**
     * White for both placeholder and error, and without dontAnimate Glide's default transition
     * applies.
     */
    public static void loadImage(Context context, String url, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
    }

    public static void loadImage(Context context, int res, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        Glide.with(context)
                .load(res)
                .apply(options)
                .into(view);
    }

    /**
     * Uri source; otherwise the same options as the resource and URL versions.
     */
    public static void loadImage(Context context, Uri res, ImageView view) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        Glide.with(context)
                .load(res)
                .apply(options)
                .into(view);
    }

    /**
     * Circle-cropped URL image with a white placeholder and a cross-fade.
     */
    public static void loadCircleImage(Context context, String url, ImageView view) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite);
        // This option set skips the memory cache and stores both the original data and the
        // transformed result on disk.
        RequestOptions cropTransform = RequestOptions.circleCropTransform()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The placeholder and error options go first, so the circle crop stays the transform.
        Glide.with(context)
                .load(url)
                .apply(options)
                .apply(cropTransform)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    /**
     * The centerInside in options is replaced by the circle crop applied after it, so the image
     * still ends up circular.
     */
    public static void loadCircleImage(Context context, int res, ImageView view) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(errorSoWhite)
                .circleCrop()
                .centerInside();
        RequestOptions cropTransform = RequestOptions.circleCropTransform()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(res)
                .apply(options)
                .apply(cropTransform)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    /**
     * Avatar loader that uses the class cache constants and shows the image without animation.
     */
    public static void loadCircleImage(Context context, String url, int errRes, int placeholderRes, ImageView view) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(placeholderRes)
                .error(errRes)
                .centerInside()
                .circleCrop()
                .skipMemoryCache(isSkipMemoryCache)
                .diskCacheStrategy(DiskCacheStrategyValue);
        // A null or empty URL shows errRes directly and makes no Glide request.
        if (url == null || url.equals("")) {
            view.setImageResource(errRes);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Same options as the URL avatar loader, loading a resource id.
     */
    public static void loadCircleImage(Context context, int id, int errRes, int placeholderRes, ImageView view) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(placeholderRes)
                .error(errRes)
                .centerInside()
                .circleCrop()
                .skipMemoryCache(isSkipMemoryCache)
                .diskCacheStrategy(DiskCacheStrategyValue);
        Glide.with(context)
                .load(id)
                .apply(options)
                .into(view);
    }

    public void downloadImage(final Context context, final String url) {
        // A plain thread is used because get blocks until the file is ready; the File is only
        // logged, and any failure, interruption included, is printed and dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FutureTarget<File> target = Glide.with(context)
                            .asFile()
                            .load(url)
                            .submit();
                    File imageFile = target.get();// 在调用get()时程序阻塞，无法进行其他操作
                    Log.d("logcat", "下载好的图片文件路径=" + imageFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }



}
