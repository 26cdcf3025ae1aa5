package com.sytedex.quick.circle;

import android.content.Context;
import android.widget.ImageView;

/**
 * One picture in the camera screen's gallery.
 */
public class PictureView extends ImageView {

    public PictureView(Context context) {
        super(context);
    }
}
