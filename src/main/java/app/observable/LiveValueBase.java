package app.observable;

import androidx.lifecycle.LiveData;

/**
 * Abstract base that passes the initial value to LiveData.
 */
public abstract class LiveValueBase extends LiveData {

   protected LiveValueBase(Object value) {
      super(value);
   }
}
