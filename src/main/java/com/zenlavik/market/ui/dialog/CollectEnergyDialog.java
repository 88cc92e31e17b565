/*
 * Shows a dialog fragment in which five energy icons bob up and down until the collect button is
 * tapped, then flies each icon toward the tree's centre while fading it out. initViews wires the
 * two buttons, starts one looping bob animator per icon and pulses the collect button; a click
 * cancels each bob animator before starting that icon's flight. The first flight to finish hides
 * the container and notifies the listener, guarded by animationDone. onDestroy cancels the bob
 * animators and the last stored fly and fade animators.
 */
package com.zenlavik.market.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenlavik.market.R;
import com.zenlavik.market.util.PulseAnimator;

/**
 * @Describe 收集能量
 */
public class CollectEnergyDialog extends BaseDialogFragment {

    private View container;
    private View treeView;
    /**
     * Parallel to bobAnimators: the animator at index i moves the icon at index i, and both arrays
     * are walked together in the click handler.
     */
    private View[] energyViews = new View[5];
    private ObjectAnimator[] bobAnimators = new ObjectAnimator[5];
    private View collectButton;
    private PulseAnimator pulseHelper;
    /**
     * Set by the first flight to end, so the other four flights ending later neither hide the
     * container again nor call the listener again.
     */
    private boolean animationDone;
    /**
     * Reassigned for every icon flown, so after a click it holds only the last icon's flight set;
     * the same holds for fadeAnimator.
     */
    private AnimatorSet flyAnimatorSet;
    private ObjectAnimator fadeAnimator;

    private OnEnergyCollectedListener listener;

    public void setListener(OnEnergyCollectedListener listener) {
        this.listener = listener;
    }

    public static CollectEnergyDialog newInstance() {
        Bundle args = new Bundle();
        CollectEnergyDialog dialog = new CollectEnergyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_collect_energy;
    }

    @Override
    protected void initViews(View view) {
        container = view.findViewById(R.id.rl_container);

        energyViews[0] = view.findViewById(R.id.iv_energy_one);
        energyViews[1] = view.findViewById(R.id.iv_energy_two);
        energyViews[2] = view.findViewById(R.id.iv_energy_three);
        energyViews[3] = view.findViewById(R.id.iv_energy_four);
        energyViews[4] = view.findViewById(R.id.iv_energy_five);
        treeView = view.findViewById(R.id.iv_tree);
        collectButton = view.findViewById(R.id.tv_collect_energy);
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < energyViews.length; i++) {
                    if (bobAnimators[i] != null) {
                        // The bob must stop first because it also drives translationY and would
                        // keep overriding the flight's vertical movement.
                        bobAnimators[i].cancel();
                    }
                    flyEnergyToTree(energyViews[i]);
                }
            }
        });
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        for (int i = 0; i < energyViews.length; i++) {
            // Kept so the collect click and onDestroy can cancel each infinite loop.
            bobAnimators[i] = startBobAnimation(energyViews[i]);
        }
        pulseHelper = new PulseAnimator();
        pulseHelper.pulse(collectButton);
    }

    private ObjectAnimator startBobAnimation(View view) {
        // One 3500 ms cycle runs from 20 px above to 20 px below and back; since the first and
        // last values match, RESTART loops without a visible jump.
        ObjectAnimator bobAnimation = ObjectAnimator.ofFloat(view, "translationY",
                -20, 20, -20);
        bobAnimation.setDuration(3500);
        LinearInterpolator bb = new LinearInterpolator();
        bobAnimation.setInterpolator(bb);
        bobAnimation.setRepeatMode(ObjectAnimator.RESTART);
        bobAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        bobAnimation.start();
        return bobAnimation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bob animators repeat forever, so they must be cancelled here or they keep running
        // against the destroyed views.
        for (ObjectAnimator bobAnimator : bobAnimators) {
            if(bobAnimator != null) {
                bobAnimator.cancel();
            }
        }
        if(flyAnimatorSet != null) {
            flyAnimatorSet.cancel();
            flyAnimatorSet = null;
        }
        if(pulseHelper != null) {
            pulseHelper.reset(collectButton);
        }
        if(fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * Straight-line distance between two points, for example (0,0) to (3,4) gives 5.
     */
    public float distance(Point a, Point b) {
        float xDiff = Math.abs(b.x - a.x);
        float yDiff = Math.abs(b.y - a.y);
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    private void flyEnergyToTree(final View view) {
        // bottom minus half the height is the tree's vertical centre in parent coordinates, e.g.
        // top 100 and height 200 give bottom 300 and targetY 200.
        int targetY = treeView.getBottom() - treeView.getHeight() / 2;
        int targetX = treeView.getRight() - treeView.getWidth() / 2;

        Point targetPoint = new Point(targetX, targetY);
        float currentX = view.getX();
        float currentY = view.getY();
        Point currentPoint = new Point((int) currentX, (int) currentY);
        float travelTotalDistance = distance(currentPoint, targetPoint);
        // The tree's diagonal is the reference length, so duration = 3000 ms × travel ÷ diagonal;
        // for a 300×400 tree (diagonal 500) and a 250 px trip that is 1500 ms.
        float treeTotalSize = (float) Math.sqrt(treeView.getWidth() * treeView.getWidth() + treeView.getHeight() * treeView.getHeight());

        // Only end values are given, so each animation starts from the current translation; Y is
        // measured from the layout top, which excludes any bob offset, while X uses getX, which
        // includes the current translationX.
        ObjectAnimator collectAnimatorY = ObjectAnimator.ofFloat(view, "translationY", targetY - view.getTop());
        ObjectAnimator collectAnimatorX = ObjectAnimator.ofFloat(view, "translationX", targetX - view.getX());
        // The fade has its own fixed 600 ms, so the icon is fully transparent after 600 ms even
        // when the flight lasts longer.
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        fadeAnimator.setDuration(600);
        fadeAnimator.start();
        flyAnimatorSet = new AnimatorSet();
        flyAnimatorSet.play(collectAnimatorY).with(collectAnimatorX);
        int duration = 3000;
        flyAnimatorSet.setDuration((long) ((float) duration / treeTotalSize * travelTotalDistance));
        flyAnimatorSet.start();
        // Adding the listener after start still catches the end, because the animation finishes on
        // later frames.
        flyAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(!animationDone) {
                    container.setVisibility(View.INVISIBLE);
                    if (listener != null) {
                        listener.onEnergyCollected();
                    }
                    animationDone = true;
                }
            }
        });
    }

    public interface OnEnergyCollectedListener {
        void onEnergyCollected();
    }
}
