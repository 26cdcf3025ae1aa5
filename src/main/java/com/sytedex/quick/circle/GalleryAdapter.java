/*
 * Provides a Gallery adapter that shows a list of image file paths as thumbnails. setData replaces
 * the list and refreshes the views. For each position, getView creates a new PictureView, decodes
 * the file at one eighth of its size on each side, and shrinks any result still wider than 400
 * pixels to 200 pixels wide. Each view is tagged with its path.
 */
package com.sytedex.quick.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private static final String TAG = GalleryAdapter.class.getSimpleName();

    private Context mContext;
    private List<String> mItems;

    public GalleryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Scales both axes by the same factor, so the aspect ratio is kept. For example, 480 x 360
     * gives a factor of 200 / 480, about 0.417, and a 200 x 150 result.
     */
    private static Bitmap computeSampleSizeSmall(Bitmap bm) {
        Matrix matrix = new Matrix();
        int originWidth = bm.getWidth();

        int width = 200;
        float scaleWidth = ((float) width) / originWidth;
        matrix.postScale(scaleWidth, scaleWidth);

        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    @Override
    public int getCount() {
        // With no list set the count is zero, so getItem and getView, which read the list
        // directly, are not reached for it.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is created for every position; convertView is not reused.
        PictureView iv = new PictureView(mContext);
        iv.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String path = mItems.get(position);
        try {
            if (path != null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Each side is decoded at an eighth of its size: a 4000 x 3000 file becomes 500 x
                // 375, which is still over 400 and is then scaled to 200 x 150.
                opts.inSampleSize = 8;
                Bitmap bm = BitmapFactory.decodeFile(path, opts);
                if (bm != null && bm.getWidth() > 400) {
                    bm = computeSampleSizeSmall(bm);
                }
                // The tag is set even when decoding fails, so the view still carries its path with
                // no image.
                iv.setTag(path);
                if (bm != null) {
                    iv.setImageBitmap(bm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iv;
    }

    /**
     * The list is kept by reference, so later changes to it show only after another
     * notifyDataSetChanged.
     */
    public void setData(List<String> data) {
        mItems = data;
        notifyDataSetChanged();
    }
}
