/* Stand-in: merged Kotlin helpers: I=kotlin.io.ByteStreamsKt.readBytes, e=ComparisonsKt.compareValues, d=compareBy (adapter under the minified name). */
package l0;

public abstract class i_2 {
}
