/*
 * Shows a font settings screen: a seek bar sets the preview text size, and a list offers either
 * font files found in /system/fonts or the asset fonts from FontLists. createFontsArray fills the
 * name list, checks the matching radio button, and installs a new adapter whose click callback
 * updates fontType and the preview. onCreate reads the saved size, kind and name from default
 * shared preferences, and onSaveClick writes them back. Premium fonts are saved only when
 * MyApplication.adHidden is true. Every exit path goes through closeActivity.
 */
package com.fenrotia.dalvizo.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.FontAdapter
import common.MyApplication
import common.PremiumAlertAction
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivityFontSettingBinding
import fonts.FontLists
import dialog.ConfirmDialog
import java.io.File

class FontSettingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFontSettingBinding
    /**
     * Offset between the seek bar progress and the text size in sp, so progress 0 means size 10.
     */
    private val minFontSize = 10
    private lateinit var adapter: FontAdapter
    private var fontNames: ArrayList<String> = ArrayList()
    private val fontSuffix = ".ttf"
    /**
     * Name of the selected font, without the .ttf suffix for system fonts. onSaveClick saves this
     * value.
     */
    private var fontType = ""
    private var fontKind = 0

    /**
     * Rebuilds the list for kind 0 (system files) or 1 (assets), checks the matching radio button,
     * and replaces the adapter so the rows and selection match the new list.
     */
    private fun createFontsArray(kind: Int, name: String) {
        fontNames.removeAll { it.isNotEmpty() }
        if (kind == 0) {
            binding.button1.isChecked = true
            fontNames.add("System Default")
            // listFiles returns null when the directory cannot be listed, so the list then holds
            // only the default entry.
            val files = File("/system/fonts/").listFiles()
            if (files != null) {
                for (file in files) {
                    val fileName = file.name
                    if (fileName.endsWith(fontSuffix)) {
                        // Strips the suffix at its last occurrence, so Roboto-Regular.ttf is
                        // listed as Roboto-Regular.
                        fontNames.add(fileName.subSequence(0, fileName.lastIndexOf(fontSuffix)).toString())
                    }
                }
            }
        } else {
            binding.button2.isChecked = true
            // Copies the shared asset list, so later changes to fontNames do not touch FontLists.
            fontNames = ArrayList(FontLists.assetFonts)
        }
        fontKind = kind
        // indexOf returns -1 when the saved name is not in this list.
        adapter = FontAdapter(this, fontNames, fontNames.indexOf(name), kind) {
            fontType = fontNames[it.adapterPosition]
            if (fontType == "System Default") {
                binding.textView.typeface = Typeface.DEFAULT
            } else {
                // The load path follows the checked radio button, which createFontsArray set to
                // match the current list.
                val font = if (binding.button1.isChecked)
                    Typeface.createFromFile("/system/fonts/$fontType$fontSuffix")
                else
                    Typeface.createFromAsset(assets, "font/$fontType")
                binding.textView.typeface = font
            }
            selectFont(it.adapterPosition)
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one
     * drawn.
     */
    private fun selectFont(position: Int) {
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFontSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "入力画面のフォント設定"

        val pref = PreferenceManager.getDefaultSharedPreferences(this)

        val fontSize = pref.getInt(getString(R.string.key_font_size), 14)

        fontKind = pref.getInt(getString(R.string.key_font_kind), 0)
        fontType = pref.getString(getString(R.string.key_font_type), "System Default") ?: "System Default"
        // With the default size of 14, progress starts at 4, and saving adds the 10 back.
        binding.seekBar.progress = fontSize - minFontSize
        binding.textView.textSize = fontSize.toFloat()
        binding.seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    binding.textView.textSize = (minFontSize + progress).toFloat()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })

        // Must run before the typeface block below, because it sets the radio button that block
        // checks.
        createFontsArray(fontKind, fontType)

        binding.saveButton.setOnClickListener(BackupFontInputMainUpdateClickListener(this, 1))
        binding.button1.setOnClickListener(FontInputMainWebClickListener(this, 0))
        // Reloads the asset list but keeps fontType, so the current choice stays highlighted if it
        // is in that list.
        binding.button2.setOnClickListener { view ->
            createFontsArray(
                1,
                fontType
            )
        }
        binding.recyclerView.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(applicationContext)
        binding.recyclerView.layoutManager = layoutManager
        val dividerItemDecoration =
            DividerItemDecoration(binding.recyclerView.context, layoutManager.orientation)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // Repeats the adapter's click logic to show the saved font when the screen opens.
        if (fontType == "System Default") {
            binding.textView.typeface = Typeface.DEFAULT
        } else {
            val font = if (binding.button1.isChecked)
                Typeface.createFromFile("/system/fonts/$fontType$fontSuffix")
            else
                Typeface.createFromAsset(assets, "font/$fontType")
            binding.textView.typeface = font
        }
    }

    companion object {
        /** A premium font is saved only after the purchase; otherwise the purchase is offered. */
        @JvmStatic
        fun onSaveClick(activity: FontSettingActivity, view: View) { with(activity) {
            val pref = PreferenceManager.getDefaultSharedPreferences(this)
            // A premium font is blocked only while ads are shown. Every other font, or any font
            // once ads are hidden, falls through to saving.
            if (!MyApplication.adHidden && FontLists.premiumFonts.contains(fontType)) {
                ConfirmDialog.create(
                    this,
                    "プレミアム機能の購入が必要です。プレミアム機能の説明をご覧になりますか？",
                    null,
                    PremiumAlertAction(this)
                ).show()
            } else {
                // The kind comes from asset list membership, not from which radio button is
                // checked.
                val kind = if (FontLists.assetFonts.contains(fontType)) 1 else 0
                pref.edit()
                    .putInt(getString(R.string.key_font_size), binding.seekBar.progress + minFontSize)
                    .putInt(getString(R.string.key_font_kind), kind)
                    .putString(getString(R.string.key_font_type), fontType)
                    .apply()
                closeActivity()
            }
        } }

        @JvmStatic
        fun onSystemFontClick(activity: FontSettingActivity, view: View) {
            activity.createFontsArray(
                0,
                activity.fontType
            )
        }
    }

    /**
     * The slide animation is set right after finish so it applies to this exit.
     */
    private fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onBackPressed() {
        closeActivity()
    }

    /**
     * closes with the custom transition and then returns the default result.
     */
    override fun onSupportNavigateUp(): Boolean {
        closeActivity()
        return super.onSupportNavigateUp()
    }
}
