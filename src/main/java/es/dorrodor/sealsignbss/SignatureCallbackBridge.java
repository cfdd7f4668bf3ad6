/*
 * Relays signature started, cleared and canceled events from the solvenex SignatureCallback to the
 * SignatureListener list of a SealSignBSSView.
 */
package es.dorrodor.sealsignbss;

import java.util.Iterator;

import solvenex.SignatureCallback;

class SignatureCallbackBridge implements SignatureCallback {
   final SealSignBSSView view;

   SignatureCallbackBridge(SealSignBSSView view) {
      this.view = view;
   }

   // Notification stops after the first listener when a status is set
   @Override
   public void dispatchStarted() {
      // The status is read once before the loop, so the whole dispatch uses one value; with a null
      // status every listener is called in iteration order.
      String status = SealSignBSSView.getStatus();
      if (this.view.signatureListeners.size() > 0) {
         Iterator<SignatureListener> iterator = this.view.signatureListeners.iterator();
         // The do-while calls the first listener before checking the status, so a non-empty list
         // always gets at least one call; hasNext ends the loop at the list's end.
         do {
            if (!iterator.hasNext()) {
               return;
            }
            iterator.next().onSignatureStarted();
         } while (status == null);
      }
   }

   @Override
   public void dispatchCleared() {
      String status = SealSignBSSView.getStatus();
      if (this.view.signatureListeners.size() > 0) {
         Iterator<SignatureListener> iterator = this.view.signatureListeners.iterator();
         do {
            if (!iterator.hasNext()) {
               return;
            }
            iterator.next().onSignatureCleared();
         } while (status == null);
      }
   }

   @Override
   public void dispatchCanceled() {
      String status = SealSignBSSView.getStatus();
      if (this.view.signatureListeners.size() > 0) {
         Iterator<SignatureListener> iterator = this.view.signatureListeners.iterator();
         do {
            if (!iterator.hasNext()) {
               return;
            }
            iterator.next().onSignatureCanceled();
         } while (status == null);
      }
   }
}
