/*
 * Robolectric tests of the helpline list, fed by the local timetable server, and of the account
 * screen's plain layout.
 */
package com.elneza.busevide;

import static com.elneza.busevide.Api.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elneza.busevide.activity.AccountActivity;
import com.elneza.busevide.activity.HelplineNos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelplineNosTest {

    @Test
    public void listsDepotNumbersAndDialsTheTappedOne() throws Exception {
        Api.start();
        HelplineNos helplines = Robolectric.buildActivity(HelplineNos.class).setup().get();
        RecyclerView list = helplines.findViewById(R.id.recycler_helpline);
        // The list fills from a Volley answer, so the test waits for all four depot rows.
        Api.idleUntil(() -> list.getChildCount() == 4);
        View aluva = list.getChildAt(0);
        View vyttila = list.getChildAt(1);
        assertEquals("Aluva", text(aluva, R.id.depot_location));
        assertEquals("Call (0484-100101)", text(aluva, R.id.call_phone_1));
        assertEquals("Call (0484-100102)", text(aluva, R.id.call_phone_2));
        assertEquals(View.VISIBLE, aluva.findViewById(R.id.button_2).getVisibility());
        assertEquals("Call (0484-100201)", text(vyttila, R.id.call_phone_1));
        // A depot with one number hides its second button and label with INVISIBLE, which keeps
        // the row's layout.
        assertEquals(View.INVISIBLE, vyttila.findViewById(R.id.button_2).getVisibility());
        assertEquals(View.INVISIBLE, vyttila.findViewById(R.id.call_phone_2).getVisibility());

        aluva.findViewById(R.id.button_2).performClick();
        Intent dial = shadowOf(helplines).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the tel: number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0484-100102", dial.getDataString());
        // Each button dials its own row's number: the first button of the second row gives
        // Vyttila's only number.
        vyttila.findViewById(R.id.button_1).performClick();
        assertEquals("tel:0484-100201", shadowOf(helplines).getNextStartedActivity().getDataString());
    }

    @Test
    public void accountShowsItsLayout() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ViewGroup content = account.findViewById(android.R.id.content);
        // The screen shows its own layout, whose root is a LinearLayout, under the content frame.
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
