/*
 * Assigns the AssetViewModel to the activity's deepLinkViewModel field. The private constructor
 * leaves only the static method.
 */
package fiix.tech.deeplink;

import viewmodel.AssetViewModel;

/**
 * Sets the activity's injected field directly.
 */
public final class DeepLinkRedirectionActivityMembersInjector {
  private DeepLinkRedirectionActivityMembersInjector() {
  }

  public static void injectAssetViewModel(DeepLinkRedirectionActivity instance,
      AssetViewModel deepLinkViewModel) {
    instance.deepLinkViewModel = deepLinkViewModel;
  }
}
