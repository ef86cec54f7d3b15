/*
 * Names "UPC-A" and returns a new InfoFormat panel on each getValue call.
 */
package unnamed;

public final class UpcAFactory
    implements DataItem
{

    public final String getName()
    {
        return "UPC-A";
    }

    public final BarcodePanel getValue()
    {
        return new InfoFormat();
    }

}
