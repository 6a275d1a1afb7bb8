/*
 * The attachment screen's injection surface: it exposes raw view model providers, an inject method
 * for the list fragment, and typed default accessors over the raw providers. Both attachment
 * accessors return the provider from getAttachmentViewModelProvider.
 */
package app.di5;

import javax.inject.Provider;
import app.attachment.list.AttachmentListFragment;

import fiix.tech.core.Marker;


public interface AttachmentComponent extends Marker {

    Provider getConnectivityViewModelProvider();

    Provider getAttachmentViewModelProvider();

    void inject(AttachmentListFragment attachmentListFragment);

    // The two view models under the names the screens ask for them by.
    @SuppressWarnings("unchecked")
    default Provider<app.attachment.list.AttachmentViewModel> attachmentViewModel() {
        // The raw Provider goes back as a typed one through an unchecked conversion, so a wrong
        // element type only fails where the result of get() is used.
        return getAttachmentViewModelProvider();
    }

    @SuppressWarnings("unchecked")
    default Provider<app.attachment.list.AttachmentViewModel> attachmentViewModelProvider() {
        return getAttachmentViewModelProvider();
    }

    @SuppressWarnings("unchecked")
    default Provider<network.status.ConnectivityViewModel> connectivityViewModel() {
        return getConnectivityViewModelProvider();
    }
}
