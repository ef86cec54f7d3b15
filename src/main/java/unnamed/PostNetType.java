package unnamed;

/**
 * Type list entry named "PostNet"; each call to getValue builds a new panel.
 */
public final class PostNetType implements DataItem {
    public final String getName() {
        return "PostNet";
    }

    public final BarcodePanel getValue() {
        return new CodeInfoPanel();
    }
}
