/* Stand-in for a card-access library that can't be had here: the record of a card's CAN. */
package lgt.de.tsenger.androsmex.data;

public class CANSpecDO {
    private final String can;
    private final String id;

    public CANSpecDO(String can, String name, String id) {
        this.can = can;
        this.id = id;
    }

    /** The CAN. */
    public String a() {
        return can;
    }

    /** The ID read from the card. */
    public String c() {
        return id;
    }
}
