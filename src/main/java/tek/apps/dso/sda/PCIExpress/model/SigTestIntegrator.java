package tek.apps.dso.sda.PCIExpress.model;

import tek.swing.support.MsgBoxWorker;

public class SigTestIntegrator {
   private static SigTestIntegrator sigTestIntegrator = null;

   public native int writeRegistry(String szRootKey, String szKeyPath, String szValueName, int nType, String szValue);
   public native boolean IsRunning();
   public native int ExitSigtest();

   /**
    * The native library loads once, at class initialisation. If loading fails, a message box is
    * shown and the thread sleeps 11 s so the box stays visible. The class still initialises, and
    * its native methods then throw UnsatisfiedLinkError.
    */
   static
   {
      try
      {
         System.loadLibrary("PCI-SigTestIntegrate" );   // Load the DLL
      }
      catch( Throwable t)
      {
         t.printStackTrace();

         MsgBoxWorker msgBoxWorker =
            new MsgBoxWorker("Unable to load SigTestIntegrator library, terminating application.",
                             "Error", 12, 10000);
         msgBoxWorker.start();
         try {
            Thread.sleep(11000); // wait for message to be displayed
         } catch (InterruptedException ex) {
         }

      }
   }

   /**
    * private constructor for singleton.
    */
   private SigTestIntegrator() {

   }

   /**
    * Method to get the singleton instance for static usage.
    * @return the singleton instance.
    */
   public static SigTestIntegrator getSigTestIntegrator() {
      if (null == sigTestIntegrator) {
         sigTestIntegrator = new SigTestIntegrator();
      }

      return sigTestIntegrator;
   }
}   // end class SigTestIntegrator
