// Replacement for CircularReveal's SupportAnimator: wraps the platform's reveal Animator.
package io.codetail.animation;

import android.animation.Animator;
import android.view.animation.Interpolator;

public class SupportAnimator {
    private final Animator animator;

    SupportAnimator(Animator animator) {
        this.animator = animator;
    }

    public void setInterpolator(Interpolator i) {
        animator.setInterpolator(i);
    }

    public void setDuration(int ms) {
        animator.setDuration(ms);
    }

    public void addListener(final AnimatorListener l) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator a) {
                l.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator a) {
                l.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator a) {
                l.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator a) {
                l.onAnimationRepeat();
            }
        });
    }

    public void start() {
        animator.start();
    }

    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
