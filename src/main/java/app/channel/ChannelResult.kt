/*
 * Wraps one holder object as a channel result, with equality and hash taken from the holder; a
 * Closed holder is a Failed that carries an optional cause.
 */
package app.channel

class ChannelResult<out T>(private val holder: Any?) {

    companion object {
        @JvmField
        internal val failed = Failed()
    }

    override fun equals(other: Any?) = other is ChannelResult<*> && holder == other.holder

    override fun hashCode() = holder?.hashCode() ?: 0

    /**
     * A Closed holder prints as Closed(cause), and any other holder, including null, prints as
     * Value(holder).
     */
    override fun toString() = holder.let {
        if (it is Closed) it.toString() else "Value($it)"
    }

    internal open class Failed {
        override fun toString(): String = "Failed"
    }

    internal class Closed(@JvmField val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause?.hashCode() ?: 0
        override fun toString(): String = "Closed($cause)"
    }
}
