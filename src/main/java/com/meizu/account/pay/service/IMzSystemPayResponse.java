/*
 * Defines a Binder callback interface with three calls: a result bundle, an error code with a
 * message, and a bundle for starting an intent. Stub is the receiving side. It checks the
 * interface token, reads the arguments in the order Proxy writes them, and dispatches to the
 * abstract methods. Proxy is the sending side that asInterface returns for a remote binder. Each
 * Proxy call writes the token and then its arguments, transacts synchronously, and rethrows any
 * exception the receiver wrote. A static default implementation, set at most once, takes a call
 * when the remote side reports that it did not handle the transaction.
 */
package com.meizu.account.pay.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IMzSystemPayResponse extends IInterface
{
  public abstract void onError(int code, String message)
    throws RemoteException;

  public abstract void onResult(Bundle bundle)
    throws RemoteException;

  public abstract void onStartIntent(Bundle bundle)
    throws RemoteException;

  /**
   * No-op implementation: asBinder returns null and every call does nothing.
   */
  static class Default
    implements IMzSystemPayResponse
  {
    public IBinder asBinder()
    {
      return null;
    }

    public void onError(int code, String message)
      throws RemoteException
    {
    }

    public void onResult(Bundle bundle)
      throws RemoteException
    {
    }

    public void onStartIntent(Bundle bundle)
      throws RemoteException
    {
    }
  }

  public static abstract class Stub extends Binder
    implements IMzSystemPayResponse
  {
    private static final String DESCRIPTOR = "com.meizu.account.pay.service.IMzSystemPayResponse";
    /**
     * These codes must match between Proxy's transact calls and Stub.onTransact. Note that
     * onResult is 1 and onError is 2.
     */
    static final int TRANSACTION_onError = 2;
    static final int TRANSACTION_onResult = 1;
    static final int TRANSACTION_onStartIntent = 3;

    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface return this object to callers in the
      // same process, so they skip parceling.
      attachInterface(this, "com.meizu.account.pay.service.IMzSystemPayResponse");
    }

    /**
     * Returns null for a null binder and the object itself when it lives in this process.
     * Otherwise it returns a Proxy that wraps the remote binder.
     */
    public static IMzSystemPayResponse asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("com.meizu.account.pay.service.IMzSystemPayResponse");
      if ((localInterface != null) && ((localInterface instanceof IMzSystemPayResponse)))
        return (IMzSystemPayResponse)localInterface;
      return new Proxy(binder);
    }

    public static IMzSystemPayResponse getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }

    /**
     * Only the first non-null implementation is kept. Later calls return false and leave it
     * unchanged.
     */
    public static boolean setDefaultImpl(IMzSystemPayResponse impl)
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
        reply.writeString("com.meizu.account.pay.service.IMzSystemPayResponse");
        return true;
      case 1:
        data.enforceInterface("com.meizu.account.pay.service.IMzSystemPayResponse");
        // A leading int marks presence: 0 means the sender passed null, and any other value is
        // followed by the bundle data.
        Bundle resultBundle = data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null;
        onResult(resultBundle);
        // Writes the no-exception header that Proxy's readException expects.
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface("com.meizu.account.pay.service.IMzSystemPayResponse");
        int errorCode = data.readInt();
        String errorMessage = data.readString();
        onError(errorCode, errorMessage);
        reply.writeNoException();
        return true;
      // Case 3 leaves the switch and falls through to the code below, which handles onStartIntent.
      case 3:
      }
      data.enforceInterface("com.meizu.account.pay.service.IMzSystemPayResponse");
      Bundle intentBundle = data.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(data) : null;
      onStartIntent(intentBundle);
      reply.writeNoException();
      return true;
    }

    private static class Proxy
      implements IMzSystemPayResponse
    {
      /**
       * Shared by all Proxy instances and read through Stub.getDefaultImpl.
       */
      public static IMzSystemPayResponse sDefaultImpl;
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
        return "com.meizu.account.pay.service.IMzSystemPayResponse";
      }

      public void onError(int code, String message)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.meizu.account.pay.service.IMzSystemPayResponse");
          data.writeInt(code);
          data.writeString(message);
          // Flags 0 make this a blocking call that waits for the reply. If transact returns false,
          // the remote did not handle the code. In that case the call goes to the default
          // implementation when one is set, and readException is skipped.
          boolean transacted = this.mRemote.transact(2, data, reply, 0);
          if ((!transacted) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().onError(code, message);
            return;
          }
          reply.readException();
          return;
        }
        finally
        {
          // Both parcels return to the pool whether the call returns or throws, and neither may be
          // used afterwards.
          reply.recycle();
          data.recycle();
        }
      }

      public void onResult(Bundle bundle)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.meizu.account.pay.service.IMzSystemPayResponse");
          // Mirrors Stub's read: a 1 followed by the bundle contents, or a 0 alone for null.
          if (bundle != null)
          {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          boolean transacted = this.mRemote.transact(1, data, reply, 0);
          if ((!transacted) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().onResult(bundle);
            return;
          }
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void onStartIntent(Bundle bundle)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.meizu.account.pay.service.IMzSystemPayResponse");
          if (bundle != null)
          {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          boolean transacted = this.mRemote.transact(3, data, reply, 0);
          if ((!transacted) && (Stub.getDefaultImpl() != null))
          {
            Stub.getDefaultImpl().onStartIntent(bundle);
            return;
          }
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
