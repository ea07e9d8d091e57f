/*
 * Draws a single row of rounded chips, one per line name, and replaces the chips that do not fit
 * with one ellipsis chip. setLines copies the default paints for each line with its optional color
 * overrides, clears the width cache and requests a layout. onMeasure then stores each chip's width
 * in lineWidths, and onDraw reads those widths to place the chips from left to right. For each
 * chip, onDraw clips the canvas to the chip's rectangle and calls drawLine, which fills that clip
 * and draws the text inside it.
 */
package com.zenmero.ui.widget.lineslistview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.getStringOrThrow
import com.zenmero.www.zenmero.R

class LinesLayout(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {

    /**
     * Text paint per line, built in [setLines].
     */
    private var textPaintList: MutableList<TextPaint> = ArrayList()
    /**
     * Chip background paint per line, built in [setLines].
     */
    private var backgroundPaintList: MutableList<Paint> = ArrayList()

    /**
     * Chip width per line index: the text width plus both horizontal paddings. onMeasure fills it,
     * onDraw reads it, and setLines resets it.
     */
    private var lineWidths: SparseArray<Float> = SparseArray()

    /**
     * Lazy because textPaint is only assigned in init, which runs after the property initializers.
     * The value is fixed at first use.
     */
    private val ellipsizeWidth by lazy {
        textPaint.measureText("…") + horizontalPadding * 2
    }

    private val backgroundCornerRadius = resources.getDimensionPixelSize(R.dimen.line_chip_radius)
    /**
     * Padding on each side of the text inside a chip.
     */
    @Px
    private var horizontalPadding: Int = resources.getDimensionPixelSize(R.dimen.line_chip_horizontal_padding)
    @Px
    private var topPadding: Int = resources.getDimensionPixelSize(R.dimen.line_chip_top_padding)
    @Px
    private var bottomPadding: Int = resources.getDimensionPixelSize(R.dimen.line_chip_bottom_padding)

    /**
     * Space between two chips.
     */
    @Px
    private var gapMargin: Int = resources.getDimensionPixelSize(R.dimen.line_chip_gap_margin)

    /**
     * Lines to draw; duplicates are not filtered.
     */
    private var lines: List<LineName> = listOf()

    /**
     * Reused for measuring.
     */
    private val bounds = Rect()

    /**
     * Default paints, copied per line in [setLines].
     */
    private lateinit var textPaint: TextPaint
    private lateinit var backgroundPaint: Paint

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LinesLayout, 0, 0)
        val painter = TextPaint(Paint(Paint.ANTI_ALIAS_FLAG))

        // Attributes are read by their position in R.styleable.LinesLayout: 0 is the text color, 1
        // the font family and 2 the text size. Each getter throws if its attribute is not set.
        val textColor = a.getColorOrThrow(0)
        val textFamily = a.getStringOrThrow(1)
        painter.textSize = a.getDimensionPixelSizeOrThrow(2).toFloat()
        painter.typeface = Typeface.create(textFamily, Typeface.NORMAL)
        painter.isSubpixelText = true
        painter.color = textColor
        textPaint = painter
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        a.recycle()

        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Expects the caller to have clipped the canvas to the chip's rectangle, starting at y 0. The
     * clip bounds become the rounded background, and the text area is the clip width minus both
     * paddings, so a 100 px clip with 8 px padding leaves 84 px before the end ellipsis.
     */
    private fun drawLine(canvas: Canvas, name: String, index: Int) {
        val cb = canvas.clipBounds
        canvas.drawRoundRect(
            cb.left.toFloat(),
            cb.top.toFloat(),
            cb.right.toFloat(),
            cb.bottom.toFloat(),
            backgroundCornerRadius.toFloat(),
            backgroundCornerRadius.toFloat(),
            backgroundPaintList[index]
        )
        val layoutClip = canvas.clipBounds
        // StaticLayout.Builder exists only from API 23 on. The constructor in the other branch
        // gives the same single-line, end-ellipsized layout.
        val wrappedName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val builder = StaticLayout.Builder.obtain(
                name,
                0,
                name.length,
                textPaintList[index],
                layoutClip.width() - horizontalPadding * 2
            )
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(true)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setLineSpacing(
                    0f,
                    0f
                )
                .setMaxLines(1)
                .setEllipsizedWidth(layoutClip.width() - horizontalPadding * 2)
            builder.build()
        } else {
            StaticLayout(
                name,
                0,
                name.length,
                textPaintList[index],
                layoutClip.width() - horizontalPadding * 2,
                Layout.Alignment.ALIGN_NORMAL,
                0f,
                0f,
                true,
                TextUtils.TruncateAt.END,
                layoutClip.width() - horizontalPadding * 2
            )
        }
        // Keeps the translation local, so the caller's restore returns the canvas to an
        // untranslated state.
        canvas.save()
        canvas.translate((layoutClip.left + horizontalPadding).toFloat(), topPadding.toFloat())
        wrappedName.draw(canvas)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Width available to fit the lines in, keeping room for an ellipsis chip.
        val availableWidth = width - Math.round(ellipsizeWidth)
        // X position where the next chip starts. It adds each rounded chip width plus a gap after
        // every chip that is drawn.
        var totalConsumedWidth = 0
        for ((index, line) in lines.withIndex()) {
            val lineWidth = lineWidths.get(index)
            val leftPosition = totalConsumedWidth
            val widthRemaining = availableWidth - totalConsumedWidth
            // Advanced before the fit test so the else branch can use it as the chip's right edge.
            totalConsumedWidth += Math.round(lineWidth)
            // Doesn't fit: draw an ellipsis chip instead, unless only the last line overflows by no more than the ellipsis.
            if (lineWidth > widthRemaining &&
                ((lineWidth - widthRemaining) > ellipsizeWidth || index != lines.size - 1)
            ) {
                // Example: width 300 and ellipsizeWidth 30 leave availableWidth 270. With chips of
                // 100, 100 and 80 and a gap of 10, the third chip starts at 220 with only 50 px
                // remaining. As the last line, it overflows by 30, which is not more than the
                // ellipsis, so it is drawn from 220 to 300. If it were not the last line, an
                // ellipsis chip would be drawn from 220 to 250 instead.
                val clipRight = Math.round(leftPosition + ellipsizeWidth)
                canvas.save()
                // The ellipsis chip uses the paints of the line it replaces.
                canvas.clipRect(leftPosition, 0, clipRight, canvas.height)
                drawLine(canvas, "…", index)
                canvas.restore()
                // No later lines are drawn.
                break
            } else {
                val rightPosition = totalConsumedWidth
                canvas.save()
                canvas.clipRect(leftPosition, 0, rightPosition, canvas.height)
                drawLine(canvas, line.name, index)
                canvas.restore()
                // Gap before the next line.
                totalConsumedWidth += gapMargin
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Sample data for the layout preview.
        if (isInEditMode) {
            setLines(listOf(LineName("Lilydale", Color.BLACK, Color.WHITE)))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height of one text row in the default font, from ascent (a negative value) to descent,
        // plus the paddings. For example, ascent -30 and descent 8 with paddings of 4 give 46.
        val height = Math.round(-textPaint.ascent() + textPaint.descent()) + topPadding + bottomPadding
        var totalWidth = 0
        for ((index, line) in lines.withIndex()) {
            // No margin before the first line.
            if (index != 0) {
                totalWidth += gapMargin
            }
            textPaint.getTextBounds(line.name, 0, line.name.length, bounds)
            // The default paint is used for measuring. Per-line paints are copies that differ only
            // in color, so they give the same widths.
            val lineWidth = textPaint.measureText(line.name) + horizontalPadding * 2
            // If an index is already present from an earlier pass, append falls back to a normal
            // put and replaces the value.
            lineWidths.append(index, lineWidth)
            totalWidth += lineWidth.toInt()
        }

        // Measurement is either exactly or we get to choose.
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        var measuredWidth = totalWidth
        var measuredHeight = height

        // In UNSPECIFIED mode the computed height is kept. The width below follows the same rule.
        when (modeHeight) {
            MeasureSpec.EXACTLY -> measuredHeight = sizeHeight
            MeasureSpec.AT_MOST -> measuredHeight = Math.min(measuredHeight, sizeHeight)
        }

        when (modeWidth) {
            MeasureSpec.EXACTLY -> measuredWidth = sizeWidth
            MeasureSpec.AT_MOST -> measuredWidth = Math.min(measuredWidth, sizeWidth)
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Changes only the default paint. The chip paints already copied in setLines keep their colors
     * until setLines runs again, and no redraw is requested here.
     */
    fun setLineBackgroundColor(@ColorInt color: Int) {
        backgroundPaint.color = color
    }

    /**
     * Like the background color, this changes only the default text paint used by the next
     * setLines call.
     */
    fun setLineTextColor(@ColorInt color: Int) {
        textPaint.color = color
    }

    fun setLines(value: List<LineName>) {
        lines = value
        // Paint lists are rebuilt in the same order as lines, so an index in onDraw selects that
        // line's paints.
        textPaintList = ArrayList(lines.size)
        backgroundPaintList = ArrayList(lines.size)
        // Define all possible paints that we could need to draw any of the line chips.
        for (line in lines) {
            val chipColor = line.backgroundColor
            val nameTextColor = line.textColor

            val tp = TextPaint(textPaint)
            if (nameTextColor != null) {
                tp.color = nameTextColor
                // Set after the color, so any alpha in the override is replaced by full opacity.
                tp.alpha = 255
            }
            textPaintList.add(tp)
            val pb = Paint(backgroundPaint)
            // Keep the given color fully opaque.
            if (chipColor != null) {
                pb.color = chipColor
                pb.alpha = 255
            }
            backgroundPaintList.add(pb)
        }
        // Cleared so that widths from a previous list are not used. requestLayout leads to
        // onMeasure refilling the widths before the next draw.
        lineWidths = SparseArray(lines.size)
        requestLayout()
    }
}
