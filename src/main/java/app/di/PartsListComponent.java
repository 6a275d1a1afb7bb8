package app.di;

import fiix.tech.core.Marker;
import fiix.tech.part.PartsListViewModel;
import javax.inject.Provider;

/**
 * Exposes the parts-list view model to screens that hold this component.
 */
public interface PartsListComponent extends Marker {

  /**
   * Dependency provider for [[PartsListViewModel]]
   * @return [Provider] for [[PartsListViewModel]]
   */
  Provider<PartsListViewModel> partsListViewModel();
}
