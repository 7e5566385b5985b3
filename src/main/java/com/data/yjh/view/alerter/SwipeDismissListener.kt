/*
 * Turns a horizontal swipe on a view into a dismiss gesture. The view follows the finger and
 * fades, then on release it either slides off and collapses or springs back. ACTION_DOWN records
 * the start point and obtains a VelocityTracker, but only when canDismiss allows it. Later MOVE,
 * UP and CANCEL events are ignored while that tracker is null. UP and CANCEL fall through to a
 * shared reset, so every gesture needs a fresh DOWN, and onDismiss fires only after both the
 * slide-out and the height collapse finish.
 */
package com.data.yjh.view.alerter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SwipeDismissListener(
    private val targetView: View,
    private val callbacks: DismissCallbacks
) : View.OnTouchListener {

    /**
     * onTouch is reported true on every DOWN and false when a swipe springs back.
     */
    interface DismissCallbacks {
        fun canDismiss(): Boolean
        fun onDismiss(view: View)
        fun onTouch(view: View, touching: Boolean)
    }

    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val animationTime: Long

    /**
     * Starts at 1 and is read from the view on the first touch, after layout. The alpha and
     * dismiss thresholds below divide by it.
     */
    private var viewWidth = 1
    private var downX = 0f
    private var downY = 0f
    private var swiping = false
    private var swipingSlop = 0
    private var velocityTracker: VelocityTracker? = null
    private var translationX = 0f

    init {
        val vc = ViewConfiguration.get(targetView.context)
        touchSlop = vc.scaledTouchSlop
        // A fling must reach 16 times the system minimum fling speed before it can dismiss on
        // velocity alone.
        minFlingVelocity = vc.scaledMinimumFlingVelocity * 16
        animationTime = targetView.context.resources
            .getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    /**
     * Shrinks the view's height from its current value to 1, so views below close the gap. It then
     * reports onDismiss and restores alpha, translation and the original height, so the same view
     * can be shown again.
     */
    private fun animateDismiss() {
        val lp = targetView.layoutParams
        val originalHeight = targetView.height
        ValueAnimator.ofInt(originalHeight, 1)
            .setDuration(animationTime)
            .apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        callbacks.onDismiss(targetView)
                        targetView.alpha = 1f
                        targetView.translationX = 0f
                        lp.height = originalHeight
                        targetView.layoutParams = lp
                    }
                })
                addUpdateListener { valueAnimator ->
                    lp.height = valueAnimator.animatedValue as Int
                    targetView.layoutParams = lp
                }
            }
            .start()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Shifts the event's local coordinates by the offset recorded for this swipe, since the
        // view itself has moved. The deltas below use raw coordinates instead.
        event.offsetLocation(translationX, 0f)
        if (viewWidth < 2) {
            viewWidth = targetView.width
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                velocityTracker ?: return false
                velocityTracker!!.addMovement(event)
                val deltaX = event.rawX - downX
                val deltaY = event.rawY - downY
                // Swiping starts once horizontal travel passes the slop and vertical travel is
                // under half of it. With a slop of 16, deltaX 30 with deltaY 10 qualifies, while
                // deltaY 20 does not. The parent is then barred from intercepting, and the view
                // receives a cancel so its own press handling stops.
                if (abs(deltaX) > touchSlop && abs(deltaY) < abs(deltaX) / 2) {
                    swiping = true
                    swipingSlop = if (deltaX > 0) touchSlop else -touchSlop
                    targetView.parent.requestDisallowInterceptTouchEvent(true)
                    val cancelEvent = MotionEvent.obtain(event)
                    cancelEvent.action =
                        MotionEvent.ACTION_CANCEL or (event.actionIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    targetView.onTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                }
                if (swiping) {
                    translationX = deltaX
                    targetView.translationX = deltaX - swipingSlop
                    // Fades linearly to 0 at half the width. With viewWidth 400, deltaX 100 gives
                    // alpha 0.5, and deltaX 200 or more gives 0.
                    targetView.alpha =
                        max(0f, min(1f, 1f - 2f * abs(deltaX) / viewWidth))
                    return true
                }
                return false
            }

            MotionEvent.ACTION_UP -> {
                velocityTracker ?: return false
                val deltaX = event.rawX - downX
                velocityTracker!!.addMovement(event)
                velocityTracker!!.computeCurrentVelocity(1000)
                val velocityX = velocityTracker!!.xVelocity
                val absVelocityX = abs(velocityX)
                val absVelocityY = abs(velocityTracker!!.yVelocity)
                var dismiss = false
                var dismissRight = false
                // A drag past half the width (integer division, so more than 200 for width 400)
                // dismisses in the drag's direction. Otherwise a fast, mostly horizontal fling
                // dismisses only if its direction matches the drag, so flicking back toward the
                // start springs back instead.
                if (abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true
                    dismissRight = deltaX > 0
                } else if (minFlingVelocity <= absVelocityX && absVelocityY < absVelocityX && swiping) {
                    dismiss = (velocityX < 0) == (deltaX < 0)
                    dismissRight = velocityTracker!!.xVelocity > 0
                }

                if (dismiss) {
                    targetView.animate()
                        .translationX(if (dismissRight) viewWidth.toFloat() else -viewWidth.toFloat())
                        .alpha(0f)
                        .setDuration(animationTime)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                animateDismiss()
                            }
                        })
                } else if (swiping) {
                    targetView.animate()
                        .translationX(0f)
                        .alpha(1f)
                        .setDuration(animationTime)
                        .setListener(null)
                    callbacks.onTouch(v, false)
                }
                velocityTracker!!.recycle()
            }

            MotionEvent.ACTION_CANCEL -> {
                velocityTracker ?: return false
                targetView.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(animationTime)
                    .setListener(null)
                velocityTracker!!.recycle()
            }

            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                if (callbacks.canDismiss()) {
                    velocityTracker = VelocityTracker.obtain()
                    velocityTracker!!.addMovement(event)
                }
                callbacks.onTouch(v, true)
                return false
            }

            else -> {
                v.performClick()
                return false
            }
        }
        // Reached only after UP or CANCEL. It clears the tracker and the gesture state ready for
        // the next DOWN.
        velocityTracker = null
        translationX = 0f
        downX = 0f
        downY = 0f
        swiping = false
        return false
    }
}
