/*
 * Single-method callback that takes one String, the pendingFile argument.
 */
package o;

public interface RollOverListener {
    void onRollOver(String pendingFile);
}
