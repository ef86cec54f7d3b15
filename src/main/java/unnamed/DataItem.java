package unnamed;

/**
 * A DataItem is a name / barcode panel pair
 */
public interface DataItem {
  public String getName ();
  public BarcodePanel getValue ();
}
