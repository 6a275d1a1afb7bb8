package app.di5;

import app.attachment.list.AttachmentListFragment;

import fiix.tech.core.Marker;

import provider.DependencyProvider;

/**
 * Entry point that exposes two memoized providers and fills the dependencies of
 * AttachmentListFragment.
 */
public interface AttachmentComponentBuilder extends Marker {

    DependencyProvider getSyncFactory();

    DependencyProvider getSessionFactory();

    void inject(AttachmentListFragment attachmentListFragment);
}
