/*
 * Gathers many callback interfaces into one class whose kind, fixed at construction, picks the
 * branch each method runs, so each instance plays one role. Besides library callbacks it holds
 * cursor and database steps used with ReportRowLoader, a payload encoder, a min-SDK extractor and
 * component factories for messaging and the user-agent publisher. The only shared state outside
 * kind is the lazily created VersionRegistrar singleton; no call order is required.
 */
package app.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.applovin.exoplayer2.a0_2;
import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.aq;
import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.d.e0_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.Rewarded;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import callback.Consumer;

import components.ComponentContainer;
import components.ComponentFactory;

import format.DbQuery;

import encoding.DataEncoder;

import events.EventPayload;

import app.mediation.ResultListener;

import messaging.MessagingEncoders;
import messaging.MessagingState;

import platform.DefaultUserAgentPublisher;
import platform.LibraryVersion;
import platform.LibraryVersionComponent;
import platform.VersionRegistrar;

import eventstore.ReportRowLoader;

import values.ValueHolder;
import values.ValueSource;

public final class TypedDispatcher implements Consumer, p_2.b_2, com.applovin.exoplayer2.g_2.a_2,
		com.applovin.exoplayer2.d.h_2.a_2, l_2, p_2.a_2, AppLovinSdk.SdkInitializationListener, ResultListener,
		ReportRowLoader.RowSource, LibraryVersionComponent.VersionExtractor, ValueSource.ValueSourceListener,
		Continuation, ComponentFactory {
	// Selects which of the callbacks below this instance stands for.
	public final int kind;

	public TypedDispatcher(final int kind) {
		this.kind = kind;
	}

	@Override
	public com.applovin.exoplayer2.e.h_2[] a(final Uri uri, final Map map) {
		// Each branch makes the same call, so kinds 7 and 8 differ only in createExtractors.
		switch (kind) {
			case 7:
				return b0_2.a(this, uri, map);
			case 8:
				return b0_2.a(this, uri, map);
			default:
				return b0_2.a(this, uri, map);
		}
	}

	@Override
	public void onException(final Exception ex) {
		// String.valueOf writes the exception's toString, or the text null for a null exception,
		// at error level.
		Log.e("BitLabs", String.valueOf(ex));
	}

	@Override
	public void accept(final Object o) {
		// Kinds 14 and 15 pass the boxed Integer on; the default unboxes it, so a null there
		// throws NullPointerException.
		switch (kind) {
			case 14:
				Banner.b((Integer) o);
				return;
			case 15:
				Banner.c((Integer) o);
				return;
			default:
				Rewarded.a(((Integer) o).intValue());
				return;
		}
	}

	@Override
	public Object apply(final Object o) {
		switch (kind) {
			case 18: {
				final SQLiteDatabase database = (SQLiteDatabase) o;
				final DbQuery query = ReportRowLoader.defaultEncoding;
				// Kind 18 lists each transport context that has at least one event; distinct keeps
				// a context with several events to one row, and useCursor hands the cursor to
				// a0_2(24).
				return ReportRowLoader.useCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
						new String[0]), new a0_2(24));
			}
			case 19: {
				final Cursor cursor = (Cursor) o;
				final DbQuery query = ReportRowLoader.defaultEncoding;
				// Kind 19 reads the first column of the next row as a long and returns 0 when no
				// row remains; kind 22 below returns null instead, so there an empty result
				// differs from a stored 0.
				return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
			}
			case 20: {
				final Cursor cursor = (Cursor) o;
				final DbQuery query = ReportRowLoader.defaultEncoding;
				// Only the row count is checked; the cursor position is not moved.
				return cursor.getCount() > 0;
			}
			case 21: {
				final Cursor cursor = (Cursor) o;
				final DbQuery query = ReportRowLoader.defaultEncoding;
				// Concatenates the blobs of all rows into one array.
				final List<byte[]> chunks = new ArrayList<>();
				// The first pass collects blobs and sums their lengths so the result is allocated
				// once; blobs of 3 and 5 bytes give total 8, and the second copy starts at offset
				// 3. A NULL column gives a null blob and fails at blob.length.
				int total = 0;
				while (cursor.moveToNext()) {
					final byte[] blob = cursor.getBlob(0);
					chunks.add(blob);
					total += blob.length;
				}
				final byte[] result = new byte[total];
				int offset = 0;
				for (int i = 0; i < chunks.size(); i++) {
					final byte[] chunk = chunks.get(i);
					System.arraycopy(chunk, 0, result, offset, chunk.length);
					offset += chunk.length;
				}
				return result;
			}
			case 22: {
				final Cursor cursor = (Cursor) o;
				final DbQuery query = ReportRowLoader.defaultEncoding;
				return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
			}
			default: {
				final EventPayload payload = (EventPayload) o;
				// The default encodes the event payload with the shared messaging encoder into an
				// in-memory stream.
				final DataEncoder encoder = MessagingEncoders.encoder;
				final ByteArrayOutputStream stream = new ByteArrayOutputStream();
				try {
					encoder.encode(payload, stream);
				} catch (final IOException ignored) {
					// On failure the bytes written so far are returned.
				}
				return stream.toByteArray();
			}
		}
	}

	@Override
	public String extract(final Context context) {
		final ApplicationInfo applicationInfo = context.getApplicationInfo();
		// ApplicationInfo.minSdkVersion exists only from API 24, so older devices, like a missing
		// application info, yield an empty string.
		if (applicationInfo == null || Build.VERSION.SDK_INT < 24) {
			return "";
		}
		return String.valueOf(applicationInfo.minSdkVersion);
	}

	@Override
	public void onValue(final ValueHolder valueHolder) {
	}

	@Override
	public com.applovin.exoplayer2.g_2 fromBundle(final Bundle bundle) {
		switch (kind) {
			case 2:
				return ab_2.e_2.a(bundle);
			case 3:
				return am.a(bundle);
			case 4:
				return aq.a(bundle);
			case 5:
				return ba.c_2.a(bundle);
			case 10:
				return com.applovin.exoplayer2.j.c_2.c_3.b(bundle);
			default:
				return com.applovin.exoplayer2.o_2.b(bundle);
		}
	}

	@Override
	public Object create(final ComponentContainer container) {
		switch (kind) {
			case 0:
				return FirebaseMessagingRegistrar.a(container);
			default: {
				// Every registered LibraryVersion component is collected as a set for the
				// publisher.
				final Set set = container.setOf(LibraryVersion.class);
				// Lazily creates the shared registrar.
				VersionRegistrar registrar = VersionRegistrar.instance;
				if (registrar == null) {
					synchronized (VersionRegistrar.class) {
						// Reading again under the lock makes a thread that waited reuse the
						// instance another thread just stored instead of creating a second one.
						registrar = VersionRegistrar.instance;
						if (registrar == null) {
							registrar = new VersionRegistrar();
							VersionRegistrar.instance = registrar;
						}
					}
				}
				return new DefaultUserAgentPublisher(set, registrar);
			}
		}
	}

	@Override
	public com.applovin.exoplayer2.e.h_2[] createExtractors() {
		// Kinds 7 and 8 pick their own extractor factory; every other kind uses the third.
		switch (kind) {
			case 7:
				return com.applovin.exoplayer2.e.e.d_2.a();
			case 8:
				return ac_2.a();
			default:
				return w_2.a();
		}
	}

	@Override
	public void invoke(final Object o) {
		((an.b_2) o).cD();
	}

	@Override
	public void invoke(final Object o, final m_2 flags) {
		com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) o, flags);
	}

	@Override
	public void onSdkInitialized(final AppLovinSdkConfiguration appLovinSdkConfiguration) {
	}

	@Override
	public void release() {
		e0_2.a();
	}

	@Override
	public Object then(final Task task) {
		final Object lock = MessagingState.lock;
		// The task is not inspected; the lock field is read and 403 is returned for any outcome.
		return 403;
	}
}
