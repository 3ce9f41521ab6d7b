/*
 * Opens the PictureSelector gallery in two set-ups: an avatar pick of images only and a
 * task-attachment pick of images and videos. Both add a camera entry, turn on compression and load
 * thumbnails through Glide. Each call wraps the caller's listener in a ResultListener, which
 * forwards the picked list and does nothing for a null listener. One GlideEngine instance serves
 * every pick.
 */
package com.rallanix.lib_base.utils.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

/**
 * Picks pictures from the gallery with PictureSelector. The picked items come back to
 * OnCallbackListener.onResult; a cancelled pick calls nothing.
 */
public class PictureUtils {

    public interface OnCallbackListener {
        void onResult(List<LocalMedia> selectList);
    }

    /**
     * 选择头像：只选图片，最多maxNum张，压缩后返回
     */
    public static void selectAvatar(Activity activity, int maxNum, final OnCallbackListener listener) {
        // A maxNum above 1 opens multiple selection capped at maxNum; 1 or less opens single
        // selection.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.get())
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum)
                .isCamera(true)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST, new ResultListener(listener));
    }

    /**
     * 选择任务附件：图片和视频，最多9个
     */
    public static void selectTaskImage(Activity activity, final OnCallbackListener listener) {
        // Unlike selectAvatar, multiple mode and the limit of 9 are fixed, whatever the caller
        // needs.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.get())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9)
                .isCamera(true)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST, new ResultListener(listener));
    }

    /**
     * Adapts the selector's callback to OnCallbackListener, passing the list on as received.
     */
    private static class ResultListener implements OnResultCallbackListener<LocalMedia> {
        private final OnCallbackListener listener;

        ResultListener(OnCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // A null listener turns the pick into a no-op instead of a crash.
            if (listener != null) {
                listener.onResult(result);
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Loads the selector's thumbnails and previews with Glide.
     */
    private static class GlideEngine implements ImageEngine {
        /**
         * Built on first use and shared; it holds no context, since each load takes its own.
         */
        private static GlideEngine instance;

        static GlideEngine get() {
            if (instance == null) {
                instance = new GlideEngine();
            }
            return instance;
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            // Plain load with no crop, unlike the folder and grid cells below.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // centerCrop fills the cell and cuts off the edges instead of leaving gaps.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
