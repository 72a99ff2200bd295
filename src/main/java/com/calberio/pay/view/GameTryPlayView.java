/*
 * Shows a small floating overlay window at the top right, above other windows, for try-play
 * messages. Each constructor adds the view to the window manager at once and then inflates its
 * layout into itself. setMessage changes the text and removes the overlay from the window 5000 ms
 * later. setVisibility(boolean) adds the overlay back when it has been removed, or removes it.
 */
package com.calberio.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberio.pay.util.ResouceLoad;

public class GameTryPlayView extends LinearLayout {
    private WindowManager.LayoutParams windowManagerParams;
    private WindowManager windowManager;
    private TextView mTvMessage;
    private Context mContext;


    public GameTryPlayView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public GameTryPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    @SuppressLint("NewApi")
    public GameTryPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManagerParams = new WindowManager.LayoutParams();
        // TYPE_PHONE makes this a window of its own that floats over other apps.
        windowManagerParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        windowManagerParams.format = PixelFormat.RGBA_8888;
        // Because the window is not focusable and not touch-modal, key events and touches outside
        // its bounds go to the window underneath.
        windowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // With RIGHT|TOP gravity, x and y are measured inward from the right and top edges, so the
        // overlay sits 10 px from each.
        windowManagerParams.gravity = Gravity.RIGHT | Gravity.TOP;
        windowManagerParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManagerParams.x = 10;
        windowManagerParams.y = 10;
        // The view is added before its children are inflated. initView then fills this same
        // attached layout.
        windowManager.addView(this, windowManagerParams);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        LayoutInflater.from(getContext()).inflate(ResouceLoad.getLayoutResource(mContext, "try_play_layout"), this);
        mTvMessage = (TextView) findViewById(ResouceLoad.getIDResource(mContext, "try_play_message"));
    }

    public void setMessage(String msg) {
        // The overlay is not re-added here, so text set after a removal is not shown until
        // setVisibility(true) is called.
        mTvMessage.setText(msg);
        // Each call schedules removal 5000 ms later; setVisibility(true) puts the view back for
        // the next message. A second pending removal fails inside setVisibility and is swallowed.
        mTvMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(false);
            }
        }, 5000);
    }

    /**
     * true shows the view, adding it to the window again when false has removed it. false also
     * removes it from the window. Exceptions are swallowed.
     */
    public void setVisibility(boolean argFlag) {
        try {
            if (argFlag) {
                // After removeView the parent is null. The check stops a second addView while the
                // overlay is still attached.
                if (getParent() == null)
                    windowManager.addView(GameTryPlayView.this, windowManagerParams);
                // This calls View.setVisibility(int), not this method again.
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.INVISIBLE);
                windowManager.removeView(GameTryPlayView.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
