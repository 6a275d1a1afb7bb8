package app.observable;

/**
 * Abstract base that passes the initial value to ObservableBase.
 */
public abstract class LiveValueBase extends ObservableBase {

   protected LiveValueBase(Object value) {
      super(value);
   }
}
