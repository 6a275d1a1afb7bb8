package app.di5;

import javax.inject.Provider;
import app.attachment.list.AttachmentListFragment;

import fiix.tech.core.Marker;


/**
 * Entry point that exposes two memoized providers and fills the dependencies of
 * AttachmentListFragment.
 */
public interface AttachmentComponent extends Marker {

    Provider getSyncFactory();

    Provider getSessionFactory();

    void inject(AttachmentListFragment attachmentListFragment);
}
