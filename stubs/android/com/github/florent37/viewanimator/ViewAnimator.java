// Stand-in for ViewAnimator (com.github.florent37:viewanimator, not served): a chain of property animations on
// views, built with AnimationBuilder and played with android.animation.AnimatorSet.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private static final long DEFAULT_DURATION = 300;

    private final List<List<AnimationBuilder>> groups = new ArrayList<>();
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;
    private AnimatorSet animatorSet;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().thenAnimate(views);
    }

    AnimationBuilder thenAnimate(View... views) {
        groups.add(new ArrayList<>());
        return addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        groups.get(groups.size() - 1).add(builder);
        return builder;
    }

    public ViewAnimator onStart(AnimationListener.Start startListener) {
        this.startListener = startListener;
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    public ViewAnimator start() {
        List<Animator> sequence = new ArrayList<>();
        for (List<AnimationBuilder> group : groups) {
            List<Animator> together = new ArrayList<>();
            for (AnimationBuilder builder : group) {
                for (Animator animator : builder.animators) {
                    animator.setDuration(builder.duration >= 0 ? builder.duration : DEFAULT_DURATION);
                    animator.setStartDelay(builder.startDelay);
                    if (builder.interpolator != null) {
                        animator.setInterpolator(builder.interpolator);
                    }
                    together.add(animator);
                }
            }
            AnimatorSet groupSet = new AnimatorSet();
            groupSet.playTogether(together);
            sequence.add(groupSet);
        }
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(sequence);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        animatorSet.start();
        return this;
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
