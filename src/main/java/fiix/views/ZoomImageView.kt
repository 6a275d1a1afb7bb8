/*
 * Lets the user pinch to zoom the image between 1x and 5x and drag it while zoomed, by
 * transforming the canvas before ImageView draws. onTouchEvent first passes every event to a
 * ScaleGestureDetector, whose listener updates scale and pivot. It then handles down, move, up and
 * pointer-up itself to pan, following one active pointer. touchMode links the two paths: the
 * detector sets it to 1 when scaling starts, a down sets it to 2, and up or cancel resets it to 0.
 * onMeasure stores the view size that bounds panning.
 */
package fiix.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** 一个 ImageView 能够对显示的可绘制图像进行缩放和移动。 */
class ZoomImageView
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attributeSet, defStyleAttr) {
        /** 用于放大和缩小显示的图像的比例因子。 */
        private var scale = 1F

        /** 视图的测量宽度，用于决定最大可平移距离。 */
        private var scaledWidth = 0F

        /** 视图的测量高度，用于决定最大可平移距离。 */
        private var scaledHeight = 0F

        /** 图像在布局中的横向偏移，用于允许正确移动视图。 */
        private var translateX = 0F

        /** 图像在布局中的纵向偏移，用于允许正确移动视图。 */
        private var translateY = 0F

        /** 最后一次触摸事件的 x 坐标，用于决定用户手指在 ImageView 上移动图像的方向。 */
        private var lastTouchX = 0F

        /** 最后一次触摸事件的 y 坐标，用于决定用户手指在 ImageView 上移动图像的方向。 */
        private var lastTouchY = 0F

        /** 手势检测器偏移中心的 x 坐标的标记。 */
        private var pivotX = 0F

        /** 手势检测器偏移中心的 y 坐标的标记。 */
        private var pivotY = 0F

        /** 当前用于拖动的触点 id。 */
        private var activePointerId = 0

        /** 标记要检测的手势：0 表示无手势，1 表示缩放，2 表示拖动。 */
        private var touchMode = 0

        /** 检测捏合缩放手势。 */
        private var scaleDetector: ScaleGestureDetector

        /**
         * 捕获用户捏合时的缩放，限制图像永远不要有比设定的限制更大的缩放因子，并使用新的缩放因子重置画布。
         */
        private val scaleListener =
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Factors multiply across events, e.g. 1.0 × 1.2 × 1.5 gives 1.8. Clamping
                    // after the multiplication keeps the running scale between 1 and 5.
                    scale *= detector.scaleFactor
                    // The pivot follows the fingers' focal point only while a pinch is in
                    // progress.
                    if (detector.isInProgress) {
                        pivotX = detector.focusX
                        pivotY = detector.focusY
                    }
                    scale = scale.coerceIn(1F, 5F)
                    invalidate()
                    return true
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    touchMode = 1
                    return true
                }
            }

        /** 构造函数，初始化可点击的视图并为 ImageView 初始化捏合和缩小监听器。 */
        init {
            isClickable = true

            /** 检查捏合和缩小手势是否发生在显示的 ImageView 内。 */
            scaleDetector = ScaleGestureDetector(context, scaleListener)
        }

        /**
         * 获取要显示在 ImageView 内的图像的高度。
         * @return {Int} - 图像的高度或 0。
         */
        private fun getDrawableHeight(): Int {
            return drawable?.intrinsicHeight ?: 0
        }

        /**
         * 获取要显示在 ImageView 内的图像的宽度。
         * @return {Int} - 图像的宽度或 0。
         */
        private fun getDrawableWith(): Int {
            return drawable?.intrinsicWidth ?: 0
        }

        /** 将缩放、平移和触摸相关变量重新初始化为默认值并重绘。 */
        fun resetTransform() {
            pivotX = 0f
            pivotY = 0f
            translateX = 0f
            translateY = 0f
            scale = 1f
            lastTouchX = 0f
            lastTouchY = 0f
            activePointerId = 0
            invalidate()
        }

        /**
         * 确定 ImageView 内的图像将如何呈现。
         * @param canvas - ZoomImageView 内部的 Canvas，实际上是视图的内部。
         */
        override fun onDraw(canvas: Canvas) {
            canvas.save()
            // Translation is applied before scaling, so panning is in screen pixels and is not
            // multiplied by the zoom. save and restore keep the transform from affecting later
            // drawing.
            canvas.translate(translateX, translateY)
            canvas.scale(scale, scale, pivotX, pivotY)
            super.onDraw(canvas)
            canvas.restore()
        }

        /**
         * 当 ImageView 的最大限制和测量尺寸被离散初始化时。
         * @param widthMeasureSpec - 宽度尺寸的限制。
         * @param heightMeasureSpec - 图像高度尺寸的限制。
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // The view's measured on-screen size, unscaled. These values are only refreshed on
            // measure, not when the scale changes.
            scaledWidth = measuredWidth.toFloat()
            scaledHeight = measuredHeight.toFloat()
        }

        /**
         * 当用户在 ImageView 上执行点击手势时，这使他们能够拖动 ImageView 并放大或缩小。
         * @param event - 执行的触摸事件以移动或捏合图像。
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // The detector sees every event first, so it can track multi-finger state even while
            // the same event is handled below.
            scaleDetector.onTouchEvent(event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val pointerIndex = event.actionIndex
                    lastTouchX = event.getX(pointerIndex)
                    lastTouchY = event.getY(pointerIndex)
                    // On ACTION_DOWN the only pointer is at index 0.
                    activePointerId = event.getPointerId(0)
                    touchMode = 2
                }

                MotionEvent.ACTION_MOVE -> {
                    // && binds tighter than ||, so a one-finger drag pans only when zoomed past
                    // 1x, while moves during a pinch always pan.
                    if (touchMode == 1 || touchMode == 2 && scale > 1F) {
                        val pointerIndex = event.findPointerIndex(activePointerId)

                        // -1 means the tracked pointer is not part of this event, so the event is
                        // consumed without panning.
                        if (pointerIndex == -1) {
                            return true
                        }

                        val x = event.getX(pointerIndex)
                        val y = event.getY(pointerIndex)

                        // The finger's movement since the last event is added to the offset before
                        // it is clamped.
                        translateX += x - lastTouchX
                        translateY += y - lastTouchY

                        // 使用平移变量来确定图像应该在屏幕上呈现的位置以及它可以移动到什么位置。
                        // 每个方向可平移的最大距离为视图尺寸乘以 (缩放因子 - 1) 的一半。
                        val rewindTranslateX = Math.abs(scaledWidth * (scale - 1) / 2)
                        // For example, a width of 1000 at scale 3 allows an offset from -1000 to
                        // 1000; at scale 1 the offset is clamped to 0.
                        translateX = translateX.coerceIn(-rewindTranslateX, rewindTranslateX)

                        val rewindTranslateY = Math.abs(scaledHeight * (scale - 1) / 2)
                        translateY = translateY.coerceIn(-rewindTranslateY, rewindTranslateY)

                        invalidate()
                        lastTouchX = x
                        lastTouchY = y
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // -1 matches no pointer, so findPointerIndex returns -1 and panning stops
                    // until the next down.
                    activePointerId = -1
                    touchMode = 0
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    val pointerIndex = event.actionIndex
                    val pointerId = event.getPointerId(pointerIndex)

                    if (pointerId == activePointerId) {
                        // When the tracked finger lifts, tracking moves to the other of the first
                        // two pointers. Its position becomes the new reference, so the image does
                        // not jump.
                        val newPointerIndex = if (pointerIndex == 0) 1 else 0
                        lastTouchX = event.getX(newPointerIndex)
                        lastTouchY = event.getY(newPointerIndex)
                        activePointerId = event.getPointerId(newPointerIndex)
                    }
                }
            }
            // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
            // coming to this view.
            return true
        }

        companion object
    }
