/*
 * Catalogue entry named "Code 93" whose value is a new PlainBarcodeType panel.
 */
package unnamed;

public final class Code93Type implements DataItem {
    public final String getName() {
        return "Code 93";
    }

    public final BarcodePanel getValue() {
        return new PlainBarcodeType();
    }
}
