package unnamed;

/**
 * Supplies the name "DataMatrix" and a new DatamatrixOptions panel on each getValue call.
 */
public final class DataMatrixType implements DataItem {
    public final String getName() {
        return "DataMatrix";
    }

    public final BarcodePanel getValue() {
        return new DatamatrixOptions();
    }
}
