/*
 * Names the Code 39 Extended type; getValue returns a new TwoValueInfoPanel.
 */
package unnamed;

public final class Code39ExtendedFormat implements DataItem {

    public final String getName() {
        return "Code 39 Extended";
    }

    public final BarcodePanel getValue() {
        return new TwoValueInfoPanel();
    }
}
