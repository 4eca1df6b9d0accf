/* R8 outline helper: R8 enum-unboxing helper: d(n)=values of unboxed enum (Flutter PlatformChannel Brightness/HapticFeedbackType/SoundType), b()=ordinal. */
package b0;

public class x_2 {
}
