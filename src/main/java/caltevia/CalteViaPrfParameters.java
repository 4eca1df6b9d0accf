/*
 * Describes a PRF configuration by one value, the key size in bytes. Only create checks that it is
 * 16 or 32; the constructor accepts any int. Equality and hashing depend on that size alone, and
 * keys built from these parameters declare no ID requirement.
 */
package caltevia;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

import app.text.StringFormat;

import w5.KeyParameters;

/**
 * Parameters of an AES-CMAC PRF: the key size in bytes (16 or 32).
 */
public final class CalteViaPrfParameters extends KeyParameters {
  public final int keySize;

  public CalteViaPrfParameters(int keySize) {
    super();
    this.keySize = keySize;
  }

  public static CalteViaPrfParameters create(int keySize) {
    if (keySize != 16 && keySize != 32) {
      // A rejected size is reported in bits, so create(24) fails with a message naming 192; the
      // checked exception leaves the method without a throws clause.
      throw sneakyThrow(
          new InvalidAlgorithmParameterException(
              String.format(
                  "Invalid key size %d; only 128-bit and 256-bit are supported", keySize * 8)));
    }
    return new CalteViaPrfParameters(keySize);
  }

  @Override
  public boolean hasIdRequirement() {
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CalteViaPrfParameters)) {
      return false;
    }
    CalteViaPrfParameters that = (CalteViaPrfParameters) o;
    return that.keySize == keySize;
  }

  @Override
  public int hashCode() {
    return Objects.hash(CalteViaPrfParameters.class, keySize);
  }

  @Override
  public String toString() {
    return StringFormat.build(
        new StringBuilder("CalteVia PRF Parameters ("), keySize, "-byte key)");
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
