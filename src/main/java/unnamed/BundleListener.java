/*
 * Defines a binder interface with one call, deliverBundle, that carries an optional Bundle across
 * a process boundary. Callers turn an IBinder into the interface with Stub.asInterface, which
 * returns the local Stub when it lives in the same process and a Proxy otherwise. The Proxy writes
 * an interface token, a presence flag and the Bundle into a Parcel and makes a synchronous
 * transact. Stub.onTransact checks the token, rebuilds the Bundle and calls the subclass's
 * deliverBundle. A single static default implementation, shared by every Proxy, handles calls
 * whose transaction returns false.
 */
package unnamed;

public interface BundleListener extends android.os.IInterface
{
  /** Default implementation for BundleListener. */
  class DefaultImpl implements BundleListener
  {
    /**
     * Does nothing; asBinder returns null, so this implementation has no binder behind it.
     */
    @Override public void deliverBundle(android.os.Bundle data) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements unnamed.BundleListener
  {
    /**
     * Checked against the token in every incoming transaction, so it must equal the value the
     * Proxy writes with writeInterfaceToken.
     */
    private static final java.lang.String DESCRIPTOR = StringDecoder.decode("");
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering under the descriptor lets queryLocalInterface in the same process return this
      // object, so asInterface hands back the stub directly instead of a Proxy.
      this.attachInterface(this, StringDecoder.decode(""));
    }
    /**
     * Cast an IBinder object into an unnamed.BundleListener interface,
     * generating a proxy if needed.
     */
    public static unnamed.BundleListener asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A local binder yields the registered stub; a binder from another process yields null here
      // and gets wrapped in a new Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof unnamed.BundleListener))) {
        return ((unnamed.BundleListener)iin);
      }
      return new unnamed.BundleListener.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_deliverBundle:
        {
          // Reads the token the Proxy wrote first and rejects a Parcel whose token does not match
          // the descriptor.
          data.enforceInterface(descriptor);
          android.os.Bundle _arg0;
          // Mirrors the Proxy's flag: it wrote 1 before a Bundle and 0 for null, so zero means no
          // Bundle follows.
          if ((0!=data.readInt())) {
            _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.deliverBundle(_arg0);
          // Marks the reply as successful so the caller's readException returns normally.
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes fall through to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    public static class Proxy implements unnamed.BundleListener
    {
      private android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return StringDecoder.decode("");
      }
      @Override public void deliverBundle(android.os.Bundle data) throws android.os.RemoteException
      {
        // Both parcels come from a pool and are recycled in the finally block on every path,
        // including the early return and exceptions.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(StringDecoder.decode(""));
          if ((data!=null)) {
            _data.writeInt(1);
            data.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // Flag 0 makes the call synchronous, so it waits for the reply. A false result with a
          // registered default implementation sends the same Bundle to that implementation and
          // skips reading the reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_deliverBundle, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().deliverBundle(data);
            return;
          }
          // Rethrows any exception the remote side recorded in the reply.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Static, so one default implementation serves every Proxy.
       */
      public static unnamed.BundleListener sDefaultImpl;
    }
    /**
     * The only transaction code; Stub and Proxy must use the same value.
     */
    public static final int TRANSACTION_deliverBundle = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    /**
     * Accepts only the first non-null implementation; later calls and null return false and leave
     * the current one in place.
     */
    public static boolean setDefaultImpl(unnamed.BundleListener impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    /**
     * Get the default implementation of BundleListener.
     */
    public static unnamed.BundleListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void deliverBundle(android.os.Bundle data) throws android.os.RemoteException;
}
