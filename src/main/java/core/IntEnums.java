/* R8 outline helper: R8 enum-unboxing values(n) helper (orientation enum). */
package core;

public class IntEnums {
}
