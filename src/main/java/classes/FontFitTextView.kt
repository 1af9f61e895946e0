/*
 * Shrinks the text size after each layout, one pixel at a time, until the text plus its horizontal
 * padding fits the view width with a few pixels to spare. It measures with a separate Paint and
 * never goes below a fixed floor size.
 */
package classes

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

/**
 * TextViewのテキストサイズが領域に収まっているか判断し、幅が狭い場合はテキストサイズを小さくする
 */
class FontFitTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val paint = Paint()
        val targetWidth = width
        var checkFontSize = this.textSize
        // 最初に現在の文字サイズを取得
        paint.textSize = checkFontSize
        // 左右のパディングの合計を取得しておく
        val paddings = (paddingStart + paddingEnd).toFloat()
        // 描画する文字列が幅におさまるか確認
        var actualWidth = paint.measureText(text.toString()) + paddings

        // 最小サイズ
        val minSize = 10f
        // 横幅にこのピクセル数だけ余裕ができるとループを抜けます
        val margin = 5f

        // Example: width 200, padding 20 and text measuring 190 at 30px gives 215, which does not
        // fit, so the size drops until the measured text is at most 175.
        while (targetWidth.toFloat() < actualWidth + margin) {
            if (minSize >= checkFontSize) {
                checkFontSize = minSize
                break
            }

            checkFontSize--
            paint.textSize = checkFontSize
            actualWidth = paint.measureText(text.toString()) + paddings
        }
        // 文字サイズ設定
        setTextSize(TypedValue.COMPLEX_UNIT_PX, checkFontSize)
    }
}
