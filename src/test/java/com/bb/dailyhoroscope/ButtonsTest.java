/*
 * Each test opens Aries with its horoscope loaded from a local HoroscopeServer, then taps one
 * action button. It checks what that button leaves behind: the spoken text, the started intent,
 * the clipboard or a toast. The text and duration label are read once in openAries and used as the
 * expected values in the tests.
 */
package com.bb.dailyhoroscope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Speak, WhatsApp, Share and Copy on Aries' loaded horoscope. */
@RunWith(RobolectricTestRunner.class)
public class ButtonsTest {

    MainActivity activity;
    String text;
    String label;

    @Before
    public void openAries() throws Exception {
        // Also points Constants.horoscopeService at the server's port.
        HttpServer server = HoroscopeTest.startService();
        activity = AppTest.start();
        AppTest.click(activity, R.id.ariesLV);
        // Polls until the text arrives, so the buttons act on a loaded horoscope.
        text = HoroscopeTest.loaded(activity);
        label = HoroscopeTest.text(activity, R.id.duration);
        // Stopped once loaded, since the buttons work on the shown text.
        server.stop(0);
    }

    @Test
    public void speakSpeaksTheText() {
        AppTest.click(activity, R.id.speak);
        // The shadow of the static engine records what was last spoken.
        assertEquals(text, shadowOf(MainActivity.tts).getLastSpokenText());
    }

    @Test
    public void whatsappSendsToWhatsappOrToastsWhenMissing() {
        AppTest.click(activity, R.id.whatsapp);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(activity.getString(R.string.whatsapp_share, label, text), sent.getStringExtra(Intent.EXTRA_TEXT));

        // From here starting an activity that nothing resolves throws, so the second tap takes the
        // not-installed path and shows the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppTest.click(activity, R.id.whatsapp);
        assertEquals("Whatsapp Not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensChooserWithSubjectAndText() {
        AppTest.click(activity, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My Horoscope", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.simple_share, label, text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTextOnClipboard() {
        AppTest.click(activity, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Horoscope", clipboard.getPrimaryClip().getDescription().getLabel());
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied To Clipboard", ShadowToast.getTextOfLatestToast());
    }
}
