/* Stand-in for ksoap2's SOAP fault, which no registry serves: a fault answered by a SOAP server. */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }

    @Override
    public String toString() {
        // Unlike ksoap2's, omits faultactor and detail.
        return faultcode + ": " + faultstring;
    }
}
