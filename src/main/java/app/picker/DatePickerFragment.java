/*
 * Shows a date dialog seeded from a timestamp and reports the chosen day back as a timestamp.
 * newInstance puts the optional timestamp into the arguments, attaches the listener and shows the
 * fragment. onCreate reads the timestamp, or uses the current time when there is none.
 * onCreateDialog opens the dialog on that day, and onDateSet merges the picked day into the
 * timestamp before calling the listener.
 */
package app.picker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;

import app.resources2.StyleRes;

/**
 * This is the fragment that holds the date picker dialog.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

   /**
    * Only set through setListener, never restored from the arguments; while it is null, picks are
    * dropped.
    */
   private DateTimeListener listener;
   /**
    * Millisecond timestamp read in onCreate; its time of day is carried into the reported result.
    */
   private long timestamp;

   public static DialogFragment newInstance(
         Context context,
         FragmentManager fragmentManager,
         Long timestamp,
         DateTimeListener dateTimeListener) {
      Bundle bundle = new Bundle();
      // A null timestamp leaves the key out, so onCreate falls back to the current time.
      if (timestamp != null) {
         bundle.putLong("timestamp", timestamp);
      }

      DatePickerFragment fragment = new DatePickerFragment();
      fragment.setArguments(bundle);
      fragment.setListener(dateTimeListener);
      fragment.show(fragmentManager, "ClassicDatePickerFragment");
      return fragment;
   }

   @Override
   public int getTheme() {
      return super.getTheme();
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      int year;
      int month;
      int day;

      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(timestamp);

      year = c.get(Calendar.YEAR);
      month = c.get(Calendar.MONTH);
      day = c.get(Calendar.DAY_OF_MONTH);


      return new DatePickerDialog(getActivity(),
            StyleRes.styleTitle, this, year, month, day);
   }

   public void setListener(DateTimeListener listener) {
      this.listener = listener;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getActivity() != null) {
         // Turns off the activity's pending transition animation.
         this.getActivity().overridePendingTransition(0, 0);
      }

      if (getArguments() != null) {
         this.timestamp = getArguments().getLong("timestamp", System.currentTimeMillis());
      } else {
         this.timestamp = System.currentTimeMillis();
      }
   }

   public void onDateSet(DatePicker view, int year, int month, int day) {
      if (listener != null) {
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeInMillis(timestamp);
         // Only year, month and day are replaced, so hour, minute, second and millisecond stay as
         // in timestamp: a timestamp at 14:30 yields the picked day at 14:30. DatePicker reports a
         // zero-based month, as Calendar.MONTH expects, so no shift is needed.
         calendar.set(Calendar.YEAR, year);
         calendar.set(Calendar.MONTH, month);
         calendar.set(Calendar.DAY_OF_MONTH, day);

         listener.onDateTimeSelected(calendar.getTimeInMillis());
      }
   }

}
