/*
 * Robolectric tests of the search screen. Each test opens MainActivity with the package's launch
 * intent, as a tap on the app icon would. The place and bus type suggestions load after a
 * connectivity broadcast, which loadSuggestions sends before waiting for both lists. The tests
 * cover the form, the checks a search makes before opening BusSchedule, and the toolbar, menu,
 * voice, privacy and back actions.
 */
package com.elneza.busevide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.elneza.busevide.activity.BusSchedule;
import com.elneza.busevide.activity.HelplineNos;
import com.elneza.busevide.activity.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void openFromLauncher() throws Exception {
        Api.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elneza.busevide");
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private void connectivityChanged() {
        // The activity reacts to this broadcast; idling the main looper delivers it before the
        // test goes on.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void loadSuggestions() throws InterruptedException {
        connectivityChanged();
        // Both lists are filled from Volley answers, which idleUntil waits for.
        Api.idleUntil(() -> activity.locations.size() > 0 && activity.busTypes.size() > 0);
    }

    private AutoCompleteTextView field(int id, String text) {
        AutoCompleteTextView view = activity.findViewById(id);
        view.setText(text);
        return view;
    }

    private Intent search() {
        activity.findViewById(R.id.search_buses).performClick();
        // Null when the click started nothing, which is how a rejected search shows.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithToolbarAndForm() {
        assertTrue(activity.getSupportActionBar().isShowing());
        Toolbar toolbar = activity.findViewById(R.id.home_toolbar);
        // The navigation icon is the telephone drawable.
        assertEquals(R.drawable.ic_telephone, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        assertEquals("From", ((TextView) activity.findViewById(R.id.from_location)).getHint().toString());
        assertEquals("To", ((TextView) activity.findViewById(R.id.to_location)).getHint().toString());
        assertTrue(((TextView) activity.findViewById(R.id.bus_type)).getHint().toString().startsWith("Bus type"));
        assertEquals("Voice search", ((TextView) activity.findViewById(R.id.voice_search)).getText().toString());
        assertEquals("Search", ((TextView) activity.findViewById(R.id.search_buses)).getText().toString());
        assertEquals("Privacy policy", ((TextView) activity.findViewById(R.id.privacy_policy)).getText().toString());
    }

    @Test
    public void connectivityFillsPlaceAndBusTypeSuggestions() throws Exception {
        loadSuggestions();
        AutoCompleteTextView from = activity.findViewById(R.id.from_location);
        AutoCompleteTextView to = activity.findViewById(R.id.to_location);
        AutoCompleteTextView busType = activity.findViewById(R.id.bus_type);
        // The server sends seven places in sorted order, so Aluva comes first; the from and to
        // fields share one adapter.
        assertEquals(7, from.getAdapter().getCount());
        assertEquals("Aluva", from.getAdapter().getItem(0));
        assertEquals(from.getAdapter(), to.getAdapter());
        // Eleven bus types; FAST PASSENGER at index 6 is the code the search sends for it.
        assertEquals(11, busType.getAdapter().getCount());
        assertEquals("FAST PASSENGER", busType.getAdapter().getItem(6));
    }

    @Test
    public void offlineShowsSnackbar() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the broadcast show the offline snackbar.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        connectivityChanged();
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Turn ON Internet to work!", snackbar.getText().toString());
    }

    @Test
    public void searchOpensScheduleWithPlacesAndBusTypeIndex() throws Exception {
        loadSuggestions();
        field(R.id.from_location, "Aluva");
        field(R.id.to_location, "Vyttila");
        field(R.id.bus_type, "FAST PASSENGER");
        Intent started = search();
        assertEquals(BusSchedule.class.getName(), started.getComponent().getClassName());
        assertEquals("Vyttila", started.getStringExtra("TO_LOCATION"));
        assertEquals("Aluva", started.getStringExtra("FROM_LOCATION"));
        // The bus type is sent as its index in the suggestion list, 6 for FAST PASSENGER.
        assertEquals(6, started.getIntExtra("BUS_TYPE_CODE", 0));
    }

    @Test
    public void searchChecksFieldsInOrder() throws Exception {
        loadSuggestions();
        // With both places empty, only the destination is flagged; the first failing check stops
        // the search.
        AutoCompleteTextView to = field(R.id.to_location, "");
        AutoCompleteTextView from = field(R.id.from_location, "");
        AutoCompleteTextView busType = field(R.id.bus_type, "NO SUCH TYPE");
        assertNull(search());
        assertEquals("Enter the destination", to.getError().toString());
        assertNull(from.getError());

        // Destination filled, start empty: the start is flagged next.
        field(R.id.to_location, "Nowhere");
        assertNull(search());
        assertEquals("Enter the starting place", from.getError().toString());

        // Both places filled, but the destination is not in the list: "Choose one from the list".
        field(R.id.from_location, "Aluva");
        assertNull(search());
        assertEquals("Choose one from the list", to.getError().toString());

        field(R.id.to_location, "Vyttila");
        // Matching is case-sensitive: "aluva" is not in the list.
        field(R.id.from_location, "aluva");
        assertNull(search());
        assertEquals("Choose one from the list", from.getError().toString());

        // Places valid, so the unknown bus type is flagged last.
        field(R.id.from_location, "Aluva");
        assertNull(search());
        assertEquals("Choose one from the list", busType.getError().toString());

        // An empty bus type is allowed and sent as -1, which the schedule takes as every type.
        field(R.id.bus_type, "");
        assertEquals(-1, search().getIntExtra("BUS_TYPE_CODE", 0));
    }

    @Test
    public void voiceSearchShowsToast() {
        activity.findViewById(R.id.voice_search).performClick();
        assertEquals("Upcoming voice search feature!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyOpensItsPage() throws Exception {
        loadSuggestions();
        activity.findViewById(R.id.privacy_policy).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The page address comes from the privacy_policy_url string.
        assertEquals(activity.getString(R.string.privacy_policy_url), started.getDataString());
    }

    @Test
    public void shareSendsToWhatsappOrSaysItIsMissing() {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("com.whatsapp", started.getPackage());
        assertEquals(activity.getString(R.string.app_share), started.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so the second share meets the missing-app case and shows its toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void telephoneIconOpensHelplines() {
        // The toolbar's navigation button, the telephone icon, opens the helpline list.
        Api.clickHome(activity.findViewById(R.id.home_toolbar));
        assertEquals(HelplineNos.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        activity.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Two seconds of looper time pass, so the next press counts as a first press again; only a
        // third press, straight after it, exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
