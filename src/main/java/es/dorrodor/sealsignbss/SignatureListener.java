/*
 * Callbacks that SignatureCallbackBridge invokes when a signature is started, cleared or canceled.
 */
package es.dorrodor.sealsignbss;

public interface SignatureListener {
   void onSignatureStarted();

   void onSignatureCleared();

   void onSignatureCanceled();
}
