/*
 * Shows a four-digit numeric keypad that either registers a passcode or verifies one, depending on
 * the mode passed in the launch intent. In START mode the code must be entered twice and is saved
 * to the default shared preferences only when both entries match. In every other mode the entry is
 * compared with the saved code. Each keypad button shares one listener that appends its digit and
 * acts once four digits are present. onDeleteClick removes digits or, on an empty field in START
 * or END, writes the lock flag and leaves. Leaving goes through close(), which clears
 * MyApplication.passLockShown.
 */
package com.fenrotia.dalvizo.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import android.preference.PreferenceManager
import com.fenrotia.dalvizo.R
import com.fenrotia.dalvizo.databinding.ActivityPasslockBinding
import com.google.android.material.button.MaterialButton
import common.MyApplication

class PassLockActivity: AppCompatActivity() {

    /**
     * Held as the raw Int, so an intent value matching no ViewType is treated like CHECK: no
     * cancel label and the verify path.
     */
    private var viewType = ViewType.START.rawValue

    enum class ViewType(val rawValue: Int){
        START(0),
        CHECK(1),
        END(2),
    }

    private lateinit var binding: ActivityPasslockBinding

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPasslockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // A missing extra falls back to START, the passcode-setting flow.
        viewType = intent.getIntExtra(EXTRA_VIEW_TYPE, ViewType.START.rawValue)
        // These locals are captured by the keypad lambda and so keep their values across clicks
        // for the life of this activity instance.
        var checkFlg = false
        var checkPass = ""
        //startの時とendの時はキャンセルと表示、それ以外は空白に
        if(viewType == ViewType.START.rawValue || viewType == ViewType.END.rawValue){
            binding.deleteButton.text = "キャンセル"
        }else{
            // In CHECK mode the delete button starts blank and the message view is shown empty,
            // ready for a mismatch notice.
            binding.deleteButton.text = ""
            binding.checkTextView.text = ""
            binding.checkTextView.isVisible = true
        }
        // Delete clicks are handed to InputMainPassWebClickListener with the argument 2.
        binding.deleteButton.setOnClickListener(InputMainPassWebClickListener(this, 2))
        // One listener serves all ten digit buttons; it reads the digit from the clicked button's
        // own text.
        val keypadListener = View.OnClickListener{ view ->
            (view as? MaterialButton)?.let {
                binding.passTextView.text = "${binding.passTextView.text}${it.text}"
                binding.deleteButton.text = "削除"
                // The check fires the moment a fourth digit is appended, for example on the 4 in
                // 1, 2, 3, 4.
                if(binding.passTextView.text.length == 4){
                    if(viewType == ViewType.START.rawValue){
                        //確認用入力
                        if(checkFlg){
                            // For example, a first entry of 1234 is held in checkPass; a second
                            // entry of 1235 fails here and the flow returns to the first-entry
                            // step.
                            if(checkPass == binding.passTextView.text.toString()){
                                //OK
                                setPassCode(checkPass)
                                close()
                            }else{
                                //NG
                                binding.checkTextView.text = "パスワードが一致しません"
                                binding.passTextView.text = ""
                                checkPass = ""
                                checkFlg = false
                                binding.deleteButton.text = "キャンセル"
                                // Failure feedback is a 300 ms vibration, using VibrationEffect on
                                // API 26 and above and the older call below that.
                                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
                                } else {
                                    vibrator.vibrate(300)
                                }
                            }
                        }else{
                            //確認用入力に進ませる
                            checkFlg = true
                            binding.checkTextView.isVisible = true
                            binding.checkTextView.text = "確認のため、もう一度入力してください"
                            binding.deleteButton.text = "キャンセル"
                            checkPass = binding.passTextView.text.toString()
                            binding.passTextView.text = ""
                        }
                    }else{
                        // CHECK, END and any unknown mode verify against the stored code.
                        val passLock: SharedPreferences = getSharedPreferences(
                            PreferenceManager.getDefaultSharedPreferencesName(this),
                            Context.MODE_PRIVATE
                        )
                        // When no code has been saved the default is an empty string, which a
                        // four-digit entry can never equal.
                        val correctPass = passLock.getString(getString(R.string.key_pass_code), "")
                        if(correctPass == binding.passTextView.text.toString()){
                            //OK
                            close()
                        }else{
                            //NG
                            binding.checkTextView.text = "パスワードが一致しません"
                            binding.passTextView.text = ""
                            // After a failed verification the delete label is cleared, not set to
                            // cancel.
                            binding.deleteButton.text = ""
                            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
                            } else {
                                vibrator.vibrate(300)
                            }
                        }
                    }
                }
            }
        }
        binding.oneButton.setOnClickListener(keypadListener)
        binding.secondButton.setOnClickListener(keypadListener)
        binding.threeButton.setOnClickListener(keypadListener)
        binding.fourButton.setOnClickListener(keypadListener)
        binding.fiveButton.setOnClickListener(keypadListener)
        binding.sixButton.setOnClickListener(keypadListener)
        binding.sevenButton.setOnClickListener(keypadListener)
        binding.eightButton.setOnClickListener(keypadListener)
        binding.nineButton.setOnClickListener(keypadListener)
        binding.zeroButton.setOnClickListener(keypadListener)
    }

    /**
     * Stores the lock on/off flag under key_pass_lock; apply() writes asynchronously.
     */
    private fun setPassLock(isLock: Boolean){
        val shared = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE)
        val editor = shared.edit()
        editor.putBoolean(getString(R.string.key_pass_lock), isLock)
        editor.apply()
    }

    /**
     * Stores the four-digit code under key_pass_code in the same preferences file that the verify
     * path reads.
     */
    private fun setPassCode(passCode: String){
        val shared = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE)
        val editor = shared.edit()
        editor.putString(getString(R.string.key_pass_code), passCode)
        editor.apply()
    }

    private fun close() {
        // The slide animation is set after finish() so that it applies to this activity's exit.
        finish()
        //startの時とendの時はanim
        if(viewType == ViewType.START.rawValue || viewType == ViewType.END.rawValue){
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
        // Cleared on every exit through close().
        MyApplication.passLockShown = false
    }

    /**
     * Back is swallowed so the screen is left only through close(), which also resets
     * MyApplication.passLockShown.
     */
    override fun onBackPressed() {
        //何もしない
    }

    companion object {
        const val EXTRA_VIEW_TYPE = "com.fenrotia.dalvizo.EXTRA_VIEW_TYPE"

        @JvmStatic
        fun onDeleteClick(activity: PassLockActivity, view: View) { with(activity) {
            // An empty field means the press acts as cancel: START records the lock as off, END
            // records it as on, and CHECK does nothing.
            if(binding.passTextView.length() == 0){
                if(viewType == ViewType.START.rawValue){
                    setPassLock(false)
                    close()
                }else if(viewType == ViewType.END.rawValue){
                    setPassLock(true)
                    close()
                }
            }else{
                // Otherwise the press removes the last digit.
                binding.passTextView.text = binding.passTextView.text.toString().dropLast(1)
                // Only START restores the cancel label once the field becomes empty again.
                if(viewType == ViewType.START.rawValue && binding.passTextView.length() == 0){
                    binding.deleteButton.text = "キャンセル"
                }
            }
        } }
    }
}
