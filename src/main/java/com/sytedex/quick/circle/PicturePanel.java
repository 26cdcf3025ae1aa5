package com.sytedex.quick.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A panel of the camera screen: a tap on its handle (panelHandle) opens or closes its content
 * (panelContent), which starts closed, and tells the listener.
 */
public class PicturePanel extends LinearLayout implements View.OnClickListener {

    public interface OnPanelListener {
        void onPanelClosed(PicturePanel panel);

        void onPanelOpened(PicturePanel panel);
    }

    private View mContent;
    private OnPanelListener mOnPanelListener;

    public PicturePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.panelHandle).setOnClickListener(this);
        mContent = findViewById(R.id.panelContent);
        mContent.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        boolean open = mContent.getVisibility() != VISIBLE;
        mContent.setVisibility(open ? VISIBLE : GONE);
        if (mOnPanelListener == null) {
            return;
        }
        if (open) {
            mOnPanelListener.onPanelOpened(this);
        } else {
            mOnPanelListener.onPanelClosed(this);
        }
    }

    public void setOnPanelListener(OnPanelListener onPanelListener) {
        mOnPanelListener = onPanelListener;
    }
}
