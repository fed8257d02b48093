package app.util2;

import android.animation.LayoutTransition;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.view.ViewGroup;

import androidx.appcompat.widget.p_2;
import androidx.appcompat.widget.s_2;

import c0.f_2;

import h6.q8_2;
import h6.r8_2;
import h6.va_2;

import java.util.Iterator;
import java.util.Objects;
import java.util.logging.Level;

import kotlinx.coroutines.CoroutineExceptionHandler;

import l6.h1_2;
import l6.i1_2;
import l6.j1_2;

import ra.Continuation;
import ra.CoroutineContext;
import ra.e_2;

import q7.d_2;

import ta.c_2;

import z5.lp0;
import z5.mz1;
import z5.vo0;
import z5.z01;

public class CompatUtils implements h1_2, lp0 {
	public static final CompatUtils INSTANCE = new CompatUtils();
	public static final lp0 ALT_INSTANCE = new CompatUtils();
	public static final z01 DEFAULT_PARSER = new z01();
	public static final Iterator EMPTY_ITERATOR = new q8_2();
	public static final Iterable EMPTY_ITERABLE = new r8_2();
	public static CompatUtils sInstance;

	/**
	 * Returns 0 if the permission and its app op are granted, -1 if the permission is denied
	 * and -2 if the app op is not allowed.
	 */
	public static int checkOpPermission(Context context, String permission) {
		final int pid = android.os.Process.myPid();
		final int uid = android.os.Process.myUid();
		String packageName = context.getPackageName();
		String op = null;
		int check = context.checkPermission(permission, pid, uid);
		// -1 is PackageManager.PERMISSION_DENIED, and a denied permission is reported before any
		// app op is looked up.
		if (check == -1) {
			return -1;
		}

		// Below API 23 no op is looked up, so a granted permission always returns 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			op = AppOpsManager.permissionToOp(permission);
		}
		// A permission without an app op depends only on the grant.
		if (op == null) {
			return 0;
		}

		// Without a package name, the first package for this uid is used. If there is none, the
		// permission counts as denied.
		if (packageName == null) {
			String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
			if (packageNames == null || packageNames.length <= 0) {
				return -1;
			}
			packageName = packageNames[0];
		}
		int mode;
		// uid is always myUid here, so only the package name decides this branch.
		if ((android.os.Process.myUid() == uid && Objects.equals(context.getPackageName(), packageName))) {
			// On Q and later the op must be allowed both for the calling uid and for this uid with
			// the context's op package.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				AppOpsManager appOpsManager = f_2.a_2.c(context);
				mode = f_2.a_2.a(appOpsManager, op, Binder.getCallingUid(), packageName);
				if (mode == AppOpsManager.MODE_ALLOWED) {
					// Checked only when the first check allowed the op.
					mode = f_2.a_2.a(appOpsManager, op, uid, f_2.a_2.b(context));
				}
			}
			else {
				mode = f_2.a(context, op, packageName);
			}
		}
		else {
			mode = f_2.a(context, op, packageName);
		}
		// Any mode other than MODE_ALLOWED, including MODE_DEFAULT, gives -2.
		return (mode == AppOpsManager.MODE_ALLOWED) ? 0 : -2;
	}

	/**
	 * An existing transition is kept. CHANGING is enabled so size changes inside the group
	 * animate, and parents are not animated.
	 */
	public static LayoutTransition enableLayoutTransition(ViewGroup group) {
		if (group.getLayoutTransition() == null) {
			group.setLayoutTransition(new LayoutTransition());
		}
		LayoutTransition transition = group.getLayoutTransition();
		group.getLayoutTransition().setAnimateParentHierarchy(false);
		transition.enableTransitionType(LayoutTransition.CHANGING);
		return transition;
	}

	/**
	 * A handler in the context gets the exception first. Without one, or if the handler throws,
	 * fb.s_2.a receives it.
	 */
	public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
		try {
			CoroutineExceptionHandler handler = (CoroutineExceptionHandler)context.get(CoroutineExceptionHandler.a_2.N);
			if (handler != null) {
				handler.handleException(context, exception);
				return;
			}
		} catch (Throwable handlerError) {
			// Wrapped only when the handler threw something other than the exception it was given.
			if (exception != handlerError) {
				RuntimeException t = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
				s_2.b(t, exception);
				exception = t;
			}
		}
		fb.s_2.a(context, exception);
	}

	/**
	 * The result is cached in impl.P, so the interceptor runs at most once per c_2. Without an
	 * interceptor, impl itself is cached. Other continuations are returned unchanged.
	 */
	public static final Continuation intercepted(Continuation continuation) {
		d_2.k(continuation, "<this>");
		c_2 impl = continuation instanceof c_2 ? (c_2)continuation : null;
		if (impl != null) {
			continuation = impl.P;
			if (continuation == null) {
				CoroutineContext context = impl.O;
				d_2.i(context);
				int key = e_2.E;
				e_2 interceptor = context.get(e_2.a_2.N);
				if (interceptor == null) {
					continuation = impl;
				} else {
					continuation = interceptor.k(impl);
				}
				impl.P = continuation;
			}
		}
		return continuation;
	}

	public static void requireNonNull(Object obj, String message) {
		if (obj == null) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * For status 1, returns true exactly when mz1.a() is false. For any other status, returns true
	 * unless mz1.a() is true and Conscrypt does not report a BoringSSL FIPS build.
	 */
	public static boolean isFipsBuild(int status) {
		if (status - 1 != 0) {
			if (mz1.a()) {
				Boolean has_fips_provider;
				try {
					has_fips_provider = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild").invoke(null);
				} catch (Exception ex) {
					mz1.a.logp(Level.INFO, "com.google.crypto.tink.config.internal.TinkFipsUtil", "checkConscryptIsAvailableAndUsesFipsBoringSsl", "Conscrypt is not available or does not support checking for FIPS build.");
					// Conscrypt missing or failing to answer counts as not a FIPS build.
					has_fips_provider = Boolean.FALSE;
				}
				if (!has_fips_provider) {
					return false;
				}
			}
			return true;
		}
		return !mz1.a();
	}

	/**
	 * 0, 1 and 2 map to DAILY, WEEKLY and ALL_TIME; any other value throws.
	 */
	public static String timeSpanName(int timeSpan) {
		switch (timeSpan) {
			case 0:
				return "DAILY";
			case 1:
				return "WEEKLY";
			case 2:
				return "ALL_TIME";
		}
		throw new IllegalArgumentException(p_2.a(29, "Unknown time span ", timeSpan));
	}

	@Override
	public Object zza_4() {
		i1_2 value = j1_2.b;
		return va_2.O.zza().c();
	}

	@Override
	public void d(Object item) {
		((vo0) item).zza();
	}

}
