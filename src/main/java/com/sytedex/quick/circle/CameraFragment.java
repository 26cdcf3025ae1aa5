package com.sytedex.quick.circle;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;

/**
 * The camera preview in the circle, and a picture panel with the pictures taken.
 */
@SuppressLint("NewApi")
public class CameraFragment extends Fragment {
    private CameraPreview mPreview;
    private GalleryAdapter mGalleryAdapter;
    private OrientationEventListener mOrientationListener;

    /** MediaSaver broadcasts Circle.CAMERA_CAPTURE after each picture it saves. */
    private BroadcastReceiver mCaptureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshGallery();
        }
    };

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    private void refreshGallery() {
        mGalleryAdapter.setData(Storage.getCameraPicture(getActivity().getContentResolver()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.circle_camera, container, false);
        mPreview = new CameraPreview(getActivity());
        // The preview turns each picture the way the device is held.
        mOrientationListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int orientation) {
                mPreview.onOrientationChanged(orientation);
            }
        };
        ((FrameLayout) contentView.findViewById(R.id.camera_layout)).addView(mPreview);
        ((PicturePanel) contentView.findViewById(R.id.picturePanel)).setOnPanelListener(mPreview);
        mGalleryAdapter = new GalleryAdapter(getActivity());
        ((Gallery) contentView.findViewById(R.id.pic_gallery)).setAdapter(mGalleryAdapter);
        refreshGallery();

        contentView.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Circle.getUiHandler().sendEmptyMessage(Circle.LAUNCHER_CIRCLE);
            }
        });
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // surfaceDestroyed releases the camera, so it is opened again each time.
        if (mPreview.mCamera == null) {
            mPreview.mCamera = Camera.open();
        }
        getActivity().registerReceiver(mCaptureReceiver, new IntentFilter(Circle.CAMERA_CAPTURE));
        mOrientationListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mCaptureReceiver);
        mOrientationListener.disable();
    }
}
