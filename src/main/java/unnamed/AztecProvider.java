/*
 * Supplies the display name "Aztec" and a new AztecOptions panel on every getValue call.
 */
package unnamed;

public final class AztecProvider implements DataItem {

  public final String getName() {
    return "Aztec";
  }

  public final BarcodePanel getValue() {
    return new AztecOptions();
  }
}
