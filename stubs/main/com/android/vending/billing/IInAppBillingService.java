package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the store's in-app billing interface (version 3), with only the calls the app
 * makes. There is no remote proxy: Stub.asInterface finds only a Stub living in this process.
 */
public interface IInAppBillingService extends IInterface {

  Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
      throws RemoteException;

  Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
      String developerPayload) throws RemoteException;

  Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
      throws RemoteException;

  /**
   * Base of a service implementation; its binder hands out itself to asInterface.
   */
  abstract class Stub extends Binder implements IInAppBillingService {

    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the in-process service behind the binder, or null when there is none.
     */
    public static IInAppBillingService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
    }

    @Override public IBinder asBinder() {
      return this;
    }
  }
}
