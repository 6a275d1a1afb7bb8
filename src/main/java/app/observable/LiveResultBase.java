package app.observable;

/**
 * Abstract base that passes the initial value to ObservableBase.
 */
public abstract class LiveResultBase extends ObservableBase {

   protected LiveResultBase(Object value) {
      super(value);
   }
}
