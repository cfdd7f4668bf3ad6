/*
 * Declares host-name lookup that returns a list of addresses, with a shared default implementation
 * in DEFAULT.
 */
package o;

import java.net.InetAddress;
import java.util.List;

public interface DnsResolver {
   DnsResolver DEFAULT = new DefaultDnsResolver();

   List<InetAddress> resolve(String host);
}
