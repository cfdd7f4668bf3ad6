/*
 * Runnable that calls startSignature on the given SealSignBSSView each time it runs.
 */
package es.dorrodor.sealsignbss;

class ViewSignatureStarter implements Runnable {
   final SealSignBSSView view;

   ViewSignatureStarter(SealSignBSSView view) {
      this.view = view;
   }

   @Override
   public void run() {
      this.view.startSignature();
   }
}
