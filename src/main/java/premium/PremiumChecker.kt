package premium

import io.reactivex.ObservableEmitter

object PremiumChecker {
    /** Receives the subscription state that the backend reports. */
    class Callback(emitter: ObservableEmitter<Boolean>) : ObservableEmitter<Boolean> by emitter
}
