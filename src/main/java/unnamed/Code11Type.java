package unnamed;

/**
 * Supplies the name "Code 11" and a new SingleValueInfoPanel on each getValue call.
 */
public final class Code11Type implements DataItem {
    public final String getName() {
        return "Code 11";
    }

    public final BarcodePanel getValue() {
        return new SingleValueInfoPanel();
    }
}
