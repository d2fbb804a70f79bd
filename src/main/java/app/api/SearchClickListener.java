/*
 * Search button handler on the main screen. It checks that the destination and from fields are
 * filled and exactly match an entry in the loaded location list, and checks any entered bus type
 * against the bus type list. It then starts the bus schedule screen with the two locations and a
 * bus type code. Each failed check sets an error on its field and returns, so only the first
 * problem is shown.
 */
package app.api;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.elneza.busevide.R;
import com.elneza.busevide.activity.BusSchedule;
import com.elneza.busevide.activity.MainActivity;

public class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AutoCompleteTextView destinationView;
    public final AutoCompleteTextView fromView;
    public final AutoCompleteTextView busTypeView;

    public SearchClickListener(MainActivity activity, AutoCompleteTextView destinationView, AutoCompleteTextView fromView, AutoCompleteTextView autoCompleteBusType) {
        this.activity = activity;
        this.destinationView = destinationView;
        this.fromView = fromView;
        busTypeView = autoCompleteBusType;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(destinationView.getText())) {
            destinationView.setError(activity.getResources().getString(R.string.enter_destination));
            return;
        }
        if (TextUtils.isEmpty(fromView.getText())) {
            fromView.setError(activity.getResources().getString(R.string.enter_from_location));
            return;
        }
        boolean flag = false;
        // The match is exact and case-sensitive through compareTo, so typed text that differs from
        // a suggestion only in case is rejected. An empty location list, such as before
        // suggestions load, rejects every entry.
        for (String s : MainActivity.getLocations(activity)) {
            if (s.compareTo(destinationView.getText().toString()) == 0) {
                flag = true;
                Log.d("MainActivity", "onClick: " + s.toUpperCase() + " : " + destinationView.getText().toString().toUpperCase());
                break;
            }
        }
        if (!flag) {
            destinationView.setError(activity.getResources().getString(R.string.choose_from_options));
            return;
        }
        flag = false;
        for (String s : MainActivity.getLocations(activity)) {
            if (s.compareTo(fromView.getText().toString()) == 0) {
                flag = true;
                Log.d("MainActivity", "onClick: " + s.toUpperCase() + " : " + fromView.getText().toString().toUpperCase());
                break;
            }
        }
        if (!flag) {
            fromView.setError(activity.getResources().getString(R.string.choose_from_options));
            return;
        }
        Intent intent = new Intent(activity, BusSchedule.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(busTypeView.getText())) {
            flag = false;
            int i;
            // The bus type code is the index of the chosen type in the list
            for (i = 0; i < MainActivity.getBusTypes(activity).size(); i++) {
                if (MainActivity.getBusTypes(activity).get(i).compareTo(busTypeView.getText().toString()) == 0) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                busTypeView.setError(activity.getResources().getString(R.string.choose_from_options));
                return;
            }
            // When the loop breaks, i is the matched index; for example, choosing the third listed
            // type sends code 2.
            bundle.putInt("BUS_TYPE_CODE", i);
        } else
            bundle.putInt("BUS_TYPE_CODE", -1);
        // These extras are read back by the schedule screen and later copied into the route
        // details launch.
        bundle.putString("FROM_LOCATION", fromView.getText().toString());
        bundle.putString("TO_LOCATION", destinationView.getText().toString());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
