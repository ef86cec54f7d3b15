/*
 * Turns the text of a boarding-pass barcode into a labelled multi-line summary. The constructor
 * keeps the string's bytes, and fixed offsets into them give the segment count and the passenger
 * name. For each segment, toString creates an anonymous reader that starts at byte 23, steps over
 * the earlier segments to find its own start, and then appends that segment's fields one per line.
 * Each segment is a 37-byte fixed part followed by a remark whose two-digit length sits inside
 * that part, so where a segment starts depends on every earlier remark.
 */
package unnamed;

public class BarCodedBoardingPass {

    /** Raw barcode data. */
    private byte[] data;

    /** Create a boarding pass out of its barcode data. */
    public BarCodedBoardingPass(
        final String barcodeData) {
        // All offsets below count bytes, and getBytes uses the platform default charset, so a
        // character encoded in several bytes shifts every later field.
        data = barcodeData.getBytes();
    }

    /** How many segments has this leg. */
    public final int segmentCount() {
        // The count is one ASCII digit at index 1, so at most 9 segments: '2' gives 2, and a
        // non-digit gives a wrong or negative count.
        return data[1] - '0';
    }

    /** Passenger name field. */
    public final String passengerName() {
        // The name is 20 bytes from index 2, trailing padding spaces included.
        return new String(data, 2, 20);
    }

    public String toString() {
        String s = System.getProperty("line.separator");
        StringBuffer info = new StringBuffer(100);
        info.append("Passenger Name: ");
        info.append(passengerName());
        info.append(s);
        int segments = segmentCount();
        for (int seg = 0; seg < segments; ++seg) {
            final int segn = seg;
            // Reader for segment segn; each segment takes 37 bytes plus its remark.
            var o = new Object() {

                private final BarCodedBoardingPass pass = BarCodedBoardingPass.this;

                private int offset = 23;

                {
                    // Runs once per reader; each step adds 37 plus the remark length, read while
                    // offset still points at the segment being skipped. In the sample, segment 0
                    // starts at 23 with remark length 00, so segment 1 starts at 60.
                    for (int i = 0; i < segn; ++i) {
                        offset += 37 + remarkLength();
                    }
                }

                public final String operatingCarrier() {
                    return new String(dataOf(pass), offset, 7);
                }

                public final String fromAirport() {
                    return new String(dataOf(pass), offset + 7, 3);
                }

                public final String toAirport() {
                    return new String(dataOf(pass), offset + 10, 3);
                }

                public final String airlineCode() {
                    return new String(dataOf(pass), offset + 13, 3);
                }

                public final String flightNumber() {
                    return new String(dataOf(pass), offset + 16, 5);
                }

                public final String flightDate() {
                    return new String(dataOf(pass), offset + 21, 3);
                }

                public final char compartment() {
                    return (char) dataOf(pass)[offset + 24];
                }

                public final String seat() {
                    return new String(dataOf(pass), offset + 25, 4);
                }

                public final String checkInSequence() {
                    return new String(dataOf(pass), offset + 29, 5);
                }

                public final char passengerStatus() {
                    return (char) dataOf(pass)[offset + 34];
                }

                public final String remarks() {
                    return new String(dataOf(pass), offset + 37, remarkLength());
                }

                private int remarkLength() {
                    // Parses the two bytes at offset+35; a non-numeric pair throws
                    // NumberFormatException out of toString.
                    return Integer.parseInt(new String(dataOf(pass), offset + 35, 2));
                }
            };
            info.append("Segment ").append(seg + 1).append(":");
            info.append(s).append("\t");
            info.append("Date:             ");
            info.append(o.flightDate());
            info.append(s).append("\t");
            info.append("Flight:           ");
            info.append(o.airlineCode());
            info.append(o.flightNumber());
            info.append(s).append("\t");
            info.append("From:             ");
            info.append(o.fromAirport());
            info.append(s).append("\t");
            info.append("To:               ");
            info.append(o.toAirport());
            info.append(s).append("\t");
            info.append("Operated by:      ");
            info.append(o.operatingCarrier());
            info.append(s).append("\t");
            info.append("Seat:             ");
            info.append(o.seat());
            info.append(s).append("\t");
            info.append("Class:            ");
            info.append(o.compartment());
            info.append(s).append("\t");
            info.append("Check-in seq #:   ");
            info.append(o.checkInSequence());
            info.append(s).append("\t");
            info.append("Passenger status: ");
            info.append(o.passengerStatus());
            String remark = o.remarks();
            // A remark length of 00 gives an empty string, so the Rem line is left out.
            if (remark.length() > 0) {
                info.append(s).append("\t");
                info.append("Rem:              ");
                info.append(remark);
            }
            info.append(s);
        }
        return info.toString();
    }

    /** just an expamle. */
    public static void main(
        String[] args) {
        BarCodedBoardingPass bcbp = new BarCodedBoardingPass(
                "M2DOE/JANE            E4E3WIE MPLCDGAF 7681 30 Y008E000891004E3WIE CDGTXLAF 1734 30 Y010C00055100");
        System.out.println(bcbp.toString());
    }

    /** Gives the segment reader access to the raw data. */
    static byte[] dataOf(
        final BarCodedBoardingPass pass) {
        return pass.data;
    }
}
