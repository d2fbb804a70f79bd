/*
 * Shows a list of Helpline records as RecyclerView rows, each with a depot name and one or two
 * dial buttons. onCreateViewHolder inflates the row layout, and the inner holder finds its views
 * once per row. onBindViewHolder then fills them for a position and attaches PhoneOneClickListener
 * or PhoneTwoClickListener. Those listeners read the number back from this adapter's public
 * helplines list when tapped. The list is kept by reference, and getItemCount takes the row count
 * from its size.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneza.busevide.R;
import com.elneza.busevide.model.Helpline;

import java.util.ArrayList;

public class HelplineAdapter extends RecyclerView.Adapter {

    /**
     * Both click listeners index into this list at tap time, so changes to it show up in calls
     * made after binding.
     */
    public ArrayList<Helpline> helplines;

    public HelplineAdapter(ArrayList<Helpline> helplines) {
        this.helplines = helplines;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HelplineViewHolder helplineViewHolder = (HelplineViewHolder) holder;

        helplineViewHolder.depotNameText.setText(helplines.get(position).getDepot_name());// Depot Name

        helplineViewHolder.phoneOneText.setText(new StringBuilder()
                                                .append("Call (")
                                                .append(helplines.get(position).getPhone_no_1())// Phone Number 1
                                                .append(")").toString());  // Append Phone No. under Phone Icon

        // A new listener is made on each bind and keeps only the position, not the number.
        helplineViewHolder.phoneOneButton.setOnClickListener(new PhoneOneClickListener(this, position));

        // TextUtils.isEmpty treats both null and "" as having no second number.
        if (!TextUtils.isEmpty(helplines.get(position).getPhone_no_2())) { // If there is a second phone number, then

            helplineViewHolder.phoneTwoText.setText(new StringBuilder()
                                                  .append("Call (")
                                                  .append(helplines.get(position).getPhone_no_2())// Phone Number 2
                                                  .append(")").toString());   // Append Phone No. under Phone Icon

            helplineViewHolder.phoneTwoButton.setOnClickListener(new PhoneTwoClickListener(this, position));

            helplineViewHolder.phoneTwoButton.setVisibility(View.VISIBLE);// A recycled holder may have them hidden
            helplineViewHolder.phoneTwoText.setVisibility(View.VISIBLE);

        } else {

            // INVISIBLE still takes layout space, unlike GONE, so rows without a second number
            // keep the same layout.
            helplineViewHolder.phoneTwoButton.setVisibility(View.INVISIBLE);// If there's no second number, hide
            helplineViewHolder.phoneTwoText.setVisibility(View.INVISIBLE);  // the appropriate icons

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                  inflate(R.layout.helpline_adapter, parent, false);

        return new HelplineViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return helplines.size();
    }

    class HelplineViewHolder extends RecyclerView.ViewHolder {

         public TextView phoneOneText;
         public TextView phoneTwoText;
         public TextView depotNameText;

         public ImageView phoneOneButton;
         public ImageView phoneTwoButton;

        /**
         * Each lookup runs once per holder; bindings reuse these references when the row is
         * recycled.
         */
        public HelplineViewHolder(View itemView) {

            super(itemView);

            phoneOneText = itemView.findViewById(R.id.call_phone_1);
            phoneTwoText = itemView.findViewById(R.id.call_phone_2);

            phoneOneButton  = itemView.findViewById(R.id.button_1);
            phoneTwoButton  = itemView.findViewById(R.id.button_2);

            depotNameText = itemView.findViewById(R.id.depot_location);

        }
    }
}
