package speech

import android.content.Context
import android.speech.tts.TextToSpeech

/** Reads memos aloud. */
class AppStateHolder(context: Context) {
    val tts = TextToSpeech(context.applicationContext) { }

    /** Speaks the text and returns true, or returns false when it is longer than the engine takes. */
    fun speak(text: String): Boolean {
        if (text.length > TextToSpeech.getMaxSpeechInputLength()) return false
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "memo")
        return true
    }
}
