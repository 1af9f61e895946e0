/*
 * Edits one SymbolData, chosen by the EXTRA_SYMBOL_ID extra. onCreate fills the label, body and
 * cursor-position fields from it. closeActivity, reached from both back and up, runs a write
 * transaction before finishing. saveSymbols must run inside such a transaction and copies the
 * three fields back onto the symbol.
 */
package com.fenrotia.dalvizo.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivityInputSymbolBinding
import io.realm.Realm
import model.SymbolData

// 記号の編集: the symbol is saved when the screen is left.
class InputSymbolActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInputSymbolBinding
    private val realm: Realm = Realm.getDefaultInstance()
    private lateinit var symbol: SymbolData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputSymbolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "記号の編集"

        // first() needs an existing symbol with that id; a missing extra is read as id 0.
        symbol = realm.where(SymbolData::class.java).equalTo("id", intent.getIntExtra(EXTRA_SYMBOL_ID, 0)).findAll().first()
        binding.inputEditText.setText(symbol.symbol)
        binding.displayEditText.setText(symbol.body)
        binding.selectCountEditText.setText(symbol.position.toString())
    }

    private fun closeActivity() {
        realm.executeTransaction(InputSymbolRealmListener(this))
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

    companion object {
        const val EXTRA_SYMBOL_ID = "com.fenrotia.dalvizo.EXTRA_SYMBOL_ID"

        @JvmStatic
        fun saveSymbols(activity: InputSymbolActivity, realm: Realm) {
            activity.symbol.symbol = activity.binding.inputEditText.text.toString()
            activity.symbol.body = activity.binding.displayEditText.text.toString()
            // Text that is not a whole number, such as an empty field or "2a", stores position 0,
            // which puts the cursor at the start of the inserted text.
            activity.symbol.position = activity.binding.selectCountEditText.text.toString().toIntOrNull() ?: 0
        }
    }
}
