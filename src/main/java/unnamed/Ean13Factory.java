/*
 * Names "EAN 13" and builds a new SplitCodeType panel on each getValue call.
 */
package unnamed;

public final class Ean13Factory
    implements DataItem
{

    public final String getName()
    {
        return "EAN 13";
    }

    public final BarcodePanel getValue()
    {
        return new SplitCodeType();
    }

}
