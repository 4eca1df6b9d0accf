package caltevia;

/**
 * Pseudo Random Function (PRF): derives bytes from a given input.
 */
public interface Prf {
  /**
   * Computes bytes derived from {@code input}.
   *
   * @param outputLengthBytes the desired output length in bytes
   * @param input the input
   * @return requested bytes derived from {@code input}
   */
  byte[] compute(int outputLengthBytes, byte[] input);
}
