/*
 * Obtains a FiixDatabase from DatabaseModule.provideFiixDatabase(), either through get() or
 * through the static provideDatabase, and rejects a null result.
 */
package app.di2;

import javax.inject.Provider;
import fiix.storage.FiixDatabase;
import dagger.internal.Preconditions;

public final class PrimaryDatabaseFactory implements Provider {
  private final DatabaseModule module;

  public PrimaryDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  public static PrimaryDatabaseFactory create(DatabaseModule module) {
    return new PrimaryDatabaseFactory(module);
  }

  public static FiixDatabase provideDatabase(DatabaseModule module) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null. Nothing
    // is cached, so each get() calls the module again.
    return Preconditions.checkNotNullFromProvides(module.provideFiixDatabase());
  }

  @Override
  public FiixDatabase get() {
    return provideDatabase(module);
  }
}
