/*
 * Names "Codabar" and supplies a new DataInfoPanel on each getValue call.
 */
package unnamed;

public final class CodabarFactory
    implements DataItem
{

    public final String getName()
    {
        return "Codabar";
    }

    public final BarcodePanel getValue()
    {
        return new DataInfoPanel();
    }

}
