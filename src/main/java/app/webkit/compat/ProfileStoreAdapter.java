/*
 * Adapts a WebView boundary profile store to the ProfileStore interface. Each method first checks
 * the PROFILE_STORE feature and throws the guard's unsupported exception when it is missing, then
 * forwards to the delegate. Profiles arrive as invocation handlers and are wrapped through
 * AppLookup into ProfileBoundaryInterface, then into ProfileAdapter.
 */
package app.webkit.compat;

import androidx.webkit.Profile;
import androidx.webkit.ProfileStore;

import java.lang.reflect.InvocationHandler;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import app.transport2.ProfileAdapter;
import v4.AppLookup;

public final class ProfileStoreAdapter implements ProfileStore {
    public final ProfileStoreBoundaryInterface delegate;

    public static ProfileStoreAdapter instance;

    /**
     * A null delegate is accepted here and fails only on first use, after the feature check.
     */
    public ProfileStoreAdapter(ProfileStoreBoundaryInterface delegate) {
        this.delegate = delegate;
    }

    @Override
    public Profile getOrCreateProfile(String profileName) {
        if (!FeatureGuard.PROFILE_STORE.isSupported()) {
            throw FeatureGuard.unsupportedException();
        }
        ProfileBoundaryInterface profileBoundary = (ProfileBoundaryInterface)
                AppLookup.wrap(ProfileBoundaryInterface.class, delegate.getOrCreateProfile(profileName));
        return new ProfileAdapter(profileBoundary);
    }

    @Override
    public Profile getProfile(String profileName) {
        if (!FeatureGuard.PROFILE_STORE.isSupported()) {
            throw FeatureGuard.unsupportedException();
        }
        InvocationHandler profileBoundary = delegate.getProfile(profileName);
        // getProfile returns null for an unknown name instead of creating a profile, unlike
        // getOrCreateProfile.
        if (profileBoundary != null) {
            return new ProfileAdapter((ProfileBoundaryInterface) AppLookup.wrap(
                    ProfileBoundaryInterface.class, profileBoundary));
        }
        return null;
    }

    @Override
    public List<String> getAllProfileNames() {
        if (!FeatureGuard.PROFILE_STORE.isSupported()) {
            throw FeatureGuard.unsupportedException();
        }
        return delegate.getAllProfileNames();
    }

    @Override
    public boolean deleteProfile(String profileName) {
        if (!FeatureGuard.PROFILE_STORE.isSupported()) {
            throw FeatureGuard.unsupportedException();
        }
        return delegate.deleteProfile(profileName);
    }
}
