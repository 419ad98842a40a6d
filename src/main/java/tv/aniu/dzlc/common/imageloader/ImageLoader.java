/*
 * Static entry points that wrap Glide's RequestManager for a context or fragment in a new
 * ImageLoadOption, so each load follows that owner's lifecycle.
 */
package tv.aniu.dzlc.common.imageloader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Entry to image loading: ImageLoader.with(context).url(url).error(res).into(imageView).
 */
public class ImageLoader {

    public static ImageLoadOption with(Context context) {
        return new ImageLoadOption(Glide.with(context));
    }

    public static ImageLoadOption with(Fragment fragment) {
        return new ImageLoadOption(Glide.with(fragment));
    }
}
