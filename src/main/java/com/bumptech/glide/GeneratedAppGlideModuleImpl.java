/*
 * Every GlideModule hook here forwards to the single ProgressAppGlideModule built in the
 * constructor, so the options, the component registrations and the manifest-parsing choice all
 * come from it. The context passed to the constructor is not kept.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.tech.chat.utils.ProgressAppGlideModule;

import java.util.Collections;
import java.util.Set;

import image.request.ImageRequestFactory;

/**
 * The class Glide's annotation processor writes for the app's AppGlideModule: Glide finds it by this
 * name, runs ProgressAppGlideModule's registrations and makes its request managers with the app's
 * ImageRequestFactory.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final ProgressAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new ProgressAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no module, so every module found by manifest parsing is kept.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Builds a new ImageRequestFactory on each call; Glide uses the factory to create its
        // request managers.
        return new ImageRequestFactory();
    }
}
