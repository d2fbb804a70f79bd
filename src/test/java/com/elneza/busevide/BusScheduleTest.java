/*
 * Robolectric tests of the bus schedule screen and the details screen it opens, run against the
 * local timetable server. open starts that server, which happens once per process, then launches
 * BusSchedule with the extras a search sends and waits for the progress spinner to finish. The
 * tests then read rows of its RecyclerView. Some tests clear schedule.buses, fill it with
 * Gson-built buses and rebind or call showNextBus, so headers and the next-departure card are
 * checked on chosen timings.
 */
package com.elneza.busevide;

import static com.elneza.busevide.Api.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elneza.busevide.activity.BusSchedule;
import com.elneza.busevide.activity.RouteMoreDetails;
import com.elneza.busevide.model.Bus;
import com.elneza.busevide.model.BusFunctions;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Tall enough that every row of a schedule is laid out.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class BusScheduleTest {

    private static BusSchedule open(String from, String to, int busType) throws Exception {
        Api.start();
        Intent search = new Intent(RuntimeEnvironment.getApplication(), BusSchedule.class)
                .putExtra("FROM_LOCATION", from).putExtra("TO_LOCATION", to).putExtra("BUS_TYPE_CODE", busType);
        BusSchedule schedule = Robolectric.buildActivity(BusSchedule.class, search).setup().get();
        // Done once the spinner is GONE or no longer in the layout at all, so this one wait serves
        // both the list and the error screen.
        Api.idleUntil(() -> schedule.findViewById(R.id.progress_circular) == null
                || schedule.findViewById(R.id.progress_circular).getVisibility() == View.GONE);
        return schedule;
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    @Test
    public void listsBusesWithHeadersColoursDurationsAndNextDeparture() throws Exception {
        // Type -1 keeps every bus type. The server finds five buses from Aluva to Vyttila,
        // departing 05:45, 06:10, 08:15, 13:30 and 23:20, the times the loop below repeats.
        BusSchedule schedule = open("Aluva", "Vyttila", -1);
        assertEquals("5 buses found in the route.", text(schedule, R.id.m_no_of_buses));
        RecyclerView list = schedule.findViewById(R.id.recycler_all_schedule);
        assertEquals(5, list.getChildCount());
        View first = list.getChildAt(0);
        // Rows 0 to 2 are morning, 13:30 is afternoon and 23:20 is night, so only rows 0, 3 and 4
        // open a band and show its header; row 1 hides its header with GONE.
        assertEquals("MORNING (12AM - 12PM)", text(first, R.id.red_heading_text));
        assertEquals(View.VISIBLE, first.findViewById(R.id.red_heading_time).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.red_heading_time).getVisibility());
        assertEquals("AFTERNOON (12PM - 6PM)", text(list.getChildAt(3), R.id.red_heading_text));
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.red_heading_time).getVisibility());
        assertEquals("NIGHT (6PM - 12AM)", text(list.getChildAt(4), R.id.red_heading_text));
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.red_heading_time).getVisibility());
        assertEquals("05:45 - 06:30", text(first, R.id.b_timing));
        assertEquals("FAST PASSENGER", text(first, R.id.b_type));
        assertEquals("0h 45m", text(first, R.id.b_duration));
        assertEquals("VIA Edappally", text(first, R.id.b_via_route));
        assertEquals("Thrissur - Vyttila", text(first, R.id.b_route_name));
        // Row 0 is type 6, orange; row 1 is an ordinary bus, light blue; row 2 is some other type,
        // colorAccent.
        assertEquals(color(R.color.orange), first.findViewById(R.id.b_bus_color).getBackgroundTintList().getDefaultColor());
        assertEquals(color(R.color.light_blue), list.getChildAt(1).findViewById(R.id.b_bus_color).getBackgroundTintList().getDefaultColor());
        assertEquals(color(R.color.colorAccent), list.getChildAt(2).findViewById(R.id.b_bus_color).getBackgroundTintList().getDefaultColor());

        String now = new SimpleDateFormat("HH:mm").format(new Date());
        String next = null;
        // Zero-padded "HH:mm" strings sort as times do, so compareTo finds the first departure
        // strictly after now. After 23:20 none is left, and the card must then be hidden.
        for (String departure : new String[] {"05:45", "06:10", "08:15", "13:30", "23:20"}) {
            if (next == null && departure.compareTo(now) > 0) next = departure;
        }
        if (next == null) {
            assertEquals(View.INVISIBLE, schedule.findViewById(R.id.upcoming_bus_card).getVisibility());
        } else {
            assertEquals(View.VISIBLE, schedule.findViewById(R.id.upcoming_bus_card).getVisibility());
            assertTrue(text(schedule, R.id.b_timing_next).startsWith(next));
        }

        Api.clickHome(schedule.findViewById(R.id.bus_sched_toolbar));
        assertTrue(schedule.isFinishing());

        // A second search that finds one bus; the text keeps "buses" for a count of 1.
        assertEquals("1 buses found in the route.", text(open("Fort Kochi", "Vyttila", -1), R.id.m_no_of_buses));
    }

    @Test
    public void eachBandStartsWithItsHeaderWhateverRowCameBefore() throws Exception {
        BusSchedule schedule = open("Aluva", "Vyttila", -1);
        // The list is replaced in place, then the adapter is notified and the looper drained so
        // the rows are rebound before they are read.
        schedule.buses.clear();
        // The first timing carries a leading space. The 13:00 row must still show the afternoon
        // header whatever the row above holds, and 14:00, in the same band, must not.
        for (String departure : new String[] {" 06:00", "13:00", "14:00"}) {
            schedule.buses.add(new Gson().fromJson("{from_timing: '" + departure + "', to_timing: '15:00'}", Bus.class));
        }
        schedule.adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = schedule.findViewById(R.id.recycler_all_schedule);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.red_heading_time).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.red_heading_time).getVisibility());
    }

    @Test
    public void noBusesOrAFailedRequestShowsBus404() throws Exception {
        // Both places are known to the server but no bus runs from Vyttila to Thrissur, so it
        // answers an empty list: the list is gone and the error view has no place filled in.
        BusSchedule none = open("Vyttila", "Thrissur", -1);
        assertNull(none.findViewById(R.id.recycler_all_schedule));
        assertEquals("", text(none, R.id.error_from_location));

        // A place no bus stops at makes the server answer 404, so Volley reports an error; this
        // error view does show both searched places.
        BusSchedule failed = open("Nowhere", "Vyttila", -1);
        assertNull(failed.findViewById(R.id.recycler_all_schedule));
        assertEquals("Nowhere", text(failed, R.id.error_from_location));
        assertEquals("Vyttila", text(failed, R.id.error_to_location));
    }

    @Test
    public void rowOpensDetailsWithStopTimingsAndSearchedPlacesHighlighted() throws Exception {
        BusSchedule schedule = open("Aluva", "Vyttila", -1);
        RecyclerView list = schedule.findViewById(R.id.recycler_all_schedule);
        // Row 1 is bus 101, which leaves Aluva at 06:10.
        list.getChildAt(1).findViewById(R.id.bus_item).performClick();
        Intent intent = shadowOf(schedule).getNextStartedActivity();
        assertEquals(RouteMoreDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("BUS_CODE", 0));

        // The details screen is opened with the very intent the row started, so its header shows
        // what the row passed in the extras.
        RouteMoreDetails details = Robolectric.buildActivity(RouteMoreDetails.class, intent).setup().get();
        assertEquals("06:10 - 07:00", text(details, R.id.d_timing));
        assertEquals("0h 50m", text(details, R.id.d_duration));
        assertEquals("ORDINARY", text(details, R.id.d_type));
        assertEquals("VIA Edappally", text(details, R.id.d_via_route));
        assertEquals("Aluva - Kottayam", text(details, R.id.d_route_name));
        assertEquals(color(R.color.light_blue), details.findViewById(R.id.d_bus_color).getBackgroundTintList().getDefaultColor());
        RecyclerView stops = details.findViewById(R.id.recycler_route_timings);
        // The stops arrive through a second request, so the wait is for all five rows.
        Api.idleUntil(() -> stops.getChildCount() == 5);
        assertEquals("Aluva", text(stops.getChildAt(0), R.id.timings_stop));
        assertEquals("06:10", text(stops.getChildAt(0), R.id.timings_time));
        // The searched stops, Aluva at row 0 and the destination at row 3, get a green background;
        // the other stops have none.
        assertEquals(color(R.color.green), ((ColorDrawable) stops.getChildAt(0).getBackground()).getColor());
        assertNull(stops.getChildAt(1).getBackground());
        assertEquals(color(R.color.green), ((ColorDrawable) stops.getChildAt(3).getBackground()).getColor());
        // Rebinding the first view to position 1 must clear its green, so a recycled row never
        // keeps a highlight.
        stops.getAdapter().bindViewHolder(stops.getChildViewHolder(stops.getChildAt(0)), 1);
        assertNull(stops.getChildAt(0).getBackground());

        Api.clickHome(details.findViewById(R.id.route_details_toolbar));
        assertTrue(details.isFinishing());
    }

    @Test
    public void keepsOnlyTheChosenBusType() throws Exception {
        // Type code 6 keeps two of the five buses.
        BusSchedule schedule = open("Aluva", "Vyttila", 6);
        assertEquals("2 buses found in the route.", text(schedule, R.id.m_no_of_buses));
        for (Object bus : BusSchedule.getBuses(schedule)) {
            assertEquals(6, ((Bus) bus).getBus_type_code());
        }
    }

    @Test
    public void upcomingCardTakesFirstListedBusDepartingAfterNowAndOpensIt() throws Exception {
        BusSchedule schedule = open("Aluva", "Vyttila", -1);
        schedule.buses.clear();
        Gson gson = new Gson();
        // 23:59 is listed before 23:58, so under the rule "first listed bus after now" it wins
        // whenever now is before 23:59; 00:00 never departs strictly after now.
        schedule.buses.add(gson.fromJson("{bus_code: 1, from_timing: '00:00', to_timing: '00:30'}", Bus.class));
        schedule.buses.add(gson.fromJson("{bus_code: 2, from_timing: '23:59', to_timing: '00:30'}", Bus.class));
        schedule.buses.add(gson.fromJson("{bus_code: 3, from_timing: '23:58', to_timing: '00:30'}", Bus.class));
        schedule.showNextBus();
        // At 23:59 no listed departure is later, so the card is hidden.
        if (new SimpleDateFormat("HH:mm").format(new Date()).equals("23:59")) {
            assertEquals(View.INVISIBLE, schedule.findViewById(R.id.upcoming_bus_card).getVisibility());
            return;
        }
        assertEquals("23:59 - 00:30", text(schedule, R.id.b_timing_next));
        // 23:59 to 00:30 crosses midnight: -1409 plus 1440 is 31 minutes.
        assertEquals("0h 31m", text(schedule, R.id.b_duration_next));
        schedule.findViewById(R.id.upcoming_bus_card).performClick();
        assertEquals(2, shadowOf(schedule).getNextStartedActivity().getIntExtra("BUS_CODE", 0));
    }

    @Test
    public void durationRunsFromDepartureToArrivalAcrossMidnight() throws Exception {
        // 170 minutes; then 00:05 minus 23:20 is -1395, plus 1440 gives 45 across midnight.
        assertEquals("2h 50m", new BusFunctions().getBusDuration("09:00", "06:10"));
        assertEquals("0h 45m", new BusFunctions().getBusDuration("00:05", "23:20"));
    }
}
