/*
 * Supplies the name "Code 25 Interleaved" and a new TwoFieldFormat panel on every call.
 */
package unnamed;

public final class Interleaved25Provider implements DataItem {

  public final String getName() {
    return "Code 25 Interleaved";
  }

  public final BarcodePanel getValue() {
    return new TwoFieldFormat();
  }
}
