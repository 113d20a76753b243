/*
 * Runs frame-based animations on a context's queue. addAnimation stores each animation with its
 * optional completion listener in an AnimationList. If no frame loop is running, it queues a
 * Runnable on the Context. Each run of that Runnable calls frameStarted, updates every stored
 * animation once, drops finished ones after notifying their listeners, re-queues itself while any
 * remain (otherwise it clears isActive), and then calls frameFinished. ColorInterpolation and
 * LinearInterpolation are separate helpers that blend values by wall-clock time elapsed since they
 * were constructed.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.platform.EventThreadManager;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.util.j2me.collections.WlArrayList;

public final class UaAnimator {
    public interface Animation {
        /**
         * A method run on some reasonably-constant interval. The Animator will stop calling update() on this
         * animation once it returns false. When an Animation is stopped, any registered CompletionListener will have
         * its "animationCompleted" method executed immediately after.
         *
         * @return a boolean indicating whether this animation is still running.
         */
        public boolean update();
    }

    /**
     * Keeps animation/listener pairs in the order they were added, and advances them all one step
     * per updateAnimations call.
     */
    static final class AnimationList {
        private static final class AnimationCompletionListenerPair {
            private Animation animation;
            private CompletionListener completionListenerIfAny;

            public AnimationCompletionListenerPair(final Animation animation,
                                                   final CompletionListener completionListenerIfAny) {
                this.animation = animation;
                this.completionListenerIfAny = completionListenerIfAny;
            }

            public Animation getAnimation() {
                return animation;
            }

            public CompletionListener getCompletionListenerIfAny() {
                return completionListenerIfAny;
            }
        }

        /**
         * Initial capacity of one, since a single animation is a common case; the list grows as
         * needed.
         */
        WlArrayList animationPairList = new WlArrayList(1);

        public void addAnimation(final Animation anim, final CompletionListener completionListenerIfAny) {
            animationPairList.add(new AnimationCompletionListenerPair(anim, completionListenerIfAny));
        }

        /**
         * @return true if there are running (incomplete) animations.
         */
        public boolean updateAnimations() {
            // The size is re-read on every pass because entries are removed in place. If a
            // completion listener adds an animation to this list, the new entry is appended and
            // gets updated in this same pass.
            for (int i = 0; i < animationPairList.getSize(); i++) {
                final AnimationCompletionListenerPair pair = (AnimationCompletionListenerPair) animationPairList.get(i);
                final Animation animation = pair.getAnimation();
                final CompletionListener completionListenerIfAny = pair.getCompletionListenerIfAny();

                boolean shouldKeep = animation.update();
                if (!shouldKeep) {
                    // The listener runs before the pair is removed, so it fires exactly once, on
                    // the first update that returns false.
                    if (completionListenerIfAny != null) {
                        completionListenerIfAny.animationCompleted();
                    }
                    animationPairList.remove(i);
                    // Stepping back keeps the element that shifted into slot i from being skipped.
                    // With [A, B], if A finishes at i=0, B moves to index 0, i becomes -1, and the
                    // loop increment brings it back to 0 to update B.
                    i--;
                }
            }

            // An empty list returns false, which ends the animator's frame loop.
            return animationPairList.getSize() > 0;
        }
    }

    public interface CompletionListener {
        public void animationCompleted();
    }

    /**
     * Blends two packed colours channel by channel. Elapsed time is measured from the moment the
     * object is constructed, not from its first query.
     */
    public static final class ColorInterpolation {
        private boolean done = false;
        /**
         * Captured at construction, so the interpolation starts immediately even if no one reads
         * it yet.
         */
        private long startTime = System.currentTimeMillis();
        private int duration;
        private short startAlpha;
        private short startRed;
        private short startGreen;
        private short startBlue;
        private short endAlpha;
        private short endRed;
        private short endGreen;
        private short endBlue;

        /**
         * @param startColor in AARRGGBB format
         * @param endColor   in AARRGGBB format
         */
        public ColorInterpolation(final int startColor, final int endColor, final int duration) {
            // Masking and the unsigned shift give each channel as 0..255, even when the alpha bit
            // makes the int negative; a short holds that range without sign issues.
            startAlpha = (short) ((startColor & 0xFF000000) >>> 24);
            startRed = (short) ((startColor & 0x00FF0000) >>> 16);
            startGreen = (short) ((startColor & 0x0000FF00) >>> 8);
            startBlue = (short) ((startColor & 0x000000FF) >>> 0);

            endAlpha = (short) ((endColor & 0xFF000000) >>> 24);
            endRed = (short) ((endColor & 0x00FF0000) >>> 16);
            endGreen = (short) ((endColor & 0x0000FF00) >>> 8);
            endBlue = (short) ((endColor & 0x000000FF) >>> 0);

            this.duration = duration;
        }

        /**
         * @return Interpolated value in AARRGGBB format
         */
        public int getInterpolatedValue() {
            long currentTime = System.currentTimeMillis();
            long dt = currentTime - startTime;
            // Fraction of the duration elapsed: 0 at construction, 1 at the end.
            float bias = (float) dt / (float) duration;
            // done only becomes true on a call made strictly after the duration has passed, so
            // isDone stays false until getInterpolatedValue is called again past the end.
            if (bias > 1.0f) {
                bias = 1.0f;
                done = true;
            }
            float negBias = 1.0f - bias;

            // The casts truncate. For example, alpha from 0 to 255 at bias 0.5 gives 127.5, which
            // becomes 127.
            short a = (short) (negBias * startAlpha + bias * endAlpha);
            short r = (short) (negBias * startRed + bias * endRed);
            short g = (short) (negBias * startGreen + bias * endGreen);
            short b = (short) (negBias * startBlue + bias * endBlue);

            // Every channel stays in 0..255, so shifting each by 8 bits and OR-ing repacks
            // AARRGGBB with no overlap between channels.
            return (((((a << 8) | r) << 8) | g) << 8) | b;
        }

        /**
         * Reflects the last getInterpolatedValue call, not the current time.
         */
        public boolean isDone() {
            return done;
        }
    }

    public interface Context {
        void queueAnimation(Runnable animate);
    }

    /**
     * Used when no Context is supplied; posts frames to the platform event thread through
     * invokeLater, tagged "Animation".
     */
    private static final class DefaultContext implements Context {
        private final EventThreadManager eventThreadManager;

        private DefaultContext() {
            eventThreadManager = Platform.getInstance().getEventThreadManager();
        }

        public void queueAnimation(final Runnable animate) {
            eventThreadManager.invokeLater(animate, "Animation");
        }
    }

    public interface FrameListener {
        public void frameFinished();

        public void frameStarted();
    }

    /**
     * Integer counterpart of ColorInterpolation. For example, from 10 to 20 over 1000 ms, a query
     * at 250 ms gives 12.5, which truncates to 12.
     */
    public static final class LinearInterpolation {
        private boolean done = false;
        private long startTime = System.currentTimeMillis();
        private long duration;
        private int startValue;
        private int endValue;

        public LinearInterpolation(final int start, final int end, final long duration) {
            this.duration = duration;
            startValue = start;
            endValue = end;
        }

        public int getInterpolatedValue() {
            final long currentTime = System.currentTimeMillis();
            final long dt = currentTime - startTime;
            float bias = (float) dt / (float) duration;
            if (bias > 1.0f) {
                bias = 1.0f;
                done = true;
            }
            float negBias = 1.0f - bias;
            return (int) (negBias * startValue + bias * endValue);
        }

        public boolean isDone() {
            return done;
        }
    }

    private final AnimationList animationList = new AnimationList();
    private final Context context;
    private FrameListener frameListenerIfAny = null;
    /**
     * True while a frame Runnable is queued or running; guards against starting a second frame
     * loop.
     */
    private boolean isActive = false;

    public UaAnimator() {
        this((Context) null);
    }

    public UaAnimator(final Context context) {
        // A null context falls back to DefaultContext, which looks up the platform's event thread
        // manager at construction time.
        this.context = context == null ? new DefaultContext() : context;
    }

    public void setFrameListener(final FrameListener frameListener) {
        this.frameListenerIfAny = frameListener;
    }

    public void addAnimation(final Animation animation, final CompletionListener completionListenerIfAny) {
        animationList.addAnimation(animation, completionListenerIfAny);
        // When a loop is already active, the new animation is picked up by that loop's next
        // updateAnimations call, so no extra frame is queued.
        if (!isActive) {
            isActive = true;

            // Queue a frame on the context; the frame re-queues itself while animations remain.
            context.queueAnimation(new Runnable() {
                @Override
                public void run() {
                    if (frameListenerIfAny != null) {
                        frameListenerIfAny.frameStarted();
                    }

                    boolean keepGoing = animationList.updateAnimations();

                    if (keepGoing) {
                        // Re-queues this same Runnable, so one instance drives every frame of the
                        // loop.
                        context.queueAnimation(this);
                    } else {
                        // Clearing the flag lets the next addAnimation start a fresh loop.
                        isActive = false;
                    }

                    // Called after the next frame has been queued or the loop has ended, so
                    // frameFinished sees the final isActive state.
                    if (frameListenerIfAny != null) {
                        frameListenerIfAny.frameFinished();
                    }
                }
            });
        }
    }
}
