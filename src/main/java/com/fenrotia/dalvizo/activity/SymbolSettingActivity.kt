/*
 * Lists every novel symbol in ascending id, the order InputActivity uses for its buttons, and
 * opens InputSymbolActivity for the tapped symbol with a slide-in animation. Back and up close the
 * screen with the mirrored slide.
 */
package com.fenrotia.dalvizo.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.SymbolAdapter
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivitySymbolSettingBinding
import io.realm.Realm
import io.realm.Sort
import model.SymbolData

// 小説用記号の設定: the symbols in button order; a tap edits one.
class SymbolSettingActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySymbolSettingBinding
    private val realm: Realm = Realm.getDefaultInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySymbolSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "小説用記号の設定"
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(DividerItemDecoration(binding.recyclerView.context, layoutManager.orientation))
    }

    override fun onResume() {
        super.onResume()
        // Built in onResume rather than onCreate, so that a symbol changed in InputSymbolActivity,
        // which saves when it closes, shows its new values on return.
        val symbols = realm.where(SymbolData::class.java).findAll().sort("id", Sort.ASCENDING)
        binding.recyclerView.adapter = SymbolAdapter(symbols) { _, symbol ->
            startActivity(Intent(this, InputSymbolActivity::class.java).putExtra(InputSymbolActivity.EXTRA_SYMBOL_ID, symbol.id))
            // The forward slide pair; closeActivity plays the mirrored pair when leaving.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onSupportNavigateUp(): Boolean {
        closeActivity()
        return super.onSupportNavigateUp()
    }
}
