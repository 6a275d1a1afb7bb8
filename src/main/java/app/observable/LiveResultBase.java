package app.observable;

import androidx.lifecycle.LiveData;

/**
 * Abstract base that passes the initial value to LiveData.
 */
public abstract class LiveResultBase extends LiveData {

   protected LiveResultBase(Object value) {
      super(value);
   }
}
