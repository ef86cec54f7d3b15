/*
 * Registers the Code 128 type; each getValue call returns a new InfoPanel.
 */
package unnamed;

/**
 * Code 128 factory
 */
public final class Code128Format implements DataItem {

    public final String getName() {
        return "Code 128";
    }

    public final BarcodePanel getValue() {
        return new InfoPanel();
    }
}
