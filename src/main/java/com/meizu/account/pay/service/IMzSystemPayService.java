/*
 * Defines a Binder service with one call, pay, which carries a request bundle and a response
 * callback binder. Stub reads the token, then the optional bundle, then the callback binder. It
 * converts the binder with IMzSystemPayResponse.Stub.asInterface and calls the abstract pay. Proxy
 * writes the same items in that order and transacts synchronously. When the remote does not handle
 * the code, Proxy falls back to a static default implementation that can be set only once.
 */
package com.meizu.account.pay.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IMzSystemPayService extends IInterface
{
  public abstract void pay(Bundle bundle, IMzSystemPayResponse response)
    throws RemoteException;

  /**
   * No-op fallback whose pay ignores its arguments.
   */
  static class Default
    implements IMzSystemPayService
  {
    public IBinder asBinder()
    {
      return null;
    }

    public void pay(Bundle bundle, IMzSystemPayResponse response)
      throws RemoteException
    {
    }
  }

  public static abstract class Stub extends Binder
    implements IMzSystemPayService
  {
    private static final String DESCRIPTOR = "com.meizu.account.pay.service.IMzSystemPayService";
    static final int TRANSACTION_pay = 1;

    public Stub()
    {
      attachInterface(this, "com.meizu.account.pay.service.IMzSystemPayService");
    }

    /**
     * Same lookup as the response interface: null stays null, an object in the same process is
     * returned directly, and anything else gets a Proxy.
     */
    public static IMzSystemPayService asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.meizu.account.pay.service.IMzSystemPayService");
      if ((localInterface != null) && ((localInterface instanceof IMzSystemPayService)))
        return (IMzSystemPayService)localInterface;
      return new Proxy(binder);
    }

    public static IMzSystemPayService getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }

    public static boolean setDefaultImpl(IMzSystemPayService impl)
    {
      if ((Proxy.sDefaultImpl == null) && (impl != null))
      {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        return super.onTransact(code, data, reply, flags);
      // INTERFACE_TRANSACTION
      case 1598968902:
        reply.writeString("com.meizu.account.pay.service.IMzSystemPayService");
        return true;
      // The only method code leaves the switch and is handled below.
      case 1:
      }
      data.enforceInterface("com.meizu.account.pay.service.IMzSystemPayService");
      Bundle bundle = data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null;
      // Read after the bundle, matching the write order in Proxy.pay. A null binder gives a null
      // response, because asInterface returns null for null.
      IMzSystemPayResponse response = IMzSystemPayResponse.Stub.asInterface(data.readStrongBinder());
      pay(bundle, response);
      reply.writeNoException();
      return true;
    }

    private static class Proxy
      implements IMzSystemPayService
    {
      public static IMzSystemPayService sDefaultImpl;
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return "com.meizu.account.pay.service.IMzSystemPayService";
      }

      public void pay(Bundle bundle, IMzSystemPayResponse response)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.meizu.account.pay.service.IMzSystemPayService");
          if (bundle != null)
          {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // The callback travels as a binder so the service can call back into this process. A
          // null callback sends a null binder.
          data.writeStrongBinder(response != null ? response.asBinder() : null);
          // Code 1 is TRANSACTION_pay. When the remote does not handle it and a default is set,
          // the call goes to the default instead of reading the reply.
          boolean transacted = this.mRemote.transact(1, data, reply, 0);
          if ((!transacted) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().pay(bundle, response);
            return;
          }
          // Rethrows any exception that Stub recorded. After writeNoException it returns normally.
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
