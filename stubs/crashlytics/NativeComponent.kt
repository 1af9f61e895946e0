// Stand-in for Crashlytics' native component and its deferred proxy, under the names the files use.
package crashlytics

import java.util.concurrent.atomic.AtomicReference

/** The NDK crash reporting component. */
interface NativeComponent

class NativeComponentDeferred {
    val availableComponent = AtomicReference<NativeComponent>()
}
