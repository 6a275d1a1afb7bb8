/*
 * Same shape as PrimaryDatabaseFactory, but it calls DatabaseModule.buildFiixDatabase() rather
 * than provideFiixDatabase().
 */
package app.di2;

import javax.inject.Provider;
import fiix.storage.FiixDatabase;
import dagger.internal.Preconditions;

public final class SecondaryDatabaseFactory implements Provider {
  private final DatabaseModule module;

  public SecondaryDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  public static SecondaryDatabaseFactory create(DatabaseModule module) {
    return new SecondaryDatabaseFactory(module);
  }

  public static FiixDatabase provideSecondaryDatabase(DatabaseModule module) {
    // A null from buildFiixDatabase() throws NullPointerException. Each call reaches the module
    // again, and this class does no caching.
    return Preconditions.checkNotNullFromProvides(module.buildFiixDatabase());
  }

  @Override
  public FiixDatabase get() {
    return provideSecondaryDatabase(module);
  }
}
