/* R8 outline helper: R8 enum-unboxing ordinal helper (AudioSource state). */
package camerautil;

public class StateOrdinals {
}
