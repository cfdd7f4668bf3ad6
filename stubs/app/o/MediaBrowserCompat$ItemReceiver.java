/* Stand-in for the app protector's runtime: the receiver handed to the receiver check. */
package o;

public class MediaBrowserCompat$ItemReceiver extends a.Stub {
}
