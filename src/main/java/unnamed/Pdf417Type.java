package unnamed;

/**
 * Type list entry named "PDF417"; each call to getValue builds a new panel.
 */
public final class Pdf417Type implements DataItem {
    public final String getName() {
        return "PDF417";
    }

    public final BarcodePanel getValue() {
        return new Pdf417Panel();
    }
}
