// Stand-in for androidx.databinding (the data-binding runtime is not served here).
package androidx.databinding;

/** Supplies binding adapters that are instance methods; this app has none. */
public interface DataBindingComponent {
}
