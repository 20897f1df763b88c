// Stand-in for the Shizuku app, a host these machines lack. It does for this app what that app does
// and no more: it hands its service binder to the app through the app's ShizukuProvider, keeps the
// app's binder when the api attaches, and answers a permission request as its caller chose.
package moe.shizuku.privileged.api;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import moe.shizuku.api.BinderContainer;
import moe.shizuku.server.IShizukuApplication;
import rikka.shizuku.Shizuku;

public class ShizukuService extends Binder {

	private static final String DESCRIPTOR = "moe.shizuku.server.IShizukuService";
	private static final int REQUEST_PERMISSION = 15;
	private static final int ATTACH_APPLICATION = 18;

	private final Context context;
	private final boolean allowed;
	private IShizukuApplication application;

	private ShizukuService(Context context, boolean allowed) {
		this.context = context;
		this.allowed = allowed;
	}

	/** Starts the service and sends its binder to the app; permission requests get {@code allowed}. */
	public static ShizukuService start(Context context, boolean allowed) {
		ShizukuService service = new ShizukuService(context, allowed);
		Bundle extras = new Bundle();
		extras.putParcelable("moe.shizuku.privileged.api.intent.extra.BINDER", new BinderContainer(service));
		context.getContentResolver().call(Uri.parse("content://" + context.getPackageName() + ".shizuku"), "sendBinder", null, extras);
		return service;
	}

	/** Ends the service: the app is told its binder is gone, as a phone's death notice would. */
	public void stop() {
		Shizuku.onBinderReceived(null, context.getPackageName());
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code == ATTACH_APPLICATION) {
			data.enforceInterface(DESCRIPTOR);
			application = IShizukuApplication.Stub.asInterface(data.readStrongBinder());
		} else if (code == REQUEST_PERMISSION) {
			data.enforceInterface(DESCRIPTOR);
			Bundle result = new Bundle();
			result.putBoolean("shizuku:request-permission-reply-allowed", allowed);
			application.dispatchRequestPermissionResult(data.readInt(), result);
		} else {
			return super.onTransact(code, data, reply, flags);
		}
		reply.writeNoException();
		return true;
	}
}
