/*
 * Bundles many unrelated callback interfaces into one class, where the kind fixed at construction
 * picks the branch each method runs, so every instance stands for one callback role. The methods
 * share no state beyond kind and need no call order. A kind not matched by a method's switch falls
 * to its default branch, where a cast or unboxing may throw if the argument does not fit.
 */
package app.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.j.i_2;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.Map;

import callback.Consumer;

import components.ComponentContainer;
import components.ComponentFactory;

import core.AppInstance;

import format.DbQuery;

import heartbeat.HeartBeatConsumer;
import heartbeat.HeartBeatController;

import mediation.ResponseListener;
import app.mediation.ResultListener;

import platform.LibraryVersionComponent;
import platform.UserAgentPublisher;

import eventstore.ReportRowLoader;

import sync.SyncTimeoutException;

public final class MultiDispatcher implements com.applovin.exoplayer2.l.h_2, l_2, com.applovin.exoplayer2.g.e.g_2.a_2,
		com.applovin.exoplayer2.g_2.a_2, Consumer, ResultListener, ResponseListener, ReportRowLoader.RowSource,
		LibraryVersionComponent.VersionExtractor, ComponentFactory {
	// Selects which of the callbacks below this instance stands for.
	public final int kind;

	public MultiDispatcher(final int kind) {
		this.kind = kind;
	}

	@Override
	public com.applovin.exoplayer2.e.h_2[] a(final Uri uri, final Map map) {
		// All branches make the same call with this, uri and map, so the result does not depend on
		// kind.
		switch (kind) {
			case 2:
				return b0_2.a(this, uri, map);
			case 3:
				return b0_2.a(this, uri, map);
			case 5:
				return b0_2.a(this, uri, map);
			case 6:
				return b0_2.a(this, uri, map);
			case 7:
				return b0_2.a(this, uri, map);
			default:
				return b0_2.a(this, uri, map);
		}
	}

	@Override
	public void onException(final Exception exception) {
		System.out.println("bitlab_expe " + exception.getMessage());
	}

	@Override
	public void accept(final Object o) {
		// The argument type depends on kind: kind 1 casts it to a listener type, the others expect
		// an Integer; kind 16 unboxes it, so a null there throws NullPointerException, while 17,
		// 18 and the default pass the boxed value on.
		switch (kind) {
			case 1:
				((com.applovin.exoplayer2.d.g_2.a_2) o).hG();
				return;
			case 16:
				Banner.a(((Integer) o).intValue());
				return;
			case 17:
				Interstitial.c((Integer) o);
				return;
			case 18:
				Interstitial.b((Integer) o);
				return;
			default:
				Rewarded.b((Integer) o);
				return;
		}
	}

	@Override
	public String extract(final Context context) {
		switch (kind) {
			case 25:
				// Kind 25 returns the target SDK level as decimal text, for example 33 becomes
				// "33", or an empty string when no application info is available.
				final ApplicationInfo applicationInfo = context.getApplicationInfo();
				return (applicationInfo != null) ? String.valueOf(applicationInfo.targetSdkVersion) : "";
			default:
				// Every other kind reports the installer package, passed through a registrar
				// helper, and an empty string when the package manager records no installer.
				final String installerPackageName = context.getPackageManager()
						.getInstallerPackageName(context.getPackageName());
				return (installerPackageName != null) ? FirebaseCommonRegistrar.a(installerPackageName) : "";
		}
	}

	@Override
	public boolean evaluate(final int n, final int n2, final int n3, final int n4, final int n5) {
		switch (kind) {
			case 4:
				return com.applovin.exoplayer2.e.f.d_2.b(n, n2, n3, n4, n5);
			default:
				return com.applovin.exoplayer2.g.e.g_2.d(n, n2, n3, n4, n5);
		}
	}

	@Override
	public com.applovin.exoplayer2.g_2 fromBundle(final Bundle bundle) {
		// Kinds 10 to 13 each name their own Bundle factory; any other kind uses the last one.
		switch (kind) {
			case 10:
				return com.applovin.exoplayer2.h.a.a_2.a_3.a(bundle);
			case 11:
				return ad_2.a(bundle);
			case 12:
				return com.applovin.exoplayer2.i.a_2.a(bundle);
			case 13:
				return i_2.a(bundle);
			default:
				return com.applovin.exoplayer2.m.o_2.a(bundle);
		}
	}

	@Override
	public Object create(final ComponentContainer container) {
		// Kinds 0, 1 and any above 2 delegate to the registrars' factory methods; kind 2 builds
		// the heartbeat controller itself from the container.
		switch (kind) {
			case 0:
				return DatabaseRegistrar.a(container);
			case 1:
				return TransportRegistrar.a(container);
			case 2:
				// The controller gets the Context, the key of the AppInstance, every registered
				// HeartBeatConsumer as a set, and the user-agent publisher as a provider rather
				// than a resolved instance.
				return new HeartBeatController(container.get(Context.class), container.get(AppInstance.class).getKey(),
						container.setOf(HeartBeatConsumer.class), container.providerOf(UserAgentPublisher.class));
			default:
				return FirebaseInstallationsRegistrar.a(container);
		}
	}

	@Override
	public com.applovin.exoplayer2.e.h_2[] createExtractors() {
		switch (kind) {
			case 2:
				return com.applovin.exoplayer2.e.a.a_2.a();
			case 3:
				return com.applovin.exoplayer2.e.c.b_2.a();
			case 5:
				return com.applovin.exoplayer2.e.g.g_2.a();
			case 6:
				return com.applovin.exoplayer2.e.i.a_2.a();
			case 7:
				return com.applovin.exoplayer2.e.i.e_2.a();
			default:
				return b0_2.b();
		}
	}

	@Override
	public Object apply(final Object o) {
		// Kinds 22 and 23 never return: they wrap the cause in SyncTimeoutException, naming the db
		// open or the lock acquisition as the step that timed out.
		switch (kind) {
			case 22:
				final Throwable t = (Throwable) o;
				final DbQuery query = ReportRowLoader.defaultEncoding;
				throw new SyncTimeoutException("Timed out while trying to open db.", t);
			case 23:
				final Throwable t2 = (Throwable) o;
				final DbQuery query2 = ReportRowLoader.defaultEncoding;
				throw new SyncTimeoutException("Timed out while trying to acquire the lock.", t2);
			default:
				// The default advances the cursor and returns true boxed when a next row exists,
				// false once the rows are used up.
				return ((Cursor) o).moveToNext();
		}
	}
}
