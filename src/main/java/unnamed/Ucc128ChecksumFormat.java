/*
 * Names the UCC-128 type; getValue returns a new Ucc128Format panel.
 */
package unnamed;

public final class Ucc128ChecksumFormat implements DataItem {

    public final String getName() {
        return "UCC-128";
    }

    public final BarcodePanel getValue() {
        return new Ucc128Format();
    }
}
