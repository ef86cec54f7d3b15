package unnamed;

/**
 * Type list entry named "EAN 8"; each call to getValue builds a new panel.
 */
public final class Ean8Type implements DataItem {
    public final String getName() {
        return "EAN 8";
    }

    public final BarcodePanel getValue() {
        return new PlaceholderBarcode();
    }
}
