package app.picker;

/**
 * Listener used to handle the date or time change in the date or time pickers.
 */
public interface DateTimeListener {

   /**
    * timestamp is in epoch milliseconds, built from the picker's chosen fields.
    */
   void onDateTimeSelected(long timestamp);
}
