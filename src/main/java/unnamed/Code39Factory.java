/*
 * Pairs the name "Code 39" with a new SequencedBarcodeType on each getValue call.
 */
package unnamed;

public final class Code39Factory
    implements DataItem
{

    public final String getName()
    {
        return "Code 39";
    }

    public final BarcodePanel getValue()
    {
        return new SequencedBarcodeType();
    }

}
