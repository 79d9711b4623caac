package com.google.android.datatransport.runtime.dagger.internal;

/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface b_2 {
    default <T> T d(Object... args) {
        return null;
    }
    default void b(int statusCode, java.io.IOException exception, byte[] responseBody) { }
    default void c(String tag, int statusCode, java.io.IOException exception, byte[] responseBody, java.util.Map headers) { }
    default Object get() { return null; }
    default void onConnectionFailed(com.google.android.gms.common.ConnectionResult result) { }
    default void c(int code, java.io.Serializable data) { }
    default void onChoice(boolean accepted) { }
    default void applyExtras(android.os.Bundle extras) { }
    default void onSuccess(Object result) { }
    default void i() { }
    default void setData(android.net.Uri uri) { }
    default void setFlags(int flags) { }
    default Object zza() { return null; }
    default void setFlagAndRefresh() { }
    default void b(Object result) { }
    default void onItemsChanged(java.util.List list) { }
    default int i(android.view.View view) { return 0; }
    default android.view.View m(int index) { return null; }
    default int n() { return 0; }
    default int p(android.view.View view) { return 0; }
    default Object provide() { return null; }
    default void onPictureReady(android.graphics.drawable.PictureDrawable pictureDrawable) { }
    default void r(int cause) { }
    default void l(android.os.Bundle bundle) { }
    default tasks.Task c() { return null; }
    default Object get(Class cls) { return null; }
    default java.util.Set setOf(app.lazy.DependencyKey dependencyKey) { return null; }
    default Object getQualified(app.lazy.DependencyKey dependencyKey) { return null; }
    default providers.ValueProvider setOfProvider(app.lazy.DependencyKey dependencyKey) { return null; }
    default providers.ValueProvider getProvider(Class cls) { return null; }
    default providers.ValueProvider getQualifiedProvider(app.lazy.DependencyKey dependencyKey) { return null; }
}
