/*
 * Lists "Code 93 Extended" and returns a new Code93Format panel on every getValue call.
 */
package unnamed;

public final class Code93ExtendedFactory
    implements DataItem
{

    public final String getName()
    {
        return "Code 93 Extended";
    }

    public final BarcodePanel getValue()
    {
        return new Code93Format();
    }

}
