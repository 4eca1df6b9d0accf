package caltevia;

import ia.ImageCache;

import app.util2.CommonUtils;

import m6.ByteArrayWrapper;

import app.errors.Errors;

import w5.KeyParameters;

/**
 * AES-CMAC PRF key: its parameters together with the key material.
 */
public final class CalteViaPrfKey extends CommonUtils {
  public final CalteViaPrfParameters parameters;

  public final ImageCache key;

  public CalteViaPrfKey(CalteViaPrfParameters parameters, ImageCache key) {
    super();
    this.parameters = parameters;
    this.key = key;
  }

  public static CalteViaPrfKey create(CalteViaPrfParameters parameters, ImageCache key) {
    // The key's byte length must equal parameters.keySize. For example, 32-byte parameters with a
    // 16-byte key fail here.
    if (parameters.keySize != ((ByteArrayWrapper) key.data).array.length) {
      Errors.fail("Key size mismatch");
      return null;
    }
    return new CalteViaPrfKey(parameters, key);
  }

  @Override
  public KeyParameters getConfig() {
    return parameters;
  }

  @Override
  public Integer getLensFacing() {
    return null;
  }

  /** The merged base's camera role; a key has nothing to switch on or off. */
  @Override
  public void setActive(boolean active) {
  }
}
