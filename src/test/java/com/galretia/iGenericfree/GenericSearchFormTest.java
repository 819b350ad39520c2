/*
 * Robolectric tests of the TE search screen and of the update check it starts on opening. Before
 * each test a local HTTP server starts and answers every path with the appInfo body, or with 404
 * when that body is null. A latch lets a test hold the answer back. finishUpdateCheck joins the
 * worker thread named checkAppUpdate and then idles the main looper, so any alert the check posted
 * exists before the test asserts.
 */
package com.galretia.iGenericfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.ads.GoogleAdView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The TE search, and the update check it runs on opening. The app's fixed app-info URL reaches a
 * server of the test's own on 127.0.0.1 through the JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public class GenericSearchFormTest {

	HttpServer server;
	String appInfo; // the body the server answers with; null answers 404
	CountDownLatch answering = new CountDownLatch(0); // the server answers once it is open

	@Before
	public void pointTheAppInfoUrlHere() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below for the proxy
		// setting, so no fixed port has to be free.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				// With the default count of zero this returns at once. Past the five-second
				// timeout it answers anyway, because the result of await is ignored.
				answering.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			byte[] body = appInfo == null ? new byte[0] : appInfo.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer that no body follows, matching the empty array
			// written next for the 404 case.
			exchange.sendResponseHeaders(appInfo == null ? 404 : 200, appInfo == null ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// HttpURLConnection reads these properties for plain-HTTP requests, so the app's request
		// reaches this server whatever host its URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void clearProxy() throws InterruptedException {
		// Any check still running is joined first, so it cannot reach the next test's server or
		// proxy settings.
		finishUpdateCheck();
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Waits for the update check's worker thread, then runs what it handed to the main thread. */
	static void finishUpdateCheck() throws InterruptedException {
		// The worker is found only by its thread name. Each join waits at most ten seconds.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("checkAppUpdate")) {
				thread.join(10000);
			}
		}
		// Robolectric runs tasks posted to the main looper only when it is idled, and this runs
		// what the worker posted, such as showing the alert.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds one app entry of the app-info XML. The id, version code and alert flag vary per test,
	 * while the display name and feature text stay fixed.
	 */
	static String app(String id, String code, String alert) {
		return "<app><internalAppId>" + id + "</internalAppId><latestVersionNumber>" + code
				+ "</latestVersionNumber><latestVersionDisplayName>2.0</latestVersionDisplayName>"
				+ "<alert>" + alert + "</alert><features>Faster search</features></app>";
	}

	@Test
	public void listsFiltersPagesAndOpensTheEquivalents() throws Exception {
		GenericSearchForm form = Robolectric.setupActivity(GenericSearchForm.class);
		ListView list = form.mResList;
		assertEquals(SearchParams.PAGE_SIZE, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("ATORVASTATIN CALCIUM", DrugSearchFormTest.text(first, R.id.txt1));
		assertEquals("AB | TABLET;ORAL | EQ 10MG BASE", DrugSearchFormTest.text(first, R.id.txt2));
		assertEquals("LIPITOR", DrugSearchFormTest.text(first, R.id.txt3));
		// The ad view keeps its spec in a private field, so reflection reads the channel the
		// screen set on it.
		Field spec = GoogleAdView.class.getDeclaredField("spec");
		spec.setAccessible(true);
		Object adSpec = spec.get(form.findViewById(R.id.adview));
		Field channel = adSpec.getClass().getDeclaredField("channel");
		channel.setAccessible(true);
		assertEquals("YOUR_AD_SLOT_ID", channel.get(adSpec));

		// nearing the end of a full page loads the next one; 115 groups in all
		form.onScroll(list, 85, 8, SearchParams.PAGE_SIZE);
		assertEquals(115, list.getAdapter().getCount());

		form.mSearchEditText.setText("lisin");
		assertEquals("Search results (2)", form.mCounterTxt.getText().toString());
		form.mSearchEditText.setText("lip");
		assertEquals("Search results (2)", form.mCounterTxt.getText().toString());
		// The clicked row's TE code, group size and dosage id travel as extras. The title joins
		// the ingredient with "TE code | form | dosage", in the same shape as the row's text.
		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(ProductFormGE.class.getName(), next.getComponent().getClassName());
		assertEquals("AB", next.getStringExtra("TECode"));
		assertEquals(3, next.getIntExtra("TECount", 0));
		assertEquals(2, next.getIntExtra("dosageid", 0));
		assertEquals("ATORVASTATIN CALCIUM\n(AB | TABLET;ORAL | EQ 20MG BASE)", next.getStringExtra("TITLE"));
	}

	@Test
	public void alertsWhenANewerVersionIsPublished() throws InterruptedException {
		// Only the AND00003 entry is taken as this app. Its code 2 is newer than the running
		// app's, and its alert is true, so a dialog is expected; code 1 gives none in the next
		// test.
		appInfo = "<root><apps>" + app("AND00009", "7", "true") + app("AND00003", "2", "true") + "</apps></root>";
		// The server now holds its reply until countDown below, so the check cannot finish before
		// the first assertion.
		answering = new CountDownLatch(1);
		Robolectric.setupActivity(GenericSearchForm.class);
		// the screen is up before the app info comes: the check does not hold the main thread
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		answering.countDown();
		finishUpdateCheck();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(alert).getMessage().toString();
		assertTrue(message, message.startsWith(
				"Current app version is 1.0. The latest app version is 2.0 on Android Market."));
		// The feature text sits on its own line under the heading, split by the platform's line
		// separator.
		assertTrue(message, message.endsWith("New features:" + System.getProperty("line.separator") + "Faster search"));
	}

	@Test
	public void noAlertWhenNotAllowedNotThisAppNotNewerOrNoAnswer() throws InterruptedException {
		// Each answer is one way for the check to stay silent: the alert is false, the id is
		// another app's, the code is not newer, the body is one XmlUtility cannot parse, or the
		// reply is a 404 that makes Execute throw.
		String[] answers = {
				"<root><apps>" + app("AND00003", "2", "false") + "</apps></root>",
				"<root><apps>" + app("AND00009", "2", "true") + "</apps></root>",
				"<root><apps>" + app("AND00003", "1", "true") + "</apps></root>",
				"<root><apps>", // not well-formed
				null, // 404
		};
		for (String answer : answers) {
			appInfo = answer;
			Robolectric.setupActivity(GenericSearchForm.class);
			finishUpdateCheck();
			// getLatestAlertDialog spans the whole test, so a dialog from any earlier pass would
			// also fail this assertion.
			assertNull(answer, ShadowAlertDialog.getLatestAlertDialog());
		}
		// The check must also stay quiet when the connection itself fails.
		server.stop(0); // nothing listens there now
		Robolectric.setupActivity(GenericSearchForm.class);
		finishUpdateCheck();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
