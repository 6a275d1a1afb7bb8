/*
 * Shows a time dialog seeded from a timestamp and reports the chosen time back as a timestamp.
 * newInstance stores the optional timestamp in the arguments, sets the listener and shows the
 * fragment. onCreate reads the timestamp, or uses the current time when there is none.
 * onCreateDialog opens the dialog at that hour and minute, in the device's 12 or 24 hour style,
 * and onTimeSet writes the pick into the same day.
 */
package app.picker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;

import app.resources2.StyleRes;

/**
 * This is the fragment that holds the time picker dialog.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

   /**
    * Only set through setListener; while it is null, onTimeSet does nothing.
    */
   private DateTimeListener listener;
   private long timestamp;

   public static DialogFragment newInstance(
         Context context,
         FragmentManager fragmentManager,
         Long timestamp, DateTimeListener dateTimeListener) {
      Bundle bundle = new Bundle();
      if (timestamp != null) {
         bundle.putLong("timestamp", timestamp);
      }

      TimePickerFragment fragment = new TimePickerFragment();
      fragment.setArguments(bundle);
      fragment.setListener(dateTimeListener);
      fragment.show(fragmentManager, "ClassicTimePickerFragment");
      return fragment;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      int hour;
      int minute;

      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(timestamp);

      hour = c.get(Calendar.HOUR_OF_DAY);
      minute = c.get(Calendar.MINUTE);


      return new TimePickerDialog(
            getActivity(), StyleRes.styleTitle, this, hour, minute,
            DateFormat.is24HourFormat(getActivity()));
   }

   public void setListener(DateTimeListener listener) {
      this.listener = listener;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getArguments() != null) {
         this.timestamp = getArguments().getLong("timestamp", System.currentTimeMillis());
      } else {
         this.timestamp = System.currentTimeMillis();
      }
   }

   public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
      if (listener != null) {
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeInMillis(timestamp);
         // Only hour and minute change, so the date and the seconds and milliseconds of timestamp
         // are kept: picking 9:05 on a timestamp at 17:42:30 gives 9:05:30 on the same day.
         calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
         calendar.set(Calendar.MINUTE, minute);

         listener.onDateTimeSelected(calendar.getTimeInMillis());
      }
   }
}
