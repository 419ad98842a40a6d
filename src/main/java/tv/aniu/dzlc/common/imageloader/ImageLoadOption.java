/*
 * Fluent Glide request over the RequestManager from ImageLoader.with: url or bytes set the source
 * (the last call wins), error sets a resource shown on failure, and into or asBitmap starts the
 * load. Each terminal call builds a fresh Glide request from the current fields, so one option
 * object can be loaded more than once.
 */
package tv.aniu.dzlc.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * One image request: the source (url or bytes), an error image, and where the result goes.
 */
public class ImageLoadOption {
    private final RequestManager mRequestManager;
    private Object mSource;
    /**
     * Zero means no error image; both terminal calls skip it then.
     */
    private int mErrorRes;

    public interface OnBitmapListener {
        void onFail();

        void onSuccess(Bitmap bitmap);
    }

    /**
     * Package-private, so instances come only through ImageLoader.
     */
    ImageLoadOption(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    public ImageLoadOption url(String url) {
        mSource = url;
        return this;
    }

    public ImageLoadOption bytes(byte[] bytes) {
        mSource = bytes;
        return this;
    }

    public ImageLoadOption error(int errorRes) {
        mErrorRes = errorRes;
        return this;
    }

    public void into(ImageView imageView) {
        RequestBuilder<Drawable> builder = mRequestManager.load(mSource);
        if (mErrorRes != 0) {
            // Only into also uses the error resource as the placeholder shown while loading.
            builder = builder.error(mErrorRes).placeholder(mErrorRes);
        }
        builder.into(imageView);
    }

    /**
     * Loads a decoded Bitmap and reports only to the listener; onLoadCleared is empty, so the
     * listener hears nothing when Glide clears the request.
     */
    public void asBitmap(final OnBitmapListener listener) {
        RequestBuilder<Bitmap> builder = mRequestManager.asBitmap().load(mSource);
        if (mErrorRes != 0) {
            builder = builder.error(mErrorRes);
        }
        builder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // onFail receives no drawable, even when the error resource was loaded.
                listener.onFail();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
