package unnamed;

/**
 * Type list entry named "BCBP"; each call to getValue builds a new panel.
 */
public final class BcbpType implements DataItem {
    public final String getName() {
        return "BCBP";
    }

    public final BarcodePanel getValue() {
        return new DenseFormat();
    }
}
