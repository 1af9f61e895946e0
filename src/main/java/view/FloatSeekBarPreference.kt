/*
 * A preference row that holds a float chosen on a SeekBar. The constructor reads the minimum,
 * maximum, step and format string from attributes. Binding turns the float into whole-step
 * progress, and progress is turned back into a float when the user moves the thumb. Dragging only
 * updates the label. Releasing the thumb stores the value, sets it as the text-to-speech rate and
 * speaks a sample phrase.
 */
package view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.fenrotia.dalvizo.R
import common.MyApplication

class FloatSeekBarPreference : Preference, SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the default from the XML attribute, used when onSetInitialValue is not given a Float.
     */
    private var defaultValue = 0.0f
    var currentValue = 0.0f
        private set
    private val minValue: Float
    private val maxValue: Float
    private val stepSize: Float
    private val valueFormat: String
    private var seekBar: SeekBar? = null
    private var valueText: TextView? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.seekBarPreferenceStyle,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        widgetLayoutResource = R.layout.pref_float_seekbar

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.FloatSeekBarPreference, defStyleAttr, defStyleRes
        )

        minValue = a.getFloat(R.styleable.FloatSeekBarPreference_floatMin, 0.0f)
        maxValue = a.getFloat(R.styleable.FloatSeekBarPreference_floatMax, 1f)
        stepSize = a.getFloat(R.styleable.FloatSeekBarPreference_floatStep, 0.1f)
        valueFormat = a.getString(R.styleable.FloatSeekBarPreference_floatFormat) ?: "%3.1f"
        a.recycle()
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        defaultValue = a.getFloat(index, 0.0f)
        return defaultValue
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // The stored float wins; the passed default is used only when it is a Float, and otherwise
        // the attribute default is used.
        currentValue = getPersistedFloat(if (defaultValue is Float) defaultValue else this.defaultValue)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The row itself takes no clicks, so input goes to the SeekBar.
        holder.itemView.isClickable = false

        seekBar = holder.findViewById(R.id.seekbar) as SeekBar
        valueText = holder.findViewById(R.id.seekbar_value) as TextView
        seekBar!!.setOnSeekBarChangeListener(this)
        // Progress counts steps from the minimum, and toInt drops any fraction. For example, min
        // 0, max 1 and step 0.1 give a max of 10, and a current value of 0.5 gives progress 5.
        seekBar!!.max = ((maxValue - minValue) / stepSize).toInt()
        seekBar!!.progress = ((currentValue - minValue) / stepSize).toInt()
        seekBar!!.isEnabled = isEnabled
        valueText!!.text = String.format(valueFormat, currentValue)
    }

    override fun onProgressChanged(seek: SeekBar, value: Int, fromTouch: Boolean) {
        // Progress set from code, as during binding, leaves the bound label unchanged.
        if (!fromTouch) {
            return
        }
        //正しい値の更新
        val newValue = minValue + value * stepSize
        valueText!!.text = String.format(valueFormat, newValue)
    }

    override fun onStartTrackingTouch(seek: SeekBar) {}
    override fun onStopTrackingTouch(seek: SeekBar?) {
        // The value is stored only when tracking stops. For example, progress 7 with min 0 and
        // step 0.1 stores 0.7.
        val newValue: Float = minValue + seek!!.progress * stepSize
        persistFloat(newValue)
        val textToSpeech = MyApplication.AppHelper.getSpeakManager().tts
        // Speech in progress is stopped before the rate changes and the sample phrase is spoken.
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
        }
        textToSpeech.setSpeechRate(newValue)
        MyApplication.AppHelper.getSpeakManager().speak("この速度で読み上げます")
    }
}
