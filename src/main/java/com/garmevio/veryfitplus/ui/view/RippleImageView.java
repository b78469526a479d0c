/*
 * Builds a scanning screen: three centred translucent circles of shrinking size, a centre icon,
 * and a hidden bind-result view of the same size stacked over that icon. The scan and bind methods
 * switch the centre image and which views are visible, and set isEnd, which decides whether a tap
 * on the icon calls reScan on the listener. setWaveView must run before startWaveAnimation or
 * stopWaveAnimation, since both call the ripple view it supplies.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garmevio.veryfitplus.R;

public class RippleImageView extends RelativeLayout {

    float[] alphas = {0.1f, 0.15f, 0.2f};
    private ImageView[] imgs = new ImageView[alphas.length];
    private Handler mHandler = new Handler();
    private RippleAnimationView rippleAnimationView;
    private ImageView img_bg;
    private BindResultAnimationView bindResultAnimationView;
    private WaveCallBcak waveCallBcak;
    private boolean isEnd;

    public RippleImageView(Context context) {
        super(context);
        setLayout(context);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    private void setLayout(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        // All sizes come from the screen width, not from this view's size; at 1080 px the circles
        // are 1080, 720 and 480 px.
        int maxCirclewid = outMetrics.widthPixels;

        RelativeLayout.LayoutParams paramsBig = new RelativeLayout.LayoutParams(maxCirclewid, maxCirclewid);
        RelativeLayout.LayoutParams paramsMiddle = new RelativeLayout.LayoutParams(maxCirclewid * 2 / 3, maxCirclewid * 2 / 3);
        RelativeLayout.LayoutParams paramsSmall = new RelativeLayout.LayoutParams(maxCirclewid * 4 / 9, maxCirclewid * 4 / 9);

        RelativeLayout.LayoutParams[] params = {paramsBig, paramsMiddle, paramsSmall};


        for (int i = 0; i < alphas.length; i++) {
            // The largest circle is added first, so smaller circles draw above it.
            params[i].addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            imgs[i] = new ImageView(context);
            imgs[i].setImageResource(R.drawable.scan_white_circle);
            imgs[i].setAlpha(alphas[i]);

            addView(imgs[i], params[i]);
        }

        // The centre icon is 3/11 of the screen width, 294 px at 1080.
        RelativeLayout.LayoutParams params_bg = new RelativeLayout.LayoutParams(maxCirclewid * 3 / 11, maxCirclewid * 3 / 11);
        params_bg.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        img_bg = new ImageView(context);
        img_bg.setImageResource(R.mipmap.scan_soushuo_device);

        addView(img_bg, params_bg);

        // The result view reuses the icon's layout, so it covers the icon exactly once it is
        // shown.
        bindResultAnimationView = new BindResultAnimationView(context);
        bindResultAnimationView.setVisibility(GONE);
        addView(bindResultAnimationView, params_bg);
        img_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while a scan is running or after a bind succeeds, because isEnd
                // is false then.
                if (waveCallBcak != null && isEnd) {
                    waveCallBcak.reScan();
                }
            }
        });
    }

    public void scanFail() {
        setVisibility(VISIBLE);
        img_bg.setImageResource(R.mipmap.scan_fail);
        isEnd = true;
    }
    /**
     * A successful scan hides the whole layout, circles included.
     */
    public void scanSuccess() {
        setVisibility(GONE);
        img_bg.setImageResource(R.drawable.red_circle);
        isEnd = true;
    }

    public void bindFail() {
        bindResultAnimationView.loadFailure();
        bindResultAnimationView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        isEnd = true;
    }

    /**
     * Unlike bindFail, this leaves isEnd false, so the icon no longer starts a rescan.
     */
    public void bindSuccess() {
        bindResultAnimationView.loadSuccess();
        bindResultAnimationView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        isEnd = false;
    }


    public void startWaveAnimation() {
        isEnd = false;
        img_bg.setImageResource(R.mipmap.scan_soushuo_device);
        bindResultAnimationView.setVisibility(GONE);
        setVisibility(VISIBLE);
        // This clears any pending messages on this view's handler before the ripple restarts.
        mHandler.removeCallbacksAndMessages(null);
        rippleAnimationView.startRippleAnimation();

    }

    public void stopWaveAnimation() {
        rippleAnimationView.stopRippleAnimation();
        scanFail();
        mHandler.removeCallbacksAndMessages(null);

    }

    public void setWaveView(RippleAnimationView rippleAnimationView,
                            WaveCallBcak listener) {
        this.rippleAnimationView = rippleAnimationView;
        this.waveCallBcak = listener;
        // The same listener is passed to the ripple view, which gets its animationEnd callback.
        this.rippleAnimationView.setAnimationListen(waveCallBcak);
    }

    public interface WaveCallBcak {
        void animationEnd();
        void reScan();
    }
}
