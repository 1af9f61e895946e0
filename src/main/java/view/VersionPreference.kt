/*
 * A preference row that shows a fixed version label. It inflates view_version_pref, and each bind
 * writes the literal text into the versionTextView found through the holder.
 */
package view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.fenrotia.dalvizo.R

class VersionPreference : Preference {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutResource = R.layout.view_version_pref
    }

    /**
     * Turns off the lint warning for setting a hard-coded string as TextView text.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        val versionTextView: TextView = holder.findViewById(R.id.versionTextView) as TextView

        "Ver 1.4.8".also { versionTextView.text = it }
    }
}
