/*
 * Names the UPC-E type; getValue returns a new NoInfoTextPanel.
 */
package unnamed;

public final class UpcEFormat implements DataItem {

    public final String getName() {
        return "UPC-E";
    }

    public final BarcodePanel getValue() {
        return new NoInfoTextPanel();
    }
}
