// Kotlin's Function1, under the minified name the Java listener adapters use.
package jb;

import kotlin.jvm.functions.Function1;

public interface k_2<P1, R> extends Function1<P1, R> {
}
