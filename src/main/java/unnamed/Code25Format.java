/*
 * Names the Code 25 type; getValue returns a new NoInfoPanel.
 */
package unnamed;

public final class Code25Format implements DataItem {

    public final String getName() {
        return "Code 25";
    }

    public final BarcodePanel getValue() {
        return new NoInfoPanel();
    }
}
