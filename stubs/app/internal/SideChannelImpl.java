/* Stand-in for the app protector's runtime: the stub handed to the web bridge's check. */
package internal;

import o.SideChannelStubHolder;

public class SideChannelImpl extends SideChannelStubHolder.Stub {
}
